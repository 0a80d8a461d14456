package app.wallet.ui;

import android.content.Context;

import java.util.List;

import app.network.ApiCallback;
import app.ui.account.MessageFragment;

/**
 * MessagePresenter passes 0 for my messages and 1 for system messages. Both types currently get
 * identical handling.
 */
public final class HistoryListCallback extends ApiCallback {
    public final int type;
    public final MessagePresenter presenter;
    public final String phone;

    public HistoryListCallback(MessagePresenter presenter, Context context, String phone, int type) {
        super(context);
        this.type = type;
        this.presenter = presenter;
        this.phone = phone;

    }

    @Override
    public void onSuccess(Object o, String msg) {
        switch (type) {
            case 0:
                List bannerList = (List) o;

                // A null result leaves the fragment untouched. The update is also skipped when the
                // presenter no longer holds a view.
                if (bannerList != null) {

                    MessageFragment testActivity = presenter.view;
                    if (testActivity != null) {
                        testActivity.updateData(phone, bannerList);
                    }
                }
                break;
            default:
                List bannerList1 = (List) o;

                if (bannerList1 != null) {

                    MessageFragment testActivity = presenter.view;
                    if (testActivity != null) {
                        testActivity.updateData(phone, bannerList1);
                    }
                }
                break;
        }
    }

    /**
     * Closes the host for either type, but only while the presenter still holds a view.
     */
    @Override
    public void onFinish() {
        switch (type) {
            case 0:
                MessageFragment testActivity = presenter.view;
                if (testActivity != null) {
                    testActivity.hideLoading();
                }
                break;
            default:
                MessageFragment testActivity1 = presenter.view;
                if (testActivity1 != null) {
                    testActivity1.hideLoading();
                }
                break;
        }

    }
}
