/*
 * Builds the nickname-editing screen. createContentView inflates the layout, checks that five
 * child views exist and stores them in contentBinding. initView then puts two
 * NicknameClickListener instances and one FieldTextWatcher on views taken from that holder.
 * createPresenter returns a NicknamePresenter whose target is this activity, so the presenter can
 * call back into the screen through the NicknameView contract.
 */
package com.dorrazo.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.binding.FiveViewHolder;
import app.ui.binding.ThreeViewHolder;

import app.setting.handlers.FieldTextWatcher;
import app.setting.handlers.NicknameClickListener;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import contract.NicknameView;

import app.settings.NicknamePresenter;

/**
 * Screen for editing the nickname. Its presenter is a NicknamePresenter whose target is this
 * activity.
 */
public class ModifyNicknameActivity extends BaseActivity<NicknamePresenter> implements NicknameView {

    /**
     * Holds the five views found in createContentView; it stays null until that method has
     * returned without throwing.
     */
    public FiveViewHolder contentBinding;

    @Override
    public final BasePresenter createPresenter() {
        NicknamePresenter presenter = new NicknamePresenter();
        // The target link is set before the presenter is returned, so the presenter already points
        // at this screen when the caller first gets it.
        presenter.target = this;
        return presenter;
    }

    /**
     * contentBinding is only assigned in getLayout, so this must run after it. Otherwise every cast of
     * a contentBinding field below fails on null.
     */
    @Override
    public final void initView() {
        MyFontTextView titleTv = (MyFontTextView) ((ThreeViewHolder) binding.titleBar).k;
        titleTv.setText(getString(R.string.act_personal_information_nickname));
        ImageView close = (ImageView) contentBinding.j;
        // The integer passed to NicknameClickListener picks which action that instance runs: 0
        // here and 1 for the view held in the local variable confirm below.
        close.setOnClickListener(new NicknameClickListener(this, 0));
        MyFontEditView nickname = (MyFontEditView) contentBinding.i;
        // The watcher gets this activity along with index 0, so it can react to each edit of the
        // field it is attached to.
        nickname.addTextChangedListener(new FieldTextWatcher(0, this));
        MyFontTextView confirm = (MyFontTextView) contentBinding.l;
        confirm.setOnClickListener(new NicknameClickListener(this, 1));
    }

    @Override
    public final View createContentView() {
        // It is inflated with a null parent and attachToRoot set to false, so the view comes back
        // detached and the caller decides where it goes.
        View view = getLayoutInflater().inflate(R.layout.act_modify_nickname, null, false);
        // Look up each required child view; the id of the first missing one is reported.
        int id = R.id.et_nick_name;
        MyFontEditView nicknameInput = (MyFontEditView) ViewUtils.findView(id, view);
        if (nicknameInput != null) {
            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) ViewUtils.findView(id, view);
            if (closeIcon != null) {
                id = R.id.ll_nickname;
                LinearLayout nicknameLayout = (LinearLayout) ViewUtils.findView(id, view);
                if (nicknameLayout != null) {
                    id = R.id.tv_confirm;
                    MyFontTextView confirmText = (MyFontTextView) ViewUtils.findView(id, view);
                    if (confirmText != null) {
                        id = R.id.tv_nick_name_error;
                        MyFontTextView errorText = (MyFontTextView) ViewUtils.findView(id, view);
                        if (errorText != null) {
                            LinearLayout root = (LinearLayout) view;
                            // This line is reached only when all five lookups succeeded. The root
                            // is cast to LinearLayout, so the layout's top element has to be one
                            // or a ClassCastException follows.
                            contentBinding = new FiveViewHolder(root, nicknameInput, closeIcon, nicknameLayout, confirmText, errorText, 3);
                            return root;
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null. For example, if tv_confirm is absent, the
        // message names that resource and tv_nick_name_error is never looked up.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
