/*
 * Native side of name.mivitec.android.helper.FileHelper (libFileHelper.so).
 * createSymLink(targetFileName, sourceFileName) makes the link targetFileName pointing at
 * sourceFileName and returns 0, or the errno of the failed symlink call.
 */
#include <errno.h>
#include <jni.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_name_mivitec_android_helper_FileHelper_createSymLink(JNIEnv *env, jclass cls,
		jstring targetFileName, jstring sourceFileName)
{
	const char *target = (*env)->GetStringUTFChars(env, targetFileName, NULL);
	const char *source = (*env)->GetStringUTFChars(env, sourceFileName, NULL);
	int result = symlink(source, target) == 0 ? 0 : errno;
	(*env)->ReleaseStringUTFChars(env, targetFileName, target);
	(*env)->ReleaseStringUTFChars(env, sourceFileName, source);
	return result;
}
