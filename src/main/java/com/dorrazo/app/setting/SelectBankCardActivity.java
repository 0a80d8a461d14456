/*
 * Lists bank cards for the user to pick. bankCards backs a MultiLayoutAdapter on the RecyclerView,
 * and item clicks go to a ListenerDispatcher holding this activity. initView also starts the bank
 * card list request, whose ResponseCallback is given the presenter and this activity. The request
 * is made only from initView, not on resume.
 */
package com.dorrazo.app.setting;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiLayoutAdapter;
import app.solvivio.ResponseCallback;
import app.setting.handlers.ListenerDispatcher;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import contract.SelectBankCardView;

import app.settings.SelectBankCardPresenter;

import api.ApiClientHolder;

import app.ui.binding.ListHolder;

import java.util.ArrayList;
import java.util.Objects;

public class SelectBankCardActivity extends BaseActivity<SelectBankCardPresenter> implements SelectBankCardView {

    public ListHolder contentBinding;
    /**
     * The field is final, so the list handed to the adapter in initView is always the object this
     * field names.
     */
    public  final  ArrayList  bankCards  =  new  ArrayList<>();
    public  MultiLayoutAdapter  adapter;

    @Override
    public final BasePresenter createPresenter() {
        SelectBankCardPresenter presenter = new SelectBankCardPresenter();
        presenter.target = this;
        return presenter;
    }

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_select_bank_title));
        contentBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiLayoutAdapter(bankCards, R.layout.item_bank_list, 1);
        contentBinding.rv.setAdapter(adapter);
        // The dispatcher gets index 1 and this activity, and is stored on the adapter rather than
        // on each row.
        adapter.onItemClickListener = new ListenerDispatcher(1, this);
        SelectBankCardPresenter securityPresenter = presenter;
        // The request runs asynchronously. requireNonNull depends on the target set in
        // createPresenter, and the callback receives both the presenter and the activity cast to
        // BaseActivity.
        ApiClientHolder.getApi().getBankCardList().enqueue(new ResponseCallback(securityPresenter, Objects.requireNonNull((BaseActivity) securityPresenter.target), 9));
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_select_bank_card, null, false);
        // Only one child view is required here, so a single null check replaces the nested chain
        // the other screens use.
        int id = R.id.rv_bank;
        RecyclerView bankList = (RecyclerView) ViewUtils.findView(id, view);
        if (bankList == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) view;
        contentBinding = new ListHolder(root, bankList, 3);
        return root;
    }
}
