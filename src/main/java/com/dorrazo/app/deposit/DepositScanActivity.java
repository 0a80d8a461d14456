/*
 * Shows the scan screen for one record named by the launching intent. createContentView binds the
 * image, the two copy rows, the address, amount and network texts and the WebView into
 * contentBinding. initView puts copy handlers on two panels and makes the WebView transparent.
 * When the intent carries a non-empty "code" extra, it also enqueues getDepositScan with a
 * ResponseCallback. Its presenter is a WithdrawHolder that holds a link back to this activity.
 */
package com.dorrazo.app.deposit;

import app.callback.ResultListener;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import app.solvivio.ResponseCallback;

import app.ui.binding.MultiPanelHolder;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import deposit.WithdrawHolder;

import deposit2.CopyTextClickListener;

import api.ApiClientHolder;

import java.util.Objects;

public class DepositScanActivity extends BaseActivity<WithdrawHolder> implements ResultListener{


    /**
     * Assigned only in createContentView; initView dereferences it, so the layout must be built
     * first.
     */
    public MultiPanelHolder contentBinding;


    /**
     * Creates the presenter and sets its activity link; initView reads that link through
     * requireNonNull.
     */
    @Override
    public final BasePresenter createPresenter() {
        WithdrawHolder withdrawHolder = new WithdrawHolder();
        withdrawHolder.activity = this;
        return withdrawHolder;
    }

    /**
     * Looks up each required view in order and stops at the first null; id then holds that view's
     * id for the error message.
     */
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_deposit_scan, null, false);
        int id = R.id.iv_scan;
        ImageView ivScan = (ImageView) ViewUtils.findView(id, view);
        if (ivScan != null) {
            id = R.id.ll_copy_address;
            LinearLayout llCopyAddress = (LinearLayout) ViewUtils.findView(id, view);
            if (llCopyAddress != null) {
                id = R.id.ll_copy_money;
                LinearLayout llCopyMoney = (LinearLayout) ViewUtils.findView(id, view);
                if (llCopyMoney != null) {
                    id = R.id.tv_address_url;
                    MyFontTextView tvAddressUrl = (MyFontTextView) ViewUtils.findView(id, view);
                    if (tvAddressUrl != null) {
                        id = R.id.tv_money;
                        MyFontTextView tvMoney = (MyFontTextView) ViewUtils.findView(id, view);
                        if (tvMoney != null) {
                            id = R.id.tv_network;
                            MyFontTextView tvNetwork = (MyFontTextView) ViewUtils.findView(id, view);
                            if (tvNetwork != null) {
                                id = R.id.web;
                                WebView web = (WebView) ViewUtils.findView(id, view);
                                if (web != null) {
                                    // Throws ClassCastException if the layout root is not a
                                    // LinearLayout.
                                    LinearLayout root = (LinearLayout) view;
                                    contentBinding = new MultiPanelHolder(root, ivScan, llCopyAddress, llCopyMoney,
                                            tvAddressUrl, tvMoney, tvNetwork, web);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last id tried goes
        // into the exception.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Both copy handlers are the same class and differ only in index: 1 for rightPanel and 0 for
     * leftPanel.
     */
    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_deposit_title));
        ((LinearLayout) contentBinding.rightPanel).setOnClickListener(new CopyTextClickListener(this, 1));
        ((LinearLayout) contentBinding.leftPanel).setOnClickListener(new CopyTextClickListener(this, 0));
        //初始化webView
        ((WebView) contentBinding.footer).setBackgroundResource(R.color.transparent);
        // 设置webview背景色为透明色
        ((WebView) contentBinding.footer).setBackgroundColor(Color.TRANSPARENT);
        // 设置webview背景的透明度
        ((WebView) contentBinding.footer).getBackground().setAlpha(0);

        // 获取入金信息
        Intent intent = getIntent();
        // A missing extra yields null, which TextUtils.isEmpty treats like an empty string, so no
        // request is sent and the views keep their layout contents.
        String recordCode = intent.getStringExtra("code");
        if (!TextUtils.isEmpty(recordCode)) {
            WithdrawHolder withdrawHolder = this.presenter;
            // requireNonNull throws NullPointerException if the presenter's activity link was
            // cleared. The reply goes to ResponseCallback with the presenter, its activity and 2.
            ApiClientHolder.getApi().getDepositScan(recordCode).enqueue(new ResponseCallback(withdrawHolder, Objects.requireNonNull((BaseActivity) withdrawHolder.activity), 2));
        }
    }

}
