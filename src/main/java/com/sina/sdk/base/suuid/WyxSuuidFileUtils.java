/*
 * Resolves a lasting device ID from three stores: the MyUUID and SDCardSUUID preferences, and a
 * UUID.txt file in a hidden .WYXUUID folder at the external storage root. Reads of the file go
 * through readMySUUID or readSDCardUUID, which choose a branch from the app's targetSdkVersion and
 * the device SDK. When both are R or above, the app must be external storage manager. Otherwise,
 * from M on, the write-storage permission and a mounted non-removable volume are needed, and below
 * M only the volume check applies. A value found in the file is copied into SDCardSUUID. When no
 * store holds a value, createSuuId makes a WyxSdk-prefixed random UUID and writes it to the file,
 * or to MyUUID when the file cannot be used.
 */
package com.sina.sdk.base.suuid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

public class WyxSuuidFileUtils {
    private static final String TAG = "Wyx-Sdk-Log";

    // 保存的文件名字
    private static final String FILENAME = "UUID.txt";
    /**
     * Built once when the class loads, from the external storage root, so the file path is
     * <root>/.WYXUUID/UUID.txt.
     */
    private static String suuidPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator+
            ".WYXUUID";

    /**
     * @param context ： 传入上下文
     *
     * getMyUUID：获取UUID
     *
     * 取值的逻辑为：
     * 1、先从SharePreferences 中获取 MyUUID 字段，如果有值则直接返回
     * 2、如果没有值则继续获取SharePreferences中的SDCardSUUID
     * 3、如果还没有则读取SD卡中的UUID，读到则存一遍在SharePreferences中，并返回数据
     * 4、如果都取不到则新创建
     * */
    public static String getMyUUID(Context context){
        //从SharedPreferences中获取数据，如果有值则直接返回
        String mySuuid = WyxSpUtils.get(context, "MyUUID", "");
        // MyUUID wins over SDCardSUUID here, the reverse of obtainMyUUID. An ID created while the
        // file was writable never reaches MyUUID, so later calls find it through the file.
        if (!TextUtils.isEmpty(mySuuid)) return mySuuid;
        //如果没有，于是继续取SharedPreferences中保存的SdCard UUID
        String sdCardUUID = WyxSpUtils.get(context, "SDCardSUUID", "");
        if (!TextUtils.isEmpty(sdCardUUID)){
            Log.d(TAG, "WyxSdk SDCard UUID："+sdCardUUID);
            return sdCardUUID;
        }

        // Returns an empty string when storage access is not granted or the file is absent. A
        // value that is found is stored in SDCardSUUID, so the next call stops at the check above.
        String fileUUID = readMySUUID(context);
        if (!TextUtils.isEmpty(fileUUID)){
            Log.d(TAG, "WyxSdk Read SdCard UUID："+fileUUID);
            return fileUUID;
        }

        //如果UUID和SDCardUUID都没有获取到则新创建
        String myUUID = createSuuId(context);
        if (!TextUtils.isEmpty(myUUID)){
            Log.d(TAG, "WyxSdk new create UUID："+myUUID);
        }
        return myUUID;
    }


    /**
     * @param context ： 传入上下文
     *
     * obtainMyUUID：获取UUID
     *
     *
     * 取值的逻辑为：
     * 取值逻辑倒过来，先取SDCardSUUID，然后再取MyUUID
     */
    public static String obtainMyUUID(Context context){
        //先取SharedPreferences中保存的SdCard UUID
        String sdCardUUID = WyxSpUtils.get(context, "SDCardSUUID", "");
        // Same chain as getMyUUID with the two preference lookups swapped, so when both keys hold
        // values this method returns SDCardSUUID.
        if (!TextUtils.isEmpty(sdCardUUID)){
            Log.d(TAG, "WyxSdk SDCard UUID："+sdCardUUID);
            return sdCardUUID;
        }
        //从SharedPreferences中获取MyUUID，如果有值则直接返回
        String mySuuid = WyxSpUtils.get(context, "MyUUID", "");
        if (!TextUtils.isEmpty(mySuuid)) return mySuuid;

        String fileUUID = readMySUUID(context);
        if (!TextUtils.isEmpty(fileUUID)){
            Log.d(TAG, "WyxSdk Read SdCard UUID："+fileUUID);
            return fileUUID;
        }

        //如果UUID和SDCardUUID都没有获取到则新创建
        String myUUID = createSuuId(context);
        if (!TextUtils.isEmpty(myUUID)){
            Log.d(TAG, "WyxSdk new create UUID："+myUUID);
        }

        return myUUID;
    }


