/*
 * Tips overlay with a title, a message, a confirm control and a close button, reused as one lazily
 * created instance. show stores the texts and runs BaseOverlay.show only when the overlay is not
 * already visible. BaseOverlay.show then calls onCreateView to inflate and bind the layout, and
 * onViewCreate to fill the texts and attach listeners. The private close and confirm handlers both
 * call removeView, which detaches the view and unregisters the back-press handler that show added.
 */
package com.dorrazo.app.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.ViewUtils;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseOverlay;
import com.dorrazo.app.view.MyFontTextView;

import databinding.CommonOneButTipsBinding;
import app.home.TipsClickListener;

/**
 * description: 提示框布局，页面弹窗提示，带单个确认弹框
 */
public class CommonOneButTipsLayout extends BaseOverlay {

    private CommonOneButTipsBinding binding;

    private static CommonOneButTipsLayout instance;

    private CommonOneButTipsLayout() {

    }

    /**
     * Returns the same instance after the first call, so the title and content stay until the next
     * show overwrites them.
     */
    public static CommonOneButTipsLayout getInstance() {
        if (instance == null) {
            instance = new CommonOneButTipsLayout();
        }
        return instance;
    }


    private String title;
    private String content;


    @Override
    public viewbinding.ViewBinding onCreateView() {
        // Inflated without being attached to a parent; BaseOverlay.show is what inserts it.
        View inflate = mActivity.getLayoutInflater().inflate(com.dorrazo.app.R.layout.layout_common_one_but_tips, null,false);
        int id = com.dorrazo.app.R.id.ll_content;
        LinearLayout linearLayout = (LinearLayout) ViewUtils.findView(id, inflate);
        // id tracks the last view looked up, so the exception names whichever of ll_content,
        // tv_confirm, tv_content or tv_title is missing.
        if (linearLayout != null) {
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            id = com.dorrazo.app.R.id.tv_confirm;
            MyFontTextView myFontTextView = (MyFontTextView) ViewUtils.findView(id, inflate);
            if (myFontTextView != null) {
                id = com.dorrazo.app.R.id.tv_content;
                MyFontTextView myFontTextView2 = (MyFontTextView) ViewUtils.findView(id, inflate);
                if (myFontTextView2 != null) {
                    id = com.dorrazo.app.R.id.tv_title;
                    MyFontTextView myFontTextView3 = (MyFontTextView) ViewUtils.findView(id, inflate);
                    if (myFontTextView3 != null) {
                        binding = new CommonOneButTipsBinding(relativeLayout,linearLayout, relativeLayout, myFontTextView, myFontTextView2, myFontTextView3);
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
     * These static forwarders expose the private handlers to listener classes outside this class.
     */
    public static void closeClick(CommonOneButTipsLayout cl, View view) {
        cl.close(view);
    }

    private void close(View view) {
        removeView();
    }

    public static void confirmClick(CommonOneButTipsLayout cl, View view) {
        cl.confirm(view);
    }

    private void confirm(View view) {
        removeView();
    }


    @Override
    public void onViewCreate() {
        binding.confirmText.setOnClickListener(new CommonOneButTipsClickListener(this,0));
        binding.emptyButton.setOnClickListener(new TipsClickListener(3));
        // A null or empty title or content is shown as empty text.
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
        } else {
            binding.titleText.setText("");
        }
        if (!TextUtils.isEmpty(content)) {
            binding.contentText.setText(content);
        } else {
            binding.contentText.setText("");
        }
        binding.closeButton.setOnClickListener(new CommonOneButTipsClickListener(this,1));
    }

    public void show(BaseActivity baseActivity, String title, String content) {
        // Ignored while visible. This dialog registers a back-press handler because
        // isBackPressHandled keeps its default.
        if (!this.isVisible) {
            this.title = title;
            this.content = content;
            super.show(baseActivity);
        }
    }

}
