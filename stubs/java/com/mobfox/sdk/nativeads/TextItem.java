/*
 * Stand-in for MobFox's TextItem (an ad service, not rebuilt): a text of a native ad, with its type ("title",
 * "desc", "ctatext").
 */
package com.mobfox.sdk.nativeads;

public class TextItem {

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
