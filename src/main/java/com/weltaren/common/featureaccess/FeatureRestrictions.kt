/*
 * Lists the features hidden for each platform and account state; the provider subtracts the chosen
 * list from all features.
 */
package com.weltaren.common.featureaccess

object FeatureRestrictions
{
    val tabletLoggedOutRestrictions: Set<Feature> = setOf(
        Feature.SplitScreen,
        Feature.UploadToDriveOnExit,
        Feature.SaveMyClipartInCloud
    )

    val tabletLoggedInRestrictions: Set<Feature> = setOf(
        Feature.SplitScreen,
        Feature.UploadToDriveOnExit
    )

    val opsAdvancedRestrictions: Set<Feature> = setOf(
        Feature.Recording,
        Feature.ExportVideo,
        Feature.AndroidAppLinks,
        Feature.GoogleDrive,
        Feature.ShowProfileDetails,
        Feature.DiscoverLogin,
        Feature.UpgradeYourPlan,
        Feature.DownloadCloudProject
    )

    // Built from the advanced list, so basic devices lose everything advanced ones do, plus these.
    val opsBasicRestrictions: Set<Feature> = opsAdvancedRestrictions + setOf(
        Feature.WebVideoLink,
        Feature.Collaboration,
        Feature.Timeline,
        Feature.Share,
        Feature.ContextMenu,
        Feature.CameraFrameOptions,
        Feature.SaveAsTemplate,

        Feature.UploadToDriveOnExit,
        Feature.JoinProjectOnStartScreen,
        Feature.Library,
        Feature.ShowProfileDetailsOnStartScreen,
        Feature.ShowProfileBasicInformation,
        Feature.FetchUserLimits,
        Feature.SaveMyClipartInCloud
    )

    // AP9 shares the basic list, so editing opsBasicRestrictions changes AP9 too.
    val ap9Restrictions = opsBasicRestrictions
}
