/*
 * Converts a raw notification record, read here through its domain, its numeric type code and an
 * optional jsonData map, into the typed notification objects of the public notifications API.
 * toNotification picks a converter by domain. Each converter turns the type code into that
 * domain's enum, then either builds a specific notification from fields read out of jsonData or,
 * for types without a payload branch, a Basic notification holding only the enum value. A missing
 * map, a missing required key or a value of the wrong type makes the whole converter return null
 * rather than a partial object.
 */
package com.weltaren.whiteboard.sdk.source.notifications

import com.weltaren.whiteboard.sdk.api.collaboration.asBindingSessionNotificationHint
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.importer.asBindingPlaceholderType
import com.weltaren.whiteboard.sdk.api.notifications.ActionPerformValue
import com.weltaren.whiteboard.sdk.api.notifications.ActionValue
import com.weltaren.whiteboard.sdk.api.notifications.ActionsNotification
import com.weltaren.whiteboard.sdk.api.notifications.ActivatePlaceholderNotification
import com.weltaren.whiteboard.sdk.api.notifications.ActivatePlaceholderValue
import com.weltaren.whiteboard.sdk.api.notifications.BasicCollaborationNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicConversionNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicEditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicFollowingNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicGenericNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicImportNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicKeyboardNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicMetadataNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicMultimediaNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicRecordingNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicRendererNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicSlidesNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicTextNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicToolsConfigurationNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicToolsNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicTracksNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicVoiceChatNotification
import com.weltaren.whiteboard.sdk.api.notifications.BasicZoomNotification
import com.weltaren.whiteboard.sdk.api.notifications.ClientIdValue
import com.weltaren.whiteboard.sdk.api.notifications.CollaborationNotification
import com.weltaren.whiteboard.sdk.api.notifications.ConversionNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidAddShapeObjectNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidAddTextObjectNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidAttemptToTransformLockedObjectsNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidAttemptToTransformLockedObjectsValue
import com.weltaren.whiteboard.sdk.api.notifications.DidChangeActionCurrentValueNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidChangeActionEnabledNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidChangeConversionProgressNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidChangeConvertingVideoProgressNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidChangePlayerStateNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidChangeProgressValue
import com.weltaren.whiteboard.sdk.api.notifications.DidDetectUnfollowEventNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidDetectUnfollowEventValue
import com.weltaren.whiteboard.sdk.api.notifications.DidEndConvertingVideoNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidFinishDrawingNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidFollowNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidPerformActionNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveHostPermissionRequestNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveHostPermissionRequestValue
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveSessionNotificationNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveSessionNotificationValue
import com.weltaren.whiteboard.sdk.api.notifications.DidRedoNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidRequestWebPuppetActivationNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidStopRecordingMultimediaNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidUndoNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidUndoRedoValue
import com.weltaren.whiteboard.sdk.api.notifications.DidUnfollowNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidUpdateSlideThumbnailNotification
import com.weltaren.whiteboard.sdk.api.notifications.EditDragACopyLinkNotification
import com.weltaren.whiteboard.sdk.api.notifications.EditDragACopyValue
import com.weltaren.whiteboard.sdk.api.notifications.EditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.ErrorMessageNotification
import com.weltaren.whiteboard.sdk.api.notifications.FollowingNotification
import com.weltaren.whiteboard.sdk.api.notifications.GenericMessageNotification
import com.weltaren.whiteboard.sdk.api.notifications.GenericNotification
import com.weltaren.whiteboard.sdk.api.notifications.ImportConvertingVideoProgressValue
import com.weltaren.whiteboard.sdk.api.notifications.ImportConvertingVideoValue
import com.weltaren.whiteboard.sdk.api.notifications.ImportNotification
import com.weltaren.whiteboard.sdk.api.notifications.KeyboardNotification
import com.weltaren.whiteboard.sdk.api.notifications.MessageValue
import com.weltaren.whiteboard.sdk.api.notifications.MetadataNotification
import com.weltaren.whiteboard.sdk.api.notifications.MultimediaNotification
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.api.notifications.OpenCompassSettingsNotification
import com.weltaren.whiteboard.sdk.api.notifications.OpenCompassSettingsValue
import com.weltaren.whiteboard.sdk.api.notifications.OpenLinkNotification
import com.weltaren.whiteboard.sdk.api.notifications.OpenLinkValue
import com.weltaren.whiteboard.sdk.api.notifications.OpenProtractorSettingsNotification
import com.weltaren.whiteboard.sdk.api.notifications.OpenProtractorSettingsValue
import com.weltaren.whiteboard.sdk.api.notifications.PresentMessageNotification
import com.weltaren.whiteboard.sdk.api.notifications.PresentMessageValue
import com.weltaren.whiteboard.sdk.api.notifications.RecognitionLineGroup
import com.weltaren.whiteboard.sdk.api.notifications.RecordingNotification
import com.weltaren.whiteboard.sdk.api.notifications.RendererNotification
import com.weltaren.whiteboard.sdk.api.notifications.SelectBackgroundNotification
import com.weltaren.whiteboard.sdk.api.notifications.SelectBackgroundValue
import com.weltaren.whiteboard.sdk.api.notifications.SetDrawingInstrumentAngleNotification
import com.weltaren.whiteboard.sdk.api.notifications.SetDrawingInstrumentAngleValue
import com.weltaren.whiteboard.sdk.api.notifications.SetLinkNotification
import com.weltaren.whiteboard.sdk.api.notifications.SetLinkValue
import com.weltaren.whiteboard.sdk.api.notifications.ShouldCancelDrawingRecognitionNotification
import com.weltaren.whiteboard.sdk.api.notifications.ShouldRecognizeDrawingNotification
import com.weltaren.whiteboard.sdk.api.notifications.ShouldRecognizeDrawingValue
import com.weltaren.whiteboard.sdk.api.notifications.SlidesNotification
import com.weltaren.whiteboard.sdk.api.notifications.TextNotification
import com.weltaren.whiteboard.sdk.api.notifications.ToolsConfigurationNotification
import com.weltaren.whiteboard.sdk.api.notifications.ToolsNotification
import com.weltaren.whiteboard.sdk.api.notifications.TracksNotification
import com.weltaren.whiteboard.sdk.api.notifications.UniqueIdValue
import com.weltaren.whiteboard.sdk.api.notifications.VoiceChatNotification
import com.weltaren.whiteboard.sdk.api.notifications.WillStartConvertingVideoNotification
import com.weltaren.whiteboard.sdk.api.notifications.ZoomNotification
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.ActionsNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.CollaborationNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.ConversionNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.EditorNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.FollowingNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.GenericNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.ImportNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.KeyboardNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.MetadataNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.MultimediaNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.RecordingNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.RendererNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.SlidesNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.TextNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.ToolsConfigurationNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.ToolsNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.TracksNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.VoiceChatNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.ZoomNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType
import com.weltaren.whiteboard.sdk.source.wrappers.SessionNotificationHint

