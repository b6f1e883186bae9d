/*
 * Maps each failure the app can report to the Android resource ID of the message shown for it, so
 * code passes a stable constant around and looks up the wording only when it needs text. Each
 * constant holds one Int from the generated R class of the com.evnenor.evnenor package, mostly
 * from R.string and in two cases from R.plurals. The enum has no other state and no behaviour, so
 * adding an error means adding a constant here plus a matching resource entry.
 */
package com.evnenor.analytics

import com.evnenor.evnenor.R

/**
 * errorMessageId is a plain Int, so its type does not say whether it points at a string or a
 * plural resource, and the caller has to use the matching lookup. Two constants share one ID, so
 * an ID cannot be turned back into a unique constant. Ordinals follow declaration order, so
 * inserting a constant anywhere but at the end renumbers every later one; this matters to any code
 * that stores or compares ordinals instead of names.
 */
enum class KnownError(val errorMessageId: Int) {
    /**
     * The saving group splits failures by which part of the project was being written (slide,
     * assets, metadata, project file, track), with ErrorSavingProject as the general case and
     * CriticalIOError as a separate entry with its own message.
     */
    ErrorSavingProject(R.string.project_save_error),
    ErrorSavingSlideFile(R.string.error_saving_slide_file),
    ErrorSavingAssetsFile(R.string.error_saving_assets_file),
    ErrorSavingMetadataFile(R.string.error_saving_metadata_file),
    ErrorSavingProjectFile(R.string.error_saving_project_file),
    ErrorSavingTrack(R.string.error_saving_track_file),
    CriticalIOError(R.string.error_critical_io_during_saving_project),

    /**
     * Its text comes from the slide-change failure resource, not a load-specific one, so editing
     * that string changes what users see for this error.
     */
    ErrorLoadingSlide(R.string.slide_change_failure_message),

    ErrorPreparingProject(R.string.preparing_error),
    ErrorDuringOpeningProject(R.string.error_during_opening_project),
    TryOpeningProjectFromRecovery(R.string.try_to_open_from_recovery),
    FileDownloadError(R.string.common_message_file_download_error),
    /**
     * NotEnoughFreeSpace and NotEnoughFreeSpaceForMigration use different resources, so they can
     * show different text and are not interchangeable.
     */
    NotEnoughFreeSpace(R.string.there_is_not_enough_space),
    ProjectMigrationError(R.string.project_migration_error),
    NotEnoughFreeSpaceForMigration(R.string.project_migration_no_free_space),

    /**
     * Recording problems are split into a failure to start, a failure to prepare, and a recorded
     * file in an unsupported format; GeneralRecordingError further down covers the rest.
     */
    ErrorStartingVoiceRecording(R.string.recording_error_starting_recording_message),
    ErrorPreparingVoiceRecording(R.string.recording_error_preparing_recording_message),
    SoundRecordedInUnsupportedFormat(R.string.recording_sound_recorded_in_unsupported_format_message),
    AudioWrongFileName(R.string.audio_puppet_wrong_file_name),

    PlaceholderInsertingNewAudioNotSupportedYet(R.string.placeholders_insert_new_audio_unsupported),
    PlaceholderCannotReplaceNewMediaInCollaboration(R.string.collaboration_replace_placeholder_media_error),

    InvalidHEXColor(R.string.invalid_hex_color),
    ImageCannotBeRead(R.string.image_editor_edit_bitmap_cannot_be_read),

    FailedToDeleteWebVideoLink(R.string.snapshot_delete_error),

    NoCodeGenerated(R.string.no_code_message),

    ErrorLoadingProjectDetails(R.string.project_details_load_error),
    InvalidProject(R.string.invalid_evnenor_project_message),

    DragAndDropCompression(R.string.drag_and_drop_during_compression_alert),
    DragAndDropPlaying(R.string.drag_and_drop_playing_alert),

