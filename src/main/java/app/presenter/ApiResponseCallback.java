/*
 * One callback class serves three requests of the withdrawal presenter. kind picks both the cast
 * of the result in onSuccess and whether onFinish hides the loading.
 */
package app.presenter;

import android.content.Context;

import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.bean.WithdrawInfoBean;

import java.util.List;

import app.contract.WithdrawIdrView;
import app.contract.WithdrawInfoView;
import app.network.ApiCallback;

/**
 * Answers of the withdrawal screens' requests; kind says which: 0 the withdraw info (limits, fee,
 * rule), 1 a posted withdrawal (the loading shown while it was sent is hidden, then the success is
 * shown), 2 the user's bank cards (IDR screen only). A screen the presenter no longer holds gets
 * nothing.
 */
public final class ApiResponseCallback extends ApiCallback {
    public final int kind;
    public final WithdrawIdrPresenter presenter;

    /**
     * The presenter is kept rather than the view, so the screen is looked up when the answer
     * arrives, not when the request is made.
     */
    public ApiResponseCallback(WithdrawIdrPresenter presenter, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result, String msg) {
        WithdrawInfoView view = presenter.view;
        if (view == null) {
            return;
        }
        // The default case casts the view to WithdrawIdrView, so it must only be created for the
        // IDR screen or the cast throws.
        switch (kind) {
            case 0:
                view.showWithdrawInfo((WithdrawInfoBean) result);
                break;
            case 1:
                view.showSuccess();
                break;
            default:
                ((WithdrawIdrView) view).showBankList((List) result);
                break;
        }
    }

    @Override
    public void onFinish() {
        // Only the posted withdrawal showed a loading dialog.
        if (kind == 1) {
            // The cast below requires every WithdrawInfoView to be a BaseFragment.
            WithdrawInfoView view = presenter.view;
            if (view != null) {
                ((BaseFragment) view).hideLoading();
            }
        }
    }
}
