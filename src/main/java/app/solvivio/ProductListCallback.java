/*
 * Puts a list response into the matching screen's list and refreshes that screen's adapter, then
 * hides the screen's loading indicator when the request finishes. The type number picks both the
 * presenter class that owner is cast to and the screen whose list is changed, and onSuccess and
 * onFinish share that mapping. pageId decides whether a response replaces the current list or is
 * appended to it, which lets a screen build up several responses in sequence.
 */
package app.solvivio;

import android.content.Context;
import android.text.TextUtils;

import app.betting.CurrentOrderLoader;
import app.betting.HistoryOrderLoader;
import app.home.CurrentOrderFragment;
import app.home.HistoryOrderFragment;
import app.network.ApiCallback;
import app.page.MyProductHistoryFragment;
import app.page.MyProductOwnFragment;
import app.page.ReceiveHistoryFragment;
import app.page.SellHistoryFragment;
import app.ui.account.DepositHistoryFragment;
import app.ui.account.WithdrawHistoryFragment;
import app.wallet.ui.DepositHistoryPresenter;
import app.wallet.ui.WithdrawHistoryPresenter;
import presenter.BenefitsListPresenter;
import benefitspresenter.BenefitsPresenter;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.invite.BenefitsActivity;
import com.dorrazo.app.view.EmptyView;
import benefitsview.BenefitsView;
import app.util.DimensUtils;
import app.invite.ui.MemberFragment;

import java.util.List;

public final class ProductListCallback extends ApiCallback {
    /**
     * 0 product history, 1 owned products, 2 received history, 3 sell history, 4 current orders, 5
     * order history, 6 benefits activity, 7 member fragment, 8 deposit history; any other value is
     * treated as withdrawal history.
     */
    public final int type;
    /**
     * Must be an instance of the presenter class that matches type, since every branch casts it
     * unchecked. Its view field is read when the callback runs, so a null view at that point makes
     * the branch skip.
     */
    public final BasePresenter owner;
    /**
     * A null or empty pageId clears the list before adding, and any other value appends. If a
     * first call with an empty id returns 5 items and a second with a non-empty id returns 3, the
     * list holds 8.
     */
    public final String pageId;

    public ProductListCallback(BasePresenter owner, Context c, String pageId, int type) {
        super(c);
        this.type = type;
        this.owner = owner;
        this.pageId = pageId;
    }

