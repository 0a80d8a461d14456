/*
 * Shows the details of one SolviVio item fetched by the "id" Intent extra. createContentView
 * checks twelve views of act_buy_machine_detail in a fixed order and, when all exist, wraps them
 * with the root in a SettingsFormHolder; otherwise it throws naming the first missing id. initView
 * gives three bound views SolviVioDetailClickListener instances, makes the WebView transparent,
 * then enqueues getSolviVioDetail with a SolviVioDetailCallback. Unlike the other detail screens,
 * the presenter links back to the activity through its target field rather than view.
 */
package com.dorrazo.app.product;

import app.solvivio.SolviVioDetailPresenter;
import app.solvivio.SolviVioDetailCallback;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.binding.ThreeViewHolder;

import api.ApiClientHolder;
import app.page.SolviVioDetailClickListener;
import app.product.contract.SolviVioDetailView;
import app.ui.binding.SettingsFormHolder;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.SolviVioDetailBean;
import com.dorrazo.app.view.MyFontTextView;

import java.util.Objects;

public class SolviVioDetailActivity extends BaseActivity<SolviVioDetailPresenter> implements SolviVioDetailView {

    public SettingsFormHolder contentBinding;

    public SolviVioDetailBean detailBean;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View createContentView() {
        // Inflated with no parent; the cast of the root to LinearLayout below throws
        // ClassCastException if the layout's top element is another type.
        View view = getLayoutInflater().inflate(R.layout.act_buy_machine_detail, null, false);
        // id is overwritten before each of the twelve lookups, so a failed check falls through
        // with id naming that view; a missing tv_buy, for example, leaves id at R.id.tv_buy and
        // skips the eight checks after it.
        int id = R.id.iv_image;
        ImageView imageView = (ImageView) ViewUtils.findView(id, view);
        if (imageView != null) {
            id = R.id.iv_nav_back;
            ImageView navBackView = (ImageView) ViewUtils.findView(id, view);
            if (navBackView != null) {
                id = R.id.ll_product;
                LinearLayout productLayout = (LinearLayout) ViewUtils.findView(id, view);
                if (productLayout != null) {
                    id = R.id.tv_buy;
                    TextView buyView = (TextView) ViewUtils.findView(id, view);
                    if (buyView != null) {
                        id = R.id.tv_day;
                        MyFontTextView dayView = (MyFontTextView) ViewUtils.findView(id, view);
                        if (dayView != null) {
                            id = R.id.tv_deposit_ops;
                            MyFontTextView depositOpsView = (MyFontTextView) ViewUtils.findView(id, view);
                            if (depositOpsView != null) {
                                id = R.id.tv_name;
                                MyFontTextView nameView = (MyFontTextView) ViewUtils.findView(id, view);
                                if (nameView != null) {
                                    id = R.id.tv_price;
                                    MyFontTextView priceView = (MyFontTextView) ViewUtils.findView(id, view);
                                    if (priceView != null) {
                                        id = R.id.tv_price_unit;
                                        MyFontTextView priceUnitView = (MyFontTextView) ViewUtils.findView(id, view);
                                        if (priceUnitView != null) {
                                            id = R.id.tv_profit;
                                            MyFontTextView profitView = (MyFontTextView) ViewUtils.findView(id, view);
                                            if (profitView != null) {
                                                id = R.id.tv_profit_unit;
                                                MyFontTextView profitUnitView = (MyFontTextView) ViewUtils.findView(id, view);
                                                if (profitUnitView != null) {
                                                    id = R.id.wev_tips;
                                                    WebView tipsView = (WebView) ViewUtils.findView(id, view);
                                                    if (tipsView != null) {
                                                        // Reached only when all twelve views were found.
                                                        LinearLayout root = (LinearLayout) view;
                                                        // Arguments follow lookup order; the constructor is
                                                        // positional, so the fields initView reads, such as
                                                        // secondaryView, tertiaryView, webContainer and
                                                        // subtitleText, are fixed by each view's position
                                                        // here.
                                                        contentBinding = new SettingsFormHolder(root, imageView,
                                                                navBackView, productLayout, buyView, dayView,
                                                                depositOpsView, nameView, priceView, priceUnitView,
                                                                profitView, profitUnitView, tipsView);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns id into the full resource
        // name for the message.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final void initView() {
        ((ConstraintLayout) ((ThreeViewHolder) binding.titleBar).j).setVisibility(View.GONE);

        ((ImageView) contentBinding.secondaryView).setOnClickListener(new SolviVioDetailClickListener(this, 2));

        ((WebView) contentBinding.webContainer).setBackgroundResource(R.color.transparent);
        ((WebView) contentBinding.webContainer).setBackgroundColor(Color.TRANSPARENT);
        ((WebView) contentBinding.webContainer).getBackground().setAlpha(0);

        ((TextView) contentBinding.tertiaryView).setOnClickListener(new SolviVioDetailClickListener(this, 0));

        // The three SolviVioDetailClickListener instances all receive this activity and differ
        // only in the integer passed: 2, 0 and 1, in the order they are attached.
        contentBinding.subtitleText.setOnClickListener(new SolviVioDetailClickListener(this, 1));

        // getStringExtra returns null when the extra is absent. The value goes to
        // getSolviVioDetail unchecked.
        String id = getIntent().getStringExtra("id");
        // requireNonNull throws if holder.target is unset.
        SolviVioDetailPresenter holder = presenter;
        // The request is queued, so initView returns before the details arrive;
        // SolviVioDetailCallback is given the presenter and this activity.
        ApiClientHolder.getApi().getSolviVioDetail(id)
                .enqueue(new SolviVioDetailCallback(holder, Objects.requireNonNull((BaseActivity) holder.target), 0));
    }

    @Override
    public final BasePresenter createPresenter() {
        // target is set here, before initView runs, so the requireNonNull above passes.
        SolviVioDetailPresenter holder = new SolviVioDetailPresenter();
        holder.target = this;
        return holder;
    }
}
