/*
 * Shows the personal information menu. createContentView inflates the layout, requires four row
 * layouts and keeps them in a BankCardLayoutBinding. initView sets the title and gives each row a
 * PersonalInformationClickListener holding this activity and its own index. The presenter is a
 * StatusCallback built from a fixed code and, unlike the screens with a contract view, gets no
 * target.
 */
package com.dorrazo.app.setting;

import status.StatusCallback;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import app.setting.handlers.PersonalInformationClickListener;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import app.binding.BankCardLayoutBinding;

public class PersonalInformationActivity extends BaseActivity<StatusCallback> {

    public BankCardLayoutBinding contentBinding;

    @Override
    public final BasePresenter createPresenter() {
        StatusCallback presenter = new StatusCallback(23);
        return presenter;
    }

    @Override
    public final void initView() {
        MyFontTextView titleTv = (MyFontTextView) ((ThreeViewHolder) binding.titleBar).k;
        // The resource id is passed directly; setText(int) resolves it the same way getString
        // would.
        titleTv.setText(R.string.act_setting_personal_information);
        LinearLayout email = (LinearLayout) contentBinding.email;
        // Indexes 0 to 3 follow the row order: email, login password, nickname, withdraw password.
        email.setOnClickListener(new PersonalInformationClickListener(this, 0));
        LinearLayout loginPwd = (LinearLayout) contentBinding.loginPwd;
        loginPwd.setOnClickListener(new PersonalInformationClickListener(this, 1));
        LinearLayout nickname = (LinearLayout) contentBinding.nickname;
        nickname.setOnClickListener(new PersonalInformationClickListener(this, 2));
        LinearLayout withdrawPwd = (LinearLayout) contentBinding.withdrawPwd;
        withdrawPwd.setOnClickListener(new PersonalInformationClickListener(this, 3));
    }

    @Override
    public final View createContentView() {
        // It is inflated with a null parent and attachToRoot set to false, so the returned root is
        // detached.
        View view = getLayoutInflater().inflate(R.layout.act_personal_information, null, false);
        // Look up each required child view; the id of the first missing one is reported.
        int id = R.id.ll_email;
        LinearLayout emailLayout = (LinearLayout) ViewUtils.findView(id, view);
        if (emailLayout != null) {
            id = R.id.ll_login_password;
            LinearLayout loginPasswordLayout = (LinearLayout) ViewUtils.findView(id, view);
            if (loginPasswordLayout != null) {
                id = R.id.ll_nickname;
                LinearLayout nicknameLayout = (LinearLayout) ViewUtils.findView(id, view);
                if (nicknameLayout != null) {
                    id = R.id.ll_withdraw_password;
                    LinearLayout withdrawPasswordLayout = (LinearLayout) ViewUtils.findView(id, view);
                    if (withdrawPasswordLayout != null) {
                        LinearLayout root = (LinearLayout) view;
                        // Every lookup has passed at this point. The root must be a LinearLayout
                        // or the cast throws ClassCastException.
                        contentBinding = new BankCardLayoutBinding(root, emailLayout, loginPasswordLayout, nicknameLayout, withdrawPasswordLayout, 2);
                        return root;
                    }
                }
            }
        }
        // For example, if ll_nickname is missing, id was last set to it, so the message names
        // ll_nickname and ll_withdraw_password is never looked up.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
