/*
 * Stand-in for MobFox's NativeAd (an ad service, not rebuilt): the images, texts and link of a native ad.
 */
package com.mobfox.sdk.nativeads;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {

    private final List<ImageItem> images = new ArrayList<>();
    private final List<TextItem> texts = new ArrayList<>();
    private String link;

    public List<ImageItem> getImages() {
        return images;
    }

    public List<TextItem> getTexts() {
        return texts;
    }

    public String getLink() {
        return link;
    }
}
