/*
 * Runs the screen for changing the withdrawal password. createContentView inflates a
 * WithdrawPasswordHolder and wraps it in WithdrawPasswordViews for the listeners. initView fills
 * and locks the email field, then attaches four text watchers and three click listeners, each told
 * apart by an integer. A CountdownTimer created in initView lives in the public timer field and is
 * cancelled and cleared in onDestroy.
 */
package com.dorrazo.app.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.ui.binding.ThreeViewHolder;

import app.setting.handlers.ModifyWithdrawPasswordClickListener;
import app.setting.handlers.ModifyWithdrawPasswordTextWatcher;

import timer.CountdownTimer;

import app.ui.binding.WithdrawPasswordHolder;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import contract.ModifyWithdrawPasswordView;

import app.setting.handlers.WithdrawPasswordViews;


public class ModifyWithdrawPasswordActivity extends BaseActivity<app.settings.ModifyWithdrawPasswordPresenter> implements ModifyWithdrawPasswordView {

    public WithdrawPasswordHolder contentBinding;
    /** The screen's views as its listeners read them. */
    public WithdrawPasswordViews binding;
    public CountdownTimer timer;

    @Override
    public final View createContentView() {
        contentBinding = WithdrawPasswordHolder.inflate(getLayoutInflater());
        // It is built right after inflation, so it wraps the same holder instance that
        // contentBinding names.
        binding = new WithdrawPasswordViews(contentBinding);
        return contentBinding.root;
    }

    @Override
    public final void initView() {
        // The timer is created before any listener is attached, so the field is already set by the
        // time a click or text change can arrive.
        timer = new CountdownTimer(1);
        MyFontTextView titleTv = (MyFontTextView) ((ThreeViewHolder) super.binding.titleBar).k;
        titleTv.setText(getString(R.string.act_modify_withdraw_password_title));
        // The stored email is preferred. When it is null or empty, the login name is shown
        // instead. The field is then disabled, so its value comes only from preferences.
        if (TextUtils.isEmpty(Prefs.getString("email"))) {
            ((MyFontEditView) contentBinding.emailInput).setText(Prefs.getString("login_name"));
        } else {
            ((MyFontEditView) contentBinding.emailInput).setText(Prefs.getString("email"));
        }
        ((MyFontEditView) contentBinding.emailInput).setEnabled(false);
        MyFontEditView emailInput = (MyFontEditView) contentBinding.emailInput;
        // Watchers 0 to 3 go on the email, code, password and repeated-password inputs in that
        // order; the index is all that tells the instances apart.
        emailInput.addTextChangedListener(new ModifyWithdrawPasswordTextWatcher(this, 0));
        MyFontEditView vInput = (MyFontEditView) contentBinding.verificationCodeInput;
        vInput.addTextChangedListener(new ModifyWithdrawPasswordTextWatcher(this, 1));
        ImageView eye = (ImageView) contentBinding.eyeIcon;
        // The eye icon starts in the selected state before its mode-0 click listener is attached.
        eye.setSelected(true);
        eye.setOnClickListener(new ModifyWithdrawPasswordClickListener(this, 0));
        MyFontEditView pwd = (MyFontEditView) contentBinding.passwordInput;
        pwd.addTextChangedListener(new ModifyWithdrawPasswordTextWatcher(this, 2));
        MyFontEditView pwdAgain = (MyFontEditView) contentBinding.passwordAgainInput;
        pwdAgain.addTextChangedListener(new ModifyWithdrawPasswordTextWatcher(this, 3));
        MyFontTextView send = (MyFontTextView) contentBinding.sendText;
        send.setOnClickListener(new ModifyWithdrawPasswordClickListener(this, 1));
        contentBinding.confirmText.setOnClickListener(new ModifyWithdrawPasswordClickListener(this, 2));
    }

    @Override
    public final BasePresenter createPresenter() {
        app.settings.ModifyWithdrawPasswordPresenter presenter = new app.settings.ModifyWithdrawPasswordPresenter();
        presenter.target = this;
        return presenter;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if initView never created a timer. Clearing the
        // field drops the reference after cancelling.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
