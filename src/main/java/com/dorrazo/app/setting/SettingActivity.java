/*
 * Builds the main settings menu. createContentView requires seven child views and stores them in a
 * MultiPanelHolder. initView sets the title and version label and gives six rows
 * SettingClickListener instances numbered 0 to 5. onResume shows the logout text only while a
 * token exists, so a login or logout done on another screen shows up on return. The presenter is a
 * StatusCallback built from a fixed code, with no target set.
 */
package com.dorrazo.app.setting;

import status.StatusCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import app.setting.handlers.SettingClickListener;
import app.ui.binding.MultiPanelHolder;
import app.util.UserManager;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

public class SettingActivity extends BaseActivity<StatusCallback> {

    public MultiPanelHolder contentBinding;

    @Override
    public final BasePresenter createPresenter() {
        StatusCallback presenter = new StatusCallback(24);
        return presenter;
    }

    @Override
    public final void initView() {
        MyFontTextView titleTv = (MyFontTextView) ((ThreeViewHolder) binding.titleBar).k;
        titleTv.setText(getString(R.string.act_setting_title));
        MyFontTextView version = contentBinding.version;
        // The version shown is this literal, not a value read from the package at run time.
        version.setText("1.0.6");
        LinearLayout personalInformation = contentBinding.personalInformation;
        // Indexes 0 to 5 go in order to personal information, bank card, language, agreement,
        // about and logout; each listener also receives this activity.
        personalInformation.setOnClickListener(new SettingClickListener(this, 0));
        LinearLayout bankCard = contentBinding.bankCard;
        bankCard.setOnClickListener(new SettingClickListener(this,1));
        LinearLayout lan = contentBinding.lan;
        lan.setOnClickListener(new SettingClickListener(this, 2));
        LinearLayout agreement = contentBinding.agreement;
        agreement.setOnClickListener(new SettingClickListener(this, 3));
        LinearLayout about = contentBinding.about;
        about.setOnClickListener(new SettingClickListener(this, 4));
        contentBinding.loginOut.setOnClickListener(new SettingClickListener(this, 5));
    }

    @Override
    public final View createContentView() {
        // It is inflated with a null parent and attachToRoot set to false, so the returned root is
        // detached.
        View view = getLayoutInflater().inflate(R.layout.act_setting, null, false);
        // Look up each required child view; the id of the first missing one is reported.
        int id = R.id.ll_about_us;
        LinearLayout aboutUsLayout = (LinearLayout) ViewUtils.findView(id, view);
        if (aboutUsLayout != null) {
            id = R.id.ll_agreement;
            LinearLayout agreementLayout = (LinearLayout) ViewUtils.findView(id, view);
            if (agreementLayout != null) {
                id = R.id.ll_bank_card;
                LinearLayout bankCardLayout = (LinearLayout) ViewUtils.findView(id, view);
                if (bankCardLayout != null) {
                    id = R.id.ll_language;
                    LinearLayout languageLayout = (LinearLayout) ViewUtils.findView(id, view);
                    if (languageLayout != null) {
                        id = R.id.ll_personal_information;
                        LinearLayout personalInformationLayout = (LinearLayout) ViewUtils.findView(id, view);
                        if (personalInformationLayout != null) {
                            id = R.id.tv_login_out;
                            MyFontTextView loginOutText = (MyFontTextView) ViewUtils.findView(id, view);
                            if (loginOutText != null) {
                                id = R.id.tv_version;
                                MyFontTextView versionText = (MyFontTextView) ViewUtils.findView(id, view);
                                if (versionText != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    // The argument order has to match the holder's constructor.
                                    // Five of the values are LinearLayout, so swapping two would
                                    // still compile but wire the wrong rows.
                                    contentBinding = new MultiPanelHolder(root, aboutUsLayout, agreementLayout, bankCardLayout, languageLayout, personalInformationLayout, loginOutText, versionText);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing tv_login_out leaves id at that value, so the message names it and
        // tv_version is not checked.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        String token = UserManager.getToken();
        // TextUtils.isEmpty treats null and the empty string alike. Without a token the logout
        // text gets GONE, which also removes its space from the layout.
        if (!TextUtils.isEmpty(token)) {
            contentBinding.loginOut.setVisibility(View.VISIBLE);
        } else {
            contentBinding.loginOut.setVisibility(View.GONE);
        }
    }
}