/**
 * Builds an Actions notification for three types whose payload names an action by id and name.
 * Unlike the other domain converters, this one has no Basic fallback, so any Actions type not
 * matched below yields null.
 */
internal fun NotificationShape.toActionsNotification(): ActionsNotification<*, *>? {
    // The numeric type code is first mapped to the Actions enum, and the branches below match on
    // that enum value.
    val notification: Notification<*, *>? = when (ActionsNotificationType.swigToEnum(type)) {
        ActionsNotificationType.DidChangeIsEnabled -> {
            // A return here leaves the whole function with null, not just this branch. After this
            // check jsonData is known to be non-null, so the lookups below can index it directly.
            if (jsonData == null) return null

            // Both id and name are required. A missing key, or a value of another type such as the
            // number 5, makes the function return null instead of building an ActionValue with a
            // gap.
            val id: String = jsonData["id"] as? String ?: return null
            val name: String = jsonData["name"] as? String ?: return null
            val didChangeValue = ActionValue(
                id = id, name = name
            )
            DidChangeActionEnabledNotification(
                value = didChangeValue,
            )
        }

        // Reads the same id and name payload as DidChangeIsEnabled. The two cases differ only in
        // the notification class that wraps the ActionValue.
        ActionsNotificationType.DidChangeCurrentValue -> {
            if (jsonData == null) return null

            val id: String = jsonData["id"] as? String ?: return null
            val name: String = jsonData["name"] as? String ?: return null
            val didChangeCurrentValue = ActionValue(
                id = id, name = name
            )
            DidChangeActionCurrentValueNotification(
                value = didChangeCurrentValue,
            )
        }

        ActionsNotificationType.DidPerform -> {
            if (jsonData == null) return null

            val id: String = jsonData["id"] as? String ?: return null
            val name: String = jsonData["name"] as? String ?: return null
            // isFromKeyboard is optional. If the key is absent, or holds a non-Boolean such as the
            // string "true", the value falls back to false rather than rejecting the notification.
            val isFromKeyboard: Boolean = jsonData["isFromKeyboard"] as? Boolean ?: false
            val didPerformValue =
                ActionPerformValue(
                    id = id, name = name, isFromKeyboard = isFromKeyboard
                )
            DidPerformActionNotification(
                value = didPerformValue,
            )
        }

        else -> {
            // Any other Actions type gets no object here, so toNotification returns null for it.
            null
        }
    }
    // The safe cast gives null if the built object does not implement ActionsNotification, so
    // callers only ever see the narrower type or nothing.
    return notification as? ActionsNotification<*, *>
}

