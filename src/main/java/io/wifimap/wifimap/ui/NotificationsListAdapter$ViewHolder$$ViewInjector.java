/*
 * Fills the two TextView fields of a NotificationsListAdapter ViewHolder from the views with ids
 * text and time, and reset clears them again. ButterKnife.inject on that holder resolves to this
 * class by its name. findRequiredView fails with the field description when either view is
 * missing.
 */
package io.wifimap.wifimap.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.wifimap.wifimap.R;

public class NotificationsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationsListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = (TextView)view;
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = (TextView)view;
  }

  public static void reset(NotificationsListAdapter.ViewHolder target) {
    target.textView = null;
    target.timeView = null;
  }
}
