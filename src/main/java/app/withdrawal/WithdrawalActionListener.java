/*
 * Handles clicks on the withdrawal screen of a WithdrawIdrFragment, choosing a branch by the
 * action number fixed at construction. The submit path checks, in order, for loaded withdrawInfo,
 * a chosen bank, a non-empty amount and the withdrawal password flag. It then compares the amount
 * with balance, minimum and maximum, each multiplied by the exchange rate, and only opens the
 * shared type 1 TradeDialog when all checks pass.
 */
package app.withdrawal;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.util.Navigator;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.CommonOneButImageLayout;

import app.holder.TaggedHolder;
import app.profile.ActionDispatcher;
import app.profile.EditTextUtils;
import app.util.ToastUtil;

import java.math.BigDecimal;

public final class WithdrawalActionListener implements View.OnClickListener {
    public final int action;
    public final WithdrawIdrFragment fragment;

    public WithdrawalActionListener(WithdrawIdrFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 passes the context to Navigator.openBankCards. Action 1 opens the shared bank-card dialog. Any
        // other value checks the amount and then opens the withdrawal dialog.
        switch (action) {
            case 0:
                Navigator.openBankCards(fragment.getContext());
                break;
            case 1:
                // Created once and reused; showForCards does nothing while the dialog is visible.
                if (TradeDialog.bankCardDialog == null)
                    TradeDialog.bankCardDialog = new TradeDialog(0);

                TradeDialog.bankCardDialog.showForCards(fragment.activity, fragment.bankList, new ActionDispatcher(15, fragment));
                break;
            default:
                // Each failed check leaves the labelled block with break action2 and skips the
                // dialog; the outer break then ends the switch.
                action2:
                {
                    WithdrawIdrFragment frag = fragment;
                    // Without loaded withdrawInfo the click does nothing.
                    if (frag.withdrawInfo != null) {
                        // A missing bank card is reported by toast before the amount is looked at.
                        if (frag.selectedBank == null)
                            ToastUtil.show(frag.getString(R.string.frag_withdrawal_add_card));
                        else if (EditTextUtils.isEmpty(frag.binding.etInputMoney)) {
                            // An amount error swaps the llDepositBg background and shows
                            // tvMoneyError; each amount error below uses the same pair.
                            frag.binding.llDepositBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                            frag.binding.tvMoneyError.setVisibility(View.VISIBLE);
                        } else if (EditTextUtils.isEmpty(frag.binding.etInputMoney)) {
                            frag.binding.llDepositBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                            frag.binding.tvMoneyError.setVisibility(View.VISIBLE);
                        } else {
                            SharedPreferences prefs = MyApplication.appContext.getSharedPreferences("stargate", Context.MODE_PRIVATE);
                            boolean flag = prefs.getBoolean("tradeTFlag", false);
                            // Without the flag the context goes to Navigator.openSettingWithdrawPassword instead of the dialog,
                            // matching openWithdrawPassword.
                            if (!flag)
                                Navigator.openSettingWithdrawPassword(frag.getContext());
                            else {
                                try {
                                    String amountStr = frag.binding.etInputMoney.getText().toString().trim();
                                    // Comparing with compareTo lets the amount equal the limit. At
                                    // balance 10 and rate 15000, 150000 passes and 150001 shows
                                    // the balance popup. This check runs first, so an amount above
                                    // both balance and maximum gets the popup.
                                    if (new BigDecimal(amountStr).compareTo(new BigDecimal(frag.withdrawInfo.getAmount())
                                            .multiply(new BigDecimal(frag.withdrawInfo.getExchangeRate()))) > 0) {
                                        CommonOneButImageLayout popup = CommonOneButImageLayout.getInstance();
                                        popup.show(frag.activity, R.drawable.balance_error, frag.getString(R.string.act_withdrawal_insufficient_balance));
                                        break action2;
                                    }
                                    // Below minimum times rate is an error; exactly the minimum
                                    // passes.
                                    if (new BigDecimal(amountStr).compareTo(new BigDecimal(frag.withdrawInfo.getMinWithdraw())
                                            .multiply(new BigDecimal(frag.withdrawInfo.getExchangeRate()))) < 0) {
                                        frag.binding.llDepositBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                                        frag.binding.tvMoneyError.setVisibility(View.VISIBLE);
                                        break action2;
                                    }
                                    // Above maximum times rate is an error; exactly the maximum
                                    // passes.
                                    if (new BigDecimal(amountStr).compareTo(new BigDecimal(frag.withdrawInfo.getMaxWithdraw())
                                            .multiply(new BigDecimal(frag.withdrawInfo.getExchangeRate()))) > 0) {
                                        frag.binding.llDepositBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                                        frag.binding.tvMoneyError.setVisibility(View.VISIBLE);
                                        break action2;
                                    }
                                } catch (Exception ignored) {
                                    // An amount, rate or limit that fails to parse is marked like one out of range.
                                    frag.binding.llDepositBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                                    frag.binding.tvMoneyError.setVisibility(View.VISIBLE);
                                    break action2;
                                }
                                // Created once and reused; showForOrder ignores the click while
                                // the dialog is visible.
                                if (TradeDialog.withdrawDialog == null)
                                    TradeDialog.withdrawDialog = new TradeDialog(1);

                                TradeDialog.withdrawDialog.showForOrder(frag.activity, new TaggedHolder(19, frag));
                            }
                        }
                    }
                }
                break;
        }
    }
}
