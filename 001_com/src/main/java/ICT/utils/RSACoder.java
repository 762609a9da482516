/*
 * Encrypts text with DES/ECB/PKCS5 padding under the key's UTF-8 bytes and returns the ciphertext
 * as Base64 without line breaks.
 */
package ICT.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 */
public class RSACoder {

	/**
	 * DES 加密
	 * @param data 明文
	 * @param key 8位密钥
	 * @return Base64 编码的密文，出错时返回 null
	 */
	public static String encnryptDes(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
			byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure, such as a key length the cipher rejects or a null argument, is printed
			// and turned into null.
			e.printStackTrace();
			return null;
		}
	}
}
