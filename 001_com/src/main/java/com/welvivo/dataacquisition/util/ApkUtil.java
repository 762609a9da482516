/*
 * Static helpers for installed-package data: an MD5 digest of any file, and the path of this app's
 * own package archive found through PackageManager. Both return null instead of throwing when the
 * file or package can't be read.
 */
package com.welvivo.dataacquisition.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 获取安装包信息的工具
 */
public class ApkUtil {

	private ApkUtil() {}
	
	public static String Md5ofFile(File f) {
		try (InputStream in = new FileInputStream(f)) {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				md5.update(buffer, 0, read);
			}
			// BigInteger with signum 1 reads the digest as unsigned, and %032x puts back the
			// leading zeros it drops, so a successful digest is 32 hex characters.
			return String.format("%032x", new BigInteger(1, md5.digest()));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 返回当前程序的路径
	 * @return 可能为 /data/app/com.hello-1.apk
	 */
	public static String getApkPath(Context context) {
		
		String packageName = getPackageName(context);
		return getApkPath(packageName, context);

	}

	private static String getApkPath(String packageName, Context context) {
		
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = pm.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
        return applicationInfo.sourceDir;
    }
	
	private static String getPackageName(Context context) {

        return context.getPackageName();
    }
}
