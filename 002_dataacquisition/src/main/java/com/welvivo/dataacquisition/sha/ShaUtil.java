/*
 * Shifts every character of a value by 1 to 9, a number taken from the last character of a modulus
 * string; sha appends the date placeholder after shifting, and shaRecordParameters pads to 64
 * characters before it.
 */
package com.welvivo.dataacquisition.sha;

import com.welvivo.dataacquisition.util.DateUtil;

public class ShaUtil {
	
	/**
	 * 生成SHA(shaValue+次公钥加密+ _占位符)
	 * @param SHA_Value Sha值的明文
	 * @param modulus_secondary 次公钥加密
	 */
	public static String sha(final String SHA_Value,final String modulus_secondary){
		
		String sha=confusedSha(SHA_Value, modulus_secondary);
		
		// The placeholder is appended after the shift, so only the SHA_Value part is altered.
		sha=sha.concat(DateUtil.placeholders());
		return sha;
	}
	
	/**
	 * 抄表记录生成SHA(paramValue+次公钥加密+ _占位符)
	 */
	public static String shaRecordParameters(final String paramValue,final String modulus_secondary){
		String placeHolder="_";
		
		// A 4-character value such as 12.5 gets 60 underscores; at 64 or more characters the count
		// is zero or negative and nothing is added.
		int holdersNum=64-paramValue.length();
		
		StringBuilder sBuilder = new StringBuilder();
		
		sBuilder.append(paramValue);
		for (int i = 0; i < holdersNum; i++) {
			sBuilder.append(placeHolder);
		}
		return confusedSha(sBuilder.toString(), modulus_secondary);
	
	}
	
	/**
	 * 根据次公钥加密算法规则混淆SHA明文
	 */
	private static String confusedSha(String sha_value,final String modulus_secondary){
		char lastChar=modulus_secondary.charAt(modulus_secondary.length()-1);
		
		// Character code modulo 9, with 0 turned into 9, so the shift is always 1 to 9; '7' (code
		// 55) gives 1.
		int confusionNum=lastChar%9;
		if (confusionNum == 0) {
			confusionNum=9;
		}
		return strPlus(sha_value, confusionNum);
	}
	
	/**
	 * 字符串的每个字符加给定数字
	 * @param confusionNum
	 */
	private static String strPlus(String sha_value,int confusionNum){
		
		if (sha_value==null||"".equals(sha_value)||confusionNum==0) {
			return sha_value;
		}
		
		String result="";
		
		for (char temp:sha_value.toCharArray()) {
			
			char new_temp=(char)(temp+confusionNum);//char与int相加结果为int,所以转型
			
			result+=new_temp;
		}
		
		return result;
	}

}
