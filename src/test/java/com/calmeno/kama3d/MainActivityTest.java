/*
 * Robolectric tests of the launcher menu and of where its entries lead. Each test starts from a
 * catalogue rebuilt by TestApp.restart and a MainActivity driven through its whole start-up.
 * click() fires a grid item click and returns the intent that the click recorded. Some tests then
 * build the target activity from that intent, so the extras the menu put in are what the target
 * actually reads. A last test checks the bounds of CustomApp.randInt.
 */
package com.calmeno.kama3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;
	private GridView grid;

	@Before
	public void setUp() throws Exception {
		TestApp.restart();
		// setup() runs create, start and resume, so the grid is laid out before any test reads its
		// columns or padding.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		grid = (GridView) main.findViewById(R.id.gridview);
	}

	private Intent click(int position) {
		// The id passed is the one the adapter reports for that position, so a listener that reads
		// the id sees what a real tap would give it; the returned intent is null if the click
		// started nothing.
		grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
		return shadowOf(main).getNextStartedActivity();
	}

	// The manifest's Application and launcher; six entries, icon above label, columns centred.
	@Test
	public void startShowsTheMenuCentred() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApp);
		Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		String[] labels = new String[grid.getCount()];
		for (int i = 0; i < labels.length; i++) {
			// A null convertView makes the adapter inflate a fresh cell; compound drawable index 1
			// is the top one, hence icon above label.
			TextView tv = (TextView) grid.getAdapter().getView(i, null, grid);
			labels[i] = tv.getText().toString();
			assertNotNull(tv.getCompoundDrawables()[1]);
		}
		assertEquals(Arrays.asList("All", "Favourites", "Random", "To do", "Tried", "Untried"), Arrays.asList(labels));

		// 320 px at density 1: (320 + 8) / 118 gives 2 columns, 228 px wide, 46 px each side.
		assertEquals(2, grid.getNumColumns());
		assertEquals(46, grid.getPaddingLeft());
		assertEquals(46, grid.getPaddingRight());
	}

	@Test
	@Config(qualifiers = "w1200dp")
	public void wideScreenUsesNoMoreColumnsThanEntries() {
		assertEquals(6, grid.getNumColumns());
		// 1200 dp would fit (1200 + 8) / 118 = 10 columns, capped at the 6 entries; 6 cells of 110
		// plus 5 gaps of 8 take 700, so (1200 - 700) / 2 = 250 each side.
		assertEquals((1200 - 6 * 110 - 5 * 8) / 2, grid.getPaddingLeft());
	}

	// Each category entry opens the list with its flag, titled for it.
	@Test
	public void categoriesOpenTheirLists() {
		// Each row holds a grid position, the list flag it must send and the title resource the
		// list must show; position 2, Random, goes to the object view instead.
		int[][] entries = {
			{0, ObjListActivity.LIST_FLAG_ALL, R.string.men_all},
			{1, ObjListActivity.LIST_FLAG_FAVS, R.string.men_fav},
			{3, ObjListActivity.LIST_FLAG_TODO, R.string.men_tdo},
			{4, ObjListActivity.LIST_FLAG_TRIED, R.string.men_trd},
			{5, ObjListActivity.LIST_FLAG_UNTRIED, R.string.men_utr}};
		for (int[] e : entries) {
			Intent intent = click(e[0]);
			assertEquals(ObjListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(e[1], intent.getIntExtra(ObjListActivity.LIST_FLAGS, -1));
			ObjListActivity list = Robolectric.buildActivity(ObjListActivity.class, intent).setup().get();
			assertEquals(main.getString(e[2]), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		}
	}

	// Random opens the object view on the whole catalogue at an index within it.
	@Test
	public void randomOpensTheObjectViewOnTheWholeCatalogue() {
		Intent intent = click(2);
		assertEquals(ObjectActivity.class.getName(), intent.getComponent().getClassName());
		// A null id array is what marks the whole catalogue rather than a chosen subset.
		assertEquals(null, intent.getIntArrayExtra(ObjectActivity.LIST_IDS));
		int index = intent.getIntExtra(ObjectActivity.SELECTED_OBJECT_INDEX, -1);
		assertTrue(index >= 0 && index < ContentData.getInstance().getObjects().size());
		ObjectActivity view = Robolectric.buildActivity(ObjectActivity.class, intent).setup().get();
		// The opened view must land on exactly the index the intent carried.
		assertEquals(index, TestApp.index(view));
	}

	@Test
	public void randIntReachesItsBoundAndNoFurther() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 300; i++) {
			// Over 300 draws a missing value is vanishingly unlikely, and the set must equal {0,
			// 1, 2} exactly, so both reaching 2 and never reaching 3 are checked.
			seen.add(CustomApp.randInt(2));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2)), seen);
	}
}
