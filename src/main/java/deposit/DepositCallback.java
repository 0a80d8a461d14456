/*
 * Handles two deposit API replies for the activity held by DepositHolder. Kind 0 fills the deposit
 * screen from a DepositInfoBean, and any other kind opens the URL in a DepositConfirmSuccessBean.
 * Each branch first checks that the holder still has an activity, so a reply that arrives when
 * there is none is dropped. onFinish hides the loading indicator for every kind under the same
 * check.
 */
package deposit;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import app.util.Navigator;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.bean.DepositConfirmSuccessBean;
import com.dorrazo.app.deposit.DepositActivity;
import com.dorrazo.app.bean.DepositInfoBean;
import com.dorrazo.app.bean.DepositMoneyBean;
import com.dorrazo.app.bean.WithdrawalNetBean;
import app.callback.DetailListener;
import app.network.ApiCallback;
import app.util.AppUtils;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import java.util.List;

public final class DepositCallback extends ApiCallback {
    public final int kind;
    public final DepositHolder holder;

    /**
     * kind selects which reply type onSuccess casts obj to; a mismatch throws a
     * ClassCastException.
     */
    public DepositCallback(DepositHolder depositHolder, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.holder = depositHolder;
    }

    @Override
    public final void onSuccess(Object obj, String str) {
        switch (this.kind) {
            case 0:
                DepositInfoBean depositInfoBean = (DepositInfoBean) obj;
                DetailListener detailListener = this.holder.activity;
                if (detailListener != null) {
                    DepositActivity depositActivity = (DepositActivity) detailListener;
                    // The bean is kept on the activity. The balance is formatted by
                    // AppUtils.formatCurrencyWithScale with "$" and "USDT", and the minimum shows
                    // as "≥" plus the amount plus the usdt string.
                    depositActivity.depositInfo = depositInfoBean;
                    ((MyFontTextView) depositActivity.contentBinding.tvBalance).setText(AppUtils.formatCurrencyWithScale("$", depositInfoBean.getAmount(), "USDT"));
                    ((MyFontTextView) depositActivity.contentBinding.tvMinDeposit).setText("≥" + depositInfoBean.getMinDeposit() + depositActivity.getString(R.string.usdt));
                    List depositAmount = depositInfoBean.getDepositAmount();
                    // The preset amounts are rebuilt only when that list is present; a null list
                    // leaves the old presets in place. Example: amounts "100" and "500" give two
                    // entries with the first selected, and "100" is written into the amount field.
                    if (depositAmount != null) {
                        List moneyList = depositActivity.moneyList;
                        moneyList.clear();
                        for (int i = 0; i < depositAmount.size(); i++) {
                            DepositMoneyBean depositMoneyBean = new DepositMoneyBean();
                            if (i == 0) {
                                depositMoneyBean.setSelect(true);
                                ((MyFontEditView) depositActivity.contentBinding.etAmount).setText((CharSequence) depositAmount.get(i));
                            }
                            depositMoneyBean.setMoney((String) depositAmount.get(i));
                            moneyList.add(depositMoneyBean);
                        }
                        depositActivity.moneyAdapter.notifyDataSetChanged();
                    }
                    List addressList = depositActivity.addressList;
                    // The network list is cleared even when getNetworks returns null, so the
                    // screen then shows no networks; otherwise the first network starts selected.
                    addressList.clear();
                    List networks = depositInfoBean.getNetworks();
                    if (networks != null) {
                        for (int j = 0; j < networks.size(); j++) {
                            WithdrawalNetBean withdrawalNetBean = new WithdrawalNetBean();
                            withdrawalNetBean.setName((String) networks.get(j));
                            if (j == 0) {
                                withdrawalNetBean.setSelect(true);
                            }
                            addressList.add(withdrawalNetBean);
                        }
                    }
                    depositActivity.addressAdapter.notifyDataSetChanged();
                    String rule = depositInfoBean.getRule();
                    if (!TextUtils.isEmpty(rule)) {
                        // A rule starting with "http", which also covers "https", loads as a page,
                        // and any other non-empty rule renders as HTML with no base URL. An empty
                        // or null rule leaves the web view as it was.
                        if (rule.startsWith("http")) {
                            ((WebView) depositActivity.contentBinding.webRule).loadUrl(rule);
                            break;
                        } else {
                            ((WebView) depositActivity.contentBinding.webRule).loadDataWithBaseURL(null, rule, "text/html", "UTF-8", null);
                            break;
                        }
                    }
                }
                break;
            default:
                DepositConfirmSuccessBean depositConfirmSuccessBean = (DepositConfirmSuccessBean) obj;
                DetailListener detailListener2 = this.holder.activity;
                // A null bean or a missing activity opens nothing.
                if (detailListener2 != null && depositConfirmSuccessBean != null) {
                    Navigator.openUrl((DepositActivity) detailListener2, depositConfirmSuccessBean.getUrl());
                    break;
                }
                break;
        }
    }

    @Override
    public final void onFinish() {
        // Both kinds run the same hide step; the switch only mirrors the one in onSuccess.
        switch (this.kind) {
            case 0:
                DetailListener detailListener = this.holder.activity;
                if (detailListener != null) {
                    ((BaseActivity) detailListener).hideLoading();
                    return;
                }
                return;
            default:
                DetailListener detailListener2 = this.holder.activity;
                if (detailListener2 != null) {
                    ((BaseActivity) detailListener2).hideLoading();
                    return;
                }
                return;
        }
    }
}
