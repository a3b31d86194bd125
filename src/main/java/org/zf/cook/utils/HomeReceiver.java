package org.zf.cook.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Marks a leave to the home screen, so that the return shows the splash again.
 */
public class HomeReceiver {
    public static boolean isBackground;

    /**
     * Whether the activity in front is a launcher's.
     */
    public static boolean isHome(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for. No task, or no top activity, counts as not home.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) return false;
        ComponentName top = tasks.get(0).topActivity;
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Matching is by package only, so any activity of a package that answers the home intent
        // counts.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, 0)) {
            if (info.activityInfo.packageName.equals(top.getPackageName())) return true;
        }
        return false;
    }
}
