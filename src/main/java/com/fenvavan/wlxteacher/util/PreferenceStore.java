/*
 * Stores objects in the private SharedPreferences file wlx_teacher by Java-serializing them and
 * saving the bytes as an upper-case hex string. getObject reverses this with hexToBytes and
 * ObjectInputStream. Reads return null when the key is absent, when the stored string is empty, or
 * when deserialization throws one of the caught exceptions. Writes are committed with apply.
 */
package com.fenvavan.wlxteacher.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fenvavan.wlxteacher.base.WLXApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PreferenceStore {

	public static Object getObject(String key) {
		Object obj = null;
		try {

			SharedPreferences settings = WLXApplication.getInstance().getSharedPreferences("wlx_teacher",
					Activity.MODE_PRIVATE);

			// An absent key or an empty value leaves obj null.
			if(settings.contains(key)) {
				String value = settings.getString(key, "");

				if(!TextUtils.isEmpty(value)) {
					byte[] valueBytes = hexToBytes(value);
					ByteArrayInputStream bais = new ByteArrayInputStream(valueBytes);
					ObjectInputStream ois = new ObjectInputStream(bais);
					obj = (Object) ois.readObject();
				}
			}
		} catch(StreamCorruptedException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		} catch(ClassNotFoundException e) {
			e.printStackTrace();
		}

		return obj;
	}


	/**
	 * Generate hex-string from byte Array
	 *
	 * @param bArray
	 *            byte array
	 * @return hex string
	 */
	public static String bytesToHex(byte[] bArray) {
		// Each byte becomes exactly two upper-case digits after masking with 0xFF: 10 becomes "0A"
		// and -1 becomes "FF". A null array gives null and an empty one gives "".
		if(bArray == null) return null;
		if(bArray.length == 0) return "";
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if(sTemp.length() < 2) sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	public static void putObject(String key, Object obj) {
		try {

			SharedPreferences.Editor edit = WLXApplication.getInstance().getSharedPreferences("wlx_teacher",
					Activity.MODE_PRIVATE).edit();

			// 创建字节输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 创建对象输出流，并封装字节流
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// 将对象写入字节流
			oos.writeObject(obj);
			// 将字节流编码成十六进制字符串
			String oAuth_Base64 = bytesToHex(baos.toByteArray());
			edit.putString(key, oAuth_Base64);
			// apply writes to disk in the background, while the in-memory value is visible to
			// getObject at once.
			edit.apply();
		} catch(IOException e) {
			e.printStackTrace();
			Log.e("SharePreferencesHelper", "保存obj失败");
		}
	}

	/**
	 * Accepts either letter case and surrounding whitespace. An odd length returns null, as does
	 * any non-hex character. For example, "0aff" becomes {0x0A, (byte) 0xFF}.
	 */
	public static byte[] hexToBytes(String string) {
		byte[] result = null;
		string = string.toUpperCase().trim();
		if(string.length() % 2 != 0) {
			return result;
		}
		result = new byte[string.length() / 2];
		// Each pass consumes two characters, high nibble first, so i advances by 2 and the output
		// index is i / 2.
		for (int i = 0; i < string.length();) {
			int point = i / 2;
			int number = 0;
			int ten = (int) string.charAt(i);
			if(ten >= '0' && ten <= '9') {
				number += ((ten - '0') * 16);
			} else if(ten >= 'A' && ten <= 'F') {
				number += ((ten - 'A' + 10) * 16);
			} else {
				return null;
			}
			i++;
			ten = (int) string.charAt(i);
			if(ten >= '0' && ten <= '9') {
				number += (ten - '0');
			} else if(ten >= 'A' && ten <= 'F') {
				number += (ten - 'A' + 10);
			} else {
				return null;
			}
			i++;

			result[point] = (byte) number;

		}
		return result;
	}
}
