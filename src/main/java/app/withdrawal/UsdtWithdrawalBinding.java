package app.withdrawal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Views of frag_withdrawal_usdt, the USDT withdrawal form, under the names its listeners use:
 * secondLabel the address input, titleText its box, valueText its error line; icon the amount input,
 * subtitleText its box, leftPanel its error line; actionText the fee, rightPanel the amount received.
 * rvAddress lists the networks, tvScan opens the scanner, tvConfirm submits.
 */
public final class UsdtWithdrawalBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvAddress;
    public final LinearLayout titleText;
    public final MyFontEditView secondLabel;
    public final MyFontTextView tvScan;
    public final MyFontTextView valueText;
    public final LinearLayout subtitleText;
    public final MyFontEditView icon;
    public final MyFontTextView leftPanel;
    public final MyFontTextView actionText;
    public final MyFontTextView rightPanel;
    public final MyFontTextView tvConfirm;

    public UsdtWithdrawalBinding(LinearLayout root, RecyclerView rvAddress, LinearLayout llAddressBg,
                                 MyFontEditView etInputAddress, MyFontTextView tvScan, MyFontTextView tvAddressError,
                                 LinearLayout llWithdrawalBg, MyFontEditView etInputMoney, MyFontTextView tvMoneyError,
                                 MyFontTextView tvFee, MyFontTextView tvReceipt, MyFontTextView tvConfirm) {
        this.root = root;
        this.rvAddress = rvAddress;
        this.titleText = llAddressBg;
        this.secondLabel = etInputAddress;
        this.tvScan = tvScan;
        this.valueText = tvAddressError;
        this.subtitleText = llWithdrawalBg;
        this.icon = etInputMoney;
        this.leftPanel = tvMoneyError;
        this.actionText = tvFee;
        this.rightPanel = tvReceipt;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public View getView() {
        return root;
    }
}
