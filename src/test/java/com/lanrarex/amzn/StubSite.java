package com.lanrarex.amzn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * Test helpers: screens started as the app starts them, run against the stub server.
 */
public class StubSite {

	/**
	 * Runs the main looper until the screen shows what a test waits for; the app's tasks fetch
	 * from the stub server on their own threads.
	 */
	public static void idleUntil(Callable<Boolean> shown) throws Exception {
		for (int i = 0; i < 300 && !shown.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets running animations, such as the drawer's, finish: they move on as the screen is drawn.
	 */
	public static void settle(Activity activity) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	/**
	 * The home screen, started as the launcher starts it, once its sections have loaded.
	 */
	public static MainActivity startHome() throws Exception {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(() -> home.mViewMoreCategories.getVisibility() == View.VISIBLE);
		return home;
	}

	/**
	 * Starts the screen that the given one asked for last.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The view count the stub site holds for a deal.
	 */
	public static int views(int dealId) throws Exception {
		InputStream in = new URL("http://www.deals.example/crazydata?json=get_recent_posts&count=100").openStream();
		String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		JSONArray posts = new JSONObject(body).getJSONArray("posts");
		for (int i = 0; i < posts.length(); i++) {
			if (posts.getJSONObject(i).getInt("id") == dealId) {
				return posts.getJSONObject(i).getJSONObject("custom_fields").getJSONArray("views").getInt(0);
			}
		}
		return -1;
	}
}
