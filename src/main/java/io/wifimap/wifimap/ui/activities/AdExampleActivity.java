/*
 * Shows MoPub ads in three forms on one screen: two banners that load as soon as the activity is
 * created, native ads mixed into a list of 100 plain text rows, and an interstitial that loads on
 * a button press and shows itself once loaded. The activity is the listener for banner, native and
 * interstitial events, and of these only onInterstitialLoaded acts. Each ad object made in
 * onCreate is destroyed in onDestroy before the base class tears down.
 */
package io.wifimap.wifimap.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.ads.AdSettings;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import io.wifimap.wifimap.R;

public class AdExampleActivity extends BaseActivity implements MoPubInterstitial.InterstitialAdListener,
        MoPubView.BannerAdListener, BaseNativeAd.NativeEventListener {
    public static final String TAG = "AdExampleActivity";
    @InjectView(R.id.adview) MoPubView adview;
    @InjectView(R.id.adviewMedium) MoPubView adviewMedium;
    @InjectView(R.id.buttonInterstitial) Button buttonInterstitial;
    @InjectView(R.id.listView) ListView listView;

    private MoPubAdAdapter mAdAdapter;
    private RequestParameters mRequestParameters;
    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adexample);
        // Must run right after setContentView, because it fills adview, adviewMedium,
        // buttonInterstitial and listView, which every later line in onCreate dereferences.
        ButterKnife.inject(this, this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        adview.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The listener is set before loadAd so that the load result reaches this activity's banner
        // callbacks.
        adview.setBannerAdListener(this);
        adview.setTesting(true);
        adview.loadAd();

        adviewMedium.setAdUnitId("YOUR_MEDIUM_BANNER_AD_UNIT_ID");
        adviewMedium.setBannerAdListener(this);
        adviewMedium.setTesting(true);
        adviewMedium.loadAd();
        // ListView Native ads

        ArrayAdapter adapter = new ArrayAdapter<>(AdExampleActivity.this, android.R.layout.simple_list_item_1);
        // Fills the wrapped adapter with the rows "Item 0" to "Item 99", which are the content
        // rows that ads are placed between.
        for (int i = 0; i < 100; i++) {
            adapter.add("Item " + i);
        }

        // MoPubAdAdapter wraps the plain adapter and inserts ad rows at positions supplied by
        // server positioning, so the list's positions no longer match the plain adapter's
        // positions.
        mAdAdapter = new MoPubAdAdapter(this, adapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

        // The renderer maps each native ad field to a view id inside native_ad_list_item, and
        // addExtra binds the extra named privacytext to its own text view.
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.native_ad_list_item)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .addExtra("privacytext", R.id.native_privacy_information_text)
                        .build()
        );
        // The renderer is registered and the adapter is set on the list before loadAds, so ads
        // that arrive can be placed and drawn.
        mAdAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
        listView.setAdapter(mAdAdapter);

        // Built with no options, so loadAds gets no targeting or asset settings.
        mRequestParameters = new RequestParameters.Builder()
                .build();

        mAdAdapter.loadAds("YOUR_NATIVE_AD_UNIT_ID", mRequestParameters);

        // Interstitial example
        mInterstitial = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitial.setInterstitialAdListener(this);

        buttonInterstitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click only starts a load, and showing happens later in onInterstitialLoaded.
                mInterstitial.load();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases each of the four ad objects created in onCreate.
        mAdAdapter.destroy();
        adview.destroy();
        adviewMedium.destroy();
        mInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {

    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Shows the interstitial as soon as it reports loaded and ready, so each successful load
        // started by a click ends in one show.
        if (interstitial.isReady()) {
            mInterstitial.show();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }
}
