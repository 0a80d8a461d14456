/*
 * Undoes the error marking that ModifyWithdrawPasswordClickListener puts on one form field, as
 * soon as that field's text changes. The action picks the field: 0 is the account, 1 the code, 2
 * the new password, and any other value the confirmation. Each case restores the plain drawable
 * and hides the matching message. Only afterTextChanged does any work.
 */
package app.setting.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.setting.ModifyWithdrawPasswordActivity;
import com.dorrazo.app.view.MyFontEditView;

// Clears the error state of the field selected by action once its text changes
public final class ModifyWithdrawPasswordTextWatcher implements TextWatcher {
    public final int action;
    public final ModifyWithdrawPasswordActivity activity;
    public ModifyWithdrawPasswordTextWatcher(ModifyWithdrawPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (action) {
            case 0 -> {
                (activity.binding.txtAccountError).setVisibility(View.INVISIBLE);
                ((MyFontEditView) (activity.binding.edtAccount)).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
            }
            case 1 -> {
                (activity.binding.txtCodeError).setVisibility(View.GONE);
                (activity.binding.llCode).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
            }
            case 2 -> {
                (activity.binding.llOldPwdItem).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                (activity.binding.txtNewPwdError).setVisibility(View.GONE);
            }
            default -> {
                ((MyFontEditView) (activity.binding.edtConfirmNewPwd)).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                (activity.binding.txtConfirmNewPwdError).setVisibility(View.GONE);
            }
        }
    }
}
