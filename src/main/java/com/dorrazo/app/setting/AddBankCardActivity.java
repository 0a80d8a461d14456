/*
 * Drives the add-bank-card form. createContentView binds the form's views into contentBinding, and
 * initView attaches two BankCardTextWatcher and two AddBankCardClickListener instances, each told
 * apart by an index. Bank choices arrive as BankListBean events on the EventBus. The activity
 * registers in initView and unregisters in onDestroy, and between those calls onEvent records the
 * chosen bank in selectedBank and updates the bank row. createPresenter points the presenter back
 * at this activity through its target field.
 */
package com.dorrazo.app.setting;

import app.setting.handlers.BankCardTextWatcher;
import app.setting.handlers.AddBankCardClickListener;
import app.settings.AddBankCardPresenter;
import app.util.ViewUtils;
import contract.AddBankCardView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import app.ui.binding.NineViewHolder;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.BankListBean;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.util.ImageLoader;

public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardView {

    /**
     * Assigned only in onEvent, so it stays null until a BankListBean has been delivered.
     */
    public BankListBean selectedBank;

    @Override
    public final void initView() {
        // Subscribing happens here, before any other setup in initView. Without this call onEvent
        // would never be invoked; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        MyFontTextView tv_title = (MyFontTextView) ((ThreeViewHolder) binding.titleBar).k;
        tv_title.setText(getString(R.string.act_add_bank_card_title));

        ((MyFontEditView) contentBinding.j).addTextChangedListener(new BankCardTextWatcher(this, 0));
        ((MyFontEditView) contentBinding.i).addTextChangedListener(new BankCardTextWatcher(this, 1));

        ((MyFontTextView) contentBinding.p).setOnClickListener(new AddBankCardClickListener(this, 0));
        ((LinearLayout) contentBinding.l).setOnClickListener(new AddBankCardClickListener(this, 1));
    }

    @Override
    public final BasePresenter createPresenter() {
        AddBankCardPresenter presenter = new AddBankCardPresenter();
        // The presenter reaches this activity only through target, so target must be set before
        // the presenter is used.
        presenter.target = this;
        return presenter;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this activity. It also stops onEvent from
        // being called on views that belong to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    public NineViewHolder contentBinding;

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.act_add_bank_card, null, false);
        // Look up each required child view; a missing one is reported by its resource name
        int id = R.id.et_bank_no;
        MyFontEditView bankNoEdit = (MyFontEditView) ViewUtils.findView(id, root);
        if (bankNoEdit != null) {
            id = R.id.et_name;
            MyFontEditView nameEdit = (MyFontEditView) ViewUtils.findView(id, root);
            if (nameEdit != null) {
                id = R.id.iv_bank;
                ImageView bankImage = (ImageView) ViewUtils.findView(id, root);
                if (bankImage != null) {
                    id = R.id.ll_bank;
                    LinearLayout bankLayout = (LinearLayout) ViewUtils.findView(id, root);
                    if (bankLayout != null) {
                        id = R.id.tv_bank_error;
                        // tv_bank_error must exist in the layout, but the found view is not kept.
                        // NineViewHolder therefore receives nine views plus the root.
                        if ((MyFontTextView) ViewUtils.findView(id, root) != null) {
                            id = R.id.tv_bank_hint;
                            MyFontTextView bankHintText = (MyFontTextView) ViewUtils.findView(id, root);
                            if (bankHintText != null) {
                                id = R.id.tv_bank_name;
                                MyFontTextView bankNameText = (MyFontTextView) ViewUtils.findView(id, root);
                                if (bankNameText != null) {
                                    id = R.id.tv_bank_no_error;
                                    MyFontTextView bankNoErrorText = (MyFontTextView) ViewUtils.findView(id, root);
                                    if (bankNoErrorText != null) {
                                        id = R.id.tv_confirm;
                                        MyFontTextView confirmText = (MyFontTextView) ViewUtils.findView(id, root);
                                        if (confirmText != null) {
                                            id = R.id.tv_name_error;
                                            MyFontTextView nameErrorText = (MyFontTextView) ViewUtils.findView(id,
                                                    root);
                                            if (nameErrorText != null) {
                                                // All ten lookups succeeded. The cast assumes the
                                                // top element of act_add_bank_card is a
                                                // LinearLayout.
                                                LinearLayout rootLayout = (LinearLayout) root;
                                                contentBinding = new NineViewHolder(rootLayout, bankNoEdit, nameEdit, bankImage,
                                                        bankLayout, bankHintText, bankNameText, bankNoErrorText,
                                                        confirmText, nameErrorText, 1);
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
        // Worked case: if tv_bank_name is missing, bankHintText was found, the remaining lookups
        // are skipped, and the message names tv_bank_name.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * ThreadMode.MAIN makes the bus deliver on the main thread, so the view calls below run there
     * even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankListBean bean) {
        // Each new event overwrites the previous choice, so only the most recent bank is kept.
        this.selectedBank = bean;
        ((MyFontTextView) contentBinding.n).setText(bean.getName());
        // Loads the bank's icon into image k. Then text n and image k are made visible and text m
        // is set to GONE.
        ImageLoader.load(this, bean.getIcon(), (ImageView) contentBinding.k);
        ((MyFontTextView) contentBinding.n).setVisibility(View.VISIBLE);
        ((ImageView) contentBinding.k).setVisibility(View.VISIBLE);
        ((MyFontTextView) contentBinding.m).setVisibility(View.GONE);
    }

    public static final int defaultFlag = 0;

}
