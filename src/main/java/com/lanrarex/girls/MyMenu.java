/*
 * Builds a popup whose content is a grid with as many columns as there are icons, so every icon
 * sits in one row. The adapter reads mSelected on each redraw. SetBodySelect changes that value
 * and asks the grid to redraw, which moves the highlight.
 */
package com.lanrarex.girls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * The popup menu: one row of cells, one per icon. A click on a cell calls the listener with its
 * index.
 */
public class MyMenu extends PopupWindow {
	static final int SELECTED_COLOR = 0xFFFFA000;

	GridView mBody;
	int[] mIcons;
	int mSelected = -1;

	public MyMenu(Context context, int[] icons, AdapterView.OnItemClickListener listener) {
		super(context);
		mIcons = icons;
		mBody = new GridView(context);
		mBody.setNumColumns(icons.length);
		mBody.setBackgroundColor(Color.DKGRAY);
		mBody.setAdapter(new BaseAdapter() {
			public int getCount() {
				return mIcons.length;
			}

			public Object getItem(int position) {
				return mIcons[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A new cell is built on every call, and convertView is not reused.
				ImageView cell = new ImageView(parent.getContext());
				cell.setImageResource(mIcons[position]);
				cell.setPadding(8, 8, 8, 8);
				// Only the cell whose position equals mSelected gets the highlight; -1 matches no
				// position, so initMenuStatus clears it.
				cell.setBackgroundColor(position == mSelected ? SELECTED_COLOR
						: Color.TRANSPARENT);
				return cell;
			}
		});
		mBody.setOnItemClickListener(listener);
		setContentView(mBody);
		// The popup spans the full width and is only as tall as its row of cells.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
	}

	public void SetBodySelect(int index) {
		mSelected = index;
		((BaseAdapter) mBody.getAdapter()).notifyDataSetChanged();
	}

	public void initMenuStatus() {
		SetBodySelect(-1);
	}
}
