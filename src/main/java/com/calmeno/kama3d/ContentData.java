/*
 * Loads the catalogue once, when the class is initialised, from a typed array resource into a list
 * of ContentObject. getInstance then hands the same list to every caller.
 */
package com.calmeno.kama3d;

import android.content.res.TypedArray;

import java.util.ArrayList;

public class ContentData {
	private static ContentData instance = new ContentData();
	private ArrayList<ContentObject> objects = null;

	private ContentData() {
		objects = new ArrayList<ContentObject>();

		TypedArray cd = CustomApp.getApp().getResources()
				.obtainTypedArray(R.array.content_data);

		// Each record spans five entries: id, name, description, an entry at offset 3 that is not
		// read here, and thumbnail.
		for (int i = 0; i < cd.length(); i += 5) {
			ContentObject o = new ContentObject(cd.getInt(i, 0));
			o.setName(cd.getString(i + 1));
			o.setDescription(cd.getString(i + 2));
			o.setThumbnail(cd.getDrawable(i + 4));

			objects.add(o);
		}
		cd.recycle();
	}

	public ArrayList<ContentObject> getObjects() {
		return objects;
	}

	public static ContentData getInstance() {
		return instance;
	}
}
