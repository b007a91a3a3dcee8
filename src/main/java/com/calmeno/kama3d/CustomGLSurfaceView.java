/*
 * Renders through CustomRenderer and forwards every touch event to native code. Each event is
 * passed as an action code, the event time, the pointer count and flat arrays of pointer ids and
 * coordinates.
 */
package com.calmeno.kama3d;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class CustomGLSurfaceView extends GLSurfaceView {

	public CustomGLSurfaceView(Context context) {
		super(context);
		setRenderer(new CustomRenderer());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = event.getPointerCount();
		int[] pid = new int[count];
		// Coordinates are interleaved: pointer i has x at 2*i and y at 2*i+1, so two pointers give
		// x0, y0, x1, y1.
		float[] pos = new float[count * 2];

		for (int i = 0; i < count; i++) {
			pid[i] = event.getPointerId(i);
			pos[i * 2] = event.getX(i);
			pos[i * 2 + 1] = event.getY(i);
		}
		
		// The codes sent are 1 for down, 2 for move and 3 for up; anything else, such as cancel or
		// a secondary pointer going down, is sent as 0.
		int evnt = 0;
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			evnt = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			evnt = 2;
			break;
		case MotionEvent.ACTION_UP:
			evnt = 3;
			break;
		default:
			break;
		}
		nativeHandleTouch(evnt, event.getEventTime(), count, pid, pos);
		return true;
	}

	private static native void nativeHandleTouch(int action, long event_time, int pointer_count, int[] pids, float[] positions);
	private static native void nativePause();
}
