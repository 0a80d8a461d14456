/*
 * Lets one handler serve every row: the position tells it which row's data to act on.
 */
package app.listener;

import android.view.View;

/**
 * Callback for a click on a view inside a list row: the row's position and the clicked view.
 */
public interface ItemClickListener {

    void onItemClick(int position, View view);
}
