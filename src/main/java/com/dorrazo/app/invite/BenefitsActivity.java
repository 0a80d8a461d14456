/*
 * Builds the screen in three steps. createContentView inflates act_benefits and wraps its
 * SmartRefreshLayout and RecyclerView in a RefreshListHolder. createPresenter links a new
 * BenefitsPresenter back to this activity. initView lays the list out vertically, attaches a
 * MultiLayoutAdapter and the refresh listener, then starts the first load through the presenter.
 * hideLoading extends the base behaviour so the refresh layout's indicators also stop.
 */
package com.dorrazo.app.invite;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import java.util.ArrayList;

import benefitspresenter.BenefitsPresenter;
import benefitsview.BenefitsView;
import app.ui.binding.RefreshListHolder;
import app.profile.ActionDispatcher;
import app.adapter.MultiLayoutAdapter;

/**
 * List screen with refresh. Rows are held in benefits, and the refresh layout reports to an
 * ActionDispatcher bound to this activity.
 */
public class BenefitsActivity extends BaseActivity<BenefitsPresenter> implements BenefitsView {
    public static final int DEFAULT_STATE = 0;
    /**
     * Kept in a field as well as set on the RecyclerView, so it stays reachable after initView
     * returns.
     */
    public MultiLayoutAdapter adapter;
    public RefreshListHolder contentBinding;
    public final ArrayList benefits = new ArrayList<>();

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_benefits_title));
        // Uses contentBinding, which only createContentView assigns, so this runs after it.
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over benefits with item_benefits_list as the row layout.
        MultiLayoutAdapter multiAdapter = new MultiLayoutAdapter(benefits, R.layout.item_benefits_list, 9);
        adapter = multiAdapter;
        contentBinding.recyclerView.setAdapter(multiAdapter);
        // A single listener object receives both pull-to-refresh and load-more events.
        contentBinding.refreshLayout.setOnRefreshLoadMoreListener(new ActionDispatcher(11, this));
        // Runs last, once the list, its adapter and the refresh listener all exist.
        presenter.load("");
    }

    @Override
    public final BasePresenter createPresenter() {
        BenefitsPresenter benefitsPresenter = new BenefitsPresenter();
        // The presenter gets its view before it is handed back, so it can reach this activity from
        // its first call.
        benefitsPresenter.view = this;
        return benefitsPresenter;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.act_benefits, null, false);
        int i = R.id.refreshLayout;
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewUtils.findView(i, inflate);
        if (smartRefreshLayout != null) {
            i = R.id.rv_benefits;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findView(i, inflate);
            if (recyclerView != null) {
                // The root must be a LinearLayout for this cast to succeed.
                LinearLayout root = (LinearLayout) inflate;
                contentBinding = new RefreshListHolder(root, smartRefreshLayout, recyclerView, 0);
                return root;
            }
        }
        // i holds the first id not found; if the refresh layout exists but the list does not, the
        // message names R.id.rv_benefits.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void hideLoading() {
        // The calls below read contentBinding, so hideLoading relies on createContentView having
        // run; the base class's handling runs first.
        super.hideLoading();
        // Stop both the refresh and the load-more indicators
        contentBinding.refreshLayout.finishRefresh();
        contentBinding.refreshLayout.finishLoadMore();
    }
}
