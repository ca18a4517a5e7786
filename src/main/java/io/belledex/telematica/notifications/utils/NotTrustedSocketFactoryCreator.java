/*
 * Builds an SSLSocketFactory whose trust decisions rest only on one X.509 certificate read from an
 * app asset. The asset is parsed, put into an empty in-memory key store, and used to initialize a
 * trust manager factory, whose trust managers then feed a TLS SSLContext. Any exception along the
 * way is logged and turns into a null return, so callers must check the result.
 */
package io.belledex.telematica.notifications.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class NotTrustedSocketFactoryCreator {

    private static final String TAG = NotTrustedSocketFactoryCreator.class.getSimpleName();

    /** Returns null if an exception occurs. */
    public static SSLSocketFactory createFactory(Context context, String assetName) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // openFd works only for assets stored uncompressed in the package; a compressed asset
            // throws here and ends in the catch below.
            AssetFileDescriptor fd = context.getAssets().openFd(assetName);
            InputStream certificateInputStream = new BufferedInputStream(fd.createInputStream());
            Certificate systemHubCA;
            try {
                // A non-X.509 or malformed asset throws here, or at the cast on the next line, and
                // still reaches the outer catch.
                systemHubCA = certificateFactory.generateCertificate(certificateInputStream);
                System.out.println("ca=" + ((X509Certificate) systemHubCA).getSubjectDN());
            } finally {
                // Closing in finally releases the asset stream even when parsing throws; the
                // exception then propagates to the outer catch.
                certificateInputStream.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream and password initializes an empty store;
            // setCertificateEntry throws on a store that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", systemHubCA);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom uses
            // the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            Log.e(TAG, "createFactory", e);
        }
        return null;
    }

}
