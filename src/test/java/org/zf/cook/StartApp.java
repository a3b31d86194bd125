/*
 * Runs the app from its launcher entry under Robolectric against an ApiServer on a free loopback
 * port. It prints the visible texts of the first screen's dialog, then of the screen that agreeing
 * in that dialog starts, so the steps depend on this order.
 */
package org.zf.cook;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the stand-in APIs on this machine, then the app as Android launches it,
 * printing each screen's texts. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        // Port 0 let the system pick the port, so it is read back here.
        System.setProperty("okgo.redirect", "http://127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent; setup() runs create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        print(splash.getClass().getSimpleName() + " + dialog", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.tv_agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The start may be posted, so the main looper is drained up to 50 times; if none comes,
        // next stays null and building it below throws.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // About a second for background replies to reach the views.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        print(main.getClass().getSimpleName(), main.getWindow().getDecorView());
        server.stop();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Hidden views are skipped with their children; the walk is depth first, so texts print in
        // layout order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
