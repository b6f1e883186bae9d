/*
 * Bridges whiteboard SDK notifications to the UI of one activity. subscribeNotifications registers
 * six listeners on the given notification source, each keyed by a domain and a type code. Each
 * listener checks the runtime class of the notification before passing its value to a private
 * helper. Generic and error messages become toasts, present messages get mapped text, an error
 * dialog or a chosen toast length, web-page requests open an in-app web dialog, and custom views
 * are attached to or detached from the activity's window. The class holds no state of its own: the
 * activity captured by each listener is the only shared context.
 */
package com.weltaren.animationscreen.sdknotifications

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper
import com.weltaren.animationscreen.webobject.WebViewDialog
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.notifications.ErrorMessageNotification
import com.weltaren.whiteboard.sdk.api.notifications.GenericMessageNotification
import com.weltaren.whiteboard.sdk.api.notifications.GenericNotification
import com.weltaren.whiteboard.sdk.api.notifications.HideCustomViewNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.INotifications.NotificationListener
import com.weltaren.whiteboard.sdk.api.notifications.MessageValue
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.api.notifications.PlatformSpecificNotification
import com.weltaren.whiteboard.sdk.api.notifications.PlatformSpecificNotificationType
import com.weltaren.whiteboard.sdk.api.notifications.PresentMessageNotification
import com.weltaren.whiteboard.sdk.api.notifications.PresentMessageValue
import com.weltaren.whiteboard.sdk.api.notifications.PresentWebPageNotification
import com.weltaren.whiteboard.sdk.api.notifications.ShowCustomViewNotification
import com.weltaren.whiteboard.sdk.api.notifications.WebPageValue
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.GenericNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain

class WhiteboardSdkNotificationsHandler {
    /**
     * The view is removed only when it has a parent, so a hide that arrives without a prior show,
     * or a repeated hide, is skipped instead of reaching WindowManager.removeView for a view it
     * does not hold.
     */
    private fun removeCustomView(activity: FragmentActivity, customView: View) {
        if (customView.parent != null) {
            activity.windowManager
                ?.removeView(customView)
        }
    }

    /**
     * Shows a modal error dialog through the activity's fragment manager, then reports the same
     * error through a newly created UserErrorService.
     */
    private fun showError(activity: FragmentActivity, errorData: ErrorData) {
        val fragmentManager = activity.supportFragmentManager
        DialogFactory.showErrorDialog(fragmentManager, errorData)
        val userErrorService = UserErrorService()
        userErrorService.reportError(errorData)
    }

    /**
     * Used for both GenericMessage and ErrorMessage notifications, so SDK error messages appear as
     * long toasts rather than dialogs.
     */
    private fun showGenericMessage(context: Context, value: MessageValue) {
        showToast(context, value.message)
    }

    /**
     * Three known message keys are mapped. Two are replaced by localized strings from resources,
     * and one becomes an error dialog carrying the current video limit. Any other message is shown
     * verbatim. The toast length is chosen once before the branch, so only the pasteboard key gets
     * a short toast.
     */
    private fun showPresentMessage(activity: FragmentActivity, value: PresentMessageValue) {
        val message = value.message
        val toastLength = getToastLength(message)
        when (message) {
            "Its_only_possible__"
            -> {
                val string = activity.getString(R.string.af)
                showToast(activity, string, toastLength)
            }
            "Video_puppets_count_limit_any_"
            -> {
                // The video limit is converted to a string and passed as the third ErrorData
                // argument, with null as the second.
                val toManyVideoPuppetsError = ErrorData(
                    KnownError.TooManyVideoPuppetsPerSlide,
                    null,
                    ImportObjectsHelper.getVideoLimit().toString()
                )
                showError(activity, toManyVideoPuppetsError)
            }
            "Inspector_copy_pasteboard_"
            -> {
                val string = activity.getString(R.string.j0)
                showToast(activity, string, toastLength)
            }
            else -> showToast(activity, message, toastLength)
        }
    }

    /**
     * Defaults to a long toast; showGenericMessage relies on that default.
     */
    private fun showToast(context: Context, message: String, length: Int = Toast.LENGTH_LONG) {
        Toast.makeText(context, message, length).show()
    }

