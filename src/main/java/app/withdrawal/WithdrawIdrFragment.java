/*
 * IDR withdrawal screen. It inflates frag_withdrawal_idr, binds its views, and requests the type
 * "1" withdraw info once at setup and the bank cards on every resume. The answers come back
 * through showWithdrawInfo and showBankList. The fee and received-amount helpers read the typed
 * amount together with the stored withdrawInfo, so all of them return "0" until the info has
 * arrived. Clicks and typing go to WithdrawalActionListener and FieldTextWatcher, which are handed
 * this fragment; a successful post ends in showSuccess.
 */
package app.withdrawal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.ImageLoader;
import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.bean.MyBankBean;
import com.dorrazo.app.bean.WithdrawInfoBean;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.contract.WithdrawIdrView;
import api.ApiClientHolder;
import app.presenter.ApiResponseCallback;
import app.presenter.WithdrawIdrPresenter;
import app.setting.handlers.FieldTextWatcher;
import app.ui.binding.ActivityResetPasswordBinding;
import app.util.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Withdrawal screen that takes an IDR amount, converts it through the USDT exchange rate, and
 * submits it to the chosen bank card.
 */
public class WithdrawIdrFragment extends BaseFragment<WithdrawIdrPresenter> implements WithdrawIdrView {

    /**
     * Set in createContentView and read by every other method, so nothing may touch it before the
     * content view is built.
     */
    public ActivityResetPasswordBinding binding;

    /**
     * Null until the first withdraw info arrives; calculateFee, getIdrAmount and
     * calculateReceiveAmount all return "0" while it is null.
     */
    public WithdrawInfoBean withdrawInfo;
    /**
     * The card that showBankList picked; stays null if the first card load has no card with status
     * 1.
     */
    public MyBankBean selectedBank;
    /**
     * Raw list of MyBankBean items from the latest card fetch, replaced on each resume.
     */
    public List bankList;