/**
 * Builds a Collaboration notification. Two types carry a payload that is parsed from jsonData;
 * every other type becomes a BasicCollaborationNotification that carries only its enum value.
 */
internal fun NotificationShape.toCollaborationNotification(): CollaborationNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = CollaborationNotificationType.swigToEnum(
            type
        )) {
            CollaborationNotificationType.DidReceiveHostPermissionRequest  -> {
                if (jsonData == null) return null

                // fromClientId and requestedHostId are both required strings. Lacking either one
                // drops the whole notification.
                val fromClientId: String =
                    jsonData["fromClientId"] as? String ?: return null
                val requestedHostId: String =
                    jsonData["requestedHostId"] as? String ?: return null
                val didChangeValue = DidReceiveHostPermissionRequestValue(
                    fromClientId = fromClientId, requestedHostId = requestedHostId
                )
                DidReceiveHostPermissionRequestNotification(
                    value = didChangeValue,
                )
            }

            CollaborationNotificationType.DidReceiveSessionNotification  -> {
                if (jsonData == null) return null

                // The hint arrives as a number and is truncated with toInt before being mapped to
                // a SessionNotificationHint. For example, 2.0 and 2.9 both become 2. A missing
                // key, a non-numeric value or a null mapping result all end the function with
                // null.
                val hint: SessionNotificationHint =
                    jsonData["hint"]?.let {
                        (it as? Number)?.toInt()?.asBindingSessionNotificationHint()
                    } ?: return null
                // The message is required alongside the hint. An empty string still passes,
                // because only the value's type is checked.
                val message: String =
                    jsonData["message"] as? String ?: return null
                val didChangeValue = DidReceiveSessionNotificationValue(
                    hint = hint, message = message
                )
                DidReceiveSessionNotificationNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                // Types without a payload branch ignore jsonData completely. This means a shape
                // with no map still yields a notification here.
                BasicCollaborationNotification(type = notificationType)
            }
        }
    return notification as? CollaborationNotification<*, *>
}

/**
 * Builds a Conversion notification. Only DidChangeProgress reads a payload; every other type
 * becomes a BasicConversionNotification.
 */
internal fun NotificationShape.toConversionNotification(): ConversionNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = ConversionNotificationType.swigToEnum(
            type
        )) {
            ConversionNotificationType.DidChangeProgress  -> {
                if (jsonData == null) return null

                // Any Number is widened to Double; for example, an Int 50 becomes 50.0. No range
                // check is applied here, so any value outside 0 to 1 passes through unchanged.
                val progress: Double =
                    (jsonData["progress"] as? Number)?.toDouble() ?: return null

                val didChangeValue = DidChangeProgressValue(progress = progress)
                DidChangeConversionProgressNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                BasicConversionNotification(type = notificationType)
            }
        }
    return notification as? ConversionNotification<*, *>
}

/**
 * Builds an Editor notification, the domain with the most payload-carrying types. Each branch
 * checks its own required keys and returns null from the whole function on the first one that is
 * missing or mistyped. Types not matched fall back to BasicEditorNotification.
 */
