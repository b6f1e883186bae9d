/*
 * App-info helpers: read the bundled build info text, get the version name, read three stored
 * preferences, and choose a store label from manufacturer and device checks. Each preference
 * getter goes through the shared ApplicationPreferences instance.
 */
package com.evnenor.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.common.featureaccess.DeviceContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class EEUtility {

    public static String readBuildInfo(Context context)
    {
        // Each line is added with a trailing newline; on a read error the text read so far is
        // returned, and an empty string when the asset cannot be opened.
        StringBuilder result = new StringBuilder();
        InputStream fstream = null;
        try
        {
            fstream = context.getAssets().open("buildinfo");
            // Only fstream is closed below; the reader wraps it and holds no resource of its own.
            BufferedReader reader = new BufferedReader(new InputStreamReader(fstream));
            String line;
            while ((line = reader.readLine()) != null)
            {
                result.append(line).append('\n');
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (fstream != null)
                try
                {
                    fstream.close();
                } catch (IOException e)
                {
                    e.printStackTrace();

                }
        }
        return result.toString();
    }

    @Nullable
    public static String getAppVersionName(Context context)
    {
        // Null when the package manager is missing or the package name is not found.
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null)
        {
            try
            {
                PackageInfo pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                return pinfo.versionName;
            } catch (PackageManager.NameNotFoundException e)
            {
                return null;
            }
        } else
        {
            return null;
        }
    }

    public static boolean isPreferenceEnabled()
    {
        // Returns the stored microphone-muted setting.
        return ApplicationPreferences.getInstance().getMicrophoneIsMuted();
    }

    /**
     * Audio is recorded unless audio recording is turned off for the session.
     */
    public static boolean shouldRecordAudio()
    {
        return !ApplicationPreferences.getInstance().isAudioRecordingDisabled();
    }

    public static String getPreferenceValue()
    {
        // Returns the stored OpenGL drawing info string.
        return ApplicationPreferences.getInstance().getOpenGLDrawingInfo();
    }
    
    public static String getStoreName(boolean isAutoUpgrade)
    {
        StringBuilder sb = new StringBuilder();
        DeviceUtility.isChromeOs();
        boolean isAlternateStore = DeviceContext.isNotPlayStoreTablet();
        boolean isAmazonStore = "amazon".equalsIgnoreCase(Build.MANUFACTURER);
        boolean isActivPanel = DeviceContext.isAp9();
        boolean isOPSA = DeviceContext.isOps();
        boolean isApple = DeviceContext.isApple();
        boolean isHarmonyOS = DeviceUtility.isHarmonyOs();
        
        // The checks run in priority order: the manufacturer match wins even on alternate-store
        // devices, then other devices get the Play Store label, and only alternate-store devices
        // are split by device kind, with the generic Android label as the last case.
        if (isAmazonStore)
        {
            sb.append("Amazon Appstore");
        }
        else if (!isAlternateStore)
        {
            sb.append("Play Store");
        }
        else
        {
            if (isActivPanel)
            {
                sb.append("ActivPanel");
            }
            else if (isOPSA)
            {
                sb.append("OPSA");
            }
            else if (isApple)
            {
                sb.append("APLE");
            }
            else if (isHarmonyOS)
            {
                sb.append("HarmonyOS");
            }
            else
            {
                sb.append("Android");
            }
        }

        return sb.toString();
    }
}