    @Override
    public final void onSuccess(Object data, String dataType) {
        // The switch reads a final field, so one callback instance always targets one screen.
        switch (this.type) {
            case 0: {
                List list = (List) data;
                MyProductHistoryFragment fragment = ((MyProductHistoryPresenter) owner).view;
                if (fragment != null) {
                    if (TextUtils.isEmpty(pageId)) {
                        // Clearing comes before adding and happens only for an empty id, so a
                        // reload from the start drops old rows instead of repeating them.
                        fragment.historyList.clear();
                    }
                    fragment.historyList.addAll(list);
                    // The adapter is notified first, then gets a new placeholder view built from
                    // the fragment's context, the my_product_empty drawable and 12 dp converted to
                    // pixels.
                    fragment.adapter.notifyDataSetChanged();
                    // 列表为空时显示的占位视图
                    fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                }
                break;
            }
            case 1: {
                List list = (List) data;
                MyProductOwnFragment fragment = ((MyProductOwnPresenter) owner).view;
                if (fragment != null) {
                    if (TextUtils.isEmpty(pageId)) {
                        fragment.ownList.clear();
                    }
                    fragment.ownList.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                    // 列表为空时显示的占位视图
                    fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                }
                break;
            }
            case 2: {
                List list = (List) data;
                ReceiveHistoryFragment fragment = ((ReceiveHistoryPresenter) owner).view;
                // A null response is ignored and the current items stay as they were; cases 3 to 7
                // apply the same guard.
                if (fragment != null && list != null) {
                    if (TextUtils.isEmpty(pageId)) {
                        fragment.items.clear();
                    }
                    fragment.items.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                    // 列表为空时显示的占位视图
                    fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                }
                break;
            }
            case 3: {
                List list = (List) data;
                SellHistoryFragment fragment = ((SellHistoryPresenter) owner).view;
                if (fragment != null && list != null) {
                    if (TextUtils.isEmpty(pageId)) {
                        fragment.items.clear();
                    }
                    fragment.items.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                    // 列表为空时显示的占位视图
                    fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                }
                break;
            }
            case 4: {
                List list = (List) data;
                // Here the null check runs before the view is read, unlike cases 2 and 3, but the
                // outcome is the same.
                if (list != null) {
                    CurrentOrderFragment fragment = ((CurrentOrderLoader) owner).view;
                    if (fragment != null) {
                        if (TextUtils.isEmpty(pageId)) {
                            fragment.orders.clear();
                        }
                        // Orders follow the same replace-or-append rule on pageId as the other
                        // cases.
                        fragment.orders.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        // 列表为空时显示的占位视图
                        fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                    }
                }
                break;
            }
            case 5: {
                List list = (List) data;
                if (list != null) {
                    HistoryOrderFragment fragment = ((HistoryOrderLoader) owner).view;
                    if (fragment != null) {
                        if (TextUtils.isEmpty(pageId)) {
                            fragment.orders.clear();
                        }
                        fragment.orders.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        // 列表为空时显示的占位视图
                        fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                    }
                }
                break;
            }
            case 6: {
                List list = (List) data;
                if (list != null) {
                    BenefitsView view = ((BenefitsPresenter) owner).view;
                    if (view != null) {
                        // The benefits view is an activity rather than a fragment, and this branch
                        // sets no empty placeholder, so an empty result only clears the list or
                        // leaves it as it was.
                        BenefitsActivity activity = (BenefitsActivity) view;
                        if (TextUtils.isEmpty(pageId)) {
                            activity.benefits.clear();
                        }
                        activity.benefits.addAll(list);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 7: {
                List list = (List) data;
                if (list != null) {
                    // A BenefitsListPresenter owner feeds a MemberFragment's items list.
                    MemberFragment fragment = ((BenefitsListPresenter) owner).view;
                    if (fragment != null) {
                        if (TextUtils.isEmpty(pageId)) {
                            fragment.items.clear();
                        }
                        fragment.items.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        // 列表为空时显示的占位视图
                        fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                    }
                }
                break;
            }
            case 8: {
                List list = (List) data;
                // Type 8 targets the deposit history fragment and is the last explicit case.
                DepositHistoryFragment fragment = ((DepositHistoryPresenter) owner).view;
                if (fragment != null) {
                    if (TextUtils.isEmpty(pageId)) {
                        fragment.items.clear();
                    }
                    fragment.items.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                    // 列表为空时显示的占位视图
                    fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                }
                break;
            }
            // Every type not listed above, including negative ones, lands here, so owner must then
            // be a WithdrawHistoryPresenter.
            default: {
                List list = (List) data;
                WithdrawHistoryFragment fragment = ((WithdrawHistoryPresenter) owner).view;
                if (fragment != null) {
                    if (TextUtils.isEmpty(pageId)) {
                        fragment.items.clear();
                    }
                    fragment.items.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                    // 列表为空时显示的占位视图
                    fragment.adapter.setEmptyView(new EmptyView(fragment.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));
                }
                break;
            }
        }
    }

    /**
     * Uses the same type-to-presenter mapping as onSuccess but reads only the view, never the
     * data, so its outcome does not depend on the response.
     */
    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0: {
                // Each branch skips a null view, the same guard onSuccess applies.
                MyProductHistoryFragment fragment = ((MyProductHistoryPresenter) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
            case 1: {
                MyProductOwnFragment fragment = ((MyProductOwnPresenter) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
            case 2: {
                ReceiveHistoryFragment fragment = ((ReceiveHistoryPresenter) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
            case 3: {
                SellHistoryFragment fragment = ((SellHistoryPresenter) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
            case 4: {
                CurrentOrderFragment fragment = ((CurrentOrderLoader) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
            case 5: {
                HistoryOrderFragment fragment = ((HistoryOrderLoader) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
            case 6: {
                BenefitsView view = ((BenefitsPresenter) owner).view;
                // This type hides loading through the activity, not through a fragment.
                if (view != null) {
                    ((BenefitsActivity) view).hideLoading();
                }
                break;
            }
            case 7: {
                MemberFragment fragment = ((BenefitsListPresenter) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
            case 8: {
                DepositHistoryFragment fragment = ((DepositHistoryPresenter) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
            // As in onSuccess, any unlisted type is treated as withdrawal history here.
            default: {
                WithdrawHistoryFragment fragment = ((WithdrawHistoryPresenter) owner).view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            }
        }
    }
}
