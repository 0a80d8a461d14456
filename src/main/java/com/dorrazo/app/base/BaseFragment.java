/*
 * Base fragment that wraps each subclass screen in a shared frame layout and talks to its host
 * BaseActivity. onAttach captures the host, onCreateView inflates the frame and inserts the view
 * from createContentView, and onViewCreated creates the presenter before calling setupViews, so
 * setupViews can use presenter.
 */
package com.dorrazo.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.util.ViewUtils;
import com.dorrazo.app.R;

import app.ui.binding.ContainerHolder;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements ContextProvider {

    public BaseActivity activity;
    public ContainerHolder binding;
    public BasePresenter presenter;

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public abstract View createContentView();

    public abstract BasePresenter createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
    }

    public abstract void setupViews();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.frag_base, viewGroup, false);
        int i = R.id.frag_content;
        ViewGroup frameLayout = (FrameLayout) ViewUtils.findView(i, view);
        // Fails at once with the missing view's resource name rather than returning a half-built
        // layout.
        if (frameLayout == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new ContainerHolder((ConstraintLayout) view, frameLayout, 1);
        View content = createContentView();
        frameLayout.addView(content);
        // Returns the inflated root, which the holder stores in leftContainer.
        return (ConstraintLayout) this.binding.leftContainer;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.presenter = createPresenter();
        setupViews();
    }
}
