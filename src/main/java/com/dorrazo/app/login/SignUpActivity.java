/*
 * Builds the first sign-up screen: createContentView inflates the layout, looks up each required
 * view and stores them in contentBinding and binding, and initView then styles the agreement text
 * and attaches listeners to those views. initView reads contentBinding, which only
 * createContentView assigns, so it depends on createContentView having run first. The agreement
 * text is one styled string whose second part is clickable. The progress, empty and country
 * callbacks of CountryView are left empty on this screen.
 */
package com.dorrazo.app.login;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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
import com.dorrazo.app.bean.CountryBean;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.auth.ui.PrivacyProtocolSpan;
import app.auth.ui.SignUpClickListener;
import app.auth.ui.SignUpTextWatcher;

import app.ui.view.CountryView;

import app.ui.binding.WithdrawPasswordHolder;

import app.presenter.SignUpStep2Presenter;

import androidx.core.content.ContextCompat;

import app.auth.ui.SignUpViews;

public class SignUpActivity extends BaseActivity<SignUpStep2Presenter> implements CountryView {

    public static final int INITIAL_STATE = 0;
    /**
     * Holds the views found in createContentView; null until that method succeeds.
     */
    public WithdrawPasswordHolder contentBinding;
    /** The screen's views as its listeners read them. */
    public SignUpViews binding;

