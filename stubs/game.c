/*
 * Stand-in for the game's native library "game" (the cocos2d-x game itself is not part of this
 * project): each method that Pays declares native reports its call through android.util.Log,
 * tag "game", so a run shows what the game was told.
 */
#include <jni.h>

static void report(JNIEnv *env, const char *what) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, what));
}

JNIEXPORT void JNICALL Java_app_tool_pay_Pays_sendSuccess(JNIEnv *env, jclass cls) {
	report(env, "sendSuccess");
}

JNIEXPORT void JNICALL Java_app_tool_pay_Pays_sendFail(JNIEnv *env, jclass cls) {
	report(env, "sendFail");
}

JNIEXPORT void JNICALL Java_app_tool_pay_Pays_setSeverId(JNIEnv *env, jclass cls, jstring serverId) {
	report(env, "setSeverId");
}
