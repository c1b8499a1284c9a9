/*
 * Builds and caches Retrofit instances for subclasses, which supply the default base URL through
 * getBaseUrl. Each factory instance creates one OkHttpClient lazily and shares it with every
 * Retrofit it builds. The Retrofit cache is static and so is shared by all factories. The static
 * getters expose ServiceManager's repositories under the network contracts that callbacks and the
 * client use for error reporting, loading, config status and storage.
 */
package app.net.client;

import android.text.TextUtils;

import app.api.ServiceManager;
import app.net.errors.SslUtils;
import app.net.interceptor.CommonRequestInterceptor;
import app.net.interceptor.LoggingInterceptor;
import app.net.call.CallAdapterFactory;
import app.net.contract.ErrorReporter;
import app.net.contract.KeyValueProvider;
import app.net.contract.LifecycleCallback;
import app.net.contract.StatusProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: 全局ApiServiceFactory基类
 */

@SuppressWarnings({"rawtypes", "unchecked"})

public abstract class ApiFactory {

    // Keyed by the base URL followed directly by the service's fully qualified class name; this
    // class never removes entries.
    private static HashMap<String, Retrofit> serviceCache = new HashMap<>();

    private OkHttpClient okHttpClient;

    public static ErrorReporter getErrorHandler() {
        return ServiceManager.getInstance().getConfigRepository();
    }

    public static LifecycleCallback getLoadingHandler() {
        return ServiceManager.getInstance().getMiscRepository();
    }

    public static StatusProvider getConfig() {
        return ServiceManager.getInstance().getDynamicRepository();
    }

    public static KeyValueProvider getStorage() {
        return ServiceManager.getInstance().getUserRepository();
    }

    // 初始化okhttp
    private OkHttpClient buildHttpClient() {

        // The client is built once and then reused, so the interceptors and SSL settings chosen
        // here apply to every service this factory creates.
        if (okHttpClient == null) {
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS);
            // ok http拦截器
            okHttpBuilder.addInterceptor(new CommonRequestInterceptor());
            // Logging interceptors are added only while getConfig reports active, and whether they
            // are added is fixed when the client is first built.
            if (getConfig().isActive()) {
                okHttpBuilder.addInterceptor(new LoggingInterceptor());
                // 插入okhttp日志调试
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                okHttpBuilder.addInterceptor(httpLoggingInterceptor);
                HttpLoggingInterceptor httpHeadLoggingInterceptor = new HttpLoggingInterceptor();
                httpHeadLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                // The same four headers are redacted in both library loggers, matching the names
                // that LoggingInterceptor masks.
                for (String name : new String[]{"token", "cuuid", "longitude", "latitude"}) {
                    httpLoggingInterceptor.redactHeader(name);
                    httpHeadLoggingInterceptor.redactHeader(name);
                }
                okHttpBuilder.addInterceptor(httpHeadLoggingInterceptor);
            }
            // The socket factory and trust manager come from SslUtils and apply to every
            // connection made by this client.
            SslUtils.SslConfig sslConfig = SslUtils.createDefaultSslConfig();
            okHttpBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            okHttpClient = okHttpBuilder.build();
        }
        return okHttpClient;
    }

    // get Retrofit for baseUrl and apiService, cached by both
    protected Retrofit createService(String baseUrl, Class apiService) {
        // A null or empty baseUrl falls back to getBaseUrl, and that fallback value is the one
        // used in the cache key.
        if (TextUtils.isEmpty(baseUrl))
            baseUrl = getBaseUrl();
        // A cached Retrofit is returned as is; apiService serves only to form the key, and the
        // caller creates the service from the returned Retrofit.
        if (serviceCache.get(baseUrl + apiService.getName()) != null)
            return serviceCache.get(baseUrl + apiService.getName());
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(buildHttpClient())
                // 指定如何适配 Call
                .addCallAdapterFactory(CallAdapterFactory.create())
                // 指定如何将HTTP响应转换为实体javabean
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        serviceCache.put(baseUrl + apiService.getName(), retrofit);
        return retrofit;
    }

    // 基干路径 不同应用修改此处
    protected abstract String getBaseUrl();
}