    /**
     * Sets up the views that createContentView found: hides the shared title bar, builds the
     * clickable agreement text, and gives each input and icon its listener.
     */
    @Override
    public final void initView() {
        ((ConstraintLayout) ((ThreeViewHolder) super.binding.titleBar).j).setVisibility(View.GONE);
        // LinkMovementMethod is what passes taps on to the clickable span; without it
        // PrivacyProtocolSpan never gets a click.
        contentBinding.emailErrorText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the text from flashing a color while the span is pressed.
        contentBinding.emailErrorText.setHighlightColor(Color.TRANSPARENT);
        String protocol = getString(R.string.act_register_protocol);
        String protocolDesc = getString(R.string.act_register_protocol_desc);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString contentText = new SpannableString(protocol);
        // The presenter's view, cast to BaseActivity, is used as the Context for the color
        // lookups; the cast throws ClassCastException if that view is not a BaseActivity.
        BaseActivity activity = (BaseActivity) presenter.view;
        int contentColor = ContextCompat.getColor(activity, R.color.text_white);
        // The first part gets the plain text color and the second part a different color, so the
        // two read as separate pieces.
        contentText.setSpan(new ForegroundColorSpan(contentColor), 0, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentText);
        // The separator puts the second part on its own line and falls inside the clickable range
        // that starts after the first part.
        builder.append(System.lineSeparator());
        SpannableString titleText = new SpannableString(protocolDesc);
        int titleColor = ContextCompat.getColor(activity, R.color.color_15a0ff);
        // SPAN_EXCLUSIVE_INCLUSIVE makes the color spread to any text inserted at the end of this
        // part.
        titleText.setSpan(new ForegroundColorSpan(titleColor), 0, protocolDesc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(titleText);
        // Only the part after the protocol text is clickable
        builder.setSpan(new PrivacyProtocolSpan(this), getString(R.string.act_register_protocol).length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: a 10-character first part, a one-character separator and a 20-character second
        // part give a builder of length 31; the click span then covers offsets 10 to 31, the
        // separator and the whole second part.
        contentBinding.emailErrorText.setText(builder);

        ((ImageView) contentBinding.eyeIcon).setSelected(true);
        ((ImageView) contentBinding.eyeIcon).setOnClickListener(new SignUpClickListener(this, 4));
        // ViewClickListener gets the same view it is attached to, together with the index 0.
        contentBinding.codeLayout.setOnClickListener(new ViewClickListener(0, contentBinding.codeLayout));
        ((MyFontEditView) contentBinding.emailInput).addTextChangedListener(new SignUpTextWatcher(this, 0));
        ((MyFontEditView) contentBinding.passwordAgainInput).addTextChangedListener(new SignUpTextWatcher(this, 1));
        ((ImageView) contentBinding.sendText).setSelected(true);
        ((ImageView) contentBinding.sendText).setOnClickListener(new SignUpClickListener(this, 0));
        ((ImageView) contentBinding.verificationCodeInput).setOnClickListener(new SignUpClickListener(this, 1));
        // Each SignUpClickListener gets this activity and an index; the indices 0 to 4 are each
        // used once in this method, which is how the listeners are told apart.
        contentBinding.newPasswordErrorText.setOnClickListener(new SignUpClickListener(this, 2));
        contentBinding.passwordAgainErrorText.setOnClickListener(new SignUpClickListener(this, 3));
    }

    /**
     * The progress, empty and country callbacks do nothing on this screen.
     */
    @Override
    public final void showProgress() {

    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showEmpty() {

    }

    @Override
    public final void showCountry(CountryBean countryBean) {

    }

    /**
     * The presenter gets this activity as its view.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new SignUpStep2Presenter(this);
    }

    /**
     * Inflates the layout without a parent, then looks up the required views one at a time. The
     * first lookup that returns null skips all the remaining ones and ends in the exception at the
     * bottom.
     */
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_sign_up, null, false);

        // id is updated before each lookup, so after a failure it still holds the ID that was not
        // found.
        int id = R.id.et_email;
        MyFontEditView emailInput = (MyFontEditView) ViewUtils.findView(id, view);
        if (emailInput != null) {
            id = R.id.et_invitation_code;
            MyFontEditView invitationInput = (MyFontEditView) ViewUtils.findView(id, view);
            if (invitationInput != null) {
                id = R.id.et_password;
                MyFontEditView passwordInput = (MyFontEditView) ViewUtils.findView(id, view);
                if (passwordInput != null) {
                    id = R.id.iv_back;
                    ImageView backIcon = (ImageView) ViewUtils.findView(id, view);
                    if (backIcon != null) {
                        id = R.id.iv_eyes;
                        ImageView eyeIcon = (ImageView) ViewUtils.findView(id, view);
                        if (eyeIcon != null) {
                            id = R.id.iv_select;
                            ImageView selectIcon = (ImageView) ViewUtils.findView(id, view);
                            if (selectIcon != null) {
                                id = R.id.ll_content;
                                LinearLayout contentLayout = (LinearLayout) ViewUtils.findView(id, view);
                                if (contentLayout != null) {
                                    id = R.id.ll_password;
                                    LinearLayout passwordLayout = (LinearLayout) ViewUtils.findView(id, view);
                                    if (passwordLayout != null) {
                                        id = R.id.tv_email_error;
                                        MyFontTextView emailErrorText = (MyFontTextView) ViewUtils.findView(id, view);
                                        if (emailErrorText != null) {
                                            id = R.id.tv_password_error;
                                            MyFontTextView passwordErrorText = (MyFontTextView) ViewUtils.findView(id, view);
                                            if (passwordErrorText != null) {
                                                id = R.id.tv_protocol;
                                                MyFontTextView protocolText = (MyFontTextView) ViewUtils.findView(id, view);
                                                if (protocolText != null) {
                                                    id = R.id.tv_sign_in;
                                                    MyFontTextView signInText = (MyFontTextView) ViewUtils.findView(id, view);
                                                    if (signInText != null) {
                                                        id = R.id.tv_sign_up;
                                                        MyFontTextView signUpText = (MyFontTextView) ViewUtils.findView(id, view);
                                                        if (signUpText != null) {
                                                            // The root view is cast to LinearLayout here, so the
                                                            // layout's root must be a LinearLayout or this line
                                                            // throws ClassCastException.
                                                            contentBinding = new WithdrawPasswordHolder((LinearLayout) view, emailInput, invitationInput, passwordInput, backIcon, eyeIcon, selectIcon, contentLayout, passwordLayout, emailErrorText, passwordErrorText, protocolText, signInText, signUpText);
                                                            // binding wraps the same holder, so both fields
                                                            // refer to one set of views.
                                                            binding = new SignUpViews(contentBinding);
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

        // Reached only when a lookup returned null; the message names the missing ID through its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
