/*
 * Sets listViewFiles and buttonDelete on DeleteFilesListActivity from the source and clears both
 * in reset; onCreate needs inject to have run, because it sets a click listener and an adapter on
 * these two views right after.
 */
package io.wifimap.wifimap.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

public class DeleteFilesListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.activities.DeleteFilesListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558672, "field 'listViewFiles'");
    target.listViewFiles = (android.widget.ListView) view;
    view = finder.findRequiredView(source, 2131558673, "field 'buttonDelete'");
    target.buttonDelete = (android.widget.Button) view;
  }

  public static void reset(io.wifimap.wifimap.ui.activities.DeleteFilesListActivity target) {
    target.listViewFiles = null;
    target.buttonDelete = null;
  }
}
