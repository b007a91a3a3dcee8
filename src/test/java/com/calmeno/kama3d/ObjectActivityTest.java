/*
 * Robolectric tests of the object view. Most start from tap(), which opens the filtered list, taps
 * a row and opens ObjectActivity from the intent that results. The static native callbacks are
 * called directly, as the native side would call them, and act on the view that is currently open.
 * Results are read back from the stored preferences, and the browsed index through TestApp.index.
 */
package com.calmeno.kama3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ObjectActivityTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		TestApp.restart();
		prefs = CustomApp.getPrefs();
	}

	/**
	 * Taps a row of the All list filtered by "round" (Sphere 2, Cone 3, Torus 4) and returns the
	 * intent that the tap started.
	 */
	private static Intent tap(int row) {
		ObjListActivity list = TestApp.openList(ObjListActivity.LIST_FLAG_ALL, "round").get();
		ListView lv = list.getListView();
		// The item id comes from the list itself, so the click listener receives what a real tap
		// would give it.
		lv.performItemClick(null, row, lv.getItemIdAtPosition(row));
		return shadowOf(list).getNextStartedActivity();
	}

	private static ActivityController<ObjectActivity> open(Intent intent) {
		return Robolectric.buildActivity(ObjectActivity.class, intent).setup();
	}

	private static GLSurfaceView glView(ObjectActivity activity) {
		// The GL surface is the only content view, so it is child 0 of the content frame.
		return (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void key(ObjectActivity activity, int code) {
		// A full press: down then up, as a key handled on either edge would need.
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	// A tapped row opens the view on the rows shown; the view's renderer hands the
	// surface to fmls and gives it that object; leaving the view tears fmls down.
	@Test
	public void tappedRowReachesTheRenderer() {
		Intent intent = tap(1);
		assertEquals(ObjectActivity.class.getName(), intent.getComponent().getClassName());
		// The ids are those of the rows shown, in order, and row 1 is Cone, id 3.
		assertTrue(Arrays.equals(new int[] {2, 3, 4}, intent.getIntArrayExtra(ObjectActivity.LIST_IDS)));
		ActivityController<ObjectActivity> c = open(intent);
		assertEquals(1, TestApp.index(c.get()));

		// The renderer is read from the view's private field and driven by hand, as the GL thread
		// would; CustomRenderer ignores its GL and config arguments, so nulls do.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(glView(c.get()), "mRenderer");
		assertTrue(renderer instanceof CustomRenderer);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 470);
		renderer.onDrawFrame(null);
		// The fav mark lands on Cone, so onSurfaceCreated has handed it the current object.
		ObjectActivity.nativeCallbackFav(3);
		assertTrue(prefs.getBoolean("fav3", false));
		// Tearing the activity down must not fail once native set-up has run.
		c.pause().stop().destroy();
	}

	// Keys 1 and 3 and the prev / next callbacks step with wrap-around at both ends.
	@Test
	public void browsingWrapsAround() {
		ObjectActivity activity = open(tap(2)).get();
		// Starting at index 2 of 3, next wraps to 0 and previous wraps back from 0 to 2.
		key(activity, KeyEvent.KEYCODE_3);
		assertEquals(0, TestApp.index(activity));
		key(activity, KeyEvent.KEYCODE_1);
		assertEquals(2, TestApp.index(activity));
		ObjectActivity.nativeCallbackPrev();
		assertEquals(1, TestApp.index(activity));
		ObjectActivity.nativeCallbackNext();
		assertEquals(2, TestApp.index(activity));
	}

	@Test
	public void idsThatMatchNothingAreSkipped() {
		// Id 99 matches no object, so the list becomes {4, 1} and index 1 is Cube.
		Intent intent = new Intent().putExtra(ObjectActivity.LIST_IDS, new int[] {4, 99, 1})
				.putExtra(ObjectActivity.SELECTED_OBJECT_INDEX, 1);
		ObjectActivity activity = open(intent).get();
		ObjectActivity.nativeCallbackTried(0);
		// trd1 is set although the callback got 0, so the mark goes to the current object, Cube,
		// id 1.
		assertTrue(prefs.getBoolean("trd1", false));
		key(activity, KeyEvent.KEYCODE_3);
		// From index 1, next wraps to 0, which only happens if the list is two long.
		assertEquals(0, TestApp.index(activity));
	}

	// The random callback picks any object of the browsed list, and only those.
	@Test
	public void randomPicksWithinTheBrowsedList() {
		ObjectActivity activity = open(tap(0)).get();
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 60; i++) {
			// Sixty picks over a list of three must hit every index and nothing outside it.
			ObjectActivity.nativeCallbackRand();
			seen.add(TestApp.index(activity));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2)), seen);
	}

	// The callbacks toggle and store the current object's flags and rating, and the
	// lists show them on return.
	@Test
	public void marksAndRatingShowInTheListsOnReturn() {
		ActivityController<ObjListActivity> favs = TestApp.openList(ObjListActivity.LIST_FLAG_FAVS, "");
		assertEquals(0, favs.get().getListView().getCount());
		// Leaving the Favourites list open but stopped lets the test later return to it, as a user
		// would.
		favs.pause().stop();

		open(tap(2));
		// Each flag callback returns 1 when the flag ends up set, and the rating callback returns
		// the rating it stores.
		assertEquals(1, ObjectActivity.nativeCallbackFav(4));
		assertEquals(1, ObjectActivity.nativeCallbackTodo(4));
		assertEquals(1, ObjectActivity.nativeCallbackTried(4));
		assertEquals(4, ObjectActivity.nativeCallbackRating(4));
		assertTrue(prefs.getBoolean("fav4", false));
		assertTrue(prefs.getBoolean("tdo4", false));
		assertTrue(prefs.getBoolean("trd4", false));
		assertEquals(4, prefs.getInt("rtng4", 0));

		// On return the list must reload from the new marks, since it was empty when it was left.
		favs.restart().start().resume();
		assertEquals(Arrays.asList("Torus"), TestApp.names(favs.get().getListView()));
		assertEquals(Arrays.asList("Torus"), TestApp.names(TestApp.openList(ObjListActivity.LIST_FLAG_TODO, "").get().getListView()));
		assertEquals(4, ((ContentObject) favs.get().getListView().getItemAtPosition(0)).getRating());
	}

	@Test
	public void markingTwiceClearsTheMark() {
		open(tap(0));
		assertEquals(1, ObjectActivity.nativeCallbackFav(2));
		// A second call returns 0; the checks below read with a default of true, so they pass only
		// if false was actually stored.
		assertEquals(0, ObjectActivity.nativeCallbackFav(2));
		assertEquals(1, ObjectActivity.nativeCallbackTodo(2));
		assertEquals(0, ObjectActivity.nativeCallbackTodo(2));
		assertEquals(1, ObjectActivity.nativeCallbackTried(2));
		assertEquals(0, ObjectActivity.nativeCallbackTried(2));
		assertFalse(prefs.getBoolean("fav2", true));
		assertFalse(prefs.getBoolean("tdo2", true));
		assertFalse(prefs.getBoolean("trd2", true));
	}

	// Keys 2/4/6/8 and touches go to fmls; other keys are left to Android.
	@Test
	public void rotateKeysAndTouchesReachTheRenderer() {
		ObjectActivity activity = open(tap(0)).get();
		for (int code : new int[] {KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_8}) {
			// Returning true means the activity consumed the rotate key; key 5 returns false, so
			// default handling gets it.
			assertTrue(activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
			assertTrue(activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code)));
		}
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_5, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5)));

		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
			// Every touch phase, including cancel, must be consumed by the GL view.
			assertTrue(glView(activity).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 20f, 0)));
		}
	}

	// A configuration change keeps the list and index, and the marks survive a restart.
	@Test
	public void stateSurvivesRecreationAndRestart() throws Exception {
		ActivityController<ObjectActivity> c = open(tap(1));
		key(c.get(), KeyEvent.KEYCODE_3);
		// Recreation goes through save and restore, so index 2 and the three-item list must
		// survive it.
		c.recreate();
		assertEquals(2, TestApp.index(c.get()));
		key(c.get(), KeyEvent.KEYCODE_3);
		// Wrapping from 2 to 0 shows that the restored list still holds three items.
		assertEquals(0, TestApp.index(c.get()));

		ObjectActivity.nativeCallbackFav(2);
		ObjectActivity.nativeCallbackRating(5);
		// The rebuilt catalogue reads only the preferences, and catalogue position 1 is Sphere,
		// the object browsed at index 0.
		ContentObject sphere = TestApp.restart().getObjects().get(1);
		assertTrue(sphere.isFav());
		assertEquals(5, sphere.getRating());
	}
}
