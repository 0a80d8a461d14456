/*
 * Displays one message in a WebView, fetched by the id the launching Intent carries.
 * createContentView looks up tv_time, tv_title and web_view in that order and bundles them with
 * the root in a ThreeViewHolder, or throws naming the first one missing. initView clears the
 * WebView background and enqueues getMessageContent with a ResponseCallback holding the
 * MessageDetailPresenter and this activity, which createPresenter links together.
 */
package com.dorrazo.app.mine;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;

import app.solvivio.ResponseCallback;
import app.mine.contract.MessageDetailView;
import api.ApiClientHolder;
import app.wallet.ui.MessageDetailPresenter;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import java.util.Objects;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailView {

    public ThreeViewHolder contentBinding;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_message_detail, null, false);
        // id is overwritten before each lookup, so if tv_title is missing, for example, id equals
        // R.id.tv_title when the throw below builds its message.
        int id = R.id.tv_time;
        MyFontTextView timeView = (MyFontTextView) ViewUtils.findView(id, view);
        if (timeView != null) {
            id = R.id.tv_title;
            MyFontTextView titleView = (MyFontTextView) ViewUtils.findView(id, view);
            if (titleView != null) {
                id = R.id.web_view;
                WebView webView = (WebView) ViewUtils.findView(id, view);
                if (webView != null) {
                    LinearLayout root = (LinearLayout) view;
                    contentBinding = new ThreeViewHolder(root, timeView, titleView, webView, 4);
                    return root;
                }
            }
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.app_name));

        ((WebView) contentBinding.k).setBackgroundResource(R.color.transparent);
        ((WebView) contentBinding.k).setBackgroundColor(Color.TRANSPARENT);
        ((WebView) contentBinding.k).getBackground().setAlpha(0);

        // The caller must put the message id under the key "id"; without it getStringExtra returns
        // null and that null is what gets passed to getMessageContent.
        String id = getIntent().getStringExtra("id");
        MessageDetailPresenter holder = presenter;
        ApiClientHolder.getApi().getMessageContent(id)
                .enqueue(new ResponseCallback(holder, Objects.requireNonNull((BaseActivity) holder.view), 18));
    }

    @Override
    public final BasePresenter createPresenter() {
        MessageDetailPresenter holder = new MessageDetailPresenter();
        // Linking the view here keeps initView's requireNonNull from throwing.
        holder.view = this;
        return holder;
    }
}
