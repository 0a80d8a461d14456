/*
 * Shows a splash loading spinner with a percentage label. Each constructor inflates the layout,
 * binds the two required child views and loads the rotate animation; observeLifecycle then ties
 * the spinner to an owner's resume and destroy events, and setCurrent updates the label.
 */
package com.dorrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import app.util.ViewUtils;
import com.dorrazo.app.R;

import app.holder.ProgressViewBinding;

public class SplashProgressView extends RelativeLayout {

    public ProgressViewBinding binding;
    public Animation loadingAnimation;

    public SplashProgressView(Context context) {
        super(context);
        inflateViews();
    }

    public SplashProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public SplashProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    /**
     * A null owner means the animation is never tied to a lifecycle. The spinner runs from
     * onResume; onDestroy clears it and drops loadingAnimation.
     */
    public final void observeLifecycle(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    // Each resume gives the image the loaded animation again; after onDestroy it
                    // is null.
                    if (binding != null) {
                        ((ImageView) binding.loadingImage).setAnimation(loadingAnimation);
                    }
                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    if (binding != null) {
                        ((ImageView) binding.loadingImage).clearAnimation();
                        // With the reference gone, a later onResume sets no animation.
                        loadingAnimation = null;
                    }
                }
            });
        }
    }

    public final void inflateViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.splash_progress, this);
        // 查找必需的子View，缺失时抛出异常
        int missingId = R.id.iv_loading_img;
        ImageView loadingImage = (ImageView) ViewUtils.findView(missingId, view);
        if (loadingImage != null) {
            missingId = R.id.tv_progress;
            MyFontTextView progressText = (MyFontTextView) ViewUtils.findView(missingId, view);
            if (progressText != null) {
                binding = new ProgressViewBinding((RelativeLayout) view, loadingImage, progressText, 25, false);
                loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.splash_loading_rotate);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing child makes construction fail with its resource name, for example when the
        // layout lacks tv_progress.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 设置进度文字
     * @param current 当前所到进度
     */
    public void setCurrent(int current) {
        // 25 shows "25%"; the value is not range-checked.
        if (binding != null) {
            ((MyFontTextView) binding.progressText).setText(current + "%");
        }
    }
}
