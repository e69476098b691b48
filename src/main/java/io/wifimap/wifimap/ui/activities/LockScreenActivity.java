/*
 * A dark screen that shows over the lock screen and closes with a slide gesture, with code that
 * fills a native app-install ad view. onCreate sets the window flags, picks colors by API level,
 * styles the status bar, action bar and toolbar, and then attaches Slidr. adRequestBuilder is
 * prepared before refreshAd runs, and populateAppInstallAdView binds one ad's fields to the views
 * inside a NativeAppInstallAdView.
 */
package io.wifimap.wifimap.ui.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.r0adkll.slidr.Slidr;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;

import java.util.List;

public class LockScreenActivity extends BaseActivity {
    private static final String TAG = LockScreenActivity.class.getName();

    @InjectView(R.id.parentFrameLayout) FrameLayout parentFrameLayout;

    private AdRequest.Builder adRequestBuilder;
    private NativeAppInstallAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockscreen);
        ButterKnife.inject(this, this);
        Log.e(TAG, "onCreate");

        // The builder is created before refreshAd is called, so it exists by the time that method
        // runs.
        adRequestBuilder = new AdRequest.Builder();
        refreshAd();

        // Show above the lock screen
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        );

        // Both gradient ends resolve to the same color, black_intense, so the Slidr colors match;
        // the zero defaults are always overwritten by one of the two branches.
        int gradientBackgroundEnd = 0;
        int gradientBackgroundStart = 0;

        // getColor with a theme argument exists from API 23; older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gradientBackgroundStart = getResources().getColor(R.color.black_intense, WiFiMapApplication.getInstance().getTheme());
            gradientBackgroundEnd = getResources().getColor(R.color.black_intense, WiFiMapApplication.getInstance().getTheme());
        } else {
            gradientBackgroundStart = getResources().getColor(R.color.black_intense);
            gradientBackgroundEnd = getResources().getColor(R.color.black_intense);
        }

        // On API 17 and up, the status bar and toolbar are colored as well as the action bar;
        // below that, only the action bar is colored, and its title is turned off and then on
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setStatusBarColor(getResources().getColor(R.color.background_material_dark));
            getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.background_material_dark)));
            setToolBarColor(getResources().getColor(R.color.background_material_dark));
        } else {
            getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.background_material_dark)));
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(true);
        }

        // Attaches Slidr so that a slide gesture finishes the activity, passing the two colors
        // chosen above.
        Slidr.attach(this, gradientBackgroundStart, gradientBackgroundEnd);
    }

    private void refreshAd() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers each sub-view with the ad view first, then fills the texts and images, and calls
     * setNativeAd last, so the ad is bound to views that are already registered and filled.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        // Only the first image is shown, and when there are no images the image view keeps
        // whatever it already had.
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Price, store and rating are optional, and a null value hides its view with INVISIBLE,
        // which keeps the view's layout space, unlike GONE.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // The rating is a Double and floatValue converts it for RatingBar, so 4.5 stays 4.5.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }
}
