package app.target;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * Works out the size a view offers a picture once the view is laid out: a the view, b the size
 * callbacks waiting for it, c the pre-draw listener that waits for the layout (PreDrawListener).
 */
public final class f_2 {
    public final View a;
    public final ArrayList b = new ArrayList();
    public PreDrawListener c;

    public f_2(View view) {
        this.a = view;
    }

    /**
     * One dimension: a fixed layout size less the padding, else the laid-out size less the
     * padding; wrap_content on a laid-out view asks for the picture's own size
     * (Target.SIZE_ORIGINAL); 0 while the size is not known yet.
     */
    public int a(int viewSize, int paramSize, int paddingSize) {
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        if (!a.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Target.SIZE_ORIGINAL;
        }
        return 0;
    }
}