internal fun NotificationShape.toEditorNotification(): EditorNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = EditorNotificationType.swigToEnum(
            type
        )) {
            EditorNotificationType.ActivatePlaceholder  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                // This local named type shadows the receiver's type property for the rest of the
                // branch. The enum was already captured in notificationType before the shadowing,
                // so it is unaffected. The raw value is truncated to Int and then mapped to a
                // PlaceholderType.
                val type: PlaceholderType =
                    jsonData["type"]?.let {
                        (it as? Number)?.toInt()?.asBindingPlaceholderType()
                    } ?: return null
                val didChangeValue = ActivatePlaceholderValue(
                    uniqueId = uniqueId, type = type
                )
                ActivatePlaceholderNotification(
                    value = didChangeValue,
                )
            }

            EditorNotificationType.SelectBackground  -> {
                if (jsonData == null) return null

                // Both x and y are required. Any numeric form is accepted and converted to Double,
                // so an Int 10 becomes 10.0.
                val x: Double =
                    (jsonData["x"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val y: Double =
                    (jsonData["y"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val didChangeValue = SelectBackgroundValue(x = x, y = y)
                SelectBackgroundNotification(
                    value = didChangeValue,
                )
            }

            // link is required, but uniqueId is optional. An absent or non-String uniqueId becomes
            // null in OpenLinkValue instead of rejecting the notification.
            EditorNotificationType.OpenLink  -> {
                if (jsonData == null) return null

                val link: String =
                    jsonData["link"] as? String ?: return null
                val uniqueId: String? = jsonData["uniqueId"] as? String
                val didChangeValue = OpenLinkValue(link = link, uniqueId = uniqueId)
                OpenLinkNotification(
                    value = didChangeValue,
                )
            }

            // This is the reverse of OpenLink. uniqueId is required, while link may be absent and
            // then reaches SetLinkValue as null.
            EditorNotificationType.SetLink  -> {
                if (jsonData == null) return null

                val link: String? = jsonData["link"] as? String
                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = SetLinkValue(link = link, uniqueId = uniqueId)
                SetLinkNotification(
                    value = didChangeValue,
                )
            }

            // Only the uniqueId is needed to build the value for this type.
            EditorNotificationType.EditDragACopyLink  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = EditDragACopyValue(uniqueId = uniqueId)
                EditDragACopyLinkNotification(
                    value = didChangeValue,
                )
            }

            EditorNotificationType.DidAttemptToTransformLockedObjects  -> {
                if (jsonData == null) return null

                // The list must be present and be a List. An empty list passes and yields a value
                // with no ids.
                val uniqueIds: List<String> =
                    jsonData["uniqueIds"] as? List<String> ?: return null
                val didChangeValue = DidAttemptToTransformLockedObjectsValue(
                    uniqueIds = uniqueIds
                )
                DidAttemptToTransformLockedObjectsNotification(
                    value = didChangeValue,
                )
            }

            // DidUndo and DidRedo both carry only a required name and share DidUndoRedoValue. The
            // wrapping class is the only thing that tells them apart.
            EditorNotificationType.DidUndo  -> {
                if (jsonData == null) return null

                val name: String =
                    jsonData["name"] as? String ?: return null
                val didChangeValue = DidUndoRedoValue(name = name)
                DidUndoNotification(
                    value = didChangeValue,
                )
            }

            EditorNotificationType.DidRedo  -> {
                if (jsonData == null) return null

                val name: String =
                    jsonData["name"] as? String ?: return null
                val didChangeValue = DidUndoRedoValue(name = name)
                DidRedoNotification(
                    value = didChangeValue,
                )
            }

            // uniqueId, angleTag and angle are all required. The angle is widened to Double, so an
            // Int 90 becomes 90.0.
            EditorNotificationType.SetDrawingInstrumentAngle  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val angleTag: String =
                    jsonData["angleTag"] as? String ?: return null
                val angle: Double =
                    (jsonData["angle"] as? Number)?.toDouble() ?: return null
                val didChangeValue = SetDrawingInstrumentAngleValue(
                    uniqueId = uniqueId, angleTag = angleTag, angle = angle
                )
                SetDrawingInstrumentAngleNotification(
                    value = didChangeValue,
                )
            }

            // Reads nine values: uniqueId, colorTag, a nested color map, arcModeTag, arcMode, x,
            // y, width and height. Each one is required, and the first missing or mistyped value
            // makes the function return null.
            EditorNotificationType.OpenCompassSettings  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val colorTag: String =
                    jsonData["colorTag"] as? String ?: return null
                // The color must be a nested map keyed by "red", "green", "blue" and "alpha". A
                // color given in any other form, such as a single number, rejects the whole
                // notification.
                var colorRawData = jsonData["color"] as? Map<String, Any?> ?: return null
                // Each channel is converted with toShort. A whole value such as 255 is kept as
                // 255, while a fractional value such as 128.7 is truncated to 128.
                val red: Short =
                    (colorRawData["red"] as? Number)?.toShort() ?: return null
                val green: Short =
                    (colorRawData["green"] as? Number)?.toShort() ?: return null
                val blue: Short =
                    (colorRawData["blue"] as? Number)?.toShort() ?: return null
                val alpha: Short =
                    (colorRawData["alpha"] as? Number)?.toShort() ?: return null
                val color = Color(
                    alpha = alpha, red = red, green = green, blue = blue
                )
                val arcModeTag: String =
                    jsonData["arcModeTag"] as? String ?: return null
                // The arc mode arrives as a number, is truncated to Int and is mapped through
                // ArcDrawingMode.swigToEnum; for example, 1.0 becomes 1. A missing or non-numeric
                // value gives null.
                val arcMode: ArcDrawingMode =
                    jsonData["arcMode"]?.let {
                        (it as? Number)?.let { rawMode -> ArcDrawingMode.swigToEnum(rawMode.toInt()) }
                    } ?: return null
                val x: Double =
                    (jsonData["x"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val y: Double =
                    (jsonData["y"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                // width and height are read like x and y: any Number becomes a Double, and both
                // are required.
                val width: Double =
                    (jsonData["width"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val height: Double =
                    (jsonData["height"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val didChangeValue = OpenCompassSettingsValue(
                    uniqueId = uniqueId,
                    colorTag = colorTag,
                    color = color,
                    arcModeTag = arcModeTag,
                    arcMode = arcMode,
                    x = x,
                    y = y,
                    width = width,
                    height = height
                )
                OpenCompassSettingsNotification(
                    value = didChangeValue,
                )
            }

            // Reads the same fields as OpenCompassSettings except colorTag and color. These are
            // uniqueId, arcModeTag, arcMode, x, y, width and height, and all of them are required.
            EditorNotificationType.OpenProtractorSettings  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val arcModeTag: String =
                    jsonData["arcModeTag"] as? String ?: return null
                val arcMode: ArcDrawingMode =
                    jsonData["arcMode"]?.let {
                        (it as? Number)?.let { rawMode -> ArcDrawingMode.swigToEnum(rawMode.toInt()) }
                    } ?: return null
                val x: Double =
                    (jsonData["x"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val y: Double =
                    (jsonData["y"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val width: Double =
                    (jsonData["width"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val height: Double =
                    (jsonData["height"] as? Number)?.let { (it as? Number)?.toDouble() }
                        ?: return null
                val didChangeValue = OpenProtractorSettingsValue(
                    uniqueId = uniqueId,
                    arcModeTag = arcModeTag,
                    arcMode = arcMode,
                    x = x,
                    y = y,
                    width = width,
                    height = height
                )
                OpenProtractorSettingsNotification(
                    value = didChangeValue,
                )
            }

            // Only a required uniqueId is read, and it is wrapped in the shared UniqueIdValue.
            EditorNotificationType.DidRequestWebPuppetActivation  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = UniqueIdValue(uniqueId = uniqueId)
                DidRequestWebPuppetActivationNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                // Editor types without a payload branch keep only their enum value, and jsonData
                // is not read for them.
                BasicEditorNotification(type = notificationType)
            }
        }
    return notification as? EditorNotification<*, *>
}

/**
 * Builds a Following notification. DidFollow and DidUnfollow share ClientIdValue, and
 * DidDetectUnfollowEvent also reads a timeout. Other types become BasicFollowingNotification.
 */
internal fun NotificationShape.toFollowingNotification(): FollowingNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = FollowingNotificationType.swigToEnum(
            type
        )) {
            FollowingNotificationType.DidFollow  -> {
                if (jsonData == null) return null

                // clientId is required. Without it, the DidFollow notification is dropped rather
                // than built with an empty id.
                val clientId: String =
                    jsonData["clientId"] as? String ?: return null
                val didChangeValue = ClientIdValue(clientId = clientId)
                DidFollowNotification(
                    value = didChangeValue,
                )
            }

            FollowingNotificationType.DidUnfollow  -> {
                if (jsonData == null) return null

                val clientId: String =
                    jsonData["clientId"] as? String ?: return null
                val didChangeValue = ClientIdValue(clientId = clientId)
                DidUnfollowNotification(
                    value = didChangeValue,
                )
            }

            FollowingNotificationType.DidDetectUnfollowEvent  -> {
                if (jsonData == null) return null

                val clientId: String =
                    jsonData["clientId"] as? String ?: return null
                // The timeout is truncated to Int, so 30.9 becomes 30. A missing or non-numeric
                // value returns null.
                val timeoutInSeconds: Int =
                    (jsonData["timeoutInSeconds"] as? Number)?.toInt() ?: return null
                val didChangeValue = DidDetectUnfollowEventValue(
                    clientId = clientId, timeoutInSeconds = timeoutInSeconds
                )
                DidDetectUnfollowEventNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                BasicFollowingNotification(type = notificationType)
            }
        }
    return notification as? FollowingNotification<*, *>
}

/**
 * Builds a Generic notification. Three message-carrying types are parsed from jsonData; any other
 * type becomes BasicGenericNotification.
 */
internal fun NotificationShape.toGenericNotification(): GenericNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = GenericNotificationType.swigToEnum(
            type
        )) {
            GenericNotificationType.GenericMessage  -> {
                if (jsonData == null) return null

                val message: String =
                    jsonData["message"] as? String ?: return null
                val didChangeValue = MessageValue(message = message)
                GenericMessageNotification(
                    value = didChangeValue,
                )
            }

            // ErrorMessage reads the same required message as GenericMessage into MessageValue.
            // The wrapping class is the only difference.
            GenericNotificationType.ErrorMessage  -> {
                if (jsonData == null) return null

                val message: String =
                    jsonData["message"] as? String ?: return null
                val didChangeValue = MessageValue(message = message)
                ErrorMessageNotification(
                    value = didChangeValue,
                )
            }

            GenericNotificationType.PresentMessage  -> {
                if (jsonData == null) return null

                val message: String =
                    jsonData["message"] as? String ?: return null
                // isContinuous is optional and falls back to false when the key is absent or holds
                // a non-Boolean.
                val isContinuous: Boolean =
                    jsonData["isContinuous"] as? Boolean ?: false
                val didChangeValue = PresentMessageValue(
                    message = message, isContinuous = isContinuous
                )
                PresentMessageNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                BasicGenericNotification(type = notificationType)
            }
        }
    return notification as? GenericNotification<*, *>
}

/**
 * Builds an Import notification for the steps of a video conversion. Each step carries the file
 * path, and the progress step also carries a progress value. Other types become
 * BasicImportNotification.
 */
internal fun NotificationShape.toImportNotification(): ImportNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = ImportNotificationType.swigToEnum(
            type
        )) {
            ImportNotificationType.WillStartConvertingVideo  -> {
                if (jsonData == null) return null

                // filePath is required. A non-String value rejects the notification.
                val filePath: String =
                    jsonData["filePath"] as? String ?: return null
                val didChangeValue = ImportConvertingVideoValue(filePath = filePath)
                WillStartConvertingVideoNotification(
                    value = didChangeValue,
                )
            }

            ImportNotificationType.DidChangeConvertingVideoProgress  -> {
                if (jsonData == null) return null

                val filePath: String =
                    jsonData["filePath"] as? String ?: return null
                // Any Number is accepted and widened to Double, so an Int 1 becomes 1.0. A missing
                // or non-numeric progress value returns null.
                val progress: Double =
                    jsonData["progress"]?.let { (it as? Number)?.toDouble() } ?: return null
                val didChangeValue = ImportConvertingVideoProgressValue(
                    filePath = filePath, progress = progress
                )
                DidChangeConvertingVideoProgressNotification(
                    value = didChangeValue,
                )
            }

            // The end step carries only the file path, reusing ImportConvertingVideoValue from the
            // start step.
            ImportNotificationType.DidEndConvertingVideo  -> {
                if (jsonData == null) return null

                val filePath: String =
                    jsonData["filePath"] as? String ?: return null
                val didChangeValue = ImportConvertingVideoValue(filePath = filePath)
                DidEndConvertingVideoNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                BasicImportNotification(type = notificationType)
            }
        }
    return notification as? ImportNotification<*, *>
}

/**
 * Every Keyboard type becomes a BasicKeyboardNotification, because the when has only an else
 * branch. jsonData is never read here.
 */
internal fun NotificationShape.toKeyboardNotification(): KeyboardNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = KeyboardNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicKeyboardNotification(type = notificationType)
            }
        }
    return notification as? KeyboardNotification<*, *>
}

/**
 * Every Metadata type becomes a BasicMetadataNotification, because the when has only an else
 * branch. jsonData is not consulted.
 */
internal fun NotificationShape.toMetadataNotification(): MetadataNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = MetadataNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicMetadataNotification(type = notificationType)
            }
        }
    return notification as? MetadataNotification<*, *>
}

