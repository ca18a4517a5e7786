/*
 * Encrypts a PIN with an RSA key pair kept in the Android keystore under one alias, and hands out
 * a cipher set up for decryption so the stored ciphertext can be turned back into the PIN. The
 * keystore, key-pair generator and cipher are static fields shared by every instance and filled
 * lazily. encode runs prepare (load keystore, pick the transformation by API level, create the key
 * if the alias is absent) and then initCipher in encrypt mode. getCryptoObject only loads the
 * keystore and cipher before initialising decryption, so it relies on a key made by an earlier
 * encode. Failures come back as false or null instead of being thrown.
 */
package io.belledex.telematica.auth.pin;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import timber.log.Timber;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

public class CryptoHelper {
  /**
   * Every lookup, creation and deletion in the keystore goes through this one alias, so only one
   * key exists at a time.
   */
  private final static String KEY_ALIAS = "pin_key";
  /**
   * Static, so constructing any instance replaces the context for all of them; only the key spec
   * builder used below M reads it.
   */
  private static Context mContext;
  private static KeyStore sKeyStore;
  private static KeyPairGenerator sKeyPairGenerator;
  /**
   * The CryptoObject wraps this same shared object, so a later encode or getCryptoObject call
   * reinitialises a cipher that a caller may still hold.
   */
  private static Cipher sCipher;

  public CryptoHelper(Context context) {
    mContext = context;
  }

