/*
 * Shows the details of one owned product, fetched by the "id" Intent extra. createContentView
 * checks thirteen views of act_my_product_detail in a fixed order and, only when all are present,
 * builds a WithdrawPasswordHolder from the root and those views; otherwise it throws naming the
 * first missing id. initView attaches a click handler to the holder's codeLayout and enqueues
 * getMyProductDetail with a ResponseCallback. That call needs contentBinding and the presenter's
 * view, which createPresenter sets, to be in place beforehand.
 */
package com.dorrazo.app.product;

import app.solvivio.MyProductDetailPresenter;
import app.solvivio.ResponseCallback;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import api.ApiClientHolder;
import app.product.contract.MyProductDetailView;
import app.setting.handlers.ActionClickListener;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import java.util.Objects;

import app.ui.binding.WithdrawPasswordHolder;

public class MyProductDetailActivity extends BaseActivity<MyProductDetailPresenter> implements MyProductDetailView {

    public WithdrawPasswordHolder contentBinding;

    @Override
    public final View createContentView() {
        // Inflated with no parent; the root is returned below and cast to LinearLayout, which
        // throws ClassCastException if the layout's top element is another type.
        View view = getLayoutInflater().inflate(R.layout.act_my_product_detail, null, false);
        // Lookups run in a fixed order from iv_image to tv_total_day, and id is updated before
        // each one. If tv_price is missing, for example, every later check is skipped and id still
        // equals R.id.tv_price when control reaches the throw.
        int id = R.id.iv_image;
        ImageView imageView = (ImageView) ViewUtils.findView(id, view);
        if (imageView != null) {
            id = R.id.ll_copy;
            LinearLayout copyLayout = (LinearLayout) ViewUtils.findView(id, view);
            if (copyLayout != null) {
                id = R.id.ll_product;
                LinearLayout productLayout = (LinearLayout) ViewUtils.findView(id, view);
                if (productLayout != null) {
                    id = R.id.tv_day;
                    MyFontTextView dayView = (MyFontTextView) ViewUtils.findView(id, view);
                    if (dayView != null) {
                        id = R.id.tv_end_time;
                        MyFontTextView endTimeView = (MyFontTextView) ViewUtils.findView(id, view);
                        if (endTimeView != null) {
                            id = R.id.tv_name;
                            MyFontTextView nameView = (MyFontTextView) ViewUtils.findView(id, view);
                            if (nameView != null) {
                                id = R.id.tv_order;
                                MyFontTextView orderView = (MyFontTextView) ViewUtils.findView(id, view);
                                if (orderView != null) {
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
                                                    id = R.id.tv_start_time;
                                                    MyFontTextView startTimeView = (MyFontTextView) ViewUtils.findView(id, view);
                                                    if (startTimeView != null) {
                                                        id = R.id.tv_total_day;
                                                        MyFontTextView totalDayView = (MyFontTextView) ViewUtils.findView(id, view);
                                                        if (totalDayView != null) {
                                                            // Reached only after all thirteen lookups succeeded.
                                                            LinearLayout root = (LinearLayout) view;
                                                            // The constructor is positional and many arguments
                                                            // share the MyFontTextView type, so reordering them
                                                            // would still compile but put views in the wrong
                                                            // holder fields.
                                                            contentBinding = new WithdrawPasswordHolder(root, imageView,
                                                                    copyLayout, productLayout, dayView, endTimeView,
                                                                    nameView, orderView, priceView, priceUnitView,
                                                                    profitView, profitUnitView, startTimeView,
                                                                    totalDayView);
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
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_my_product_detail_title));

        // Taps on the holder's codeLayout view are routed to an ActionClickListener built with 4
        // and this activity.
        contentBinding.codeLayout.setOnClickListener(new ActionClickListener(4, this));

        Intent intent = getIntent();
        // A missing "id" extra gives null, which is passed to getMyProductDetail unchanged.
        String id = intent.getStringExtra("id");
        // requireNonNull below throws if holder.view is unset.
        MyProductDetailPresenter holder = presenter;
        // The request is queued, so initView returns before the details arrive; the
        // ResponseCallback is given the presenter and this activity.
        ApiClientHolder.getApi().getMyProductDetail(id)
                .enqueue(new ResponseCallback(holder, Objects.requireNonNull((BaseActivity) holder.view), 0));
    }

    @Override
    public final BasePresenter createPresenter() {
        MyProductDetailPresenter holder = new MyProductDetailPresenter();
        // Setting view before returning keeps the requireNonNull in initView from throwing.
        holder.view = this;
        return holder;
    }
}
