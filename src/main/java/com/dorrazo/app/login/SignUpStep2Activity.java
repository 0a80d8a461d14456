/*
 * Runs the second sign-up step. It takes the login name, password and invite code from the
 * starting Intent, asks the API for the country that matches the stored mcc, and takes country
 * choices both from showCountry and from EventBus events. The presenter's callbacks change this
 * screen: showProgress restyles the footer, hideProgress confirms the SMS code and starts the
 * resend countdown, and showEmpty shows the success layout. initView registers on EventBus and
 * creates the countdown; onDestroy undoes both. createContentView must run before initView,
 * because the listeners are attached to views it stores.
 */
package com.dorrazo.app.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.binding.ThreeViewHolder;

import timer.CountdownTimer;

import app.util.ViewUtils;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.bean.CountryBean;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import api.ApiClientHolder;

import java.util.Objects;

import app.auth.ui.SignUpStep2ClickListener;
import app.auth.ui.SignUpStep2TextWatcher;
import app.auth.ui.SuccessRemoveListener;

import app.ui.view.CountryView;

import app.presenter.SignUpCallback;
import app.presenter.SignUpStep2Presenter;

import app.ui.binding.SettingsFormHolder;

import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.auth.ui.SignUpStep2Views;

public class SignUpStep2Activity extends BaseActivity<SignUpStep2Presenter> implements CountryView {

    public static final int INITIAL_STATE = 0;
    /**
     * inviteCode, loginName and password come from the Intent extras and are null when an extra is
     * absent.
     */
    public String inviteCode;
    public String loginName;
    /**
     * Null until a country arrives through showCountry or onEvent; onResume checks this.
     */
    public CountryBean selectedCountry;
    public String countryCode;
    public String password;
    public SettingsFormHolder contentBinding;
    /** The screen's views as its listeners read them. */
    public SignUpStep2Views binding;
    /**
     * Created in initView, then cancelled and set to null in onDestroy.
     */
    public CountdownTimer countdown;

    @Override
    public final void initView() {
        // Registering needs at least one @Subscribe method, which onEvent provides; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        countdown = new CountdownTimer(1);
        ((ConstraintLayout) ((ThreeViewHolder) super.binding.titleBar).j).setVisibility(View.GONE);
        Intent intent = getIntent();
        loginName = intent.getStringExtra("loginName");
        password = intent.getStringExtra("password");
        inviteCode = intent.getStringExtra("inviteCode");
        ((ImageView) contentBinding.inputView).setOnClickListener(new SignUpStep2ClickListener(this, 0));
        ((MyFontEditView) contentBinding.tertiaryView).addTextChangedListener(new SignUpStep2TextWatcher(this, 0));
        ((MyFontEditView) contentBinding.secondaryView).addTextChangedListener(new SignUpStep2TextWatcher(this, 1));
        ((LinearLayout) contentBinding.divider).setOnClickListener(new SignUpStep2ClickListener(this, 1));
        contentBinding.hintText.setOnClickListener(new SignUpStep2ClickListener(this, 2));
        contentBinding.labelText.setOnClickListener(new SignUpStep2ClickListener(this, 3));
        // Appending "" turns the stored mcc into the string the API call takes.
        String mcc = Prefs.mcc() + "";
        // requireNonNull throws at once if the presenter has no view, rather than inside the
        // callback. The result comes back to the presenter through SignUpCallback, created with
        // index 2.
        ApiClientHolder.getApi().getMccCountry(mcc).enqueue(new SignUpCallback(presenter, Objects.requireNonNull((BaseActivity) presenter.view), 2));
    }

    @Override
    public final void showProgress() {
        // The footer gets a new background and titleText is shown; nothing here hides titleText
        // again.
        contentBinding.footer.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
        contentBinding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        ToastUtil.show(getString(R.string.smscode_send_success));
        // The countdown drives hintText. Passing its result to set lets onDestroy cancel it later
        // through the same field.
        countdown.set(Prefs.startCodeCountdown(this, contentBinding.hintText));
    }

    @Override
    public final void showEmpty() {
        // The success layout gets a SuccessRemoveListener bound to this activity, which runs when
        // the layout is removed.
        CommonSuccessLayout.getInstance().setRemoveListener(new SuccessRemoveListener(this)).show(this, getString(R.string.act_register2_success));
    }

