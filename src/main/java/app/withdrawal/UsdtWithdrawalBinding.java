/*
 * Plain holder for the views of the USDT withdrawal layout. WithdrawalFragment.createContentView
 * builds it only after every view lookup has succeeded, so each field is non-null from
 * construction on. The fields are public and final, and the fragment reads them directly; getView
 * hands back the root LinearLayout as the screen's whole content view.
 */
package app.withdrawal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Views of frag_withdrawal_usdt, the USDT withdrawal form, named after their ids: the address input
 * etInputAddress in its box llAddressBg with its error line tvAddressError; the amount input
 * etInputMoney in llWithdrawalBg with tvMoneyError; tvFee the fee, tvReceipt the amount received.
 * rvAddress lists the networks, tvScan opens the scanner, tvConfirm submits.
 */
public final class UsdtWithdrawalBinding implements ViewBinding {
    /**
     * The inflated layout's top element, and the view getView returns.
     */
    public final LinearLayout root;
    public final RecyclerView rvAddress;
    public final LinearLayout llAddressBg;
    public final MyFontEditView etInputAddress;
    public final MyFontTextView tvScan;
    public final MyFontTextView tvAddressError;
    public final LinearLayout llWithdrawalBg;
    public final MyFontEditView etInputMoney;
    public final MyFontTextView tvMoneyError;
    public final MyFontTextView tvFee;
    public final MyFontTextView tvReceipt;
    public final MyFontTextView tvConfirm;

    /**
     * The parameter order must match the call in WithdrawalFragment.createContentView. Many
     * parameters share a type, so swapping two of them would still compile but bind the wrong ids.
     */
    public UsdtWithdrawalBinding(LinearLayout root, RecyclerView rvAddress, LinearLayout llAddressBg,
                                 MyFontEditView etInputAddress, MyFontTextView tvScan, MyFontTextView tvAddressError,
                                 LinearLayout llWithdrawalBg, MyFontEditView etInputMoney, MyFontTextView tvMoneyError,
                                 MyFontTextView tvFee, MyFontTextView tvReceipt, MyFontTextView tvConfirm) {
        this.root = root;
        this.rvAddress = rvAddress;
        this.llAddressBg = llAddressBg;
        this.etInputAddress = etInputAddress;
        this.tvScan = tvScan;
        this.tvAddressError = tvAddressError;
        this.llWithdrawalBg = llWithdrawalBg;
        this.etInputMoney = etInputMoney;
        this.tvMoneyError = tvMoneyError;
        this.tvFee = tvFee;
        this.tvReceipt = tvReceipt;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public View getView() {
        return root;
    }
}
