/*
 * Opens the main grid with every stored row, then starts the ads and the two server syncs.
 * updateViewAfterSyncTags swaps a fresh read of all rows into the adapter, and destroying the
 * screen removes the ads first.
 */
package com.lanrarex.girls.acv;

import android.os.Bundle;
import android.view.KeyEvent;

import com.lanrarex.girls.MyDatabase;
import com.lanrarex.girls.R;

/**
 * The launcher: the grid of all wallpapers, the ads and the syncs with the server.
 */
public class AcvMain extends AcvBase {
	WPSAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fullScreen();
		setContentView(R.layout.acv_main);
		initApplicationData(this);
		// A null header keeps the header line hidden.
		adapter = WPSAdapter.show(this, new MyDatabase(this).getAllWps(), null);
		initAllAds();
		syncRemoteDBTask();
		syncTagsTask(0, adapter);
	}

	@Override
	public void updateViewAfterSyncTags() {
		adapter.mList = new MyDatabase(this).getAllWps();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and brings up the exit dialog instead of closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			myViewUpdateHandler.showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		removeAllAds();
		super.onDestroy();
	}
}
