/*
 * Callers reach child views by calling findViewById on the returned root.
 */
package viewbinding;

import android.view.View;

/**
 * A holder of one inflated layout's views; getView is the layout's root.
 */
public interface ViewBinding {
    View getView();
}
