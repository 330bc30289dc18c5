/*
 * Sets up the process: attachBaseContext installs MultiDex, then onCreate calls initSdk, which
 * stores the application context in a static field for getContext, creates the PreferenceManager
 * and, in the application module only, installs the shared OkHttp client. Static callers such as
 * FfmpegFilePathConfig depend on that context being set first. Glide options shared by image loads
 * also live here.
 */
package com.fenrinia.xc_9038mobile.ui;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.security.Security;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import org.conscrypt.Conscrypt;

public class GlobalApplication extends Application {
    private static final String TAG = "GlobalApplication";
    protected PreferenceManager preferenceManager;
    /**
     * Set once, by the first initSdk call; getContext returns null before then.
     */
    private static Context context;
    /** Glide options for the wave images: they are rewritten in place, so never served from a cache. */
    public static RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

    /**
     * On Android N and later the first entry of the system locale list is used. Only an exact
     * "zh-CN" saves "简体中文"; "zh-TW" or "en-US" save "US". Needs preferenceManager, so it must run
     * after initSdk.
     */
    private void initLanguage() {
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String sbLanguage = locale.getLanguage() + "-" + locale.getCountry();
        if (sbLanguage.equals("zh-CN")) {
            preferenceManager.saveLANGUAGESWITCH("language_switch", "简体中文");
        } else {
            preferenceManager.saveLANGUAGESWITCH("language_switch", "US");
        }
    }

    private void initOkHttpClient() {
        try {
            // Position 1 makes Conscrypt the preferred security provider for the TLS used by the
            // client below.
            Security.insertProviderAt(Conscrypt.newProvider(), 1);
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
            // Ten-second connect, read and write timeouts, and no automatic retry after a failed
            // connection.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Hostname checks are delegated to the platform's default verifier.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                    .build();
            OkHttpUtils.initClient(okHttpClient);
        } catch (Exception e) {
            // Any failure is only printed; OkHttpUtils.initClient is then never reached.
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so secondary dex classes are available
        // before any of them are loaded.
        MultiDex.install(base);
    }

    public void initSdk(Context appContext) {
        Log.i(TAG, "initSdk: " + context + ",context=" + appContext);
        // The static context makes this a once-per-process guard: later calls return before
        // touching preferences or the network client.
        if (context != null) return;
        context = appContext;
        preferenceManager = PreferenceManager.getInstance(appContext);
        if (AppUtils.isApplicationModule(this)) {
            this.initOkHttpClient();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (AppUtils.isApplicationModule(this)) {
            // Ends the process only in the application module.
            System.exit(0);
        }
    }

    public static Context getContext() {
        return context;
    }

}
