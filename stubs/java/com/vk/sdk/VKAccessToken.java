/*
 * Stand-in for the VK SDK 1.x VKAccessToken (a sign-in service, not rebuilt): the stand-in SDK never gives one.
 */
package com.vk.sdk;

public class VKAccessToken extends VKObject {

    public String accessToken;
}
