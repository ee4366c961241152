/*
 * Keeps an app-wide, ordered list of live activities, so any code can find the top one, ask
 * whether a screen class is open, or finish screens by class. Activities are added on creation and
 * removed on destruction, and the last entry counts as current. The two closing methods only call
 * finish; each entry leaves the list later, when that activity's own destruction calls
 * removeActivity.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 打开着的界面，按打开的先后排列（BaseActivity 在 onCreate 加入、onDestroy 移除）。
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    /**
     * Insertion order is kept, and the same activity added twice would appear twice.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // An empty list gives null, so callers must check the result before using it.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean isContainsActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Compares exact classes, so a subclass of cls does not match.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭这些类的界面
     */
    public void popActivities(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        // Loops over a copy so that removals made while screens are being finished cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (list.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * 除了这个类的界面，全部关闭
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // For example, with A, B and A open and cls = A, only B is finished and both A
            // instances stay.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
