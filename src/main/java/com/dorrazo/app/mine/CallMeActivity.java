/*
 * Shows a single vertical list whose rows come from the getCallMe request. createPresenter builds
 * a CallMePresenter and points its view field back at this activity, createContentView wraps the
 * inflated root and its rv_type RecyclerView in a ListHolder, and initView attaches a
 * MultiLayoutAdapter over the list field before enqueuing the request. initView dereferences
 * contentBinding and passes presenter.view to requireNonNull, so both must already be set when it
 * runs.
 */
package com.dorrazo.app.mine;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiLayoutAdapter;
import app.solvivio.ResponseCallback;
import app.mine.contract.CallMeView;
import api.ApiClientHolder;
import app.setting.handlers.ListenerDispatcher;
import app.ui.binding.ListHolder;
import app.wallet.ui.CallMePresenter;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import java.util.ArrayList;
import java.util.Objects;

public class CallMeActivity extends BaseActivity<CallMePresenter> implements CallMeView {

    public ListHolder contentBinding;

    /**
     * Handed to the adapter in initView; it starts empty, so the list has no rows until items are
     * added to it.
     */
    public final ArrayList list = new ArrayList<>();
    public MultiLayoutAdapter adapter;

    @Override
    public final View createContentView() {
        // The root is cast to LinearLayout below, which throws ClassCastException if the layout's
        // top element is another type.
        View view = getLayoutInflater().inflate(R.layout.act_call_me, null, false);
        int id = R.id.rv_type;
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findView(id, view);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) view;
        contentBinding = new ListHolder(root, recyclerView, 0);
        return root;
    }

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_call_me_title));

        // Without a layout manager the RecyclerView lays out no rows.
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiLayoutAdapter(list, R.layout.item_call_me, 16);
        // Registering tv_but lets taps on that view inside a row reach the child click listener
        // set below.
        adapter.addChildClickViewIds(R.id.tv_but);
        contentBinding.recyclerView.setAdapter(adapter);
        //调用postion回调函数回传的数据
        adapter.childClickListener = new ListenerDispatcher(15, this);
        // requireNonNull below throws if the holder's view was never set.
        CallMePresenter holder = presenter;
        ApiClientHolder.getApi().getCallMe()
                .enqueue(new ResponseCallback(holder, Objects.requireNonNull((BaseActivity) holder.view), 17));
    }

    @Override
    public final BasePresenter createPresenter() {
        // Setting view here is what keeps initView's requireNonNull from throwing.
        CallMePresenter holder = new CallMePresenter();
        holder.view = this;
        return holder;
    }
}
