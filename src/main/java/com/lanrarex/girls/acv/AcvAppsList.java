/*
 * Shows a grid of apps that starts empty and fills once apps.json has been fetched on a background
 * thread. The thread keeps the raw text in appsJson. On success it hands the adapter to
 * myViewUpdateHandler, and on failure it asks that handler for a toast. updateViewAfterSyncTags
 * turns appsJson into the apps array that the adapter reads.
 */
package com.lanrarex.girls.acv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrarex.girls.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The apps that the server's apps.json names; a click opens the app's market page.
 */
public class AcvAppsList extends AcvBase {
	/**
	 * Starts as an empty array, so the grid has no cells until the parsed list replaces it.
	 */
	JSONArray apps = new JSONArray();
	String appsJson;
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fullScreen();
		setContentView(R.layout.acv_main);
		adapter = new BaseAdapter() {
			public int getCount() {
				return apps.length();
			}

			public Object getItem(int position) {
				return apps.optJSONObject(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View cell = convertView != null ? convertView : getLayoutInflater().inflate(
						R.layout.grid_item, parent, false);
				JSONObject app = apps.optJSONObject(position);
				// Icons are loaded with null display options, unlike the wallpaper thumbnails.
				connectRAppIcon(AcvAppsList.this, ImageLoader.getInstance(),
						app.optString("icon"), (ImageView) cell.findViewById(R.id.thumb), null);
				((TextView) cell.findViewById(R.id.title)).setText(app.optString("name"));
				return cell;
			}
		};
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// optString gives an empty string for a missing pkg, and any failure to start the
				// market page, such as no app able to handle it, is only printed.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ apps.optJSONObject(position).optString("pkg"))));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		new Thread() {
			public void run() {
				appsJson = connectAppsJson(AcvAppsList.this, "apps.json");
				if (appsJson == null) {
					myViewUpdateHandler.makeTostMessage("Sorry, the apps list could not be loaded.");
				} else {
					myViewUpdateHandler.updateMyAdapter(adapter);
				}
			}
		}.start();
	}

	@Override
	public void updateViewAfterSyncTags() {
		try {
			// On a parse failure apps keeps its previous value, so the grid keeps what it showed.
			apps = new JSONObject(appsJson).getJSONArray("apps");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
