/*
 * Connects ExampleActivity's annotated view fields to its layout and releases them again. inject
 * looks up each view from the given source through the ButterKnife Finder by resource id and casts
 * it to the field's type. reset clears the same ten fields that inject sets.
 */
package io.wifimap.wifimap.ui.activities;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExampleActivity$$ViewInjector {
  /**
   * The description string names the field for the Finder's error; findRequiredView fails instead
   * of returning null, so after inject all ten fields hold views.
   */
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.activities.ExampleActivity target, Object source) {
    target.buttonUpdate = (Button) finder.findRequiredView(source, 2131558648, "field 'buttonUpdate'");
    target.buttonTestSpeed = (Button) finder.findRequiredView(source, 2131558649, "field 'buttonTestSpeed'");
    target.listViewExample = (ListView) finder.findRequiredView(source, 2131558657, "field 'listViewExample'");
    target.buttonMemory = (Button) finder.findRequiredView(source, 2131558650, "field 'buttonMemory'");
    target.textView52 = (TextView) finder.findRequiredView(source, 2131558656, "field 'textView52'");
    target.buttonProcess = (Button) finder.findRequiredView(source, 2131558651, "field 'buttonProcess'");
    target.buttonBattery = (Button) finder.findRequiredView(source, 2131558652, "field 'buttonBattery'");
    target.buttonUpdateShow = (Button) finder.findRequiredView(source, 2131558653, "field 'buttonUpdateShow'");
    target.buttonInfoMobile = (Button) finder.findRequiredView(source, 2131558654, "field 'buttonInfoMobile'");
    target.buttonAD = (Button) finder.findRequiredView(source, 2131558655, "field 'buttonAD'");
  }

  /**
   * Sets every field that inject assigns back to null, so the activity no longer holds the view
   * references.
   */
  public static void reset(io.wifimap.wifimap.ui.activities.ExampleActivity target) {
    target.buttonUpdate = null;
    target.buttonTestSpeed = null;
    target.listViewExample = null;
    target.buttonMemory = null;
    target.textView52 = null;
    target.buttonProcess = null;
    target.buttonBattery = null;
    target.buttonUpdateShow = null;
    target.buttonInfoMobile = null;
    target.buttonAD = null;
  }
}
