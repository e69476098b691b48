/*
 * Stand-in for MobFox's CustomEventNative (an ad service, not rebuilt; the MobFox SDK is not on Maven Central): the
 * network adapter an ad came through.
 */
package com.mobfox.sdk.customevents;

public interface CustomEventNative {
}
