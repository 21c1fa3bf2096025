/*
 * Shows the favorite rows in the shared grid; the count in the header comes from the
 * favoriteCounts extra, or 0 if it is absent, not from the size of the list.
 */
package com.lanrarex.girls.acv;

import android.os.Bundle;

import com.lanrarex.girls.MyDatabase;
import com.lanrarex.girls.R;

/**
 * The wallpapers marked favorite.
 */
public class AcvFavorite extends AcvBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fullScreen();
		setContentView(R.layout.acv_main);
		int favoriteCounts = getIntent().getIntExtra("favoriteCounts", 0);
		WPSAdapter.show(this, new MyDatabase(this).getFavorites(), favoriteCounts
				+ " favorites");
	}
}
