/*
 * Stand-in for libMainActivity, the native library behind com.elrorex.common.jni.Native: every
 * function returns an empty string. It holds and decodes no ids.
 */
#include <jni.h>

#define EMPTY(name) \
	JNIEXPORT jstring JNICALL Java_com_elrorex_common_jni_Native_##name(JNIEnv *env, jclass cls) { \
		return (*env)->NewStringUTF(env, ""); \
	}

EMPTY(a)
EMPTY(b)
EMPTY(bpk)
EMPTY(c)
EMPTY(platform)
EMPTY(qqid)
EMPTY(wxid)
EMPTY(wxkey)
