/*
 * Stand-in for MobFox's ImageItem (an ad service, not rebuilt): an image of a native ad, with its type ("icon",
 * "main").
 */
package com.mobfox.sdk.nativeads;

public class ImageItem {

    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
