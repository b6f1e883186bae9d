/*
 * Keeps the app's settings, sign-in data, tool choices and cached server records in one private
 * SharedPreferences file, "AppPreferences". Values are read through one static reader and written
 * through one static editor that every accessor shares. Each value sits under a fixed string key
 * and gets its default when it is read, so nothing is seeded in advance. Enums are stored by name
 * or by int code and rebuilt with valueOf or fromInt. Many records become maps, written as JSON
 * text with org.json and parsed back with json-simple; others use their own converters. The static
 * fields open the file when the class loads, so ExplainApplication must already have its instance.
 */
package com.evnenor.persistentparams;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.cloudservices.licenseserver.LicenseStatus;
import com.evnenor.cloudservices.licenseserver.RegisterDevicePersistentObject;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus;
import com.evnenor.gui.AppTheme;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.JsonConverter;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.MaintenanceInfoResponseData;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.evnenor.pushnotifications.NotificationsPrimerStatusData;
import com.evnenor.pushnotifications.NotificationsRegistrationStatus;
import com.evnenor.surveys.model.SurveyAnswerDetailsObject;
import com.evnenor.templates.model.NewSlideTemplateData;
import com.evnenor.utility.AESSecUtility;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.CastUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.NWrapper;
import com.evnenor.utility.SentryUtility;
import com.weltaren.animationscreen.exportoptions.data.ConvertToImageOptionsExtensionsKt;
import com.weltaren.animationscreen.exportoptions.data.ConvertToPDFOptionsExtensionsKt;
import com.weltaren.animationscreen.exportoptions.data.ConvertToVideoOptionsExtensionsKt;
import com.evnenor.pdfimporter.enums.PdfImportMode;
import com.evnenor.workspaces.WorkspaceType;
import com.evnenor.tools.mathtools.enums.MathToolsUnit;
import com.evnenor.tools.shapetool.PersistentShapeTypes;
import com.evnenor.tools.lasertool.LaserPointerType;
import com.evnenor.tools.webpuppettool.UserAgentMode;
import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import com.evnenor.core.puppets.drawingpuppet.PencilHardness;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.core.services.videoexportservice.GifResolutionByAspectRatio;
import com.evnenor.core.services.videoexportservice.types.VideoExportResolution;
import com.evnenor.core.types.MCSize;
import com.weltaren.animationscreen.project.loadparams.LoadProjectParamsJson;
import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFiles;
import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFilesKt;
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsPlacementInfo;
import com.weltaren.animationscreen.tools.shapetool.ShapeToolUtilityKt;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.featureaccess.Feature;
import com.weltaren.common.featureaccess.FeatureAccess;
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryData;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToImageOptions;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToPDFOptions;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions;
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.json.simple.JSONValue;

/**
 * Instance methods keep no state of their own: each goes through the static reader and editor. So
 * the instance from getInstance, any other instance and the static getters all see the same stored
 * values. The key strings below are the names on disk; changing one leaves values already saved
 * under the old name unread, and readers then get the default.
 */
@SuppressWarnings("SWITCH_STATEMENT_DEFAULT_CASE")
public final class ApplicationPreferences
{
    /**
     * A null already typed as String, handed to getString as the default so that an unset key
     * reads back as null.
     */
    public static final String nullString = ((String)null);
    
