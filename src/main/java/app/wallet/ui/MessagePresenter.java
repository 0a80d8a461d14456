/*
 * Starts paged message requests, 20 items per page, for the fragment's two lists. loadMyMessages
 * tags its callback with type 0 and loadSystemMessages with type 1. view must be set first,
 * because its context is read when each request is built.
 */
package app.wallet.ui;

import com.dorrazo.app.base.BasePresenter;

import api.ApiClientHolder;
import app.ui.account.MessageFragment;

public final class MessagePresenter implements BasePresenter {
    public MessageFragment view;

    public void loadMyMessages(String pageId) {
        ApiClientHolder.getApi().getMyMessage(pageId, 20).enqueue(new HistoryListCallback(this,view.getContext(), pageId,0));
    }

    public void loadSystemMessages(String pageId) {
        ApiClientHolder.getApi().getSystemMessage(pageId,20).enqueue(new HistoryListCallback(this,view.getContext(), pageId,1));
    }
}
