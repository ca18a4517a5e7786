// Stand-in for the device key store (the "AndroidKeyStore" JCA provider): RSA key pairs kept in memory, JDK crypto.
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Key pairs made by KeyPairGenerator "RSA" with a KeyGenParameterSpec live under the spec's alias. As on a device, the
 * private key is opaque (no encoding), so only this provider's cipher takes it; its OAEP default is MGF1 with SHA-1.
 */
public final class AndroidKeyStoreProvider extends Provider {

    /**
     * Pairs live only in this map, so they vanish when the process ends, unlike the device key
     * store, which keeps them across restarts.
     */
    private final Map<String, KeyPair> keys = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the device key store");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Generator();
            }
        });
        putService(new Service(this, "Cipher", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding", Oaep.class.getName(), null,
                Map.of("SupportedKeyClasses", StoredPrivateKey.class.getName())) {
            @Override
            public Object newInstance(Object param) {
                return new Oaep();
            }
        });
    }

    /** The private half of a stored pair: usable only through this provider. */
    static final class StoredPrivateKey implements PrivateKey {
        final PrivateKey key;

        StoredPrivateKey(PrivateKey key) {
            this.key = key;
        }

        public String getAlgorithm() {
            return key.getAlgorithm();
        }

        public String getFormat() {
            return null;
        }

        public byte[] getEncoded() {
            return null;
        }
    }

    /** The self-signed certificate a device gives for a stored pair; only its public key is used. */
    static final class StoredCertificate extends java.security.cert.Certificate {
        private final PublicKey publicKey;

        StoredCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        /**
         * Gives the public key's encoding rather than a certificate's, unlike a device
         * certificate, whose encoding is the DER X.509 certificate.
         */
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        /**
         * Checks nothing, whereas a real certificate's verify checks its signature and throws when
         * it fails.
         */
        public void verify(PublicKey key) {
        }

        public void verify(PublicKey key, String sigProvider) {
        }

        public String toString() {
            return "AndroidKeyStore certificate " + publicKey;
        }

        public PublicKey getPublicKey() {
            return publicKey;
        }
    }

    final class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                KeyPair pair = rsa.generateKeyPair();
                // Only the alias and key size are taken from the spec; its purposes, digests and
                // paddings are neither kept nor enforced, unlike on a device, where use outside
                // them fails.
                keys.put(spec.getKeystoreAlias(), pair);
                return new KeyPair(pair.getPublic(), new StoredPrivateKey(pair.getPrivate()));
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = keys.get(alias);
            return pair == null ? null : new StoredPrivateKey(pair.getPrivate());
        }

        @Override
        public java.security.cert.Certificate[] engineGetCertificateChain(String alias) {
            java.security.cert.Certificate c = engineGetCertificate(alias);
            return c == null ? null : new java.security.cert.Certificate[]{c};
        }

        @Override
        public java.security.cert.Certificate engineGetCertificate(String alias) {
            KeyPair pair = keys.get(alias);
            return pair == null ? null : new StoredCertificate(pair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Always null here; the device store gives the entry's creation date.
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, java.security.cert.Certificate[] chain)
                throws KeyStoreException {
            // Refused here, whereas the device store can import a key entry.
            throw new KeyStoreException("only generated RSA key pairs are kept");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain)
                throws KeyStoreException {
            throw new KeyStoreException("only generated RSA key pairs are kept");
        }

        @Override
        public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert)
                throws KeyStoreException {
            // Refused here, whereas the device store can hold trusted certificate entries.
            throw new KeyStoreException("only generated RSA key pairs are kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(java.security.cert.Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** RSA/ECB/OAEPWithSHA-256AndMGF1Padding for stored private keys, done by the JDK's RSA cipher. */
    static final class Oaep extends CipherSpi {
        private final Cipher jdk;

        Oaep() {
            try {
                jdk = Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE");
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Key unwrap(Key key) {
            return key instanceof StoredPrivateKey ? ((StoredPrivateKey) key).key : key;
        }

        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        @Override
        protected int engineGetBlockSize() {
            return 0;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return jdk.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return null;
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return jdk.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            try {
                engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
            } catch (java.security.InvalidAlgorithmParameterException e) {
                throw new java.security.InvalidKeyException(e);
            }
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            jdk.init(opmode, unwrap(key), params != null ? params : new OAEPParameterSpec("SHA-256", "MGF1",
                    MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT), random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            try {
                engineInit(opmode, key, params == null ? null : params.getParameterSpec(OAEPParameterSpec.class), random);
            } catch (java.security.spec.InvalidParameterSpecException e) {
                throw new java.security.InvalidAlgorithmParameterException(e);
            }
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return jdk.update(input, offset, len);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws javax.crypto.ShortBufferException {
            return jdk.update(input, offset, len, output, outOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return jdk.doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException,
                javax.crypto.BadPaddingException {
            return jdk.doFinal(input, offset, len, output, outOffset);
        }
    }
}
