/*
 * Hosts a ScanFragment. createContentView confirms the layout has the fragment container and the
 * linear1 row, and initView builds the fragment with a camera layout argument and its callback,
 * places it in the container, and gives the row a toggle listener.
 */
package com.dorrazo.app.withdrawal;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;

import app.holder.TaggedHolder;

import scan.ScanFragment;

import app.withdrawal.ScanToggleListener;

public class ScanActivity extends BaseActivity {

    public static boolean isScanning;
    public final TaggedHolder scanCallback = new TaggedHolder(18, this);

    public ScanFragment scanFragment;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_scan, null, false);
        int missingId = R.id.fl_my_container;
        // The checks run in order, and missingId holds the id being checked, so the exception
        // names the first view that is absent.
        if ((FrameLayout) ViewUtils.findView(missingId, view) != null) {
            missingId = R.id.linear1;
            if ((LinearLayout) ViewUtils.findView(missingId, view) != null) {
                return (FrameLayout) view;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        scanFragment = new ScanFragment();
        if (R.layout.my_camera != -1L) {
            Bundle bundler = new Bundle();
            bundler.putInt("layout_id", R.layout.my_camera);
            scanFragment.setArguments(bundler);
        }

        // Assigned before the transaction commits, so the fragment already has the callback when
        // it starts.
        scanFragment.callback = scanCallback;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_my_container, scanFragment);
        transaction.commit();

        ((LinearLayout) findViewById(R.id.linear1)).setOnClickListener(new ScanToggleListener());
    }

}
