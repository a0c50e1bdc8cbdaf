/*
 * Decides whether the current process is the app's main process by comparing its name with the
 * package name. The process name is resolved from four sources in order, and the first non-empty
 * one wins: the ActivityManager entry matching this pid, /proc/<pid>/cmdline, /proc/self/cmdline,
 * and Application.getProcessName on Android P and later. If all four are empty, the name is null.
 */
package com.sina.sdk.base.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class WyxProcessUtils {

    private static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        {
            String processName = "";
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Matches the running-process entry by pid. Any failure here, including a null
                // list, is caught, and the code falls through to the next source.
                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        {
            BufferedReader cmdlineReader = null;
            String processName = "";
            try {
                cmdlineReader = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/cmdline"));
                // cmdline is NUL-separated and has no newline, so readLine returns the entire
                // content.
                processName = cmdlineReader.readLine();
                if (!TextUtils.isEmpty(processName)) {
                    // trim strips trailing NUL characters, since trim removes every character at
                    // or below a space. For example, "com.app\0" becomes "com.app".
                    processName = processName.trim();
                }
            } catch (Throwable e) {
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (IOException e) {
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        {
            BufferedReader br = null;
            String name = "";
            try {
                // Reads the same file through the self link, in case the pid-based path could not
                // be opened.
                File file = new File("/proc/self/cmdline");
                br = new BufferedReader(new FileReader(file));
                name = br.readLine();
                if (!TextUtils.isEmpty(name)) {
                    name = name.trim();
                }
            } catch (Exception e) {
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
            }
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, hence the version check.
            String processNameInternal = Application.getProcessName();
            if (!TextUtils.isEmpty(processNameInternal)) {
                return processNameInternal;
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context application) {
        try {
            String packageName = application.getPackageName();
            String processName = getCurProcessName(application);
            // Secondary processes are usually named like "package:suffix", so they compare
            // unequal. A null name from getCurProcessName also gives false.
            return packageName.equals(processName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If any exception escapes the lookup, the process is assumed to be the main one.
        return true;
    }
}
