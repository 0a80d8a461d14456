/*
 * Dialog that shows a centred loading layout with a rotating image, starting the spin after show
 * and stopping it before dismiss.
 */
package com.dorrazo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorrazo.app.R;

public final class LoadingDialog extends Dialog {
    /**
     * width and height size the window in onCreate, which runs on the first show, so set them
     * before that; both start at 0.
     */
    public int width;
    public int height;

    public Animation rotateAnimation;
    public ImageView outerImage;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        getWindow().setLayout(width, height);
        getWindow().setGravity(Gravity.CENTER);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
        setCanceledOnTouchOutside(false);
        outerImage = findViewById(R.id.loading_outer_img);
    }

    @Override
    public void dismiss() {
        // Any exception from the image is swallowed, so super.dismiss() below still runs.
        try {
            if (rotateAnimation != null) {
                outerImage.clearAnimation();
            }
        } catch (Exception e) {
        }
        super.dismiss();
    }

    public void show() {
        // super.show() comes first because on the first call it runs onCreate, which finds
        // outerImage and loads the animation used below.
        super.show();
        try {
            if (rotateAnimation != null) {
                outerImage.startAnimation(rotateAnimation);
            }
        } catch (Exception e) {
        }
    }
}
