/*
 * Handles WebView download requests for a WebViewActivity. A base64 data URL is decoded into a
 * bitmap, passed to ImageSaver.saveBitmap and confirmed with a TipDialog. Any other URL is handed
 * to the system as ACTION_VIEW. Any exception is caught and only logged.
 */
package app.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.DownloadListener;

import app.common.ImageSaver;
import com.dorrazo.app.view.TipDialogBuilder;
import com.dorrazo.app.view.TipDialog;

import com.dorrazo.app.R;
import com.dorrazo.app.web.WebViewActivity;

/**
 * Class   : WebDownloadListener
 * Description :自定义 WebView 下载监听器
 */

public final class WebDownloadListener implements DownloadListener {

    public final WebViewActivity activity;

    public WebDownloadListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // 地址为空时不处理
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (url.startsWith("data:") && url.contains("base64,")) {
                // 获得 base64 字符
                int startIndex = url.indexOf("base64,");
                // Takes everything after the first "base64," marker, so the media type and
                // parameters before it are ignored.
                String base64Str = url.substring(startIndex + "base64,".length());

                // 将 base64 数据转换成图片
                byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                ImageSaver.saveBitmap(bitmap);

                final String msg = activity.getString(R.string.success);

                // Only one tip is kept in TipDialog.instance; an earlier one is dismissed before
                // the new one replaces it.
                TipDialog prevToast = TipDialog.instance;
                if (null != prevToast) {
                    prevToast.dismiss();
                }

                // Checked after saving, so the image is kept even when the activity is closing and
                // no tip is shown.
                if (activity.isFinishing()) {
                    return;
                }

                TipDialogBuilder builder = new TipDialogBuilder(activity);
                builder.style = 0;
                builder.message = msg;
                TipDialog toast = builder.build();

                TipDialog.instance = toast;
                toast.show();

                TipDialog.afterShow();
            } else {
                if (!TextUtils.isEmpty(url)) {
                    // 打开浏览器下载
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    // A URL that no app can open makes startActivity throw, which the catch below
                    // logs.
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Log.e("error", "onDownloadStart error");
        }
    }
}
