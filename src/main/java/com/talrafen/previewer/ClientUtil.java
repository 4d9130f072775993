/*
 * Builds the Retrofit RestAdapter used for API calls, backed by an OkHttp client whose TLS checks
 * defer to the platform. createHttpClient wraps a custom X509TrustManager in an SSLContext, hands
 * that context's socket factory to OkHttpClient, and sets a hostname verifier that calls the
 * HttpsURLConnection default. createRestAdapter plugs that client into a builder with logging off.
 * Both methods throw the checked NoSuchAlgorithmException and KeyManagementException from the
 * SSLContext setup, so callers must handle them.
 */
package com.talrafen.previewer;

import androidx.annotation.NonNull;

import com.squareup.okhttp.OkHttpClient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ClientUtil {

    /**
     * Creates http client that checks server certificates and hostnames against the platform's defaults
     */
    public static OkClient createHttpClient() throws NoSuchAlgorithmException, KeyManagementException {
        // Server chains are judged by the platform's default trust manager, which is looked up
        // anew inside each checkServerTrusted call.
        final TrustManager[] trustPlatformCerts = new TrustManager[] {
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain,
                                                   String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain,
                                                   String authType) throws CertificateException {
                        try {
                            // Passing a null KeyStore to init loads the system default trust
                            // store. The first trust manager from the factory is cast to
                            // X509TrustManager and makes the decision, throwing
                            // CertificateException to reject the chain.
                            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                            factory.init((KeyStore) null);
                            ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, authType);
                        } catch (NoSuchAlgorithmException | KeyStoreException e) {
                            // Lookup failures become CertificateException, so the handshake fails
                            // rather than letting the chain through.
                            throw new CertificateException(e);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }
                }
        };

        // Install the trust manager that checks server certificates
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustPlatformCerts, new SecureRandom());
        // Create an ssl socket factory with that trust manager
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setSslSocketFactory(sslSocketFactory);
        // Hostname checks go to whatever default verifier HttpsURLConnection holds at the moment
        // each verify call runs.
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        return new OkClient(okHttpClient);
    }

    /**
     * url becomes the endpoint that calls made through interfaces created from this adapter are
     * sent to.
     */
    public static RestAdapter createRestAdapter(@NonNull String url) throws KeyManagementException, NoSuchAlgorithmException {
        return new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(createHttpClient())
                .setEndpoint(url)
                .build();
    }
}