    // Invalid drag n drop file
    DragAndDropUnsupportedFile(R.string.drag_and_drop_file_not_supported),
    /**
     * These four constants cover one unsupported file, some files unsupported, all files
     * unsupported, and more than a single PDF. Choosing between the second and third needs the
     * number of rejected files compared with the total: 2 of 5 rejected gives
     * DragAndDropSomeFilesUnsupported, while 5 of 5 gives DragAndDropAllFilesUnsupported.
     */
    DragAndDropSomeFilesUnsupported(R.string.drag_and_drop_multiple_invalid_files_description),
    DragAndDropAllFilesUnsupported(R.string.drag_and_drop_files_are_not_supported),
    DragAndDropSingleFileOnly(R.string.drag_and_drop_only_single_pdf),

    NoCameraAppFound(R.string.no_camera_app_found_message),
    NoEmailAppFound(R.string.popup_homescreen_feedback_noclient_found_message),
    NoWebBrowserAppFound(R.string.popup_homescreen_guide_no_webbrowser_found_message),
    NoFileManagerAppFound(R.string.no_file_manager_found_message),

    /**
     * The two WebView-too-old constants point at separate Play Store and non-Play Store resources,
     * so the caller has to pick the one that matches the device.
     */
    WebViewTooOld(R.string.too_old_webview_version_play_store),
    WebViewTooOldNonGms(R.string.too_old_webview_version_non_play_store),
    WebBrowserNotAllowed(R.string.webpuppet_not_allowed),
    ErrorInitializingWebView(R.string.error_initializing_webview),

    /**
     * The camera and video entries keep opening, preview, copy, per-slide count, size, player init
     * and player-instance limits as separate constants with separate messages.
     */
    CameraOpenFailed(R.string.videopuppet_init_error_camera_open_failed),
    CameraPreviewFailed(R.string.videopuppet_init_error_camera_preview_failed),
    CameraCannotBeCopied(R.string.camera_video_puppet_copy_error),
    CameraMoreThanOneOnSlide(R.string.camera_video_puppet_more_than_one_on_slide_error),
    TooManyVideoObjects(R.string.videopuppet_init_error_multiply_camera_recorder_too_many_video_puppets),
    UnsupportedVideoSize(R.string.videopuppet_unsupported_video_size),
    VideoInitFailed(R.string.videopuppet_init_error_mediaplayer_init_failed),
    TooManyMediaPlayerInstances(R.string.videopuppet_init_error_multiply_mediaplayer_init_failed),
    /**
     * This ID comes from R.plurals, not R.string. It has to be resolved with
     * Resources.getQuantityString and a quantity, for example getQuantityString(id, 3, 3), not
     * with getString. CollaborationTooManyOpenRooms is the only other plural entry.
     */
    TooManyVideoPuppetsPerSlide(R.plurals.too_many_video_puppets_per_slide),

    ErrorLoadingPDF(R.string.pdf_import_error_message),
    ErrorCorruptedPDF(R.string.pdf_import_error_corrupted_file_message),
    ErrorPasswordOrDRMProtectedPDF(R.string.pdf_import_error_password_or_drm_protected_file_message),
    PDFConversionError(R.string.pdf_conversion_error),

    /**
     * Converter failures are split by cause (network, authorization, size limit), while
     * PDFConversionError above has no such split.
     */
    PDFConversionNetworkError(R.string.pdf_converter_network_error),
    PDFConversionUnauthorized(R.string.pdf_converter_unauthorized),
    PDFConversionSizeLimitError(R.string.pdf_converter_size_limit),
    UnknownFileType(R.string.popup_insertobject_unknown_file_message),

    TimelineCantEditSelection(R.string.timeline_selected_area_is_wrong),

    NoClipartAvailable(R.string.popup_insertobject_clipart_nothing_to_show),
    ClipartConnectionError(R.string.popup_insertobject_clipart_loading_connection_error),
    ClipartUnexpectedError(R.string.popup_insertobject_clipart_loading_unexpected_error),

    GoogleAuthError(R.string.gdrive_auth_error),
    SignInAuthenticationError(R.string.authentication_error_message),