    @Override
    public final BasePresenter createPresenter() {
        // Passes this fragment as the presenter's view; the request callbacks below reach its
        // context through presenter.view.
        return new WithdrawIdrPresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent, so the tree stays unattached while the views are looked up.
        View contentView = getLayoutInflater().inflate(R.layout.frag_withdrawal_idr, null, false);
        // Look up every required view; the first missing one aborts with its resource name
        int resId;
        // resId is overwritten before each lookup, so after a failed lookup it still holds the id
        // of the view that was missing.
        resId = R.id.et_input_money;
        MyFontEditView etInputMoney = ViewUtils.findView(resId, contentView);
        if (etInputMoney != null) {

            resId = R.id.iv_bank;
            ImageView ivBank = ViewUtils.findView(resId, contentView);
            if (ivBank != null) {

                resId = R.id.ll_add_card;
                LinearLayout llAddCard = ViewUtils.findView(resId, contentView);
                if (llAddCard != null) {

                    resId = R.id.ll_deposit_bg;
                    LinearLayout llDepositBg = ViewUtils.findView(resId, contentView);
                    if (llDepositBg != null) {

                        resId = R.id.ll_select_card;
                        LinearLayout llSelectCard = ViewUtils.findView(resId, contentView);
                        if (llSelectCard != null) {

                            resId = R.id.tv_bank_name;
                            MyFontTextView tvBankName = ViewUtils.findView(resId, contentView);
                            if (tvBankName != null) {

                                resId = R.id.tv_confirm;
                                MyFontTextView tvConfirm = ViewUtils.findView(resId, contentView);
                                if (tvConfirm != null) {

                                    resId = R.id.tv_fee_idr;
                                    MyFontTextView tvFeeIdr = ViewUtils.findView(resId, contentView);
                                    if (tvFeeIdr != null) {

                                        resId = R.id.tv_fee_usdt;
                                        MyFontTextView tvFeeUsdt = ViewUtils.findView(resId, contentView);
                                        if (tvFeeUsdt != null) {

                                            resId = R.id.tv_money;
                                            MyFontTextView tvMoney = ViewUtils.findView(resId, contentView);
                                            if (tvMoney != null) {

                                                resId = R.id.tv_money_error;
                                                MyFontTextView tvMoneyError = ViewUtils.findView(resId, contentView);
                                                if (tvMoneyError != null) {

                                                    resId = R.id.tv_money_idr;
                                                    MyFontTextView tvMoneyIdr = ViewUtils.findView(resId, contentView);
                                                    if (tvMoneyIdr != null) {

                                                        resId = R.id.tv_rate;
                                                        MyFontTextView tvRate = ViewUtils.findView(resId, contentView);
                                                        if (tvRate != null) {

                                                            resId = R.id.tv_receipt_idr;
                                                            MyFontTextView tvReceiptIdr = ViewUtils.findView(resId, contentView);
                                                            if (tvReceiptIdr != null) {

                                                                resId = R.id.tv_receipt_usdt;
                                                                MyFontTextView tvReceiptUsdt = ViewUtils.findView(resId, contentView);
                                                                if (tvReceiptUsdt != null) {

                                                                    resId = R.id.tv_unit;
                                                                    MyFontTextView tvUnit = ViewUtils.findView(resId, contentView);
                                                                    if (tvUnit != null) {

                                                                        resId = R.id.web;
                                                                        WebView web = ViewUtils.findView(resId, contentView);
                                                                        if (web != null) {
                                                                            // The root is cast to LinearLayout, so the layout's
                                                                            // top element must stay a LinearLayout.
                                                                            LinearLayout rootView = (LinearLayout) contentView;
                                                                            // The argument order must follow the
                                                                            // ActivityResetPasswordBinding constructor; many
                                                                            // arguments are MyFontTextView, so a swap would
                                                                            // still compile.
                                                                            binding = new ActivityResetPasswordBinding(rootView, etInputMoney, ivBank, llAddCard, llDepositBg, llSelectCard, tvBankName, tvConfirm, tvFeeIdr, tvFeeUsdt, tvMoney, tvMoneyError, tvMoneyIdr, tvRate, tvReceiptIdr, tvReceiptUsdt, tvUnit, web);
                                                                            return rootView;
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
        }
        // Reached only when a lookup returned null.
        String missingId = contentView.getResources().getResourceName(resId);
        // For example, a layout without tv_rate stops the search there, and the message ends with
        // that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void setupViews() {
        // The second argument picks the action inside WithdrawalActionListener: 0 add card, 1
        // select card, 2 confirm.
        binding.llAddCard.setOnClickListener(new WithdrawalActionListener(this, 0));
        binding.llSelectCard.setOnClickListener(new WithdrawalActionListener(this, 1));
        // Typing in the amount reaches this fragment through FieldTextWatcher, which is created
        // with code 2.
        binding.etInputMoney.addTextChangedListener(new FieldTextWatcher(2, this));
        binding.tvConfirm.setOnClickListener(new WithdrawalActionListener(this, 2));
        // Three steps clear the web view's background: the transparent resource, a transparent
        // color, and alpha 0 on the drawable that remains, so the rule text shows over the screen
        // behind it.
        binding.web.setBackgroundResource(R.color.transparent);
        binding.web.setBackgroundColor(Color.TRANSPARENT);
        binding.web.getBackground().setAlpha(0);
        // The last ApiResponseCallback argument differs per request: 0 here, 2 for bank cards in
        // onResume, 1 for the withdraw post.
        WithdrawIdrPresenter presenter = (WithdrawIdrPresenter) this.presenter;
        // Sent once, from setupViews, with type "1", the bank-card withdrawal.
        ApiClientHolder.getApi().getWithdrawInfo("1").enqueue(new ApiResponseCallback(presenter, presenter.view.getContext(), 0));
    }

    @Override
    public final void onResume() {
        // The super call is required; Android throws SuperNotCalledException when a fragment's
        // onResume skips it.
        super.onResume();
        // Runs on every resume, so the card list is refetched each time the screen comes back.
        WithdrawIdrPresenter presenter = (WithdrawIdrPresenter) this.presenter;
        ApiClientHolder.getApi().getMyBankCard().enqueue(new ApiResponseCallback(presenter, presenter.view.getContext(), 2));
    }

    /**
     * Shows the first card with status 1 and marks it selected; later cards are not checked.
     */
    @Override
    public final void showBankList(List bankList) {
        // Kept even when empty, replacing the previous list.
        this.bankList = bankList;
        // An empty list skips the loop and falls through to showing the add-card row.
        for (int i = 0; i < bankList.size(); i++) {
            MyBankBean bank = (MyBankBean) bankList.get(i);
            // Only status 1 selects a card; any other status moves on to the next card.
            if (bank.getStatus() == 1) {
                binding.llAddCard.setVisibility(View.GONE);
                binding.llSelectCard.setVisibility(View.VISIBLE);
                ImageLoader.load(getContext(), bank.getIcon(), binding.ivBank);
                binding.tvBankName.setText(bank.getName());
                // Only this card's select flag is set; the other cards are left as they came.
                bank.setSelect(true);
                // selectedBank keeps its earlier value when no card has status 1.
                selectedBank = bank;
                return;
            }
        }
        // Reached when no card has status 1: the add-card row shows and the card selector hides.
        binding.llAddCard.setVisibility(View.VISIBLE);
        binding.llSelectCard.setVisibility(View.GONE);
    }

    @Override
    public final void showWithdrawInfo(WithdrawInfoBean bean) {
        // Stored first, so the fee helpers can use it even if a later step here fails.
        withdrawInfo = bean;
        // The amount is shown as USDT, formatted with "$" as the symbol and " USDT" as the suffix.
        binding.tvReceiptUsdt.setText(AppUtils.formatCurrency("", "$", bean.getAmount(), " USDT"));
        String balanceIdr = "";
        try {
            // Rounded up to whole rupiah, e.g. 1.5 USDT at 15500.3 gives 23250.45, shown as 23251.
            // If either value fails to parse, the text stays "".
            balanceIdr = new BigDecimal(withdrawInfo.getAmount()).multiply(new BigDecimal(withdrawInfo.getExchangeRate())).setScale(0, RoundingMode.UP).toPlainString();
        } catch (Exception e) {
        }
        // Shows "=" followed by the IDR figure, or the formatting of "" when the product could not
        // be computed.
        binding.tvReceiptIdr.setText("=" + AppUtils.formatCurrency("", "IDR", balanceIdr, " IDR"));
        // For a rate of "15000", this reads "1.00USDT = 15000" followed by the act_withdrawal_idr
        // string.
        binding.tvRate.setText("1.00USDT = " + bean.getExchangeRate() + getString(R.string.act_withdrawal_idr));
        try {
            // Always true here because the field was just assigned; the try is what catches a bad
            // min, max or rate.
            if (withdrawInfo != null) {
                // 计算并设置IDR金额范围
                String minIdr = new BigDecimal(withdrawInfo.getMinWithdraw()).multiply(new BigDecimal(withdrawInfo.getExchangeRate())).setScale(0, RoundingMode.UP).toPlainString();
                // Each bound is rounded up to whole rupiah. For example, min 10 at rate 15000.5
                // gives 150005, and max 1000 gives 15000500. A parse failure leaves tvMoneyIdr
                // unchanged.
                String maxIdr = new BigDecimal(withdrawInfo.getMaxWithdraw()).multiply(new BigDecimal(withdrawInfo.getExchangeRate())).setScale(0, RoundingMode.UP).toPlainString();
                // The lower bound goes through formatCurrency and the upper through
                // formatCurrencyWithScale, both with "IDR" as symbol and suffix.
                binding.tvMoneyIdr.setText(AppUtils.formatCurrency("", "IDR", minIdr, "IDR") + " - " + AppUtils.formatCurrencyWithScale("IDR", maxIdr, "IDR"));
            }
        } catch (Exception e) {
        }
        String rule = bean.getRule();
        // A null or empty rule leaves the web view untouched.
        if (!TextUtils.isEmpty(rule)) {
            // Text starting with "http" is loaded as a URL; anything else is rendered as inline
            // HTML with no base URL.
            if (rule.startsWith("http")) {
                binding.web.loadUrl(rule);
            } else {
                binding.web.loadDataWithBaseURL(null, rule, "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * The message is act_withdrawal_success, shown with the layout_success drawable over the host
     * activity.
     */
    @Override
    public final void showSuccess() {
        // The success layout hides itself; when it is removed, MoneyHistoryListener runs.
        CommonSuccessLayout.getInstance().setAuto(true).setRemoveListener(new MoneyHistoryListener(this)).show(activity, getString(R.string.act_withdrawal_success), R.drawable.layout_success);
    }

    /**
     * Returns calculateFee() times the exchange rate, unrounded. Returns "0" when info is missing
     * or parsing fails.
     */
    public final String getIdrAmount() {
        // Every step sits in one try; any parse failure drops to the "0" at the end.
        try {
            if (withdrawInfo == null) {
                return "0";
            }
            // The USDT fee from calculateFee, which may itself be minFee or "0".
            String usdtAmount = calculateFee();
            // e.g. fee 1 USDT at rate 15000 gives "15000".
            return new BigDecimal(usdtAmount).multiply(new BigDecimal(withdrawInfo.getExchangeRate())).toPlainString();
        } catch (Exception e) {
        }
        // Reached only when an exception was thrown above.
        return "0";
    }

    /**
     * Fee in USDT: amount × fee ÷ rate, cut to 8 decimals, but never below minFee. Example: 100000
     * × 0.01 ÷ 15000 = 0.06666666; with minFee 1 the result is "1".
     */
    public final String calculateFee() {
        try {
            if (withdrawInfo == null) {
                return "0";
            }
            // Empty or non-numeric text makes new BigDecimal throw, so the method returns "0"
            // rather than the minimum fee.
            String amount = binding.etInputMoney.getText().toString().trim();
            // The fee rate is applied to the IDR amount, then the result is divided by the
            // exchange rate to get USDT; a zero rate throws ArithmeticException and yields "0".
            BigDecimal fee = new BigDecimal(amount).multiply(new BigDecimal(withdrawInfo.getFee())).divide(new BigDecimal(withdrawInfo.getExchangeRate()), 8, RoundingMode.DOWN);
            // Equal to minFee also returns minFee, as the original string.
            if (fee.compareTo(new BigDecimal(withdrawInfo.getMinFee())) > 0) {
                // toPlainString avoids exponent notation: a fee of scale 8 equal to 1E-7 prints as
                // 0.00000010 rather than 1.0E-7.
                return fee.toPlainString();
            }
            // Returned exactly as the server sent it, without reformatting.
            return withdrawInfo.getMinFee();
        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * Entered amount minus the fee converted back to IDR, floored at zero. Example: 100000 − 15000
     * = 85000.
     */
    public final String calculateReceiveAmount() {
        try {
            if (withdrawInfo == null) {
                return "0";
            }
            // Empty or non-numeric input throws inside the try and yields "0".
            String amount = binding.etInputMoney.getText().toString().trim();
            // The fee converted to IDR by getIdrAmount; "0" when that conversion fails.
            String fee = getIdrAmount();
            // Example of the negative case: input 10000 with an IDR fee of 15000 gives -5000,
            // which the check below turns into "0".
            BigDecimal receiveAmount = new BigDecimal(amount).subtract(new BigDecimal(fee));
            // Negative results, where the fee exceeds the amount, become "0"; exactly zero passes
            // through as "0" too.
            if (receiveAmount.compareTo(BigDecimal.ZERO) < 0) {
                return "0";
            }
            // Keeps the input's scale: "100000.50" minus "15000" gives "85000.50".
            return receiveAmount.toPlainString();
        } catch (Exception e) {
        }
        return "0";
    }
}
