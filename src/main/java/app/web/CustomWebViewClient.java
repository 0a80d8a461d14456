/*
 * Routes page navigations for a WebViewActivity and records whether the loading page belongs to
 * the app's own server. onPageStarted sets activity.ownPage, which JsBridge.getToken reads.
 * shouldOverrideUrlLoading sends app-scheme and non-web URLs out of the WebView.
 */
package app.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Navigator;
import com.dorrazo.app.constant.AppConfig;
import com.dorrazo.app.web.WebViewActivity;

/**
 * Class   : CustomWebViewClient
 * Description :自定义 WebViewClient
 */

public final class CustomWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public CustomWebViewClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The default response passes through unchanged; null lets the WebView fetch the resource
        // itself.
        WebResourceResponse response = super.shouldInterceptRequest(view, request);
        if (response == null) {
            return null;
        }
        return response;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Uri page = Uri.parse(url);
        Uri own = Uri.parse(AppConfig.getBaseURL());
        // Authority covers user info, host and port together, so the same host on another port, or
        // under another scheme, counts as foreign.
        activity.ownPage = TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getAuthority(), own.getAuthority());
    }

    // 返回 false 继续加载
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //公共 URL 解析
        Uri uri = Uri.parse(url);

        // Both branches return true even when launching fails, so the WebView never loads these
        // URLs. Any scheme containing "http", https included, falls through to false and loads in
        // place.
        if (url.startsWith(AppConfig.SCHEMA)) {
            try {
                Navigator.openUrl(activity, url);
            } catch (Exception e) {
                Log.e("WebViewActivity", "error=" + e.getMessage());
            }

            return true;
        } else if (!uri.getScheme().contains("http")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e("WebViewActivity", "error=" + e.getMessage());
            }
            return true;
        }

        return false;
    }

}
