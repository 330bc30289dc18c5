/*
 * Encrypts and decrypts strings with AES and Base64 in two schemes. Encrypt and Decrypt use ECB
 * with PKCS7 padding and a key zero-extended to 16 bytes. encryptByZeroPadding uses CBC with a
 * caller-supplied IV and fills the data to whole blocks with zero bytes itself. obtainRandomPwd
 * builds 16-character alphanumeric strings from SecureRandom. Decrypt and encryptByZeroPadding
 * turn every failure into null, while Encrypt throws to its caller.
 */
package com.fenrinia.lib_common.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MyAESUtil {

	private static String TAG = "MyAESUtil";

	private static final String CIPHER_ALGORITHM_ZERO = "AES/CBC/NoPadding";

	public static final String TansferFormate = "AES/ECB/PKCS7Padding";

	public static final String Add_Device_Key = "000000";

	/**
	 * Decodes single-line Base64 text, decrypts it with AES/ECB, and reads the result as UTF-8. A
	 * null key, bad Base64, a wrong key or bad padding all end in null.
	 */
	public static String Decrypt(final String encrypt, final String Key) {
		try {
			if(Key == null) {Log.d(TAG, "Key为空null"); return null;}
			// keynull holds 16 minus the key length in zero bytes, appended to the key's UTF-8
			// bytes. A 6-character ASCII key thus becomes 6 key bytes plus 10 zeros. The length is
			// counted in characters, so the total is 16 bytes only when each character encodes to
			// one byte. A key over 16 characters makes the size negative, which the outer catch
			// turns into null.
			byte[] keynull = new byte[16-Key.length()];
			byte[] keyre;
			if(Key.length() != 16) keyre = byteMerger(Key.getBytes("utf-8"), keynull);
			else keyre = Key.getBytes("utf-8");
			Log.d(TAG, TAG + "raw Decrypt=" + keyre.length);
			SecretKeySpec myKey = new SecretKeySpec(keyre, "AES");
			Cipher cipher = Cipher.getInstance(TansferFormate);
			cipher.init(Cipher.DECRYPT_MODE, myKey);
			byte[] contentBytes = Base64.decode(encrypt, Base64.NO_WRAP);
			try {
				byte[] result = cipher.doFinal(contentBytes);
				return new String(result,"utf-8");
			} catch (Exception e) {
				Log.d(TAG, "Exception e=" + e.toString());
				return null;
			}
		} catch (Exception ex) {
			Log.d(TAG, "ex.toString()=" + ex.toString());
			return null;
		}
	}

	/**
	 * Derives the key the same way as Decrypt, but failures propagate. The declared crypto
	 * exceptions reach the caller, a key over 16 characters throws NegativeArraySizeException, and
	 * null material throws NullPointerException.
	 */
	public static String Encrypt(final String material, final String Key) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		if(Key == null) {Log.d(TAG, "Key为空null"); return null;}
		byte[] keynull = new byte[16-Key.length()];
		byte[] keyre;
		if(Key.length() != 16) keyre = byteMerger(Key.getBytes("utf-8"), keynull);
		else keyre = Key.getBytes("utf-8");
		Log.d(TAG, TAG + "raw Encrypt =" + keyre.length);
		SecretKeySpec myKey = new SecretKeySpec(keyre, "AES");
		Cipher cipher = Cipher.getInstance(TansferFormate);
		cipher.init(Cipher.ENCRYPT_MODE, myKey);
		byte[] contentBytes = cipher.doFinal(material.getBytes("utf-8"));
		return Base64.encodeToString(contentBytes, Base64.NO_WRAP);
	}

	/**
	 * Copies bt1 and then btnull into a new array. A null on either side gives null, and
	 * SecretKeySpec then rejects that key in the callers.
	 */
	public static byte[] byteMerger(byte[] bt1, byte[] btnull) {
		if (bt1 == null || btnull == null) return null;
		byte[] bt3 = new byte[bt1.length + btnull.length];
		System.arraycopy(bt1, 0, bt3, 0, bt1.length);
		System.arraycopy(btnull, 0, bt3, bt1.length, btnull.length);
		return bt3;
	}

	/**
	 *	AES 0 值填充方式
	 */
	public static String encryptByZeroPadding(String key, String Iv, String data){
		if(TextUtils.isEmpty(data) || TextUtils.isEmpty(key)){
			return null;
		}
		byte[] contentBytes = null;
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_ZERO);
			int blockSize = cipher.getBlockSize();
			byte[] dataBytes = data.getBytes();
			int plaintextLength = dataBytes.length;
			// NoPadding needs whole blocks, so the length is rounded up to the next multiple of
			// the block size. With a 16-byte block, 20 bytes becomes 20 + (16 - 4) = 32, while 32
			// stays 32. The new array's extra bytes are zero.
			if (plaintextLength % blockSize != 0) {
				plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
			}
			byte[] plaintext = new byte[plaintextLength];
			System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

			// The key and IV use default-charset bytes and are not padded. The key must already be
			// 16, 24 or 32 bytes and the IV 16 bytes, or init throws. A throw here, or a null Iv,
			// is logged and gives null.
			SecretKeySpec keyMaterial = new SecretKeySpec(key.getBytes(), "AES");
			cipher.init(Cipher.ENCRYPT_MODE, keyMaterial, new IvParameterSpec(Iv.getBytes()));
			contentBytes = cipher.doFinal(plaintext);
			contentBytes = Base64.encode(contentBytes, Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtils.e(TAG, "encryptByZeroPadding: ", e);
		}
		// Base64 output is ASCII, so decoding it with the default charset gives the Base64 text.
		return null == contentBytes ? null : new String(contentBytes);
	}

	/**
	 *	生成16位随机字符串（数字与大小写字母）
	 */
	public static String obtainRandomPwd(){

		String pwd = "";
		int PWD_LEN = 16;
		SecureRandom random = new SecureRandom();

		char[] bit = new char[PWD_LEN];

		for(int i = 0; i < PWD_LEN; i++){

			// Each position first picks one of three classes with equal chance. 48 plus 0 to 9
			// gives '0' to '9', 97 plus 0 to 25 gives 'a' to 'z', and 65 plus 0 to 25 gives 'A' to
			// 'Z'. So each digit has a 1/30 chance per position and each letter 1/78.
			int randomType = random.nextInt(3);

			if(randomType  == 0){

				int temp = random.nextInt(10) + 48;
				bit[i] = (char) temp;

			}else if(randomType == 1){

				int temp = random.nextInt(26) + 97;
				bit[i] = (char) temp;

			}else{
				int temp = random.nextInt(26) + 65;
				bit[i] = (char) temp;
			}
		}
		pwd = new String(bit);
		return pwd;
	}
}