/**
 * Builds a Multimedia notification. DidChangePlayerState carries a required uniqueId, and every
 * other type becomes BasicMultimediaNotification.
 */
internal fun NotificationShape.toMultimediaNotification(): MultimediaNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = MultimediaNotificationType.swigToEnum(
            type
        )) {
            MultimediaNotificationType.DidChangePlayerState  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = UniqueIdValue(uniqueId = uniqueId)
                DidChangePlayerStateNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                BasicMultimediaNotification(type = notificationType)
            }
        }
    return notification as? MultimediaNotification<*, *>
}

/**
 * Every Recording type becomes a BasicRecordingNotification, because the when has only an else
 * branch. jsonData is not read.
 */
internal fun NotificationShape.toRecordingNotification(): RecordingNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = RecordingNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicRecordingNotification(type = notificationType)
            }
        }
    return notification as? RecordingNotification<*, *>
}

/**
 * Every Renderer type becomes a BasicRendererNotification, because the when has only an else
 * branch. jsonData is not read.
 */
internal fun NotificationShape.toRendererNotification(): RendererNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = RendererNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicRendererNotification(type = notificationType)
            }
        }
    return notification as? RendererNotification<*, *>
}

/**
 * Builds a Slides notification. DidUpdateSlideThumbnail carries a required uniqueId, and every
 * other type becomes BasicSlidesNotification.
 */
