/*
 * Sets and clears the single textViewBatteryInfo view of BatteryInfoActivity; inject must run
 * before the battery receiver writes to it, and reset sets it back to null.
 */
package io.wifimap.wifimap.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

public class BatteryInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.activities.BatteryInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558625, "field 'textViewBatteryInfo'");
    target.textViewBatteryInfo = (android.widget.TextView) view;
  }

  public static void reset(io.wifimap.wifimap.ui.activities.BatteryInfoActivity target) {
    target.textViewBatteryInfo = null;
  }
}
