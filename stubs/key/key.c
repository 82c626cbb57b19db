/* Stand-in for the app's native key library (libkey.so), which can't be had here: it hands the
 * response key to Constants.getKey(). The key comes from the build's setting (pom property
 * api.key), the same one the API server stand-in encrypts with. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_brireno_club_constants_Constants_getKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, API_KEY);
}
