/*
 * Starts one activity of the app under Robolectric and prints its title and the visible text of
 * its window, then of a dialog if one is showing. The screen name and intent extras come from
 * system properties. The activity is found in the manifest, built with those extras and run
 * through setup. The main looper is then drained so that posted work has run before printing.
 * Without a screen name it takes the first activity that answers the launcher intent.
 */
package com.jallanex.game.savingeggvoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts one screen under Robolectric, the app's host here, and prints what it shows. Kept out of
 * the default test run; see README.md:
 * mvn -q test -Dtest=Launcher -Dscreen=ChooseKind -Dextras=DROP_TYPE=0
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // An empty screen name means the launcher activity is picked.
        String screen = System.getProperty("screen", "");
        String className = null;
        // The manifest's activities in their order; without a screen name, its first launcher.
        for (ActivityInfo info : pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(context, info.name);
            // The className == null test keeps the first match. With a screen name, the class name
            // must end in a dot followed by that name, so ChooseKind does not match a class such
            // as MyChooseKind.
            if (className == null && (screen.isEmpty() ? !pm.queryIntentActivities(launcher, 0).isEmpty()
                    : info.name.endsWith("." + screen))) {
                className = info.name;
            }
        }
        if (className == null) {
            throw new IllegalArgumentException("No activity named " + screen);
        }
        Intent intent = new Intent();
        // Extras are comma-separated name=value pairs with integer values, as in DROP_TYPE=0. An
        // empty property splits into one empty string, which the isEmpty check skips. A pair
        // without = throws on pair[1], and a value that is not a number throws in parseInt.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (!extra.isEmpty()) {
                String[] pair = extra.split("=");
                intent.putExtra(pair[0].trim(), Integer.parseInt(pair[1].trim()));
            }
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(className).asSubclass(Activity.class), intent).setup().get();
        // Runs the work posted to the main thread during setup, so views and dialogs made by
        // posted tasks are in place before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + className.substring(className.lastIndexOf('.') + 1));
        System.out.println("title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
        activity.finish();
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all its
     * children. Only TextViews with non-empty text are printed, which includes buttons since they
     * extend TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
