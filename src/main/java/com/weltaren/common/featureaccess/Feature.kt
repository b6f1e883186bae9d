package com.weltaren.common.featureaccess

/**
 * The parts of the program that a platform and licence tier may switch off (see
 * FeatureRestrictions); a feature not restricted is enabled.
 */
enum class Feature {
    AndroidAppLinks,
    CameraFrameOptions,
    Collaboration,
    ContextMenu,
    DiscoverLogin,
    DownloadCloudProject,
    ExportVideo,
    FetchUserLimits,
    GoogleDrive,
    JoinProjectOnStartScreen,
    Library,
    Recording,
    SaveAsTemplate,
    SaveMyClipartInCloud,
    Share,
    ShowProfileBasicInformation,
    ShowProfileDetails,
    ShowProfileDetailsOnStartScreen,
    SplitScreen,
    Timeline,
    UpgradeYourPlan,
    UploadToDriveOnExit,
    WebVideoLink
}
