package com.dorrazo.app.bean;

import android.app.Activity;

/**
 * Plain holder that pairs an activity with a name and a visibility flag. Name and visibility have
 * setters, while the activity is fixed by the constructor and has only a getter.
 */
public class ActivityStateBean {

    private Activity mActivity;
    private String name;
    private boolean isVisible;

    public ActivityStateBean(String name, boolean isVisible, Activity mActivity) {
        this.name = name;
        this.isVisible = isVisible;
        this.mActivity = mActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

}
