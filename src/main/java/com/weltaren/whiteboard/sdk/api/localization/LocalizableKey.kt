/*
 * Gives string keys for localized text their own Kotlin type, so an API that takes a
 * LocalizableKey will not accept a plain String by accident. It also publishes a catalogue of
 * named keys as read-only properties on the companion object. The keys fall into groups by
 * property prefix: button titles, multimedia messages, placeholder hints and insert choices,
 * operation names, and action names. Each constant holds nothing but its key text and never
 * changes after creation. Callers can use a constant or wrap their own string.
 */
package com.weltaren.whiteboard.sdk.api.localization

@JvmInline
value class LocalizableKey(val key: String) {

    /**
     * These are plain vals rather than const, because a value-class instance cannot be a
     * compile-time constant. On the JVM they are read through the companion's getters and all are
     * created together the first time the companion is touched.
     */
    companion object {
        /**
         * Two key styles sit side by side. The button titles and placeholder hints use a finished
         * English phrase such as "Edit" as the key, while most other groups use underscore
         * identifiers ending in an underscore. Whatever text is given is the whole key, kept
         * exactly as written.
         */
        val ActivateButtonTitle_Default = LocalizableKey("Edit")
        val ActivateButtonTitle_Placeholder = LocalizableKey("Insert")
        val ActivateButtonTitle_Multimedia = LocalizableKey("Show media controls")
        val CameraButtonTitle = LocalizableKey("Camera")
        /**
         * The property name and the key text differ in wording here. For example,
         * Multimedia_VideoCountLimit holds "Video_puppets_count_limit_any_", so a search for the
         * property name will not find the key text, and renaming a property leaves its key
         * untouched.
         */
        val Multimedia_VideoRecordingByAnotherClient = LocalizableKey("Video_recording_by_another_client_")
        val Multimedia_PermissionDeniedForCamera = LocalizableKey("Multimedia_object_system_permission_denied_for_camera_")
        val Multimedia_PermissionDeniedForMicrophone = LocalizableKey("Multimedia_object_system_permission_denied_for_microphone_")
        val Multimedia_RecordMenuStartRecordingActionTitle = LocalizableKey("Record_menu_start_recording_action_title_")
        val Multimedia_RecordMenuStopRecordingActionTitle = LocalizableKey("Record_menu_stop_recording_action_title_")
        val Multimedia_DeleteRecordingMultimediaByAnotherUser = LocalizableKey("Delete_recording_multimedia_by_another_user_")
        val Multimedia_VideoCountLimit = LocalizableKey("Video_puppets_count_limit_any_")
        val Multimedia_SimultaneouslyRecordedVideoCountLimit = LocalizableKey("Its_only_possible__")
        val Multimedia_OnlyChromeBrowserSupportsVideoRecording = LocalizableKey("Only_Chrome_browser_supports_video_recording_")

        /**
         * These hint keys contain spaces and a hyphen, so code that stores or compares keys must
         * not assume they are identifier-like.
         */
        val PlaceholderView_DoubleTapToEdit = LocalizableKey("Double-tap to edit")
        val PlaceholderView_DoubleTapToInsert = LocalizableKey("Double-tap to insert")

        /**
         * There are eleven insert choices, and each key is the visible label itself. Changing a
         * label's text therefore also changes the key.
         */
        val PlaceholderView_Insert_ImageOrVideo = LocalizableKey("Image or video")
        val PlaceholderView_Insert_FileOrDocument = LocalizableKey("File or document")
        val PlaceholderView_Insert_Clipart = LocalizableKey("Clipart")
        val PlaceholderView_Insert_Browser = LocalizableKey("Browser")
        val PlaceholderView_Insert_NewVideo = LocalizableKey("New video")
        val PlaceholderView_Insert_NewImage = LocalizableKey("New image")
        val PlaceholderView_Insert_Text = LocalizableKey("Text")
        val PlaceholderView_Insert_NewAudio = LocalizableKey("New audio")
        val PlaceholderView_Insert_Audio = LocalizableKey("Audio")
        val PlaceholderView_Insert_Equation = LocalizableKey("Equation")
        val PlaceholderView_Insert_Placeholder = LocalizableKey("Placeholder")

        /**
         * Operation keys mostly follow "<Name>_operation_", with a property named
         * OperationName_<Name>. For example, OperationName_Draw_shape holds
         * "Draw_shape_operation_". The pattern does not hold for every entry, so never build a key
         * from a property name.
         */
        val OperationName_Draw = LocalizableKey("Draw_operation_")
        val OperationName_Highlight = LocalizableKey("Highlight_operation_")
        val OperationName_Erase = LocalizableKey("Erase_operation_")
        val OperationName_Add_document_object = LocalizableKey("Add_document_object_operation_")
        val OperationName_Add_graphic_object = LocalizableKey("Add_graphic_object_operation_")
        val OperationName_Add_layer = LocalizableKey("Add_layer_operation_")
        val OperationName_Add_scene = LocalizableKey("Add_scene_operation_")
        val OperationName_Insert_scene = LocalizableKey("Insert_scene_operation_")
        val OperationName_Browse = LocalizableKey("Browse_operation_")
        val OperationName_Draw_shape = LocalizableKey("Draw_shape_operation_")
        val OperationName_Geometry = LocalizableKey("Geometry_operation_")
        val OperationName_Hide_objects = LocalizableKey("Hide_objects_operation_")
        val OperationName_Hide_object = LocalizableKey("Hide_object_operation_")
        val OperationName_Show_objects = LocalizableKey("Show_objects_operation_")
        val OperationName_Show_object = LocalizableKey("Show_object_operation_")
        val OperationName_Lock_objects = LocalizableKey("Lock_objects_operation_")
        val OperationName_Unlock_objects = LocalizableKey("Unlock_objects_operation_")
        val OperationName_Add_member = LocalizableKey("Add_member_operation_")
        val OperationName_Move_member = LocalizableKey("Move_member_operation_")
        val OperationName_Move_members = LocalizableKey("Move_members_operation_")
        val OperationName_Move_members_to_new_group = LocalizableKey("Move_members_to_new_group_operation_")
        val OperationName_Play_audio = LocalizableKey("Play_audio_operation_")
        val OperationName_Play_video = LocalizableKey("Play_video_operation_")
        val OperationName_Point = LocalizableKey("Point_operation_")
        val OperationName_Property_change = LocalizableKey("Property_change_operation_")
        /**
         * The key text is spelled exactly as the property name spells it, "Continous". Both are
         * copied as they stand, so the property and its key stay in step.
         */
        val OperationName_Continous_property_change = LocalizableKey("Continous_property_change_operation_")
        val OperationName_Recording_edition = LocalizableKey("Recording_edition_operation_")
        val OperationName_Recording_edition_proxy = LocalizableKey("Recording_edition_proxy_operation_")
        val OperationName_Record_audio = LocalizableKey("Record_audio_operation_")
        val OperationName_Record_video = LocalizableKey("Record_video_operation_")
        val OperationName_Remove_object = LocalizableKey("Remove_object_operation_")
        val OperationName_Remove_layer = LocalizableKey("Remove_layer_operation_")
        val OperationName_Remove_member = LocalizableKey("Remove_member_operation_")
        val OperationName_Remove_scene = LocalizableKey("Remove_scene_operation_")
        val OperationName_Resize = LocalizableKey("Resize_operation_")
        val OperationName_Time_markers_edition = LocalizableKey("Time_markers_edition_operation_")
        val OperationName_Seek = LocalizableKey("Seek_operation_")
        val OperationName_Shift_graphic_object = LocalizableKey("Shift_graphic_object_operation_")
        val OperationName_Shift_layer = LocalizableKey("Shift_layer_operation_")
        val OperationName_Type = LocalizableKey("Type_operation_")
        val OperationName_Zoom = LocalizableKey("Zoom_operation_")
        val OperationName_Replace = LocalizableKey("Replace_operation_")
        val OperationName_Draw_fill = LocalizableKey("Draw_fill_operation_")
        val OperationName_Match = LocalizableKey("Match_operation_")
        val OperationName_Edit_equation = LocalizableKey("Edit_equation_operation_")
        val OperationName_Flood_fill = LocalizableKey("Flood_fill_operation_")
        /**
         * This is an exception to the operation suffix: the key ends in "_drawings_" with no
         * "_operation_". It also differs from ActionName_ClearAllDrawings, which holds
         * "Clear_all_drawings_".
         */
        val OperationName_Delete_all_drawings = LocalizableKey("Delete_all_drawings_")
        val OperationName_Global_Erase = LocalizableKey("Global_Erase_operation_")
        val OperationName_Eraser_Snapshot = LocalizableKey("Eraser_Snapshot_operation_")
        val OperationName_Add_audio = LocalizableKey("Add_audio_operation_")

        /**
         * Action keys mostly follow "<words>_action_name_", while the property names use camel
         * case. For example, ActionName_AlignBottom holds "Align_bottom_action_name_", so the
         * mapping between the two is written out by hand for each entry.
         */
        val ActionName_Align = LocalizableKey("Align_action_name_")
        val ActionName_AlignBottom = LocalizableKey("Align_bottom_action_name_")
        val ActionName_AlignHorizontalCenter = LocalizableKey("Align_horizontal_center_action_name_")
        val ActionName_AlignLeft = LocalizableKey("Align_left_action_name_")
        val ActionName_AlignRight = LocalizableKey("Align_right_action_name_")
        val ActionName_AlignTop = LocalizableKey("Align_top_action_name_")
        val ActionName_AlignVerticalCenter = LocalizableKey("Align_vertical_center_action_name_")
        val ActionName_ArrangeBringBackward = LocalizableKey("Arrange_bring_backward_action_name_")
        val ActionName_ArrangeBringForward = LocalizableKey("Arrange_bring_forward_action_name_")
        val ActionName_ArrangeBringToBack = LocalizableKey("Arrange_bring_to_back_action_name_")
        val ActionName_ArrangeBringToFront = LocalizableKey("Arrange_bring_to_front_action_name_")
        val ActionName_Copy = LocalizableKey("Copy_action_name_")
        val ActionName_Paste = LocalizableKey("Paste_action_name_")
        val ActionName_Delete = LocalizableKey("Delete_action_name_")
        /**
         * These two keys drop the "_action_name_" suffix, as do the opacity steps under SetAlpha
         * below. Code that recognises action keys by that suffix would miss them.
         */
        val ActionName_ClearAllDrawings = LocalizableKey("Clear_all_drawings_")
        val ActionName_ClearWhiteboard = LocalizableKey("Clear_whiteboard_")
        val ActionName_FillDrawing = LocalizableKey("Fill_drawing_action_name_")
        val ActionName_FinishDrawing = LocalizableKey("Finish_drawing_action_name_")
        val ActionName_Flip = LocalizableKey("Flip_action_name_")
        val ActionName_FlipHorizontal = LocalizableKey("Flip_horizontal_action_name_")
        val ActionName_FlipVertical = LocalizableKey("Flip_vertical_action_name_")
        val ActionName_Rotate90DegreesLeft = LocalizableKey("Rotate_90_degrees_left_action_name_")
        val ActionName_Rotate90DegreesRight = LocalizableKey("Rotate_90_degrees_right_action_name_")
        val ActionName_RotateToStraighten = LocalizableKey("Rotate_to_straighten_action_name_")
        val ActionName_Activate = LocalizableKey("Activate_action_name_")
        val ActionName_DeselectAll = LocalizableKey("Deselect_all_action_name_")
        val ActionName_Duplicate = LocalizableKey("Duplicate_action_name_")
        val ActionName_Group = LocalizableKey("Group_action_name_")
        val ActionName_SelectAll = LocalizableKey("Select_all_action_name_")
        val ActionName_SelectAllIncludingBackground = LocalizableKey("Select_all_including_background_action_name_")
        val ActionName_Ungroup = LocalizableKey("Ungroup_action_name_")
        val ActionName_AddAsClipart = LocalizableKey("Add_as_clipart_action_name_")
        val ActionName_DragACopy = LocalizableKey("Drag_a_copy_action_name_")
        val ActionName_SetLink = LocalizableKey("Set_link_action_name_")
        val ActionName_ToggleLock = LocalizableKey("Toggle_lock_action_name_")
        val ActionName_ToggleLockHorizontal = LocalizableKey("Toggle_lock_horizontal_action_name_")
        val ActionName_ToggleLockRotation = LocalizableKey("Toggle_lock_rotation_action_name_")
        val ActionName_ToggleLockScale = LocalizableKey("Toggle_lock_scale_action_name_")
        val ActionName_ToggleLockVertical = LocalizableKey("Toggle_lock_vertical_action_name_")
        val ActionName_ToggleSnapRotation = LocalizableKey("Toggle_snap_rotation_action_name_")
        val ActionName_SetAlpha = LocalizableKey("Set_alpha_action_name_")
        /**
         * The opacity variants are separate keys, not ActionName_SetAlpha with text appended.
         * "Set_alpha_action_name_" is not a prefix of "Set_alpha_decrease_opacity_", so prefix
         * matching will not group them.
         */
        val ActionName_SetAlphaDecreaseOpacity = LocalizableKey("Set_alpha_decrease_opacity_")
        val ActionName_SetAlphaDecreaseOpacityOnePercent = LocalizableKey("Set_alpha_decrease_opacity_one_percent_")
        val ActionName_SetAlphaIncreaseOpacity = LocalizableKey("Set_alpha_increase_opacity_")
        val ActionName_SetAlphaIncreaseOpacityOnePercent = LocalizableKey("Set_alpha_increase_opacity_one_percent_")
        val ActionName_SetAlphaResetOpacity = LocalizableKey("Set_alpha_reset_opacity_")
        val ActionName_SetBorderColor = LocalizableKey("Set_border_color_action_name_")
        val ActionName_SetBorderWidth = LocalizableKey("Set_border_width_action_name_")
        val ActionName_SetFillColor = LocalizableKey("Set_fill_color_action_name_")
        val ActionName_SetTextColor = LocalizableKey("Set_text_color_action_name_")
        val ActionName_ToggleAutoRotationInterface = LocalizableKey("Toggle_auto_rotation_interface_action_name_")
        val ActionName_ToggleBackground = LocalizableKey("Toggle_background_action_name_")
        val ActionName_ToggleCameraFollowsZoom = LocalizableKey("Toggle_camera_follows_zoom_action_name_")
        val ActionName_ToggleInfiniteScrollInterface = LocalizableKey("Toggle_infinite_scroll_interface_action_name_")
        val ActionName_ToggleShadow = LocalizableKey("Toggle_shadow_action_name_")
        val ActionName_ZoomIn = LocalizableKey("Zoom_in_action_name_")
        /**
         * The one-percent zoom keys write the number as "1" ("Zoom_in_1_percent_action_name_"),
         * while the matching opacity keys write "one_percent". Both property names say OnePercent,
         * so the key text cannot be inferred from the name.
         */
        val ActionName_ZoomInOnePercent = LocalizableKey("Zoom_in_1_percent_action_name_")
        val ActionName_ZoomOut = LocalizableKey("Zoom_out_action_name_")
        val ActionName_ZoomOutOnePercent = LocalizableKey("Zoom_out_1_percent_action_name_")
        val ActionName_ZoomReset = LocalizableKey("Zoom_reset_action_name_")
        val ActionName_ZoomToFitCamera = LocalizableKey("Zoom_to_fit_camera_action_name_")
        /**
         * To add a key, add another val in this companion. Because equality depends only on text,
         * a new val that repeats an existing key's text is equal to it, not a separate key.
         */
        val ActionName_ZoomToFitContent = LocalizableKey("Zoom_to_fit_content_action_name_")
    }
}
