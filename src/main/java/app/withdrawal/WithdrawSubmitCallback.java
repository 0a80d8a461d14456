/*
 * Sends the withdrawal once the password and code are confirmed, and also takes the scanner's
 * activity result to fill in the address. onConfirm reads the owner's form and network list,
 * builds the postWithdraw call and hands the response to the presenter. onActivityResult only
 * writes to the address field or shows a toast.
 */
package app.withdrawal;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.ContextProvider;
import com.dorrazo.app.bean.WithdrawalNetBean;

import api.ApiClientHolder;
import app.presenter.ApiResponseCallback;
import app.presenter.WithdrawIdrPresenter;
import app.profile.EditTextUtils;
import androidx.activity.result.ActivityResultCallback;
import app.util.ToastUtil;
import retrofit2.Call;

public final class WithdrawSubmitCallback implements ActivityResultCallback, WithdrawConfirmCallback {

    public final WithdrawalFragment owner;

    public WithdrawSubmitCallback(WithdrawalFragment withdrawalFragment) {
        this.owner = withdrawalFragment;
    }

    @Override
    public final void onConfirm(String password, String code) {
        String networkName = "";
        // The loop has no break, so the last selected network wins. With none selected, the name
        // stays empty and is still sent.
        for (int i = 0; i < this.owner.networkList.size(); i++) {
            if (((WithdrawalNetBean) this.owner.networkList.get(i)).isSelect()) {
                networkName = ((WithdrawalNetBean) this.owner.networkList.get(i)).getName();
            }
        }
        // The presenter and its view are cast without checks, so the owner must use a
        // WithdrawIdrPresenter whose view is a BaseFragment.
        WithdrawIdrPresenter withdrawIdrPresenter = (WithdrawIdrPresenter) this.owner.presenter;
        String address = EditTextUtils.getText(this.owner.form.etInputAddress);
        String amount = this.owner.form.etInputMoney.getText().toString().trim();
        Call<BaseBean<String>> withdraw = ApiClientHolder.getApi().postWithdraw(address, password, code, networkName, amount);
        ContextProvider contextProvider = withdrawIdrPresenter.view;
        BaseActivity baseActivity = ((BaseFragment) contextProvider).activity;
        // Loading shows only when the fragment has an activity; the request is enqueued either
        // way.
        if (baseActivity != null) {
            baseActivity.showLoading();
        }
        withdraw.enqueue(new ApiResponseCallback(withdrawIdrPresenter, contextProvider.getContext(), 1));
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // Cancelled results and results without data are ignored.
        if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            Bundle extras = activityResult.getData().getExtras();
            if (extras == null) {
                ToastUtil.show("error");
            } else if (extras.getInt("result_type") == 1) {
                this.owner.form.etInputAddress.setText(extras.getString("result_string"));
            } else if (extras.getInt("result_type") == 2) {
                ToastUtil.show("error");
            }
        }
    }
}
