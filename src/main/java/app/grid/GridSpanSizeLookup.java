package app.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.AdapterBase;

/**
 * Span lookup for a grid that mixes view types. The span is chosen from the adapter's view type at
 * the position, so it changes whenever the adapter's data does.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AdapterBase adapter;
    public final RecyclerView.LayoutManager gridManager;
    public final GridLayoutManager.SpanSizeLookup fallbackLookup;

    public GridSpanSizeLookup(AdapterBase adapter, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup fallbackLookup) {
        this.adapter = adapter;
        this.gridManager = manager;
        this.fallbackLookup = fallbackLookup;
    }

    // These view types take the grid manager's span value; all others defer to the fallback lookup.
    @Override
    public final int getSpanSize(int position) {
        int itemViewType = this.adapter.getItemViewType(position);
        // Any other view type, including unknown ones, gets whatever span the fallback lookup
        // returns for the same position.
        return itemViewType != 268436821 && itemViewType != 268435729 && itemViewType != 268436275 && itemViewType != 268436002 ? fallbackLookup.getSpanSize(position) : ((GridLayoutManager) gridManager).getSpanCount();
    }
}
