/*
 * Stand-in for the SDK's native key library (libnative-lib): the JNI methods that
 * com.raltatia.datacollection.Config and sending.SendSingleDb declare. The real library hides the
 * SDK's client id, client secret and signing key; this one holds no key: every method returns an
 * empty string.
 */
#include <jni.h>

static jstring no_key(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

#define CONFIG_KEY(n) \
    JNIEXPORT jstring JNICALL Java_com_raltatia_datacollection_Config_invokeNative##n(JNIEnv *env, jclass cls) { \
        return no_key(env); \
    }

CONFIG_KEY(5)
CONFIG_KEY(6)
CONFIG_KEY(7)
CONFIG_KEY(8)
CONFIG_KEY(9)
CONFIG_KEY(10)
CONFIG_KEY(11)
CONFIG_KEY(12)

JNIEXPORT jstring JNICALL Java_com_raltatia_datacollection_sending_SendSingleDb_invokeNativePack(JNIEnv *env, jclass cls) {
    return no_key(env);
}

JNIEXPORT jstring JNICALL Java_com_raltatia_datacollection_sending_SendSingleDb_invokeNativePackEx(JNIEnv *env, jclass cls) {
    return no_key(env);
}

JNIEXPORT jstring JNICALL Java_com_raltatia_datacollection_sending_SendSingleDb_invokeNativeFunction(JNIEnv *env, jclass cls) {
    return no_key(env);
}
