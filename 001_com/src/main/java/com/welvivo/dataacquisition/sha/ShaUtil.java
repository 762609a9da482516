/*
 * Builds digest strings by shifting each character of an input by an offset from 1 to 9, derived
 * from the last character of modulus. sha appends DateUtil.placeholders() after the shift.
 * shaRecordParameters pads its input to 64 characters with underscores before the shift.
 */
package com.welvivo.dataacquisition.sha;

import com.welvivo.dataacquisition.util.DateUtil;

/**
 * <p>文件摘要值的生成类</p>
 */
public class ShaUtil {

    /**
     * 生成运动数据的文件摘要
     *
     * @param sha_value 生成的摘要
     * @param modulus   modulus
     */
    public static String sha(String sha_value, String modulus) {
        String sha = confusedSha(sha_value, modulus);
        sha = sha.concat(DateUtil.placeholders());
        return sha;
    }

    /**
     * 生成运动结果的文件摘要，不足64位时以"_"补齐
     *
     * @param parameters 生成的摘要
     * @param modulus    modulus
     */
    public static String shaRecordParameters(String parameters, String modulus) {
        String placeHolder = "_";
        // Input longer than 64 gives a negative count, so the loop adds nothing and nothing is
        // trimmed.
        int holdersNum = 64 - parameters.length();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(parameters);
        for (int i = 0; i < holdersNum; i++) {
            sBuilder.append(placeHolder);
        }
        return confusedSha(sBuilder.toString(), modulus);
    }

    /**
     * 按 modulus 末位字符对摘要进行字符偏移混淆
     *
     * @param sha_value 摘要
     * @param modulus   modulus
     */
    private static String confusedSha(String sha_value, String modulus) {
        char lastChar = modulus.charAt(modulus.length() - 1);
        // Example: a last char of 'A' (65) gives 65 % 9 = 2; 'H' (72) gives 0, which becomes 9, so
        // the shift is never zero.
        int confusionNum = lastChar % 9;//动态模值
        if (confusionNum == 0) {
            confusionNum = 9;
        }
        return strPlus(sha_value, confusionNum);
    }

    /**
     * 将每个字符加上偏移量
     *
     * @param sha_value 摘要
     * @param num       偏移量
     */
    private static String strPlus(String sha_value, int num) {
        if (null == sha_value || "".equals(sha_value) || num == 0) {
            return sha_value;
        }
        String result = "";
        for (char c : sha_value.toCharArray()) {
            // The cast wraps sums above 65535 back to low char values.
            char temp = (char) (c + num);
            result += temp;
        }
        return result;
    }
}
