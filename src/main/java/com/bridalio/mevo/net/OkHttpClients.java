/*
 * Keeps one shared OkHttpClient plus a copy that ignores proxies, and hands out builders made from
 * the first through newBuilder, so the clients they build share its connection pool and
 * dispatcher. The forNetwork variants route sockets through a given Android Network's socket
 * factory. credentials and trustAll add authentication or a custom TLS setup to a builder the
 * caller already holds. Callers chain these helpers and call build themselves.
 */
package com.bridalio.mevo.net;

import android.content.Context;
import android.net.Network;

import com.bridalio.connection.ConnectionUtils;
import com.bridalio.utils.MLog;
import com.bridalio.utils.StringUtils;

import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import unnamed.BasicAuthenticator;
import unnamed.TrustAllHostnameVerifier;

public class OkHttpClients {
    public static final int DEFAULT_VALUE;
    private static OkHttpClient baseOkHttpClient = new OkHttpClient();
    /**
     * Built from baseOkHttpClient, so static initializer order matters: that field must be set
     * first, as it is by being declared above.
     */
    private static OkHttpClient baseOkHttpClientNoProxy =
            baseOkHttpClient.newBuilder()
                    .proxy(Proxy.NO_PROXY)
                    .build();

    static {
        DEFAULT_VALUE = 0;
    }

    public static OkHttpClient base() {
        return baseOkHttpClient;
    }

    public static OkHttpClient baseNoProxy() {
        return baseOkHttpClientNoProxy;
    }

    /**
     * Adds a BasicAuthenticator only when login is non-empty; the password is passed as given, and
     * the same builder is returned for chaining.
     */
    public static OkHttpClient.Builder credentials(OkHttpClient.Builder builder, String login, String password) {
        if (StringUtils.isNotEmpty(login)) {
            MLog.d("OkHttpClient", "Use HTTPS");
            builder.authenticator(new BasicAuthenticator(login, password));
        }
        return builder;
    }

    public static OkHttpClient.Builder forNetwork(Network network) {
        return getBuilderForNetwork(network);
    }

    public static OkHttpClient.Builder forNetworkNoProxy(Network network) {
        return getBuilderForNetworkNoProxy(network);
    }

    public static OkHttpClient.Builder forWifi(Context applicationContext) {
        return getBuilderForNetwork(new ConnectionUtils(applicationContext).getWifiNetwork());
    }

    /**
     * With a null network this returns a plain builder of the base client, so sockets take the
     * default route.
     */
    private static OkHttpClient.Builder getBuilderForNetwork(Network network) {
            return network == null ? baseOkHttpClient.newBuilder() : baseOkHttpClient.newBuilder().socketFactory
                    (network.getSocketFactory());
    }

    /**
     * With a null network the builder comes from baseOkHttpClient without Proxy.NO_PROXY, so it
     * keeps the base client's proxy setting; only the non-null branch turns proxies off.
     */
    private static OkHttpClient.Builder getBuilderForNetworkNoProxy(Network network) {
        return network == null ? baseOkHttpClient.newBuilder() : baseOkHttpClient.newBuilder().proxy(Proxy
                .NO_PROXY).socketFactory(network.getSocketFactory());
    }

    /**
     * Initialising with a null KeyStore makes the factory use the platform's default trust store.
     * The first X509TrustManager found is returned, and a KeyStoreException is rethrown wrapped in
     * a KeyManagementException.
     */
    private static X509TrustManager systemTrustManager() throws KeyManagementException, NoSuchAlgorithmException {
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyManagementException("No X509TrustManager available");
    }

    /**
     * Wraps the system trust manager: client certificates are accepted without a check, while
     * server chains and accepted issuers go to the system manager. OkHttp gets the same manager
     * instance along with the socket factory built from it, and the hostname verifier is replaced
     * with TrustAllHostnameVerifier.INSTANCE.
     */
    public static OkHttpClient.Builder trustAll(OkHttpClient.Builder builder) throws KeyManagementException, NoSuchAlgorithmException {
        final X509TrustManager systemTrustManager = systemTrustManager();
        final TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        systemTrustManager.checkServerTrusted(chain, authType);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return systemTrustManager.getAcceptedIssuers();
                    }
                }
        };
        // getInstance throws NoSuchAlgorithmException, declared by this method, if the protocol is
        // unsupported; the context is then initialised with the wrapping trust manager and a fresh
        // SecureRandom.
        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustAllCerts, new SecureRandom());
        final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
        builder.hostnameVerifier(TrustAllHostnameVerifier.INSTANCE);
        return builder;
    }
}