internal fun NotificationShape.toSlidesNotification(): SlidesNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = SlidesNotificationType.swigToEnum(
            type
        )) {
            SlidesNotificationType.DidUpdateSlideThumbnail  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = UniqueIdValue(uniqueId = uniqueId)
                DidUpdateSlideThumbnailNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                BasicSlidesNotification(type = notificationType)
            }
        }
    return notification as? SlidesNotification<*, *>
}

/**
 * Every Text type becomes a BasicTextNotification, because the when has only an else branch.
 * jsonData is not read.
 */
internal fun NotificationShape.toTextNotification(): TextNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = TextNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicTextNotification(type = notificationType)
            }
        }
    return notification as? TextNotification<*, *>
}

/**
 * Every ToolsConfiguration type becomes a BasicToolsConfigurationNotification, because the when
 * has only an else branch. jsonData is not read.
 */
internal fun NotificationShape.toToolsConfigurationNotification(): ToolsConfigurationNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = ToolsConfigurationNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicToolsConfigurationNotification(type = notificationType)
            }
        }
    return notification as? ToolsConfigurationNotification<*, *>
}

/**
 * Builds a Tools notification. Four types carry only a required uniqueId, and two types carry
 * drawing-recognition data keyed by drawingPuppetId. Any other type becomes
 * BasicToolsNotification.
 */
