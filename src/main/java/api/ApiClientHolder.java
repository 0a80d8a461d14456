/*
 * Keeps one Retrofit service in a static field with the base URL it was built for; getApi compares
 * the current URL with that one and builds a new OkHttp client, cookie jar and service on a
 * mismatch. Both fields are read and written only under the class lock.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.dorrazo.app.constant.ApiConstants;
import com.dorrazo.app.constant.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.holder.TaggedHolder;
import app.network.HeaderInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API client: Retrofit on OkHttp, with the common headers and the kept cookies, against
 * AppConfig's base URL. It is built on first use and again when that URL has been changed since.
 * Also holds the date formatting the lists use.
 */
public final class ApiClientHolder {
    private static ApiConstants api;
    private static String apiBaseUrl;

    private ApiClientHolder() {
    }

    /**
     * synchronized makes concurrent first calls build one service instead of one each.
     */
    public static synchronized ApiConstants getApi() {
        String baseUrl = AppConfig.getBaseURL();
        // equals is called on the current URL, so a null base URL throws NullPointerException
        // here.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .cookieJar(new TaggedHolder(14))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client)
                    // on a device Retrofit answers on the main thread by itself; this says so for any VM
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiConstants.class);
            // Recorded only after a successful build, so an exception keeps the old service and
            // URL.
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    /**
     * The time in ms as the pattern shows it, in the device's time zone.
     */
    public static String formatTime(String pattern, long millis) {
        // A new SimpleDateFormat each call, since that class is not thread-safe and so can't be
        // shared between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
