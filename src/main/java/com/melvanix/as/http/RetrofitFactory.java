/*
 * Supplies one shared Retrofit instance, built lazily over a single OkHttpClient, for the app's
 * API calls. Each request passes through the logging interceptor and then the header interceptor,
 * which attaches an API version and the stored access token. Cookies are kept across launches in
 * shared preferences. setBaseUrl must come before the first getRetrofit, because the instance is
 * built once from whatever baseUrl holds at that moment.
 */
package com.melvanix.as.http;

import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.melvanix.as.LcxApplication;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.XLog;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * Built on the first getRetrofit call and then cached, so later setBaseUrl calls do not
     * rebuild it.
     */
    private static Retrofit retrofit;
    /**
     * 使用持久化的cookie保存
     */
    private static PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(LcxApplication.getInstance()));
    /**
     * Stays null until setBaseUrl is called, and is read only when the Retrofit instance is first
     * built.
     */
    private static String baseUrl;

    /**
     * 日志拦截器
     */
    private static HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(message -> {
                try {
                    // Sequences of a backslash, a u and four hex digits are turned back into
                    // characters, so JSON bodies in the log stay readable.
                    if (!TextUtils.isEmpty(message)) {
                        message = unicodeToUTF_8(message);
                    }
                    XLog.i("HttpLogging", message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If decoding fails, the raw message is still logged, with a prefix.
                    XLog.i("HttpLogging", "message:" + message);
                }

            }).setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * 头部版本拦截器
     */
    private static Interceptor interceptor = chain -> {

        String token = "";
        // Read from preferences on every request, so a newly saved token applies to the next call
        // without rebuilding the client. With no token saved, the header is sent with an empty
        // value.
        TokenInfo tokenInfo = PreferencesHelper.getData(TokenInfo.class);
        if (tokenInfo == null) token = "";
        else token = tokenInfo.token;
        // Only whether a token exists is logged, never its value.
        XLog.i("Interceptor", "token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        Request request = chain.request()
                .newBuilder()
                .addHeader("x-api-version", "1.0")
                .addHeader("x-access-token", token)
                .build();
        return chain.proceed(request);
    };


    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Interceptors run in the order they are added, so the logger sees each request before the
     * version and token headers are attached. Connect times out after 15 s, read after 45 s and
     * write after 55 s.
     */
    private final static OkHttpClient client =
            new OkHttpClient
                    .Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(45L, TimeUnit.SECONDS)
                    .writeTimeout(55L, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(interceptor)
                    .cookieJar(cookieJar)
                    .build();

    static Retrofit getRetrofit() {
        if (retrofit == null) {
            // An unset or empty base URL fails here rather than at request time.
            if (baseUrl == null || baseUrl.length() <= 0)
                throw new IllegalStateException("请在调用getFactory之前先调用setBaseUrl");
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }

    public static String unicodeToUTF_8(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); ) {
            char c = str.charAt(i);
            if ((i + 6 < str.length()) && c == '\\' && str.charAt(i + 1) == 'u') {
                String code = str.substring(i + 2, i + 6);

                try {
                    sb.append((char) Integer.parseInt(code, 16));
                } catch (NumberFormatException nfe) {
                    // If the four characters are not hex, nothing is appended and the whole
                    // six-character sequence is still skipped.
                    nfe.fillInStackTrace();
                }

                i = i + 6;
            } else {
                sb.append(str.charAt(i));
                i++;
            }
        }

        return sb.toString();

    }
}
