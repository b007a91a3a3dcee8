package com.calmeno.kama3d;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class CustomRenderer implements GLSurfaceView.Renderer {

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		nativeInit();
		// Once the native side is set up it gets the object the view was opened on.
		ObjectActivity.setCurrentNativeObject();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}

	private static native void nativeInit();
	private static native void nativeResize(int width, int height);
	private static native void nativeRender();
}
