/*
 * Handles deposit-channel replies for the activity in DepositMoneyHolder: kind 0 receives the
 * channel list, and any other kind opens the confirmation URL. For kind 0 the activity keeps the
 * list as amountList and gets a parallel addressList of WithdrawalNetBean names. Index 0 is
 * selected in both lists and passed to bindChannel. onFinish hides loading only for nonzero kinds.
 */
package deposit;

import android.content.Context;

import app.util.Navigator;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.bean.DepositChannelBean;
import com.dorrazo.app.bean.DepositConfirmSuccessBean;
import com.dorrazo.app.bean.WithdrawalNetBean;
import com.dorrazo.app.deposit.DepositMoneyActivity;
import app.callback.StatusListener;
import app.network.ApiCallback;

import java.util.List;

public final class DepositMoneyCallback extends ApiCallback {
    public final int kind;
    public final DepositMoneyHolder holder;

    public DepositMoneyCallback(DepositMoneyHolder depositMoneyHolder, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.holder = depositMoneyHolder;
    }

    @Override
    public final void onSuccess(Object obj, String str) {
        switch (this.kind) {
            case 0:
                List channels = (List) obj;
                StatusListener statusListener = this.holder.activity;
                if (statusListener != null && channels != null) {
                    DepositMoneyActivity depositMoneyActivity = (DepositMoneyActivity) statusListener;
                    // amountList is the same list object as channels, so the selection flags set
                    // below land on the channel beans themselves.
                    depositMoneyActivity.amountList = channels;
                    List addressList = depositMoneyActivity.addressList;
                    addressList.clear();
                    // Example: channels A, B and C give three names, with A selected in both
                    // lists, B and C unselected, and A bound.
                    for (int i = 0; i < channels.size(); i++) {
                        WithdrawalNetBean withdrawalNetBean = new WithdrawalNetBean();
                        withdrawalNetBean.setName(((DepositChannelBean) channels.get(i)).getName());
                        if (i == 0) {
                            withdrawalNetBean.setSelect(true);
                            ((DepositChannelBean) depositMoneyActivity.amountList.get(i)).setSelect(true);
                            // Only the first channel is bound; an empty list binds nothing but
                            // still clears and refreshes the names.
                            depositMoneyActivity.bindChannel((DepositChannelBean) channels.get(i));
                        } else {
                            withdrawalNetBean.setSelect(false);
                            ((DepositChannelBean) depositMoneyActivity.amountList.get(i)).setSelect(false);
                        }
                        addressList.add(withdrawalNetBean);
                    }
                    depositMoneyActivity.addressAdapter.notifyDataSetChanged();
                }
                return;
            default:
                DepositConfirmSuccessBean depositConfirmSuccessBean = (DepositConfirmSuccessBean) obj;
                StatusListener statusListener2 = this.holder.activity;
                // A missing activity or a null bean skips the redirect.
                if (statusListener2 != null && depositConfirmSuccessBean != null) {
                    Navigator.openUrl((DepositMoneyActivity) statusListener2, depositConfirmSuccessBean.getUrl());
                }
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            // Kind 0 leaves the loading state unchanged here.
            case 0:
                return;
            default:
                StatusListener statusListener = this.holder.activity;
                if (statusListener != null) {
                    ((BaseActivity) statusListener).hideLoading();
                    return;
                }
                return;
        }
    }
}
