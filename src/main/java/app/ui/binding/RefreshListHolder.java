/*
 * Wraps a LinearLayout root that holds a refresh layout around a RecyclerView. All three views and
 * a caller-given type are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import viewbinding.ViewBinding;

public final class RefreshListHolder implements ViewBinding {

    public final int type;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The type is stored as given and never checked, so any int is accepted.
     */
    public RefreshListHolder(@NonNull LinearLayout root, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, int type) {
        this.type = type;
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getView() {
        // All listed cases and the default return root, so the type never affects the result.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                return root;
        }
    }
}