  /**
   * Creates the entry for KEY_ALIAS with whatever spec the running API level supports and returns
   * true once it exists. The lowest branch writes to sKeyStore directly, so getKeyStore must have
   * run first.
   */
  private boolean generateNewKey() {
    if (!getKeyPairGenerator()) {
      return false;
    }
    try {
      // The spec limits the key to OAEP padding with SHA-256 or SHA-512 digests, which matches the
      // transformation getCipher picks on M and later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // 1. Create the keys if necessary.
        KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setUserAuthenticationRequired(false)
                .build();
        sKeyPairGenerator.initialize(keySpec);
        sKeyPairGenerator.generateKeyPair();
        return true;
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        // The generated pair gets a self-signed certificate valid from now until 20 years ahead.
        Calendar cal2 = Calendar.getInstance();
        cal2.add(Calendar.YEAR, 20);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext)
                .setAlias(KEY_ALIAS)
                .setSubject(new X500Principal("CN=Acme , O=Your company C=RU"))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(new Date())
                .setEndDate(cal2.getTime())
                .build();
        sKeyPairGenerator.initialize(spec);
        sKeyPairGenerator.generateKeyPair();
        return true;
      } else {
        // Below JELLY_BEAN_MR2 no keystore key-pair spec is used; a 256-bit PBKDF2 secret (1000
        // iterations) is stored under the same alias with an empty certificate chain.
        char[] pinArr = "password".toCharArray();
        PBEKeySpec pbeKeySpec = new PBEKeySpec(pinArr, "salt".getBytes(), 1000, 256);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1And8bit");
        Key secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
        sKeyStore.setKeyEntry(KEY_ALIAS, secretKey, null, new Certificate[0]);
        return true;
      }

    } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | InvalidKeySpecException | KeyStoreException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * The padding here has to agree with the key: OAEP with SHA-256 on M and later, and PKCS#1
   * through the AndroidOpenSSL provider before that.
   */
  private boolean getCipher() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        sCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
      } else {
        sCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
      }
      return true;
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      e.printStackTrace();
    } catch (NoSuchProviderException e) {
      e.printStackTrace();
    }
    return false;
  }

  private boolean getKeyPairGenerator() {
    try {
      sKeyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
      return true;
    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * load(null) opens the Android keystore, which needs no stream or password. Every other method
   * that touches sKeyStore depends on this call having succeeded.
   */
  private boolean getKeyStore() {
    try {
      sKeyStore = KeyStore.getInstance("AndroidKeyStore");
      sKeyStore.load(null);
      return true;
    } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Reloads the keystore and initialises the shared cipher for the given mode. Any mode other than
   * encrypt or decrypt returns false and leaves the cipher alone. On a keystore or key failure the
   * entry is deleted, so the next prepare generates a fresh key, and ciphertext made with the
   * deleted key can no longer be decrypted.
   */
  private boolean initCipher(int state) {
    try {
      sKeyStore.load(null);
      switch (state) {
        case Cipher.ENCRYPT_MODE:
          initEncodeCipher(state);
          return true;
        case Cipher.DECRYPT_MODE:
          initDecodeCipher(state);
          return true;
      }
      return false;
    } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
            | NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException
            | InvalidAlgorithmParameterException e) {
      Timber.e(e);
      deleteInvalidKey();
    }
    return false;
  }

  /**
   * Decryption uses the private key, which is fetched from the keystore by alias without a
   * password.
   */
  private void initDecodeCipher(int mode) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, InvalidKeyException {
    Key key;
    key = sKeyStore.getKey(KEY_ALIAS, null);

    sCipher.init(mode, (PrivateKey) key);
  }

  /**
   * Encryption uses the public key from the alias's certificate, re-parsed from its X.509 encoding
   * through a KeyFactory. On M and later the OAEP parameters are passed explicitly: SHA-256 as the
   * main digest and MGF1 over SHA-1. Before M the certificate's key is passed as is.
   */
  private void initEncodeCipher(int mode) throws KeyStoreException, InvalidKeySpecException,
          NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
    PublicKey publicKey;
    KeyFactory factory;
    // getCertificate gives null for an unknown alias; encode reaches this only after isKeyReady
    // has made sure the alias exists.
    publicKey = sKeyStore.getCertificate(KEY_ALIAS).getPublicKey();
    X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKey.getEncoded());
    factory = KeyFactory.getInstance(publicKey.getAlgorithm());
    PublicKey key = factory.generatePublic(spec);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      OAEPParameterSpec oaepParameterSpec = new OAEPParameterSpec(
              "SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT
      );
      sCipher.init(mode, key, oaepParameterSpec);
    } else {
      sCipher.init(mode, publicKey);
    }
  }

  /**
   * An existing entry is reused whichever branch created it; a missing one is generated, and that
   * result is returned.
   */
  private boolean isKeyReady() {
    try {
      if (!sKeyStore.containsAlias(KEY_ALIAS)) {
        return generateNewKey();
      }
      return true;
    } catch (KeyStoreException e) {
      e.printStackTrace();
    }
    return false;
  }

  private boolean prepare() {
    // The order matters: the keystore must be loaded before the alias check, and the cipher must
    // exist before initCipher runs.
    return getKeyStore() && getCipher() && isKeyReady();
  }

  private boolean prepareChiper() {
    // No key is created on this path, so decryption only works after an encode has generated one.
    return getKeyStore() && getCipher();
  }

  /**
   * Expects NO_WRAP Base64 as encode produces it, and a cipher already in decrypt mode, normally
   * the one from getCryptoObject. The bytes are turned into a string with the default charset,
   * mirroring pin.getBytes() in encode. Returns null on padding or block errors, for example for
   * ciphertext from a key that has since been deleted.
   */
  public String decode(String pin, Cipher cipher) {
    try {
      byte[] bytes = Base64.decode(pin, Base64.NO_WRAP);
      return new String(cipher.doFinal(bytes));
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      e.printStackTrace();
    }
    return null;
  }

  public void deleteInvalidKey() {

    // The keystore is loaded here first because this can be called before any prepare.
    if (getKeyStore()) {
      try {
        sKeyStore.deleteEntry(KEY_ALIAS);
      } catch (KeyStoreException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns the RSA ciphertext of the PIN as NO_WRAP Base64, or null if setup, key creation,
   * initialisation or encryption fails.
   */
  public String encode(String pin) {
    try {
      if (prepare()) {
        if (initCipher(Cipher.ENCRYPT_MODE)) {
          byte[] bytes = sCipher.doFinal(pin.getBytes());
          return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
      }
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Wraps the shared cipher in decrypt mode for the fingerprint API, or returns null when setup or
   * initialisation fails.
   */
  public androidx.core.hardware.fingerprint.FingerprintManagerCompat.CryptoObject getCryptoObject() {
    if (prepareChiper() && initCipher(Cipher.DECRYPT_MODE)) {
      return new androidx.core.hardware.fingerprint.FingerprintManagerCompat.CryptoObject(sCipher);
    }
    return null;
  }
}