    @Override
    public final void showCountry(CountryBean countryBean) {
        // Keeps the same three steps as onEvent, so a country reaches the screen the same way from
        // either source.
        selectedCountry = countryBean;
        contentBinding.actionText.setText(countryBean.getInterName());
        countryCode = countryBean.getCode();
    }

    @Override
    public final void onDestroy() {
        // Unregistering stops further events from reaching a destroyed screen, and cancelling
        // stops the countdown from updating hintText after the view is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CountdownTimer countdownTimer = countdown;
        // Setting the field to null after cancelling means a second onDestroy call skips the
        // cancel.
        if(countdownTimer != null) {
            countdownTimer.cancel();
            countdown = null;
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, whatever thread posted it, so the text can be
     * set here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryBean countryBean) {
        selectedCountry = countryBean;
        contentBinding.actionText.setText(countryBean.getInterName());
        countryCode = countryBean.getCode();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SignUpStep2Presenter(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Once a country is chosen, the country row returns to its plain background and
        // its error text is hidden. Before that, neither is changed here.
        if(selectedCountry != null) {
            ((LinearLayout) contentBinding.divider).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
            contentBinding.subtitleText.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates the layout and looks up each required view in turn; the first null result skips the
     * rest and ends in the exception at the bottom.
     */
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_sign_up_step2, null, false);

        // id changes before each lookup, so it names the view that failed.
        int id = R.id.et_verification_code;
        MyFontEditView codeInput = (MyFontEditView) ViewUtils.findView(id, view);
        if (codeInput != null) {
            id = R.id.et_whatsapp;
            MyFontEditView whatsappInput = (MyFontEditView) ViewUtils.findView(id, view);
            if (whatsappInput != null) {
                id = R.id.iv_back;
                ImageView backIcon = (ImageView) ViewUtils.findView(id, view);
                if (backIcon != null) {
                    id = R.id.ll_code;
                    LinearLayout codeLayout = (LinearLayout) ViewUtils.findView(id, view);
                    if (codeLayout != null) {
                        id = R.id.ll_content;
                        LinearLayout contentLayout = (LinearLayout) ViewUtils.findView(id, view);
                        if (contentLayout != null) {
                            id = R.id.ll_country;
                            LinearLayout countryLayout = (LinearLayout) ViewUtils.findView(id, view);
                            if (countryLayout != null) {
                                id = R.id.ll_whatsapp;
                                LinearLayout whatsappLayout = (LinearLayout) ViewUtils.findView(id, view);
                                if (whatsappLayout != null) {
                                    id = R.id.tv_code_error;
                                    MyFontTextView codeErrorText = (MyFontTextView) ViewUtils.findView(id, view);
                                    if (codeErrorText != null) {
                                        id = R.id.tv_country_error;
                                        MyFontTextView countryErrorText = (MyFontTextView) ViewUtils.findView(id, view);
                                        if (countryErrorText != null) {
                                            id = R.id.tv_country_name;
                                            MyFontTextView countryNameText = (MyFontTextView) ViewUtils.findView(id, view);
                                            if (countryNameText != null) {
                                                id = R.id.tv_send;
                                                MyFontTextView sendText = (MyFontTextView) ViewUtils.findView(id, view);
                                                if (sendText != null) {
                                                    id = R.id.tv_sign_up;
                                                    MyFontTextView signUpText = (MyFontTextView) ViewUtils.findView(id, view);
                                                    if (signUpText != null) {
                                                        id = R.id.tv_whatsapp_error;
                                                        MyFontTextView whatsappErrorText = (MyFontTextView) ViewUtils.findView(id, view);
                                                        if (whatsappErrorText != null) {
                                                            // The root is cast to LinearLayout, so the layout's
                                                            // root must be one.
                                                            contentBinding = new SettingsFormHolder(
                                                                    (LinearLayout) view,
                                                                    codeInput,
                                                                    whatsappInput,
                                                                    backIcon,
                                                                    codeLayout,
                                                                    countryLayout,
                                                                    whatsappLayout,
                                                                    codeErrorText,
                                                                    countryErrorText,
                                                                    countryNameText,
                                                                    sendText,
                                                                    signUpText,
                                                                    whatsappErrorText
                                                            );
                                                            // binding wraps the same holder that contentBinding
                                                            // refers to.
                                                            binding = new SignUpStep2Views(contentBinding);
                                                            return view;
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

        // Reached only when a lookup returned null; the message gives that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
