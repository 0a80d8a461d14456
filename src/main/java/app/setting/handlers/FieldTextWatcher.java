/*
 * Reacts to edits in amount and text inputs across several screens, with kind choosing the
 * behaviour. Each branch casts target to its screen type and reads that screen's binding and state
 * fields directly, so the kind and the object must match or the first edit throws
 * ClassCastException. Several branches first clear the field's error styling and then recompute
 * derived amount labels from the typed text. The home and deposit branches also mark the preset
 * whose text equals the input and refresh the adapter. In the home, withdraw and deposit-money
 * branches, parse and arithmetic failures are caught and shown as zero, empty or placeholder
 * values.
 */
package app.setting.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrazo.app.R;
import com.dorrazo.app.bean.DepositMoneyBean;
import com.dorrazo.app.bean.HomeDataBean;
import com.dorrazo.app.bean.HomeSelectBean;
import com.dorrazo.app.deposit.DepositActivity;
import com.dorrazo.app.deposit.DepositMoneyActivity;
import com.dorrazo.app.setting.ModifyNicknameActivity;
import com.dorrazo.app.view.MyFontTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.home.HomeFragment;
import app.home.PopupDialog;
import app.ui.binding.SearchBarBinding;
import app.util.AppUtils;
import app.withdrawal.WithdrawIdrFragment;

// Shared by several screens; kind tells which type the target is
public final class FieldTextWatcher implements TextWatcher {

    /**
     * Held as Object because its type depends on kind. Each branch of the switch casts it before
     * use.
     */
    public final Object target;
    /**
     * Fixed at construction. Any value outside 0 to 4 falls through to the deposit-money branch.
     */
    public final int kind;

