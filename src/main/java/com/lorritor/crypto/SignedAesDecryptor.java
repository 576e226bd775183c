package com.lorritor.crypto;

import com.lorritor.util.SignLogger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密
 *
 */
public class SignedAesDecryptor extends SignatureUtil {

    /**
     * aes ctr 解密
     * @param cipherBytes aes ctr 加密串
     * @param aesKey aes 密钥
     * @param nonce nouce,也就是ctr counter
     */
	public static String decryptAesCtr(byte[] cipherBytes, byte[] aesKey, byte[] nonce) throws Exception{
		SecretKeySpec aesKeySpec = new SecretKeySpec(aesKey, "AES");
	
		// ctr 解密
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, createIvParameterSpec(nonce));
        byte[] plainByts = cipher.doFinal(cipherBytes);

        return new String(plainByts, "utf-8");
	}

    /**
     * 校验并解密 返回明文
     * @param enStr 密文
     * @param aesKey aes 密钥
     * @param macKey mac 密钥
     * @param nonce nonce
     * @return 明文
     */
	public static String verifyAndDecrypt(String enStr, byte[] aesKey, byte[] macKey, byte[] nonce){
		if(!enStr.contains("$")){
			return "";
		}
		String[] strs = enStr.split("\\$", -1);
		String signatureString = strs[0];
		String cipherString = strs[1];
		
		// aad = nonce(base64) + "$" + ciper(base64)
		String aadString = encodeBase64(nonce) + "$" + cipherString;
		
		try {
			byte[] sign = SignatureUtil.hmacSha256(aadString.getBytes(), macKey);
			if(!signatureString.equals(encodeBase64(sign))){
				SignLogger.log("signature not same...");
				return "";
			}
			
			// base64 解码后 aes ctr 解密
			return decryptAesCtr(decodeBase64(cipherString), aesKey, nonce);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return "";
	}
	
}
