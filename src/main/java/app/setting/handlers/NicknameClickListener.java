/*
 * Handles the two buttons of the modify-nickname screen, chosen by kind: one empties the nickname
 * input, and the other checks the input and sends it to the server. Views are read from the
 * activity's contentBinding, and the response is handed to ResponseCallback together with the
 * presenter.
 */
package app.setting.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.setting.ModifyNicknameActivity;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.solvivio.ResponseCallback;
import api.ApiClientHolder;
import app.profile.EditTextUtils;
import app.settings.NicknamePresenter;
import retrofit2.Call;

public final class NicknameClickListener implements View.OnClickListener {

    public final ModifyNicknameActivity activity;
    public final int kind;

    public NicknameClickListener(ModifyNicknameActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0 clears the input; any other kind submits the new nickname
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ModifyNicknameActivity ctx = activity;
                ((MyFontEditView) ctx.contentBinding.i).setText("");
                break;
            }
            default: {
                ModifyNicknameActivity ctx = activity;
                // Empty input marks the container layout, shows the error label and sends nothing.
                // FieldTextWatcher kind 0 reverses both changes on the next edit.
                if (EditTextUtils.isEmpty((MyFontEditView) ctx.contentBinding.i)) {
                    ((LinearLayout) ctx.contentBinding.k).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ((MyFontTextView) ctx.contentBinding.m).setVisibility(View.VISIBLE);
                } else {
                    NicknamePresenter p = (NicknamePresenter) ctx.presenter;
                    // The trimmed text is what gets sent.
                    String nick = ((MyFontEditView) ctx.contentBinding.i).getText().toString().trim();
                    Call<BaseBean<String>> call = ApiClientHolder.getApi().postModifyNick(nick);
                    BaseActivity baseActivity = (BaseActivity) p.target;
                    // Loading is shown before the call is queued. 8 is this request's third
                    // callback argument.
                    baseActivity.showLoading();
                    call.enqueue(new ResponseCallback(p, baseActivity, 8));
                }
                break;
            }
        }
    }
}