    YouTubeNoLinkedAccount(R.string.youtube_no_linked_account_message),
    YouTubeErrorFetchingCategories(R.string.youtube_categories_not_listed),
    YouTubeTitleCantBeEmpty(R.string.popup_youtube_text_title_cannot_be_empty),

    /**
     * NoInternetConnection and ConnectionProblem use different resources, and
     * CollaborationNetworkError uses a third, so each connection failure path can show its own
     * text.
     */
    NoInternetConnection(R.string.dialog_no_internet_connection_massage),
    ConnectionProblem(R.string.connection_problem),
    FillToolOutOfMemory(R.string.filltool_out_of_memory),

    SourceDownloadFailed(R.string.popup_exportproject_download_failed_message),
    SourceUploadFailed(R.string.popup_exportproject_upload_failed_message),
    SourceContentQueryFailed(R.string.popup_exportproject_listing_failed_message),
    SourceExportFailed(R.string.export_unsuccessful),

    LicenseCapacityExceeded(R.string.license_server_dialog_box_lincense_capacity_exceeded),
    LicenseDateValidityCheckFailed(R.string.date_validity_check_failed),
    LicenseDeviceVerificationFailed(R.string.device_verification_failed),

    CantJoinDuringRecording(R.string.join_fail_recording),
    CantJoinOwnGroup(R.string.cant_join_own),
    CodeHasBeenUsed(R.string.code_had_been_used),
    CodeDetailsCannotGetDetails(R.string.code_cannot_get_code_details),
    InvalidPaymentData(R.string.invalid_payment_data),

    WrongUsernameOrPassword(R.string.wrong_username_or_pass),
    InstallGooglePlayServices(R.string.googledrive_install_google_play_service_message),

    //COLLABORATION
    CollaborationProjectClose(R.string.apologies_project_close),
    /**
     * Each collaboration constant has its own resource. CollaborationTooManyOpenRooms at the end
     * of the group is a plural resource and needs a quantity when resolved.
     */
    CollaborationJoinRoomFail(R.string.join_room_fail),
    CollaborationProtocolIncompatible(R.string.protocol_incompatible),
    CollaborationRoomDetailsFail(R.string.no_session_or_project),
    CollaborationTimeout(R.string.connection_timeout),
    CollaborationNetworkError(R.string.sorry_no_internet),
    CollaborationDisconnected(R.string.disconnected_from_collab),
    CollaborationJoinTooManyClients(R.string.joining_collaboration_too_many_clients_description),
    CollaborationAudioPermissionNeeded(R.string.collaboration_voice_chat_permission_required),
    CollaborationCantStartProject(R.string.collaboration_worker_limit_reached_description),
    CollaborationSimultaneousLimit(R.string.simultaneous_collab_limit_reached_info),
    CollaborationTooManyOpenRooms(R.plurals.joining_collaboration_too_many_open_rooms_description),

    ArcDriveFileUnsupported(R.string.arc_drive_file_unsupported),
    FileSchemeUnsupported(R.string.file_scheme_unsupported),

    CorruptedMediaFile(R.string.popup_corrupted_media_file),
    CorruptedDriveProject(R.string.project_details_corrupted_drive_file),

    RecentsLoadingError(R.string.home_page_recent_projects_error_loading),
    Drive503(R.string.drive_503_error),
    DriveErrorResponseIsNull(R.string.drive_error_response_is_null),

    ErrorAddingObject(R.string.error_adding_object),

    CannotOpenTryItNowProject(R.string.error_during_opening_try_it_now_project),

    ErrorFetchingAccessToken(R.string.error_fetching_access_token),

    CannotChangePasswordIfEmailIsNotSet(R.string.billing_cannot_change_password_if_email_is_not_set),

    /**
     * UnknownError and SomethingWentWrong point at different resources, so they can show different
     * text even though both are generic fallbacks.
     */
    UnknownError(R.string.unknown_error),

    CodeInvalid(R.string.code_invalid),

