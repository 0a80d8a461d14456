/*
 * Lets a WebViewActivity's page play video fullscreen, pick files and supply the screen title.
 * onShowCustomView and onHideCustomView work as a pair. Show moves the page's custom view into
 * videoContainer, hides the WebView and locks landscape; hide reverses this and locks portrait.
 * customView and customViewCallback carry the state between them, and activity.pending, set from
 * the JavaScript bridge, must be true for show to take effect.
 */
package app.web;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ui.binding.ThreeViewHolder;

import com.dorrazo.app.view.MyFontTextView;
import com.dorrazo.app.web.WebViewActivity;

/**
 * Class   : CustomWebChromeClient
 * Description :自定义 WebChromeClient
 */

public final class CustomWebChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public CustomWebChromeClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    // 全屏播放的视图
    public View customView;
    // 记录全屏播放视图释放回退
    public WebChromeClient.CustomViewCallback customViewCallback;


    // 自定义 view 实现，进入网页全屏
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // When the page has not been allowed, the request is dropped without calling the callback.
        if (!activity.pending) {
            return;
        }

        //如果已有全屏视图，直接结束本次请求
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        ((FrameLayout) this.activity.webBinding.videoContainer).addView(customView);
        customViewCallback = callback;
        ((WebView) this.activity.webBinding.web).setVisibility(View.GONE);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // The chooser result comes back to the activity under request code 1. If building or
            // starting the intent throws, the default handling runs and the callback is not
            // stored.
            activity.startActivityForResult(fileChooserParams.createIntent(), 1);
            // WebViewActivity hands the chosen files to it when the chooser returns.
            activity.filePathCallback = filePathCallback;
            return true;
        } catch (Exception e) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is set only while the title bar is blank after trimming, so a title already
        // shown wins over later page titles.
        if (null == activity.webBinding) {
            return;
        }
        //设置title
        if (TextUtils.isEmpty(((MyFontTextView) ((ThreeViewHolder) activity.binding.titleBar).k).getText().toString().trim())) {
            ((MyFontTextView) ((ThreeViewHolder) activity.binding.titleBar).k).setText(title);
        }
    }

    /** 视频全屏播放按返回页面被关闭 */
    @Override
    public void onHideCustomView() {
        // 是否允许
        if (!activity.pending && customView == null) {
            super.onHideCustomView();
            return;
        }

        ((WebView) this.activity.webBinding.web).setVisibility(View.VISIBLE);
        // When pending is true but nothing is shown, this only makes the WebView visible again;
        // the rest needs a stored view and callback.
        if (customView == null) {
            return;
        }
        customView.setVisibility(View.GONE);
        // Remove the custom view from its container.
        ((FrameLayout) this.activity.webBinding.videoContainer).removeView(customView);
        customViewCallback.onCustomViewHidden();
        // Clearing customView lets the next onShowCustomView accept a new view.
        customView = null;
        // 设置竖屏
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onHideCustomView();
    }

}
