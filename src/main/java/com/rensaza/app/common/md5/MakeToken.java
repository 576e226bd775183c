/*
 * Derives login values from the username, the MD5 of the password and the server's tick pair. Each
 * result is lowercase hex MD5, and the key and IV keep its first 16 characters, which are 16 bytes
 * for AES.
 */
package com.rensaza.app.common.md5;

/**
 * 登录令牌与会话密钥：由服务器下发的时间戳(ID, Val)计算
 */
public class MakeToken {

    public static String getToken(String username, String password, String ticksId, String ticksVal) {
        return SafeUtils.md5(username + SafeUtils.getEncryptPwd(password) + ticksId + ticksVal);
    }

    /**
     * AES密钥，16位
     */
    public static String getKey(String username, String ticksVal) {
        return SafeUtils.md5(username + ticksVal).substring(0, 16);
    }

    /**
     * AES向量，16位
     */
    public static String getIv(String password, String ticksId) {
        return SafeUtils.md5(SafeUtils.getEncryptPwd(password) + ticksId).substring(0, 16);
    }
}
