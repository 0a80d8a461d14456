/*
 * Shows an overlay about a pending withdrawal notice and reports the user's confirmation to the
 * server. show stores the WithdrawPopBean, onCreateView inflates the layout and builds the
 * binding, and onViewCreate fills the text and wires the taps. onViewCreate reads both bean and
 * binding, so the two-argument show and onCreateView must have run before it. Tapping outside the
 * content dismisses the overlay. Confirming first enqueues postWithdrawPop and then removes the
 * overlay without waiting for the reply.
 */
package com.dorrazo.app.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.Prefs;
import app.util.ViewUtils;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseOverlay;
import com.dorrazo.app.view.MyFontTextView;

import api.ApiClientHolder;
import app.network.ApiCallback;
import databinding.WithdrawTipsBinding;

public class WithdrawTipsLayout extends BaseOverlay {

    private WithdrawPopBean bean;
    private WithdrawTipsBinding binding;

    /**
     * Static entry points used by WithdrawTipsClickListener. They forward to the private instance
     * methods so the listener needs no access to them.
     */
    public static void dismissOnClick(WithdrawTipsLayout layout, View view) {
        layout.dismiss(view);
    }

    public static void confirmOnClick(WithdrawTipsLayout layout, View view) {
        layout.confirm(view);
    }

    public static void contentOnClick(View view) {
    }

    private void dismiss(View view) {
        removeView();
    }
    /**
     * The request is only enqueued before removeView runs, so the overlay closes at once whatever
     * the server answers.
     */
    private void confirm(View view) {
        postWithdrawPop();
        removeView();
    }
    @Override
    public viewbinding.ViewBinding onCreateView() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_withdraw_tips, null, false);
        // id always holds the last ID looked up, so when a lookup returns null, the throw below
        // names exactly that view. For example, if tv_content is missing, id is R.id.tv_content
        // when the exception is built.
        int id = R.id.iv_image;
        // iv_image must exist for inflation to succeed, but it is not kept in the binding.
        if ((ImageView) ViewUtils.findView(id, view) != null) {
            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewUtils.findView(id, view);
            if (llContent != null) {
                // The inflated root is cast to RelativeLayout and passed twice, as the binding's
                // root and as its rootLayout field. A layout with any other root type throws
                // ClassCastException here.
                RelativeLayout rootLayout = (RelativeLayout) view;
                id = R.id.tv_confirm;
                MyFontTextView tvConfirm = (MyFontTextView) ViewUtils.findView(id, view);
                if (tvConfirm != null) {
                    id = R.id.tv_content;
                    MyFontTextView tvContent = (MyFontTextView) ViewUtils.findView(id, view);
                    if (tvContent != null) {
                        id = R.id.tv_money;
                        MyFontTextView tvMoney = (MyFontTextView) ViewUtils.findView(id, view);
                        if (tvMoney != null) {
                            id = R.id.tv_money_unit;
                            MyFontTextView tvMoneyUnit = (MyFontTextView) ViewUtils.findView(id, view);
                            if (tvMoneyUnit != null) {
                                // The binding is stored in the field and also returned, because
                                // onViewCreate later reads it from the field.
                                return binding = new WithdrawTipsBinding(rootLayout, llContent, rootLayout, tvConfirm,
                                        tvContent, tvMoney, tvMoneyUnit);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreate() {
        // Tapping the full-screen root outside the content dismisses the overlay without sending
        // anything.
        binding.rootLayout.setOnClickListener((v)->{
            dismiss(v);
        });
        // The empty listener makes llContent clickable, so taps inside the content are consumed
        // there and never reach rootLayout's dismiss listener.
        binding.llContent.setOnClickListener((v)->{
            // nothing to do;
        });
        // TextUtils.isEmpty is true for both null and "", so each text view gets either the bean's
        // text or "". The title fills tvContent, the currency fills tvMoney and the content fills
        // tvMoneyUnit.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            binding.tvContent.setText(bean.getTitle());
        } else {
            binding.tvContent.setText("");
        }
        if (!TextUtils.isEmpty(bean.getCurrency())) {
            binding.tvMoney.setText(bean.getCurrency());
        } else {
            binding.tvMoney.setText("");
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            binding.tvMoneyUnit.setText(bean.getContent());
        } else {
            binding.tvMoneyUnit.setText("");
        }
        binding.tvConfirm.setOnClickListener((v)->{
            confirm(v);
        });
    }
    public void postWithdrawPop() {
        // No request goes out while Prefs.getString("token") is empty or null. The overlay is still removed
        // by confirm.
        if (TextUtils.isEmpty(Prefs.getString("token"))) {
            return;
        }
        // bean.getId is read here, so show must have stored a bean. The Call is enqueued and runs
        // asynchronously. Both callbacks are empty, so success and failure leave the UI unchanged.
        ApiClientHolder.getApi().postWithdrawPop(bean.getId()).enqueue(new ApiCallback<String>(MyApplication.appContext) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String data, String msg) {
            }
        });
    }
    /**
     * Stores the bean before super.show, so the later view setup reads this bean's fields and not
     * the ones from an earlier show.
     */
    public void show(BaseActivity activity, WithdrawPopBean bean) {
        this.bean = bean;
        super.show(activity);
    }

}
