/*
 * Holds no view and makes no calls; kind, set at construction and never changed, is its only
 * state.
 */
package app.presenter;

import com.dorrazo.app.base.BasePresenter;

/**
 * Presenter of the two tab screens whose pages load their own lists: 6 money history, 7 messages
 * and notices. The screens send no request of their own, so it holds only which screen it serves.
 */
public final class HistoryPresenter implements BasePresenter {
    public final int kind;

    public HistoryPresenter(int kind) {
        this.kind = kind;
    }
}
