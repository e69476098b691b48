/*
 * Stand-in for the VK SDK 1.x VKObject (a sign-in service, not rebuilt): the base of the SDK's data objects.
 */
package com.vk.sdk;

public class VKObject {
}
