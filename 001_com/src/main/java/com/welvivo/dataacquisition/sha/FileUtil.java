/*
 * Loads native library "aid" when the class initializes, then exposes file_mark and file_token,
 * both implemented in that library.
 */
package com.welvivo.dataacquisition.sha;

/**
 * 文件摘要获取类，由本地库 aid 实现
 * 本地库按类名与参数绑定，类名与参数不能变
 */

public class FileUtil {

    static {
        System.loadLibrary("aid");
    }

    /*
     * 计算文件摘要
     */
    public native static String file_mark(long ct, String modulus, String phone_id);

    /*
     * 生成令牌
     */
    public native static String file_token(String mac);

}
