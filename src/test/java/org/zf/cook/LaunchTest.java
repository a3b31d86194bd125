/*
 * Starts the splash screen the way a launcher tap would. It then checks the consent dialog on
 * first start, the tips shown on refusal, and the splash shown again on return from the home
 * screen. Consent is stored under agree through SPUtil, so a later start goes through the splash
 * straight to the main screen. The home-screen case sets a fake running-task list and a fake
 * launcher package, so the home check can tell a launcher from another app.
 */
package org.zf.cook;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.zf.cook.ui.activity.MainActivity;
import org.zf.cook.ui.activity.PrivacyActivity;
import org.zf.cook.ui.activity.SplashActivity;
import org.zf.cook.ui.dialog.DialogPrivacy;
import org.zf.cook.ui.dialog.DialogTips;
import org.zf.cook.utils.SPUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    private SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package's launch intent, so the splash gets the same action and category as a
        // launcher tap.
        return start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    // First start: consent dialog, its two links, agree, splash ad (no fill), main screen; a second start skips the dialog.
    @Test
    public void firstStartAsksConsentThenOpensMain() {
        SplashActivity splash = launch();
        DialogPrivacy dialog = (DialogPrivacy) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_content).contains("欢迎使用美食菜谱"));
        TextView link = dialog.findViewById(R.id.tv_link);
        // Span 0 opens the privacy policy and span 1 the user agreement, as the texts checked
        // below show.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        spans[0].onClick(link);
        PrivacyActivity privacy = startNext(PrivacyActivity.class);
        assertEquals(splash.getString(R.string.privacy_policy), text(privacy.getWindow().getDecorView(), R.id.tv_content));
        spans[1].onClick(link);
        privacy = startNext(PrivacyActivity.class);
        assertEquals(splash.getString(R.string.user_agreement), text(privacy.getWindow().getDecorView(), R.id.tv_content));

        dialog.findViewById(R.id.tv_agree).performClick();
        // getData returns Object, so the Boolean is compared with assertEquals instead of
        // assertTrue.
        assertEquals(true, SPUtil.getData("agree", false));
        // The splash closes asynchronously, so the test polls before reading the next started
        // screen.
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());

        splash = launch();
        // No new dialog is shown: the latest is still the one from the first launch, because the
        // stored flag skips consent.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    // Refusing shows the tips; confirming there shows the consent dialog again.
    @Test
    public void refuseShowsTipsThenConsentAgain() {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        DialogTips tips = (DialogTips) ShadowDialog.getLatestDialog();
        assertTrue(text(tips.getWindow().getDecorView(), R.id.tv_message).startsWith("美食菜谱"));
        // Confirming the tips must bring back a consent dialog that is actually showing, not just
        // created.
        tips.findViewById(R.id.tv_confirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPrivacy);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // Back from the home screen shows the splash once, which closes without a second main screen;
    // leaving to another app shows none.
    @Test
    public void returnFromHomeShowsSplash() {
        // With the flag already stored, the splash started later in this test skips the consent
        // dialog.
        SPUtil.putData("agree", true);
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        // Registers a fake package that answers the HOME intent. HomeReceiver.isHome compares the
        // top task's package with the resolvers of that intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Throws away any start request left over from setup, so later nextIntent calls see only
        // what the restarts ask for.
        nextIntent();

        // With another app's activity on top, a stop and restart must not start the splash.
        setTopActivity(app, "com.example.other");
        main.pause().stop().restart().resume();
        assertNull(nextIntent());

        setTopActivity(app, "com.example.launcher");
        // Now the top task belongs to the launcher, so the return must ask for the splash with
        // key_from set to app.
        main.pause().stop().restart().resume();
        Intent intent = nextIntent();
        assertEquals("app", intent.getStringExtra("key_from"));
        SplashActivity splash = start(SplashActivity.class, intent);
        waitFor(splash::isFinishing);
        // A splash opened from the app finishes without starting anything else.
        assertNull(nextIntent());
    }

    /**
     * Replaces the shadow's running tasks with one task whose top activity is in pkg, so
     * getRunningTasks(1) returns that task.
     */
    private static void setTopActivity(Context app, String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Home");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