    /**
     * Call once for each activity with the SDK's notification source. Each listener keeps a
     * reference to that activity for as long as the source keeps the listener.
     */
    fun subscribeNotifications(activity: FragmentActivity, notifications: INotifications) {
        // Every listener checks the notification's class before reading its value, so a
        // notification of any other class is ignored silently.
        notifications.subscribeUnsafe(NotificationDomain.Generic,
            GenericNotificationType.GenericMessage.swigValue(),
            object : NotificationListener {
                override fun invoke(notification: Notification<*, *>) {
                    if (notification is GenericNotification<*, *>) {
                        if (notification is GenericMessageNotification) {
                            showGenericMessage(activity, notification.value)
                        }
                    }
                }
            })

        notifications.subscribeUnsafe(NotificationDomain.Generic,
            GenericNotificationType.ErrorMessage.swigValue(),
            object : NotificationListener {
                override fun invoke(notification: Notification<*, *>) {
                    if (notification is GenericNotification<*, *>) {
                        if (notification is ErrorMessageNotification) {
                            showGenericMessage(activity, notification.value)
                        }
                    }
                }
            })

        notifications.subscribeUnsafe(NotificationDomain.Generic,
            GenericNotificationType.PresentMessage.swigValue(),
            object : NotificationListener {
                override fun invoke(notification: Notification<*, *>) {
                    if (notification is GenericNotification<*, *>) {
                        if (notification is PresentMessageNotification) {
                            showPresentMessage(activity, notification.value)
                        }
                    }
                }
            })

        // Platform-specific types are keyed by their value field, while generic types use
        // swigValue().
        notifications.subscribeUnsafe(NotificationDomain.PlatformSpecific,
            PlatformSpecificNotificationType.PresentWebPage.value,
            object : NotificationListener {
                override fun invoke(notification: Notification<*, *>) {
                    if (notification is PlatformSpecificNotification<*, *>) {
                        if (notification is PresentWebPageNotification) {
                            openWebPage(activity, notification.value.webPage)
                        }
                    }
                }
            })

        // Show and hide requests carry the View itself, so the same instance must arrive in the
        // hide notification for removeCustomView to detach it.
        notifications.subscribeUnsafe(NotificationDomain.PlatformSpecific,
            PlatformSpecificNotificationType.ShowCustomView.value,
            object : NotificationListener {
                override fun invoke(notification: Notification<*, *>) {
                    if (notification is PlatformSpecificNotification<*, *>) {
                        if (notification is ShowCustomViewNotification) {
                            addCustomView(activity, notification.value.view)
                        }
                    }
                }
            })

        notifications.subscribeUnsafe(NotificationDomain.PlatformSpecific,
            PlatformSpecificNotificationType.HideCustomView.value,
            object : NotificationListener {
                override fun invoke(notification: Notification<*, *>) {
                    if (notification is PlatformSpecificNotification<*, *>) {
                        if (notification is HideCustomViewNotification) {
                            removeCustomView(activity, notification.value.view)
                        }
                    }
                }
            })
    }

    /**
     * The view is added only when it has no parent, so repeated show notifications never add it
     * twice. It goes in as an application-type window with FLAG_KEEP_SCREEN_ON, which keeps the
     * display awake while the view is attached.
     */
    private fun addCustomView(activity: FragmentActivity, customView: View) {
        if (customView.parent == null) {
            activity.windowManager
                ?.addView(customView,
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    ))
        }
    }

    /**
     * Only WEB_BROWSER_HELP is handled, by opening the help article in a WebViewDialog on the
     * activity's fragment manager. Any other value matches no branch and does nothing.
     */
    private fun openWebPage(activity: FragmentActivity, webPage: WebPageValue.WebPage) {
        when (webPage) {
            WebPageValue.WebPage.WEB_BROWSER_HELP -> WebViewDialog.show(activity.supportFragmentManager,
                "https://helpcenter.example/hc/en-us/articles/add-a-web-browser-to-your-project")
        }
    }

    companion object {
        /**
         * The parameter is nullable: a null message compares unequal to the pasteboard key and so
         * yields Toast.LENGTH_LONG.
         */
        private fun getToastLength(message: String?) =
            if (message == "Inspector_copy_pasteboard_") Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    }
}
