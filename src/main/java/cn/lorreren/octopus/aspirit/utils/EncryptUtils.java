/*
 * Hashing and DES helpers. getMD5 and hashMethod digest bytes, and bytesToHex renders a digest as
 * uppercase hex. encrypto and decrypto wrap the private symmetricEncrypto and symmetricDecrypto,
 * adding Base64 and UTF-8, and return "" on failure. The instance methods apply the same
 * key-to-DES setup to whole files: either by streaming through a cipher stream, or chunk by chunk
 * through ebotongEncrypto and ebotongDecrypto, which pair DES with Base64 per chunk.
 */
package cn.lorreren.octopus.aspirit.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class EncryptUtils {

    /**
     * Charset used by encrypto and decrypto when turning text to and from bytes.
     */
    private static final String	encoding	= "UTF-8";

    /**
     * 对字符串加密,返回16位大写MD5值
     * 
     * @param str 要加密的字符串
     * @return 加密后的字符串
     */
    public static String getMD5(String str) {
        String val = "";
        try {
            // Any exception, including a null str, is caught and leaves val as "".
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() here uses the platform default charset, unlike encrypto, which uses
            // UTF-8.
            byte[] byteArray = md.digest(str.getBytes());
            val = bytesToHex(byteArray);
            // The 16-byte digest becomes 32 hex characters; characters 8 to 23 keep the middle 16.
            val = val.substring(8, 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * 把byte[]数组转换成十六进制字符串表示形式
     * 
     * @param byteArray
     *            需要转换的byte数组
     * @return 转换后的字符串
     */
    public static String bytesToHex(byte[] byteArray) {
        // new一个字符串缓冲区，这样效率可以提高
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // 把byte转化成正整数
            int positiveInt = byteArray[i] < 0 ? byteArray[i] + 256 : byteArray[i];
            // Single-digit values get a leading zero, so every byte yields exactly two characters:
            // byte 10 gives "0a", and the final result is uppercase "0A".
            if (Integer.toHexString(positiveInt).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(positiveInt));
            } else {
                md5StrBuff.append(Integer.toHexString(positiveInt));
            }
        }
        return md5StrBuff.toString().toUpperCase();
    }

    /**
     * 加密
     * 
     * @param sKey
     *            加密密钥，长度不能少于8位
     * @param str
     *            需要加密的字符串
     * @return 加密后的字符串
     */
    public static String encrypto(String sKey, String str) {
        // Null or empty input is returned unchanged without touching the key.
        if (str != null && str.length() > 0) {
            try {
                // Base64.DEFAULT inserts line breaks into the output, and decrypto's Base64.decode
                // accepts them.
                str = Base64.encodeToString(EncryptUtils.symmetricEncrypto(sKey, str.getBytes(encoding)), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                 return "";
            }
        }
        return str;
    }

    /**
     * 解密
     * 
     * @param sKey 解密密钥，长度不能少于8位
     * @param str 需要解密的字符串
     * @return 解密后的字符串
     */
    public static String decrypto(String sKey, String str) {
        if (str != null && str.length() > 0) {
            try {
                // Any bad Base64, wrong key or padding error lands in the catch and yields "".
                byte[] b = EncryptUtils.symmetricDecrypto(sKey, Base64.decode(str, Base64.DEFAULT));
                str = new String(b, encoding);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return str;
    }

    /**
     * 加密
     * 
     * @param sKey
     *            加密密钥，长度不能少于8位
     * @param strIn
     *            需要加密的byte数组
     * @return 加密后的byte数组
     */
    private static byte[] symmetricEncrypto(String sKey, byte[] strIn) throws Exception {
        // DESKeySpec uses the first 8 bytes of the key and throws if fewer are supplied. The bare
        // "DES" transformation takes the provider's default mode and padding, so both directions
        // must run on the same provider.
        try {
            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(sKey.getBytes());
            // 创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            // 加密数据
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(strIn);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 解密
     * 
     * @param sKey 加密密钥，长度不能少于8位
     * @param strIn 需要解密的字符串
     * @return 解密后的byte数组
     */
    private static byte[] symmetricDecrypto(String sKey, byte[] strIn) throws Exception {
        try {
            // 从原始密钥数据创建一个DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(sKey.getBytes());
            // 创建一个密钥工厂，然后用它把DESKeySpec对象转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            // 解密数据
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(strIn);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * this is a hash method
     */
    public static byte[] hashMethod(byte[] input) {
        // Compute hash here,
        try {
            // Returns the 20-byte SHA-1 digest; any exception yields null instead of a throw.
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.reset();
            digest.update(input);
            return digest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * DES 加密后再 Base64 编码
     */
    private byte[] ebotongEncrypto(String sKey, byte[] strIn) {
        // Returns the Base64 bytes of the DES ciphertext, or null when the input is empty or
        // encryption fails.
        byte[] byteList = null;
        if (strIn != null && strIn.length > 0) {
            try {
                byteList = Base64.encode(symmetricEncrypto(sKey, strIn), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return byteList;
    }

    /**
     * Base64 解码后再 DES 解密
     */
    private byte[] ebotongDecrypto(String sKey, byte[] strInBuffer) {
        byte[] strList = null;
        if (strInBuffer != null && strInBuffer.length > 0) {
            try {
                // Reverses ebotongEncrypto: the Base64 text is decoded first, then DES-decrypted;
                // it yields null on empty input or failure.
                strList = symmetricDecrypto(sKey, Base64.decode(new String(strInBuffer, encoding).getBytes(), Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strList;
    }

    /**
     * 文件加密采用对称加密方式 DES
     * 
     * @param sKey 加密密钥，长度不能少于8位
     * @param sfile 需要加密的文件
     * @param dfile 加密后的文件
     */
    public void encryptFile(String sKey, String sfile, String dfile) throws Exception {
        InputStream is = null;
        OutputStream out = null;
        CipherInputStream cis = null;
        try {
            DESKeySpec dks = new DESKeySpec(sKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            is = new FileInputStream(sfile);
            out = new FileOutputStream(dfile);
            // Plaintext is encrypted as it is read; the stream returns -1 after its final padded
            // block, which ends the loop.
            cis = new CipherInputStream(is, cipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = cis.read(buffer)) > 0) {
                out.write(buffer, 0, r);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Closing happens in the finally block, so files are released even when key setup or
            // I/O throws.
            if (cis != null) cis.close();
            if (is != null) is.close();
            if (out != null) out.close();
        }
    }

    /**
     * 文件解密
     * 
     * @param sKey 解密密钥，长度不能少于8位
     * @param sfile 需要解密的文件
     * @param dfile 解密后的文件
     */
    public void decryptFile(String sKey, String sfile, String dfile) throws Exception {
        InputStream is = null;
        OutputStream out = null;
        CipherOutputStream cos = null;
        try {
            DESKeySpec dks = new DESKeySpec(sKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            is = new FileInputStream(sfile);
            out = new FileOutputStream(dfile);
            // Ciphertext is decrypted as it is written; the final block and its padding are
            // processed only when this stream is closed.
            cos = new CipherOutputStream(out, cipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = is.read(buffer)) >= 0) {
                cos.write(buffer, 0, r);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                // Closing the cipher stream first flushes the last decrypted bytes before out is
                // closed. The nested finally still closes both files if that flush throws.
                if (cos != null) cos.close();
            } finally {
                if (is != null) is.close();
                if (out != null) out.close();
            }
        }
    }

    /**
     * This is BASE64EncoderFile
     */
    public void BASE64EncoderFile(String sKey, String sfile, String dfile) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sfile);
            byte[] buffer = new byte[1024];
            out = new FileOutputStream(dfile);
            int r;
            // Each chunk of up to 1024 bytes is encrypted and Base64-encoded on its own and
            // written back to back. The output can be read back only chunk by chunk, as
            // BASE64DecoderFile does.
            while ((r = in.read(buffer)) > 0) {
                out.write(ebotongEncrypto(sKey, Arrays.copyOf(buffer, r)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is BASE64DecoderFile
     */
    public void BASE64DecoderFile(String sKey, String sfile, String dfile) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sfile);
            out = new FileOutputStream(dfile);
            // 每 1024 字节加密并 Base64 编码后为 1395 字节
            byte[] buffer = new byte[1395];
            int r;
            while ((r = in.read(buffer)) > 0) {
                out.write(ebotongDecrypto(sKey, Arrays.copyOf(buffer, r)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