    ValtaRenRegistrationFailed(R.string.billing_register_purchase_failed),
    ValtaRenRestoreError(R.string.billing_restore_error),
    ValtaRenYouAlreadyHavePaidSubscription(R.string.billing_subscription_you_already_have_paid_subscription),

    ErrorLoadingTemplates(R.string.error_loading_templates),

    /**
     * This shares R.string.authentication_error_message with SignInAuthenticationError, so both
     * show the same text and differ only as constants; changing that string changes both.
     */
    DropboxAuthenticationError(R.string.authentication_error_message),

    ProjectRenameFailedError(R.string.project_editing_rename_project_failed),
    ProjectDuplicateFailedError(R.string.project_editing_duplicate_project_failed),
    GeneralRecordingError(R.string.recording_error_general_recording_error),

    /**
     * The folder and presentation entries each name one failed operation, such as create, rename,
     * join, list members or move, so every operation has its own message.
     */
    CodeRegenerationFailed(R.string.codes_regeneration_failed),
    FolderCreationFailed(R.string.folder_creation_failed),
    FolderRenameFailedError(R.string.folder_rename_failed),
    SharingStateOrNameUpdateFailed(R.string.folder_sharing_state_or_name_update_failed),
    MemberDeletionFailed(R.string.folder_member_deletion_failed),
    MembersListingFailed(R.string.folder_members_listing_failed),
    FolderJoiningFailedError(R.string.folder_joining_folder_failed),
    PresentationDetailsFailed(R.string.presentation_get_presentation_failed),
    RefreshTokenFailed(R.string.refresh_token_failed),
    MovingPresentationFailed(R.string.moving_presentation_failed),
    ListingFolderFailed(R.string.listing_folder_failed),

    SomethingWentWrong(R.string.common_message_something_went_wrong),
    OpenInError(R.string.open_in_general_error),
    LmsReportProjectError(R.string.lms_return_project_error),
    AssignmentNotSupported(R.string.lms_assignment_not_supported),
    BillingClientConnectionProblem(R.string.billing_error_connection_error),
    BillingPlayStoreError(R.string.billing_play_store_error),
    CannotGetUserPermissions(R.string.permission_get_permissions_error),
    SurveyResponseError(R.string.survey_response_error),
    CreateProjectError(R.string.create_project_error),

    SessionTimeoutLimit(R.string.joining_collaboration_session_timeout_limit),
    CodeCheckFailed(R.string.code_check_failed),

    QrCodeFailure(R.string.qr_codes_failure),

    CannotInviteThisUser(R.string.invite_cannot_invite_this_user),

    CannotPurchaseInThisRegion(R.string.billing_cannot_buy_in_this_region),

    ExternalMediaError(R.string.external_media_error),

    ImportExportFileError(R.string.import_export_saf_file_error),

    MovingMyDriveItemsFailed(R.string.moving_my_drive_items_failed),

    CannotImportFiles(R.string.error_cannot_import_files),
    ErrorDeletingTemplateProject(R.string.error_deleting_template_project),
    ErrorRevertingProject(R.string.error_reverting_project),
    ErrorSavingClipart(R.string.error_saving_clipart),
    TooManyCliparts(R.string.error_too_many_cliparts),
    ErrorExportVideo(R.string.error_export_video),
    MergingProjectFailed(R.string.error_merging_project_failed),
    MergingProjectFpsFailed(R.string.error_merging_project_fps_failed),
    CollaborationLostPermission(R.string.collaboration_lost_permission),
    PlaceholderReplaceCannotBeFinished(R.string.placeholder_replace_cannot_be_finished),
    DocumentScannerFailedToStart(R.string.document_scanner_failed_to_start),
    DocumentScannerNoPdfProduced(R.string.document_scanner_no_pdf_produced),

    /**
     * The last constant has no trailing semicolon. Adding a property or function to this enum
     * needs a semicolon after it so the compiler can tell where the constants end.
     */
    ErrorUserDeviceLocked(R.string.user_device_locked_by_admin)
}
