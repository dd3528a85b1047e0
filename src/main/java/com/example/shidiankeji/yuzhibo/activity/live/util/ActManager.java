package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (BaseActivity adds each on create and removes it on destroy) so that
 * whole groups of them can be closed at once.
 */
public class ActManager {

    private static final ActManager INSTANCE = new ActManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActManager() {
    }

    public static ActManager get() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finish(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen except those of the given class.
     */
    public void finishWithoutTarget(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
