/*
 * Stand-in for the app's native library libperformance-jni: the JNI methods that
 * io.wifimap.wifimap.utils.Performance declares. The real library hides the app's server keys; this one holds
 * none: key1 and key2 return 0, and linuxTimestamp returns the current Unix time in seconds.
 */
#include <jni.h>
#include <stdio.h>
#include <time.h>

JNIEXPORT jstring JNICALL Java_io_wifimap_wifimap_utils_Performance_linuxTimestamp(JNIEnv *env, jclass cls, jstring s) {
    char buffer[32];
    snprintf(buffer, sizeof buffer, "%ld", (long) time(NULL));
    return (*env)->NewStringUTF(env, buffer);
}

JNIEXPORT jint JNICALL Java_io_wifimap_wifimap_utils_Performance_key1(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint JNICALL Java_io_wifimap_wifimap_utils_Performance_key2(JNIEnv *env, jclass cls) {
    return 0;
}
