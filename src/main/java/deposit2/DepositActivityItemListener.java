/*
 * Reacts to a tapped item index on the deposit screen by marking the entry at that index selected
 * in either the amount list or the network list, clearing every other entry, and refreshing that
 * list's adapter. In amount mode the chosen amount is also written into the amount input with the
 * cursor moved to its end, so the activity's lists, binding and adapters are all read and changed
 * here.
 */
package deposit2;

import com.dorrazo.app.bean.DepositMoneyBean;
import com.dorrazo.app.bean.WithdrawalNetBean;
import com.dorrazo.app.deposit.DepositActivity;
import com.dorrazo.app.view.MyFontEditView;

import java.util.ArrayList;

import app.listener.IntListener;

public final class DepositActivityItemListener implements IntListener {
    public final DepositActivity activity;
    // 0: amount list, otherwise: network list
    public final int mode;

    public DepositActivityItemListener(DepositActivity activity, int mode) {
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
                    // For example, value 2 in a list of four selects entry 2 and deselects entries
                    // 0, 1 and 3, so only one item shows as chosen after the refresh.
                    for (int i = 0; i < mList.size(); i++) {
                        if (value == i) {
                            ((MyFontEditView) activity.contentBinding.titleView).setText(mList.get(i).getMoney());
                            final MyFontEditView amountEdit = (MyFontEditView) activity.contentBinding.titleView;
                            amountEdit.setSelection(amountEdit.length());
                            mList.get(i).setSelect(true);
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                    // The adapter is notified once after the loop rather than once per item.
                    activity.moneyAdapter.notifyDataSetChanged();
                }
                break;
            default:
                final ArrayList<WithdrawalNetBean> mList2 = activity.addressList;
                if (value < mList2.size()) {
                    for (int i = 0; i < mList2.size(); i++) {
                        if (i == value) {
                            mList2.get(i).setSelect(true);
                        } else {
                            mList2.get(i).setSelect(false);
                        }
                    }
                    activity.addressAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
