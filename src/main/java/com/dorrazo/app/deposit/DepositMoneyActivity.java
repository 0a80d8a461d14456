/*
 * Builds the deposit-amount screen and fills it from a deposit channel. createContentView binds
 * the required views into contentBinding. initView wires the amount input, the confirm click, two
 * three-column grids and a transparent WebView, then enqueues getDepositMoneyInfo with a
 * DepositMoneyCallback. bindChannel moves channel data onto the screen: it caches the currency and
 * rate, rebuilds the amount grid with the first amount preselected and copied into the input, and
 * writes the minimum, the rate line and the tips. bindChannel uses moneyAdapter and
 * contentBinding, so it must run only after initView.
 */
package com.dorrazo.app.deposit;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiLayoutAdapter;

import app.callback.StatusListener;

import app.setting.handlers.ActionClickListener;
import app.setting.handlers.FieldTextWatcher;

import app.ui.binding.SettingsFormHolder;

import app.util.AppUtils;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.DepositChannelBean;
import com.dorrazo.app.bean.DepositMoneyBean;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import deposit.DepositMoneyCallback;
import deposit.DepositMoneyHolder;

import deposit2.DepositMoneyItemListener;

import api.ApiClientHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DepositMoneyActivity extends BaseActivity<DepositMoneyHolder> implements StatusListener{

    /**
     * Assigned only in createContentView; initView and bindChannel both dereference it.
     */
    public SettingsFormHolder contentBinding;

    /**
     * Final list backing moneyAdapter; bindChannel clears and refills this same instance, so the
     * adapter never needs a new list.
     */
    public final ArrayList moneyList = new ArrayList<>();
    public final ArrayList addressList = new ArrayList<>();


    /**
     * Both adapters are created in initView; bindChannel calls moneyAdapter.notifyDataSetChanged,
     * so it fails if called before initView.
     */
    public MultiLayoutAdapter moneyAdapter;
    public MultiLayoutAdapter addressAdapter;
    /**
     * Set by bindChannel together with currency and exchangeRate; all three stay null until a
     * channel is bound.
     */
    public DepositChannelBean depositChannel;
    public List amountList;
    public String currency;
    public String exchangeRate;


    @Override
    public final BasePresenter createPresenter() {
        DepositMoneyHolder depositMoneyHolder = new DepositMoneyHolder();
        depositMoneyHolder.activity = this;
        return depositMoneyHolder;
    }

    /**
     * Same pattern as the other deposit screens, with twelve required child views. The nested
     * checks stop at the first null, and id then names that view in the exception.
     */
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_deposit_money, null, false);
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
                        id = R.id.tv_amount_received;
                        MyFontTextView tvAmountReceived = (MyFontTextView) ViewUtils.findView(id, view);
                        if (tvAmountReceived != null) {
                            id = R.id.tv_amount_received_usdt;
                            MyFontTextView tvAmountReceivedUsdt = (MyFontTextView) ViewUtils.findView(id, view);
                            if (tvAmountReceivedUsdt != null) {
                                id = R.id.tv_confirm;
                                MyFontTextView tvConfirm = (MyFontTextView) ViewUtils.findView(id, view);
                                if (tvConfirm != null) {
                                    id = R.id.tv_deposit_amount;
                                    MyFontTextView tvDepositAmount = (MyFontTextView) ViewUtils.findView(id, view);
                                    if (tvDepositAmount != null) {
                                        id = R.id.tv_money_error;
                                        MyFontTextView tvMoneyError = (MyFontTextView) ViewUtils.findView(id, view);
                                        if (tvMoneyError != null) {
                                            id = R.id.tv_rate;
                                            MyFontTextView tvRate = (MyFontTextView) ViewUtils.findView(id, view);
                                            if (tvRate != null) {
                                                id = R.id.tv_unit;
                                                MyFontTextView tvUnit = (MyFontTextView) ViewUtils.findView(id, view);
                                                if (tvUnit != null) {
                                                    id = R.id.web;
                                                    WebView web = (WebView) ViewUtils.findView(id, view);
                                                    if (web != null) {
                                                        // Throws ClassCastException if the layout root is
                                                        // not a LinearLayout.
                                                        LinearLayout root = (LinearLayout) view;
                                                        contentBinding = new SettingsFormHolder(root, etInputMoney, llDepositBg,
                                                                rvAddress, rvMoneyList, tvAmountReceived,
                                                                tvAmountReceivedUsdt, tvConfirm, tvDepositAmount,
                                                                tvMoneyError, tvRate, tvUnit, web);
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
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Order matters: each adapter must exist before its onItemClickListener field is set, and
     * contentBinding must already be built.
     */
    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_deposit_title));
        ((MyFontEditView) contentBinding.inputView).addTextChangedListener(new FieldTextWatcher(5, this));
        contentBinding.actionText.setOnClickListener(new ActionClickListener(6, this));
        // 入金金额
        ((RecyclerView) contentBinding.tertiaryView).setLayoutManager(new GridLayoutManager(this, 3));
        moneyAdapter = new MultiLayoutAdapter(moneyList, 24);
        ((RecyclerView) contentBinding.tertiaryView).setAdapter(moneyAdapter);
        // Index 0 marks the money-grid listener and index 1 the address-grid listener; otherwise
        // they are the same class.
        moneyAdapter.onItemClickListener = new DepositMoneyItemListener(this, 0);
        // 入金地址
        ((RecyclerView) contentBinding.secondaryView).setLayoutManager(new GridLayoutManager(this, 3));
        addressAdapter = new MultiLayoutAdapter(addressList, 13);
        ((RecyclerView) contentBinding.secondaryView).setAdapter(addressAdapter);
        addressAdapter.onItemClickListener = new DepositMoneyItemListener(this, 1);// 点击事件
        //初始化webView
        ((WebView) contentBinding.webContainer).setBackgroundResource(R.color.transparent);
        // 设置webview背景色为透明色
        ((WebView) contentBinding.webContainer).setBackgroundColor(Color.TRANSPARENT);
        // 设置webview背景的透明度
        ((WebView) contentBinding.webContainer).getBackground().setAlpha(0);
        // 获取入金信息
        DepositMoneyHolder depositMoneyHolder = this.presenter;
        // requireNonNull throws NullPointerException if the presenter's activity link was cleared;
        // createPresenter sets it. The reply is handled by DepositMoneyCallback with the
        // presenter, its activity and 0.
        ApiClientHolder.getApi().getDepositMoneyInfo().enqueue(new DepositMoneyCallback(depositMoneyHolder, Objects.requireNonNull((BaseActivity) depositMoneyHolder.activity), 0));
    }


    /**
     * The channel and its amount list must be non-null: a null channel throws at getCurrency, and
     * a null list throws at size().
     */
    public final void bindChannel(DepositChannelBean depositChannel) {
        this.depositChannel = depositChannel;
        this.currency = depositChannel.getCurrency();
        this.exchangeRate = depositChannel.getExchangeRate();
        List<String> amountList = depositChannel.getAmountList();

        // Cleared before refilling so that binding a second channel replaces the amounts instead
        // of appending to them. For example, amounts ["100","500","1000"] give three beans, only
        // the first selected, and the input field set to "100".
        moneyList.clear();
        for (int i = 0; i < amountList.size(); i++) {
            String money = amountList.get(i);
            DepositMoneyBean depositMoneyBean = new DepositMoneyBean();
            depositMoneyBean.setMoney(money);
            // With an empty list no bean is selected and the input field keeps its current text.
            if (i == 0) {
                depositMoneyBean.setSelect(true);
                ((MyFontEditView) contentBinding.inputView).setText(money);
            } else {
                depositMoneyBean.setSelect(false);
            }
            moneyList.add(depositMoneyBean);
        }
        // A full refresh, because every item may have changed.
        moneyAdapter.notifyDataSetChanged();
        //更新UI
        ((MyFontTextView) contentBinding.divider).setText(depositChannel.getCurrency());
        // The format string receives the currency as its only argument.
        contentBinding.hintText.setText(String.format(getString(R.string.act_deposit_money_deposit_amount) , depositChannel.getCurrency()));

        // TextUtils.equals is null-tolerant, so only the exact code "IDR" uses IDR formatting;
        // every other currency, including null, uses USDT formatting. For example, currency "PHP"
        // gives "≥", then the minimum formatted as USDT, a space and "PHP".
        if (TextUtils.equals(depositChannel.getCurrency(), "IDR")) {
            contentBinding.labelText.setText("≥" + AppUtils.formatCurrencyWithScale("IDR", depositChannel.getMinAmount(), "") + " " + depositChannel.getCurrency());
            // Unlike the minimum line, the rate line has no space before the currency code.
            contentBinding.valueText.setText("1.00USDT = " + AppUtils.formatCurrencyWithScale("IDR", depositChannel.getExchangeRate(), "") + depositChannel.getCurrency());
        } else {
            contentBinding.labelText.setText("≥" + AppUtils.formatCurrencyWithScale("USDT", depositChannel.getMinAmount(), "") + " " + depositChannel.getCurrency());
            contentBinding.valueText.setText("1.00USDT = " + AppUtils.formatCurrencyWithScale("USDT", depositChannel.getExchangeRate(), "") + depositChannel.getCurrency());

        }
        // Null or empty tips leave the WebView as it was.
        String solidTips = depositChannel.getTips();
        if (!TextUtils.isEmpty(solidTips)) {
            // startsWith is case-sensitive and also matches "https" addresses; any other text is
            // rendered as inline HTML with no base URL.
            if (solidTips.startsWith("http")) {
                ((WebView) contentBinding.webContainer).loadUrl(solidTips);
            } else {
                ((WebView) contentBinding.webContainer).loadDataWithBaseURL(null, solidTips, "text/html", "UTF-8", null);
            }
        }
    }


}
