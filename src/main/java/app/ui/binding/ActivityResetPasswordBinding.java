/*
 * Keeps the views of one of three layouts so screens can reach them without lookups. Each
 * constructor fills one layout's fields and records which in type, while every other field stays
 * null; getView returns root whatever the type. The withdrawal layout is stored twice, under its
 * id names and under a second set of names, both pointing at the same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.view.HintSizeEditText;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Holder for three layouts, each filled by its own constructor: type 0 act_reset_password and 1
 * frag_withdrawal_idr (fields named after the layout's ids), 2 act_invite. Fields of the other
 * layouts stay null.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {

    /**
     * 0, 1 or 2, set by whichever constructor ran; check it before using a layout's fields, since
     * the other layouts' fields are null.
     */
    public final int type;
    /**
     * Root of whichever layout was bound; the only view field every constructor sets.
     */
    @NonNull
    public final LinearLayout root;

    // act_reset_password
    public MyFontEditView etEmail;
    /**
     * Only this input is a HintSizeEditText; the other type 0 inputs are MyFontEditView.
     */
    public HintSizeEditText etPassword;
    public MyFontEditView etPasswordConfirm;
    public MyFontEditView etVerificationCode;
    public ImageView ivBack;
    public ImageView ivEyes;
    public LinearLayout llCode;
    public LinearLayout llContent;
    public LinearLayout llPassword;
    public MyFontTextView tvCodeError;
    public MyFontTextView tvConfirm;
    public MyFontTextView tvEmailError;
    public MyFontTextView tvPasswordAgainError;
    public MyFontTextView tvPasswordError;
    public MyFontTextView tvSend;
    public MyFontTextView tvSignUp;

    // frag_withdrawal_idr (tvConfirm above too)
    public MyFontEditView etInputMoney;
    public ImageView ivBank;
    public LinearLayout llAddCard;
    public LinearLayout llDepositBg;
    public LinearLayout llSelectCard;
    public MyFontTextView tvBankName;
    public MyFontTextView tvFeeIdr;
    public MyFontTextView tvFeeUsdt;
    public MyFontTextView tvMoney;
    public MyFontTextView tvMoneyError;
    public MyFontTextView tvMoneyIdr;
    public MyFontTextView tvRate;
    public MyFontTextView tvReceiptIdr;
    public MyFontTextView tvReceiptUsdt;
    public MyFontTextView tvUnit;
    public WebView web;
    // frag_withdrawal_idr's views again, under the names the withdrawal's amount watcher and bank
    // chooser read them by
    public MyFontTextView errorText;
    public LinearLayout inputLayout;
    public MyFontTextView usdtAmountText;
    public MyFontTextView idrAmountText;
    public MyFontTextView actualUsdtText;
    public MyFontTextView actualIdrText;
    public LinearLayout tvSelectHint;
    public LinearLayout llSelectedBank;
    public ImageView ivBankIcon;

    // act_invite, named as the invite page reads them: btnDetail ll_rule, progressPlaceAmount
    // pro_next_money, progressDeposit pro_next_people_num, layoutLevel rl_invite, tvDeposit
    // tv_current_deposit, tvLevelName tv_current_lv, tvPlaceAmount tv_current_money,
    // tvNextLevelName tv_next_lv, tvNextPlaceAmount tv_next_money
    public ImageView ivAvatar;
    public LinearLayout llBenefits;
    public LinearLayout llMember;
    public LinearLayout btnDetail;
    public ProgressBar progressPlaceAmount;
    public ProgressBar progressDeposit;
    public RelativeLayout layoutLevel;
    public RecyclerView rvBenefits;
    public RecyclerView rvMember;
    public MyFontTextView tvDeposit;
    public MyFontTextView tvLevelName;
    public MyFontTextView tvPlaceAmount;
    public MyFontTextView tvInviteCode;
    public MyFontTextView tvNextDeposit;
    public MyFontTextView tvNextLevelName;
    public MyFontTextView tvNextPlaceAmount;

    /**
     * Type 0: act_reset_password.
     */
    public ActivityResetPasswordBinding(@NonNull LinearLayout root, @NonNull MyFontEditView etEmail, @NonNull HintSizeEditText etPassword, @NonNull MyFontEditView etPasswordConfirm, @NonNull MyFontEditView etVerificationCode, @NonNull ImageView ivBack, @NonNull ImageView ivEyes, @NonNull LinearLayout llCode, @NonNull LinearLayout llContent, @NonNull LinearLayout llPassword, @NonNull MyFontTextView tvCodeError, @NonNull MyFontTextView tvConfirm, @NonNull MyFontTextView tvEmailError, @NonNull MyFontTextView tvPasswordAgainError, @NonNull MyFontTextView tvPasswordError, @NonNull MyFontTextView tvSend, @NonNull MyFontTextView tvSignUp) {
        // Fills the reset password fields and tvConfirm; the withdrawal, alias and invite fields
        // stay null.
        this.type = 0;
        this.root = root;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.etVerificationCode = etVerificationCode;
        this.ivBack = ivBack;
        this.ivEyes = ivEyes;
        this.llCode = llCode;
        this.llContent = llContent;
        this.llPassword = llPassword;
        this.tvCodeError = tvCodeError;
        this.tvConfirm = tvConfirm;
        this.tvEmailError = tvEmailError;
        this.tvPasswordAgainError = tvPasswordAgainError;
        this.tvPasswordError = tvPasswordError;
        this.tvSend = tvSend;
        this.tvSignUp = tvSignUp;
    }

    /**
     * Type 1: frag_withdrawal_idr.
     */
    public ActivityResetPasswordBinding(@NonNull LinearLayout root, @NonNull MyFontEditView etInputMoney, @NonNull ImageView ivBank, @NonNull LinearLayout llAddCard, @NonNull LinearLayout llDepositBg, @NonNull LinearLayout llSelectCard, @NonNull MyFontTextView tvBankName, @NonNull MyFontTextView tvConfirm, @NonNull MyFontTextView tvFeeIdr, @NonNull MyFontTextView tvFeeUsdt, @NonNull MyFontTextView tvMoney, @NonNull MyFontTextView tvMoneyError, @NonNull MyFontTextView tvMoneyIdr, @NonNull MyFontTextView tvRate, @NonNull MyFontTextView tvReceiptIdr, @NonNull MyFontTextView tvReceiptUsdt, @NonNull MyFontTextView tvUnit, @NonNull WebView web) {
        // Takes the views in the order of their ids; many share a type, so swapping two arguments
        // still compiles but binds the wrong views.
        this.type = 1;
        this.root = root;
        this.etInputMoney = etInputMoney;
        this.ivBank = ivBank;
        this.llAddCard = llAddCard;
        this.llDepositBg = llDepositBg;
        this.llSelectCard = llSelectCard;
        this.tvBankName = tvBankName;
        // The same tvConfirm field type 0 fills, so it is set for types 0 and 1 alike.
        this.tvConfirm = tvConfirm;
        this.tvFeeIdr = tvFeeIdr;
        this.tvFeeUsdt = tvFeeUsdt;
        this.tvMoney = tvMoney;
        this.tvMoneyError = tvMoneyError;
        this.tvMoneyIdr = tvMoneyIdr;
        this.tvRate = tvRate;
        this.tvReceiptIdr = tvReceiptIdr;
        this.tvReceiptUsdt = tvReceiptUsdt;
        this.tvUnit = tvUnit;
        this.web = web;
        // The alias fields take the same arguments as the id-named fields, so each pair refers to
        // one view; the assignments above must stay in step with these.
        this.errorText = tvMoneyError;
        this.inputLayout = llDepositBg;
        this.usdtAmountText = tvFeeUsdt;
        this.idrAmountText = tvFeeIdr;
        this.actualUsdtText = tvMoney;
        this.actualIdrText = tvUnit;
        this.tvSelectHint = llAddCard;
        this.llSelectedBank = llSelectCard;
        this.ivBankIcon = ivBank;
    }

    /**
     * Type 2: act_invite.
     */
    public ActivityResetPasswordBinding(@NonNull LinearLayout root, @NonNull ImageView ivAvatar, @NonNull LinearLayout llBenefits, @NonNull LinearLayout llMember, @NonNull LinearLayout btnDetail, @NonNull ProgressBar progressPlaceAmount, @NonNull ProgressBar progressDeposit, @NonNull RelativeLayout layoutLevel, @NonNull RecyclerView rvBenefits, @NonNull RecyclerView rvMember, @NonNull MyFontTextView tvDeposit, @NonNull MyFontTextView tvLevelName, @NonNull MyFontTextView tvPlaceAmount, @NonNull MyFontTextView tvInviteCode, @NonNull MyFontTextView tvNextDeposit, @NonNull MyFontTextView tvNextLevelName, @NonNull MyFontTextView tvNextPlaceAmount) {
        // Fills only the invite fields; argument order must match the caller, as many arguments
        // share a type.
        this.type = 2;
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.llBenefits = llBenefits;
        this.llMember = llMember;
        this.btnDetail = btnDetail;
        this.progressPlaceAmount = progressPlaceAmount;
        this.progressDeposit = progressDeposit;
        this.layoutLevel = layoutLevel;
        this.rvBenefits = rvBenefits;
        this.rvMember = rvMember;
        this.tvDeposit = tvDeposit;
        this.tvLevelName = tvLevelName;
        this.tvPlaceAmount = tvPlaceAmount;
        this.tvInviteCode = tvInviteCode;
        this.tvNextDeposit = tvNextDeposit;
        this.tvNextLevelName = tvNextLevelName;
        this.tvNextPlaceAmount = tvNextPlaceAmount;
    }

    @NonNull
    @Override
    public View getView() {
        // Returns root for every type; the type field is not consulted.
        return root;
    }
}
