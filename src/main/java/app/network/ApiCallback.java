/*
 * Base Retrofit callback that routes each call outcome to onSuccess, onOverdue, onARQ or
 * onReqFailure. Both onResponse and onFailure call onFinish before anything else, but a canceled
 * call skips everything. A successful HTTP response's BaseBean goes through checkState, which
 * dispatches on the bean's code. HTTP errors and transport failures build their message from the
 * status or a string resource instead. onReqFailure shows that message as a shared TipDialog over
 * an Activity, or as a toast for other contexts, so the constructor's context decides how errors
 * appear; subclasses supply onSuccess and onFinish.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import app.util.Prefs;
import com.google.gson.Gson;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseBean;

import com.dorrazo.app.view.TipDialogBuilder;

import com.dorrazo.app.view.TipDialog;
import app.util.ToastUtil;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ApiCallback<T> implements retrofit2.Callback {

    public static final String REQUEST_NO_AUTHORIZATION = "no_authorization";
    public static final String REQUESTOK = "success";

    private Type type;
    private Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call call, Response retrofitResponse) {
        // Runs for every response before any dispatch, so onFinish comes before onSuccess or an
        // error report.
        onFinish();
        // Retrofit leaves body() null for non-2xx statuses, so those take the else branch that
        // reads the raw status.
        if (retrofitResponse != null && retrofitResponse.body() != null) {
            okhttp3.Response rawResponse = retrofitResponse.raw();
            BaseBean body = (BaseBean) retrofitResponse.body();
            if (rawResponse.isSuccessful()) {
                try {
                    // checkState calls the subclass callbacks itself, so an exception thrown
                    // inside onSuccess is also caught below and reported as a failed request.
                    checkState(body);
                } catch (Exception e) {
                    // Only this exact connection-reset message reaches onARQ. Any other exception
                    // from checkState is shown as a failed request.
                    if (String.valueOf(e.getMessage()).contentEquals("I/O error during system call, Connection reset by peer")) {
                        onARQ(e.toString());
                    } else if (context != null) {
                        onReqFailure("", context.getString(R.string.net_req_fail));
                    }
                }
            } else {
                // Without a context there is no string resource to show, so the failure is
                // dropped.
                if (context == null) return;
                onReqFailure("", context.getString(R.string.net_req_fail));
            }
        } else {
            if (context == null) return;
            okhttp3.Response raw = retrofitResponse.raw();
            if (raw != null) {
                String failMsg;
                int errorCode = raw.code();
                String message = raw.message();
                // Traced: 429 and 403 show the code, a colon and their resource text. A 5xx whose
                // message has no SSL text passes an empty message, which onReqFailure ignores. Any
                // other code shows the code and its reason, e.g. "404:Not Found".
                if (errorCode != 429) {
                    if (errorCode != 403) {
                        if (!message.contains("SSL") && !message.contains("ssl")) {
                            if (errorCode >= 500 && errorCode < 600) {
                                onReqFailure(String.valueOf(errorCode), "");
                                return;
                            }
                        }
                        failMsg = message;
                    } else {
                        failMsg = context.getString(R.string.net_error_403);
                    }
                } else {
                    failMsg = context.getString(R.string.net_error_429);
                }
                onReqFailure(String.valueOf(errorCode), errorCode + ":" + failMsg);
            }
        }
    }

    /**
     * Expects a non-null bean; codes are compared with TextUtils.equals, so a null code falls
     * through to onReqFailure.
     */
    public void checkState(BaseBean bean) {
        String requestCode = bean.getCode();
        if (TextUtils.equals(requestCode, ApiCallback.REQUESTOK)) {
            Object result = bean.getData();
            // A success code with null data ends here, and no callback runs at all.
            if (result == null) return;
            if (type != null) {
                Gson gson = new Gson();
                String data = gson.toJson(result);
                result = gson.fromJson(data, type);
            }
            onSuccess((T) result, bean.getMsg());
        } else if (TextUtils.equals(REQUEST_NO_AUTHORIZATION, requestCode)) {
            // Stored login is cleared before onOverdue, so an override already sees the logged-out
            // state.
            Prefs.clearLogin();
            onOverdue();
        } else {
            onReqFailure(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * By default this only logs; onFailure still reports a failed request afterwards.
     */
    public void onARQ(String error) {
        Log.e("OkHttp ---> onARQ()", "ARQ by error = " + error);
    }

    public void onNoNet(String msg) {
        ToastUtil.show(msg);
    }

    public void onOverdue() {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Canceled calls return before onFinish, so subclasses get no onFinish for them.
        if (call.isCanceled()) return;
        onFinish();
        boolean available = false;
        Context c = MyApplication.appContext;
        if (c != null) {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = cm.getActiveNetworkInfo();
            available = net != null && net.isAvailable();
        }
        // Past this check at least one of context and the application context is non-null, because
        // a network counts as available only when the application context exists. That keeps the
        // getString fallback below from seeing both null.
        if (!available && context == null) return;
        // Only two exact messages go to onARQ. Every failure is then shown as a failed request.
        if (String.valueOf(t.getMessage()).contentEquals("I/O error during system call, Connection reset by peer")) {
            onARQ(t.toString());
        } else if (t.toString().contentEquals("java.io.IOException: unexpected end of stream on Connection")) {
            onARQ(t.toString());
        } else if (t.toString().contains("SSL")) {
            // do nothing
        } else if (t.toString().contains("ssl")) {
            t.toString().contains("Connection close by peer");
        }
        onReqFailure("", (context != null ? context : c).getString(R.string.net_req_fail));
    }

    public abstract void onSuccess(T result, String msg);

    public void onReqFailure(String code, String msg) {
        // An empty or null msg is dropped here, which is why 5xx responses show nothing.
        if (TextUtils.isEmpty(msg)) return;
        Context c = context;
        Log.e("https", "网络请求错误————————：" + msg);
        if (c == null) return;
        // Activities get a dialog that replaces any TipDialog.instance. Other contexts get a
        // toast.
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            if (activity.isFinishing()) return;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // The previous dialog is dismissed so a new error does not stack on top of it.
                TipDialog current = TipDialog.instance;
                if (current != null) {
                    current.dismiss();
                }
                if (!activity.isFinishing()) {
                    TipDialogBuilder builder = new TipDialogBuilder(activity);
                    builder.style = 3;
                    builder.message = msg;
                    TipDialog dialog = TipDialog.instance = builder.build();
                    // Any exception from showing is swallowed, so a dialog that cannot be
                    // displayed does not escape the callback.
                    try {
                        dialog.show();
                        TipDialog.afterShow();
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            ToastUtil.show(msg);
        }
    }

    /**
     * Called at the start of onResponse and of every non-canceled onFailure, ahead of the result
     * callbacks.
     */
    public abstract void onFinish();
}
