/*
 * The native half of AcvBase: the requests to the app's server and the image addresses handed to
 * Universal Image Loader. The server's base address is the string resource server_url.
 */
#include <jni.h>
#include <stdarg.h>
#include <string.h>

#define OPTIONS "Lcom/nostra13/universalimageloader/core/DisplayImageOptions;"
#define LISTENERS "Lcom/nostra13/universalimageloader/core/listener/ImageLoadingListener;" \
	"Lcom/nostra13/universalimageloader/core/listener/ImageLoadingProgressListener;"

/* calls an instance method, void or returning an object; NULL when it throws */
static jobject call(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
	va_list args;
	jobject result = NULL;
	jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), name, sig);
	if (method == NULL)
		return NULL;
	va_start(args, sig);
	if (sig[strlen(sig) - 1] == 'V')
		(*env)->CallVoidMethodV(env, obj, method, args);
	else
		result = (*env)->CallObjectMethodV(env, obj, method, args);
	va_end(args);
	return (*env)->ExceptionCheck(env) ? NULL : result;
}

/* server_url + prefix + path */
static jstring server_address(JNIEnv *env, jobject context, const char *prefix, jstring path)
{
	jobject res = call(env, context, "getResources", "()Landroid/content/res/Resources;");
	jobject pkg = res == NULL ? NULL
			: call(env, context, "getPackageName", "()Ljava/lang/String;");
	jmethodID getIdentifier;
	jint id;
	jobject url;
	if (pkg == NULL)
		return NULL;
	getIdentifier = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, res), "getIdentifier",
			"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
	id = (*env)->CallIntMethod(env, res, getIdentifier, (*env)->NewStringUTF(env, "server_url"),
			(*env)->NewStringUTF(env, "string"), pkg);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	url = call(env, res, "getString", "(I)Ljava/lang/String;", id);
	url = url == NULL ? NULL : call(env, url, "concat", "(Ljava/lang/String;)Ljava/lang/String;",
			(*env)->NewStringUTF(env, prefix));
	return url == NULL ? NULL : call(env, url, "concat",
			"(Ljava/lang/String;)Ljava/lang/String;", path);
}

/* GET server_url + path; the body through the activity's inputStream2String, or NULL */
static jstring fetch(JNIEnv *env, jobject thiz, jobject context, jstring path)
{
	jstring address = server_address(env, context, "", path);
	jclass urlClass;
	jobject url = NULL, connection = NULL, stream = NULL;
	jstring body = NULL;
	if (address != NULL) {
		urlClass = (*env)->FindClass(env, "java/net/URL");
		url = (*env)->NewObject(env, urlClass, (*env)->GetMethodID(env, urlClass, "<init>",
				"(Ljava/lang/String;)V"), address);
	}
	if (url != NULL && !(*env)->ExceptionCheck(env))
		connection = call(env, url, "openConnection", "()Ljava/net/URLConnection;");
	if (connection != NULL)
		stream = call(env, connection, "getInputStream", "()Ljava/io/InputStream;");
	if (stream != NULL) {
		body = call(env, thiz, "inputStream2String", "(Ljava/io/InputStream;)Ljava/lang/String;",
				stream);
		(*env)->ExceptionClear(env);
		call(env, stream, "close", "()V");
	}
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionClear(env);
		return NULL;
	}
	return body;
}

/* hands server_url + prefix + name to the ImageLoader and returns that address */
static jstring display(JNIEnv *env, jobject context, jobject imageLoader, const char *prefix,
		jstring name, jobject imageView, jobject options, jobject listener, jobject progress)
{
	jstring address = server_address(env, context, prefix, name);
	if (address == NULL) {
		(*env)->ExceptionClear(env);
		return NULL;
	}
	if (listener == NULL && progress == NULL)
		call(env, imageLoader, "displayImage", "(Ljava/lang/String;Landroid/widget/ImageView;"
				OPTIONS ")V", address, imageView, options);
	else
		call(env, imageLoader, "displayImage", "(Ljava/lang/String;Landroid/widget/ImageView;"
				OPTIONS LISTENERS ")V", address, imageView, options, listener, progress);
	return address;
}

JNIEXPORT jstring JNICALL Java_com_lanrarex_girls_acv_AcvBase_connectAppsJson(JNIEnv *env,
		jobject thiz, jobject context, jstring url)
{
	return fetch(env, thiz, context, url);
}

JNIEXPORT jstring JNICALL Java_com_lanrarex_girls_acv_AcvBase_connectRDB(JNIEnv *env,
		jobject thiz, jobject context, jstring url)
{
	return fetch(env, thiz, context, url);
}

JNIEXPORT jstring JNICALL Java_com_lanrarex_girls_acv_AcvBase_connectRThumbIMG(JNIEnv *env,
		jobject thiz, jobject context, jobject imageLoader, jstring mediaURL, jobject imageView,
		jobject options)
{
	return display(env, context, imageLoader, "thumb/", mediaURL, imageView, options, NULL, NULL);
}

JNIEXPORT jstring JNICALL Java_com_lanrarex_girls_acv_AcvBase_connectRBigIMG(JNIEnv *env,
		jobject thiz, jobject context, jobject imageLoader, jstring mediaURL, jobject imageView,
		jobject options, jobject listener, jobject progressListener)
{
	return display(env, context, imageLoader, "big/", mediaURL, imageView, options, listener,
			progressListener);
}

JNIEXPORT jstring JNICALL Java_com_lanrarex_girls_acv_AcvBase_connectRAppIcon(JNIEnv *env,
		jobject thiz, jobject context, jobject imageLoader, jstring mediaURL, jobject imageView,
		jobject options)
{
	return display(env, context, imageLoader, "icon/", mediaURL, imageView, options, NULL, NULL);
}
