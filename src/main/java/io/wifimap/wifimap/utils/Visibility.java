/*
 * Toggles a view between VISIBLE and GONE, so hidden views also give up their layout space.
 */
package io.wifimap.wifimap.utils;

import android.view.View;

public class Visibility {
	public static void show(View view) {
		setVisible(view, true);
	}

	public static void setVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static void hide(View view) {
		setVisible(view, false);
	}
}
