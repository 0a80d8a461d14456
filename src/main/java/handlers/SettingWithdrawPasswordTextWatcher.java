/*
 * Puts one field of the set-withdraw-password screen back to its normal look as soon as its text
 * changes. Each watcher serves the field chosen by action: afterTextChanged hides that field's
 * error text and restores the normal rounded background, reaching the views through the activity's
 * contentBinding.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.setting.SettingWithdrawPasswordActivity;
import com.dorrazo.app.view.MyFontEditView;

// Clears the error state of the field selected by action once its text changes
public final class SettingWithdrawPasswordTextWatcher implements TextWatcher {
    /**
     * 0 is the account, 1 the code, 2 the new password, and any other value the confirmation
     * field.
     */
    public final int action;
    /**
     * The screen whose contentBinding views are changed; its binding must be in place before any
     * text change reaches this watcher.
     */
    public final SettingWithdrawPasswordActivity activity;

    public SettingWithdrawPasswordTextWatcher(SettingWithdrawPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Only the state after an edit matters, so the before and during hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any action outside 0 to 2, such as 3 or -1, falls to default and resets the confirmation
        // field.
        switch (action) {
            // The account error turns INVISIBLE and keeps its space, while the others turn GONE.
            case 0 -> {
                activity.contentBinding.emailErrorText.setVisibility(View.INVISIBLE);
                ((MyFontEditView) activity.contentBinding.emailInput).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
            }
            case 1 -> {
                activity.contentBinding.codeErrorText.setVisibility(View.GONE);
                activity.contentBinding.codeLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
            }
            case 2 -> {
                // For the new password the background goes on the enclosing passwordLayout, not on
                // the input, while the account and confirmation fields style their inputs
                // directly.
                activity.contentBinding.passwordLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                activity.contentBinding.newPasswordErrorText.setVisibility(View.GONE);
            }
            default -> {
                ((MyFontEditView) activity.contentBinding.passwordAgainInput).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                activity.contentBinding.passwordAgainErrorText.setVisibility(View.GONE);
            }
        }
    }
}
