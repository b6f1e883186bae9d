/*
 * Converts app and device values into the labels and keys that analytics events carry. The helpers
 * share no state and each is a separate mapping, so they can be called in any order;
 * getPlatformName also reads the device's feature list through the given Context. Inputs a helper
 * does not map fall back in different ways: an Error_Unknown key, LocalStorage, "ldpi", an
 * "Unknown" text carrying the number, or an empty string. Helpers whose when has no else branch
 * cover every value of their subject type, so adding a value stops compilation until it is mapped.
 */
package com.evnenor.analytics

import android.content.Context
import com.evnenor.cloudservices.ResourceType
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.legacytypes.ProjectOrientationType
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.portal.webservice.model.enums.LoginType

object AnalyticsCommonUtils {

    /**
     * True for exactly four account types, PEGA, PESA, PBMA and PBSA; every other value gives
     * false.
     */
    fun isBusinessAccountType(accountType: AccountType) = accountType == AccountType.PEGA || accountType == AccountType.PESA ||
            accountType == AccountType.PBMA || accountType == AccountType.PBSA
    
    /**
     * A file's resource type is reported under the type's name, e.g. "MP3".
     */
    @JvmStatic
    fun toAnalyticsValue(resourceType: ResourceType): String = resourceType.name

    /**
     * Devices that report the org.chromium.arc system feature are named "ARC++", and every other
     * device is "Android".
     */
    fun getPlatformName(context: Context): String {
        if (context.packageManager.hasSystemFeature("org.chromium.arc"))
        {
            return "ARC++"
        }

        return "Android"
    }

    /**
     * Turns a timestamp code from 1 to 7 into its parameter key; any other code keeps its number
     * in the text, so 9 gives "UnknownTimestamp (9)".
     */
    fun getTimestampName(timestampType: Int): String {
        return when (timestampType) {
            1 -> {
                AnalyticsParametersKeys.ProcessForkTimestamp.key
            }
            2 -> {
                AnalyticsParametersKeys.ApplicationOnCreateTimestamp.key
            }
            3 -> {
                AnalyticsParametersKeys.BindApplicationTimestamp.key
            }
            4 -> {
                AnalyticsParametersKeys.FirstFrameTimestamp.key
            }
            5 -> {
                AnalyticsParametersKeys.FullyDrawnTimestamp.key
            }
            6 -> {
                AnalyticsParametersKeys.InitialRenderThreadFrameTimestamp.key
            }
            7 -> {
                AnalyticsParametersKeys.SurfaceFlingerCompleteTimestamp.key
            }
            else -> {
                "UnknownTimestamp ($timestampType)"
            }
        }
    }

    /**
     * Gives a fixed label for each export type, e.g. EXPORT_PDF becomes "Document" and EXPORT_MP4
     * becomes "Video".
     */
    fun getExportTypeName(exportType: AnalyticsExportTypes) = when (exportType) {
        AnalyticsExportTypes.EXPORT_MP4 -> "Video"
        AnalyticsExportTypes.EXPORT_PDF -> "Document"
        AnalyticsExportTypes.EXPORT_IMAGE -> "Image"
        AnalyticsExportTypes.EXPORT_PROJECT -> "Project"
        AnalyticsExportTypes.EXPORT_GIF -> "GIF"
    }

    /**
     * All three recording limits share the Recording key, so reports show that a recording limit
     * was hit but not which one; any limit type not listed here is reported as Error_Unknown.
     */
    fun getLimitTypeName(limitType: LimitType) =
        when(limitType) {
            LimitType.RecordingDuration, LimitType.RecordingOverLimit, LimitType.RecordingExport -> AnalyticsParametersKeys.Recording.key
            LimitType.CloudStorage -> AnalyticsParametersKeys.Storage.key
            LimitType.ProjectsCount -> AnalyticsParametersKeys.Project.key
            LimitType.MyTemplatesCount -> AnalyticsParametersKeys.MyTemplates.key
            LimitType.SlidesCount -> AnalyticsParametersKeys.Slide.key
            LimitType.GDriveSync -> AnalyticsParametersKeys.GoogleDrive.key
            LimitType.ExportLocal -> AnalyticsParametersKeys.LocalSave.key
            LimitType.PremiumSupport -> AnalyticsParametersKeys.PremiumSupport.key
            else -> AnalyticsParametersKeys.Error_Unknown.key
        }