    /**
     * kind 0 is ModifyNicknameActivity, 1 HomeFragment, 2 WithdrawIdrFragment, 3 PopupDialog, 4
     * DepositActivity, and any other kind DepositMoneyActivity.
     */
    public FieldTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                ModifyNicknameActivity activity = (ModifyNicknameActivity) target;
                ((MyFontTextView) activity.contentBinding.m).setVisibility(View.INVISIBLE);
                ((LinearLayout) activity.contentBinding.k).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }
            case 1: {
                // TextUtils.isEmpty is true only for null or zero length. Whitespace-only text
                // passes this check, but then fails BigDecimal parsing below and is dismissed
                // through the catch.
                boolean dismiss = TextUtils.isEmpty(s.toString());
                HomeFragment fragment = (HomeFragment) target;
                // Empty, zero or non-numeric input (a lone ".") hides the amount and shows zero
                // for remain and fee.
                try {
                    // compareTo is used rather than equals, so "0", "0.0" and "0.00" all count as
                    // zero. BigDecimal.equals would also compare scale.
                    dismiss = dismiss || new BigDecimal(s.toString()).compareTo(BigDecimal.ZERO) == 0;
                } catch (NumberFormatException e) {
                    dismiss = true;
                }
                if (dismiss) {
                    fragment.homeBinding.statusText.setVisibility(View.INVISIBLE);
                    fragment.homeBinding.timeText.setText(AppUtils.formatUsdt("0"));
                    fragment.homeBinding.dateText.setText(AppUtils.formatUsdt("0"));
                } else {
                    fragment.homeBinding.statusText.setVisibility(View.VISIBLE);
                    fragment.homeBinding.statusText.setText(AppUtils.formatUsdt(s.toString()));
                    TextView tv = fragment.homeBinding.timeText;
                    HomeDataBean hd = fragment.homeData;
                    String remain = "";
                    if (hd != null) {
                        try {
                            // Computed only once homeData is loaded. Remain is the available
                            // balance minus the fee minus the input, for example 100 − 1.5 − 20 =
                            // 78.5. Any parse failure or null field leaves it as the empty string.
                            // The input is read through getInputAmount, not from s.
                            String fee = fragment.getFee();
                            BigDecimal balance = new BigDecimal(fragment.guessData.getAvailable());
                            String input = fragment.getInputAmount();
                            remain = balance.subtract(new BigDecimal(fee)).subtract(new BigDecimal(input)).toPlainString();
                        } catch (Exception ignored) {}
                    }
                    tv.setText(AppUtils.formatUsdt(remain));
                    fragment.homeBinding.dateText.setText(AppUtils.formatUsdt(fragment.getFee()));
                }
                // This is an exact text match, so "10" selects a preset of "10" but "10.0" or
                // "010" selects none. Every non-matching entry is deselected.
                for (int i = 0; i < fragment.moneyList.size(); i++) {
                    HomeSelectBean bean = (HomeSelectBean) fragment.moneyList.get(i);
                    if (TextUtils.equals(s.toString(), bean.getPlaceNumber())) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                // A full refresh, so the adapter redraws every selection state.
                fragment.moneyAdapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                WithdrawIdrFragment ctx = (WithdrawIdrFragment) target;
                ctx.binding.errorText.setVisibility(View.GONE);
                ctx.binding.inputLayout.setBackgroundResource(R.drawable.shape_solid_1c4268_r12);
                // Non-empty input fills four amount labels from the fragment's own calculations.
                // Empty input resets them to the "--" placeholders.
                if (!TextUtils.isEmpty(s)) {
                    ctx.binding.usdtAmountText.setText(AppUtils.formatCurrency("", "USDT", ctx.calculateFee(), "USDT"));
                    ctx.binding.idrAmountText.setText(AppUtils.formatCurrency(" = ", "IDR", ctx.getIdrAmount(), "IDR"));
                    TextView actualUsdtTv = (MyFontTextView) ctx.binding.actualUsdtText;
                    String actualUsdt = "0";
                    try {
                        if (ctx.withdrawInfo != null) {
                            // The receive amount in IDR is divided by the exchange rate to 8
                            // decimals, rounded down: 100000 / 15000 = 6.66666666. A missing
                            // withdrawInfo, a bad number or a zero rate leaves "0".
                            String actualIdr = ctx.calculateReceiveAmount();
                            actualUsdt = new BigDecimal(actualIdr)
                                    .divide(new BigDecimal(ctx.withdrawInfo.getExchangeRate()), 8, RoundingMode.DOWN)
                                    .toPlainString();
                        }
                    } catch (Exception ignored) {}
                    actualUsdtTv.setText(AppUtils.formatCurrency("", "USDT", actualUsdt, "USDT"));
                    ((MyFontTextView) ctx.binding.actualIdrText).setText(AppUtils.formatCurrency(" = ", "IDR", ctx.calculateReceiveAmount(), "IDR"));
                } else {
                    ctx.binding.usdtAmountText.setText("-- USDT");
                    ctx.binding.idrAmountText.setText(" = -- IDR");
                    ((MyFontTextView) ctx.binding.actualUsdtText).setText("-- USDT");
                    ((MyFontTextView) ctx.binding.actualIdrText).setText(" = -- IDR");
                }
                break;
            }
            case 3: {
                // Resets the search input's error state, then recomputes the fee label (scale 2,
                // with an " OPS" suffix) and the profit from the dialog on every edit, empty text
                // included.
                PopupDialog ctx = (PopupDialog) target;
                ((SearchBarBinding) ctx.binding).errorText.setVisibility(View.INVISIBLE);
                ((SearchBarBinding) ctx.binding).searchInput.setBackgroundResource(R.drawable.shape_solid_d3dee8_r100);
                ((SearchBarBinding) ctx.binding).feeAmountText.setText(AppUtils.truncateToScale(2, ctx.getFeeAmount()) + " OPS");
                SearchBarBinding sb = (SearchBarBinding) ctx.binding;
                String profit = ctx.getProfit();
                sb.profitText.setText(AppUtils.formatUsdt(profit));
                break;
            }
            case 4: {
                DepositActivity ctx = (DepositActivity) target;
                ((LinearLayout) ctx.contentBinding.amountLayout).setBackgroundResource(R.drawable.shape_solid_1c4268_r12);
                ((MyFontTextView) ctx.contentBinding.amountError).setVisibility(View.GONE);
                // Uses the same exact-text selection as the home branch, compared against each
                // preset's money value. This branch recomputes no amounts.
                for (int i = 0; i < ctx.moneyList.size(); i++) {
                    if (TextUtils.equals(((DepositMoneyBean) ctx.moneyList.get(i)).getMoney(), s.toString())) {
                        ((DepositMoneyBean) ctx.moneyList.get(i)).setSelect(true);
                    } else {
                        ((DepositMoneyBean) ctx.moneyList.get(i)).setSelect(false);
                    }
                }
                ctx.moneyAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                DepositMoneyActivity ctx = (DepositMoneyActivity) target;
                // Hides labelText on any edit, before the converted amounts are rebuilt.
                ctx.contentBinding.labelText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(s)) {
                    TextView usdtTv = ctx.contentBinding.subtitleText;
                    String val = s.toString();
                    String usdtVal = "";
                    try {
                        BigDecimal amt = new BigDecimal(val);
                        BigDecimal rate = new BigDecimal(ctx.exchangeRate);
                        // Converts the input to USDT at 2 decimals, rounded down: 100000 / 15500 =
                        // 6.45 (from 6.4516…). A non-numeric input, a bad rate or a zero rate
                        // leaves the empty string.
                        usdtVal = amt.divide(rate, 2, RoundingMode.DOWN).toPlainString();
                    } catch (Exception ignored) {}
                    usdtTv.setText(AppUtils.formatCurrencyWithScale("USDT", usdtVal, "USDT"));
                    TextView localTv = ctx.contentBinding.titleText;
                    String idrVal = s.toString();
                    // The IDR figure is the raw typed text, not re-parsed, with ctx.currency
                    // appended.
                    localTv.setText(" = " + AppUtils.formatCurrencyWithScale("IDR", idrVal, "") + ctx.currency);
                } else {
                    ctx.contentBinding.subtitleText.setText("--USDT");
                    ctx.contentBinding.titleText.setText(" = --" + ctx.currency);
                }
                for (int i = 0; i < ctx.moneyList.size(); i++) {
                    DepositMoneyBean bean = (DepositMoneyBean) ctx.moneyList.get(i);
                    // s is passed as a CharSequence. TextUtils.equals compares contents character
                    // by character, so this matches the same way as the toString comparisons
                    // above.
                    if (TextUtils.equals(s, bean.getMoney())) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                ctx.moneyAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
