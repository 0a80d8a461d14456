/*
 * Installs one row-click and one child-click listener on the BRVAH adapter when it is built; those
 * listeners forward to the two public fields, so screens can set or replace their handlers at any
 * time after construction.
 */
package app.grid;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.listener.IntListener;
import app.listener.ItemClickListener;

/**
 * Base of the app's list adapters: a BRVAH quick adapter over one row layout, whose row clicks go
 * to onItemClickListener (the row's position) and whose clicks on the views registered with
 * addChildClickViewIds go to childClickListener (the position and the clicked view).
 */
public abstract class AdapterBase extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * May stay null; clicks are then ignored.
     */
    public IntListener onItemClickListener;
    /**
     * May stay null; child clicks are then ignored.
     */
    public ItemClickListener childClickListener;

    /**
     * The list is kept, not copied: callers change it and then notify the adapter.
     */
    public AdapterBase(int layoutResId, List data) {
        super(layoutResId, data);
        // The lambdas read the fields at click time, not here, so a listener set later still
        // receives clicks.
        setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onValue(position);
            }
        });
        setOnItemChildClickListener((adapter, view, position) -> {
            if (childClickListener != null) {
                childClickListener.onItemClick(position, view);
            }
        });
    }
}
