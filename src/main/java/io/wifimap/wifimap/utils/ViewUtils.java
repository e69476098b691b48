/*
 * Collects view helpers for dp/pixel conversion, soft-keyboard control, menu action-view wiring,
 * margin changes with optional animation, deferred layout callbacks and opening URLs. The dp
 * conversions use display metrics taken from Resources.getSystem() once at class load, so they
 * reflect the system display at that moment. The keyboard helpers go through the input method
 * service.
 */
package io.wifimap.wifimap.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.MarginAnimation;

public class ViewUtils {
	private static final float densityDpi;
	private static final float screenWidthPx;
	private static final float screenHeightPx;

	static {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		densityDpi = metrics.densityDpi;
		screenWidthPx = metrics.widthPixels;
		screenHeightPx = metrics.heightPixels;
	}

	public static float dpToPixels(float dp) {
		// Scales by density relative to 160 dpi: at 480 dpi, 16 dp is 48 px. pixelsToDp inverts
		// this and rounds, so 48 px gives 16 dp.
		return (densityDpi / 160f) * dp;
	}

	public static int dpToPixelsRounded(int dp) {
		return Math.round(dpToPixels(dp));
	}

	public static int pixelsToDp(int pixels) {
		return Math.round(pixels / (densityDpi / 160f));
	}

	private static InputMethodManager getInputMethodManager() {
		return (InputMethodManager) WiFiMapApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Bind show as action layouts to real menu items.
	 * Use action view which is a Button with id := actionBarMore.
	 *
	 * @param menu   Menu instance
	 * @param target Parent fragment or activity (must contain implementation of onOptionsItemSelected)
	 */
	public static void bindMenuActions(final Menu menu, final Object target) {
		// For each item whose action view holds an actionBarMore view, clicks are forwarded to the
		// target's onOptionsItemSelected. A target that is neither an Activity nor a support
		// Fragment throws ClassCastException on click.
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem menuItem = menu.getItem(i);
			View actionView = menuItem.getActionView();
			if (actionView != null) {
				View button = actionView.findViewById(R.id.actionBarMore);
				if (button != null) {
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (target instanceof Activity) {
								((Activity) target).onOptionsItemSelected(menuItem);
							} else {
								((Fragment) target).onOptionsItemSelected(menuItem);
							}
						}
					});
					// The menu title is copied only when that view is a Button.
					if (button instanceof Button) {
						((Button) button).setText(menuItem.getTitle());
					}
				}
			}
		}
	}

	public static void showKeyboard(View view) {
		getInputMethodManager().showSoftInput(view, 0);
	}

	public static void hideKeyboard(View view) {
		getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void setBackgroundColor(View view, int color) {
		if (view != null) {
			Drawable backgroundDrawable = view.getBackground();
			if (backgroundDrawable instanceof ShapeDrawable) {
				((ShapeDrawable) backgroundDrawable).getPaint().setColor(color);
			} else if (backgroundDrawable instanceof GradientDrawable) {
				((GradientDrawable) backgroundDrawable).setColor(color);
			}
		}
	}

	public static void runWhenReady(final View view, final Runnable runnable, final Lambda.Factory<Boolean> condition) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes this callback run once, on the next layout
				// pass.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// When the condition fails, the runnable still runs 1 ms later, without the
				// condition being checked again.
				if (condition.produce()) {
					runnable.run();
				} else {
					// Not ready yet: defer the runnable slightly.
					view.postDelayed(runnable, 1);
				}
			}
		});
	}

	/**
	 * @param topOrBottom true - top, false - bottom
	 */
	public static void setTopOrBottomMargin(View view, boolean topOrBottom, int pixels) {
		// The view's layout params must be MarginLayoutParams or the cast throws. requestLayout is
		// what makes the new margin apply.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		if (topOrBottom) {
			params.topMargin = pixels;
		} else {
			params.bottomMargin = pixels;
		}

		view.requestLayout();
	}

	public static void animateMargin(
			View view, boolean topOrBottom, int fromMarginPx, int toMarginPx,
			boolean animate, Animation.AnimationListener animationListener) {
		if (animate) {
			MarginAnimation margin = new MarginAnimation(view, topOrBottom, fromMarginPx, toMarginPx);
			// The listener is attached only to the animation, so it is not called when animate is
			// false.
			if (animationListener != null) {
				margin.setAnimationListener(animationListener);
			}
			// The animation length is fixed at 500 ms.
			margin.setDuration(500);
			view.startAnimation(margin);
		} else {
			setTopOrBottomMargin(view, topOrBottom, toMarginPx);
		}
	}

	public static void openUrl(String url, Context ctx) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			ctx.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			// If no app can handle the URL, the user sees an error dialog and the exception is
			// logged instead of crashing the caller.
			Dialogs.showErrorMessageDialog(R.string.enable_browser, ctx);
			ErrorReporter.logException(e);
		}
	}
}
