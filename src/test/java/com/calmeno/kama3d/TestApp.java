package com.calmeno.kama3d;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: the catalogue read anew from the stored preferences, as at a restart of
 * the app, a category list opened and filtered as the user would, and what a view shows.
 */
final class TestApp {
	static ContentData restart() throws Exception {
		Constructor<ContentData> c = ContentData.class.getDeclaredConstructor();
		c.setAccessible(true);
		Field instance = ContentData.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, c.newInstance());
		return ContentData.getInstance();
	}

	static ActivityController<ObjListActivity> openList(int flag, String filter) {
		Intent intent = new Intent(CustomApp.getApp(), ObjListActivity.class).putExtra(ObjListActivity.LIST_FLAGS, flag);
		ActivityController<ObjListActivity> c = Robolectric.buildActivity(ObjListActivity.class, intent).setup();
		((EditText) c.get().findViewById(R.id.et_filter)).setText(filter);
		return c;
	}

	/**
	 * The browsed index, as ObjectActivity saves it for a configuration change.
	 */
	static int index(ObjectActivity activity) {
		Bundle state = new Bundle();
		activity.onSaveInstanceState(state);
		return state.getInt("curr_index");
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((ContentObject) list.getItemAtPosition(i)).getName());
		}
		return names;
	}
}
