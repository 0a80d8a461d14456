/*
 * Makes BaseQuickAdapter's empty, header, footer and load-more rows fill a whole grid row, and
 * leaves ordinary items' span sizes to the wrapped fallbackLookup.
 */
package app.grid;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.grid.AdapterBase;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AdapterBase adapter;
    public final GridLayoutManager gridManager;
    public final GridLayoutManager.SpanSizeLookup fallbackLookup;

    public GridSpanSizeLookup(AdapterBase adapter, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup fallbackLookup) {
        this.adapter = adapter;
        this.gridManager = manager;
        this.fallbackLookup = fallbackLookup;
    }

    // These view types take the grid manager's span value; all others defer to the fallback lookup.
    @Override
    public final int getSpanSize(int position) {
        // With a span count of 3, a header returns 3 and sits alone on its row, while an item
        // returns whatever fallbackLookup gives. getSpanCount is read on every call, so a later
        // change to the count is picked up.
        int itemViewType = this.adapter.getItemViewType(position);
        return itemViewType != BaseQuickAdapter.EMPTY_VIEW && itemViewType != BaseQuickAdapter.HEADER_VIEW && itemViewType != BaseQuickAdapter.FOOTER_VIEW && itemViewType != BaseQuickAdapter.LOAD_MORE_VIEW ? fallbackLookup.getSpanSize(position) : gridManager.getSpanCount();
    }
}
