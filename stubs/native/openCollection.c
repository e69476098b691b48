/*
 * Stand-in for the SDK's optional native library libopenCollection, which SendSingleDb loads and
 * may do without. None of the SDK's native methods is bound to it, so it only reports the JNI
 * version it was built for.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
