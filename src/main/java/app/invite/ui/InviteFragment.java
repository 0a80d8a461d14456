/*
 * Builds the invite and team screen and wires its interactions. createContentView inflates
 * act_invite and gathers the root plus sixteen child views into inviteBinding. setupViews needs
 * that binding: it attaches InviteClickListener instances, a three-column benefits grid and a
 * linear member list. createPresenter links the InvitePresenter back to this fragment. onResume
 * uses that link to request team data on every resume, and also asks MainActivity for its withdraw
 * pop when that activity hosts the fragment.
 */
package app.invite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.listener.InsetsAndInstallListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiLayoutAdapter;
import api.ApiClientHolder;
import app.ui.binding.ActivityResetPasswordBinding;
import app.solvivio.ResponseCallback;
import app.setting.handlers.ListenerDispatcher;
import app.util.ViewUtils;
import presenter.InvitePresenter;

import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ContextProvider;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.view.MyFontTextView;

import java.util.ArrayList;

/**
 * 邀请&达成界面
 */
public class InviteFragment extends BaseFragment<InvitePresenter> implements ContextProvider {
    /**
     * Only createContentView assigns this, so it is null until then. setupViews and the copy
     * branch of InviteClickListener both dereference it, so both must run after the content view
     * is created.
     */
    public ActivityResetPasswordBinding inviteBinding;
    /**
     * The final lists keep the same objects for the fragment's whole life: benefits is given to
     * the grid adapter and members to the list adapter in setupViews.
     */
    public final ArrayList benefits = new ArrayList();
    public final ArrayList members = new ArrayList();
    /**
     * Both adapters stay null until setupViews runs.
     */
    public MultiLayoutAdapter benefitsAdapter;
    public MultiLayoutAdapter memberAdapter;

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.act_invite, null, false);
        // i always holds the ID currently being looked up, so when a lookup fails the exception at
        // the end can name that exact view.
        int i = R.id.iv_avatar;
        // Each lookup sits inside the null check of the one before it. The first missing view
        // skips the rest of the chain and drops to the throw, with i still set to its ID.
        ImageView ivAvatar = (ImageView) ViewUtils.findView(i, inflate);
        if (ivAvatar != null) {
            i = R.id.ll_benefits;
            LinearLayout llBenefits = (LinearLayout) ViewUtils.findView(i, inflate);
            if (llBenefits != null) {
                i = R.id.ll_member;
                LinearLayout llMember = (LinearLayout) ViewUtils.findView(i, inflate);
                if (llMember != null) {
                    i = R.id.ll_rule;
                    LinearLayout llRule = (LinearLayout) ViewUtils.findView(i, inflate);
                    if (llRule != null) {
                        i = R.id.pro_next_money;
                        ProgressBar proNextMoney = (ProgressBar) ViewUtils.findView(i, inflate);
                        if (proNextMoney != null) {
                            i = R.id.pro_next_people_num;
                            ProgressBar proNextPeopleNum = (ProgressBar) ViewUtils.findView(i, inflate);
                            if (proNextPeopleNum != null) {
                                i = R.id.rl_invite;
                                RelativeLayout rlInvite = (RelativeLayout) ViewUtils.findView(i, inflate);
                                if (rlInvite != null) {
                                    i = R.id.rv_benefits;
                                    RecyclerView rvBenefits = (RecyclerView) ViewUtils.findView(i, inflate);
                                    if (rvBenefits != null) {
                                        i = R.id.rv_member;
                                        RecyclerView rvMember = (RecyclerView) ViewUtils.findView(i, inflate);
                                        if (rvMember != null) {
                                            i = R.id.tv_current_deposit;
                                            MyFontTextView tvCurrentDeposit = (MyFontTextView) ViewUtils.findView(i, inflate);
                                            if (tvCurrentDeposit != null) {
                                                i = R.id.tv_current_lv;
                                                MyFontTextView tvCurrentLv = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                if (tvCurrentLv != null) {
                                                    i = R.id.tv_current_money;
                                                    MyFontTextView tvCurrentMoney = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                    if (tvCurrentMoney != null) {
                                                        i = R.id.tv_invite_code;
                                                        MyFontTextView tvInviteCode = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                        if (tvInviteCode != null) {
                                                            i = R.id.tv_next_deposit;
                                                            MyFontTextView tvNextDeposit = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                            if (tvNextDeposit != null) {
                                                                i = R.id.tv_next_lv;
                                                                MyFontTextView tvNextLv = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                                if (tvNextLv != null) {
                                                                    i = R.id.tv_next_money;
                                                                    MyFontTextView tvNextMoney = (MyFontTextView) ViewUtils.findView(i, inflate);
                                                                    if (tvNextMoney != null) {
                                                                        // The root is cast to LinearLayout, so act_invite
                                                                        // must have a LinearLayout root or this cast throws
                                                                        // ClassCastException.
                                                                        this.inviteBinding = new ActivityResetPasswordBinding((LinearLayout) inflate, ivAvatar, llBenefits, llMember, llRule, proNextMoney, proNextPeopleNum, rlInvite, rvBenefits, rvMember, tvCurrentDeposit, tvCurrentLv, tvCurrentMoney, tvInviteCode, tvNextDeposit, tvNextLv, tvNextMoney);
                                                                        return inflate;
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
                }
            }
        }
        // Control reaches this line only when some lookup returned null. For example, if
        // tv_next_money is missing, i is R.id.tv_next_money and getResourceName puts that ID's
        // resource name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final BasePresenter createPresenter() {
        InvitePresenter invitePresenter = new InvitePresenter();
        // The view field is set by hand here because onResume later reads
        // invitePresenter.view.getContext() when it builds the callback.
        invitePresenter.view = this;
        return invitePresenter;
    }

    @Override
    public final void onResume() {
        super.onResume();
        InvitePresenter invitePresenter = (InvitePresenter) this.presenter;
        // Team data is fetched on every resume, not just once. The callback gets the presenter,
        // its view's context and the number 13.
        ApiClientHolder.getApi().getTeamData().enqueue(new ResponseCallback(invitePresenter, invitePresenter.view.getContext(), 13));
        FragmentActivity activity = getActivity();
        // Hosts other than MainActivity skip the withdraw pop request.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).requestWithdrawPop();
        }
    }

    @Override
    public final void setupViews() {
        // this.binding is the base fragment's own binding and is a separate field from
        // inviteBinding. Its rightContainer gets the insets listener built with 10.
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.rightContainer, new InsetsAndInstallListener(10));
        // These three listeners use types 0, 1 and 2, which map to the benefits-or-login, members
        // and copy-code branches of InviteClickListener.
        this.inviteBinding.llBenefits.setOnClickListener(new InviteClickListener(this, 0));
        this.inviteBinding.llMember.setOnClickListener(new InviteClickListener(this, 1));
        this.inviteBinding.tvInviteCode.setOnClickListener(new InviteClickListener(this, 2));
        RecyclerView recyclerView = this.inviteBinding.rvBenefits;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        MultiLayoutAdapter multiLayoutAdapter = new MultiLayoutAdapter(this.benefits, R.layout.item_benefits, 8);
        // The adapter is kept in a field as well as being attached, so the fragment can still
        // reach it after setup.
        this.benefitsAdapter = multiLayoutAdapter;
        this.inviteBinding.rvBenefits.setAdapter(multiLayoutAdapter);
        RecyclerView recyclerView2 = this.inviteBinding.rvMember;
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiLayoutAdapter multiLayoutAdapter2 = new MultiLayoutAdapter(this.members, R.layout.item_member, 10);
        this.memberAdapter = multiLayoutAdapter2;
        this.inviteBinding.rvMember.setAdapter(multiLayoutAdapter2);
        // The item click listener goes on the member adapter's field after that adapter is
        // attached. It is a ListenerDispatcher built with 10 and this fragment.
        this.memberAdapter.onItemClickListener = new ListenerDispatcher(10, this);
    }
}
