/*
 * Routes an incoming deep link by its path. When MyApplication.entries suggests a fresh start, or
 * shows only SplashActivity before this one, the link is sent through SplashActivity with a schema
 * flag so that normal startup runs first. Otherwise the path, with "/schema" removed, picks a
 * destination and passes the query parameters on as extras. The activity opens with no transition,
 * and finish is overridden so that it also closes with none.
 */
package com.dorrazo.app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.ActivityStateBean;
import com.dorrazo.app.deposit.DepositScanActivity;
import com.dorrazo.app.splash.SplashActivity;

/**
 * 用来处理schema
 */
public class SchemaActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.no_ani, R.anim.no_ani);
        Intent intent = getIntent();
        // With a single entry, the data is wrapped with the schema flag and sent to SplashActivity
        // instead of being routed here. MainActivity.initView checks that same flag and forwards
        // the data back to this activity.
        if (MyApplication.entries.size() == 1) {
            //App杀掉后，浏览器启动Schema
            Uri data = intent.getData();
            Intent schema = new Intent();
            schema.putExtra("schema", true);
            if (data != null) {
                schema.setData(data);
            }
            schema.setClass(this, SplashActivity.class);
            startActivity(schema);
            finish();
            return;
        }
        // Same hand-off when there are two entries and the first one is SplashActivity.
        if (MyApplication.entries.size() == 2 && TextUtils.equals(((ActivityStateBean) MyApplication.entries.get(0)).getName(), SplashActivity.class.getName())) {
            //欢迎页活着，浏览器启动Schema
            Uri data = intent.getData();
            Intent schema = new Intent();
            schema.putExtra("schema", true);
            if (data != null) {
                schema.setData(data);
            }
            schema.setClass(this, SplashActivity.class);
            startActivity(schema);
            finish();
            return;
        }

        if (intent != null) {
            Uri data = intent.getData();
            // A link without data returns before any finish call.
            if (data == null) return;
            String schema = data.getPath();
            // replaceAll removes every occurrence, so both "/schema/web" and "/web" end up as
            // "/web".
            schema = schema.replaceAll("/schema", "");
            if (TextUtils.equals(schema, "/web")) {
                //网页 ?type=***&code=***&title***
                String code = data.getQueryParameter("code");
                String type = data.getQueryParameter("type");
                String title = data.getQueryParameter("title");
                //需要登录且未登录时，先去登录并带上网页地址
                if (code != null && code.contains("loginStatus=true") && TextUtils.isEmpty(Prefs.getString("token"))) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("web_login", true);
                    intent1.putExtra("web_url", code);
                    Navigator.openLogin(this, intent1);
                    finish();
                    return;
                }
                intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("code", code);
                intent.putExtra("title", title);
                Navigator.openWebView(this, intent);
                finish();
            } else if (TextUtils.equals(schema, "/deposit")) {
                //存款 ?origin=***
                String origin = data.getQueryParameter("origin");
                intent = new Intent();
                intent.putExtra("origin", origin);
                Navigator.openDeposit(this, intent);
                finish();
            } else if (TextUtils.equals(schema, "/depositscan")) {
                //存款二维码 ?code=***
                String code = data.getQueryParameter("code");
                intent = new Intent();
                intent.putExtra("code", code);
                // The code extra is used only when a token exists; without one, login opens with
                // no extras.
                String token = Prefs.getString("token");
                if (TextUtils.isEmpty(token)) {
                    Navigator.openLogin(this, null);
                } else {
                    intent.setClass(this, DepositScanActivity.class);
                    startActivity(intent);
                }
                finish();
            } else if (TextUtils.equals(schema, "/main")) {
                //主页 ?index=home
                String index = data.getQueryParameter("index");
                intent = new Intent();
                intent.putExtra("index", index);
                Navigator.openMain(this, intent);
                finish();
            } else if (TextUtils.equals(schema, "/moneyhistory")) {
                //金额记录 ?index=***
                String index = data.getQueryParameter("index");
                intent = new Intent();
                intent.putExtra("index", index);
                Navigator.openMoneyHistory(this, intent);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Every exit path goes through here, so R.anim.no_ani is always applied as the closing
     * animation, to match the one set in onCreate.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.no_ani);
    }
}
