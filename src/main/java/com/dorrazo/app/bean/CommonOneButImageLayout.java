/*
 * Confirmation overlay with an image, a message and a confirm control, reused as one lazily
 * created instance. show ignores calls while the overlay is visible. Otherwise it stores the image
 * resource and the text, then runs BaseOverlay.show, which inflates the layout through
 * onCreateView and fills and wires the views in onViewCreate. The private dismiss and confirm
 * handlers both just call removeView. removeView detaches the overlay, unregisters its back-press
 * handler and resets the image to 0.
 */
package com.dorrazo.app.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseOverlay;
import com.dorrazo.app.view.MyFontTextView;

import databinding.CommonOneButImageBinding;
import app.home.TipsClickListener;

/**
 * description: 提示框布局，上传成功单个确认弹框
 */
public class CommonOneButImageLayout extends BaseOverlay {


    private CommonOneButImageBinding binding;

    private static CommonOneButImageLayout instance;

    private CommonOneButImageLayout() {

    }

    /**
     * Returns the same instance after the first call, so the stored image and content stay on that
     * object until the next show overwrites them.
     */
    public static CommonOneButImageLayout getInstance() {
        if (instance == null) {
            instance = new CommonOneButImageLayout();
        }
        return instance;
    }


    private String content;

    /**
     * Drawable resource id for the image; 0 selects the default layout_success drawable.
     */
    private int mImage;

    @Override
    public viewbinding.ViewBinding onCreateView() {
        // Inflated without being attached to a parent; BaseOverlay.show is what inserts it.
        View inflate = mActivity.getLayoutInflater().inflate(com.dorrazo.app.R.layout.layout_common_one_but_image, null,false);
        int id = com.dorrazo.app.R.id.iv_image;
        ImageView imageView = (ImageView) ViewUtils.findView(id, inflate);
        // id tracks the last view looked up, so a missing iv_image, ll_content, tv_confirm or
        // tv_content is named in the thrown exception.
        if (imageView != null) {
            id = com.dorrazo.app.R.id.ll_content;
            LinearLayout linearLayout = (LinearLayout) ViewUtils.findView(id, inflate);
            if (linearLayout != null) {
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                id = com.dorrazo.app.R.id.tv_confirm;
                MyFontTextView myFontTextView = (MyFontTextView) ViewUtils.findView(id, inflate);
                if (myFontTextView != null) {
                    id = com.dorrazo.app.R.id.tv_content;
                    MyFontTextView myFontTextView2 = (MyFontTextView) ViewUtils.findView(id, inflate);
                    if (myFontTextView2 != null) {
                        binding = new CommonOneButImageBinding(relativeLayout, imageView, linearLayout, relativeLayout, myFontTextView, myFontTextView2);
                        return binding;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void noOpClick(View view) {

    }

    /**
     * These static forwarders give listener classes outside this class access to the private
     * handlers.
     */
    public static void dismissClick(CommonOneButImageLayout cl, View view) {
        cl.dismiss(view);
    }

    private void dismiss(View view) {
        removeView();
    }

    public static void confirmClick(CommonOneButImageLayout cl, View view) {
        cl.confirm(view);
    }

    private void confirm(View view) {
        removeView();
    }


    @Override
    public void onViewCreate() {
        binding.dismissButton.setOnClickListener(new CommonOneButImageClickListener(this, 0));
        binding.emptyButton.setOnClickListener(new TipsClickListener(2));
        // Example: show(activity, 0, text) displays layout_success, while any non-zero id is set
        // exactly as given.
        if(mImage!=0){
            binding.imageView.setImageResource(mImage);
        }else{
            binding.imageView.setImageResource(R.drawable.layout_success);
        }
        // Null or empty content is shown as empty text.
        if (!TextUtils.isEmpty(content)) {
            binding.contentText.setText(content);
        } else {
            binding.contentText.setText("");
        }
        binding.confirmText.setOnClickListener(new CommonOneButImageClickListener(this, 1));
    }


    @Override
    public void removeView() {
        super.removeView();
        // Set back to 0 after removal; the next show replaces it with its own argument in any
        // case.
        this.mImage = 0;
    }


    public void show(BaseActivity baseActivity, int image, String content) {
        // Ignored while visible. This dialog keeps the default isBackPressHandled, so it registers
        // a back-press handler.
        if (!this.isVisible) {
            this.mImage = image;
            this.content = content;
            super.show(baseActivity);
        }
    }

}
