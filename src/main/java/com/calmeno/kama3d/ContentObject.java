package com.calmeno.kama3d;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

public class ContentObject {
	public static final String PREFS_NAME = "std";
	/**
	 * The id is appended to these prefixes as text, so object 7's tried mark is stored under
	 * KEY_TRIED + 7, which is trd7.
	 */
	public static final String KEY_TRIED = "trd";
	public static final String KEY_TODO = "tdo";
	public static final String KEY_FAV = "fav";
	public static final String KEY_RATING = "rtng";

	private int id;
	private String name = "";
	private String description = "";
	private boolean tried;
	private boolean todo;
	private int rating;
	private boolean fav;

	private Drawable thumbnail;

	public ContentObject(int _id) {
		id = _id;
		
		SharedPreferences prefs = CustomApp.getPrefs();
		tried = prefs.getBoolean(KEY_TRIED + id, false);
		todo = prefs.getBoolean(KEY_TODO + id, false);
		fav = prefs.getBoolean(KEY_FAV + id, false);
		rating = prefs.getInt(KEY_RATING + id, 0);
	}

	public int getId() {
		return id;
	}

	/**
	 * Saved marks do not follow a changed id. Later setters write under the new id's keys, while
	 * the fields still hold the values loaded for the old id.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isTried() {
		return tried;
	}

	public void setTried(boolean tried) {
		this.tried = tried;

		SharedPreferences prefs = CustomApp.getPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_TRIED + id, this.tried);
		// commit writes synchronously on the calling thread before returning, and the other three
		// setters do the same.
		editor.commit();
	}

	public boolean isTodo() {
		return todo;
	}

	public void setTodo(boolean todo) {
		this.todo = todo;

		SharedPreferences prefs = CustomApp.getPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_TODO + id, this.todo);
		editor.commit();
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;

		SharedPreferences prefs = CustomApp.getPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_RATING + id, this.rating);
		editor.commit();
	}

	public boolean isFav() {
		return fav;
	}

	public void setFav(boolean fav) {
		this.fav = fav;

		SharedPreferences prefs = CustomApp.getPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_FAV + id, this.fav);
		editor.commit();
	}

	public Drawable getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Drawable thumbnail) {
		this.thumbnail = thumbnail;
	}
}
