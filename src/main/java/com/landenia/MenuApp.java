/*
 * Builds the options menu shared by the app's screens and handles its items by the numeric ids it
 * assigns. MenuCreate adds nine items with ids 1 to 8 and 10. MenuSelectedItem switches on the
 * same ids to quit, delete all points through DBConnector, open store, share or browser intents,
 * or open MenuActivity, and returns false for any other id. QuitApplication raises the quit flag
 * that MenuActivity.onResume checks, stops GpsService and finishes the calling activity.
 */
package com.landenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

public class MenuApp {

	/**
	 * Resources of the last context passed in, refreshed on every call.
	 */
	static Resources res;

	/**
	 * The ids given here must match the cases in MenuSelectedItem; the quit and follow items get
	 * no icon.
	 */
	public static Menu MenuCreate(Menu menu, Context context) {
		res = context.getResources();

		menu.add(Menu.NONE, 3, Menu.NONE, res.getString(R.string.mark_app))
		.setIcon(android.R.drawable.btn_star_big_off);
		menu.add(Menu.NONE, 4, Menu.NONE, res.getString(R.string.sharefriend))
				.setIcon(android.R.drawable.ic_menu_share);
		menu.add(Menu.NONE, 5, Menu.NONE, res.getString(R.string.instration))
				.setIcon(android.R.drawable.ic_menu_info_details);
		menu.add(Menu.NONE, 8, Menu.NONE, res.getString(R.string.update))
				.setIcon(android.R.drawable.ic_menu_upload);
		menu.add(Menu.NONE, 7, Menu.NONE, res.getString(R.string.otherApplications))
				.setIcon(android.R.drawable.ic_menu_myplaces);
		menu.add(Menu.NONE, 1, Menu.NONE, res.getString(R.string.quit));
		menu.add(Menu.NONE, 2, Menu.NONE, res.getString(R.string.delite_all_points))
				.setIcon(android.R.drawable.ic_menu_delete);
		menu.add(Menu.NONE, 6, Menu.NONE, res.getString(R.string.settings))
				.setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(Menu.NONE, 10, Menu.NONE, res.getString(R.string.twitterfollow));
		return menu;
	}

	/**
	 * Each step has its own try, so a failure in one does not stop the others; the final cast
	 * fails for a context that is not an Activity, and that failure is only logged.
	 */
	public static void QuitApplication(Context context) {
		try {
			new AppSettings(context).setStatusApplicationQuit(true);
		} catch (Exception e) {
			Log.d("error", "2");
		}

		try {
			// If the static GpsService.mNotifyMgr is unset, the resulting exception is caught and
			// logged.
			GpsService.mNotifyMgr.cancelAll();
		} catch (Exception e) {
			Log.d("error", "3");
		}
		try {
			context.stopService(new Intent(context, GpsService.class));
		} catch (Exception e) {
			Log.d("error", "4");
		}
		try {
			((Activity) context).finish();
		} catch (Exception e) {
			Log.d("error", "5");
		}
	}

	public static boolean MenuSelectedItem(MenuItem item, Context context) {
		res = context.getResources();
		DBConnector db = null;
		switch (item.getItemId()) {
		case 1:
			QuitApplication(context);
			break;
		case 2:
			db = new DBConnector(context);
			db.deleteAll();
			break;
		case 3:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.landenia"));
			context.startActivity(i);
			break;
		case 4:
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					res.getString(R.string.share_title));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					res.getString(R.string.share_txt));
			// FLAG_ACTIVITY_NEW_TASK lets the send intent start even when context is not an
			// Activity.
			context.startActivity(emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			break;
		case 5:
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(res.getString(R.string.instration_link)));
			context.startActivity(browserIntent);
			break;
		case 6:
			Intent intent = new Intent(context, MenuActivity.class);
			context.startActivity(intent);
			break;
		case 7:
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:Example+Apps"));
			// NO_HISTORY keeps the store page out of the back stack once the user leaves it.
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|
		               Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			context.startActivity(marketIntent);
			break;
		case 8:
			Intent upgrade = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.landenia"));
			upgrade.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|
		               Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			context.startActivity(upgrade);
			break;
		case 10:
			Intent browserIntentTwitterFollow = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(res.getString(R.string.twitterLink)));
			context.startActivity(browserIntentTwitterFollow);
			Log.d("num","case 10");
			break;
		// Unknown ids return false, so the caller can leave them to the default handling.
		default:
			return false;
		}
		return true;
	}
}
