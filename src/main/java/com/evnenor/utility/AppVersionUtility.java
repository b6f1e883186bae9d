/*
 * Reads the app's version name from the package manager and parses its first two dot-separated
 * numbers. Each method gives 0 when the name or the part it needs is missing.
 */
package com.evnenor.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.weltaren.common.ExplainApplication;

import unnamed.NullPointerStringThrower;

public class AppVersionUtility {
    @Nullable
    public static String getVersionName() {
        Context context = ExplainApplication.getInstance().getApplicationContext();
        // A missing package manager or package gives null; a null context is passed to
        // NullPointerStringThrower before null is returned.
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    PackageInfo pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    return pinfo.versionName;
                }
                catch (PackageManager.NameNotFoundException ex) {
                    return null;
                }
            }
            else {
                return null;
            }
        }
        else {
            NullPointerStringThrower.throwNullPointer("Context is null");
            return null;
        }
    }
    
    public static int getMajorVersion() {
        String versionName = getVersionName();
        if (versionName != null) {
            return parseMajorVersion(versionName);
        }
        else {
            return 0;
        }
    }
    
    public static int getMinorVersion() {
        String versionName = getVersionName();
        if (versionName != null) {
            return parseMinorVersion(versionName);
        }
        else {
            return 0;
        }
    }
    
    public static int parseMajorVersion(String versionName) {
        String major = null;
        // The search starts at index 1, so a dot in the first position does not end the major
        // part. Example: "3.12.1" gives index 1, part "3", result 3; "12" has no dot and gives 0.
        int index = versionName.indexOf('.', 1);
        if (index > 0) {
            major = versionName.substring(0, index);
        }
        
        return (major == null || major.isEmpty()) ? 0 : Integer.valueOf(major);
    }
    
    public static int parseMinorVersion(String versionName) {
        String minor = null;
        // Takes the text between the first and second dot, or up to the end when there is no
        // second dot. Example: "3.12.1" and "3.12" give 12; "3." and "3..1" give 0. A non-numeric
        // part throws NumberFormatException.
        int index = versionName.indexOf('.');
        if (index > -1) {
            int start = index;
            int end = versionName.indexOf('.', start + 1);
            if (end == -1) {
                end = versionName.length();
            }
            
            if (end > start + 1) {
                minor = versionName.substring(start + 1, end);
            }
        }
        
        return (minor == null || minor.isEmpty()) ? 0 : Integer.parseInt(minor);
    }
}
