/*
 * Base for full-screen overlays that are inflated on demand and stacked inside the activity's
 * content view rather than shown as separate windows. show stores the activity, gets a binding
 * from the subclass's onCreateView, lets the subclass wire views in onViewCreate, picks an opaque
 * or see-through background, inserts the root by its level tag, pads it for the system bars and
 * can register a back-press handler with the activity. removeView undoes the insertion and the
 * registration. Every overlay shown on one activity shares that activity's backPressHandlers list
 * and backPressedCallback, and the callback is enabled only while the list is non-empty.
 */
package com.dorrazo.app.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import backpress.BackPressHandler;

import com.dorrazo.app.R;

import java.util.ArrayList;

import viewbinding.ViewBinding;

public abstract class BaseOverlay {

    /**
     * Binding returned by the subclass during show; its root view is the one inserted into the
     * content view and later removed.
     */
    private ViewBinding binding;
    /**
     * When true, show registers mBackPressHandler with the activity; a subclass can clear it
     * before calling show to opt out.
     */
    protected boolean isBackPressHandled = true;
    /**
     * When true, show skips setRootViewBackground, and the overlay keeps whatever background its
     * layout defines.
     */
    protected boolean isMoreBgLayout = false;
    /**
     * Set true by show and false by removeView; subclasses check it to ignore show while the
     * overlay is already on screen.
     */
    protected boolean isVisible;
    protected BaseActivity mActivity;
    /**
     * Chooses how removeView detaches: 1 removes the content view's last child, and any other
     * value, including the default 0, removes this overlay's own root from its parent.
     */
    protected int mRemoveType;
    /**
     * Created once per overlay so that show adds and removeView removes the same object; removal
     * from the list depends on that identity.
     */
    private final BackPressHandler mBackPressHandler = new BackPressWrapper(this);

    public abstract ViewBinding onCreateView();

    public abstract void onViewCreate();

