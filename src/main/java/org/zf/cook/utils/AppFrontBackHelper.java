/*
 * Reports when the app as a whole comes to the front and when it leaves, by counting started
 * activities in the application lifecycle callbacks. register installs a callback object that adds
 * one on each activity start and subtracts one on each stop. The listener's onFront fires on the
 * step from zero to one and gets the activity that started. onBack fires on the step from one to
 * zero. Each register call adds its own callback with its own counter.
 */
package org.zf.cook.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (its first started activity) and when it leaves it (its
 * last activity stopped), by counting started activities.
 */
public class AppFrontBackHelper {
    private static final AppFrontBackHelper INSTANCE = new AppFrontBackHelper();

    public interface OnAppStatusListener {
        void onFront(Activity topActivity);

        void onBack();
    }

    public static AppFrontBackHelper getInstance() {
        return INSTANCE;
    }

    public void register(Application application, final OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value. With 0 started, the first start calls
                // onFront and leaves 1. A second activity starting on top of it finds 1 and does
                // nothing.
                if (started++ == 0) listener.onFront(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement compares the new value, so going from 1 to 0 calls onBack,
                // while going from 2 to 1 does not.
                if (--started == 0) listener.onBack();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
