/*
 * Wraps a LinearLayout root that holds a RecyclerView, exposed both as recyclerView and as rv.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

public final class ListHolder implements ViewBinding {

    public final int type;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    // The list again, under the name SelectBankCardActivity reads it by.
    public final RecyclerView rv;

    /**
     * The type is stored as given and never checked; rv and recyclerView end up as the same list
     * object.
     */
    public ListHolder(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView, int type) {
        this.type = type;
        this.root = root;
        this.recyclerView = recyclerView;
        this.rv = recyclerView;
    }

    @NonNull
    @Override
    public View getView() {
        // Every type value, including unknown ones, yields root.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            default:
                return root;
        }
    }
}
