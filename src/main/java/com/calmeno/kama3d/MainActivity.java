/*
 * Shows the start menu as a grid of six icon buttons and routes each tap by the button's label
 * string id. The random button opens ObjectActivity at a random catalogue index. Every other
 * button opens ObjListActivity with one category flag. The column count and side padding are
 * computed once in onCreate from the screen width so the columns sit centred.
 */
package com.calmeno.kama3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

public class MainActivity extends Activity {
	GridView gridview;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        
        gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this));
        
        // This must run after setAdapter, because it caps the column count at the adapter's item
        // count.
        centerGridView();
        
        gridview.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            	// Item ids are the label string resources from mThumbIds, so a tap is identified
            	// by its label, not by its grid position.
            	if((int)id == R.string.men_rnd) {
            		Intent intent = new Intent(MainActivity.this, ObjectActivity.class);
            		// The argument is the largest valid index, size minus one. No id list is sent,
            		// so ObjectActivity falls back to the whole catalogue.
            		intent.putExtra(ObjectActivity.SELECTED_OBJECT_INDEX, CustomApp.randInt(ContentData.getInstance().getObjects().size() - 1));
            		startActivity(intent);
            	} else 
            	{
            		// An unknown id falls back to listing everything.
            		int flag = ObjListActivity.LIST_FLAG_ALL;
            		switch ((int)id) {
            		case R.string.men_all:
            			flag = ObjListActivity.LIST_FLAG_ALL;
            			break;
            		case R.string.men_fav:
            			flag = ObjListActivity.LIST_FLAG_FAVS;
            			break;
            		case R.string.men_tdo:
            			flag = ObjListActivity.LIST_FLAG_TODO;
            			break;
            		case R.string.men_trd:
            			flag = ObjListActivity.LIST_FLAG_TRIED;
            			break;
            		case R.string.men_utr:
            			flag = ObjListActivity.LIST_FLAG_UNTRIED;
            			break;
            		default:
            			break;
            		}
            		Intent intent = new Intent(MainActivity.this, ObjListActivity.class);
            		intent.putExtra(ObjListActivity.LIST_FLAGS, flag);
            		startActivity(intent);
            	}
            }
        });
    }
    
    /***
     * helper function which centers the columns in GridView.
     * called in onCreate() method
     */
    private void centerGridView() {
    	DisplayMetrics metrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);

    	// A 110-unit cell and an 8-unit gap are scaled by scaledDensity and floored to whole
    	// pixels; at scaledDensity 2 they become 220 px and 16 px.
    	int size_px = (int) FloatMath.floor(110 * metrics.scaledDensity);
    	int spacing_px = (int) FloatMath.floor(8 * metrics.scaledDensity); 


    	Rect p = new Rect();
    	gridview.getSelector().getPadding(p);
    	int selector_padding = p.left+p.right;

    	// n cells need n*size + (n-1)*spacing, so n = (width - selector padding + spacing) / (size
    	// + spacing) in integer division. For example, 720 px wide with no selector padding gives
    	// (720 + 16) / 236 = 3 columns.
    	int num_columns = (int)Math.floor((metrics.widthPixels - selector_padding + spacing_px) / (size_px + spacing_px));
    	
    	// Never use more columns than there are items in the adapter

    	if(num_columns > gridview.getCount()) num_columns = gridview.getCount();
    	int content_width = size_px*num_columns + spacing_px*(num_columns-1) + selector_padding;
    	// The leftover width is split evenly between the sides. In the example, 3*220 + 2*16 = 692
    	// px are used, 28 px are left, and each side gets 14 px.
    	int padding = (metrics.widthPixels - content_width) / 2;

    	gridview.setNumColumns(num_columns);
    	gridview.setPadding(padding, gridview.getPaddingTop(), padding, gridview.getPaddingBottom());
    }
    
    
    /**
     * Backs the grid with the fixed mThumbIds table. getItem returns null, so the click listener
     * relies only on getItemId, which returns the label string id.
     */
    private class ImageAdapter extends BaseAdapter {
        private Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return mThumbIds.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return mThumbIds[position][1];
        }

        // create a new TextView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textview;
            if (convertView == null) {  // if it's not recycled, initialize some attributes
            	textview = new TextView(mContext);
            	textview.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            	textview.setTextColor(Color.WHITE);
            	textview.setTextSize(18);
            	textview.setShadowLayer(8, 0, 0, Color.BLACK);
            } else {
            	textview = (TextView) convertView;
            }
            textview.setText(mThumbIds[position][1]);
            // The icon goes in the top compound-drawable slot at its intrinsic size, so it sits
            // above the label.
            textview.setCompoundDrawablesWithIntrinsicBounds(0, mThumbIds[position][0], 0, 0);
            return textview;
        }

        /**
         * Each row is {icon drawable, label string}. The label is also the item id that the click
         * listener switches on, so every label must be distinct.
         */
        private Integer[][] mThumbIds =
        	{
	        	{R.drawable.mbtn_all, R.string.men_all},
	        	{R.drawable.mbtn_fav, R.string.men_fav},
	        	{R.drawable.mbtn_rnd, R.string.men_rnd},
	        	{R.drawable.mbtn_tdo, R.string.men_tdo},
	        	{R.drawable.mbtn_trd, R.string.men_trd},
	        	{R.drawable.mbtn_utr, R.string.men_utr}
	        };    
        
    }
}
