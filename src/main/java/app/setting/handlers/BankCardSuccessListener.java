/*
 * Closes the add-bank-card activity when the success layout calls removeListener; finishing the
 * screen is its only effect.
 */
package app.setting.handlers;

import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.setting.AddBankCardActivity;

public final class BankCardSuccessListener implements CommonSuccessLayout.Listener {
    public final AddBankCardActivity activity;

    public BankCardSuccessListener(AddBankCardActivity addBankCardActivity) {
        this.activity = addBankCardActivity;
    }

    @Override
    public final void removeListener() {
        this.activity.finish();
    }
}
