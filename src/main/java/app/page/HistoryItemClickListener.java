/*
 * Handles two kinds of taps on the product history list. onItemClick copies the row's code with
 * Prefs.copyText, and onValue opens the product detail with type "2" and the row's id. Both read
 * the fragment's current historyList at tap time.
 */
package app.page;

import android.content.Intent;
import android.view.View;

import app.listener.IntListener;
import app.listener.ItemClickListener;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.bean.MyProductHistory;

import java.util.ArrayList;

public final class HistoryItemClickListener implements ItemClickListener, IntListener {
    public final MyProductHistoryFragment fragment;

    public HistoryItemClickListener(MyProductHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        MyProductHistoryFragment frag = this.fragment;
        ArrayList list = frag.historyList;
        // A position at or past the current list size copies nothing. Only the upper bound is
        // checked.
        if (position < list.size()) {
            Prefs.copyText(frag.getContext(), ((MyProductHistory) list.get(position)).getCode());
        }
    }

    /**
     * An index past the end of the list (a stale row) does nothing.
     */
    @Override
    public void onValue(int position) {
        MyProductHistoryFragment frag = this.fragment;
        if (position >= frag.historyList.size()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", "2");
        intent.putExtra("id", ((MyProductHistory) frag.historyList.get(position)).getId());
        Navigator.openMyProductDetail(frag.getContext(), intent);
    }
}
