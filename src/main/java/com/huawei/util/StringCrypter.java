package com.huawei.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decrypts the encrypted passwords of the settings. A value is the Base64 of a 16-byte IV
 * followed by the CBC ciphertext, with PKCS#5 padding: generalCipher is AES-128, SMcompatible is
 * SM4 and wcc is AES-256, each with its own key.
 */
public class StringCrypter {
    private static final Logger LOGGER = LoggerFactory.getLogger(StringCrypter.class);

    /**
     * AES and SM4 both use 16-byte blocks, so the first 16 decoded bytes are the IV.
     */
    private static final int IV_LENGTH = 16;

    /**
     * The provider object is passed to each call, because SM4 needs BouncyCastle and this avoids
     * registering it globally.
     */
    private static final Provider PROVIDER = new BouncyCastleProvider();

    /**
     * Keys are stored under upper-case names so that setCryptoMethod matches any case.
     */
    private static final Map<String, SecretKeySpec> KEYS = new HashMap<>();

    static {
        KEYS.put("GENERALCIPHER", new SecretKeySpec(Hex.decode("866fb72c41887a29956714ef6a4851ca"), "AES"));
        KEYS.put("SMCOMPATIBLE", new SecretKeySpec(Hex.decode("5e27aae29abe412165fbca487a4b7232"), "SM4"));
        KEYS.put("WCC", new SecretKeySpec(
                Hex.decode("7cb0016e1ec4fa875b1082db9e3b8240cd70d10cd7836e1b4b8b876f8982cb59"), "AES"));
    }

    /**
     * The upper-case names of the supported encrypt types.
     */
    public static final Set<String> availableCrypterType = Collections.unmodifiableSet(KEYS.keySet());

    private SecretKeySpec key;

    /**
     * Chooses the cipher by the name of its encrypt type, in any case.
     *
     * @param cryptoMethod generalCipher, SMcompatible or wcc
     */
    public void setCryptoMethod(String cryptoMethod) {
        // A null name throws NullPointerException. An unknown name leaves key null, and
        // decryptString then returns null.
        key = KEYS.get(cryptoMethod.toUpperCase(Locale.ROOT));
    }

    /**
     * Decrypts a value with the chosen cipher.
     *
     * @param encrypted the Base64 of the IV and the ciphertext
     * @return the plain text, or null when the value cannot be decrypted
     */
    public String decryptString(String encrypted) {
        try {
            byte[] data = Base64.getDecoder().decode(encrypted);
            // 16 bytes or fewer hold at most an IV and no ciphertext.
            if (key == null || data.length <= IV_LENGTH) {
                LOGGER.error("Decrypt string failed: no cipher or no ciphertext.");
                return null;
            }
            // A Cipher instance holds state, so a new one is made for each call.
            Cipher cipher = Cipher.getInstance(key.getAlgorithm() + "/CBC/PKCS5Padding", PROVIDER);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
            // A wrong key or a cut value usually fails the padding check here and is caught below.
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LOGGER.error("Decrypt string failed: {}", e.getMessage());
            return null;
        }
    }
}
