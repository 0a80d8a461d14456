/*
 * Turns a view's layout size, measured size and padding into the pixel size a Glide picture
 * request should use, one dimension at a time.
 */
package app.target;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * Works out the size a view offers a picture once the view is laid out: the view, the size
 * callbacks waiting for it (cbs), the pre-draw listener that waits for the layout (layoutListener).
 */
public final class SizeDeterminer {
    public final View view;
    public final ArrayList cbs = new ArrayList();
    public PreDrawListener layoutListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * One dimension: a fixed layout size less the padding, else the laid-out size less the
     * padding; wrap_content on a laid-out view asks for the picture's own size
     * (Target.SIZE_ORIGINAL); 0 while the size is not known yet.
     */
    public int getTargetDimen(int viewSize, int paramSize, int paddingSize) {
        // Layout params come first: a width of 300 with 20 padding gives 280, while MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) end up negative and fall through.
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        // Only once layout is done does wrap_content mean the full picture size; while a layout is
        // pending, 0 makes the caller wait.
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Target.SIZE_ORIGINAL;
        }
        return 0;
    }
}
