/*
 * Fills and clears the four TextView fields of a device-list row holder. ButterKnife.inject,
 * called in the holder's constructor with the row view as source, reaches inject here.
 */
package io.wifimap.wifimap.ui.activities;

import android.widget.TextView;

import butterknife.ButterKnife;

public class ExampleActivity$AddapterExample$ViewHolder$$ViewInjector {
  /**
   * Each TextView is looked up under the row view by resource id; a row layout missing one of them
   * makes the Finder fail instead of leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.activities.ExampleActivity.AddapterExample.ViewHolder target, Object source) {
    target.textViewIp = (TextView) finder.findRequiredView(source, 2131559074, "field 'textViewIp'");
    target.textViewMac = (TextView) finder.findRequiredView(source, 2131559075, "field 'textViewMac'");
    target.textViewHostName = (TextView) finder.findRequiredView(source, 2131559076, "field 'textViewHostName'");
    target.textViewVendor = (TextView) finder.findRequiredView(source, 2131559077, "field 'textViewVendor'");
  }

  public static void reset(io.wifimap.wifimap.ui.activities.ExampleActivity.AddapterExample.ViewHolder target) {
    target.textViewIp = null;
    target.textViewMac = null;
    target.textViewHostName = null;
    target.textViewVendor = null;
  }
}
