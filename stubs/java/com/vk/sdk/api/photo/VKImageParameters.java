/*
 * Stand-in for the VK SDK 1.x VKImageParameters (a sign-in service, not rebuilt): how an image is to be uploaded,
 * as PNG or as JPEG of a quality from 0 to 1.
 */
package com.vk.sdk.api.photo;

import com.vk.sdk.VKObject;

public class VKImageParameters extends VKObject {

    public enum VKImageType {
        Jpg, Png
    }

    public VKImageType mImageType = VKImageType.Png;
    public float mJpegQuality;

    public String fileExtension() {
        return mImageType == VKImageType.Jpg ? "jpg" : "png";
    }
}
