package com.calmeno.kama3d;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

public class ObjectActivity extends Activity {
	public static final String LIST_IDS = "obj_ids";
	public static final String SELECTED_OBJECT_INDEX = "obj_id";
	private static final String KEY_CURR_INDEX = "curr_index";

	/**
	 * Each direction key has its own bit, passed to nativeRotateAdd on key down and to
	 * nativeRotateRemove on key up.
	 */
	private static final int FLAG_UP = 0x1;
	private static final int FLAG_RIGHT = 0x2;
	private static final int FLAG_DOWN = 0x4;
	private static final int FLAG_LEFT = 0x8;

	static {
		// Loads the native library the first time the class is used, before gl_view is created and
		// any native method is called.
		System.loadLibrary("fmls");
	}

	private GLSurfaceView gl_view;

	/**
	 * Static so the static native callbacks can read them, which means they hold the state of one
	 * viewer at a time.
	 */
	private static int curr_index;
	private static ArrayList<ContentObject> object_list; 

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// After a configuration change the previous instance's list comes back here, keeping the
		// same objects in the same order.
		object_list = (ArrayList<ContentObject>)getLastNonConfigurationInstance();
		
		if(object_list == null) {
			int []ids = getIntent().getIntArrayExtra(LIST_IDS);
			// No ids, as when launched from MainActivity's random button, means browsing the whole
			// catalogue.
			if(ids == null || ids.length == 0) {
				object_list = new ArrayList<ContentObject>(ContentData.getInstance().getObjects());
			} else {
				object_list = new ArrayList<ContentObject>();
				
				// Rebuilds the list in the order of the given ids. An id not found in the
				// catalogue is skipped, and each id costs a full scan of the catalogue.
				for(int i = 0; i < ids.length; i++) {
					for(int j = 0; j < ContentData.getInstance().getObjects().size(); j++) {
						if(ids[i] == ContentData.getInstance().getObjects().get(j).getId()) {
							object_list.add(ContentData.getInstance().getObjects().get(j));
						}
					}
				}
			}
		}
		
		if (savedInstanceState == null) {
			// A fresh start takes the index from the intent, defaulting to 0; a recreated activity
			// takes it from the saved bundle.
			curr_index = getIntent().getIntExtra(SELECTED_OBJECT_INDEX, 0);
		} else {
			curr_index = savedInstanceState.getInt(KEY_CURR_INDEX);
		}
		
		gl_view = new CustomGLSurfaceView(this);
		setContentView(gl_view);
	}

	@Override
	protected void onPause() {
		super.onPause();
		gl_view.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gl_view.onResume();
	}

	@Override
	protected void onDestroy() {
		nativeDone();
		super.onDestroy();
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		return object_list;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt(KEY_CURR_INDEX, curr_index);
	}

	// number keys 2/4/6/8 rotate the object
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key 2 maps to up, 4 to left, 6 to right and 8 to down. Keys not handled here go to the
		// default handling.
		boolean ret = false;
		switch(keyCode) {
		case KeyEvent.KEYCODE_2:
			nativeRotateAdd(FLAG_UP);
			ret = true;
			break;
		case KeyEvent.KEYCODE_4:
			nativeRotateAdd(FLAG_LEFT);
			ret = true;
			break;
		case KeyEvent.KEYCODE_6:
			nativeRotateAdd(FLAG_RIGHT);
			ret = true;
			break;
		case KeyEvent.KEYCODE_8:
			nativeRotateAdd(FLAG_DOWN);
			ret = true;
			break;
		default:
			break;
		}
		if(!ret) {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	// number keys 1/3 switch to the previous/next object
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch(keyCode) {
		// Keys 1 and 3 act only on release, stepping to the previous or next object.
		case KeyEvent.KEYCODE_1:
			nativeCallbackPrev();
			ret = true;
			break;
		case KeyEvent.KEYCODE_2:
			nativeRotateRemove(FLAG_UP);
			ret = true;
			break;
		case KeyEvent.KEYCODE_3:
			nativeCallbackNext();
			ret = true;
			break;
		case KeyEvent.KEYCODE_4:
			nativeRotateRemove(FLAG_LEFT);
			ret = true;
			break;
		case KeyEvent.KEYCODE_6:
			nativeRotateRemove(FLAG_RIGHT);
			ret = true;
			break;
		case KeyEvent.KEYCODE_8:
			nativeRotateRemove(FLAG_DOWN);
			ret = true;
			break;
		default:
			break;
		}
		if(!ret) {
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}
	
	/**
	 * Reads every field at call time, so marks changed since the object was loaded are included.
	 */
	public static void setNativeObject(ContentObject obj) {
		nativeSetObject(obj.getId(), obj.getName(), obj.getDescription(), obj.getRating(), obj.isTried(), obj.isFav(), obj.isTodo());
	}
	
	public static void nativeCallbackPrev() {
		// Wraps from the first index to the last: with 3 objects, index 0 becomes 2.
		if(curr_index <= 0) {
			curr_index = object_list.size() - 1;
		} else {
			curr_index--;			
		}
		setNativeObject(object_list.get(curr_index));
	}
	
	public static void nativeCallbackNext() {
		// Wraps from the last index to the first: with 3 objects, index 2 becomes 0.
		if(curr_index >= object_list.size() - 1) {
			curr_index = 0;
		} else {
			curr_index++;			
		}
		setNativeObject(object_list.get(curr_index));
	}

	public static void nativeCallbackRand() {
		// The argument is the largest valid index, as in MainActivity's random button.
		curr_index = CustomApp.randInt(object_list.size() - 1);
		setNativeObject(object_list.get(curr_index));
	}
	
	public static void setCurrentNativeObject() {
		setNativeObject(object_list.get(curr_index));
	}
	
	public static int nativeCallbackFav(int id) {
		ContentObject o = object_list.get(curr_index);
		
		boolean new_state = o.isFav() ? false : true;
		o.setFav(new_state);

		return new_state ? 1 : 0;
	}
	
	public static int nativeCallbackTodo(int id) {
		ContentObject o = object_list.get(curr_index);
		
		boolean new_state = o.isTodo() ? false : true;
		o.setTodo(new_state);

		return new_state ? 1 : 0;
	}
	
	public static int nativeCallbackTried(int id) {
		ContentObject o = object_list.get(curr_index);
		
		boolean new_state = o.isTried() ? false : true;
		o.setTried(new_state);

		return new_state ? 1 : 0;
	}
	
	/**
	 * Stores the value unchanged and returns what was stored; the list rows in ObjListActivity
	 * show stars for ratings 1 to 5.
	 */
	public static int nativeCallbackRating(int value) {
		ContentObject o = object_list.get(curr_index);
		
		o.setRating(value);

		return o.getRating();
	}
	
	private static native void nativeRotateAdd(int rot);
	private static native void nativeRotateRemove(int rot);
	private static native void nativeSetObject(int id, String name, String descr, int rating, boolean tried, boolean fav, boolean todo);
	private static native void nativeDone();

}
