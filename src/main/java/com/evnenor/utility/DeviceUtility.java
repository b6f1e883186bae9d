package com.evnenor.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.media.MicrophoneInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.ExplainApplication;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.files.SAFUtility;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.videocompressor.AcceleratedCompressor;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import okio.BufferedSource;
import okio.Okio;

@SuppressLint("DefaultLocale")
public class DeviceUtility
{
    private DeviceUtility()
    {
    }

    /**
     * Any failure, including a missing camera service, gives 0 cameras.
     */
    public static int getCameraCount()
    {
        CameraManager cameraManager = ExplainApplication.instance.getSystemService(CameraManager.class);
        try
        {
            return cameraManager.getCameraIdList().length;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public static String getDeviceModelName(Context context)
    {
        String deviceModelName = Build.MODEL;

        // These checks catch builds whose model string is generic. The board name is then looked
        // up in the bundled device list.
        if (deviceModelName.equals(Build.BOARD) ||
                deviceModelName.equals(Build.PRODUCT) ||
                deviceModelName.contains("Intel") ||
                deviceModelName.contains("AMD") ||
                deviceModelName.contains("Mediatek") ||
                deviceModelName.contains("Chromebox Reference"))
        {
            try
            {
                Resources res = context.getResources();
                InputStream in_s = res.openRawResource(R.raw.chrome_os_devices);

                try (BufferedSource source = Okio.buffer(Okio.source(in_s)))
                {
                    String line = source.readUtf8Line();
                    while (line != null)
                    {
                        // Lines starting with "#" are comments. The others are "board,name" pairs,
                        // and the first matching board wins.
                        if (!line.startsWith("#"))
                        {
                            String[] columns = line.split(",");
                            if (Build.BOARD.equalsIgnoreCase(columns[0]))
                            {
                                // A row with no comma throws here, and the catch below handles it.
                                return columns[1];
                            }
                        }
                        line = source.readUtf8Line();
                    }
                }
            }
            catch (Exception e)
            {
                CrashlyticsUtility.logException(e);
            }

            // This fallback also covers a lookup that failed or found nothing, so the raw board,
            // model and device still reach the report.
            deviceModelName = String.format("Unknown: %s, %s, %s", Build.BOARD, Build.MODEL, Build.DEVICE);
        }

        return deviceModelName;
    }

    public static String getDeviceId()
    {
        String jioColorId = null;
        String id = null;
        // Brands whose name contains "jio" skip the MediaDrm lookup and go straight to ANDROID_ID.
        if (!Build.BRAND.contains("jio"))
        {
            UUID[] DRM_UUID_ARRAY = {
                    new UUID(1186680826959645954L, -5988876978535335093L),
                    new UUID(-2129748144642739255L, 8654423357094679310L),
                    new UUID(-1301668207276963122L, -6645017420763422227L),
                    new UUID(-7348484286925749626L, -6083546864340672619L)
            };

            // Each DRM scheme is tried in order, and the first one that returns a non-empty unique
            // id is used; unsupported schemes throw and are skipped.
            for (UUID uuid : DRM_UUID_ARRAY)
            {
                try (MediaDrm mediaDrm = new MediaDrm(uuid))
                {
                    byte[] bytes = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                    if (bytes.length > 0)
                    {
                        id = MathUtility.md5Hex(new String(bytes));
                        break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        jioColorId = Settings.Secure.getString(ExplainApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The value is hashed twice before it is returned, once here and once in the return below.
        jioColorId = MathUtility.md5Hex(jioColorId);

        if (id != null)
        {
            return MathUtility.md5Hex(id);
        }
        else if (jioColorId != null)
        {
            return MathUtility.md5Hex(jioColorId);
        }
        else
        {
            // As a last resort a random id is returned, which differs on every call.
            UUID uuid = java.util.UUID.randomUUID();
            return MathUtility.md5Hex(uuid.toString());
        }
    }


    public static float getFreeStorageMb()
    {
        try
        {
            long sdAvailSize;
            long blockSize;
            // Measures primary external storage when it is mounted, and the app's external files
            // directory otherwise.
            String path = Environment.getExternalStorageDirectory().getPath();
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state))
            {
                StatFs stat = new StatFs(path);
                sdAvailSize = stat.getAvailableBlocksLong();
                blockSize = stat.getBlockSizeLong();
            }
            else
            {
                File externalFilesDir = ExplainApplication.instance.getExternalFilesDir(null);
                if (externalFilesDir == null)
                {
                    externalFilesDir = ExplainApplication.instance.getExternalFilesDir(null);
                }
                // getExternalFilesDir may still be null after the retry, which throws and makes
                // the method return -1.
                StatFs stat = new StatFs(externalFilesDir.getPath());
                sdAvailSize = stat.getAvailableBlocksLong();
                blockSize = stat.getBlockSizeLong();
            }

            // The product is a long but is stored as a float, so very large sizes lose precision
            // before the division by 1024*1024.
            float size = sdAvailSize * blockSize;
            return size / (1024 * 1024f);

        }
        catch (Exception e)
        {
            CrashlyticsUtility.logException(e);
        }
        // -1 tells the caller that free space could not be measured.
        return -1;
    }

    /**
     * getAllocatableBytes can count space the system is able to free up, so it may exceed
     * getFreeStorageMb. Any failure falls back to getFreeStorageMb.
     */
    public static float getAvailableStorageMb()
    {
        if (SAFUtility.isAvailable())
        {
            try
            {
                StorageManager storageManager = ExplainApplication.instance.getSystemService(StorageManager.class);
                File externalFilesDir = ExplainApplication.instance.getExternalFilesDir(null);
                if (externalFilesDir == null)
                {
                    externalFilesDir = ExplainApplication.instance.getExternalFilesDir(null);
                }
                UUID uuid = storageManager.getUuidForPath(externalFilesDir);
                long allocatableBytes = storageManager.getAllocatableBytes(uuid);

                return (float) allocatableBytes / (1024 * 1024f);
            }
            catch (Exception e)
            {
                return getFreeStorageMb();
            }
        }
        else
        {
            return getFreeStorageMb();
        }
    }

    /**
     * Microphones with an empty address are left out of the count. Any failure gives 0.
     */
    public static int getMicrophoneCount()
    {
        try
        {
            int count = 0;
            AudioManager audioManager = ExplainApplication.instance.getSystemService(AudioManager.class);
            for (MicrophoneInfo microphoneInfo : audioManager.getMicrophones())
            {
                if (microphoneInfo.getAddress().isEmpty())
                {
                    continue;
                }
                count++;
            }
            return count;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public static float getDisplayScale()
    {
        boolean panelDevice = isPanelDevice();
        if (panelDevice)
        {
            // Scale of the real display size relative to 1920x1080
            WindowManager windowManager = ExplainApplication.instance.getSystemService(WindowManager.class);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            defaultDisplay.getRealMetrics(displayMetrics);
            // Example: a 3840x2160 panel gives min(2.0, 2.0) = 2.0. Taking the minimum keeps
            // content within the tighter axis on other aspect ratios.
            float scaleX = displayMetrics.widthPixels/ 1920.0f;
            float scaleY = displayMetrics.heightPixels / 1080.0f;
            return Math.min(scaleX, scaleY);
        }
        else
        {
            return 1.0f;
        }
    }

    /**
     * Tells the user that the device has not enough free space, in the app's error dialog.
     */
    public static void showNoFreeSpaceMessage()
    {
        DialogFactory.showError(new ErrorData(KnownError.NotEnoughFreeSpace));
    }

    /**
     * Returns 0x0 when there is no foreground activity or display. Otherwise it uses the real
     * size, which includes the system bars.
     */
    public static MCSize getScreenSize()
    {
        float screenWidth = 0;
        float screenHeight = 0;

        Activity foregroundActivity = ActivityInterfaceProvider.getInstance().getActivity();
        if (foregroundActivity != null)
        {
            WindowManager windowManager = foregroundActivity.getWindowManager();
            if (windowManager != null)
            {
                Display display = windowManager.getDefaultDisplay();
                if (display != null)
                {
                    Point size = new Point();
                    display.getRealSize(size);
                    screenWidth = size.x;
                    screenHeight = size.y;
                }
            }
        }

        return new MCSize(screenWidth, screenHeight);
    }

    /**
     * The real size of the given activity's display, system bars included; 0x0 without an
     * activity or display.
     */
    public static Size getScreenSize(Activity activity)
    {
        Point size = new Point();
        if (activity != null && activity.getWindowManager() != null)
        {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null)
            {
                display.getRealSize(size);
            }
        }
        return new Size(size.x, size.y);
    }

    /**
     * A Huawei device is treated as running HarmonyOS only when the ohos Context class can be
     * loaded.
     */
    public static boolean isHarmonyOs()
    {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER))
        {
            try
            {
                Class.forName("ohos.app.Context");
                return true;
            }
            catch (Throwable e)
            {
                return false;
            }
        }
        return false;
    }

    public static boolean isLandscape()
    {
        return ExplainApplication.instance.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait()
    {
        return ExplainApplication.instance.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * A screen whose smallest width is at least 600 dp counts as a tablet.
     */
    public static boolean isTablet()
    {
        return ExplainApplication.instance.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone()
    {
        return !isTablet();
    }

    public static String getDebugInfo(Context context)
    {
        StringBuilder sb = new StringBuilder("\nDebug information:\n");
        sb.append("EE4A ").append(EEUtility.getAppVersionName(context)).append('\n')
                .append(EEUtility.readBuildInfo(context))
                .append("\nAndroid: ").append(Build.VERSION.RELEASE).append("; API ").append(Build.VERSION.SDK_INT).append('\n');

        if (isChromeOs())
        {
            sb.append("Chromebook model: ").append(getDeviceModelName(context))
                    .append("\nChromeOS channel: ");

            sb.append(getChromeOsChannel()).append('\n');
        }

        sb.append("WebView version: ").append(WebUtility.getWebViewVersion(context)).append("\nBuild: ")
                .append(Build.BOARD).append("; BRAND: ").append(Build.BRAND).append("; CPU_ABI: ").append(Build.CPU_ABI).append("\nDEVICE: ")
                .append(Build.DEVICE).append("; DISPLAY: ").append(Build.DISPLAY).append("; MANUFACTURER: ").append(Build.MANUFACTURER).append("\nMODEL: ")
                .append(Build.MODEL).append("; PRODUCT: ").append(Build.PRODUCT).append("; TAGS: ").append(Build.TAGS).append("; TYPE: ")
                .append(Build.TYPE).append("\nUSER: ").append(Build.USER).append("\nHID: ");

        String hardwareId = getHardwareId();
        // When no hardware id is stored, a fixed placeholder hash is saved and then read back, so
        // later calls find a value.
        if (hardwareId == null)
        {
            String defaultDummyHardwareId = MathUtility.md5Hex("expired_user_1@license_server.com");
            ApplicationPreferences.getInstance();
            // commit() writes synchronously, so the getHardwareId call below sees the new value.
            ApplicationPreferences.getInstance().getEditor().putString("DeviceHardwareId", defaultDummyHardwareId).commit();
            hardwareId = getHardwareId();
        }
        sb.append(hardwareId).append('\n');

        ApplicationPreferences.getInstance();
        // If no OpenGL info has been stored, the text "null" is appended.
        sb.append(ApplicationPreferences.getInstance().getPreferences().getString("OpenGLDrawingInfo", null)).append('\n')
                .append(AcceleratedCompressor.getCodecInfo())
                .append("\n-----------------------------------------------------------------------------------\n\n");
        return sb.toString();
    }

    public static String getHardwareId()
    {
        ApplicationPreferences.getInstance();
        return ApplicationPreferences.getInstance().getPreferences().getString("DeviceHardwareId", null);
    }

    /**
     * The identifier a registration stores for this device: the one getDeviceId computes.
     */
    public static String getDeviceIdentifier()
    {
        return getDeviceId();
    }

    /**
     * An identifier is worth saving only when the device gives a stable one; when neither DRM nor
     * ANDROID_ID answers, getDeviceId returns a new random id on each call.
     */
    public static boolean canSaveDeviceIdentifier()
    {
        return getDeviceIdentifier().equals(getDeviceIdentifier());
    }

    /**
     * Stores the identifier as the device's hardware id, which getHardwareId reads back.
     */
    public static void saveDeviceIdentifier(String deviceIdentifier)
    {
        ApplicationPreferences.getInstance().getEditor().putString("DeviceHardwareId", deviceIdentifier).commit();
    }

    /**
     * Remembers the Google account signed in on this device.
     */
    public static void setGoogleAccount(String email)
    {
        ApplicationPreferences.getInstance().getEditor().putString("DeviceGoogleAccount", email).commit();
    }

    /**
     * Forgets the Google account after a sign-out.
     */
    public static void clearGoogleAccount()
    {
        ApplicationPreferences.getInstance().getEditor().remove("DeviceGoogleAccount").commit();
    }

    public static String getChromeOsChannel()
    {
        // The persist property is tried first and the boot property second; if both are empty
        // the channel is reported as "Unknown".
        String channel = AndroidUtility.getSystemProperty("persist.sys.chromeos_channel");
        if (TextUtils.isEmpty(channel))
        {
            channel = AndroidUtility.getSystemProperty("ro.boot.chromeos_channel");
        }
        if (TextUtils.isEmpty(channel))
        {
            channel = "Unknown";
        }
        return channel;
    }

    /**
     * The org.chromium.arc system feature marks an Android runtime running on ChromeOS.
     */
    public static boolean isChromeOs()
    {
        return ExplainApplication.instance.getPackageManager().hasSystemFeature("org.chromium.arc");
    }

    public static boolean isOpsDevice()
    {
        return CyvenorDeviceModel.getModel(Build.MODEL) == CyvenorDeviceModel.OPS;
    }

    /**
     * OPS and APLE models both count as panels, which turns on display scaling in getDisplayScale.
     */
    public static boolean isPanelDevice()
    {
        return isOpsDevice() || CyvenorDeviceModel.getModel(Build.MODEL) == CyvenorDeviceModel.APLE;
    }

    /**
     * Every panel model (OPS, AP9, APLE) is an interactive display; an unknown model is a tablet.
     */
    public static boolean isInteractiveDisplay()
    {
        return CyvenorDeviceModel.getModel(Build.MODEL) != CyvenorDeviceModel.UNKNOWN;
    }

    /**
     * One of the maker's own panel models (OPS, AP9, APLE).
     */
    public static boolean isCyvenorDevice()
    {
        return isInteractiveDisplay();
    }

    /**
     * On interactive displays the tools accept touches only from the tool types they support.
     */
    public static boolean isToolTypeRestricted()
    {
        return isInteractiveDisplay();
    }

    /**
     * On interactive displays each pen of a multi-touch stroke draws with the line style its own
     * payload carries; elsewhere the style set when the stroke began holds for every finger.
     */
    public static boolean isPayloadLineStyleEnabled()
    {
        return isInteractiveDisplay();
    }

    /**
     * The panel models drive large screens, which get larger pointers and touch thresholds.
     */
    public static boolean isLargeDisplayDevice()
    {
        return isInteractiveDisplay();
    }

    /**
     * The AP9 boards run with a fixed, reduced feature set (no web video links, no timeline).
     */
    public static boolean isRestrictedDevice()
    {
        CyvenorDeviceModel model = CyvenorDeviceModel.getModel(Build.MODEL);
        return model == CyvenorDeviceModel.AP9L || model == CyvenorDeviceModel.AP9H;
    }

    /**
     * A device whose video decoders each run one instance at most can play one video at a time;
     * there the video puppets share a single player.
     */
    public static boolean isSinglePlayerDevice()
    {
        for (MediaCodecInfo codecInfo : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos())
        {
            if (codecInfo.isEncoder())
            {
                continue;
            }
            for (String type : codecInfo.getSupportedTypes())
            {
                if (MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)
                        && codecInfo.getCapabilitiesForType(type).getMaxSupportedInstances() > 1)
                {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isGoogleServicesAvailable()
    {
        return GmsUtility.isPlayServicesAvailable(ExplainApplication.instance);
    }

    public static boolean areGoogleServicesAvailable()
    {
        return isGoogleServicesAvailable();
    }

    /**
     * A device without Google Play services, where Google features are left out.
     */
    public static boolean isNonGmsDevice()
    {
        return !isGoogleServicesAvailable();
    }

    /**
     * The vendor's interactive displays ship their own WebView build, whose package version name
     * does not tell the Chromium version; the version is then read from the user agent.
     */
    public static boolean isWebViewVersionNameUnreliable()
    {
        return isInteractiveDisplay();
    }

    /**
     * Without Google Play services the WebView cannot be updated from the store, so the outdated
     * WebView warning uses its alternative text.
     */
    public static boolean useAlternativeWebViewWarning()
    {
        return isNonGmsDevice();
    }

    /**
     * Google sign-in is reached through Google Play services.
     */
    public static boolean isGoogleSignInAvailable()
    {
        return isGoogleServicesAvailable();
    }

    /**
     * The Google sign-in views are hidden where Google sign-in can't run.
     */
    public static boolean shouldHideGoogleSignIn()
    {
        return !isGoogleSignInAvailable();
    }

    /**
     * Google Drive is reached through Google Play services.
     */
    public static boolean isGoogleDriveSupported()
    {
        return isGoogleServicesAvailable();
    }

    public static boolean isGoogleDriveAvailable()
    {
        return isGoogleDriveSupported();
    }

    /**
     * YouTube uploads sign in with a Google account, which is reached through Google Play services.
     */
    public static boolean isYoutubeAvailable()
    {
        return isGoogleServicesAvailable();
    }

    /**
     * Google Play Billing is reached through Google Play services.
     */
    public static boolean isBillingSupported()
    {
        return isGoogleServicesAvailable();
    }

    /**
     * Sharing to Google Classroom is reached through Google Play services.
     */
    public static boolean isClassroomSupported()
    {
        return isGoogleServicesAvailable();
    }

    /**
     * A hinge angle sensor marks a foldable device.
     */
    public static boolean isFoldable()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && ExplainApplication.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /**
     * A device listed in R.array.compatibility_mode_devices runs the theme in compatibility mode.
     */
    public static boolean isCompatibilityModeDevice()
    {
        return java.util.Arrays.asList(ExplainApplication.instance.getResources()
                .getStringArray(R.array.compatibility_mode_devices)).contains(Build.DEVICE);
    }

    /**
     * A model listed in R.array.compatibility_mode_models runs the theme in compatibility mode.
     */
    public static boolean isCompatibilityModeModel()
    {
        return java.util.Arrays.asList(ExplainApplication.instance.getResources()
                .getStringArray(R.array.compatibility_mode_models)).contains(Build.MODEL);
    }
}
