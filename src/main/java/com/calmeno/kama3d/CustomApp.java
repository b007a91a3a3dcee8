package com.calmeno.kama3d;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class CustomApp extends Application {
	private static CustomApp app;
	private static Random random = new Random();

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
	}

	public static CustomApp getApp() {
		return app;
	}

	/**
	 * The private preferences that hold every object's flags and rating.
	 */
	public static SharedPreferences getPrefs() {
		return app.getSharedPreferences(ContentObject.PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns a random int from 0 to max, both included: max is the last valid index.
	 */
	public static int randInt(int max) {
		return random.nextInt(max + 1);
	}
}
