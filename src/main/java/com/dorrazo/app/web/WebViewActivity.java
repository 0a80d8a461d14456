/*
 * Shows web content for a code passed in the intent. createContentView inflates the layout and
 * wraps the WebView in webBinding, which initView then needs. initView configures JavaScript, DOM
 * storage, a transparent background, the download, chrome and page clients, and a JS bridge, and
 * then either requests content by key from the API or loads the code directly. A file chooser
 * opened for the page reports back through filePathCallback, which onActivityResult completes.
 */
package com.dorrazo.app.web;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ui.binding.ThreeViewHolder;

import api.ApiClientHolder;

import app.solvivio.ResponseCallback;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.constant.AppConfig;
import com.dorrazo.app.view.MyFontTextView;

import app.holder.ProgressViewBinding;

import app.web.CustomWebChromeClient;
import app.web.CustomWebViewClient;
import app.web.JsBridge;
import app.web.WebDownloadListener;

public class WebViewActivity extends BaseActivity {
    /**
     * Holds the root and the WebView; it is set in createContentView and must exist before
     * initView runs.
     */
    public ProgressViewBinding webBinding;
    public static final int DEFAULT_VALUE = 0;
    public boolean pending;
    /**
     * The page's file input waiting for the chooser started with request code 1.
     */
    public ValueCallback filePathCallback;
    /**
     * Whether the page shown is one of the app's own server (CustomWebViewClient sets it as a page
     * starts); only such a page gets the session from JsBridge.
     */
    public volatile boolean ownPage;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_web, null, false);
        FrameLayout root = (FrameLayout) view;
        int webId = R.id.web;
        WebView web = (WebView) ViewUtils.findView(webId, view);
        // Fails at once and names the missing id, instead of failing later on a null WebView.
        if (web == null) {
            String resourceName = view.getResources().getResourceName(webId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        webBinding = new ProgressViewBinding(root, root, web, 24, false);
        return root;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {

        Intent intent = getIntent();
        // Its meaning depends on type: a content key for "content", and a URL or HTML markup for
        // "content_url".
        String code = intent.getStringExtra("code");
        String title = intent.getStringExtra("title");
        String type = intent.getStringExtra("type");

        // Keeps the keyboard hidden on open and resizes the window so that page inputs stay above
        // it when it does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((WebView) webBinding.web).getSettings().setJavaScriptEnabled(true);
        ((WebView) webBinding.web).getSettings().setDefaultTextEncodingName("UTF-8");
        ((WebView) webBinding.web).getSettings().setDomStorageEnabled(true);
        ((WebView) webBinding.web).getSettings().setMediaPlaybackRequiresUserGesture(false);
        ((WebView) webBinding.web).setBackgroundResource(R.color.transparent);
        ((WebView) webBinding.web).setBackgroundColor(Color.TRANSPARENT);
        ((WebView) webBinding.web).getBackground().setAlpha(0);
        ((WebView) webBinding.web).setDownloadListener(new WebDownloadListener(this));
        ((WebView) webBinding.web).setWebChromeClient(new CustomWebChromeClient(this));
        ((WebView) webBinding.web).setWebViewClient(new CustomWebViewClient(this));
        ((WebView) webBinding.web).addJavascriptInterface(new JsBridge(this), AppConfig.STARGATE);
        // Any other type, including a missing one, loads nothing into the WebView.
        if (TextUtils.equals(type, "content")) {
            if (!TextUtils.isEmpty(code)) {
                // Nothing is loaded here; the response is handled by ResponseCallback.
                ApiClientHolder.getApi().getKeyContent(code)
                        .enqueue(new ResponseCallback(this, this, 14));
            }

        } else if (TextUtils.equals(type, "content_url")) {
            loadContent(code);
        }

        // The title bar text is replaced only when a non-empty title was passed.
        if (!TextUtils.isEmpty(title)) {
            ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(title);
        }
    }

    /**
     * The file chooser a page opened (request 1) hands its choice, or none when cancelled, back to
     * the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback is cleared after one delivery, so the page's file input is answered once
        // and a later result with code 1 is ignored.
        if (requestCode == 1 && filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    public final void loadContent(String content) {
        // The "http" prefix also matches https URLs; anything else is loaded as inline HTML with
        // no base URL, for example "<p>Hi</p>".
        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            ((WebView) webBinding.web).loadUrl(content);
        } else {
            ((WebView) webBinding.web).loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

}
