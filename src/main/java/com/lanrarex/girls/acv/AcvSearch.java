/*
 * Runs the search again from the keywordsArray extra and shows its rows. The count in the header
 * comes from the resultCounts extra, so a header reads like 2 found for: LIGHTS, winter.
 */
package com.lanrarex.girls.acv;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrarex.girls.MyDatabase;
import com.lanrarex.girls.R;

import java.util.ArrayList;

/**
 * The wallpapers whose title or category holds one of the keywords.
 */
public class AcvSearch extends AcvBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fullScreen();
		setContentView(R.layout.acv_main);
		ArrayList<String> keywordsArray = getIntent().getStringArrayListExtra("keywordsArray");
		int resultCounts = getIntent().getIntExtra("resultCounts", 0);
		WPSAdapter.show(this, new MyDatabase(this).getSearchResult(keywordsArray), resultCounts
				+ " found for: " + TextUtils.join(", ", keywordsArray));
	}
}
