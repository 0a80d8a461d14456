/*
 * Application entry point that sets pull-to-refresh defaults and app-wide state. The static block
 * runs when the class loads, before onCreate, so the default header and footer creators are
 * installed before any SmartRefreshLayout is built. onCreate then publishes the application
 * context in a static field, replaces the static label strings of ClassicsHeader and
 * ClassicsFooter with localized resources, and registers an activity lifecycle tracker.
 */
package com.dorrazo.app;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.refresh.RefreshViewCreator;

import app.lifecycle.ActivityStateTracker;

public class MyApplication extends Application {

    /**
     * Raw list shared across the app, created empty in the static block; nothing in this class
     * adds to it.
     */
    public static final ArrayList entries;
    public static Context appContext;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshViewCreator(4));
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new RefreshViewCreator(5));
        entries = new ArrayList();

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The header and footer labels below are read from resources, which need the application,
        // so they are set here rather than in the static block.
        appContext = getApplicationContext();

        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.header_refreshing);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.header_failed);
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.header_update);

        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.footer_release);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.footer_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.footer_failed);

        registerActivityLifecycleCallbacks(new ActivityStateTracker());
    }
}
