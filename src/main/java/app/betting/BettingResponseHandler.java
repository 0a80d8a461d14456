/*
 * Applies the result of one API request to the home page, choosing what to do by the type fixed at
 * construction. Type 0 fills the hot-number and amount lists, fee, action button, price and kline
 * chart. Type 1 updates balances, the order badge and the betting window. Type 2 replaces the
 * record list, type 3 shows one bet-result dialog per entry, type 4 reports a placed bet, bumps
 * the badge and reloads the guess data, and any other type feeds the marquee. Every branch reads
 * the page through owner and does nothing when it or the result is null.
 */
package app.betting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.home.ActionClickListener;
import app.home.HomeFragment;
import app.home.PopupDialog;
import app.marquee.MarqueeStartTask;
import app.network.ApiCallback;
import app.util.AppUtils;

import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.bean.BetResultBean;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.bean.GuessDataBean;
import com.dorrazo.app.bean.HomeDataBean;
import com.dorrazo.app.bean.HomeSelectBean;
import com.dorrazo.app.bean.KlineListBean;
import com.dorrazo.app.view.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public final class BettingResponseHandler extends ApiCallback {

    /**
     * Selects the branch in onSuccess and onFinish; BettingDataLoader passes 1 for guess data and
     * 2 for home history.
     */
    public final int type;
    /**
     * The page is read from the loader when the response arrives, not when the request is sent, so
     * a page cleared in between is seen as null and the branch is skipped.
     */
    public final BettingDataLoader owner;

    public BettingResponseHandler(BettingDataLoader loader, Context context, int type) {
        super(context);
        this.type = type;
        this.owner = loader;
    }

    @Override
    public final void onSuccess(Object obj, String msg) {
        switch (this.type) {
            case 0: {
                HomeDataBean bean = (HomeDataBean) obj;
                HomeFragment fragment = owner.page;
                if (fragment != null) {
                    if (bean != null) {
                        fragment.homeData = bean;
                        ArrayList numList = fragment.numList;
                        // Cleared even when no hot-place data arrives, and numAdapter is notified
                        // either way, so a response without that data leaves the list empty.
                        numList.clear();
                        if (TextUtils.isEmpty(fragment.homeData.getHotRule())) {
                            fragment.binding.hotRuleView.setVisibility(View.GONE);
                        } else {
                            fragment.binding.hotRuleView.setVisibility(View.VISIBLE);
                        }
                        if (bean.getHotPlaceData() != null) {
                            numList.addAll(bean.getHotPlaceData());
                            // The default selection is applied only when numbers were added; the
                            // amount list gets the same call with 2.
                            fragment.selectDefault(1, numList);
                        }
                        fragment.numAdapter.notifyDataSetChanged();
                        ArrayList moneyList = fragment.moneyList;
                        moneyList.clear();
                        if (bean.getPlaceAmount() != null) {
                            // Each amount string becomes its own HomeSelectBean, so amounts "10"
                            // and "50" give two entries with placeNumber "10" and "50".
                            for (String str : bean.getPlaceAmount()) {
                                HomeSelectBean homeSelectBean = new HomeSelectBean();
                                homeSelectBean.setPlaceNumber(str);
                                moneyList.add(homeSelectBean);
                            }
                            fragment.selectDefault(2, moneyList);
                        }
                        fragment.moneyAdapter.notifyDataSetChanged();
                        // getFee is read only after both lists and their default selections have
                        // been refreshed.
                        fragment.binding.feeText.setText(AppUtils.formatUsdt(fragment.getFee()));
                        // The listener is replaced on every load with one that holds this
                        // response's bean.
                        fragment.binding.actionButton.setOnClickListener(new ActionClickListener(0, fragment, bean));
                        fragment.setPrice(bean.getPrice());
                        List<KlineListBean> klineList = bean.getKlineList();
                        // A null or empty kline list keeps whatever the chart showed before.
                        if (klineList != null && klineList.size() > 0) {
                            fragment.binding.klineView.setData(klineList);
                        }
                    }
                }
                return;
            }
            case 1: {
                GuessDataBean bean = (GuessDataBean) obj;
                HomeFragment fragment = owner.page;
                if (fragment != null) {
                    if (bean != null) {
                        fragment.guessData = bean;
                        // The countdown text divides these differences by 1000 and adds "S", and
                        // the same raw difference goes to startCountdown.
                        long startTime = bean.getStartTime();
                        long placeEndTime = bean.getPlaceEndTime();
                        long endTime = bean.getEndTime();
                        long currTime = bean.getCurrTime();
                        fragment.binding.availableText.setText(AppUtils.formatUsdt(bean.getAvailable()));
                        fragment.binding.bonusText.setText(AppUtils.formatUsdt(bean.getAvailableBonus()));
                        // The badge is capped at 99, so 150 orders display as "99". Zero orders
                        // hide it.
                        fragment.binding.orderCountText.setText("" + Math.min(fragment.guessData.getOrderNum(), 99));
                        fragment.binding.orderCountText.setVisibility(bean.getOrderNum() == 0 ? View.GONE : View.VISIBLE);
                        // The amount's fee and pay lines read guessData: shown again with it.
                        fragment.homeBinding.searchInput.setText(fragment.homeBinding.searchInput.getText().toString());
                        // Resetting the text moves the cursor, so it is put back at the end of the
                        // input.
                        fragment.homeBinding.searchInput.setSelection(fragment.homeBinding.searchInput.getText().length());
                        // Betting is open from startTime up to but not including placeEndTime.
                        // Example: currTime 10000, startTime 0, placeEndTime 40000 enables the
                        // button, shows "30S" and calls startCountdown(30000).
                        if (currTime >= startTime && currTime < placeEndTime) {
                            fragment.binding.countdownText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_15a0ff));
                            fragment.binding.betText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.nav_white));
                            fragment.binding.betButton.setBackgroundResource(R.drawable.shape_solid_15a0ff_r4);
                            fragment.binding.betText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            fragment.binding.betButton.setEnabled(true);
                            fragment.binding.countdownText.setText((placeEndTime - currTime) / 1000 + "S");
                            fragment.startCountdown(placeEndTime - currTime);
                        } else if (currTime >= placeEndTime && currTime <= endTime) {
                            fragment.binding.countdownText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_7ead2f));
                            fragment.binding.betText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_1c4268));
                            fragment.binding.betButton.setBackgroundResource(R.drawable.shape_solid_d3dee8_r4);
                            fragment.binding.betText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(fragment.getContext(), R.drawable.lock), null, null, null);
                            fragment.binding.betButton.setEnabled(false);
                            fragment.binding.countdownText.setText((endTime - currTime) / 1000 + "S");
                            fragment.startCountdown(endTime - currTime);
                        }
                    }
                }
                return;
            }
            case 2: {
                List list = (List) obj;
                HomeFragment fragment = owner.page;
                if (fragment != null) {
                    if (list != null) {
                        ArrayList recordList = fragment.recordList;
                        // Replaced wholesale, so the list holds exactly the latest response and an
                        // empty response clears it.
                        recordList.clear();
                        recordList.addAll(list);
                        fragment.recordAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 3: {
                List list = (List) obj;
                BaseFragment baseFragment = owner.page;
                if (baseFragment != null) {
                    if (list != null) {
                        // Each result gets a new PopupDialog, so three results open three dialogs.
                        for (int i = 0; i < list.size(); i++) {
                            new PopupDialog(0).showBetResult(baseFragment.activity, (BetResultBean) list.get(i));
                        }
                    }
                }
                return;
            }
            case 4: {
                String result = (String) obj;
                HomeFragment homeFragment = owner.page;
                if (homeFragment != null) {
                    if (result != null) {
                        CommonSuccessLayout.getInstance().show(homeFragment.activity, homeFragment.getString(R.string.success));
                        if (homeFragment.guessData != null) {
                            // The count is raised locally so the badge changes at once, with the
                            // same 99 cap and zero rule as type 1. The guess-data reload that
                            // follows requires the page's presenter to be a BettingDataLoader, and
                            // its type 1 response replaces guessData.
                            homeFragment.guessData.setOrderNum(homeFragment.guessData.getOrderNum() + 1);
                            homeFragment.binding.orderCountText.setVisibility(homeFragment.guessData.getOrderNum() == 0 ? View.GONE : View.VISIBLE);
                            homeFragment.binding.orderCountText.setText("" + Math.min(homeFragment.guessData.getOrderNum(), 99));
                        }
                        ((BettingDataLoader) homeFragment.presenter).loadGuessData();
                    }
                }
                return;
            }
            default: {
                List list = (List) obj;
                HomeFragment fragment = owner.page;
                if (fragment != null) {
                    if (list != null) {
                        MarqueeView marqueeView = fragment.binding.marqueeView;
                        // The view's current animation ids are read before setMessages and handed
                        // to the start task posted to the view.
                        int inAnim = marqueeView.inAnim;
                        int outAnim = marqueeView.outAnim;
                        // An empty list leaves the marquee showing its previous messages.
                        if (list.size() != 0) {
                            marqueeView.setMessages(list);
                            marqueeView.post(new MarqueeStartTask(marqueeView, inAnim, outAnim));
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onFinish() {
        // Only type 4 does work here: whenever finish runs, it calls hideLoading on the page if the
        // page is still set.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return;
            case 4: {
                HomeFragment fragment = owner.page;
                if (fragment != null) {
                    fragment.hideLoading();
                    return;
                }
                return;
            }
        }
    }
}
