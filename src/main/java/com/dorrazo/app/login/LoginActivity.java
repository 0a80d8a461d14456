/*
 * Sets up the login form. createContentView inflates act_login and looks up eleven views. Only
 * when all of them are present does it store them in a FormHolder and wrap that holder in
 * LoginViews. initView then attaches a ViewClickListener to the content container,
 * LoginTextWatcher instances to the email and password fields, and five LoginClickListener
 * instances to the eye icon, back button, sign-up, reset-password and login controls.
 * createPresenter gives a new LoginPresenter this activity as its view.
 */
package com.dorrazo.app.login;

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
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.ui.binding.FormHolder;
import app.auth.ui.LoginClickListener;
import app.auth.ui.LoginTextWatcher;
import loginpresenter.LoginPresenter;
import app.ui.view.WithdrawView;

import app.auth.ui.LoginViews;

public class LoginActivity extends BaseActivity<LoginPresenter> implements WithdrawView {
    public static final int DEFAULT_STATE = 0;

    /**
     * Assigned only in createContentView; initView reads it, so initView must run after it.
     */
    public FormHolder contentBinding;
    /** The screen's views as its listeners read them. */
    public LoginViews binding;

    /**
     * The binding field declared in this class hides the inherited one, so the title bar is
     * reached through super.binding; a plain binding here would mean the LoginViews field.
     */
    @Override
    public final void initView() {
        ((ConstraintLayout) ((ThreeViewHolder) super.binding.titleBar).j).setVisibility(View.GONE);

        View llContent = contentBinding.llContent;
        // This listener gets the container view itself as its argument, unlike the listeners
        // below, which all get this activity.
        llContent.setOnClickListener(new ViewClickListener(0, llContent));
        contentBinding.etEmail.addTextChangedListener(new LoginTextWatcher(this, 0));
        // The second argument differs per field: 0 for email, 1 for password.
        contentBinding.etPassword.addTextChangedListener(new LoginTextWatcher(this, 1));
        // The eye icon is put in the selected state before its click listener is attached.
        contentBinding.ivEyes.setSelected(true);

        contentBinding.ivEyes.setOnClickListener(new LoginClickListener(this, 0));
        contentBinding.ivBack.setOnClickListener(new LoginClickListener(this, 1));
        contentBinding.tvSignUp.setOnClickListener(new LoginClickListener(this, 2));
        contentBinding.tvResetPassword.setOnClickListener(new LoginClickListener(this, 3));
        // Five instances of one listener class, differing only in the index passed: 0 eye, 1 back,
        // 2 sign-up, 3 reset password, 4 login.
        contentBinding.tvLogin.setOnClickListener(new LoginClickListener(this, 4));
    }

    @Override
    public final BasePresenter createPresenter() {
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.view = this;
        return loginPresenter;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the returned root is what the caller shows.
        View inflate = getLayoutInflater().inflate(R.layout.act_login, null, false);
        // Ids are tried in alphabetical order, which is also the order they are passed to
        // FormHolder, so a missing-view error names the alphabetically first absent id.
        int i = R.id.et_email;
        MyFontEditView myFontEditView = (MyFontEditView) ViewUtils.findView(i, inflate);
        if (myFontEditView != null) {
            i = R.id.et_password;
            MyFontEditView myFontEditView2 = (MyFontEditView) ViewUtils.findView(i, inflate);
            if (myFontEditView2 != null) {
                i = R.id.iv_back;
                ImageView imageView = (ImageView) ViewUtils.findView(i, inflate);
                if (imageView != null) {
                    i = R.id.iv_eyes;
                    ImageView imageView2 = (ImageView) ViewUtils.findView(i, inflate);
                    if (imageView2 != null) {
                        i = R.id.ll_content;
                        LinearLayout linearLayout = (LinearLayout) ViewUtils.findView(i, inflate);
                        if (linearLayout != null) {
                            i = R.id.ll_password;
                            LinearLayout linearLayout2 = (LinearLayout) ViewUtils.findView(i, inflate);
                            if (linearLayout2 != null) {
                                i = R.id.tv_email_error;
                                MyFontTextView myFontTextView = (MyFontTextView) ViewUtils.findView(i, inflate);
                                if (myFontTextView != null) {
                                    i = R.id.tv_login;
                                    MyFontTextView myFontTextView2 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                    if (myFontTextView2 != null) {
                                        i = R.id.tv_password_error;
                                        MyFontTextView myFontTextView3 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                        if (myFontTextView3 != null) {
                                            i = R.id.tv_reset_password;
                                            MyFontTextView myFontTextView4 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                            if (myFontTextView4 != null) {
                                                i = R.id.tv_sign_up;
                                                MyFontTextView myFontTextView5 = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                if (myFontTextView5 != null) {
                                                    // contentBinding is assigned only once every view is
                                                    // found, so it is never left partly built.
                                                    LinearLayout root = (LinearLayout) inflate;
                                                    contentBinding = new FormHolder(root, myFontEditView, myFontEditView2, imageView, imageView2, linearLayout, linearLayout2, myFontTextView, myFontTextView2, myFontTextView3, myFontTextView4, myFontTextView5);
                                                    // Built from the finished holder, so binding is set
                                                    // only when contentBinding is.
                                                    binding = new LoginViews(contentBinding);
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
        // Example: if et_email, et_password and iv_back are found but iv_eyes is absent, i is
        // R.id.iv_eyes and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
