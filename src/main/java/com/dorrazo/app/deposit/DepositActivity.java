/*
 * Builds the deposit screen and asks for the deposit info. createContentView inflates the layout
 * and binds its required views into contentBinding. initView then sets up the title, the amount
 * input, the confirm click, two three-column grids and a transparent WebView, and finally enqueues
 * getDepositInfo with a DepositCallback. The DepositHolder presenter created here holds a link
 * back to this activity, and that link is passed to the callback. initView dereferences
 * contentBinding, so it depends on createContentView having run first.
 */
package com.dorrazo.app.deposit;

import app.callback.DetailListener;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiLayoutAdapter;

import app.interpolator.LayoutHolder;

import app.setting.handlers.ActionClickListener;
import app.setting.handlers.FieldTextWatcher;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.DepositInfoBean;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import deposit.DepositCallback;
import deposit.DepositHolder;

import deposit2.DepositActivityItemListener;

import api.ApiClientHolder;

import java.util.ArrayList;
import java.util.Objects;

public class DepositActivity extends BaseActivity<DepositHolder> implements DetailListener{

    /**
     * Assigned only in createContentView; it is null before then, and any access before the layout
     * is built throws.
     */
    public LayoutHolder contentBinding;

    /**
     * Final, so moneyAdapter and addressAdapter keep the same list instances for the activity's
     * lifetime; contents must be changed in place, followed by a notify on the matching adapter.
     */
    public final ArrayList moneyList = new ArrayList<>();
    public final ArrayList addressList = new ArrayList<>();

    /**
     * Both adapters are created in initView and are null until it runs.
     */
    public MultiLayoutAdapter moneyAdapter;
    public MultiLayoutAdapter addressAdapter;
    /**
     * Not assigned anywhere in this class.
     */
    public DepositInfoBean depositInfo;


    /**
     * Creates the presenter and sets its activity link; initView later reads that link through
     * requireNonNull when it builds the request callback.
     */
    @Override
    public final BasePresenter createPresenter() {
        DepositHolder depositHolder = new DepositHolder();
        depositHolder.activity = this;
        return depositHolder;
    }

    /**
     * Inflates with no parent, then looks up each required view in turn. The nested checks stop at
     * the first null, and id still holds that view's id for the error message. The root view must
     * be a LinearLayout or the cast at the end throws ClassCastException.
     */
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_deposit, null, false);
        int id = R.id.et_input_money;
        MyFontEditView etInputMoney = (MyFontEditView) ViewUtils.findView(id, view);
        if (etInputMoney != null) {
            id = R.id.ll_deposit_bg;
            LinearLayout llDepositBg = (LinearLayout) ViewUtils.findView(id, view);
            if (llDepositBg != null) {
                id = R.id.rv_address;
                RecyclerView rvAddress = (RecyclerView) ViewUtils.findView(id, view);
                if (rvAddress != null) {
                    id = R.id.rv_money_list;
                    RecyclerView rvMoneyList = (RecyclerView) ViewUtils.findView(id, view);
                    if (rvMoneyList != null) {
                        id = R.id.tv_balance;
                        MyFontTextView tvBalance = (MyFontTextView) ViewUtils.findView(id, view);
                        if (tvBalance != null) {
                            id = R.id.tv_confirm;
                            MyFontTextView tvConfirm = (MyFontTextView) ViewUtils.findView(id, view);
                            if (tvConfirm != null) {
                                id = R.id.tv_money_error;
                                MyFontTextView tvMoneyError = (MyFontTextView) ViewUtils.findView(id, view);
                                if (tvMoneyError != null) {
                                    id = R.id.web;
                                    WebView web = (WebView) ViewUtils.findView(id, view);
                                    if (web != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        contentBinding = new LayoutHolder(root, etInputMoney, llDepositBg, rvAddress,
                                                rvMoneyList, tvBalance, tvConfirm, tvMoneyError, web, 1);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable resource name for the exception.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Each adapter is created before its onItemClickListener field is set, because the listener is
     * assigned on the adapter object itself.
     */
    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_deposit_title));
        ((MyFontEditView) contentBinding.titleView).addTextChangedListener(new FieldTextWatcher(4, this));
        ((MyFontTextView) contentBinding.subtitleText).setOnClickListener(new ActionClickListener(5, this));
        // 入金金额
        ((RecyclerView) contentBinding.arrowView).setLayoutManager(new GridLayoutManager(this, 3));
        moneyAdapter = new MultiLayoutAdapter(moneyList, 24);
        ((RecyclerView) contentBinding.arrowView).setAdapter(moneyAdapter);
        // The money grid and the address grid use the same listener class; they differ only in the
        // index, 0 here and 1 for the address grid.
        moneyAdapter.onItemClickListener = new DepositActivityItemListener(this, 0);
        // 入金地址
        ((RecyclerView) contentBinding.subtitleView).setLayoutManager(new GridLayoutManager(this, 3));
        addressAdapter = new MultiLayoutAdapter(addressList, 13);
        ((RecyclerView) contentBinding.subtitleView).setAdapter(addressAdapter);
        addressAdapter.onItemClickListener = new DepositActivityItemListener(this, 1);// 点击事件
        //初始化webView
        ((WebView) contentBinding.container).setBackgroundResource(R.color.transparent);
        // 设置webview背景色为透明色
        ((WebView) contentBinding.container).setBackgroundColor(Color.TRANSPARENT);
        // 设置webview背景的透明度
        ((WebView) contentBinding.container).getBackground().setAlpha(0);
        // 获取入金信息
        DepositHolder depositHolder = this.presenter;
        // requireNonNull throws NullPointerException if the presenter's activity link is null;
        // createPresenter sets it, so that only happens if it is cleared later. The response goes
        // to DepositCallback with the presenter, its activity and 0.
        ApiClientHolder.getApi().getDepositInfo().enqueue(new DepositCallback(depositHolder, Objects.requireNonNull((BaseActivity) depositHolder.activity), 0));
    }

}
