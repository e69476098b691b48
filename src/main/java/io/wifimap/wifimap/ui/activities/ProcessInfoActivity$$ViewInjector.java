/*
 * Sets and clears listViewMemoryInfo on ProcessInfoActivity; inject must run before onCreate sets
 * the process adapter on this list, and reset returns the field to null.
 */
package io.wifimap.wifimap.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

public class ProcessInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.activities.ProcessInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558705, "field 'listViewMemoryInfo'");
    target.listViewMemoryInfo = (android.widget.ListView) view;
  }

  public static void reset(io.wifimap.wifimap.ui.activities.ProcessInfoActivity target) {
    target.listViewMemoryInfo = null;
  }
}
