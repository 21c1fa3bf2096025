/*
 * Drives the app for about three seconds of main-looper turns, then reads its state straight off
 * the views. It prints the adapter's item count against the rows actually laid out, and the ad
 * slot's size and topmost child. It then renders the decor view into a PNG.
 */
package com.lanrarex.girls.acv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrarex.girls.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, not a test: runs AcvMain in its host, Robolectric, against the server at
 * server_url, prints what the screen holds and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		AcvMain main = AcvMainTest.startSynced();
		// Thirty rounds of idle plus a 100 ms sleep give background loads about 3 s to post their
		// results, since idle alone runs only what is already queued and never waits for other
		// threads.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		GridView grid = (GridView) main.findViewById(R.id.grid);
		System.out.println("Wallpapers in the grid: " + grid.getAdapter().getCount());
		// getChildCount counts only the rows laid out on screen, so it can be smaller than the
		// adapter count printed above.
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("  shown: "
					+ ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText());
		}
		// The last child is drawn on top, so its id names the view in front; getResourceEntryName
		// throws if that child has no id resource.
		View front = main.adLayout.getChildAt(main.adLayout.getChildCount() - 1);
		System.out.println("Ad slot: " + main.adLayout.getWidth() + "x"
				+ main.adLayout.getHeight() + " px, in front: "
				+ main.getResources().getResourceEntryName(front.getId()));
		View root = main.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The path is relative to the working directory, so the target folder must already exist
		// or FileOutputStream throws.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screen.png");
	}
}
