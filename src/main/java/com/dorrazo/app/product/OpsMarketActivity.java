/*
 * Shows the ops market screen. createContentView binds eight child views into contentBinding, and
 * initView sets the title, makes the WebView background transparent and wires two click targets.
 * onResume asks the API for market data each time the activity returns to the foreground. The
 * request's callback is given the presenter and the presenter's view, which createPresenter sets
 * to this activity.
 */
package com.dorrazo.app.product;

import app.solvivio.OpsMarketPresenter;
import app.solvivio.ResponseCallback;
import app.interpolator.LayoutHolder;
import api.ApiClientHolder;
import market.OpsMarketView;
import app.page.OpsMarketClickListener;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.OpsMarketBean;
import com.dorrazo.app.view.MyFontTextView;
import com.dorrazo.app.view.OpsMarketLineView;

import java.util.Objects;

public class OpsMarketActivity extends BaseActivity<OpsMarketPresenter> implements OpsMarketView {

    public OpsMarketBean marketBean;

    /**
     * Reads contentBinding, so createContentView must have run first. The WebView background is
     * cleared three ways: a transparent resource, a transparent color and alpha 0 on the drawable.
     * The sell layout and the history text share OpsMarketClickListener, told apart by its second
     * argument, 0 or 1.
     */
    @Override
    public final void initView() {
        MyFontTextView tv_title = (MyFontTextView) ((ThreeViewHolder) binding.titleBar).k;
        tv_title.setText(getString(R.string.act_ops_market_title));
        ((WebView) contentBinding.webView).setBackgroundResource(R.color.transparent);
        ((WebView) contentBinding.webView).setBackgroundColor(Color.TRANSPARENT);
        ((WebView) contentBinding.webView).getBackground().setAlpha(0);

        ((LinearLayout) contentBinding.sellLayout).setOnClickListener(new OpsMarketClickListener(this, 0));
        ((MyFontTextView) contentBinding.historyText).setOnClickListener(new OpsMarketClickListener(this, 1));
    }

    @Override
    public final BasePresenter createPresenter() {
        OpsMarketPresenter presenter = new OpsMarketPresenter();
        // view must be set here, because onResume passes it through Objects.requireNonNull and
        // would throw NullPointerException if it were null.
        presenter.view = this;
        return presenter;
    }

    @Override
    public final void onResume() {
        super.onResume();
        OpsMarketPresenter marketPresenter = presenter;
        // Runs on every resume, not only the first, so returning to this screen from another one
        // fetches the market data again. The callback receives the presenter, its view and the
        // value 1.
        ApiClientHolder.getApi().getOpsMarket()
                .enqueue(new ResponseCallback(marketPresenter, Objects.requireNonNull((BaseActivity) marketPresenter.view), 1));
    }

    public LayoutHolder contentBinding;

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.act_ops_market, null, false);
        // Look up each required child view; a missing one is reported by its resource name
        int id = R.id.line;
        OpsMarketLineView lineView = (OpsMarketLineView) ViewUtils.findView(id, root);
        if (lineView != null) {
            id = R.id.ll_sell;
            LinearLayout sellLayout = (LinearLayout) ViewUtils.findView(id, root);
            if (sellLayout != null) {
                id = R.id.tv_history;
                MyFontTextView historyText = (MyFontTextView) ViewUtils.findView(id, root);
                if (historyText != null) {
                    id = R.id.tv_ops_balance;
                    MyFontTextView opsBalanceText = (MyFontTextView) ViewUtils.findView(id, root);
                    if (opsBalanceText != null) {
                        id = R.id.tv_today_ops;
                        MyFontTextView todayOpsText = (MyFontTextView) ViewUtils.findView(id, root);
                        if (todayOpsText != null) {
                            id = R.id.tv_usdt;
                            MyFontTextView usdtText = (MyFontTextView) ViewUtils.findView(id, root);
                            if (usdtText != null) {
                                id = R.id.tv_use_ops;
                                MyFontTextView useOpsText = (MyFontTextView) ViewUtils.findView(id, root);
                                if (useOpsText != null) {
                                    id = R.id.web;
                                    WebView webView = (WebView) ViewUtils.findView(id, root);
                                    if (webView != null) {
                                        // All eight lookups succeeded. The cast assumes the top
                                        // element of act_ops_market is a LinearLayout.
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        contentBinding = new LayoutHolder(rootLayout, lineView, sellLayout, historyText,
                                                opsBalanceText, todayOpsText, usdtText, useOpsText, webView, 2);
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if tv_usdt is absent, the lookups for tv_use_ops and web are skipped, and
        // the message names tv_usdt.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public static final int defaultFlag = 0;
}
