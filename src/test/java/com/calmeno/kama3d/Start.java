/*
 * Starts the app the way the launcher would and asserts nothing, so it fails only if start-up, the
 * grid lookup or the image write throws.
 */
package com.calmeno.kama3d;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Android's way in under Robolectric. The Application comes from the manifest, the
 * launcher activity from its intent filter; the menu's labels are printed and the screen is
 * drawn into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		CustomApp app = CustomApp.getApp();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class is whatever the manifest's launcher intent names, loaded and checked
		// as an Activity subclass.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();

		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		System.out.println(app.getString(R.string.app_name) + " (" + app.getClass().getSimpleName() + ", " + main.getSimpleName() + ")");
		for (int i = 0; i < grid.getCount(); i++) {
			System.out.println("  " + ((TextView) grid.getAdapter().getView(i, null, grid)).getText());
		}

		View root = activity.getWindow().getDecorView();
		// The decor view has a size because setup() laid it out, and the class's NATIVE graphics
		// mode lets draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the stream throws if the target
		// directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/start.png");
	}
}
