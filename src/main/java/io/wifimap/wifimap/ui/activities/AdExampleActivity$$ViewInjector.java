/*
 * Binds the four views of AdExampleActivity from a source object and clears them again; inject
 * must run before the activity touches those fields, and reset nulls the same four.
 */
package io.wifimap.wifimap.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

public class AdExampleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.activities.AdExampleActivity target, Object source) {
    View view;
    // findRequiredView looks the view up by numeric id in source, and the quoted text names the
    // target field for the failure message when no view is found.
    view = finder.findRequiredView(source, 2131558622, "field 'adview'");
    target.adview = (com.mopub.mobileads.MoPubView) view;
    view = finder.findRequiredView(source, 2131558623, "field 'adviewMedium'");
    target.adviewMedium = (com.mopub.mobileads.MoPubView) view;
    view = finder.findRequiredView(source, 2131558620, "field 'buttonInterstitial'");
    target.buttonInterstitial = (android.widget.Button) view;
    view = finder.findRequiredView(source, 2131558624, "field 'listView'");
    target.listView = (android.widget.ListView) view;
  }

  public static void reset(io.wifimap.wifimap.ui.activities.AdExampleActivity target) {
    target.adview = null;
    target.adviewMedium = null;
    target.buttonInterstitial = null;
    target.listView = null;
  }
}
