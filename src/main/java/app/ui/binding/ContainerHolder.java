/*
 * Holds two view groups and reports the left one as the root, whatever type value the constructor
 * was given.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class ContainerHolder implements ViewBinding {

    public final int type;
    @NonNull
    public final ViewGroup leftContainer;
    @NonNull
    public final ViewGroup rightContainer;

    public ContainerHolder(@NonNull ViewGroup leftContainer, @NonNull ViewGroup rightContainer, int type) {
        this.type = type;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @NonNull
    @Override
    public View getView() {
        // Both branches return leftContainer, so rightContainer is never the root.
        switch (this.type) {
            case 0:
            default:
                return leftContainer;
        }
    }
}
