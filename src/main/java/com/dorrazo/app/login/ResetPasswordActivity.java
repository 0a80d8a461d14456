/*
 * Sets up the password-reset form. createContentView inflates act_reset_password and looks up its
 * views in one nested chain. Only when every view is found does it store them in an
 * ActivityResetPasswordBinding wrapped by ResetPasswordViews. initView creates a CountdownTimer,
 * attaches a ViewClickListener to the content container, and adds ResetPasswordClickListener
 * instances to the back, sign-up, eye, send and confirm controls. It also adds
 * ResetPasswordTextWatcher instances to the email, verification code, password and
 * password-confirm fields, with both password fields starting masked. onDestroy cancels the timer
 * and drops the reference, so the timer lives from initView until onDestroy.
 */
package com.dorrazo.app.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.binding.ThreeViewHolder;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ViewClickListener;
import com.dorrazo.app.view.HintSizeEditText;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.ui.binding.ActivityResetPasswordBinding;
import app.auth.ui.ResetPasswordClickListener;
import app.auth.ui.ResetPasswordTextWatcher;
import loginpresenter.ResetPasswordPresenter;
import app.ui.view.SettingsView;
import timer.CountdownTimer;

import app.auth.ui.ResetPasswordViews;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements SettingsView {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set only in createContentView; both initView and the ResetPasswordViews wrapper depend on
     * it.
     */
    public ActivityResetPasswordBinding contentBinding;
    /** The screen's views as its listeners read them. */
    public ResetPasswordViews binding;
    /**
     * Null until initView runs and again after onDestroy, so any use of it must check for null
     * first.
     */
    public CountdownTimer countdownTimer;

    /**
     * The binding field declared in this class hides the inherited one, so the title bar is
     * reached through super.binding.
     */
    @Override
    public final void initView() {
        // A new timer is created on each initView call; onDestroy is the only place in this class
        // that cancels it.
        countdownTimer = new CountdownTimer(1);
        ((ConstraintLayout) ((ThreeViewHolder) super.binding.titleBar).j).setVisibility(View.GONE);
        // This listener takes the container view itself rather than the activity.
        contentBinding.llContent.setOnClickListener(new ViewClickListener(0, contentBinding.llContent));
        contentBinding.ivBack.setOnClickListener(new ResetPasswordClickListener(this, 0));
        // The click listeners share one class and differ only in the index passed: 0 back, 1
        // sign-up, and below 2 eye, 3 send and 4 confirm.
        contentBinding.tvSignUp.setOnClickListener(new ResetPasswordClickListener(this, 1));

        contentBinding.etEmail.addTextChangedListener(new ResetPasswordTextWatcher(this, 0));
        // The text watchers are indexed the same way: 0 email, 1 verification code, and below 2
        // password and 3 password confirm.
        contentBinding.etVerificationCode.addTextChangedListener(new ResetPasswordTextWatcher(this, 1));

        // The eye icon starts selected, while both password fields start masked on the lines
        // below.
        contentBinding.ivEyes.setSelected(true);
        contentBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // getInstance returns one shared PasswordTransformationMethod, so both fields use the same
        // masking object and show dots instead of typed characters.
        contentBinding.etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        contentBinding.ivEyes.setOnClickListener(new ResetPasswordClickListener(this, 2));
        contentBinding.etPassword.addTextChangedListener(new ResetPasswordTextWatcher(this, 2));
        contentBinding.etPasswordConfirm.addTextChangedListener(new ResetPasswordTextWatcher(this, 3));
        contentBinding.tvSend.setOnClickListener(new ResetPasswordClickListener(this, 3));
        contentBinding.tvConfirm.setOnClickListener(new ResetPasswordClickListener(this, 4));
    }

    @Override
    public final BasePresenter createPresenter() {
        ResetPasswordPresenter resetPasswordPresenter = new ResetPasswordPresenter();
        resetPasswordPresenter.view = this;
        return resetPasswordPresenter;
    }

    @Override
    public final void onDestroy() {
        // The base teardown runs first, and the timer is cancelled after it.
        super.onDestroy();
        // The field is read into a local once, then cancelled and nulled, so a repeat call finds
        // null and does nothing.
        CountdownTimer countdownTimer = this.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent and not attached; the caller installs the returned root.
        View inflate = getLayoutInflater().inflate(R.layout.act_reset_password, null, false);

        // Ids are tried in alphabetical order, matching the argument order of the holder below. i
        // always holds the id being tried, so a failure names the alphabetically first missing
        // view.
        int i = R.id.et_email;
        MyFontEditView myFontEditView = (MyFontEditView) ViewUtils.findView(i, inflate);
        if (myFontEditView != null) {
            i = R.id.et_password;
            // This field is cast to HintSizeEditText, not MyFontEditView like the other inputs, so
            // the layout must declare that type or a ClassCastException follows.
            HintSizeEditText hintSizeEditText = (HintSizeEditText) ViewUtils.findView(i, inflate);
            if (hintSizeEditText != null) {
                i = R.id.et_password_confirm;
                MyFontEditView myFontEditView2 = (MyFontEditView) ViewUtils.findView(i, inflate);
                if (myFontEditView2 != null) {
                    i = R.id.et_verification_code;
                    MyFontEditView myFontEditView3 = (MyFontEditView) ViewUtils.findView(i, inflate);
                    if (myFontEditView3 != null) {
                        i = R.id.iv_back;
                        ImageView imageView = (ImageView) ViewUtils.findView(i, inflate);
                        if (imageView != null) {
                            i = R.id.iv_eyes;
                            ImageView imageView2 = (ImageView) ViewUtils.findView(i, inflate);
                            if (imageView2 != null) {
                                // ll_code, ll_password and the error texts are not touched in
                                // initView, but they are still required here; if any one is
                                // absent, the screen fails to build.
                                i = R.id.ll_code;
                                LinearLayout linearLayout = (LinearLayout) ViewUtils.findView(i, inflate);
                                if (linearLayout != null) {
                                    i = R.id.ll_content;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewUtils.findView(i, inflate);
                                    if (linearLayout2 != null) {
                                        i = R.id.ll_password;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewUtils.findView(i, inflate);
                                        if (linearLayout3 != null) {
                                            i = R.id.tv_code_error;
                                            MyFontTextView myFontTextView = (MyFontTextView) ViewUtils.findView(i, inflate);
                                            if (myFontTextView != null) {
                                                i = R.id.tv_confirm;
                                                MyFontTextView myFontTextView2 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                if (myFontTextView2 != null) {
                                                    i = R.id.tv_email_error;
                                                    MyFontTextView myFontTextView3 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                    if (myFontTextView3 != null) {
                                                        i = R.id.tv_password_again_error;
                                                        MyFontTextView myFontTextView4 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                        if (myFontTextView4 != null) {
                                                            i = R.id.tv_password_error;
                                                            MyFontTextView myFontTextView5 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                            if (myFontTextView5 != null) {
                                                                i = R.id.tv_send;
                                                                MyFontTextView myFontTextView6 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                                if (myFontTextView6 != null) {
                                                                    i = R.id.tv_sign_up;
                                                                    MyFontTextView myFontTextView7 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                                    if (myFontTextView7 != null) {
                                                                        // contentBinding is assigned only after all sixteen views
                                                                        // are found, so initView never sees a partial
                                                                        // holder.
                                                                        LinearLayout root = (LinearLayout) inflate;
                                                                        // Argument order follows the lookups above: edit
                                                                        // fields, then images, then layouts, then text
                                                                        // views, each group in id order.
                                                                        contentBinding = new ActivityResetPasswordBinding(root, myFontEditView, hintSizeEditText, myFontEditView2, myFontEditView3, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, myFontTextView, myFontTextView2, myFontTextView3, myFontTextView4, myFontTextView5, myFontTextView6, myFontTextView7);
                                                                        // Built from the finished holder, so binding is set
                                                                        // only when contentBinding is.
                                                                        binding = new ResetPasswordViews(contentBinding);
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
                }
            }
        }
        // Example: if all four edit fields and iv_back are found but iv_eyes is absent, i is
        // R.id.iv_eyes and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
