/*
 * Builds the app's single ApiService on OkHttp with 15 s connect and 20 s read timeouts, Scalars
 * and Gson converters and RxJava2 call adapters. getInstance rebuilds it whenever the static
 * BASE_URL has changed since the last build.
 */
package com.rensaza.app.common.config.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitHelper {
    /**
     * 服务器根地址（唯一的设置项），默认指向本机的服务
     */
    public static String BASE_URL = "http://127.0.0.1:8090/";

    private static RetrofitHelper sInstance;
    private final String mBaseUrl;
    private final ApiService mService;

    private RetrofitHelper(String baseUrl) {
        mBaseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Scalars is added first, so String and primitive bodies are taken raw and Gson handles
        // other types.
        mService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitHelper getInstance() {
        // Comparing against the cached URL lets a changed BASE_URL take effect on the next call;
        // Retrofit requires the URL's path to end in a slash.
        if (sInstance == null || !sInstance.mBaseUrl.equals(BASE_URL)) {
            sInstance = new RetrofitHelper(BASE_URL);
        }
        return sInstance;
    }

    public ApiService getService() {
        return mService;
    }
}
