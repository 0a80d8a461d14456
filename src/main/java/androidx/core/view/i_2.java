package androidx.core.view;

import android.view.View;

import androidx.core.graphics.Insets;

/**
 * App insets listener filed under this package; the kind says which view it serves. Kind 10 (and
 * any other) is the content frame of a main-screen tab page (home, products, earn, mine): the page
 * draws under the status bar, so its frame is padded at the top by the status bar's height.
 */
public final class i_2 implements OnApplyWindowInsetsListener {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 10:
            default:
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
        }
    }
}
