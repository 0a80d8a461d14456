/*
 * Handles taps on the home screen, choosing the behavior by the action code and reading and
 * writing fields of the given HomeFragment. Codes 0 and 1 open deposit money, 2 fills the amount
 * field with the whole balance, 3 and 4 show rule text, and 5 opens the order screen. Any other
 * code places a bet. The bet path reads the amount field, the selected bean in numList and
 * guessData, then sends postBet through the fragment's BettingDataLoader and passes the reply to a
 * BettingResponseHandler. The cases that read homeData or guessData do nothing while it is null.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import retrofit2.Call;

import androidx.fragment.app.Fragment;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.ContextProvider;
import com.dorrazo.app.bean.CommonOneButTipsLayout;
import com.dorrazo.app.bean.HomeSelectBean;
import com.dorrazo.app.home.OrderActivity;
import com.dorrazo.app.view.MyFontEditView;

import app.betting.BettingDataLoader;
import app.betting.BettingResponseHandler;
import api.ApiClientHolder;
import app.util.ToastUtil;
import app.util.AppUtils;
import app.util.UserManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Cases 0 and 1 do the same thing: they pass an intent marked with origin home to
            // Navigator.openDepositMoney.
            case 0: {
                Fragment fragment = this.fragment;
                Intent intent = new Intent();
                intent.putExtra("origin", "home");
                Navigator.openDepositMoney(fragment.getContext(), intent);
                break;
            }
            case 1: {
                Fragment fragment = this.fragment;
                Intent intent = new Intent();
                intent.putExtra("origin", "home");
                Navigator.openDepositMoney(fragment.getContext(), intent);
                break;
            }
            case 2: {
                // Fill the amount field with the whole available balance plus bonus
                HomeFragment fragment = this.fragment;
                // A null guessData leaves the amount field unchanged.
                if (fragment.guessData != null) {
                    String val;
                    try {
                        // For an available bonus of 12.9 and an available balance of 100.5, the
                        // sum 113.4 is cut to 113. RoundingMode.DOWN truncates toward zero, so a
                        // positive sum is never rounded up.
                        BigDecimal add = new BigDecimal(fragment.guessData.getAvailableBonus()).add(new BigDecimal(fragment.guessData.getAvailable()));
                        val = add.setScale(0, RoundingMode.DOWN).toPlainString();
                    } catch (Exception e) {
                        // If either amount is null or not a number, the BigDecimal constructor
                        // throws. Only the available balance is then truncated to scale 0, and the
                        // bonus is dropped.
                        val = AppUtils.truncateToScale(0, fragment.guessData.getAvailable());
                    }
                    fragment.homeBinding.searchInput.setText(val);
                    MyFontEditView view1 = fragment.homeBinding.searchInput;
                    // The cursor is placed at the end of the new text.
                    view1.setSelection(view1.getText().length());
                }
                break;
            }
            case 3: {
                HomeFragment fragment = this.fragment;
                // Nothing is shown while homeData is null.
                if (fragment.homeData != null) {
                    // One rule dialog is shared across clicks and created on first use.
                    if (PopupDialog.ruleDialog == null) {
                        PopupDialog.ruleDialog = new PopupDialog(3);
                    }
                    // The shared dialog is shown over the fragment's activity with the rule text
                    // from homeData.
                    PopupDialog.ruleDialog.show(fragment.activity, fragment.homeData.getRule());
                }
                break;
            }
            case 4: {
                HomeFragment fragment = this.fragment;
                if (fragment.homeData != null) {
                    // The hot rule text appears in the CommonOneButTipsLayout instance under the
                    // tips title string.
                    CommonOneButTipsLayout.getInstance().show(fragment.activity, fragment.getString(R.string.tips), fragment.homeData.getHotRule());
                }
                break;
            }
            case 5: {
                // A fragment that is not attached returns a null context, and the tap is then
                // ignored.
                Context context = this.fragment.getContext();
                if (context != null) {
                    // With no token, Navigator.openLogin is called and OrderActivity is not opened.
                    if (TextUtils.isEmpty(UserManager.getToken())) {
                        Navigator.openLogin(context, null);
                    } else {
                        Intent intent = new Intent(context, OrderActivity.class);
                        context.startActivity(intent);
                    }
                }
                break;
            }
            default: {
                // Place a bet on the selected number with the entered amount
                HomeFragment fragment = this.fragment;
                if (fragment.guessData != null) {
                    // With no token, Navigator.openLogin is called and no bet is sent.
                    if (TextUtils.isEmpty(Prefs.getString("token"))) {
                        Navigator.openLogin(fragment.getContext(), null);
                    } else if (!TextUtils.isEmpty(fragment.homeBinding.searchInput.getText().toString())) {
                        try {
                            String val = fragment.homeBinding.searchInput.getText().toString();
                            BigDecimal bigDecimal = new BigDecimal(val);
                            // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero and
                            // stop the bet with the hint toast.
                            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                                ToastUtil.show(fragment.getString(R.string.frag_home_input_money_hint));
                                break;
                            }
                        } catch (Exception e) {
                            // A non-numeric amount, such as a lone ".", shows the same hint.
                            ToastUtil.show(fragment.getString(R.string.frag_home_input_money_hint));
                            break;
                        }
                        String val1 = "";
                        // The loop keeps the last selected bean's place number. If nothing is
                        // selected, an empty string is sent.
                        for (int i = 0; i < fragment.numList.size(); i++) {
                            HomeSelectBean bean = (HomeSelectBean) fragment.numList.get(i);
                            if (bean.isSelect()) {
                                val1 = bean.getPlaceNumber();
                            }
                        }
                        BettingDataLoader loader = (BettingDataLoader) fragment.presenter;
                        String instId = fragment.guessData.getInstId();
                        // The trimmed amount is sent as prizeNum, alongside instId from guessData
                        // and the selected place number.
                        String prizeNum = fragment.homeBinding.searchInput.getText().toString().trim();
                        Call<BaseBean<String>> call = ApiClientHolder.getApi().postBet(instId, val1, prizeNum);
                        // Loading is shown on the activity of the loader's page, which is cast to
                        // BaseFragment, before the call is queued. A null activity skips only the
                        // indicator.
                        ContextProvider page = loader.page;
                        BaseActivity activity = ((BaseFragment) page).activity;
                        if (activity != null) {
                            activity.showLoading();
                        }
                        // The reply is handled asynchronously by a BettingResponseHandler built
                        // with the loader, the page's context and code 4.
                        call.enqueue(new BettingResponseHandler(loader, page.getContext(), 4));
                    } else {
                        ToastUtil.show(fragment.getString(R.string.frag_home_input_money_hint));
                    }
                }
                break;
            }
        }
    }
}
