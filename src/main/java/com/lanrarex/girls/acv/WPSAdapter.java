/*
 * Adapts a WPS list to the screen's grid and also serves as the grid's click listener. show wires
 * a new adapter into the activity's grid, so the activity must already have set a layout that
 * holds R.id.grid, and R.id.header when a header is given. A click marks the row favorite locally
 * and then reports it through the activity.
 */
package com.lanrarex.girls.acv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrarex.girls.MyDatabase;
import com.lanrarex.girls.R;
import com.lanrarex.girls.WPS;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The wallpaper grid: a thumbnail and a title a cell. A click marks the wallpaper a favorite.
 */
public class WPSAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * One options object serves every cell and caches thumbnails both in memory and on disk.
	 */
	static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	AcvBase mActivity;
	ArrayList<WPS> mList;

	/**
	 * Fills the screen layout's grid with the rows, under a header line when one is given.
	 */
	public static WPSAdapter show(AcvBase aActivity, ArrayList<WPS> aList, String aHeader) {
		if (aHeader != null) {
			TextView header = (TextView) aActivity.findViewById(R.id.header);
			header.setText(aHeader);
			header.setVisibility(View.VISIBLE);
		}
		WPSAdapter adapter = new WPSAdapter();
		adapter.mActivity = aActivity;
		// mList is read on every call, so replacing it changes what the grid shows on its next
		// redraw.
		adapter.mList = aList;
		GridView grid = (GridView) aActivity.findViewById(R.id.grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(adapter);
		return adapter;
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		// Returns the row's _id, so the click listener's id argument is the database id, not the
		// position.
		return mList.get(position)._id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView : mActivity.getLayoutInflater()
				.inflate(R.layout.grid_item, parent, false);
		WPS wps = mList.get(position);
		ImageView thumb = (ImageView) cell.findViewById(R.id.thumb);
		// Every cell, reused ones included, gets the thumbnail size held in AcvBase.
		thumb.setLayoutParams(new LinearLayout.LayoutParams(AcvBase.thumbWidth,
				AcvBase.thumbHeight));
		mActivity.connectRThumbIMG(mActivity, ImageLoader.getInstance(), wps.filename, thumb,
				OPTIONS);
		((TextView) cell.findViewById(R.id.title)).setText(wps.title);
		return cell;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WPS wps = mList.get(position);
		// Each click writes the local mark and reports to the server again, even for a row that is
		// already marked.
		new MyDatabase(mActivity).setFavorite(wps.filename);
		mActivity.setRemoteFavoriteTask(wps.filename);
		Toast.makeText(mActivity, wps.title + " is now a favorite.", Toast.LENGTH_SHORT).show();
	}
}
