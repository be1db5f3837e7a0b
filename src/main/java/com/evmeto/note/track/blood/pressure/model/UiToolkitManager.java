/*
 * Static helpers that activities call for small UI jobs: coloring the system bars, hiding a view,
 * showing a one-button dialog and switching screens. Each helper acts only on the Activity passed
 * in and keeps no state.
 */
package com.evmeto.note.track.blood.pressure.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evmeto.note.track.blood.pressure.HomeActivity;

public class UiToolkitManager {
    public static void setStatusBarAndNavigationBarColor(Activity activity, int statusBarColorRes, int navigationBarColorRes) {
        // Both arguments are color resource ids, resolved here with getColor; an already resolved
        // color int would fail the resource lookup.
        activity.getWindow().setStatusBarColor(activity.getColor(statusBarColorRes));
        activity.getWindow().setNavigationBarColor(activity.getColor(navigationBarColorRes));
    }

    public static void excludeNoResultBanner(Activity activity, int viewId) {
        // findViewById returns null when the id is not in the current layout, and this line then
        // throws NullPointerException.
        activity.findViewById(viewId).setVisibility(View.GONE);
    }

    public static void showAlertDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static class ActivityManager {
        //opens the given screen and closes the current one.
        public static void navigateToActivity(Activity activity, Class<? extends Activity> activityClass) {
            activity.startActivity(new Intent(activity, activityClass));
            activity.finish();
        }

        public static Class<? extends Activity> getHomeActivity() {
            return HomeActivity.class;
        }
    }
}
