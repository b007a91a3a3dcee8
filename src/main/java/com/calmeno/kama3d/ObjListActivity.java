/*
 * Lists catalogue objects, narrowed first by a category flag from the launching intent and then by
 * the text typed into a search box. On every onResume the adapter rebuilds its flag-selected set,
 * so marks changed in ObjectActivity show up on return, and then it reapplies the current search
 * text. Tapping a row sends ObjectActivity the ids of the rows currently shown, in display order,
 * plus the tapped position, so browsing there stays within this filtered list.
 */
package com.calmeno.kama3d;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObjListActivity extends ListActivity {
	public static final String LIST_FLAGS = "filter_flags";
	public static final int LIST_FLAG_ALL = 0;
	public static final int LIST_FLAG_FAVS = 1;
	public static final int LIST_FLAG_TODO = 2;
	public static final int LIST_FLAG_TRIED = 3;
	public static final int LIST_FLAG_UNTRIED = 4;
	
	private int flag;
	private TextView tv_title;
	/**
	 * Holds the last search text so that refresh can reapply it after rebuilding; it starts empty.
	 */
	private CharSequence filter_str;
	private ListViewAdapter adapter;
	EditText et_filter;
	
	private ArrayList<ContentObject> object_list;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list);
		
		// If the extra is missing, everything is listed.
		flag = getIntent().getIntExtra(LIST_FLAGS, LIST_FLAG_ALL);
		// This is the shared catalogue list itself; refresh only reads it.
		object_list = ContentData.getInstance().getObjects();
		adapter = new ListViewAdapter(this, R.layout.view_details);
		setListAdapter(adapter);
		
		getListView().setTextFilterEnabled(true); 

		tv_title = (TextView)findViewById(R.id.tv_title);

		et_filter = ((EditText)findViewById(R.id.et_filter));
		// The watcher is detached again in onDestroy.
		et_filter.addTextChangedListener(filterTextWatcher);
		filter_str = "";
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume also follows onCreate, so this call also fills the list for the first time.
		adapter.refresh();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		et_filter.removeTextChangedListener(filterTextWatcher);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Ids are taken from the list view's current, filtered rows. ObjectActivity rebuilds its
		// list in this order, so position points at the tapped object there.
		int[] ids = new int[getListView().getCount()];
		for(int i = 0; i < getListView().getCount(); i++) {
			ids[i] = ((ContentObject)getListView().getItemAtPosition(i)).getId();
		}
		
		Intent intent = new Intent(ObjListActivity.this, ObjectActivity.class);
		intent.putExtra(ObjectActivity.LIST_IDS, ids);
		intent.putExtra(ObjectActivity.SELECTED_OBJECT_INDEX, position);
		startActivity(intent);
	}

	private TextWatcher filterTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Filtering runs on the Filter's worker thread, and results reach publishResults on
			// the UI thread.
			filter_str = s;
			adapter.getFilter().filter(filter_str);
		}

	};
	
	private class ListViewAdapter extends ArrayAdapter<ContentObject> {

		private Context context;
		/**
		 * items holds the flag-selected objects that the text filter searches. The adapter itself
		 * holds only the displayed subset. The filter's worker thread copies it while refresh may
		 * rebuild it, so each change makes a new snapshot.
		 */
		private CopyOnWriteArrayList<ContentObject> items;
		
		private Filter filter;

		public ListViewAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
			
			this.context = context;
			items = new CopyOnWriteArrayList<ContentObject>();
		}

		/**
		 * Clears both the backing set and the displayed rows, sets the title, and refills items
		 * from the catalogue by flag. It then copies items into the adapter and reruns the text
		 * filter so the rows match the search box again.
		 */
		public void refresh() {
			items.clear();
			clear();
			
			switch(flag) {
			case LIST_FLAG_ALL:
				tv_title.setText(R.string.men_all);
				items.addAll(object_list);
				break;
			case LIST_FLAG_FAVS:
				tv_title.setText(R.string.men_fav);
				for(int i = 0; i < object_list.size(); i++) {
					ContentObject o = object_list.get(i);
					if(o.isFav()) {
						items.add(o);
					}
				}
				break;
			case LIST_FLAG_TODO:
				tv_title.setText(R.string.men_tdo);
				for(int i = 0; i < object_list.size(); i++) {
					ContentObject o = object_list.get(i);
					if(o.isTodo()) {
						items.add(o);
					}
				}
				break;
			case LIST_FLAG_TRIED:
				tv_title.setText(R.string.men_trd);
				for(int i = 0; i < object_list.size(); i++) {
					ContentObject o = object_list.get(i);
					if(o.isTried()) {
						items.add(o);
					}
				}
				break;
			case LIST_FLAG_UNTRIED:
				tv_title.setText(R.string.men_utr);
				for(int i = 0; i < object_list.size(); i++) {
					ContentObject o = object_list.get(i);
					if(!o.isTried()) {
						items.add(o);
					}
				}
				break;
			default:
				break;
			}

			// These unfiltered rows stay visible only until the asynchronous filter publishes its
			// result.
			for (int i = 0; i < items.size(); i++) {
				ContentObject obj = items.get(i);
				add(obj);
			}
			
			getFilter().filter(filter_str);
			notifyDataSetChanged();
		}
		
		/**
		 * Reuses convertView when given; otherwise it inflates view_details with no parent. Each
		 * widget is looked up and null-checked, so a layout that lacks one just skips it.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.view_details, null);
			}

			ContentObject o = getItem(position);

			if (o != null) {
				TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
				if (tv_name != null) {
					tv_name.setText(o.getName());
				}
				
				ImageView iv_thumb = (ImageView) v.findViewById(R.id.iv_thumb);
				if (iv_thumb != null) {
					iv_thumb.setImageDrawable(o.getThumbnail());
				}
				
				ImageView iv_fav = (ImageView) v.findViewById(R.id.iv_fav);
				if (iv_fav != null) {
					iv_fav.setImageResource(o.isFav() ? R.drawable.fav2 : R.drawable.fav1);
				}
				
				ImageView iv_todo = (ImageView) v.findViewById(R.id.iv_todo);
				if (iv_todo != null) {
					iv_todo.setImageResource(o.isTodo() ? R.drawable.todo2 : R.drawable.todo1);
				}
				
				ImageView iv_tried = (ImageView) v.findViewById(R.id.iv_tried);
				if (iv_tried != null) {
					iv_tried.setImageResource(o.isTried() ? R.drawable.tried2 : R.drawable.tried1);
				}
				
				ImageView iv_s1 = (ImageView) v.findViewById(R.id.iv_star1);
				if (iv_s1 != null) {
					// A star is lit when the rating is at least its position: rating 3 lights
					// stars 1 to 3 and leaves 4 and 5 empty, and rating 0 lights none.
					iv_s1.setImageResource(o.getRating() >= 1 ? R.drawable.star2 : R.drawable.star1);
				}
				
				ImageView iv_s2 = (ImageView) v.findViewById(R.id.iv_star2);
				if (iv_s2 != null) {
					iv_s2.setImageResource(o.getRating() >= 2 ? R.drawable.star2 : R.drawable.star1);
				}
				
				ImageView iv_s3 = (ImageView) v.findViewById(R.id.iv_star3);
				if (iv_s3 != null) {
					iv_s3.setImageResource(o.getRating() >= 3 ? R.drawable.star2 : R.drawable.star1);
				}
				
				ImageView iv_s4 = (ImageView) v.findViewById(R.id.iv_star4);
				if (iv_s4 != null) {
					iv_s4.setImageResource(o.getRating() >= 4 ? R.drawable.star2 : R.drawable.star1);
				}
				
				ImageView iv_s5 = (ImageView) v.findViewById(R.id.iv_star5);
				if (iv_s5 != null) {
					iv_s5.setImageResource(o.getRating() >= 5 ? R.drawable.star2 : R.drawable.star1);
				}
			}

			return v;
		}

		@Override
		public Filter getFilter() {
			// The filter is created on first use and reused, and it replaces ArrayAdapter's own
			// filter.
			if (filter == null) {
				filter = new CustomFilter();
			}
			return filter;
		}

		private class CustomFilter extends Filter {

			/**
			 * Copies items into an ArrayList first, giving a stable snapshot while refresh may
			 * rebuild items on the UI thread. An empty query keeps every flag-selected object.
			 */
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();

				String str = constraint.toString().toLowerCase();
				if (str == null || str.length() == 0) {
					ArrayList<ContentObject> list = new ArrayList<ContentObject>(
							items);
					results.values = list;
					results.count = list.size();
					return results;
				}

				ArrayList<ContentObject> list = new ArrayList<ContentObject>(items);
				ArrayList<ContentObject> nlist = new ArrayList<ContentObject>();

				int count = list.size();
				for (int i = 0; i < count; i++) {
					ContentObject obj = list.get(i);
					// Name and description are joined by a space, so a query can match across the
					// join. For example, name Ab and description Cd become "ab cd", which contains
					// "b c".
					String value = (obj.getName() + " " + obj.getDescription())
							.toLowerCase();
					if (value.contains(str)) {
						nlist.add(obj);
					}
				}

				results.values = nlist;
				results.count = nlist.size();

				return results;
			}

			/**
			 * Replaces only the displayed rows and leaves items alone, so clearing the search
			 * brings back the full flag-selected set.
			 */
			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				clear();
				ArrayList<ContentObject> al = (ArrayList<ContentObject>) results.values;
				for (int i = 0; i < al.size(); i++) {
					ContentObject obj = al.get(i);
					add(obj);
				}
			}
		}

	}
}
