/*
 * Runs the change-login-password form. createContentView binds nine views into contentBinding and
 * wraps that holder in binding. initView attaches PasswordTextWatcher to three edit fields and
 * PasswordSubmitClickListener to two views, each told apart by an index counting from 0 and each
 * given this activity. initView reads contentBinding, so it depends on createContentView having
 * run first. createPresenter points the presenter back at this activity through target.
 */
package com.dorrazo.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import app.setting.handlers.PasswordSubmitClickListener;
import app.setting.handlers.PasswordTextWatcher;

import app.util.ViewUtils;
import app.ui.binding.NineViewHolder;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import contract.ModifyLoginPasswordView;

import app.settings.ModifyLoginPasswordPresenter;

import app.setting.handlers.ModifyLoginPasswordViews;

public class ModifyLoginPasswordActivity extends BaseActivity<ModifyLoginPasswordPresenter> implements ModifyLoginPasswordView {

    /**
     * Image l is marked selected before its click listener is attached, so it starts in the
     * selected state. Watchers 0 to 2 go on edit fields i, j and k, and listeners 0 and 1 go on l
     * and n.
     */
    @Override
    public final void initView() {
        // This class declares its own binding field, which hides the inherited one. The title bar
        // holder is therefore read through super.binding.
        MyFontTextView tv_title = (MyFontTextView) ((ThreeViewHolder) super.binding.titleBar).k;
        tv_title.setText(getString(R.string.act_personal_information_login_password));

        ((MyFontEditView) contentBinding.i).addTextChangedListener(new PasswordTextWatcher(this, 0));
        ((MyFontEditView) contentBinding.j).addTextChangedListener(new PasswordTextWatcher(this, 1));
        ((MyFontEditView) contentBinding.k).addTextChangedListener(new PasswordTextWatcher(this, 2));

        ((ImageView) contentBinding.l).setSelected(true);
        ((ImageView) contentBinding.l).setOnClickListener(new PasswordSubmitClickListener(this, 0));
        ((MyFontTextView) contentBinding.n).setOnClickListener(new PasswordSubmitClickListener(this, 1));
    }

    @Override
    public final BasePresenter createPresenter() {
        ModifyLoginPasswordPresenter presenter = new ModifyLoginPasswordPresenter();
        // target must be set before the presenter is used, since it is the presenter's only link
        // back to this screen.
        presenter.target = this;
        return presenter;
    }

    public NineViewHolder contentBinding;
    /** The screen's views as its listeners read them. */
    public ModifyLoginPasswordViews binding;

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.act_modify_login_password, null, false);
        // Look up each required child view; a missing one is reported by its resource name
        int id = R.id.et_current_password;
        MyFontEditView currentPasswordEdit = (MyFontEditView) ViewUtils.findView(id, root);
        if (currentPasswordEdit != null) {
            id = R.id.et_password;
            MyFontEditView passwordEdit = (MyFontEditView) ViewUtils.findView(id, root);
            if (passwordEdit != null) {
                id = R.id.et_password_again;
                MyFontEditView passwordAgainEdit = (MyFontEditView) ViewUtils.findView(id, root);
                if (passwordAgainEdit != null) {
                    id = R.id.iv_eyes;
                    ImageView eyesImage = (ImageView) ViewUtils.findView(id, root);
                    if (eyesImage != null) {
                        id = R.id.ll_password;
                        LinearLayout passwordLayout = (LinearLayout) ViewUtils.findView(id, root);
                        if (passwordLayout != null) {
                            id = R.id.tv_confirm;
                            MyFontTextView confirmText = (MyFontTextView) ViewUtils.findView(id, root);
                            if (confirmText != null) {
                                id = R.id.tv_current_password_error;
                                MyFontTextView currentPasswordErrorText = (MyFontTextView) ViewUtils.findView(id, root);
                                if (currentPasswordErrorText != null) {
                                    id = R.id.tv_new_password_error;
                                    MyFontTextView newPasswordErrorText = (MyFontTextView) ViewUtils.findView(id, root);
                                    if (newPasswordErrorText != null) {
                                        id = R.id.tv_password_again_error;
                                        MyFontTextView passwordAgainErrorText = (MyFontTextView) ViewUtils.findView(id, root);
                                        if (passwordAgainErrorText != null) {
                                            // All ten lookups succeeded. The cast assumes the top
                                            // element of act_modify_login_password is a
                                            // LinearLayout.
                                            LinearLayout rootLayout = (LinearLayout) root;
                                            contentBinding = new NineViewHolder(rootLayout, currentPasswordEdit, passwordEdit,
                                                    passwordAgainEdit, eyesImage, passwordLayout, confirmText,
                                                    currentPasswordErrorText, newPasswordErrorText,
                                                    passwordAgainErrorText, 2);
                                            // binding is assigned only once contentBinding is
                                            // complete, so it never wraps a partly built holder.
                                            binding = new ModifyLoginPasswordViews(contentBinding);
                                            return rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if iv_eyes is absent, et_password_again was found, the remaining lookups
        // are skipped, and the message names iv_eyes.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