    /**
     * Checks the start of the string against four provider authorities, ignoring case, and takes
     * the first match, so "COM.BOX.ANDROID.DOCUMENTS/x" gives Box. The test is a prefix, so any
     * text before the authority, such as a scheme, makes the match fail; that input is reported as
     * LocalStorage, as is an empty string.
     */
    fun getImportSource(filePath: String) : AnalyticsImportSource
    {
        return when {
            filePath.startsWith("com.google.android.apps.docs.storage", true) -> AnalyticsImportSource.GoogleDrive
            filePath.startsWith("com.microsoft.skydrive.content", true) -> AnalyticsImportSource.OneDrive
            filePath.startsWith("org.nextcloud.documents", true) -> AnalyticsImportSource.Nextcloud
            filePath.startsWith("com.box.android.documents", true) -> AnalyticsImportSource.Box
            else -> AnalyticsImportSource.LocalStorage
        }

    }

    /**
     * GOG and CHB both map to the Google key, so reports do not tell those two apart; unlisted
     * login types give Error_Unknown.
     */
    fun getLoginTypeName(loginType: LoginType) =
        when (loginType) {
            LoginType.EE -> AnalyticsParametersKeys.LoginType_Default.key
            LoginType.GOG -> AnalyticsParametersKeys.LoginType_Google.key
            LoginType.SHU -> AnalyticsParametersKeys.LoginType_Shu.key
            LoginType.GBB -> AnalyticsParametersKeys.LoginType_Bytebot.key
            LoginType.CHB -> AnalyticsParametersKeys.LoginType_Google.key
            else ->AnalyticsParametersKeys.Error_Unknown.key
        }

    /**
     * Each insert media type maps to its own parameter-key entry, so every insert source stays
     * separate in reports.
     */
    fun getInsertMediaTypeName(mediaType: AnalyticsInsertMediaType) = when (mediaType) {
        AnalyticsInsertMediaType.ExistingPhotoVideo -> AnalyticsParametersKeys.InsertObjectTypeExistingPhotoVideo.key
        AnalyticsInsertMediaType.NewPicture -> AnalyticsParametersKeys.InsertObjectTypeNewPicture.key
        AnalyticsInsertMediaType.File -> AnalyticsParametersKeys.InsertObjectTypeFile.key
        AnalyticsInsertMediaType.NewVideo -> AnalyticsParametersKeys.InsertObjectTypeNewVideo.key
        AnalyticsInsertMediaType.NewBrowser -> AnalyticsParametersKeys.InsertObjectTypeNewBrowser.key
        AnalyticsInsertMediaType.NewRecording -> AnalyticsParametersKeys.InsertObjectTypeNewRecording.key
        AnalyticsInsertMediaType.ExistingSound -> AnalyticsParametersKeys.InsertObjectTypeExistingSound.key
        AnalyticsInsertMediaType.Equation -> AnalyticsParametersKeys.InsertObjectTypeEquation.key
        AnalyticsInsertMediaType.Text -> AnalyticsParametersKeys.InsertObjectTypeText.key
        AnalyticsInsertMediaType.ClipArt -> AnalyticsParametersKeys.InsertObjectTypeClipArt.key
        AnalyticsInsertMediaType.VideoLink -> AnalyticsParametersKeys.InsertObjectTypeVideoLink.key
        AnalyticsInsertMediaType.Placeholder -> AnalyticsParametersKeys.InsertObjectTypePlaceholder.key
        AnalyticsInsertMediaType.ImageFromWeb -> AnalyticsParametersKeys.InsertObjectTypeImageFromWeb.key
        AnalyticsInsertMediaType.StickyNote -> AnalyticsParametersKeys.InsertObjectTypeStickyNote.key
        AnalyticsInsertMediaType.EngagementApps -> AnalyticsParametersKeys.InsertObjectEngagementApps.key
    }

