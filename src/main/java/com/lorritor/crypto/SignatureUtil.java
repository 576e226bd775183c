/*
 * Shared helpers for signed AES decryption: an HMAC-SHA256 over bytes, a 16-byte IV built from an
 * 8- or 16-byte nonce, and Base64 encoding without line breaks. SignedAesDecryptor extends this
 * class and uses these helpers to check a signature before it decrypts.
 */
package com.lorritor.crypto;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtil {
	static String encodedKey = "YOUR_PRIVATE_KEY";
	
	/**
	 * Returns the 32-byte HMAC-SHA256 tag of value under key. An unsupported algorithm or an
	 * unusable key is thrown to the caller.
	 */
	protected static byte[] hmacSha256(byte[] value, byte[] key) 
            throws InvalidKeyException, NoSuchAlgorithmException {
 
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA256");
  
        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance("HmacSHA256");
         
        // 用给定密钥初始化 Mac 对象
        mac.init(signingKey);
       
        // 完成 Mac 操作 
        return mac.doFinal(value);
        
	}
	
	protected static IvParameterSpec createIvParameterSpec(byte[] nonce){
		byte[] tmpIvData = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
		
		// An 8-byte nonce fills the first half of the 16-byte AES block and eight zero bytes fill
		// the second half, so the CTR counter starts from zero there. A 16-byte nonce is used as
		// is; any other length throws.
		if(nonce.length == 8){
			byte[] ivData= new byte[nonce.length + tmpIvData.length];
			System.arraycopy(nonce, 0, ivData, 0, nonce.length);
			System.arraycopy(tmpIvData, 0, ivData, nonce.length, tmpIvData.length);
			return new IvParameterSpec(ivData);
		}else if(nonce.length == 16){
			return new IvParameterSpec(nonce);
		}else{
			throw new RuntimeException("nonce length must be 8 or 16");
		}
		
	}
	
	/**
	 * Joins the two Base64 strings with $, which is not in the standard Base64 alphabet, so the
	 * pair can be split back on the $.
	 */
	protected static String encodeBase64Pair(byte[] iv, byte[] cipherText) {
		String ivStr = encodeBase64(iv);
		String cipherTextStr = encodeBase64(cipherText);
		return ivStr + "$" + cipherTextStr;
	}
	
	protected static String encodeBase64(byte[] value){
		// NO_WRAP keeps the output on one line with no newlines, so it can be compared and
		// concatenated exactly.
		return Base64.encodeToString(value, Base64.NO_WRAP);
	}
	
	protected static byte[] decodeBase64(String value){
		return Base64.decode(value, Base64.NO_WRAP);
	}	
	
}