    /*
     * readMySUUID：获取存放在sd卡中的UUID，做版本的兼容适配
     * */
    public static String readMySUUID(Context context) {
        String myUUIDStr = "";
        // Fallback for when the application info cannot be read. Because it is below R, it sends
        // control to the permission-based branches.
        int targetSdkVersion = Build.VERSION_CODES.O;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            targetSdkVersion = info.targetSdkVersion;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // Both the app's target and the running device must be at least R; if either is lower, the
        // older permission checks apply. Example: an app targeting 29 on an Android 11 device
        // takes the else branch.
        if (targetSdkVersion >= Build.VERSION_CODES.R && sdkVersion >= Build.VERSION_CODES.R) {
            Log.d(TAG, "App 编译版本大于30且手机系统大于11");
            // App 编译版本大于30且手机系统大于11
            if (isExternalStorageManager()) {

                Log.d(TAG, "手机系统Android 11 有按照新方法申请存储权限");
                //在方法中直接返回
                return getSuuid(context);
            } else {
                // Without all-files access the file is not read at all.
                return myUUIDStr;
            }
        } else {
            // App 编译版本小于30且手机系统大于6.0
            if (sdkVersion >= Build.VERSION_CODES.M) {
                //在方法中获取数据直接返回
                boolean haveSdPermission = isHaveStorePermission(context);
                //有存储卡权限且有SD卡才读取
                if (haveSdPermission && isHaveSdCard()) {
                    // Needs the runtime write permission and also a mounted, non-removable volume,
                    // as checked by isHaveSdCard.
                    return getSuuid(context);
                } else {
                    return myUUIDStr;
                }
            } else {
                // App 编译版本小于30且手机系统小于6.0
                if (isHaveSdCard()) {
                    // Below M, permissions are granted at install, so only the volume check is
                    // made.
                    return getSuuid(context);
                } else {
                    //没有SD卡直接返回
                    return myUUIDStr;
                }
            }
        }
    }


    /*
     * getSuuid：获取存在sd卡中的UUID，并把读取出来存在SharedPreferences中
     * */
    private static String getSuuid(Context context) {
        // An empty string comes back when the file is missing, unreadable or fails to read. Only a
        // non-empty value is mirrored into SDCardSUUID.
        String uuid = readSuuidContent();
        if (!TextUtils.isEmpty(uuid)) {
            //把uuid再一次存放在SharedPreferences中
            WyxSpUtils.put(context, "SDCardSUUID", uuid);
        }
        return uuid;
    }

    /*
     * readSDCardUUID：获取存放在sd卡中的UUID，做版本的兼容适配
     * */
    public static String readSDCardUUID(Context context) {
        // Unlike readMySUUID, this returns the SDCardSUUID preference first and reads the file
        // only when that preference is empty.
        String sdcardUUID = WyxSpUtils.get(context, "SDCardSUUID", "");
        if (!TextUtils.isEmpty(sdcardUUID)){
            Log.d(TAG, "WyxSdk SDCard UUID："+sdcardUUID);
            return sdcardUUID;
        }

        int targetSdkVersion = Build.VERSION_CODES.O;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            targetSdkVersion = info.targetSdkVersion;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        if (targetSdkVersion >= Build.VERSION_CODES.R && sdkVersion >= Build.VERSION_CODES.R) {
            // App 编译版本大于30且手机系统大于11
            if (isExternalStorageManager()) {
                String readSdCardUUid = readSuuidContent();
                //获取的数据UUid 存入一份到SharePreferences中
                saveSuuidToSp(context, readSdCardUUid);
                //返回数据
                return readSdCardUUid;
            }else{
                return "";
            }
        } else {
            // App 编译版本小于30且手机系统大于6.0
            if (sdkVersion >= Build.VERSION_CODES.M) {
                //在方法中获取数据直接返回
                boolean haveSdPermission = isHaveStorePermission(context);
                //有存储卡权限且有SD卡才读取
                if (haveSdPermission && isHaveSdCard()) {
                    String readSdCardUUid = readSuuidContent();
                    //获取的数据UUid 存入一份到SharePreferences中
                    saveSuuidToSp(context, readSdCardUUid);
                    //返回数据
                    return readSdCardUUid;
                } else {
                    return "";
                }
            } else {
                // App 编译版本小于30且手机系统小于6.0
                if (isHaveSdCard()) {
                    String readSdCardUUid = readSuuidContent();
                    //获取的数据UUid 存入一份到SharePreferences中
                    saveSuuidToSp(context, readSdCardUUid);
                    return readSdCardUUid;
                } else {
                    //没有SD卡直接返回
                    return "";
                }
            }
        }
    }

