/*
 * Shows a member list for the code passed to the constructor, with pull-to-refresh and load-more.
 * createContentView builds memberBinding from frag_member's refresh layout and recycler view.
 * setupViews and hideLoading both depend on that binding. onResume asks BenefitsListPresenter to
 * load members for the code each time the fragment resumes. hideLoading stops both refresh
 * indicators once loading ends.
 */
package app.invite.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiLayoutAdapter;
import app.ui.binding.RefreshListHolder;
import app.util.ViewUtils;
import presenter.BenefitsListPresenter;
import app.profile.ActionDispatcher;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ContextProvider;

import java.util.ArrayList;

public final class MemberFragment extends BaseFragment implements ContextProvider {
    public final ArrayList items = new ArrayList();
    /**
     * This is fixed at construction and passed unchanged to loadMembers on every resume.
     */
    public final String code;
    public RefreshListHolder memberBinding;
    public MultiLayoutAdapter adapter;

    public MemberFragment(String str) {
        this.code = str;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.frag_member, null, false);
        // i tracks the ID being looked up, so the throw below names whichever of the two views is
        // missing.
        int i = R.id.refreshLayout;
        SmartRefreshLayout smartRefreshLayout = ViewUtils.findView(i, inflate);
        if (smartRefreshLayout != null) {
            i = R.id.rv_member;
            RecyclerView recyclerView = ViewUtils.findView(i, inflate);
            if (recyclerView != null) {
                // refreshLayout and recyclerView are read later by hideLoading and setupViews, so
                // this binding must exist before those run.
                this.memberBinding = new RefreshListHolder((LinearLayout) inflate, smartRefreshLayout, recyclerView, 4);
                return inflate;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final BasePresenter createPresenter() {
        BenefitsListPresenter benefitsListPresenter = new BenefitsListPresenter();
        benefitsListPresenter.view = this;
        return benefitsListPresenter;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BenefitsListPresenter) this.presenter).loadMembers(this.code, "");
    }

    @Override
    public final void hideLoading() {
        // The base hideLoading runs first, and then both refreshLayout calls follow.
        super.hideLoading();
        // Both finish calls run whichever gesture started the load, so the refresh indicator and
        // the load-more indicator are both stopped.
        this.memberBinding.refreshLayout.finishLoadMore();
        this.memberBinding.refreshLayout.finishRefresh();
    }

    @Override
    public final void setupViews() {
        this.memberBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the final items list.
        MultiLayoutAdapter multiLayoutAdapter = new MultiLayoutAdapter(this.items, R.layout.item_member_list, 11);
        this.adapter = multiLayoutAdapter;
        this.memberBinding.recyclerView.setAdapter(multiLayoutAdapter);
        // One ActionDispatcher, built with 12 and this fragment, handles both refresh and
        // load-more.
        this.memberBinding.refreshLayout.setOnRefreshLoadMoreListener(new ActionDispatcher(12, this));
    }
}
