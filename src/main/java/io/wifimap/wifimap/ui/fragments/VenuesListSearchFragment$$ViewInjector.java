/*
 * Binds the five view fields of VenuesListSearchFragment to views found by numeric id in the given
 * source, and clears them again. inject casts each found view to its field's type.
 * findRequiredView gets a text naming the field, which ButterKnife puts in its error when no view
 * is found.
 */
package io.wifimap.wifimap.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class VenuesListSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.fragments.VenuesListSearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755302, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, 2131755303, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, 2131755306, "field 'messageText'");
    target.messageText = (TextView) view;
    view = finder.findRequiredView(source, 2131756175, "field 'buttonEnableLocation'");
    target.buttonEnableLocation = (Button) view;
    view = finder.findRequiredView(source, 2131756174, "field 'imageView82'");
    target.imageView82 = (ImageView) view;
  }

  /**
   * Sets the fields filled by inject back to null, so the fragment keeps no references to those
   * views.
   */
  public static void reset(io.wifimap.wifimap.ui.fragments.VenuesListSearchFragment target) {
    target.listView = null;
    target.progressBar = null;
    target.messageText = null;
    target.buttonEnableLocation = null;
    target.imageView82 = null;
  }
}