    /**
     * An invalid orientation is reported under the Error_Unknown key instead of a label.
     */
    fun getOrientationName(orientationType: ProjectOrientationType) = when (orientationType) {
        ProjectOrientationType.ProjectOrientationLandscape -> "Landscape"
        ProjectOrientationType.ProjectOrientationPortrait -> "Portrait"
        ProjectOrientationType.ProjectOrientationInvalid -> AnalyticsParametersKeys.Error_Unknown.key
    }

    fun getProjectSourceName(projectSource: AnalyticsProjectSource) = when (projectSource) {
        AnalyticsProjectSource.Template -> AnalyticsParametersKeys.ProjectCreate_From_Template.key
        AnalyticsProjectSource.CustomTemplate -> AnalyticsParametersKeys.ProjectCreate_From_CustomTemplate.key
        AnalyticsProjectSource.Sources -> AnalyticsParametersKeys.ProjectCreate_From_Sources.key
    }

    /**
     * Start codes 1 to 3 become Cold, Warm and Hot; other codes keep their number, so 0 gives
     * "Unknown (0)".
     */
    fun getStartTypeName(startType: Int): String {
        return when (startType) {
            1 -> "Cold"
            2 -> "Warm"
            3 -> "Hot"
            else -> "Unknown ($startType)"
        }
    }

    /**
     * Tests the thresholds from the highest down and returns the first bucket reached: 2.625 fails
     * 4.0 and 3.0 but passes 2.0, giving "xhdpi". Anything below 1.0 falls through to "ldpi",
     * including zero, negatives and NaN, for which every comparison is false.
     */
    fun getDensityBucket(density: Float): String {
        return when {
            density >= 4.0f -> "xxxhdpi"
            density >= 3.0f -> "xxhdpi"
            density >= 2.0f -> "xhdpi"
            density >= 1.5f -> "hdpi"
            density >= 1.0f -> "mdpi"
            else -> "ldpi"
        }
    }

    /**
     * Returns the AnalyticsEventsKeys entry itself rather than a key string, unlike the
     * parameter-key helpers here, which read .key.
     */
    fun getSettingsEventKey(settingsType: AnalyticsSettingsType) = when (settingsType) {
        AnalyticsSettingsType.GeneralDisplay -> AnalyticsEventsKeys.AnalyticsEventSettingsGeneralDisplay
        AnalyticsSettingsType.GeneralProject -> AnalyticsEventsKeys.AnalyticsEventSettingsGeneralProject
        AnalyticsSettingsType.GeneralOther -> AnalyticsEventsKeys.AnalyticsEventSettingsGeneralOther
        AnalyticsSettingsType.ExportVideo -> AnalyticsEventsKeys.AnalyticsEventSettingsExportVideo
        AnalyticsSettingsType.ExportGif -> AnalyticsEventsKeys.AnalyticsEventSettingsExportGIF
        AnalyticsSettingsType.RecordCamera -> AnalyticsEventsKeys.AnalyticsEventSettingsRecordCamera
    }

    /**
     * Component codes 1 to 5 map to fixed names; any other code gives an empty string instead of
     * an Unknown text with the number.
     */
    fun getStartComponentName(startComponent : Int): String {
        return when (startComponent) {
            1 -> "ACTIVITY"
            2 -> "BROADCAST"
            3 -> "CONTENT PROVIDER"
            4 -> "SERVICE"
            5 -> "OTHER"
            else -> ""
        }
    }
}
