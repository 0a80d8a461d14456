/*
 * Tips overlay that shows a title and a message, plus a hidden device id line that appears after
 * five taps and can be copied. One lazily created instance is reused. show ignores calls while the
 * overlay is visible; otherwise it stores the texts, turns off back-press registration and hands
 * off to BaseOverlay.show, which calls onCreateView and then onViewCreate. removeView clears the
 * tap counter, so each showing needs five new taps.
 */
package com.dorrazo.app.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.Prefs;
import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseOverlay;
import com.dorrazo.app.view.MyFontTextView;

import databinding.CommonNoButTipsBinding;
import app.home.TipsClickListener;

/**
 * description: 提示框布局，页面弹窗提示，不带单个确认弹框
 */
public class CommonNoButTipsLayout extends BaseOverlay {

    private CommonNoButTipsBinding binding;
    /**
     * Counts taps on the device id view since the last removeView; reaching 5 reveals the view.
     */
    private int deviceIdTaps;
    private boolean isShowDevice;


    private static CommonNoButTipsLayout instance;

    private CommonNoButTipsLayout() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards, so the title,
     * content and counters belong to that one object.
     */
    public static CommonNoButTipsLayout getInstance() {
        if (instance == null) {
            instance = new CommonNoButTipsLayout();
        }
        return instance;
    }


    /**
     * 描述:复制
     */
    private void copyText(View view) {
        // Copies the device id view's current text, trimmed, so before the fifth tap it copies
        // whatever that view already holds.
        Prefs.copyText(mActivity, binding.deviceIdText.getText().toString().trim());
    }

    /**
     * 描述:点击5次后显示设备id
     */
    private void tapDeviceId(View view) {
        deviceIdTaps++;
        // Example: taps one to four only increase the count. The fifth tap and every later one
        // make the view visible and rewrite its text as the device id, two spaces, then the mcc
        // value.
        if (deviceIdTaps >= 5) {
            binding.deviceIdText.setVisibility(View.VISIBLE);
            binding.deviceIdText.setText(Prefs.deviceId() + "  " + Prefs.mcc());
        }
    }


    private String title;
    private String content;


    @Override
    public viewbinding.ViewBinding onCreateView() {
        // Inflated without being attached to a parent; BaseOverlay.show inserts it into the
        // content view.
        View inflate = mActivity.getLayoutInflater().inflate(R.layout.layout_common_no_but_tips, null,false);
        int id = com.dorrazo.app.R.id.ll_content;
        LinearLayout linearLayout = (LinearLayout) ViewUtils.findView(id, inflate);
        // id always holds the last view looked up, so on any miss the exception names that view;
        // for example, a missing tv_title puts its resource name in the message.
        if (linearLayout != null) {
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            id = com.dorrazo.app.R.id.tv_content;
            MyFontTextView myFontTextView = (MyFontTextView) ViewUtils.findView(id, inflate);
            if (myFontTextView != null) {
                id = com.dorrazo.app.R.id.tv_device_id;
                MyFontTextView myFontTextView2 = (MyFontTextView) ViewUtils.findView(id, inflate);
                if (myFontTextView2 != null) {
                    id = com.dorrazo.app.R.id.tv_title;
                    MyFontTextView myFontTextView3 = (MyFontTextView) ViewUtils.findView(id, inflate);
                    if (myFontTextView3 != null) {
                        binding = new CommonNoButTipsBinding(relativeLayout,linearLayout, relativeLayout, myFontTextView, myFontTextView2, myFontTextView3);
                        return binding;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void emptyClick(View view) {

    }

    /**
     * These public static forwarders let listener classes outside this class reach the private
     * handlers.
     */
    public static void copyTextClick(CommonNoButTipsLayout cl, View view) {
        cl.copyText(view);
    }

    public static void deviceIdClick(CommonNoButTipsLayout cl, View view) {
        cl.tapDeviceId(view);
    }


    @Override
    public void onViewCreate() {
        binding.emptyButton.setOnClickListener(new TipsClickListener(1));
        binding.copyButton.setOnClickListener(new CommonNoButTipsClickListener(this,0));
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
        binding.deviceIdText.setOnClickListener(new CommonNoButTipsClickListener(this,1));
    }


    @Override
    public void removeView() {
        super.removeView();
        this.deviceIdTaps = 0;
        this.isShowDevice = false;
    }

    public void show(BaseActivity baseActivity, String title, String content) {
        if (!this.isVisible) {
            // Cleared before super.show, so BaseOverlay.show registers no back-press handler for
            // this overlay.
            this.isBackPressHandled = false;
            this.title = title;
            this.content = content;
            super.show(baseActivity);
        }
    }

    /**
     * Sets the flag and returns this instance so the call can be chained before show; removeView
     * clears the flag.
     */
    public CommonNoButTipsLayout showDevice() {
        this.isShowDevice = true;
        return this;
    }

}
