/*
 * Keeps the shared MyApplication.entries list in step with activity lifecycles. On creation an
 * entry named after the activity's class is appended, pause and resume toggle its visible flag,
 * and destruction removes it. Entries are matched by class name only, never by instance. Start,
 * stop and state-saving events are ignored.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrazo.app.MyApplication;
import com.dorrazo.app.bean.ActivityStateBean;

import java.util.Iterator;

public final class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The new entry is marked visible straight away, before the activity has resumed.
        MyApplication.entries.add(new ActivityStateBean(activity.getClass().getName(), true, activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal goes through the iterator so the list can shrink during the walk. Every entry
        // with this class name is removed, so destroying one instance drops the entries of all
        // instances of that class.
        Iterator iterator = MyApplication.entries.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(((ActivityStateBean) iterator.next()).getName(), activity.getClass().getName())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the first entry with a matching name is updated; nothing happens when no entry
        // matches.
        for (int i = 0; i < MyApplication.entries.size(); i++) {
            if (TextUtils.equals(((ActivityStateBean) MyApplication.entries.get(i)).getName(), activity.getClass().getName())) {
                ((ActivityStateBean) MyApplication.entries.get(i)).setVisible(false);
                return;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (int i = 0; i < MyApplication.entries.size(); i++) {
            // Mirrors onActivityPaused: the first matching entry becomes visible.
            if (TextUtils.equals(((ActivityStateBean) MyApplication.entries.get(i)).getName(), activity.getClass().getName())) {
                ((ActivityStateBean) MyApplication.entries.get(i)).setVisible(true);
                return;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

}
