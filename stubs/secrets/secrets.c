/*
 * Stand-in for the native library "secrets" that com.zenvato.alaWad3k.Secrets loads (the real one is not in the
 * tree). Its functions decode nothing: each returns its argument. The build compiles it with the machine's gcc.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_zenvato_alaWad3k_Secrets_getdb(JNIEnv *env, jobject self, jstring str) {
    return str;
}

JNIEXPORT jstring JNICALL Java_com_zenvato_alaWad3k_Secrets_d(JNIEnv *env, jobject self, jstring str) {
    return str;
}
