package app.grid;

import androidx.appcompat.app.g0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.u0_2;

import app.grid.AdapterBase;

/**
 * Span lookup for a grid that mixes view types. The span is chosen from the adapter's view type at
 * the position, so it changes whenever the adapter's data does.
 */
public final class GridSpanSizeLookup extends g0_2 {
    public final AdapterBase adapter;
    public final u0_2 gridManager;
    public final g0_2 fallbackLookup;

    public GridSpanSizeLookup(AdapterBase adapter, GridLayoutManager manager, g0_2 fallbackLookup) {
        this.adapter = adapter;
        this.gridManager = manager;
        this.fallbackLookup = fallbackLookup;
    }

    // These view types take the grid manager's span value; all others defer to the fallback lookup.
    @Override
    public final int i(int position) {
        int itemViewType = this.adapter.getItemViewType(position);
        // Any other view type, including unknown ones, gets whatever span the fallback lookup
        // returns for the same position.
        return itemViewType != 268436821 && itemViewType != 268435729 && itemViewType != 268436275 && itemViewType != 268436002 ? fallbackLookup.i(position) : ((GridLayoutManager) gridManager).b;
    }
}
