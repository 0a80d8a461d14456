/*
 * Runs the screen for setting a withdrawal password, using the same WithdrawPasswordHolder layout
 * as the change screen. createContentView inflates the holder and wraps it in
 * WithdrawPasswordViews. initView fills and locks the email field, masks both password inputs, and
 * attaches four SettingWithdrawPasswordTextWatcher and three SettingWithdrawPasswordClickListener
 * instances, each told apart by an index. The timer made in initView is cancelled and cleared in
 * onDestroy.
 */
package com.dorrazo.app.setting;

import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import app.ui.binding.ThreeViewHolder;

import app.setting.handlers.SettingWithdrawPasswordClickListener;
import handlers.SettingWithdrawPasswordTextWatcher;

import timer.CountdownTimer;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import contract.SettingWithdrawPasswordView;

import app.settings.SettingWithdrawPasswordPresenter;

import app.ui.binding.WithdrawPasswordHolder;

import app.setting.handlers.WithdrawPasswordViews;

public class SettingWithdrawPasswordActivity extends BaseActivity<SettingWithdrawPasswordPresenter> implements SettingWithdrawPasswordView {

    public WithdrawPasswordHolder contentBinding;
    /** The screen's views as its listeners read them. */
    public WithdrawPasswordViews binding;
    public CountdownTimer timer;

    @Override
    public final View createContentView() {
        contentBinding = WithdrawPasswordHolder.inflate(getLayoutInflater());
        // It is built right after inflation, so it wraps the same holder that contentBinding
        // names.
        binding = new WithdrawPasswordViews(contentBinding);
        return contentBinding.root;
    }

    @Override
    public final void initView() {
        // The timer is created before the listeners are attached, so the field is set before any
        // of them can fire.
        timer = new CountdownTimer(1);
        MyFontTextView titleTv = (MyFontTextView) ((ThreeViewHolder) super.binding.titleBar).k;
        titleTv.setText(getString(R.string.act_setting_withdraw_password_title));
        // The stored email is used when present; if it is null or empty the login name is shown
        // instead. Either way the field is then disabled.
        if (TextUtils.isEmpty(Prefs.getString("email"))) {
            ((MyFontEditView) contentBinding.emailInput).setText(Prefs.getString("login_name"));
        } else {
            ((MyFontEditView) contentBinding.emailInput).setText(Prefs.getString("email"));
        }
        ((MyFontEditView) contentBinding.emailInput).setEnabled(false);
        MyFontEditView emailInput = (MyFontEditView) contentBinding.emailInput;
        emailInput.addTextChangedListener(new SettingWithdrawPasswordTextWatcher(this, 0));
        MyFontEditView vInput = (MyFontEditView) contentBinding.verificationCodeInput;
        vInput.addTextChangedListener(new SettingWithdrawPasswordTextWatcher(this, 1));
        ImageView eye = (ImageView) contentBinding.eyeIcon;
        // The eye icon starts selected while both password fields are masked. Its mode-0 click
        // listener is attached only after both transformations are set.
        eye.setSelected(true);
        MyFontEditView pwd = (MyFontEditView) contentBinding.passwordInput;
        // The shared PasswordTransformationMethod instance shows each typed character as a dot.
        // Both fields start hidden by an explicit call here, which the change screen does not
        // make.
        pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        MyFontEditView pwdAgain = (MyFontEditView) contentBinding.passwordAgainInput;
        pwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        eye.setOnClickListener(new SettingWithdrawPasswordClickListener(this, 0));
        pwd.addTextChangedListener(new SettingWithdrawPasswordTextWatcher(this, 2));
        // Indexes 2 and 3 follow the email (0) and code (1) watchers attached above.
        pwdAgain.addTextChangedListener(new SettingWithdrawPasswordTextWatcher(this, 3));
        MyFontTextView send = (MyFontTextView) contentBinding.sendText;
        send.setOnClickListener(new SettingWithdrawPasswordClickListener(this, 1));
        // confirmText is used without a cast, so the holder declares it with a type that already
        // offers setOnClickListener.
        contentBinding.confirmText.setOnClickListener(new SettingWithdrawPasswordClickListener(this, 2));
    }

    @Override
    public final BasePresenter createPresenter() {
        SettingWithdrawPasswordPresenter presenter = new SettingWithdrawPasswordPresenter();
        presenter.target = this;
        return presenter;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if initView never created a timer; the field is
        // cleared after cancelling.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
