/*
 * Configures and creates Retrofit service proxies for firmware endpoints. Every buildService
 * overload funnels into the five-argument one. That method can append the shared static
 * request-logging interceptor, then calls builder to derive a client from the stored one with a
 * fixed connect timeout, an optional read timeout, the collected interceptors and optional body
 * logging. It then binds the base URL and creates the service. Interceptors and call adapter
 * factories take effect only if added before buildService.
 */
package com.bridalio.mevo.fw;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;


public class FwRetrofitBuilder {

    public static final String ACCEPT_HEADER_NAME = "Accept";
    public static String MEDIA_TYPE_APPLICATION_OCTET = "application/octet-stream";
    public static String MEDIA_TYPE_JSON = "application/json";
    public static String MEDIA_TYPE_FORM_URLENCODED = "application/x-www-form-urlencoded";
    /**
     * Three seconds, i.e. 3000 ms, used as the connect timeout of every client derived in builder.
     */
    private static final long CONNECTION_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(3);
    /**
     * Sentinel meaning no read timeout override; builder then keeps whatever read timeout the
     * source client already has.
     */
    private static final long DEFAULT_READ_TIMEOUT = -1;
    /**
     * Static, so one interceptor set through setLogRequestInterceptor is shared by every builder
     * instance; buildService throws if logging is requested while it is null.
     */
    private static Interceptor logRequestInterceptor;
    private OkHttpClient okHttpClient;
    /**
     * Added to the Retrofit builder in insertion order on each build.
     */
    private List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
    /**
     * Added to each derived client in insertion order, ahead of the optional body-logging
     * interceptor.
     */
    private List<Interceptor> interceptors = new ArrayList<>();
    private String authToken;
    private Header header;
    private Context context;

    public FwRetrofitBuilder(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public FwRetrofitBuilder(Context context) {
        this.context = context;
        this.okHttpClient = new OkHttpClient();
    }

    /**
     * Derives a new client from the one given to the constructor, or from a default client
     * after the Context constructor.
     */
    private Retrofit.Builder builder(long readTimeoutInMillis, boolean setLogging) {
        // newBuilder keeps the source client's connection pool and dispatcher while letting the
        // settings below differ per service.
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        clientBuilder.connectTimeout(CONNECTION_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        // Example: passing 30000 sets a 30 s read timeout, while passing -1 leaves the source
        // client's value untouched.
        if (readTimeoutInMillis != DEFAULT_READ_TIMEOUT) {
            clientBuilder.readTimeout(readTimeoutInMillis, TimeUnit.MILLISECONDS);
        }

        for (Interceptor interceptor : interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }

        // Added last, so it logs requests as already changed by the interceptors above, full
        // bodies included at the BODY level.
        if (setLogging) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }

        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder retroBuilder = new Retrofit.Builder();
        retroBuilder.client(client);
        Iterator<CallAdapter.Factory> factories = callAdapterFactories.iterator();
        while (factories.hasNext()) {
            retroBuilder.addCallAdapterFactory(factories.next());
        }

        return retroBuilder;
    }

    public static Interceptor getLogRequestInterceptor() {
        return logRequestInterceptor;
    }

    public static void setLogRequestInterceptor(Interceptor logRequestInterceptor) {
        FwRetrofitBuilder.logRequestInterceptor = logRequestInterceptor;
    }

    public FwRetrofitBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
        callAdapterFactories.add(factory);
        return this;
    }

    public FwRetrofitBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public class Header {
        private String name;
        private String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public FwRetrofitBuilder withAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public FwRetrofitBuilder withHeader(String name, String value) {
        header = new Header(name, value);
        return this;

    }

    public <T> T buildService(String url, Class<T> service) {
        // Defaults to request logging on, so this overload throws unless a log request interceptor
        // has been set.
        return buildService(url, service, true, false, DEFAULT_READ_TIMEOUT);
    }

    public <T> T buildService(String url, Class<T> service, boolean setLogging) {
        return buildService(url, service, setLogging, false, DEFAULT_READ_TIMEOUT);
    }

    public <T> T buildService(String url, Class<T> service, boolean setLogging, boolean setBodyLogging) {
        return buildService(url, service, setLogging, setBodyLogging, DEFAULT_READ_TIMEOUT);
    }

    public <T> T buildService(String url, Class<T> service, boolean setLogging, boolean setBodyLogging, long readTimeout) {
        if (setLogging) {
            Interceptor logRequestInterceptor = getLogRequestInterceptor();
            if (logRequestInterceptor == null) {
                throw new IllegalStateException("Requested log logic but logRequestInterceptor is null");
            }
            // Appended to this instance's list, so it stays in place for every later buildService
            // call on the same builder.
            addInterceptor(logRequestInterceptor);
        }

        Retrofit.Builder retroBuilder = builder(readTimeout, setBodyLogging);
        // Retrofit rejects a base URL whose path does not end in a slash, throwing
        // IllegalArgumentException here.
        retroBuilder.baseUrl(url);

        Retrofit retrofit = retroBuilder.build();
        T result = retrofit.create(service);
        return result;
    }

}
