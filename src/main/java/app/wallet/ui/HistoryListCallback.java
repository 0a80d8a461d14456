/*
 * Receives message-list responses for MessagePresenter and pushes them into its MessageFragment.
 * type records which request the response came from (0 for my messages, 1 for system messages),
 * but both branches do the same work. A non-null list goes to updateData together with the page
 * id, and loading is hidden once the call finishes.
 */
package app.wallet.ui;

import android.content.Context;

import java.util.List;

import app.network.ApiCallback;
import app.ui.account.MessageFragment;

public final class HistoryListCallback extends ApiCallback {
    public final int type;
    public final MessagePresenter presenter;
    public final String pageId;

    /**
     * pageId is handed back with the result so the list is matched to the page that was requested.
     */
    public HistoryListCallback(MessagePresenter presenter, Context context, String pageId, int type) {
        super(context);
        this.type = type;
        this.presenter = presenter;
        this.pageId = pageId;

    }

    /**
     * Nothing happens when the list is null or presenter.view has been set to null.
     */
    @Override
    public void onSuccess(Object o, String msg) {
        switch (type) {
            case 0:
                List myMessages = (List) o;

                if (myMessages != null) {

                    MessageFragment fragment = presenter.view;
                    if (fragment != null) {
                        fragment.updateData(pageId, myMessages);
                    }
                }
                break;
            default:
                List systemMessages = (List) o;

                if (systemMessages != null) {

                    MessageFragment fragment = presenter.view;
                    if (fragment != null) {
                        fragment.updateData(pageId, systemMessages);
                    }
                }
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (type) {
            case 0:
                MessageFragment fragment = presenter.view;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                break;
            default:
                MessageFragment messageFragment = presenter.view;
                if (messageFragment != null) {
                    messageFragment.hideLoading();
                }
                break;
        }

    }
}
