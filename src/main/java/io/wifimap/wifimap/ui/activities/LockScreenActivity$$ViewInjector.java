/*
 * Sets and clears parentFrameLayout on LockScreenActivity; inject must run before the layout is
 * used, and reset puts the field back to null so the view is no longer held.
 */
package io.wifimap.wifimap.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

public class LockScreenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.activities.LockScreenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558676, "field 'parentFrameLayout'");
    target.parentFrameLayout = (android.widget.FrameLayout) view;
  }

  public static void reset(io.wifimap.wifimap.ui.activities.LockScreenActivity target) {
    target.parentFrameLayout = null;
  }
}
