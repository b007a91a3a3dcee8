/*
 * Stand-in for fmls, the app's native 3D renderer, which is not rebuilt here.
 * It holds only the natives that the Java side calls; each prints one line naming
 * the call and what it was handed. It draws nothing and calls nothing back.
 */
#include <jni.h>
#include <stdio.h>

#define NOTE(...) do { printf("fmls: " __VA_ARGS__); printf("\n"); fflush(stdout); } while (0)

JNIEXPORT void JNICALL Java_com_calmeno_kama3d_ObjectActivity_nativeRotateAdd(JNIEnv *env, jclass cls, jint rot)
{
	NOTE("nativeRotateAdd rot=%d", rot);
}

JNIEXPORT void JNICALL Java_com_calmeno_kama3d_ObjectActivity_nativeRotateRemove(JNIEnv *env, jclass cls, jint rot)
{
	NOTE("nativeRotateRemove rot=%d", rot);
}

JNIEXPORT void JNICALL Java_com_calmeno_kama3d_ObjectActivity_nativeSetObject(JNIEnv *env, jclass cls, jint id,
		jstring name, jstring descr, jint rating, jboolean tried, jboolean fav, jboolean todo)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	NOTE("nativeSetObject id=%d name=%s rating=%d tried=%d fav=%d todo=%d", id, n, rating, tried, fav, todo);
	(*env)->ReleaseStringUTFChars(env, name, n);
}

JNIEXPORT void JNICALL Java_com_calmeno_kama3d_ObjectActivity_nativeDone(JNIEnv *env, jclass cls)
{
	NOTE("nativeDone");
}

JNIEXPORT void JNICALL Java_com_calmeno_kama3d_CustomGLSurfaceView_nativeHandleTouch(JNIEnv *env, jclass cls,
		jint action, jlong event_time, jint pointer_count, jintArray pids, jfloatArray positions)
{
	jint *p = (*env)->GetIntArrayElements(env, pids, NULL);
	jfloat *xy = (*env)->GetFloatArrayElements(env, positions, NULL);
	printf("fmls: nativeHandleTouch action=%d time=%lld count=%d", action, (long long) event_time, pointer_count);
	for (int i = 0; i < pointer_count; i++)
		printf(" [%d %.1f %.1f]", p[i], xy[i * 2], xy[i * 2 + 1]);
	printf("\n");
	fflush(stdout);
	(*env)->ReleaseIntArrayElements(env, pids, p, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, positions, xy, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_calmeno_kama3d_CustomRenderer_nativeInit(JNIEnv *env, jclass cls)
{
	NOTE("nativeInit");
}

JNIEXPORT void JNICALL Java_com_calmeno_kama3d_CustomRenderer_nativeResize(JNIEnv *env, jclass cls, jint width, jint height)
{
	NOTE("nativeResize %dx%d", width, height);
}

JNIEXPORT void JNICALL Java_com_calmeno_kama3d_CustomRenderer_nativeRender(JNIEnv *env, jclass cls)
{
	NOTE("nativeRender");
}
