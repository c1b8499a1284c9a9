/*
 * Builds a TLS socket factory together with the trust manager it was set up with.
 * createDefaultSslConfig passes no keystore and no certificates, so both private builders return
 * null and defaultTrustManager is used. That manager defers server checks to the platform's
 * default trust store. Given streams, the builders would load a BKS client keystore and a set of
 * X.509 certificates. Any failure there returns null instead of throwing.
 */
package app.net.errors;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    /**
     * Pairs the socket factory with the exact trust manager its SSLContext was initialised with.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Holds no state: each server check or issuer query builds a fresh system trust manager
     * instead of caching one.
     */
    public static X509TrustManager defaultTrustManager = new X509TrustManager() {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // 交给系统默认的证书校验
            X509TrustManager systemManager = systemTrustManager();
            if (systemManager == null) {
                // If no system trust manager can be obtained, every server chain is rejected
                // rather than accepted.
                throw new CertificateException("No system trust manager");
            }
            systemManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509TrustManager systemManager = systemTrustManager();
            return systemManager != null ? systemManager.getAcceptedIssuers() : new X509Certificate[0];
        }

    };

    public static HostnameVerifier defaultVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is looked up on each call, so a later change to
            // HttpsURLConnection's default is picked up.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    // 系统默认的信任管理器，获取失败时返回null
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            factory.init((KeyStore) null);
            return findX509TrustManager(factory.getTrustManagers());
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            return null;
        }
    }

    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    public static SslConfig createDefaultSslConfig() {
        // The third null is the keystore password. No certificate streams follow, so certStreams
        // arrives as an empty array, not null.
        return buildSslConfig(null, null, null);
    }

    private static SslConfig buildSslConfig(X509TrustManager trustManager,
                                            InputStream keystoreStream,
                                            String keystorePassword,
                                            InputStream... certStreams) {
        SslConfig config = new SslConfig();
        try {
            KeyManager[] keyManagers = createKeyManagers(keystoreStream, keystorePassword);
            TrustManager[] trustManagers = createTrustManagers(certStreams);

            // 未提供证书时使用默认的信任管理器
            if (trustManager == null) {
                // An explicit trust manager wins. Otherwise the first X509 manager built from the
                // certificates is used, or defaultTrustManager when no certificates were given or
                // building them failed.
                if (trustManagers != null) {
                    trustManager = findX509TrustManager(trustManagers);
                } else {
                    trustManager = defaultTrustManager;
                }
            }
            // 初始化context
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers leave the choice to the provider's defaults, and a null
            // SecureRandom does the same. The trust array holds only the chosen manager.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            // Checked setup failures are rethrown as AssertionError, so callers get an Error
            // rather than a checked exception.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
        return config;
    }

    private static KeyManager[] createKeyManagers(InputStream keystoreStream, String keystorePassword) {
        // Both a stream and a password are required; if either is missing, no client key managers
        // are built.
        if (keystoreStream == null || keystorePassword == null) {
            return null;
        }
        try {
            // The store must be in BKS format, and the same password unlocks both the store and
            // its keys. Any failure, such as a wrong password, returns null.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(keystoreStream, keystorePassword.toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, keystorePassword.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            return null;
        }
    }

    private static TrustManager[] createTrustManagers(InputStream... certStreams) {
        // Empty or absent streams return null, which buildSslConfig treats as no custom
        // certificates.
        if (certStreams == null || certStreams.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);

            int index = 0;
            for (InputStream certStream : certStreams) {
                // Aliases are sequential indexes, so three streams become entries "0", "1" and
                // "2".
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certStream));

                if (certStream != null) {
                    try {
                        certStream.close();
                    } catch (IOException e) {
                    }
                }
            }

            // Use it to build an X509 trust manager.
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Only the loaded certificates are trusted here, not the system store.
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any parse or store error discards every certificate and returns null, so
            // buildSslConfig falls back to defaultTrustManager.
            return null;
        }
    }
}
