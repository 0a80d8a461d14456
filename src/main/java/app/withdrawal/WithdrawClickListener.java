/*
 * Click handler for the withdrawal fragment, with two modes. Mode 0 opens the QR scanner when the
 * camera permission is held; otherwise it asks for the permission or explains how to grant it. Any
 * other mode validates the form in a fixed order and stops at the first failure it marks. When
 * every check passes, it shows the shared TradeDialog with a WithdrawSubmitCallback to collect the
 * password and code.
 */
package app.withdrawal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.util.Navigator;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.CommonOneButImageLayout;
import com.dorrazo.app.withdrawal.ScanActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.profile.EditTextUtils;

import java.math.BigDecimal;

public final class WithdrawClickListener implements View.OnClickListener {

    public final int mode;
    public final WithdrawalFragment owner;

    public WithdrawClickListener(WithdrawalFragment withdrawalFragment, int mode) {
        this.mode = mode;
        this.owner = withdrawalFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WithdrawalFragment withdrawalFragment = this.owner;
                if (ContextCompat.checkSelfPermission(withdrawalFragment.activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    // After a refusal, when the system suggests a rationale, a dialog offers the app
                    // settings page; otherwise the permission is requested directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(withdrawalFragment.activity, "android.permission.CAMERA")) {
                        String string = withdrawalFragment.getString(R.string.tips);
                        new AlertDialog.Builder(withdrawalFragment.activity).setCancelable(true).setTitle(string).setMessage(withdrawalFragment.getString(R.string.permission_tips)).setNegativeButton(R.string.cancel, new CancelDialogListener()).setPositiveButton(R.string.notification_permission_open, new PermissionSettingsListener(withdrawalFragment)).create().show();
                    } else {
                        // The grant result goes to permissionRequester's callback; this click does
                        // not open the scanner itself.
                        withdrawalFragment.permissionRequester.launch("android.permission.CAMERA");
                    }
                } else {
                    // ScanActivity is started through the fragment's scanLauncher, so the scanned
                    // result is delivered to that launcher's registered callback rather than
                    // returned here.
                    Intent intent = new Intent(withdrawalFragment.getContext(), ScanActivity.class);
                    withdrawalFragment.scanLauncher.launch(intent);
                }
                return;
            default:
                WithdrawalFragment withdrawalFragment2 = this.owner;
                // Without loaded withdrawInfo nothing happens, since the balance and limits the
                // checks below use come from it.
                if (withdrawalFragment2.withdrawInfo != null) {
                    // Each failing check marks its field and returns, so only the first problem
                    // shows per tap: address first, then amount, then the withdraw password flag.
                    if (EditTextUtils.isEmpty(withdrawalFragment2.form.etInputAddress)) {
                        withdrawalFragment2.form.llAddressBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                        withdrawalFragment2.form.tvAddressError.setVisibility(View.VISIBLE);
                        return;
                    } else if (EditTextUtils.isEmpty(withdrawalFragment2.form.etInputMoney)) {
                        withdrawalFragment2.form.llWithdrawalBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                        withdrawalFragment2.form.tvMoneyError.setVisibility(View.VISIBLE);
                        return;
                    } else if (!MyApplication.appContext.getSharedPreferences("stargate", Context.MODE_PRIVATE).getBoolean("tradeTFlag", false)) {
                        Navigator.openSettingWithdrawPassword(withdrawalFragment2.getContext());
                        return;
                    } else {
                        try {
                            String amount = withdrawalFragment2.form.etInputMoney.getText().toString().trim();
                            // Amounts are compared as BigDecimal, where compareTo ignores scale.
                            // With balance "100", min "10" and max "1000", an input of "10.0"
                            // passes and "5" fails the minimum. An input of "150" fails the
                            // balance check and gets a popup instead of the field error.
                            if (new BigDecimal(amount).compareTo(new BigDecimal(withdrawalFragment2.withdrawInfo.getAmount())) > 0) {
                                CommonOneButImageLayout.getInstance().show(withdrawalFragment2.activity, R.drawable.balance_error, withdrawalFragment2.getString(R.string.act_withdrawal_insufficient_balance));
                                return;
                            } else if (new BigDecimal(amount).compareTo(new BigDecimal(withdrawalFragment2.withdrawInfo.getMinWithdraw())) < 0) {
                                withdrawalFragment2.form.llWithdrawalBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                                withdrawalFragment2.form.tvMoneyError.setVisibility(View.VISIBLE);
                                return;
                            } else if (new BigDecimal(amount).compareTo(new BigDecimal(withdrawalFragment2.withdrawInfo.getMaxWithdraw())) > 0) {
                                withdrawalFragment2.form.llWithdrawalBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                                withdrawalFragment2.form.tvMoneyError.setVisibility(View.VISIBLE);
                                return;
                            }
                        } catch (Exception e) {
                            // An amount or a limit that fails to parse is marked like one out of range.
                            withdrawalFragment2.form.llWithdrawalBg.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                            withdrawalFragment2.form.tvMoneyError.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The dialog is a static field created lazily with mode 1 and reused on
                        // later taps.
                        if (TradeDialog.withdrawDialog == null) {
                            TradeDialog.withdrawDialog = new TradeDialog(1);
                        }
                        // A new WithdrawSubmitCallback is passed each time, tying the dialog's
                        // confirm to this fragment's current form.
                        TradeDialog.withdrawDialog.showForOrder(withdrawalFragment2.activity, new WithdrawSubmitCallback(withdrawalFragment2));
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