internal fun NotificationShape.toToolsNotification(): ToolsNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = ToolsNotificationType.swigToEnum(
            type
        )) {
            // DidAddShapeObject and the next three types all read one required uniqueId into
            // UniqueIdValue. Only the wrapping class differs between them.
            ToolsNotificationType.DidAddShapeObject  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = UniqueIdValue(uniqueId = uniqueId)
                DidAddShapeObjectNotification(
                    value = didChangeValue,
                )
            }

            ToolsNotificationType.DidAddTextObject  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = UniqueIdValue(uniqueId = uniqueId)
                DidAddTextObjectNotification(
                    value = didChangeValue,
                )
            }

            ToolsNotificationType.DidFinishDrawing  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = UniqueIdValue(uniqueId = uniqueId)
                DidFinishDrawingNotification(
                    value = didChangeValue,
                )
            }

            ToolsNotificationType.DidStopRecordingMultimedia  -> {
                if (jsonData == null) return null

                val uniqueId: String =
                    jsonData["uniqueId"] as? String ?: return null
                val didChangeValue = UniqueIdValue(uniqueId = uniqueId)
                DidStopRecordingMultimediaNotification(
                    value = didChangeValue,
                )
            }

            // Recognition needs a drawingPuppetId and a lineIdGroups list. activeLineIds and
            // isFromAction are optional and have defaults.
            ToolsNotificationType.ShouldRecognizeDrawing  -> {
                if (jsonData == null) return null

                val drawingPuppetId: String =
                    jsonData["drawingPuppetId"] as? String ?: return null
                // Only the outer value has to be a List here. Its elements are sorted out element
                // by element when the groups are built below.
                val lineIdGroups: List<*> =
                    jsonData["lineIdGroups"] as? List<*> ?: return null
                // If activeLineIds is absent or not a List, an empty list is used instead of
                // rejecting the notification.
                val activeLineIds: List<String> =
                    jsonData["activeLineIds"] as? List<String> ?: emptyList()
                // isFromAction falls back to false when the key is absent or its value is not a
                // Boolean.
                val isFromAction: Boolean =
                    jsonData["isFromAction"] as? Boolean ?: false
                // Worked example of the group filtering: an input of [["a", 1], [2], "x"] keeps
                // ["a"] from the first group. The second group drops to empty and is removed, and
                // the bare string "x" is discarded, which leaves one RecognitionLineGroup.
                val didChangeValue = ShouldRecognizeDrawingValue(
                    drawingPuppetId = drawingPuppetId,
                    activeLineIds = activeLineIds,
                    // Keep only the string ids of each group and drop groups left empty.
                    lineGroups = lineIdGroups.filterIsInstance<List<*>>()
                        .map { it.filterIsInstance<String>() }
                        .filter { it.isNotEmpty() }.map { RecognitionLineGroup(lineIds = it) },
                    isFromAction = isFromAction
                )
                ShouldRecognizeDrawingNotification(
                    value = didChangeValue,
                )
            }

            // Cancelling needs only the drawingPuppetId. It has no payload class of its own and is
            // carried as the uniqueId of UniqueIdValue.
            ToolsNotificationType.ShouldCancelDrawingRecognition  -> {
                if (jsonData == null) return null

                val drawingPuppetId: String =
                    jsonData["drawingPuppetId"] as? String ?: return null
                val didChangeValue = UniqueIdValue(uniqueId = drawingPuppetId)
                ShouldCancelDrawingRecognitionNotification(
                    value = didChangeValue,
                )
            }

            else  -> {
                BasicToolsNotification(type = notificationType)
            }
        }
    return notification as? ToolsNotification<*, *>
}

