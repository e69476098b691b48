/*
 * Declares an activity that adds nothing to BaseActivity's behavior.
 */
package io.wifimap.wifimap.ui.activities;

public class SpeedTestActivityExample extends BaseActivity {
}
