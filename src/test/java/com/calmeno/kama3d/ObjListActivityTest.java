/*
 * Robolectric tests of the category list. setUp stores flags and a rating for two objects, then
 * rebuilds the catalogue so it reads them. Tests open the list through TestApp.openList with a
 * flag and filter text, then read its rows back as names or as inflated row views. In the All list
 * the catalogue order is Cube, Sphere, Cone, Torus, Pyramid, which the row positions below rely
 * on.
 */
package com.calmeno.kama3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjListActivityTest {

	@Before
	public void setUp() throws Exception {
		// Sphere (2) is a favourite rated 3 and tried, Torus (4) is to do.
		CustomApp.getPrefs().edit().putBoolean("fav2", true).putInt("rtng2", 3).putBoolean("trd2", true)
				.putBoolean("tdo4", true).commit();
		TestApp.restart();
	}

	private static List<String> shown(int flag, String filter) {
		return TestApp.names(TestApp.openList(flag, filter).get().getListView());
	}

	private static int image(View row, int id) {
		// Returns the resource the drawable was loaded from, so rows are checked against drawable
		// ids.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	// A row shows thumbnail, name, the flags on or off and the rating as lit stars.
	@Test
	public void rowsShowTheirObject() {
		ListView list = TestApp.openList(ObjListActivity.LIST_FLAG_ALL, "").get().getListView();
		// Position 1 is Sphere and position 3 is Torus; in each icon pair, suffix 2 means on or
		// lit and suffix 1 means off.
		View sphere = list.getAdapter().getView(1, null, list);
		assertEquals("Sphere", ((TextView) sphere.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(R.drawable.tn2, image(sphere, R.id.iv_thumb));
		assertEquals(R.drawable.fav2, image(sphere, R.id.iv_fav));
		assertEquals(R.drawable.todo1, image(sphere, R.id.iv_todo));
		assertEquals(R.drawable.tried2, image(sphere, R.id.iv_tried));
		int[] stars = {R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5};
		// A rating of 3 lights the first three stars and leaves the last two dark.
		int[] lit = {R.drawable.star2, R.drawable.star2, R.drawable.star2, R.drawable.star1, R.drawable.star1};
		for (int i = 0; i < 5; i++) {
			assertEquals(lit[i], image(sphere, stars[i]));
		}
		View torus = list.getAdapter().getView(3, null, list);
		assertEquals(R.drawable.fav1, image(torus, R.id.iv_fav));
		assertEquals(R.drawable.todo2, image(torus, R.id.iv_todo));
		assertEquals(R.drawable.tried1, image(torus, R.id.iv_tried));
		assertEquals(R.drawable.star1, image(torus, R.id.iv_star1));
	}

	@Test
	public void eachFlagPicksItsObjects() {
		assertEquals(Arrays.asList("Cube", "Sphere", "Cone", "Torus", "Pyramid"), shown(ObjListActivity.LIST_FLAG_ALL, ""));
		assertEquals(Arrays.asList("Sphere"), shown(ObjListActivity.LIST_FLAG_FAVS, ""));
		assertEquals(Arrays.asList("Torus"), shown(ObjListActivity.LIST_FLAG_TODO, ""));
		assertEquals(Arrays.asList("Sphere"), shown(ObjListActivity.LIST_FLAG_TRIED, ""));
		// Untried is every object not marked tried, so only Sphere is left out.
		assertEquals(Arrays.asList("Cube", "Cone", "Torus", "Pyramid"), shown(ObjListActivity.LIST_FLAG_UNTRIED, ""));
	}

	// The filter keeps rows whose name and description hold the text, in any case.
	@Test
	public void filterNarrowsTheRows() {
		// Upper-case "ROUND" still matches, as the filter ignores case.
		ObjListActivity activity = TestApp.openList(ObjListActivity.LIST_FLAG_ALL, "ROUND").get();
		assertEquals(Arrays.asList("Sphere", "Cone", "Torus"), TestApp.names(activity.getListView()));
		// The empty view stays hidden while any row is shown.
		assertEquals(View.GONE, activity.getListView().getEmptyView().getVisibility());
	}

	@Test
	public void filterMatchesAcrossNameAndDescriptionWithinTheCategory() {
		assertEquals(Arrays.asList("Cube"), shown(ObjListActivity.LIST_FLAG_ALL, "cube six"));
		// Sphere would match "round" but drops out because it is tried, so category and filter
		// both apply.
		assertEquals(Arrays.asList("Cone", "Torus"), shown(ObjListActivity.LIST_FLAG_UNTRIED, "round"));
	}

	@Test
	public void emptyFilterKeepsAllAndNoMatchShowsNoResults() {
		ObjListActivity activity = TestApp.openList(ObjListActivity.LIST_FLAG_ALL, "zz").get();
		ListView list = activity.getListView();
		assertEquals(0, list.getCount());
		TextView empty = (TextView) list.getEmptyView();
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(activity.getString(R.string.no_results), empty.getText().toString());

		// Clearing the filter brings back all 5 objects of the All list.
		activity.et_filter.setText("");
		assertEquals(5, list.getCount());
	}
}