    /**
     * Opened once, when the class loads; ExplainApplication.getInstance() must already return the
     * application at that point, or the static initialisation fails. MODE_PRIVATE limits the file
     * to this app.
     */
    public static final CustomSharedPreferences preferences =
        new CustomSharedPreferences(ExplainApplication.getInstance().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE));

    /**
     * The same reader as preferences, under the name the tool settings read it by.
     */
    public static final CustomSharedPreferences sharedPreferences = preferences;

    /**
     * The laser pointer type stored under "LaserPointerToolType" until one is chosen: the small
     * pointer, which is also what an unknown stored name falls back to.
     */
    public static final String defaultLaserPointerType = LaserPointerType.eLaserPointerType_Small.name();
    
    /**
     * A single editor, taken once from the same "AppPreferences" file as the reader and kept for
     * the life of the process; every setter in this class puts its value through this one object.
     */
    public static final CustomEditor editor =
        new CustomEditor(ExplainApplication.getInstance().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit());
    
    /**
     * Created when the class loads, as Kotlin callers read the field directly; every instance
     * uses the same static preferences and editor.
     */
    public static ApplicationPreferences instance = new ApplicationPreferences();

    /**
     * Returns the instance created when the class loaded; the null check builds a new one only if
     * a caller has set the public field to null, and since instances hold no state, a new one
     * reads the same values.
     */
    public static ApplicationPreferences getInstance()
    {
        if(instance == null)
        {
            instance = new ApplicationPreferences();
        }
        
        return instance;
    }

    /**
     * Hands out the static reader typed as plain SharedPreferences; the instance getters below all
     * read through this method.
     */
    public final SharedPreferences getPreferences() { return preferences; }
    
    /**
     * Hands out the static editor typed as SharedPreferences.Editor; the instance setters below
     * all write through this method, so a caller using it shares the editor with them.
     */
    public final SharedPreferences.Editor getEditor() { return editor; }

    private static final String LastActivityName_KEY = "LastActivityName";

    private static final String LastInvalidAppExitTimestamp_KEY = "LastInvalidAppExitTimestamp";
    
    private static final String LastProcessPid_KEY = "LastProcessPid";
    
    private static final String PortalUser_KEY = "PortalUser";
    
    private static final String PortalUserLogin_KEY = "PortalUserLogin";
    
    private static final String PortalUserPass_KEY = "PortalUserPass";

    private static final String EncryptedBrowserPassword_KEY = "EncryptedBrowserPassword";

    private static final String BrowserPassword_KEY = "BrowserPassword";
    
    private static final String PortalUserId_KEY = "PortalUserId";

    private static final String PortalUserLoginType_KEY = "PortalUserLoginType";

    private static final String LicenseStatus_KEY = "LicenseStatus";

    private static final String BytebotLicenseStatus_KEY = "BytebotLicenseStatus";

    private static final String MaintenanceInfo_KEY = "MaintenanceInfoData";

    /**
     * Two different recovery records are kept apart: RecoverProjectData holds the home screen's
     * ProjectRecoveryData, while ProjectRecoveryData holds the older editor's record, a separate
     * class with the same simple name.
     */
    private static final String RecoverProjectData_KEY = "RecoverProjectData";
    private static final String ProjectRecoveryData_KEY = "ProjectRecoveryData";
    private static final String SdkSettings_KEY = "SdkSettings";
    private static final String ProjectSavePaths_KEY = "ProjectSavePaths";
    private static final String ShadowUserPass_KEY = "ShadowUserPass";

    private static final String DiscoverApiEndpointId_KEY = "DiscoverApiEndpointId";

    private static final String DiscoverSubscriptionValidToDate_KEY = "DiscoverSubscriptionValidToDate";
    /**
     * Public, unlike most keys here, so other code can reach these two entries by key.
     */
    public static final String SubscriptionDetails_KEY = "SubscriptionDetails";
    public static final String WorkspaceType_KEY = "WorkspaceType";

    private static final String PdfImportMode_KEY = "PdfImportMode";

    private static final String SaveToGallery_KEY = "SaveToGallery";

    private static final String MathToolsUnit_KEY = "MathToolsUnit";

    /**
     * The unit the math tools' scales show, stored as its int value; centimetres until another is
     * stored.
     */
    public static MathToolsUnit getMathToolsUnit()
    {
        // fromInt turns the stored code back into a unit; the default is the centimetre unit's own
        // code, so an unset key hands fromInt the centimetre code.
        return MathToolsUnit.fromInt(preferences.getInt(MathToolsUnit_KEY, MathToolsUnit.MathToolsUnitCm.getValue()));
    }

    private static final String UserAgentMode_KEY = "UserAgentMode";

    /**
     * The user agent the web tool presents, stored by its name; Mobile until another is stored.
     */
    @NonNull
    public static UserAgentMode getUserAgentMode()
    {
        // valueOf matches exact constant names, so a stored string that names no UserAgentMode
        // throws IllegalArgumentException to the caller rather than falling back to Mobile.
        return UserAgentMode.valueOf(preferences.getString(UserAgentMode_KEY, UserAgentMode.Mobile.name()));
    }

    private static final String LastUsedCamera_KEY = "LastUsedCamera";

    /**
     * The camera the video tool opened last. Until one is stored: the front camera (1) when the
     * device has two or more cameras, 0 with one, -1 with none.
     */
    public int getLastUsedCamera()
    {
        // DeviceUtility.getCameraCount() is called on every read while the key is unset, so the
        // fallback follows the cameras present at that moment; once setLastUsedCamera has run, the
        // stored id wins.
        return getPreferences().getInt(LastUsedCamera_KEY, Math.min(1, DeviceUtility.getCameraCount() - 1));
    }

    public void setLastUsedCamera(int cameraId)
    {
        getEditor().putInt(LastUsedCamera_KEY, cameraId).commit();
    }

    /**
     * The resolution chosen for the back camera, "WIDTHxHEIGHT" as CameraParametersService stores
     * it under "CameraBackCurrRes"; null until one is stored.
     */
    public String getCameraBackCurrentResolution()
    {
        return getPreferences().getString("CameraBackCurrRes", null);
    }

    /**
     * The same for the front camera, under "CameraFrontCurrRes".
     */
    public String getCameraFrontCurrentResolution()
    {
        return getPreferences().getString("CameraFrontCurrRes", null);
    }

    /**
     * The drawing tool's widths; 3 for the pen, 20 for the highlighter and 10 for the eraser until
     * others are stored. The pen and the eraser use the keys that the older editor reads,
     * "DrawingWidth" and "EraserWidth".
     */
    public float getPenWidth()
    {
        return getPreferences().getFloat("DrawingWidth", 3f);
    }

    public float getHighlightToolPenWidth()
    {
        return getPreferences().getFloat("HighlightToolPenWidth", 20f);
    }

    public float getEraseToolPenWidth()
    {
        return getPreferences().getFloat("EraserWidth", 10f);
    }

    /**
     * Stored as its int code; Pen until another is stored. An unknown code gives null.
     */
    @Nullable
    public DrawingType getDrawingType()
    {
        return DrawingType.fromInt(getPreferences().getInt("DrawingType", DrawingType.Pen.getValue()));
    }

    /**
     * Stored as its int code; B2 until another is stored, and for an unknown code.
     */
    public PencilHardness getPencilHardness()
    {
        return PencilHardness.fromInt(getPreferences().getInt("PencilHardness", PencilHardness.PencilHardnessB2.getValue()));
    }

    /**
     * With stylus mode or the S Pen wrist guard on, a finger does not draw; both are off until set.
     */
    public boolean getStylusMode()
    {
        return getPreferences().getBoolean("StylusMode", false);
    }

    public boolean getSPenWristGuard()
    {
        return getPreferences().getBoolean("SPenWristGuard", false);
    }

    /**
     * This switch and the three below it default to on, unlike stylus mode and the wrist guard
     * above.
     */
    public boolean isDrawingSplittingEnabled()
    {
        return getPreferences().getBoolean("DrawingSplittingEnabled", true);
    }

    public boolean isDrawingAutoGroupingEnabled()
    {
        return getPreferences().getBoolean("DrawingAutoGroupingEnabled", true);
    }

    public boolean isStylusPressureEnabled()
    {
        return getPreferences().getBoolean("StylusPressureEnabled", true);
    }

    public boolean isZoomAndPanInHandToolEnabled()
    {
        return getPreferences().getBoolean("ZoomAndPanInHandToolEnabled", true);
    }

    private static final String SlidesWithoutRecordingDuration_KEY = "SlidesWithoutRecordingDuration";

    /**
     * How long, in seconds, a slide without a recording plays and is exported; 0 leaves such
     * slides out. 5 until another is stored, the same as the export settings' first button.
     */
    public int getSlidesWithoutRecordingDuration()
    {
        return getPreferences().getInt(SlidesWithoutRecordingDuration_KEY, 5);
    }

    public void setSlidesWithoutRecordingDuration(int seconds)
    {
        getEditor().putInt(SlidesWithoutRecordingDuration_KEY, seconds).commit();
    }

    /**
     * The video export resolution, stored as its int value under "ExportVideoResolution", where the
     * export settings read it back with fromInt.
     */
    public void setVideoExportResolution(@NonNull VideoExportResolution resolution)
    {
        getEditor().putInt("ExportVideoResolution", resolution.getValue()).commit();
    }

    /**
     * The GIF export size that the export settings pack into one int under "ExportGifResolution";
     * the regular 4:3 size until one is stored.
     */
    public MCSize getGifResolution()
    {
        return GifResolutionByAspectRatio.decode(getPreferences().getInt("ExportGifResolution",
            GifResolutionByAspectRatio.APPLE_RATIO.encodeForSerialization(false)));
    }

    /**
     * The recording mode, stored by its name; Mix until another is stored.
     */
    public MCCRecordingMode getRecordingMode()
    {
        // A stored string that names no MCCRecordingMode makes valueOf throw
        // IllegalArgumentException; nothing here catches it.
        return MCCRecordingMode.valueOf(getPreferences().getString("RecordingMode", MCCRecordingMode.Mix.name()));
    }

    /**
     * Recording and timeline switches of the older editor; each is off until it is stored.
     */
    public boolean isAudioRecordingDisabled()
    {
        return getPreferences().getBoolean("AudioRecordingDisabled", false);
    }

    public boolean isVideoRecordingDisabled()
    {
        return getPreferences().getBoolean("VideoRecordingDisabled", false);
    }

    public boolean isRecordingControlEnabled()
    {
        return getPreferences().getBoolean("RecordingControlEnabled", false);
    }

    public boolean isAutoAudioReset()
    {
        return getPreferences().getBoolean("AutoAudioReset", false);
    }

    public boolean isSpecialRecordingMode()
    {
        return getPreferences().getBoolean("SpecialRecordingMode", false);
    }

    public boolean isEditingRestricted()
    {
        return getPreferences().getBoolean("EditingRestricted", false);
    }

    public boolean isSharingRestricted()
    {
        return getPreferences().getBoolean("SharingRestricted", false);
    }

    public boolean isExplanationDisabled()
    {
        return getPreferences().getBoolean("ExplanationDisabled", false);
    }

    public boolean isSplitDisabled()
    {
        return getPreferences().getBoolean("SplitDisabled", false);
    }

    /**
     * Set when the project opens on a device without a microphone.
     */
    public void setMicrophoneUnavailable(boolean unavailable)
    {
        getEditor().putBoolean("MicrophoneUnavailable", unavailable).commit();
    }

    /**
     * Set when recording an audio track fails.
     */
    public void setRecordingErrorOccurred(boolean occurred)
    {
        getEditor().putBoolean("RecordingErrorOccurred", occurred).commit();
    }

    /**
     * Whether an imported PDF page gets a shadow; on until set, like the shape tool's shadow.
     */
    public boolean isPDFShadowOn()
    {
        return getPreferences().getBoolean("PDFShadowOn", true);
    }

    // Stores the activity name together with the pid of the current process
    public void setLastActivityName(String activityName)
    {
        // The name and the pid go out in two separate commits, name first. Storing myPid() beside
        // the name lets a later reader compare it with its own process id to tell whether the
        // running process wrote the name.
        getEditor().putString(LastActivityName_KEY, activityName).commit();
        getEditor().putInt(LastProcessPid_KEY, android.os.Process.myPid()).commit();
    }

    public String getLastActivityName()
    {
        return getPreferences().getString(LastActivityName_KEY, null);
    }

    public int getLastProcessPid()
    {
        // -1 means no pid is stored: it is the value before the first setLastActivityName and
        // after clearLastProcessPid, and no running process has that id.
        return getPreferences().getInt(LastProcessPid_KEY, -1);
    }

    public void clearLastProcessPid()
    {
        // Writes -1 rather than removing the key, which the getter reads the same way as an unset
        // key.
        getEditor().putInt(LastProcessPid_KEY, -1).commit();
    }

    public void setLastInvalidAppExitTimestamp(long timestamp)
    {
        getEditor().putLong(LastInvalidAppExitTimestamp_KEY, timestamp).commit();
    }

    public long getLastInvalidAppExitTimestamp()
    {
        // 0 until a timestamp is stored; the unit is whatever the caller passed to the setter, as
        // this class does not convert it.
        return getPreferences().getLong(LastInvalidAppExitTimestamp_KEY, 0L);
    }

    @Nullable
    public LicenseStatus getLicenseStatus() {
        // Stored with toString and read with valueOf, which matches constant names, so the two
        // agree while LicenseStatus keeps the default toString. Unset, the default is Unknown's
        // string, which reads back as Unknown.
        String licenseStatusAsString = getPreferences().getString(LicenseStatus_KEY, LicenseStatus.Unknown.toString());
        try {
            return LicenseStatus.valueOf(licenseStatusAsString);
        } catch (Throwable e) {
            // Catching Throwable covers any string valueOf rejects, such as the name of a constant
            // that no longer exists; the error goes to Sentry instead of being thrown.
            SentryUtility.captureException(e);
        }
        // Reached only after a failed valueOf: an unreadable stored status is treated as Freemium,
        // not Unknown.
        return LicenseStatus.Freemium;
    }

    public void setLicenseStatus(@NonNull LicenseStatus licenseStatus) {
        getEditor()
            .putString(LicenseStatus_KEY, licenseStatus.toString())
            .commit();
    }

    @NonNull
    public BytebotLicenseStatus getBytebotLicenseStatus() {
        String bytebotLicenseStatus = getPreferences().getString(BytebotLicenseStatus_KEY, BytebotLicenseStatus.Unknown.toString());
        // Unlike getLicenseStatus, nothing catches here: a stored string that names no
        // BytebotLicenseStatus makes valueOf throw IllegalArgumentException to the caller.
        return BytebotLicenseStatus.valueOf(bytebotLicenseStatus);
    }

    public void setBytebotLicenseStatus(@NonNull BytebotLicenseStatus bytebotLicenseStatus) {
        getEditor()
                .putString(BytebotLicenseStatus_KEY, bytebotLicenseStatus.toString())
                .commit();
    }

    /**
     * The workspace chosen in the workspace dialog; Standard until one is chosen.
     */
    @NonNull
    public WorkspaceType getWorkspaceType() {
        return WorkspaceType.valueOf(getPreferences().getString(WorkspaceType_KEY, WorkspaceType.Standard.name()));
    }

    public void setWorkspaceType(@NonNull WorkspaceType workspaceType) {
        getEditor()
                .putString(WorkspaceType_KEY, workspaceType.name())
                .commit();
    }

    public void setPortalUser(String portalUser)
    {
        getEditor().putString(PortalUser_KEY, portalUser).commit();
    }
    
    public String getPortalUser()
    {
        // Null until a user is stored; the login getter below uses the same nullString default.
        return getPreferences().getString(PortalUser_KEY, nullString);
    }
    
    public void setPortalUserLogin(String portalUserLogin)
    {
        getEditor().putString(PortalUserLogin_KEY, portalUserLogin).commit();
    }
    
    public String getPortalUserLogin()
    {
        return getPreferences().getString(PortalUserLogin_KEY, nullString);
    }
    
    public void setPortalUserPass(String portalUserPass)
    {
        getEditor().putString(PortalUserPass_KEY, portalUserPass).commit();
    }

    public String getBrowserPassword()
    {
        // Reads a plain value stored under BrowserPassword, a different key from the encrypted one
        // that the next two methods use, so the two never share a value.
        return getPreferences().getString(BrowserPassword_KEY, nullString);
    }

    public void setEncryptedBrowserPassword(String password)
    {
        // A null password skips encryption and is written as null, after which the getter returns
        // null. Any other string is encrypted by AESSecUtility with the key from
        // NWrapper.getNativeValue(), and only the result is stored.
        if (password != null)
        {
            String key = NWrapper.getNativeValue();
            password = AESSecUtility.encrypt(password,key);
        }
        getEditor().putString(EncryptedBrowserPassword_KEY, password).commit();
    }

    public String getEncryptedBrowserPassword()
    {
        String encryptedPassword = getPreferences().getString(EncryptedBrowserPassword_KEY, nullString);
        // With nothing stored, the method returns null at once and never fetches the key.
        if (encryptedPassword == null)
        {
            return null;
        } else
        {
            String key = NWrapper.getNativeValue();
            // Decryption uses the key that NWrapper.getNativeValue() returns at read time, so the
            // text reads back as the original only when that value matches the one used when it
            // was written.
            return AESSecUtility.decrypt(encryptedPassword,key);
        }
    }

    public void setPortalUserId(long portalUser)
    {
        getEditor().putLong(PortalUserId_KEY, portalUser).commit();
    }
    
    public long getPortalUserId()
    {
        // -1 until an id is stored.
        return getPreferences().getLong(PortalUserId_KEY, -1);
    }

    public void setPortalUserLoginType(LoginType loginType)
    {
        // A null login type writes null in place of a name; other types are stored by name(),
        // which valueOf in the getter reads back.
        getEditor().putString(PortalUserLoginType_KEY, loginType != null ? loginType.name() : null).commit();
    }

    public LoginType getPortalUserLoginType()
    {
        // Undef until a type is stored; a stored string that names no LoginType makes valueOf
        // throw IllegalArgumentException.
        return LoginType.valueOf(getPreferences().getString(
                PortalUserLoginType_KEY,
                LoginType.Undef.toString()));
    }

    public void setDiscoverApiEndpointId(DiscoverServerManager.ServerVariants endpointId)
    {
        // Stored by name(), so endpointId must not be null.
        getEditor().putString(DiscoverApiEndpointId_KEY, endpointId.name()).commit();
    }

    public boolean getIsPencilSupported()
    {
        return getPreferences().getBoolean("IsPencilSupported", true);
    }

    public void setIsInSplitMode(boolean isInSplitMode)
    {
        getEditor().putBoolean("IsInSplitMode", isInSplitMode).commit();
    }

    public boolean getIsInSplitMode() {
        return getPreferences().getBoolean("IsInSplitMode", false);
    }

    /**
     * Unset, it follows the SDK's default settings: on.
     */
    public boolean isSwitchToSelectToolAfterAddingShape()
    {
        return getPreferences().getBoolean("SwitchToSelectToolAfterAddingShape", true);
    }

    public void setSwitchToSelectToolAfterAddingShape(boolean switchToSelectTool)
    {
        getEditor().putBoolean("SwitchToSelectToolAfterAddingShape", switchToSelectTool).commit();
    }

    public boolean getFirstUseGDriveSyncBackup()
    {
        return getPreferences().getBoolean("FirstUseGDriveSyncBackup", true);
    }
    
    public void setFirstUseGDriveSyncBackup(boolean firstUseGDriveSyncBackup)
    {
        getEditor().putBoolean("FirstUseGDriveSyncBackup", firstUseGDriveSyncBackup).commit();
    }
    
    public boolean getFirstUseGDriveSyncFolder()
    {
        return getPreferences().getBoolean("FirstUseGDriveSyncFolder", true);
    }
    
    public void setFirstUseGDriveSyncFolder(boolean firstUseGDriveSyncFolder)
    {
        getEditor().putBoolean("FirstUseGDriveSyncFolder", firstUseGDriveSyncFolder).commit();
    }
    
    public boolean getGDriveSyncEnabled()
    {
        // While the key is unset, the default is recomputed on each read from whether Google Drive
        // is available on the device; once the setter has run, the stored choice holds.
        return getPreferences().getBoolean("GDriveSyncEnabled", DeviceUtility.isGoogleDriveAvailable());
    }
    
    public void setGDriveSyncEnabled(boolean gDriveSyncEnabled)
    {
        getEditor().putBoolean("GDriveSyncEnabled", gDriveSyncEnabled).commit();
    }
    
    public String getGoogleDriveAccountName()
    {
        return getPreferences().getString("GoogleDriveAccountName", nullString);
    }
    
    public void setGoogleDriveAccountName(String googleDriveAccountName)
    {
        getEditor().putString("GoogleDriveAccountName", googleDriveAccountName).commit();
    }

    @NonNull
    public Set getSyncBlockedTemplates()
    {
        // Unset, a new empty LinkedHashSet is returned. SharedPreferences forbids changing the set
        // that getStringSet returns, which is why the add and remove methods below copy it before
        // editing.
        return getPreferences().getStringSet("SyncBlockedTemplates", new LinkedHashSet<String>());
    }

    @SuppressWarnings("unused")
    @Nullable
    public String getWhatsNewDialogLastVersion()
    {
        return getPreferences().getString("WhatsNewDialogLastVersion", null);
    }

    public void setWhatsNewDialogLastVersion(String lastVersion)
    {
        // apply updates the value in memory and writes to disk in the background without waiting,
        // unlike the commit that most setters here use.
        getEditor().putString("WhatsNewDialogLastVersion", lastVersion).apply();
    }

    @SuppressWarnings("unused")
    public boolean getWhatsNewDialogShown()
    {
        return getPreferences().getBoolean("WhatsNewDialogShown", false);
    }

    @SuppressWarnings("unused")
    public void setWhatsNewDialogShown(boolean isShown)
    {
        getEditor().putBoolean("WhatsNewDialogShown", isShown);
    }

    @SuppressWarnings("unused")
    @Nullable
    public String getWelcomeScreenDisplayStatus()
    {
        return getPreferences().getString("WelcomeScreenDisplayStatus", null);
    }

    public void setWelcomeScreenDisplayStatus(String status)
    {
        getEditor().putString("WelcomeScreenDisplayStatus", status).apply();
    }

    public void addSyncBlockedTemplate(String templateId)
    {
        // Copies the stored set into a new LinkedHashSet, adds the id and writes the whole set
        // back. Adding an id that is already present leaves the set as it was but still rewrites
        // it.
        Set<String> templates = new LinkedHashSet<>(getSyncBlockedTemplates());
        templates.add(templateId);

        getEditor()
            .putStringSet("SyncBlockedTemplates", templates)
            .apply();
    }

    public void removeSyncBlockedTemplate(@NonNull String templateId)
    {
        Set<String> templates = new LinkedHashSet<>(getSyncBlockedTemplates());
        // Same copy-then-write as addSyncBlockedTemplate; removing an id that is not present
        // rewrites the set unchanged.
        templates.remove(templateId);

        getEditor()
            .putStringSet("SyncBlockedTemplates", templates)
            .apply();
    }
    
    public boolean getAccountstGoogleDriveLogin()
    {
        // Boolean.FALSE unboxes to false, the same default as a plain false literal.
        return getPreferences().getBoolean("AccountstGoogleDriveLogin", Boolean.FALSE);
    }
    
    public void setAccountstGoogleDriveLogin(boolean accountstGoogleDriveLogin)
    {
        getEditor().putBoolean("AccountstGoogleDriveLogin", accountstGoogleDriveLogin).commit();
    }
    
    public boolean getAccountstDropBoxLogin()
    {
        return getPreferences().getBoolean("AccountstDropBoxLogin", Boolean.FALSE);
    }

    public void setAccountstDropBoxLogin(boolean accountstDropBoxLogin)
    {
        getEditor().putBoolean("AccountstDropBoxLogin", accountstDropBoxLogin).commit();
    }
    
    public String getDropboxCredentials()
    {
        return getPreferences().getString("DropboxCredentials", nullString);
    }

    public void setDropboxCredentials(String dropboxCredentials)
    {
        getEditor().putString("DropboxCredentials", dropboxCredentials).commit();
    }
    
    public void setAccountstYoutubeLogin(boolean accountstYoutubeLogin)
    {
        getEditor().putBoolean("AccountstYoutubeLogin", accountstYoutubeLogin).commit();
    }
    
    public String getFreemiumLimits()
    {
        return getPreferences().getString("FreemiumLimits", nullString);
    }
    
    public void setFreemiumLimits(String freemiumLimits)
    {
        getEditor().putString("FreemiumLimits", freemiumLimits).commit();
    }

    public boolean getSaveToGallery() {
        return getPreferences().getBoolean(SaveToGallery_KEY, true);
    }

    public void setSaveToGallery(boolean isSaveToGallery) {

        getEditor()
            .putBoolean(SaveToGallery_KEY, isSaveToGallery)
            .commit();
    }

    public boolean getFirstUseGDriveSyncFreemiumLimited()
    {
        return getPreferences().getBoolean("GDriveSyncFreemiumLimited", Boolean.FALSE);
    }
    
    public void setGDriveSyncFreemiumLimited(boolean gDriveSyncLimited)
    {
        getEditor().putBoolean("GDriveSyncFreemiumLimited", gDriveSyncLimited).commit();
    }
    
    public boolean getInspectorStraightenTipShown()
    {
        return getPreferences().getBoolean("InspectorStraightenTipShown", Boolean.FALSE);
    }
    
    public void markInspectorStraightenTipShown()
    {
        getEditor().putBoolean("InspectorStraightenTipShown", true).commit();
    }
    
    public boolean getHorToolbarAlign()
    {
        return getPreferences().getBoolean("HorToolbarAlign", true);
    }

    public void setHorToolbarAlign(boolean isLeft)
    {
        getEditor().putBoolean("HorToolbarAlign", isLeft).commit();
    }
    
    public boolean getVertToolbarAlign()
    {
        // Unset, the default is the opposite of AndroidUtility.isRtl(), recomputed on each read
        // until a value is stored: true in left-to-right layouts and false in right-to-left ones.
        return getPreferences().getBoolean("VertToolbarAlign", !AndroidUtility.isRtl());
    }
    
    public void setVertToolbarAlign(boolean isLeft)
    {
        getEditor().putBoolean("VertToolbarAlign", isLeft).commit();
    }

    public Map<String, Boolean> getShowExternalMediaSearchDialog()
    {
        // The map is kept as one JSON string; with nothing stored, the method goes straight to the
        // empty map.
        String showExternalMediaSearchDialog = getPreferences().getString("ShowExternalMediaSearchDialog", null);
        if (showExternalMediaSearchDialog != null)
        {
            try
            {
                // json-simple parses the text back into a map, and CastUtility.cast gives it the
                // declared type; any exception from parsing or casting is dropped and the method
                // falls through to the empty map.
                return CastUtility.cast(JSONValue.parse(showExternalMediaSearchDialog));
            } catch (Exception e) {
            }
        }

        // Collections.emptyMap() cannot be changed, so a caller that wants to add entries must
        // copy the result first.
        return Collections.emptyMap();
    }
    
    public void setShowExternalMediaSearchDialog(Map<String, Boolean> showExternalMediaSearchDialog)
    {
        String content = null;
        try
        {
            // org.json builds the text from the map; if that throws, content stays null and null
            // is still written, so the next read returns the empty map.
            JSONObject json = new JSONObject(showExternalMediaSearchDialog);
            content = json.toString();
        }
        catch (Exception e)
        {
            
        }
        
        getEditor().putString("ShowExternalMediaSearchDialog", content).commit();
    }
    
    /**
     * Same storage and fallback as the media search dialog map above, under its own key.
     */
    public Map<String, Boolean> getExternalMediaSearchAllowMap()
    {
        String externalMediaSearchAllowMap = getPreferences().getString("ExternalMediaSearchAllowMap", null);
        if (externalMediaSearchAllowMap != null)
        {
            try
            {
                return CastUtility.cast(JSONValue.parse(externalMediaSearchAllowMap));
            } catch (Exception e) {
            }
        }

        return Collections.emptyMap();
    }
    
    public void setExternalMediaSearchAllowMap(Map<String, Boolean> externalMediaSearchAllowMap)
    {
        String content = null;
        try
        {
            JSONObject json = new JSONObject(externalMediaSearchAllowMap);
            content = json.toString();
        }
        catch (Exception e)
        {
            
        }
        
        getEditor().putString("ExternalMediaSearchAllowMap", content).commit();
    }
    

    /**
     * The shape last chosen in the shape tool, kept as a JSON dictionary with the keys that
     * PersistentShapeTypes reads; a rectangle until one is saved or when the stored value is
     * unreadable.
     */
    public PersistentShapeTypes getShapeTypes()
    {
        String shapeTypes = getPreferences().getString("ShapeTypes", null);
        if (shapeTypes != null)
        {
            try
            {
                // The parsed value is cast to a map for PersistentShapeTypes; a result that is not
                // a map makes the cast throw, and the catch turns that into the default rectangle.
                return new PersistentShapeTypes((Map<?, ?>) JSONValue.parse(shapeTypes));
            } catch (Exception e) {
            }
        }

        return new PersistentShapeTypes();
    }

    public void saveShapeTypes(@NonNull PersistentShapeTypes shapeTypes)
    {
        // Only the two enum names are kept, under the same keys that the map constructor in
        // getShapeTypes reads back.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("ShapeType", shapeTypes.getShapeType().name());
        map.put("CustomShapeType", shapeTypes.getCustomShapeType().name());
        getEditor().putString("ShapeTypes", new JSONObject(map).toString()).commit();
    }
    
    public boolean getShowButt()
    {
        return getPreferences().getBoolean("ShowButt", true);
    }

    public void setShowButt(boolean isButtEnabled)
    {
        getEditor().putBoolean("ShowButt", isButtEnabled).commit();
    }

    private static final String AppTheme_KEY = "AppTheme";

    public AppTheme getAppTheme()
    {
        // The theme is stored as its int code; SystemDefault's own code is the default, so an
        // unset key reads back as the system theme.
        int defaultValue = AppTheme.SystemDefault.getValue();
        int value = getPreferences().getInt(AppTheme_KEY, defaultValue);

        return AppTheme.fromInt(value);
    }

    public void setAppTheme(AppTheme value)
    {
        // value must not be null, since its code is read before writing.
        getEditor().putInt(AppTheme_KEY, value.getValue()).commit();
    }
    
    private static final String OpenGLDrawingInfo_KEY = "OpenGLDrawingInfo";
    
    public String getOpenGLDrawingInfo()
    {
        return getPreferences().getString(OpenGLDrawingInfo_KEY, null);
    }

    public void setShapeToolBorderWidth(float shapeToolBorderWidth)
    {
        getEditor().putFloat("ShapeToolBorderWidth", shapeToolBorderWidth).commit();
    }
    
    public float getShapeToolBorderWidth()
    {
        // Unset, the default comes from ShapeToolUtilityKt.getBaseBorderWidth() on each read.
        return getPreferences().getFloat("ShapeToolBorderWidth", ShapeToolUtilityKt.getBaseBorderWidth());
    }

    private static final String FillTolerance_KEY = "FillTolerance";
    public int getFillTolerance()
    {
        // 50 until a tolerance is stored; this class does not bound the value, so the setter
        // stores whatever int it is given.
        return getPreferences().getInt(FillTolerance_KEY, 50);
    }
    
    public void setFillTolerance(int tolerance)
    {
        getEditor().putInt(FillTolerance_KEY, tolerance).commit();
    }
    
    public boolean getShowCollaborationCode()
    {
        return getPreferences().getBoolean("ShowCollaborationCode", true);
    }

    public void setShowCollaborationCode(boolean isShowCollaborationCode)
    {
        getEditor().putBoolean("ShowCollaborationCode", isShowCollaborationCode).commit();
    }
    
    public void setSTSwitchToHandTool(boolean switchToHandTool)
    {
        getEditor().putBoolean("STSwitchToHandTool", switchToHandTool).commit();
    }
    
    public boolean getSTSwitchToHandTool()
    {
        return getPreferences().getBoolean("STSwitchToHandTool", true);
    }
    
    public void setRecoverProjectData(ProjectRecoveryData recoverProjectData)
    {
        // toMap() supplies the fields. A null record, or a map that org.json cannot turn into
        // text, leaves the string null, which is still written, so the getter afterwards returns
        // null. Conversion errors are printed, not thrown.
        final Map recoverProjectDataMap = recoverProjectData != null ? recoverProjectData.toMap() : null;
        
        String dataJsonString = null;
        if (recoverProjectDataMap != null)
        {
            try
            {
                dataJsonString = new JSONObject(recoverProjectDataMap).toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        getEditor().putString(RecoverProjectData_KEY, dataJsonString).commit();
    }
    
    public ProjectRecoveryData getRecoverProjectData()
    {
        String dataJsonString = getPreferences().getString(RecoverProjectData_KEY, null);
        if (dataJsonString != null)
        {
            try
            {
                // json-simple parses the stored text, and the home screen's ProjectRecoveryData
                // rebuilds itself from the map; any failure along the way is printed and answered
                // with null, the same as nothing stored.
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new ProjectRecoveryData(dataMap);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }
    
    /**
     * The older editor's recovery record, stored as JSON with "Path" and "Count"; null clears it.
     */
    public void setProjectRecoveryData(com.evnenor.projectrecovery.ProjectRecoveryData projectRecoveryData)
    {
        String dataJsonString = null;
        if (projectRecoveryData != null)
        {
            final Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("Path", projectRecoveryData.getPath());
            dataMap.put("Count", projectRecoveryData.getTrialNumber());
            dataJsonString = new JSONObject(dataMap).toString();
        }
        getEditor().putString(ProjectRecoveryData_KEY, dataJsonString).commit();
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be read back; parse errors are printed.
     */
    public com.evnenor.projectrecovery.ProjectRecoveryData getProjectRecoveryData()
    {
        String dataJsonString = getPreferences().getString(ProjectRecoveryData_KEY, null);
        if (dataJsonString != null)
        {
            try
            {
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new com.evnenor.projectrecovery.ProjectRecoveryData(dataMap);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void setSdkSettings(String sdkSettings)
    {
        getEditor().putString(SdkSettings_KEY, sdkSettings).commit();
    }

    public String getSdkSettings()
    {
        // The SDK settings are kept as the opaque string the caller supplies; null until set.
        return getPreferences().getString(SdkSettings_KEY, null);
    }

    public void setProjectSavePaths(ProjectSaveFiles projectSaveFiles)
    {
        // ProjectSaveFilesKt.toMap flattens the paths into a map for org.json; null writes null,
        // and the getter then returns null.
        String dataJsonString = projectSaveFiles != null
            ? new JSONObject(ProjectSaveFilesKt.toMap(projectSaveFiles)).toString()
            : null;

        getEditor()
            .putString(ProjectSavePaths_KEY, dataJsonString)
            .commit();
    }

    public ProjectSaveFiles getProjectSavePaths()
    {
        String dataJsonString = getPreferences().getString(ProjectSavePaths_KEY, null);
        if (dataJsonString != null)
        {
            // Unlike most JSON getters here, there is no catch: a failure in parsing, casting or
            // toProjectSaveFiles reaches the caller as an exception.
            Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
            return ProjectSaveFilesKt.toProjectSaveFiles(dataMap);
        }

        return null;
    }

    private static final String CollaborationMicDialogShown_KEY = "CollaborationMicDialogShown";

    public void setCollaborationMicDialogShown(boolean isShown)
    {
        getEditor().putBoolean(CollaborationMicDialogShown_KEY, isShown).commit();
    }

    public boolean getCollaborationMicDialogShown()
    {
        return getPreferences().getBoolean(CollaborationMicDialogShown_KEY, false);
    }

    private static final String MicrophoneIsMuted_KEY = "MicrophoneIsMuted";

    public void setMicrophoneIsMuted(boolean isMuted)
    {
        getEditor().putBoolean(MicrophoneIsMuted_KEY, isMuted).commit();
    }
    
    public boolean getMicrophoneIsMuted()
    {
        return getPreferences().getBoolean(MicrophoneIsMuted_KEY, false);
    }

    public void setCustomPickerColors(String customPickerColors)
    {
        getEditor().putString("CustomPickerColors", customPickerColors).commit();
    }
    
    public String getCustomPickerColors()
    {
        // Kept as whatever string the caller builds; null until set.
        return getPreferences().getString("CustomPickerColors", null);
    }

    private static final String GraphicPuppetTracksAreLocked_KEY = "GraphicPuppetTracksAreLocked";
    
    public boolean getGraphicPuppetTracksAreLocked()
    {
        // Both track locks are off until set.
        return getPreferences().getBoolean(GraphicPuppetTracksAreLocked_KEY, false);
    }

    public boolean getSoundTrackIsLocked()
    {
        return getPreferences().getBoolean("SoundTrackIsLocked", false);
    }

    public void setGraphicPuppetTracksAreLocked(boolean locked)
    {
        getEditor().putBoolean(GraphicPuppetTracksAreLocked_KEY, locked).commit();
    }

    public void setSoundTrackIsLocked(boolean locked)
    {
        getEditor().putBoolean("SoundTrackIsLocked", locked).commit();
    }

    public void setCutOutToolType(CutOutMode cutOutModeType)
    {
        // Stored as the mode's integer code from toInteger(), so the mode must not be null.
        getEditor().putInt("CutOutToolType", cutOutModeType.toInteger()).commit();;
    }
    
    public CutOutMode getCutOutToolType()
    {
        // Rect's own code is the default, so an unset key gives Rect; a stored code that
        // CutOutModeMake rejects with an exception also falls back to Rect.
        int cutOutType = getPreferences().getInt("CutOutToolType", CutOutMode.Rect.toInteger());
        try
        {
            return CutOutMode.CutOutModeMake(cutOutType);
        }
        catch(Exception e)
        {
            return CutOutMode.Rect;
        }
    }
    
    private static final String DisplayOnScreenTaps_KEY = "DisplayOnScreenTaps";

    public void setDisplayOnScreenTaps(boolean mustShowOnScreenTaps)
    {
        getEditor().putBoolean(DisplayOnScreenTaps_KEY, mustShowOnScreenTaps).commit();
    }

    public boolean getDisplayOnScreenTaps()
    {
        return getPreferences().getBoolean(DisplayOnScreenTaps_KEY, false);
    }

    private static final String SaveCount_KEY = "SaveCount";
    public void setSaveCount(int saveCount)
    {
        getEditor().putInt(SaveCount_KEY, saveCount).commit();
    }

    public int getSaveCount()
    {
        // 0 until a count is stored.
        return getPreferences().getInt(SaveCount_KEY, 0);
    }
    
    private static final String DataResidencyInfo_KEY = "DataResidencyInfo";
    public void setDataResidencyInfo(DataResidencyInfoObject dataResidencyInfo)
    {
        // getMap() supplies the fields. A null object, or a map that org.json cannot turn into
        // text, writes null, so the getter returns null; conversion errors are only printed.
        final Map<Object, Object> dataResidencyInfoMap = dataResidencyInfo != null ? dataResidencyInfo.getMap() : null;
        
        String dataJsonString = null;
        if (dataResidencyInfoMap != null) {
            try {
                dataJsonString = new JSONObject(dataResidencyInfoMap).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getEditor().putString(DataResidencyInfo_KEY, dataJsonString).commit();
    }
    
    public DataResidencyInfoObject getDataResidencyInfo() {
        String dataJsonString = getPreferences().getString(DataResidencyInfo_KEY, null);
        if (dataJsonString != null) {
            try {
                // Parsed with json-simple and rebuilt by the DataResidencyInfoObject map
                // constructor; any failure is printed and gives null, the same as nothing stored.
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new DataResidencyInfoObject(dataMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    
        return null;
    }

    public void setMaintenanceInfo(MaintenanceInfoResponseData maintenanceInfo)
    {
        // Same map-to-JSON pattern as the data residency record, under MaintenanceInfo_KEY, whose
        // stored name is "MaintenanceInfoData".
        final Map<Object, Object> maintenanceInfoMap = maintenanceInfo != null ? maintenanceInfo.getMap() : null;

        String dataJsonString = null;
        if (maintenanceInfoMap != null) {
            try {
                dataJsonString = new JSONObject(maintenanceInfoMap).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getEditor().putString(MaintenanceInfo_KEY, dataJsonString).commit();
    }

    public MaintenanceInfoResponseData getMaintenanceInfo() {
        String dataJsonString = getPreferences().getString(MaintenanceInfo_KEY, null);
        if (dataJsonString != null) {
            try {
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new MaintenanceInfoResponseData(dataMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static final String SurveyDetailsData_KEY = "SurveyDetailsData";

    public void setSurveyDetails(SurveyAnswerDetailsObject surveyDetailsData)
    {
        // JsonConverter turns the whole object into JSON text, and its result is written as is;
        // how a null object is treated is up to JsonConverter.
        final String surveyDetailsJson = JsonConverter.serializeToJson(surveyDetailsData);
        getEditor()
                .putString(SurveyDetailsData_KEY, surveyDetailsJson)
                .commit();
    }

    public SurveyAnswerDetailsObject getSurveyDetails()
    {
        final String surveyDetailsJsonString = getPreferences().getString(SurveyDetailsData_KEY, null);
        if (surveyDetailsJsonString != null)
        {
            // deserializeJson is given the target class and its result is cast to it; nothing here
            // catches a failure, so a bad stored string surfaces as an exception.
            return (SurveyAnswerDetailsObject) JsonConverter.deserializeJson(surveyDetailsJsonString, SurveyAnswerDetailsObject.class);
        }
        return null;
    }
    
    public boolean getFirstRecordingLimit()
    {
        // Unset, the default is whether the Recording feature is enabled, asked of FeatureAccess
        // on every read until a value is stored.
        return getPreferences().getBoolean("FirstRecordingLimit", FeatureAccess.isFeatureEnabled(Feature.Recording));
    }
    
    public boolean getParentalGateOnOff()
    {
        return getPreferences().getBoolean("ParentalGateOnOff", false);
    }
    
    public void setParentalGateOnOff(boolean isOnOff)
    {
        getEditor().putBoolean("ParentalGateOnOff", isOnOff).commit();
    }

    private static final String ShowOpenSlideSorterToChangeBackgroundDialog_KEY = "ShowOpenSlideSorterToChangeBackgroundDialog";

    public boolean getShowOpenSlideSorterToChangeBackgroundDialog()
    {
        return getPreferences().getBoolean(ShowOpenSlideSorterToChangeBackgroundDialog_KEY, true);
    }

    public void setShowOpenSlideSorterToChangeBackgroundDialog(boolean show)
    {
        getEditor().putBoolean(ShowOpenSlideSorterToChangeBackgroundDialog_KEY, show).commit();
    }
    
    private static final String ShowDrawingAutoGroupAlert_KEY = "ShowDrawingAutoGroupAlert";

    public boolean getShowDrawingAutoGroupAlert()
    {
        return getPreferences().getBoolean(ShowDrawingAutoGroupAlert_KEY, true);
    }

    public void setShowDrawingAutoGroupAlert(boolean show)
    {
        getEditor().putBoolean(ShowDrawingAutoGroupAlert_KEY, show).commit();
    }

    public void setLastClipPage(int page)
    {
        getEditor().putInt("LastClipPage", page).commit();
    }

    public int getLastClipPage()
    {
        return getPreferences().getInt("LastClipPage", -1);
    }

    private static final String DeviceHardwareId_KEY = "DeviceHardwareId";
    public void setDeviceHardwareId(String hardwareId)
    {
        getEditor().putString(DeviceHardwareId_KEY, hardwareId).commit();
    }

    public String getDeviceHardwareId()
    {
        return getPreferences().getString(DeviceHardwareId_KEY, null);
    }
    
    public boolean hasParentalGateOnOff()
    {
        // contains tells "never set" apart from a stored false, which getParentalGateOnOff cannot
        // do, since both read as false there.
        return getPreferences().contains("ParentalGateOnOff");
    }
    
    private static final String FirstAppRun_KEY = "FirstAppRun";
    
    public void setFirstAppRun(boolean isFirstRun)
    {
        getEditor().putBoolean(FirstAppRun_KEY, isFirstRun).commit();
    }
    
    public boolean getFirstAppRun()
    {
        // true until the setter stores a value, so a fresh install reads as a first run until
        // false is written.
        return getPreferences().getBoolean(FirstAppRun_KEY, true);
    }

    private static final String STShadowPresence_KEY = "STShadowPresence";

    public boolean getSTShadowPresence()
    {
        return getPreferences().getBoolean(STShadowPresence_KEY, true);
    }

    public void setSTShadowPresence(boolean on)
    {
        getEditor().putBoolean(STShadowPresence_KEY, on).commit();
    }
    
    public void setShadowUserPass(String shadowUserPass)
    {
        getEditor().putString(ShadowUserPass_KEY, shadowUserPass).commit();
    }
    
    public String getShadowUserPass()
    {
        return getPreferences().getString(ShadowUserPass_KEY, null);
    }


    private static final String NotificationsRegistrationStatus_KEY = "NotificationsRegistrationStatus";

    @NonNull
    public NotificationsRegistrationStatus getNotificationsRegistrationStatus() {
        // None until a status is stored; a stored string that names no status makes valueOf throw
        // IllegalArgumentException.
        String statusAsString = getPreferences().getString(NotificationsRegistrationStatus_KEY, NotificationsRegistrationStatus.None.name());

        return NotificationsRegistrationStatus.valueOf(statusAsString);
    }

    public void setNotificationsRegistrationStatus(@NonNull NotificationsRegistrationStatus status) {
        getEditor()
            .putString(NotificationsRegistrationStatus_KEY, status.name())
            .commit();
    }

    private static final String NotificationsPrimerStatusData_KEY = "NotificationsPrimerStatusData";
    @Nullable
    public NotificationsPrimerStatusData getNotificationsPrimerStatusData() {
        String dataAsJsonString = getPreferences().getString(NotificationsPrimerStatusData_KEY, null);

        // While nothing is stored, fromString receives null, so
        // NotificationsPrimerStatusData.fromString decides what an unset key yields.
        return NotificationsPrimerStatusData.fromString(dataAsJsonString);
    }

    public void setNotificationsPrimerStatusData(@Nullable NotificationsPrimerStatusData data) {
        // The stored text is the object's toString(), which must be a form that fromString can
        // read back; a null object writes null.
        getEditor()
            .putString(NotificationsPrimerStatusData_KEY, data != null ? data.toString() : null)
            .commit();
    }

    private static final String NotificationsPrimerSecondAttemptWaitTime_KEY = "NotificationsPrimerSecondAttemptWaitTime";
    public long getNotificationsPrimerSecondAttemptWaitTime() {
        // Unset, the wait is two days: TimeUnit.DAYS.toMillis(2) = 172,800,000 milliseconds.
        return getPreferences().getLong(NotificationsPrimerSecondAttemptWaitTime_KEY, TimeUnit.DAYS.toMillis(2));
    }

    public void setSubscriptionDetails(String subscriptionDetailsJson)
    {
        getEditor().putString(SubscriptionDetails_KEY, subscriptionDetailsJson).commit();
    }
    
    public String getSubscriptionDetails()
    {
        return getPreferences().getString(SubscriptionDetails_KEY, null);
    }

    public void setLoginMaxDevicesExceededInfo(boolean enable)
    {
        getEditor().putBoolean("LoginMaxDevicesExceededInfo", enable).commit();
    }

    public boolean getLoginMaxDevicesExceededInfo()
    {
        return getPreferences().getBoolean("LoginMaxDevicesExceededInfo", true);
    }

    public void setDiscoverSubscriptionValidToDate(String dateValidTo)
    {
        getEditor().putString(DiscoverSubscriptionValidToDate_KEY, dateValidTo).commit();
    }
    
    public String getDiscoverSubscriptionValidToDate()
    {
        return getPreferences().getString(DiscoverSubscriptionValidToDate_KEY, null);
    }

    private static final String RemindNeeded_DO_NOT_REMIND_KEY = "RemindNeeded";
    public  void setRemindNeeded (boolean value)
    {
        getEditor().putBoolean(RemindNeeded_DO_NOT_REMIND_KEY, value).commit();
    }
    public boolean getRemindNeeded ()
    {
        return getPreferences().getBoolean(RemindNeeded_DO_NOT_REMIND_KEY, false);
    }

    /**
     * Set while an action waits for a registration to finish; the home screen clears it and runs
     * the action once.
     */
    private static final String PendingActionAfterRegistration_KEY = "PendingActionAfterRegistration";
    public void setPendingActionAfterRegistration(boolean value)
    {
        getEditor().putBoolean(PendingActionAfterRegistration_KEY, value).commit();
    }
    public boolean isPendingActionAfterRegistration()
    {
        return getPreferences().getBoolean(PendingActionAfterRegistration_KEY, false);
    }

    private static final String WebServiceToken_KEY = "WebServiceToken";
    /**
     * Both tokens are stored and returned exactly as passed; each reads null until set.
     */
    public void setWebServiceToken(String webServiceToken) { getEditor().putString(WebServiceToken_KEY, webServiceToken).commit(); }
    @Nullable
    public String getWebServiceToken() { return getPreferences().getString(WebServiceToken_KEY, null); }

    private static final String WebServiceRefreshToken_KEY = "WebServiceRefreshToken";
    public void setWebServiceRefreshToken(String webServiceRefreshToken) { getEditor().putString(WebServiceRefreshToken_KEY, webServiceRefreshToken).commit(); }
    public String getWebServiceRefreshToken() { return getPreferences().getString(WebServiceRefreshToken_KEY, null); }

    public void setUserDomain(String userDomain)
    {
        getEditor().putString("UserDomain", userDomain).commit();
    }

    /**
     * The constant's name and its stored key differ: entries live under "DeviceRegistrationCode".
     */
    private static final String PortalUserDeviceRegistrationInfo_KEY = "DeviceRegistrationCode";
    /**
     * getMap(true) decides which fields are stored. A null object or a failed conversion clears the
     * key.
     */
    public void setDeviceRegistrationCode(RegisterDevicePersistentObject registerDeviceObject)
    {
        final Map registerDeviceMap = registerDeviceObject != null ? registerDeviceObject.getMap(true) : null;

        String dataJsonString = null;
        if (registerDeviceMap != null)
        {
            try
            {
                dataJsonString = new JSONObject(registerDeviceMap).toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        getEditor().putString(PortalUserDeviceRegistrationInfo_KEY, dataJsonString).commit();
    }
    public RegisterDevicePersistentObject getDeviceRegistrationCode()
    {
        String dataJsonString = getPreferences().getString(PortalUserDeviceRegistrationInfo_KEY, null);
        if (dataJsonString != null)
        {
            try
            {
                // Parsed with json-simple and rebuilt by the RegisterDevicePersistentObject map
                // constructor; any failure is printed and gives null.
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new RegisterDevicePersistentObject(dataMap);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Each engagement app keeps its placement under its own key; the three setter and getter pairs
     * below differ only in which key they use.
     */
    private static final String EngagementAppsPollingPlacementInfo_KEY = "EngagementAppsPollingPlacementInfo";
    private static final String EngagementAppsSpinnerPlacementInfo_KEY = "EngagementAppsSpinnerPlacementInfo";
    private static final String EngagementAppsTimerPlacementInfo_KEY = "EngagementAppsTimerPlacementInfo";

    public void setEngagementAppsPollingPlacementInfo(EngagementAppsPlacementInfo placementInfo)
    {
        // toMap() supplies the fields; a null placement or a failed conversion writes null, after
        // which the getter returns null.
        final Map placementInfoMap = placementInfo != null ? placementInfo.toMap() : null;

        String dataJsonString = null;
        if (placementInfoMap != null)
        {
            try
            {
                dataJsonString = new JSONObject(placementInfoMap).toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        getEditor().putString(EngagementAppsPollingPlacementInfo_KEY, dataJsonString).commit();
    }

    public EngagementAppsPlacementInfo getEngagementAppsPollingPlacementInfo()
    {
        String dataJsonString = getPreferences().getString(EngagementAppsPollingPlacementInfo_KEY, null);
        if (dataJsonString != null)
        {
            try
            {
                // Parsed with json-simple and rebuilt by the map constructor; a failure is printed
                // and gives null, the same as an unset key.
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new EngagementAppsPlacementInfo(dataMap);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void setEngagementAppsSpinnerPlacementInfo(EngagementAppsPlacementInfo placementInfo)
    {
        // Same as the polling placement, under the spinner key.
        final Map placementInfoMap = placementInfo != null ? placementInfo.toMap() : null;

        String dataJsonString = null;
        if (placementInfoMap != null)
        {
            try
            {
                dataJsonString = new JSONObject(placementInfoMap).toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        getEditor().putString(EngagementAppsSpinnerPlacementInfo_KEY, dataJsonString).commit();
    }

    public EngagementAppsPlacementInfo getEngagementAppsSpinnerPlacementInfo()
    {
        String dataJsonString = getPreferences().getString(EngagementAppsSpinnerPlacementInfo_KEY, null);
        if (dataJsonString != null)
        {
            try
            {
                // Same fallback to null as the polling getter.
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new EngagementAppsPlacementInfo(dataMap);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void setEngagementAppsTimerPlacementInfo(EngagementAppsPlacementInfo placementInfo)
    {
        // Same as the polling placement, under the timer key.
        final Map placementInfoMap = placementInfo != null ? placementInfo.toMap() : null;

        String dataJsonString = null;
        if (placementInfoMap != null)
        {
            try
            {
                dataJsonString = new JSONObject(placementInfoMap).toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        getEditor().putString(EngagementAppsTimerPlacementInfo_KEY, dataJsonString).commit();
    }

    public EngagementAppsPlacementInfo getEngagementAppsTimerPlacementInfo()
    {
        String dataJsonString = getPreferences().getString(EngagementAppsTimerPlacementInfo_KEY, null);
        if (dataJsonString != null)
        {
            try
            {
                // Same fallback to null as the polling getter.
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new EngagementAppsPlacementInfo(dataMap);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    public boolean getTryItNowActiveMode()
    {
        // The key constant is declared just below. As a static final String set from a literal, it
        // is a compile-time constant, so using it earlier in the file is legal.
        return getPreferences().getBoolean(TryItNowActiveMode_KEY, false);
    }

    private static final String TryItNowActiveMode_KEY = "TryItNowActiveMode";

    public void setTryItNowActiveMode(boolean active)
    {
        getEditor().putBoolean(TryItNowActiveMode_KEY, active);
    }

    private static final String DirContentDisplayMode_KEY = "DirContentDisplayMode";

    public  void setDirContentDisplayMode(boolean value)
    {
        getEditor().putBoolean(DirContentDisplayMode_KEY, value).commit();
    }
    public boolean getDirContentDisplayMode()
    {
        return getPreferences().getBoolean(DirContentDisplayMode_KEY, false);
    }

    private static final String TemplatesResponseEtag_KEY = "TemplatesResponseEtag";

    public void setTemplatesResponseEtag(String eTag)
    {
        getEditor().putString(TemplatesResponseEtag_KEY, eTag).commit();
    }

    public String getTemplatesResponseEtag()
    {
        return getPreferences().getString(TemplatesResponseEtag_KEY, null);
    }

    private static final String NewSlideTemplateData_KEY = "NewSlideTemplateData";

    public void setNewSlideTemplateData(NewSlideTemplateData newSlideTemplateData)
    {
        // NewSlideTemplateData.toJson writes the text, and fromJson in the getter reads it back; a
        // null object writes null, and the getter then returns null without calling fromJson.
        String newSlideTemplateDataString = newSlideTemplateData != null ? NewSlideTemplateData.toJson(newSlideTemplateData) : null;
        getEditor().putString(NewSlideTemplateData_KEY, newSlideTemplateDataString).commit();
    }

    public NewSlideTemplateData getNewSlideTemplateData()
    {
        final String newSlideTemplateDataString = getPreferences().getString(NewSlideTemplateData_KEY, null);
        if (newSlideTemplateDataString != null)
        {
            return NewSlideTemplateData.fromJson(newSlideTemplateDataString);
        }
        return null;
    }

    private static final String TemplateSearchHistory_KEY = "TemplateSearchHistory";

    @NonNull
    public Set<String> getTemplateSearchHistory()
    {
        // Unset, a new empty LinkedHashSet is returned. As with the sync-blocked templates, a
        // stored set must not be changed in place, so callers copy it before editing.
        return getPreferences().getStringSet(TemplateSearchHistory_KEY, new LinkedHashSet<>());
    }

    public void setTemplateSearchHistory(@Nullable Set<String> searchHistory)
    {
        // A null or empty history removes the key rather than storing an empty set, so the getter
        // then returns its own new empty set.
        if (searchHistory == null || searchHistory.isEmpty())
        {
            getEditor().remove(TemplateSearchHistory_KEY).apply();
        }
        else
        {
            getEditor().putStringSet(TemplateSearchHistory_KEY, searchHistory).apply();
        }
    }

    private static final String LoadProjectParams_KEY = "LoadProjectParams";

    public void setLoadProjectParams(ILoadProjectBundleParams params)
    {
        // No params (an editor started without them) clear the stored ones.
        String paramsJson = params == null ? null : LoadProjectParamsJson.serializeParams(params);
        getEditor().putString(LoadProjectParams_KEY, paramsJson).commit();
    }

    public ILoadProjectBundleParams getLoadProjectParams()
    {
        String paramsJson = getPreferences().getString(LoadProjectParams_KEY, null);
        // Unset, deserializeParams receives null, so LoadProjectParamsJson decides what comes back
        // then.
        return LoadProjectParamsJson.deserializeParams(paramsJson);
    }

    private static final String PermissionsOnceDenied_KEY = "PermissionsOnceDenied";

    public void setPermissionsOnceDenied(Set<String> deniedPermissions)
    {
        getEditor().putStringSet(PermissionsOnceDenied_KEY, deniedPermissions).commit();
    }

    public Set<String> getPermissionsOnceDenied()
    {
        // Unlike the template sets, the default here is null, so callers must handle a null set
        // before anything has been stored.
        return  getPreferences().getStringSet(PermissionsOnceDenied_KEY, null);
    }

    private static final String PdfImportModeForPlaceHolder_KEY = "PdfImportModeForPlaceHolder";

    public PdfImportMode getPdfImportModeForPlaceHolder()
    {
        // Grid until a mode is stored; a stored string that names no PdfImportMode makes valueOf
        // throw. This placeholder key is kept apart from the regular import mode below, so each
        // keeps its own choice.
        String pdfImportModeStr = getPreferences().getString(PdfImportModeForPlaceHolder_KEY, PdfImportMode.Grid.toString());
        return PdfImportMode.valueOf(pdfImportModeStr);
    }
    
    public void setPdfImportModeForPlaceHolder(PdfImportMode pdfImportMode)
    {
        getEditor().putString(PdfImportModeForPlaceHolder_KEY, pdfImportMode.toString()).commit();
    }

    public PdfImportMode getPdfImportMode()
    {
        // Grid until a mode is stored, under its own key, apart from the placeholder mode.
        String pdfImportModeStr = getPreferences().getString(PdfImportMode_KEY, PdfImportMode.Grid.toString());
        return PdfImportMode.valueOf(pdfImportModeStr);
    }
    
    public void setPdfImportMode(PdfImportMode pdfImportMode)
    {
        getEditor().putString(PdfImportMode_KEY, pdfImportMode.toString()).commit();
    }

    private static final String PdfImportLockPages_KEY = "PdfImportLockPages";

    public boolean getPdfImportLockPages()
    {
        return getPreferences().getBoolean(PdfImportLockPages_KEY, false);
    }

    public void setPdfImportLockPages(boolean lockPages)
    {
        getEditor().putBoolean(PdfImportLockPages_KEY, lockPages).commit();
    }

    private static final String ConvertToImageOptions_KEY = "ConvertToImageOptions";

    public void setConvertToImageOptions(ConvertToImageOptions options)
    {
        // Serialization runs inside the try, so a failure is only reported. DebugExceptionsUtility
        // gets the error with a true condition, and nothing is written, leaving the previous
        // options in place.
        try
        {
            getEditor().putString(ConvertToImageOptions_KEY, ConvertToImageOptionsExtensionsKt.toJson(options)).commit();
        }
        catch (Throwable e)
        {
            DebugExceptionsUtility.reportExceptionIf(true, e, "Failed to serialize ConvertToImageOptions.");
        }
    }

    public ConvertToImageOptions getConvertToImageOptions()
    {
        // An unset key, or text that fails to parse, ends in default options built anew on each
        // call, so an unset key gives defaults rather than null.
        try
        {
            String optionsJson = getPreferences().getString(ConvertToImageOptions_KEY, null);
            if (optionsJson != null)
            {
                return ConvertToImageOptionsExtensionsKt.fromJson(optionsJson);
            }
        }
        catch (Throwable e)
        {
            DebugExceptionsUtility.reportExceptionIf(true, e, "Failed to deserialize ConvertToImageOptions.");
        }
        return ConvertToImageOptionsExtensionsKt.createDefaultOptions();
    }

    private static final String ConvertToPDFOptions_KEY = "ConvertToPDFOptions";

    public void setConvertToPDFOptions(ConvertToPDFOptions options)
    {
        try
        {
            // Same report-and-skip handling as the image options, for the PDF options.
            getEditor().putString(ConvertToPDFOptions_KEY, ConvertToPDFOptionsExtensionsKt.toJson(options)).commit();
        }
        catch (Throwable e)
        {
            DebugExceptionsUtility.reportExceptionIf(true, e, "Failed to serialize ConvertToPDFOptions.");
        }
    }

    public ConvertToPDFOptions getConvertToPDFOptions()
    {
        try
        {
            String optionsJson = getPreferences().getString(ConvertToPDFOptions_KEY, null);
            if (optionsJson != null)
            {
                return ConvertToPDFOptionsExtensionsKt.pdfOptionsFromJson(optionsJson);
            }
        }
        catch (Throwable e)
        {
            DebugExceptionsUtility.reportExceptionIf(true, e, "Failed to deserialize ConvertToPDFOptions.");
        }
        // Unset or unreadable, a new default set is built by createDefaultOptions(true).
        return ConvertToPDFOptionsExtensionsKt.createDefaultOptions(true);
    }

    private static final String ConvertToVideoOptions_KEY = "ConvertToVideoOptions";

    public void setConvertToVideoOptions(ConvertToVideoOptions options)
    {
        try
        {
            // Same report-and-skip handling as the image options, for the video options.
            getEditor().putString(ConvertToVideoOptions_KEY, ConvertToVideoOptionsExtensionsKt.toJson(options)).commit();
        }
        catch (Throwable e)
        {
            DebugExceptionsUtility.reportExceptionIf(true, e, "Failed to serialize ConvertToVideoOptions.");
        }
    }

    public ConvertToVideoOptions getConvertToVideoOptions()
    {
        try
        {
            String optionsJson = getPreferences().getString(ConvertToVideoOptions_KEY, null);
            if (optionsJson != null)
            {
                return ConvertToVideoOptionsExtensionsKt.videoOptionsFromJson(optionsJson);
            }
        }
        catch (Throwable e)
        {
            DebugExceptionsUtility.reportExceptionIf(true, e, "Failed to deserialize ConvertToVideoOptions.");
        }
        return ConvertToVideoOptionsExtensionsKt.createDefaultVideoOptions();
    }

    private static final String TextFont_KEY = "TextFont";

    /**
     * The font that new sticky notes get; null clears it, and conversion errors are printed.
     */
    public void saveTextFont(com.evnenor.tools.texttool.model.MCFont font)
    {
        String dataJsonString = null;
        if (font != null)
        {
            try
            {
                // getMap(false) supplies the font's fields that reach the JSON text, which
                // getSavedTextFont rebuilds from.
                dataJsonString = new JSONObject(font.getMap(false)).toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        getEditor().putString(TextFont_KEY, dataJsonString).commit();
    }

    public com.evnenor.tools.texttool.model.MCFont getSavedTextFont()
    {
        String dataJsonString = getPreferences().getString(TextFont_KEY, null);
        if (dataJsonString != null)
        {
            try
            {
                // Parsed with json-simple and rebuilt by the MCFont map constructor; any failure
                // is printed and gives null, the same as nothing stored.
                Map dataMap = CastUtility.cast(JSONValue.parse(dataJsonString));
                return new com.evnenor.tools.texttool.model.MCFont(dataMap);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }
}
