/*
 * Adapts MobFox native ads to MoPub's custom native event interface. loadNativeAd checks the
 * service extras, builds a MobFoxStaticNativeAd wired to an impression tracker and a click
 * handler, and calls loadAd, which registers that object as the MobFox loader's listener and
 * starts the request. When MobFox reports a ready ad, onNativeReady copies its texts, image URLs
 * and click link into the StaticNativeAd fields, pre-caches the images, and only then reports the
 * ad as loaded. Every result sent to the MoPub listener, success or failure, is posted through one
 * shared main-looper handler.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.mobfox.sdk.nativeads.ImageItem;
import com.mobfox.sdk.nativeads.Native;
import com.mobfox.sdk.nativeads.NativeListener;
import com.mobfox.sdk.nativeads.TextItem;

import io.wifimap.wifimap.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobFoxNative extends CustomEventNative {

	/**
	 * Service-extras key whose value is passed to Native.load as the API key; it must be present
	 * and non-empty or loading fails at once.
	 */
	public static final String APID_KEY = "invh";
	public static final String DCN_KEY = "dcn";
	private static final String LOGCAT_TAG = "MoPub->mobFox-Native";
	/**
	 * One handler on the main looper, shared by every instance, so MoPub listener callbacks run on
	 * the main thread whichever thread MobFox calls back on.
	 */
	private static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());

	/**
	 * True only when the key maps to a non-null, non-empty string; for example an empty value ""
	 * gives false and leads to a configuration error.
	 */
	private boolean extrasAreValid(final Map<String, String> serviceExtras) {
		final String apid = serviceExtras.get(APID_KEY);
		return serviceExtras.containsKey(APID_KEY) && apid != null && apid.length() > 0;
	}

	@Override
	protected void loadNativeAd(final Context context,
								final CustomEventNativeListener customEventNativeListener,
								final Map<String, Object> localExtras,
								final Map<String, String> serviceExtras) {

		if (extrasAreValid(serviceExtras)) {
			final String apiKey = serviceExtras.get(APID_KEY);
			final String dcn = serviceExtras.get(DCN_KEY);
			// Any exception while constructing the ad (for example from the Native constructor)
			// becomes a configuration error, posted rather than thrown to the caller.
			try {
				final MobFoxStaticNativeAd mobFoxStaticNativeAd = new MobFoxStaticNativeAd(context,
						new ImpressionTracker(context),
						new NativeClickHandler(context),
						customEventNativeListener);

				mobFoxStaticNativeAd.loadAd(apiKey);
			} catch (Exception e) {
				UI_THREAD_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
					}
				});
			}
		} else {
			UI_THREAD_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
				}
			});
		}
	}

	/**
	 * Serves both as the StaticNativeAd handed to MoPub and as the NativeListener MobFox calls
	 * back; its title, text, images and click URL stay unset until onNativeReady runs.
	 */
	static class MobFoxStaticNativeAd extends StaticNativeAd implements NativeListener {
		private final Context mContext;
		Native aNative;
		private final ImpressionTracker mImpressionTracker;
		private final NativeClickHandler mNativeClickHandler;
		private final CustomEventNativeListener mListener;
		/**
		 * Holds this object so the anonymous image listener in onNativeReady can pass the ad
		 * itself to onNativeAdLoaded.
		 */
		private final MobFoxStaticNativeAd mobFoxStaticNativeAd;

		/**
		 * Starts as an empty instance and is replaced by the ad MobFox delivers in onNativeReady.
		 */
		com.mobfox.sdk.nativeads.NativeAd nativeAd;

		public MobFoxStaticNativeAd(final Context context,
									ImpressionTracker impressionTracker,
									NativeClickHandler nativeClickHandler,
									final CustomEventNativeListener customEventNativeListener) {

			mContext = context;
			this.nativeAd = new com.mobfox.sdk.nativeads.NativeAd();
			mImpressionTracker = impressionTracker;
			mNativeClickHandler = nativeClickHandler;
			aNative = new Native(context);
			mListener = customEventNativeListener;
			mobFoxStaticNativeAd = this;
		}

		@Override
		public void prepare(final View view) {
			// The tracker and click handler registered here later call recordImpression and
			// handleClick; clear undoes both registrations for the same view.
			mImpressionTracker.addView(view, this);
			mNativeClickHandler.setOnClickListener(view, this);
		}

		@Override
		public void clear(final View view) {
			mImpressionTracker.removeView(view);
			mNativeClickHandler.clearOnClickListener(view);
		}

		@Override
		public void destroy() {
			mImpressionTracker.destroy();
		}

		@Override
		public void recordImpression(final View view) {
			notifyAdImpressed();
		}

		@Override
		public void handleClick(final View view) {
			notifyAdClicked();
			// Opens the link stored by setClickDestinationUrl in onNativeReady, which is set
			// before any successful load is reported.
			mNativeClickHandler.openClickDestinationUrl(getClickDestinationUrl(), view);
			Log.i(LOGCAT_TAG, "MobFox native ad clicked!");
		}

		void loadAd(String apiKey) {
			try {
				// The listener is set before load so that the ready or error callback reaches this
				// object; a failure in either call is reported as a configuration error.
				aNative.setListener(this);
				aNative.load(apiKey);
			} catch (Exception e) {
				Log.w(LOGCAT_TAG, "Caught configuration error Exception.");
				e.printStackTrace();
				UI_THREAD_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						mListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
					}
				});
			}
		}

		@Override
		public void onNativeError(Exception e) {
			Log.i(LOGCAT_TAG, "MobFox native ad failed to load.");
			// Every MobFox load error maps to UNSPECIFIED, whatever the exception was.
			UI_THREAD_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					mListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
				}
			});
		}

		@Override
		public void onNativeReady(Native aNative, com.mobfox.sdk.customevents.CustomEventNative customEventNative, com.mobfox.sdk.nativeads.NativeAd nativeAd) {
			String iconImageUrl = null, mainImageUrl = null;
			this.nativeAd = nativeAd;

			// The first image seeds both URLs, then any item typed "icon" or "main" overrides its
			// slot, with later items winning. Example: [main A, icon B] gives icon B, main A; a
			// single item of another type fills both slots with its URL; an empty list leaves both
			// null.
			if (!nativeAd.getImages().isEmpty()) {
				ImageItem img = nativeAd.getImages().get(0);
				iconImageUrl = img.getUrl();
				mainImageUrl = img.getUrl();
			}
			for (ImageItem item : nativeAd.getImages()) {
				if (item.getType().equals("icon")) {
					iconImageUrl = item.getUrl();
				}
				if (item.getType().equals("main")) {
					mainImageUrl = item.getUrl();
				}
			}
			// Texts are matched by type; items of any other type are ignored, and a missing type
			// leaves that field unset.
			for (TextItem item : nativeAd.getTexts()) {
				if (item.getType().equals("title"))
					setTitle(item.getText());
				if (item.getType().equals("desc"))
					setText(item.getText());
				if (item.getType().equals("ctatext"))
					setCallToAction(item.getText());
			}

			addExtra("native_privacy_information_text", mContext.getString(R.string.native_privacy_information_text));
			final String link = nativeAd.getLink();
			// Without a link the ad fails here and returns before images are set or cached, so
			// onNativeAdLoaded is never called for it.
			if (link == null) {
				UI_THREAD_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						Log.d(LOGCAT_TAG, "MobFox native encountered null destination url. " +
								"Failing over.");
						mListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
					}
				});
				return;
			} else {
				setClickDestinationUrl(link);
			}

			setIconImageUrl(iconImageUrl);
			setMainImageUrl(mainImageUrl);
			// Holds at most two URLs; if icon and main are the same URL it appears twice.
			final List<String> imageUrls = new ArrayList<>();
			if (iconImageUrl != null) {
				imageUrls.add(iconImageUrl);
			}

			if (mainImageUrl != null) {
				imageUrls.add(mainImageUrl);
			}

			UI_THREAD_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					// Loaded is reported only after caching succeeds; a cache failure forwards its
					// own error code instead.
					NativeImageHelper.preCacheImages(mContext, imageUrls, new NativeImageHelper.ImageListener() {
						@Override
						public void onImagesCached() {
							mListener.onNativeAdLoaded(mobFoxStaticNativeAd);
							Log.i(LOGCAT_TAG, "MobFox native ad loaded");
						}

						@Override
						public void onImagesFailedToCache(NativeErrorCode errorCode) {
							mListener.onNativeAdFailed(errorCode);
						}
					});

				}
			});
		}

		@Override
		public void onNativeClick(com.mobfox.sdk.nativeads.NativeAd nativeAd) {
			// Only logs; MoPub-side click handling happens through handleClick.
			Log.i(LOGCAT_TAG, "MobFox native SDK's click tracker fired.");
		}
	}
}