    /**
     * Does nothing until show has attached an activity. Otherwise it detaches the view first and
     * then unregisters this overlay's handler.
     */
    public void removeView() {
        isVisible = false;
        AppCompatActivity activity = this.mActivity;
        if (activity != null && this.mBackPressHandler != null) {
            // Type 1 removes the top-most child but never the only one. With two children, only
            // the child at index 1 is removed and the one at index 0 stays.
            if (mRemoveType == 1) {
                ViewGroup viewGroup = activity.findViewById(android.R.id.content);
                try {
                    if (viewGroup.getChildCount() > 1) {
                        viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Removes exactly this overlay's root wherever it sits, so overlays stacked above
                // it stay in place.
                View view = binding.getView();
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) parent;
                        try {
                            viewGroup.removeView(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            BaseActivity baseActivity = this.mActivity;
            BackPressHandler backPressHandler = this.mBackPressHandler;
            // The list is still null if no overlay on this activity ever registered, and then
            // nothing is unregistered. Otherwise the callback stays enabled while any handler
            // remains: with two registered overlays, removing one leaves size 1 and the callback
            // enabled.
            if (baseActivity.backPressHandlers != null) {
                baseActivity.backPressHandlers.remove(backPressHandler);
                if (baseActivity.backPressedCallback != null) {
                    if (baseActivity.backPressHandlers.size() == 0) {
                        baseActivity.backPressedCallback.setEnabled(false);
                    } else {
                        baseActivity.backPressedCallback.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * show calls this before the view is inserted, so the overlay being shown never counts itself.
     * Any existing child tagged lv_min, lv_mid or lv_max makes the new overlay transparent. If the
     * lookup throws, found stays false and the opaque layout_bg colour is used.
     */
    public void setRootViewBackground(View view) {
        AppCompatActivity activity = this.mActivity;
        boolean found = false;
        try {
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            int i = 0;
            while (true) {
                if (i >= viewGroup.getChildCount()) {
                    break;
                }
                Object tag = viewGroup.getChildAt(i).getTag();
                if (tag != null && (tag instanceof String) && (TextUtils.equals((String) tag, "lv_min") || TextUtils.equals((String) tag, "lv_mid") || TextUtils.equals((String) tag, "lv_max"))) {
                    found = true;
                    break;
                }
                i++;
            }
        } catch (Exception unused) {
        }
        // another overlay layer is already shown: keep this one see-through
        if (found) {
            view.setBackgroundResource(R.color.transparent);
        } else {
            view.setBackgroundResource(R.color.layout_bg);
        }
    }

    /**
     * The order matters. mActivity must be set before onCreateView, because subclasses inflate
     * through its layout inflater, and binding must exist before onViewCreate reads it.
     */
    public void show(BaseActivity baseActivity) {
        this.mActivity = baseActivity;
        this.isVisible = true;
        this.binding = onCreateView();
        onViewCreate();
        if (!this.isMoreBgLayout) {
            setRootViewBackground(this.binding.getView());
        }
        ViewGroup viewGroup = this.mActivity.findViewById(android.R.id.content);
        // Makes the root fill the content view whatever size the layout's own root declares.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.binding.getView().setLayoutParams(layoutParams);
        // Every overlay shown through this method is tagged lv_mid. The tag is set before
        // insertion so that later overlays find it, both in setRootViewBackground and in the
        // placement scan below.
        String level = "lv_mid";
        View view = this.binding.getView();
        if (view != null) {
            ViewParent parent = view.getParent();
            view.setTag(level);
            // Only a view with no parent is inserted; a root that is already attached is left
            // where it is.
            if (parent == null) {
                try {
                    int minIndex = -1;
                    int midIndex = -1;
                    int maxIndex = -1;
                    // Keeps the last index of each level tag, because a later match overwrites an
                    // earlier one.
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        Object tag = viewGroup.getChildAt(i).getTag();
                        if (tag != null && (tag instanceof String)) {
                            if (TextUtils.equals((String) tag, "lv_min")) {
                                minIndex = i;
                            } else if (TextUtils.equals((String) tag, "lv_mid")) {
                                midIndex = i;
                            } else if (TextUtils.equals((String) tag, "lv_max")) {
                                maxIndex = i;
                            }
                        }
                    }
                    // Each level goes just above the last child of the same level, then falls back
                    // to a lower level, and finally to index 1, so the child at index 0 stays at
                    // the bottom.
                    if (TextUtils.equals(level, "lv_min")) {
                        if (minIndex != -1) {
                            viewGroup.addView(view, minIndex + 1);
                        } else {
                            viewGroup.addView(view, 1);
                        }
                    } else if (TextUtils.equals(level, "lv_mid")) {
                        // Example: with content children [page at 0, lv_mid overlay at 1],
                        // midIndex is 1 and the new view goes in at 2, above the existing overlay.
                        // With only the page at 0 and no tags, it goes in at 1.
                        if (midIndex != -1) {
                            viewGroup.addView(view, midIndex + 1);
                        } else if (minIndex != -1) {
                            viewGroup.addView(view, minIndex + 1);
                        } else {
                            viewGroup.addView(view, 1);
                        }
                    } else if (TextUtils.equals(level, "lv_max")) {
                        if (maxIndex != -1) {
                            viewGroup.addView(view);
                        } else if (midIndex != -1) {
                            viewGroup.addView(view, midIndex + 1);
                        } else if (minIndex != -1) {
                            viewGroup.addView(view, minIndex + 1);
                        } else {
                            viewGroup.addView(view, 1);
                        }
                    }
                } catch (Exception e) {
                    // Failures from addView, such as an index past the child count, are printed;
                    // the overlay stays unattached and show carries on.
                    e.printStackTrace();
                }
            }
        }
        // Pads the root by the system-bar insets so its content clears the status and navigation
        // bars. If the decor view reports no insets, no padding is applied.
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(this.mActivity.getWindow().getDecorView());
        if (windowInsets != null) {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            View root = this.binding.getView();
            root.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        }
        // Each call adds one more entry and each removeView removes one, so show and removeView
        // must come in pairs to keep the list accurate.
        if (this.isBackPressHandled) {
            BackPressHandler backPressHandler = this.mBackPressHandler;
            BaseActivity baseActivity2 = this.mActivity;
            if (baseActivity2.backPressHandlers == null) {
                // The list is created by the first overlay that registers on this activity.
                baseActivity2.backPressHandlers = new ArrayList();
            }
            if (backPressHandler != null) {
                baseActivity2.backPressHandlers.add(backPressHandler);
            }
            if (baseActivity2.backPressedCallback != null) {
                if (baseActivity2.backPressHandlers.size() == 0) {
                    baseActivity2.backPressedCallback.setEnabled(false);
                } else {
                    baseActivity2.backPressedCallback.setEnabled(true);
                }
            }
        }
    }
}
