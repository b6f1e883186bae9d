/*
 * Gives each notification domain its own typed subscribe overload on INotifications, built on the
 * deprecated subscribeUnsafe. Each overload pairs a domain's type enum with the matching
 * NotificationDomain and turns the enum into the int that subscribeUnsafe expects. It also wraps
 * the caller's lambda in an anonymous NotificationListener. That listener forwards a notification
 * only when it is an instance of the domain's notification class, so the lambda gets an already
 * narrowed type and anything else is dropped without error. Kotlin picks the overload from the
 * static type of the enum argument, so callers never name the domain.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * The domain is fixed here rather than taken from the caller, so an ActionsNotificationType can
 * only be registered under NotificationDomain.Actions.
 */
fun INotifications.subscribe(
    type: Notifications.ActionsNotificationType,
    l: (n: ActionsNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Actions,
        type.swigValue(),
        object : INotifications.NotificationListener {
            // Runs for each notification delivered to this registration and returns nothing, so a
            // notification that fails the filter leaves no trace.
            override fun invoke(notification: Notification<*, *>) {
                // Unlike the unchecked cast in the generic INotifications.subscribe, this is check
                // skips a notification of another class instead of passing it to l, and the smart
                // cast gives l the narrowed type.
                if (notification is ActionsNotification<*, *>) l(notification)
            }
        }
    )

/**
 * The swigValue() of the type argument becomes the int code, and subscribeUnsafe receives it
 * together with NotificationDomain.Editor.
 */
fun INotifications.subscribe(
    type: Notifications.EditorNotificationType,
    l: (n: EditorNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Editor,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is EditorNotification<*, *>) l(notification)
            }
        }
    )

fun INotifications.subscribe(
    type: Notifications.CollaborationNotificationType,
    l: (n: CollaborationNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Collaboration,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is CollaborationNotification<*, *>) l(notification)
            }
        }
    )

/**
 * l receives ConversionNotification with both type arguments starred, so reaching a specific value
 * still needs a further check or cast.
 */
fun INotifications.subscribe(
    type: Notifications.ConversionNotificationType,
    l: (n: ConversionNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Conversion,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is ConversionNotification<*, *>) l(notification)
            }
        }
    )

/**
 * Deliveries are narrowed to the sealed ImportNotification, so a when over its subclasses inside l
 * can be exhaustive.
 */
fun INotifications.subscribe(
    type: Notifications.ImportNotificationType,
    l: (n: ImportNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Import,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is ImportNotification<*, *>) l(notification)
            }
        }
    )

/**
 * Returns whatever subscribeUnsafe returns, which the interface declares as Unit, so nothing comes
 * back to the caller.
 */
fun INotifications.subscribe(
    type: Notifications.FollowingNotificationType,
    l: (n: FollowingNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Following,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is FollowingNotification<*, *>) l(notification)
            }
        }
    )

/**
 * Each call builds a new listener object, so subscribing the same lambda twice registers two
 * distinct listeners.
 */
fun INotifications.subscribe(
    type: Notifications.MultimediaNotificationType,
    l: (n: MultimediaNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Multimedia,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is MultimediaNotification<*, *>) l(notification)
            }
        }
    )

/**
 * Kept apart from the ToolsConfiguration overload below, which has its own enum and domain.
 */
fun INotifications.subscribe(
    type: Notifications.ToolsNotificationType,
    l: (n: ToolsNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Tools,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is ToolsNotification<*, *>) l(notification)
            }
        }
    )

/**
 * l runs synchronously inside the listener's invoke, on whatever thread invoke is called from.
 */
fun INotifications.subscribe(
    type: Notifications.RecordingNotificationType,
    l: (n: RecordingNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Recording,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is RecordingNotification<*, *>) l(notification)
            }
        }
    )

fun INotifications.subscribe(
    type: Notifications.KeyboardNotificationType,
    l: (n: KeyboardNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Keyboard,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is KeyboardNotification<*, *>) l(notification)
            }
        }
    )

/**
 * The check is on the class, not on notification.domain, so this function must name a matching
 * domain and class pair to receive anything.
 */
fun INotifications.subscribe(
    type: Notifications.RendererNotificationType,
    l: (n: RendererNotification<*, *>) -> Unit
) =
    subscribeUnsafe(
        Notifications.NotificationDomain.Renderer,
        type.swigValue(),
        object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                if (notification is RendererNotification<*, *>) l(notification)
            }
        }
    )

/**
 * The lambda's parameter name n does not affect overload choice, which depends only on the type
 * argument.
 */
fun INotifications.subscribe(
    type: Notifications.SlidesNotificationType,
    l: (n: SlidesNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.Slides,
    type.swigValue(),
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            if (notification is SlidesNotification<*, *>) l(notification)
        }
    }
)

/**
 * A new domain needs one more function of this shape, with its own enum, domain constant and
 * notification class.
 */
fun INotifications.subscribe(
    type: Notifications.TextNotificationType,
    l: (n: TextNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.Text,
    type.swigValue(),
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            if (notification is TextNotification<*, *>) l(notification)
        }
    }
)

/**
 * ToolsConfigurationNotificationType is a different enum from ToolsNotificationType, so the
 * compiler picks this function and not the Tools one.
 */
fun INotifications.subscribe(
    type: Notifications.ToolsConfigurationNotificationType,
    l: (n: ToolsConfigurationNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.ToolsConfiguration,
    type.swigValue(),
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            if (notification is ToolsConfigurationNotification<*, *>) l(notification)
        }
    }
)

fun INotifications.subscribe(
    type: Notifications.VoiceChatNotificationType,
    l: (n: VoiceChatNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.VoiceChat,
    type.swigValue(),
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            if (notification is VoiceChatNotification<*, *>) l(notification)
        }
    }
)

/**
 * Pairs with the sealed MetadataNotification, whose domain is Metadata.
 */
fun INotifications.subscribe(
    type: Notifications.MetadataNotificationType,
    l: (n: MetadataNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.Metadata,
    type.swigValue(),
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            if (notification is MetadataNotification<*, *>) l(notification)
        }
    }
)

fun INotifications.subscribe(
    type: Notifications.TracksNotificationType,
    l: (n: TracksNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.Tracks,
    type.swigValue(),
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            if (notification is TracksNotification<*, *>) l(notification)
        }
    }
)

fun INotifications.subscribe(
    type: Notifications.ZoomNotificationType,
    l: (n: ZoomNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.Zoom,
    type.swigValue(),
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            if (notification is ZoomNotification<*, *>) l(notification)
        }
    }
)

/**
 * PlatformSpecificNotificationType is declared in this package rather than in the wrappers, so the
 * int comes from its value property instead of swigValue().
 */
fun INotifications.subscribe(
    type: PlatformSpecificNotificationType,
    l: (n: PlatformSpecificNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.PlatformSpecific,
    type.value,
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            // HideCustomViewNotification passes this check, since it subclasses
            // PlatformSpecificNotification.
            if (notification is PlatformSpecificNotification<*, *>) l(notification)
        }
    }
)

fun INotifications.subscribe(
    type: Notifications.GenericNotificationType,
    l: (n: GenericNotification<*, *>) -> Unit
) = subscribeUnsafe(
    Notifications.NotificationDomain.Generic,
    type.swigValue(),
    object : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            if (notification is GenericNotification<*, *>) l(notification)
        }
    }
)
