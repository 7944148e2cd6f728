/*
 * Stand-in for the app's own JNI library "native-lib" (the real one is not in the sources).
 * Each getter of MyApplication returns the Java system property "vasltime.<name>", so that a run
 * or a test points the app at the local stand-in backend (stubs/server); unset, the values of
 * that server's default setup are used. It holds none of the product's values.
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, fallback));
}

#define GETTER(method, name, fallback) \
    JNIEXPORT jstring JNICALL Java_ir_beltanor_vasltime_MyApplication_##method(JNIEnv *env, jclass cls) { \
        return setting(env, "vasltime." name, fallback); }
#define TYPED_GETTER(method, name, fallback) \
    JNIEXPORT jstring JNICALL Java_ir_beltanor_vasltime_MyApplication_##method(JNIEnv *env, jclass cls, jint type) { \
        return setting(env, "vasltime." name, fallback); }

GETTER(getAppIDString, "appId", "local-app")
GETTER(getSaltString, "salt", "local-salt")
TYPED_GETTER(getClientID, "clientId", "local-client")
TYPED_GETTER(getClientSecret, "clientSecret", "local-secret")
TYPED_GETTER(getUsername, "user", "local-user")
TYPED_GETTER(getPassword, "password", "local-password")
TYPED_GETTER(getSite, "site", "http://127.0.0.1:8089")
TYPED_GETTER(getNonce, "nonce", "local-nonce")
