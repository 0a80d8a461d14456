/*
 * Shows the user's saved bank cards with an add button. bankCards backs a MultiLayoutAdapter on
 * the RecyclerView, and the add text gets an ActionClickListener with index 0. onResume requests
 * the user's cards every time the screen comes to the front. The presenter's target is this
 * activity, and the ResponseCallback is built from that target.
 */
package com.dorrazo.app.setting;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solvivio.ResponseCallback;
import app.adapter.MultiLayoutAdapter;
import app.setting.handlers.ActionClickListener;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import contract.SettingBankCardView;

import app.settings.SettingBankCardPresenter;

import app.holder.ProgressViewBinding;

import api.ApiClientHolder;

import java.util.ArrayList;
import java.util.Objects;

public class SettingBankCardActivity extends BaseActivity<SettingBankCardPresenter> implements SettingBankCardView {

    public ProgressViewBinding contentBinding;
    /**
     * The field is final, so the object passed to the adapter stays the one this field names.
     */
    public  final ArrayList bankCards  =  new  ArrayList<>();
    public  MultiLayoutAdapter  adapter;

    @Override
    public final BasePresenter createPresenter() {
        SettingBankCardPresenter presenter = new SettingBankCardPresenter();
        presenter.target = this;
        return presenter;
    }

    @Override
    public final void initView() {
        MyFontTextView titleTv = (MyFontTextView) ((ThreeViewHolder) binding.titleBar).k;
        titleTv.setText(getString(R.string.act_setting_bank_card));
        // The holder's rv and add fields are cast back to their view types here, so they must keep
        // the RecyclerView and MyFontTextView found in createContentView.
        RecyclerView rv = (RecyclerView) contentBinding.rv;
        rv.setLayoutManager(new  LinearLayoutManager(this));
        // This uses the item_bank_card row layout with mode 0, while the select screen uses
        // item_bank_list with mode 1.
        adapter = new MultiLayoutAdapter(bankCards, R.layout.item_bank_card, 0);
        ((RecyclerView) contentBinding.rv).setAdapter(adapter);
        MyFontTextView add = (MyFontTextView) contentBinding.add;
        add.setOnClickListener(new  ActionClickListener(0, this));
    }

    @Override
    public final View createContentView() {
        // It is inflated with a null parent and attachToRoot set to false, so the returned root is
        // detached.
        View view = getLayoutInflater().inflate(R.layout.act_setting_bank_card, null, false);
        // Look up each required child view; the id of the first missing one is reported.
        int id = R.id.rv_card;
        RecyclerView cardList = (RecyclerView) ViewUtils.findView(id, view);
        if (cardList != null) {
            id = R.id.tv_bank_card_add;
            MyFontTextView addText = (MyFontTextView) ViewUtils.findView(id, view);
            if (addText != null) {
                LinearLayout root = (LinearLayout) view;
                // This line is reached only when both lookups succeeded; the root must be a
                // LinearLayout for the cast to hold.
                contentBinding = new ProgressViewBinding(root, cardList, addText, 23, false);
                return root;
            }
        }
        // For example, if tv_bank_card_add is absent, id was last set to it and the message names
        // that resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so changes made while another screen was in front
        // show up on return. requireNonNull relies on the target set in createPresenter.
        SettingBankCardPresenter profilePresenter  =  presenter;
        ApiClientHolder.getApi().getMyBankCard().enqueue(new ResponseCallback(profilePresenter, Objects.requireNonNull((BaseActivity) profilePresenter.target), 10));
    }
}