    /*
     * saveSuuidToSp：存放UUID到sharedPreferences中
     * */
    private static void saveSuuidToSp(Context context, String sdCardSuuid) {
        // Empty reads are not stored.
        if (!TextUtils.isEmpty(sdCardSuuid)) {
            WyxSpUtils.put(context, "SDCardSUUID", sdCardSuuid);
        }
    }

    /*
    createSuuId：创建UUID，并把创建的UUID存入sdk卡，做兼容和判断，保证UUID返回不为空。
    * */
    public static String createSuuId(Context context) {
        String uuidStr = "";
        try {
            String uuid = UUID.randomUUID().toString();
            // Example: a random UUID such as 123e4567-e89b-12d3-a456-426614174000 becomes
            // WyxSdk123e4567-e89b-12d3-a456-426614174000.
            uuidStr = "WyxSdk" + uuid;
            //从6.0（API23）开始做运行时权限的动态添加
            int targetSdkVersion = Build.VERSION_CODES.O;
            try {
                ApplicationInfo info = context.getApplicationInfo();
                targetSdkVersion = info.targetSdkVersion;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Same version gate as the readers, but this branch calls
            // Environment.isExternalStorageManager directly. Its mounted check also accepts
            // removable volumes, unlike isHaveSdCard.
            if (targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //App 编译版本大于30且手机系统大于11
                boolean haveFullSdcardPermission = Environment.isExternalStorageManager();
                if (haveFullSdcardPermission) {
                    //有存储卡管理权限
                    String sdCardState = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {
                        //有SD卡才存
                        if (!writeSuuidConent(uuidStr)) {
                            // The ID goes into MyUUID only when writeSuuidConent returns false.
                            WyxSpUtils.put(context, "MyUUID", uuidStr);
                        }
                    } else {
                        //无SD则存到sharedpreferences中
                        WyxSpUtils.put(context, "MyUUID", uuidStr);
                    }
                } else {
                    //无权限则存到sharedpreferences中
                    WyxSpUtils.put(context, "MyUUID", uuidStr);
                }
            } else {
                //App 编译版本小于30
                boolean haveSdPermission = isHaveStorePermission(context);//有存储卡权限
                // Below R, the write permission and a mounted non-removable volume are both
                // required before the file is tried.
                if (haveSdPermission && isHaveSdCard()) {
                    //有存储卡权限，且有SD卡
                    if (!writeSuuidConent(uuidStr)) {
                        WyxSpUtils.put(context, "MyUUID", uuidStr);
                    }
                } else {
                    //无权限则存到sharedpreferences中
                    WyxSpUtils.put(context, "MyUUID", uuidStr);
                }
            }
            Log.d(TAG, "WyxSdk MyUUID value is："+uuidStr);
        } catch (Throwable e) {
            // If anything above throws, a fresh ID replaces the one already built and is saved to
            // MyUUID. A second failure repeats this one more time, and an exception from that last
            // attempt leaves the method.
            try{
                String uuid = UUID.randomUUID().toString();
                uuidStr = "WyxSdk" + uuid;
                WyxSpUtils.put(context, "MyUUID", uuidStr);
            }catch (Throwable throwable){
                String uuid = UUID.randomUUID().toString();
                uuidStr = "WyxSdk" + uuid;
                WyxSpUtils.put(context, "MyUUID", uuidStr);
                Log.d(TAG, "WyxSdk MyUUID value is："+uuidStr);
                return uuidStr;
            }

        }
        return uuidStr;
    }

    /**
     * @param context : 上下文
     *
     * resetSuuId：重置UUID
     *
     * 先生成UUID，然后存入SharedPreferences
     * */
    public static void resetSuuId(Context context){
        try{
            String uuid = UUID.randomUUID().toString();
            String uuidStr = "WyxSdk" + uuid;
            Log.d(TAG, "WyxSdk Reset MyUUID value is："+uuidStr);
            // Any exception is swallowed, so callers get no sign that the reset failed.
            WyxSpUtils.reset(context, "MyUUID", uuidStr);
        }catch (Throwable throwable){

        }
    }



    /*
    writeSuuidConent：把UUID写入SD卡，写入失败返回false
    * */
    public static boolean writeSuuidConent(String suuidValue) {
        FileOutputStream fos = null;
        try {
            //要保存的文件夹创建
            File suuidPathFile = new File(suuidPath);
            String suuidFilePath = suuidPath + File.separator + FILENAME;
            // When the folder is new, the file is created and written without being read.
            // Otherwise the value is written only if the existing file reads as empty, so a
            // non-empty stored ID is not overwritten.
            if (!suuidPathFile.exists()) {
                // The result of mkdirs is not checked. If the folder still does not exist, the
                // stream constructor throws and the method returns false.
                suuidPathFile.mkdirs();
                fos = new FileOutputStream(suuidFilePath);
                //toByte转换
                byte[] bytesID = suuidValue.getBytes();
                fos.write(bytesID);
            } else {
                String readSuuid = readSuuidContent();
                if (TextUtils.isEmpty(readSuuid)){
                    fos = new FileOutputStream(suuidFilePath);
                    //toByte转换
                    byte[] bytesID = suuidValue.getBytes();
                    fos.write(bytesID);
                }
            }
            // Also returns true when the file already held a value and nothing was written.
            return true;
        } catch (Throwable fne) {
            fne.printStackTrace();
            return false;
        } finally {

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /*
    readSuuidContent：读取SD卡中suuid的内容
    * */
    synchronized private static String readSuuidContent() {

        String suuidContent = "";

        File suuidPathFile = new File(suuidPath,FILENAME);

        // A missing or unreadable file yields an empty string without opening a stream.
        if (!suuidPathFile.exists()||!suuidPathFile.canRead()) return suuidContent ;

        FileInputStream fis = null;
        InputStreamReader read = null;
        BufferedReader bufferedReader = null;
        try {
            fis = new FileInputStream(suuidPathFile);
            read = new InputStreamReader(fis);
            bufferedReader = new BufferedReader(read);

            StringBuilder builder = new StringBuilder();

            String line;
            // Lines are joined without separators, so a trailing newline in the file does not
            // become part of the ID.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            suuidContent = builder.toString();

        } catch (Throwable e) {
            // Read errors are only printed. Any partial content is dropped, and an empty string is
            // returned.
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (read != null) {
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return suuidContent;
    }

    /***
     *判断是否有读写额外存储权限
     */
    public static boolean isHaveStorePermission(Context context) {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if ((context == null) || (TextUtils.isEmpty(permission)))
            return false;
        // Checked against this process's own pid and uid, so the result reflects what the app
        // itself holds.
        int perm = context.checkPermission(
                permission,
                android.os.Process.myPid(),
                android.os.Process.myUid()
        );
        if (perm == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    private static boolean isExternalStorageManager() {
        try {
            // Environment.isExternalStorageManager exists only from R on, so older devices get
            // false without the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /*
     * isHaveSdCard：判断是否有SD卡
     * */
    private static boolean isHaveSdCard() {
        //有SD卡且不是外置卡
        try {
            // Requires the primary volume to be mounted and not removable. A mounted removable
            // card counts as no card here.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return !Environment.isExternalStorageRemovable();
            } else {
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


}
