/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, producing and accepting
 * Base64 text without line breaks. The key and IV are the first two strings returned by
 * NativeHelper.checkApkKey and stay fixed for the life of the object. Decrypt therefore only
 * reverses what encrypt produced with the same key and IV.
 */
package com.peldevio.knowledgerace.crypto;

import android.app.Activity;
import android.util.Base64;

import com.peldevio.lib.NativeHelper;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private byte[] key;
    private byte[] iv;

    public AesCipher(Activity activity) {
        String[] infos = NativeHelper.checkApkKey(activity);
        // Throws InvalidParameterException if either string is not exactly 16 bytes in UTF-8, so
        // construction fails instead of leaving an unusable cipher.
        setKeyAndIv(infos[0], infos[1]);
    }

    private void setKeyAndIv(String key, String iv) throws InvalidParameterException {
        this.key = key.getBytes(Charset.forName("utf-8"));
        this.iv = iv.getBytes(Charset.forName("utf-8"));

        // Sixteen bytes gives AES-128 and matches the AES block size that CBC requires for the IV;
        // a 15-character ASCII key would be rejected here.
        if (this.key.length != 16 || this.iv.length != 16) {
            throw (new InvalidParameterException("Wrong key or IV length"));
        }
    }

    public String encrypt(String in) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(this.iv));
        // The plaintext is encoded with the platform default charset, and decrypt decodes with the
        // same default, so both sides must use the same charset for text to round-trip.
        byte[] results = cipher.doFinal(in.getBytes());
        return Base64.encodeToString(results, Base64.NO_WRAP);
    }

    public String decrypt(String in) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(this.iv));
        byte[] results = cipher.doFinal(Base64.decode(in, Base64.NO_WRAP));
        return new String(results);
    }
}