/**
 * Every Tracks type becomes a BasicTracksNotification, because the when has only an else branch.
 * jsonData is not read.
 */
internal fun NotificationShape.toTracksNotification(): TracksNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = TracksNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicTracksNotification(type = notificationType)
            }
        }
    return notification as? TracksNotification<*, *>
}

/**
 * Every VoiceChat type becomes a BasicVoiceChatNotification, because the when has only an else
 * branch. jsonData is not read.
 */
internal fun NotificationShape.toVoiceChatNotification(): VoiceChatNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = VoiceChatNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicVoiceChatNotification(type = notificationType)
            }
        }
    return notification as? VoiceChatNotification<*, *>
}

/**
 * Every Zoom type becomes a BasicZoomNotification, because the when has only an else branch.
 * jsonData is not read.
 */
internal fun NotificationShape.toZoomNotification(): ZoomNotification<*, *>? {
    val notification: Notification<*, *>? =
        when (val notificationType = ZoomNotificationType.swigToEnum(
            type
        )) {
            else  -> {
                BasicZoomNotification(type = notificationType)
            }
        }
    return notification as? ZoomNotification<*, *>
}

/**
 * Entry point for this file. It picks the per-domain converter from the shape's domain and returns
 * that converter's result unchanged. A null result can therefore mean an unlisted domain, an
 * unlisted Actions type, a payload that is missing or mistyped, or a failed final cast.
 */
internal fun NotificationShape.toNotification(): Notification<*, *>? {
    // Each domain has exactly one matching branch, and the order of the branches has no effect on
    // the result.
    val notification = when (domain) {
        NotificationDomain.Generic  -> {
            toGenericNotification()
        }

        NotificationDomain.Actions  -> {
            toActionsNotification()
        }

        NotificationDomain.Editor  -> {
            toEditorNotification()
        }

        NotificationDomain.Collaboration  -> {
            toCollaborationNotification()
        }

        NotificationDomain.Conversion  -> {
            toConversionNotification()
        }

        NotificationDomain.Import  -> {
            toImportNotification()
        }

        NotificationDomain.Following  -> {
            toFollowingNotification()
        }

        NotificationDomain.Multimedia  -> {
            toMultimediaNotification()
        }

        NotificationDomain.Tools  -> {
            toToolsNotification()
        }

        NotificationDomain.Recording  -> {
            toRecordingNotification()
        }

        NotificationDomain.Keyboard  -> {
            toKeyboardNotification()
        }

        NotificationDomain.Renderer  -> {
            toRendererNotification()
        }

        NotificationDomain.Slides  -> {
            toSlidesNotification()
        }

        NotificationDomain.Text  -> {
            toTextNotification()
        }

        NotificationDomain.ToolsConfiguration  -> {
            toToolsConfigurationNotification()
        }

        NotificationDomain.VoiceChat  -> {
            toVoiceChatNotification()
        }

        NotificationDomain.Metadata  -> {
            toMetadataNotification()
        }

        NotificationDomain.Tracks  -> {
            toTracksNotification()
        }

        NotificationDomain.Zoom  -> {
            toZoomNotification()
        }

        else  -> {
            // Any domain not listed above produces no notification.
            null
        }
    }
    return notification
}
