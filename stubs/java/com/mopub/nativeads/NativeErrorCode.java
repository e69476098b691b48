/*
 * Stand-in for MoPub's NativeErrorCode (an ad service, not rebuilt): why a native ad did not load.
 */
package com.mopub.nativeads;

public enum NativeErrorCode {
    NATIVE_ADAPTER_CONFIGURATION_ERROR,
    IMAGE_DOWNLOAD_FAILURE,
    UNSPECIFIED
}
