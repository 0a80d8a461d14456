/*
 * Handles a tapped index on the deposit money screen by selecting one entry in the amount list or
 * the network list and refreshing its adapter. In amount mode the amount text goes into the input
 * view with the cursor at its end. In network mode the entry with the same index in the activity's
 * amountList is selected alongside the network entry and passed to bindChannel, so the two lists
 * are kept in step by position.
 */
package deposit2;

import com.dorrazo.app.bean.DepositChannelBean;
import com.dorrazo.app.bean.DepositMoneyBean;
import com.dorrazo.app.bean.WithdrawalNetBean;
import com.dorrazo.app.deposit.DepositMoneyActivity;
import com.dorrazo.app.view.MyFontEditView;

import java.util.ArrayList;

import app.listener.IntListener;

public final class DepositMoneyItemListener implements IntListener {
    public final DepositMoneyActivity activity;
    // 0: amount list, otherwise: network list
    public final int mode;

    public DepositMoneyItemListener(DepositMoneyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onValue(int value) {
        switch (mode) {
            case 0:
                final ArrayList<DepositMoneyBean> mList = activity.moneyList;
                // A value past the end of the list changes nothing.
                if (value < mList.size()) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (value == i) {
                            ((MyFontEditView) activity.contentBinding.inputView).setText(mList.get(i).getMoney());
                            final MyFontEditView amountEdit = (MyFontEditView) activity.contentBinding.inputView;
                            amountEdit.setSelection(amountEdit.length());
                            mList.get(i).setSelect(true);
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                    activity.moneyAdapter.notifyDataSetChanged();
                }
                break;
            default:
                final ArrayList<WithdrawalNetBean> mList2 = activity.addressList;
                // The bound is checked only against addressList, so amountList must hold at least
                // as many entries as addressList for the lookup at each index.
                if (value < mList2.size()) {
                    for (int i = 0; i < mList2.size(); i++) {
                        if (i == value) {
                            mList2.get(i).setSelect(true);
                            ((DepositChannelBean) activity.amountList.get(i)).setSelect(true);
                            // bindChannel runs once per tap and only for the chosen index; the
                            // other channels are just deselected.
                            activity.bindChannel((DepositChannelBean) activity.amountList.get(i));
                        } else {
                            mList2.get(i).setSelect(false);
                            ((DepositChannelBean) activity.amountList.get(i)).setSelect(false);
                        }
                    }
                    activity.addressAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
