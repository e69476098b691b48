/*
 * Stand-in for MoPub's StaticNativeAd (an ad service, not rebuilt): a native ad made of a title, text, call to
 * action, images, click destination and extras.
 */
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the ad's fields, yet only the click destination reads back, unlike MoPub's class, which
 * has getters for the rest too.
 */
public abstract class StaticNativeAd extends BaseNativeAd implements ImpressionInterface, ClickInterface {

    private String title;
    private String text;
    private String callToAction;
    private String mainImageUrl;
    private String iconImageUrl;
    private String clickDestinationUrl;
    private final Map<String, Object> extras = new HashMap<>();

    public final String getClickDestinationUrl() {
        return clickDestinationUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final void setClickDestinationUrl(String clickDestinationUrl) {
        this.clickDestinationUrl = clickDestinationUrl;
    }

    public final void addExtra(String key, Object value) {
        extras.put(key, value);
    }
}
