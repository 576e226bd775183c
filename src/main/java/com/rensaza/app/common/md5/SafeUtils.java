/*
 * Encrypts and decrypts strings with the key and IV that UserManager stored at login, and hashes
 * text to lowercase MD5 hex for MakeToken. Each call builds a new Cipher from the currently stored
 * values, so a new login takes effect immediately.
 */
package com.rensaza.app.common.md5;

import android.util.Base64;

import com.rensaza.app.common.config.user.UserManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * isaes数据的加解密：AES/CBC/PKCS5Padding，密钥和向量为登录时保存的key、iv，密文为Base64
 */
public class SafeUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String plainJson) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plainJson.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure is rethrown unchecked, so callers get no null or fallback value.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String cipherText) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 密码以MD5形式提交
     */
    public static String getEncryptPwd(String pwd) {
        return md5(pwd);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
                // %02x prints a negative byte unsigned, for example -1 as ff, so the digest is
                // always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        UserManager user = UserManager.getInstance();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV must each be 16 bytes, as the 16-character hex strings from MakeToken are.
        cipher.init(mode, new SecretKeySpec(user.getKey().getBytes(UTF_8), "AES"),
                new IvParameterSpec(user.getIv().getBytes(UTF_8)));
        return cipher;
    }
}
