/*
 * Runs the change-email form. The current address is shown read-only, and four input fields and
 * three clickable texts are wired to EmailTextWatcher and EmailSubmitClickListener instances told
 * apart by index. createContentView binds thirteen views into contentBinding and wraps that holder
 * in binding. initView reads contentBinding, so it must run afterwards. Two CountdownTimer objects
 * are created in initView and are cancelled and cleared in onDestroy.
 */
package com.dorrazo.app.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import app.setting.handlers.EmailSubmitClickListener;
import app.setting.handlers.EmailTextWatcher;

import timer.CountdownTimer;

import app.util.ViewUtils;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import contract.ModifyEmailView;

import app.settings.ModifyEmailPresenter;

import app.ui.binding.WithdrawPasswordHolder;

import app.setting.handlers.ModifyEmailViews;

public class ModifyEmailActivity extends BaseActivity<ModifyEmailPresenter> implements ModifyEmailView {

    public WithdrawPasswordHolder contentBinding;
    /** The screen's views as its listeners read them. */
    public ModifyEmailViews binding;

    @Override
    public final void initView() {
        // A fresh pair of timers is made on each initView call. onDestroy depends on these fields
        // to cancel them.
        codeTimer = new CountdownTimer(1);
        codeTimer2 = new CountdownTimer(1);
        // This class declares its own binding field, which hides the inherited one. The title bar
        // holder must therefore be reached through super.binding.
        MyFontTextView tv_title = (MyFontTextView) ((ThreeViewHolder) super.binding.titleBar).k;
        tv_title.setText(getString(R.string.act_modify_email_title));

        // TextUtils.isEmpty is true for both null and "". So when no email is stored but
        // login_name is, the field shows the login name instead.
        if (TextUtils.isEmpty(Prefs.getString("email"))) {
            contentBinding.emailEdit.setText(Prefs.getString("login_name"));
        } else {
            contentBinding.emailEdit.setText(Prefs.getString("email"));
        }
        // The text is set before the field is disabled and before watcher 0 is added, so the
        // prefill does not reach that watcher.
        contentBinding.emailEdit.setEnabled(false);
        contentBinding.emailEdit.addTextChangedListener(new EmailTextWatcher(this, 0));
        contentBinding.codeEdit.addTextChangedListener(new EmailTextWatcher(this, 1));
        contentBinding.newEmailEdit.addTextChangedListener(new EmailTextWatcher(this, 2));
        contentBinding.code2Edit.addTextChangedListener(new EmailTextWatcher(this, 3));

        ((MyFontTextView) contentBinding.sendText).setOnClickListener(new EmailSubmitClickListener(this, 0));
        // Clicks on sendText, send2Text and emailErrorText go to listener indexes 0, 1 and 2.
        // confirmText gets no listener here.
        contentBinding.send2Text.setOnClickListener(new EmailSubmitClickListener(this, 1));
        contentBinding.emailErrorText.setOnClickListener(new EmailSubmitClickListener(this, 2));
    }

    @Override
    public final BasePresenter createPresenter() {
        ModifyEmailPresenter presenter = new ModifyEmailPresenter();
        // activityRef links the presenter back to this activity and must be set before the
        // presenter is used.
        presenter.activityRef = this;
        return presenter;
    }

    /**
     * Both timers are null until initView runs and again after onDestroy clears them.
     */
    public CountdownTimer codeTimer;
    public CountdownTimer codeTimer2;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView created the timers. Setting
        // each field to null afterwards drops the reference to the cancelled timer.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (codeTimer2 != null) {
            codeTimer2.cancel();
            codeTimer2 = null;
        }
    }

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.act_modify_email, null, false);
        // Look up each required child view; a missing one is reported by its resource name
        int id = R.id.et_email;
        MyFontEditView emailEdit = (MyFontEditView) ViewUtils.findView(id, root);
        if (emailEdit != null) {
            id = R.id.et_new_email;
            MyFontEditView newEmailEdit = (MyFontEditView) ViewUtils.findView(id, root);
            if (newEmailEdit != null) {
                id = R.id.et_verification_code;
                MyFontEditView codeEdit = (MyFontEditView) ViewUtils.findView(id, root);
                if (codeEdit != null) {
                    id = R.id.et_verification_code2;
                    MyFontEditView code2Edit = (MyFontEditView) ViewUtils.findView(id, root);
                    if (code2Edit != null) {
                        id = R.id.ll_code;
                        LinearLayout codeLayout = (LinearLayout) ViewUtils.findView(id, root);
                        if (codeLayout != null) {
                            id = R.id.ll_code2;
                            LinearLayout code2Layout = (LinearLayout) ViewUtils.findView(id, root);
                            if (code2Layout != null) {
                                id = R.id.tv_code2_error;
                                MyFontTextView code2ErrorText = (MyFontTextView) ViewUtils.findView(id, root);
                                if (code2ErrorText != null) {
                                    id = R.id.tv_code_error;
                                    MyFontTextView codeErrorText = (MyFontTextView) ViewUtils.findView(id, root);
                                    if (codeErrorText != null) {
                                        id = R.id.tv_confirm;
                                        MyFontTextView confirmText = (MyFontTextView) ViewUtils.findView(id, root);
                                        if (confirmText != null) {
                                            id = R.id.tv_email_error;
                                            MyFontTextView emailErrorText = (MyFontTextView) ViewUtils.findView(id, root);
                                            if (emailErrorText != null) {
                                                id = R.id.tv_new_email_error;
                                                MyFontTextView newEmailErrorText = (MyFontTextView) ViewUtils.findView(id, root);
                                                if (newEmailErrorText != null) {
                                                    id = R.id.tv_send;
                                                    MyFontTextView sendText = (MyFontTextView) ViewUtils.findView(id, root);
                                                    if (sendText != null) {
                                                        id = R.id.tv_send2;
                                                        MyFontTextView send2Text = (MyFontTextView) ViewUtils.findView(id, root);
                                                        if (send2Text != null) {
                                                            LinearLayout rootLayout = (LinearLayout) root;
                                                            // All fourteen lookups succeeded. The cast assumes
                                                            // the top element of act_modify_email is a
                                                            // LinearLayout.
                                                            contentBinding = new WithdrawPasswordHolder(rootLayout,
                                                                    emailEdit, newEmailEdit, codeEdit, code2Edit,
                                                                    codeLayout, code2Layout, code2ErrorText,
                                                                    codeErrorText, confirmText, emailErrorText,
                                                                    newEmailErrorText, sendText, send2Text);
                                                            // binding is assigned only after every lookup has
                                                            // passed, so it never wraps a partly built holder.
                                                            binding = new ModifyEmailViews(contentBinding);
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
                    }
                }
            }
        }
        // Worked case: if ll_code2 is absent, ll_code was found, the remaining lookups are
        // skipped, and the message names ll_code2.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
