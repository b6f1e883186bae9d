/*
 * Non-cancellable rounded dialog that primes the user before the notification permission request.
 * An activity-scoped NotificationsViewModel records a skip or a registration, and a dialog-scoped
 * channels view model creates the notification channel once notifications are enabled. The second
 * button requests permission from API 33 onward and enables notifications directly on older
 * versions, while the first button records a skip. Both paths dismiss the dialog.
 */
package com.evnenor.pushnotifications

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PushNotificationsPrimerDialogBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.permissions.PermissionsUtility
import com.weltaren.common.ExplainApplication

class NotificationsPrimerDialog : RoundedBaseDialog() {
    /**
     * Both view models are set in onViewCreated; the click handlers that use them are attached
     * only after that, and reading either earlier would throw.
     */
    lateinit var notificationsViewModel: NotificationsViewModel
    lateinit var notificationsChannelsViewModel: NotificationsChannelsViewModel

    override fun getContentLayoutId(): Int {
        return R.layout.L2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is stored before the base onCreateView runs; getPrimerBinding later reads it
        // back and casts it.
        setBinding(PushNotificationsPrimerDialogBinding.inflate(inflater, container, false))
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)
        // Together with isCancelable = false, neither an outside touch nor the back button closes
        // the dialog, so it ends only through one of its buttons.
        setDismissOnOutsideTouch(false)
        isCancelable = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity and built with the shared factory, so skip and registration calls
        // reach the same instance as other users in that activity.
        notificationsViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(NotificationsViewModel::class.java)
        // Scoped to this dialog and built by the default factory, which can create it because its
        // constructor takes only the Application.
        notificationsChannelsViewModel = ViewModelProvider(this).get(NotificationsChannelsViewModel::class.java)

        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.c)
        view.findViewById<View>(R.id.O1).startAnimation(animation)

        // The second button asks for permission and the first button skips.
        getPrimerBinding().secondButton.setOnClickListener { requestNotificationPermission() }
        getPrimerBinding().firstButton.setOnClickListener { dismissWithoutRegistering() }
    }

    /**
     * Records the skip in the shared view model before closing, so the decision outlives the
     * dialog.
     */
    private fun dismissWithoutRegistering() {
        notificationsViewModel.skipPrimer()
        dismiss()
    }

    /**
     * A true result from requestSinglePermission enables notifications at once; otherwise the
     * listener handles a later grant or denial.
     */
    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions enable
        // notifications directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionsUtility.requestSinglePermission(
                    activity,
                    android.Manifest.permission.POST_NOTIFICATIONS,
                    object : PermissionsUtility.OnPermissionDecisionListener {
                        override fun onPermissionsGranted(permissions: List<*>) {
                            enableNotifications()
                        }

                        // A denial is handled like the skip button: the skip is recorded and the
                        // dialog dismissed.
                        override fun onPermissionsDenied(permissions: List<*>) {
                            dismissWithoutRegistering()
                        }
                    }
                )
            ) {
                enableNotifications()
            }
        } else {
            enableNotifications()
        }

        // Dismisses right after starting the request, without waiting for the listener's
        // callbacks.
        dismiss()
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Width is read from a dimension resource in pixels, while the height wraps the content.
     */
    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.J)
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // The style is set before show so it applies when the dialog is created; the null tag
            // means the dialog cannot later be found by tag.
            val dialog = NotificationsPrimerDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.show(fragmentManager, null)
        }
    }

    /**
     * Registers through the activity-scoped view model, then makes sure the channel exists,
     * reading its id and name from string resources through the application object.
     */
    private fun enableNotifications() {
        notificationsViewModel.registerForNotifications()
        val channelId = ExplainApplication.getApplication().getString(R.string.Oe)
        val channelName = ExplainApplication.getApplication().getString(R.string.Pe)
        notificationsChannelsViewModel.createChannel(channelId, channelName)
    }

    fun getPrimerBinding(): PushNotificationsPrimerDialogBinding
    {
        // Unchecked cast: throws ClassCastException if the stored binding is not the primer
        // binding set in onCreateView.
        return binding as PushNotificationsPrimerDialogBinding
    }
}
