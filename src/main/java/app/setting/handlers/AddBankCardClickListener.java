/*
 * Handles taps on the add-bank-card screen, with kind choosing the action: kind 0 validates the
 * form and submits it, and any other kind opens bank selection or login. Validation checks the
 * account name, then the selected bank, then the card number, and stops at the first gap, so each
 * tap flags only one field. A valid form becomes a postAddBankCard call whose reply goes to a
 * ResponseCallback built from the activity's presenter. For the two text fields,
 * BankCardTextWatcher clears the flags set here as soon as the user edits again.
 */
package app.setting.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.Navigator;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import app.solvivio.ResponseCallback;
import api.ApiClientHolder;
import app.profile.EditTextUtils;
import app.settings.AddBankCardPresenter;
import com.dorrazo.app.setting.AddBankCardActivity;
import com.dorrazo.app.setting.SelectBankCardActivity;
import app.util.UserManager;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import retrofit2.Call;

public final class AddBankCardClickListener implements View.OnClickListener {
    public final int kind;
    public final AddBankCardActivity activity;

    public AddBankCardClickListener(AddBankCardActivity addBankCardActivity, int kind) {
        this.kind = kind;
        this.activity = addBankCardActivity;
    }

    @Override
    public final void onClick(View view) {
        AddBankCardActivity addBankCardActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Each failing check gives its field the highlighted background and shows its
                // error text, then returns without touching the other fields or sending anything.
                if (EditTextUtils.isEmpty((MyFontEditView) addBankCardActivity.contentBinding.etAccountName)) {
                    ((MyFontEditView) addBankCardActivity.contentBinding.etAccountName).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ((MyFontTextView) addBankCardActivity.contentBinding.tvAccountNameError).setVisibility(View.VISIBLE);
                    return;
                } else if (addBankCardActivity.selectedBank == null) {
                    ((LinearLayout) addBankCardActivity.contentBinding.llSelectBank).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ((MyFontTextView) addBankCardActivity.contentBinding.tvBankName).setVisibility(View.GONE);
                    ((ImageView) addBankCardActivity.contentBinding.ivBankIcon).setVisibility(View.GONE);
                    ((MyFontTextView) addBankCardActivity.contentBinding.tvBankError).setVisibility(View.VISIBLE);
                    return;
                } else if (EditTextUtils.isEmpty((MyFontEditView) addBankCardActivity.contentBinding.etCardNumber)) {
                    ((MyFontEditView) addBankCardActivity.contentBinding.etCardNumber).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ((MyFontTextView) addBankCardActivity.contentBinding.tvCardNumberError).setVisibility(View.VISIBLE);
                    return;
                } else {
                    AddBankCardPresenter presenter = (AddBankCardPresenter) addBankCardActivity.presenter;
                    // Reaching this branch means selectedBank is non-null, so its id can be read.
                    String bankId = addBankCardActivity.selectedBank.getId();
                    String accountName = EditTextUtils.getText((MyFontEditView) addBankCardActivity.contentBinding.etAccountName);
                    // The card number is trimmed, so leading or trailing spaces are not sent.
                    String cardNumber = ((MyFontEditView) addBankCardActivity.contentBinding.etCardNumber).getText().toString().trim();
                    presenter.getClass();
                    Call<BaseBean<String>> call = ApiClientHolder.getApi().postAddBankCard(bankId, accountName, cardNumber);
                    BaseActivity baseActivity = (BaseActivity) presenter.target;
                    // Loading is shown on the presenter's target activity before the request is
                    // queued.
                    baseActivity.showLoading();
                    call.enqueue(new ResponseCallback(presenter, baseActivity, 4));
                    return;
                }
            default:
                addBankCardActivity.getClass();
                // With a stored token the user goes to SelectBankCardActivity; an empty or null
                // token sends them to login instead.
                if (!TextUtils.isEmpty(UserManager.getToken())) {
                    addBankCardActivity.startActivity(new Intent(addBankCardActivity, SelectBankCardActivity.class));
                    return;
                } else {
                    Navigator.openLogin(addBankCardActivity, null);
                    return;
                }
        }
    }
}
