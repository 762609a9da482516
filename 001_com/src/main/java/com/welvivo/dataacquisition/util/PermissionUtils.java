/*
 * Static helpers that ask the user for permissions from an Activity. All-files access goes through
 * the system settings screen, and location or storage permissions go through the standard request
 * dialog. Each request carries its own request code, so the Activity's result callbacks can tell
 * them apart.
 */
package com.welvivo.dataacquisition.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils  {



    /**
     * Read only by manageExternalStorageApply; setting it true stops that method from opening the
     * settings screen again.
     */
    public static boolean isRefuse = false;
    public static final int OPEN_FILES_ACCESS_PERMISSION_CODE = 1024;
    public static void manageExternalStorageApply(Activity activity) {
        // Below API 30 this does nothing. From 30 up, the settings page for this package opens
        // unless all-files access is already granted, and the outcome returns to onActivityResult
        // with code 1024.
        if (Build.VERSION.SDK_INT >= 30) {
            // 访问所有文件 动态授予权限
            if(!isRefuse && !Environment.isExternalStorageManager()){
                Intent intent =new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, OPEN_FILES_ACCESS_PERMISSION_CODE);
            }
        }
    }


    public static boolean lacksPermission(String[] permissionList, Context context) {
        //判断列表中是否有权限没有得到授权

        for (String permission : permissionList) {
            // Returns true at the first permission that is not granted; an empty list returns
            // false.
            int permissionState = ContextCompat.checkSelfPermission(context, permission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;

    }



    //GPS 定位 的权限
    public static String[] gpsPermissions=new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final int OPEN_GPS_REQUEST_CODE = 1001;
    public static void  initGpsPermission(Activity activity) {

        // Both location permissions are requested together when either one is missing, and the
        // answers reach onRequestPermissionsResult with code 1001.
        if (PermissionUtils.lacksPermission(gpsPermissions, activity)) {
            ActivityCompat.requestPermissions(activity,
                    gpsPermissions,
                    OPEN_GPS_REQUEST_CODE);
        }


    }



    //文件存取 的权限
    public static String[] storagePermissions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final int OPEN_STORAGE_REQUEST_CODE = 100;
    public static void  initStoragePermission(Activity activity) {

        // Same pattern, using code 100 for the two storage permissions.
        if (PermissionUtils.lacksPermission(storagePermissions, activity)) {
            ActivityCompat.requestPermissions(activity,
                    storagePermissions,
                    OPEN_STORAGE_REQUEST_CODE);
        }


    }
}
