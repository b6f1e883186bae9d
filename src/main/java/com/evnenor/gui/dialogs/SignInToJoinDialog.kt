/*
 * Asks the user to sign in to join a collaboration identified by a presentation code. The code
 * comes from saved state or else from the home screen view model's room code. It is looked up once
 * to get the numeric presentation id. While the dialog is resumed, a main-thread handler polls
 * every JOIN_INTERVAL and asks the view model to start the collaboration, which has effect only
 * once the id is known. Signing in runs one join attempt immediately and dismisses. Cancelling
 * clears the deep link code instead. A companion flag tracks whether the dialog is showing; show
 * sets it and onDismiss clears it.
 */
package com.evnenor.gui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SignInToJoinDialogLayoutBinding
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.portal.EEDriveLoginUtility
import com.evnenor.portal.webservice.api.PresentationsClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.gui.dialogs.DialogFactory
import retrofit2.Call
import retrofit2.Response

/**
 * Dialog asking the user to sign in, used to join a collaboration.
 */
class SignInToJoinDialog : RoundedBaseDialog() {
    /**
     * -1 means the id has not been fetched yet, and the join observer does nothing while it holds.
     */
    private var presentationId: Long = -1
    private var presentationCode: String? = null

    /**
     * Non-null only between onResume and onPause; the observer treats null as "stop polling".
     */
    private var joiningHandler: Handler? = null

    val binding: SignInToJoinDialogLayoutBinding
        get() = viewBinding as SignInToJoinDialogLayoutBinding

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.J)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getContentLayoutId(): Int {
        return R.layout.i3
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setViewBinding(
            SignInToJoinDialogLayoutBinding.inflate(
                inflater,
                container,
                false
            )
        )

        val view = super.onCreateView(inflater, container, savedInstanceState)

        setTitleBarVisible(true)
        // Not cancelable, so the dialog closes only through its buttons, login, or the
        // collaboration becoming active.
        isCancelable = false

        TooltipCompat.setTooltipWithDefaults(
            binding.button, getString(R.string.o8)
        )

        binding.button.setOnClickListener { cancelJoin() }
        binding.secondButton.setOnClickListener { loginAndJoin() }

        return view
    }

    override fun onDestroyView() {
        stopJoinPolling()

        super.onDestroyView()
    }

    /**
     * Clears the shared flag on every dismissal path, including cancel, login and the
     * collaboration observer.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        joinDialogShowing = false
    }

    /**
     * Pausing drops the pending callbacks, so no join attempts run in the background.
     */
    override fun onPause() {
        stopJoinPolling()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Each resume creates a fresh handler; the first attempt comes one interval later, not
        // immediately.
        startJoinPolling()
    }

    override fun saveKillFlag(instanceState: Bundle) {
        // Left empty so no kill flag is saved for this dialog
    }

    override fun onSaveInstanceState(instanceState: Bundle) {
        super.onSaveInstanceState(instanceState)

        // Saving the code lets a recreated dialog keep the same room, even if the view model's
        // room code has changed.
        instanceState.putString(ARG_PRESENTATION_CODE, presentationCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presentationCode = resolvePresentationCode(savedInstanceState)

        if (presentationCode != null) {
            PresentationsClient().getPresentation(
                presentationCode!!,
                object : ErrorFriendlyRestCallback<PresentationObject>() {
                    override fun onFail(code: Int, message: String) {
                        val presentationDetailsFailed = ErrorData(
                            KnownError.PresentationDetailsFailed, null, null, "", "SignInToJoinDialog: $message"
                        )
                        UserErrorService().reportError(presentationDetailsFailed)

                        // The error is reported even if the dialog has detached; only the error
                        // dialog needs a host activity.
                        val hostActivity = this@SignInToJoinDialog.activity ?: return
                        DialogFactory.showErrorDialog(
                            hostActivity.supportFragmentManager, presentationDetailsFailed
                        )
                    }

                    override fun onSuccess(call: Call<PresentationObject>, response: Response<PresentationObject>) {
                        val body = response.body()
                        val id = body?.id
                        // If the body or its id is missing, presentationId stays -1 and polling
                        // never starts the collaboration.
                        if (id != null) {
                            presentationId = id.toLong()
                        }
                    }
                })
        }

        val viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(HomeScreenViewModel::class.java)

        // Any emitted value closes the dialog, whatever its content; state loss is allowed because
        // this can fire late.
        viewModel.collaborationActive.observe(getViewLifecycleOwner()) {
            this.dismissAllowingStateLoss()
        }
    }

    /**
     * Saved state takes precedence; the view model's room code, possibly null, is the fallback.
     */
    fun resolvePresentationCode(savedInstanceState: Bundle?): String? {
        if (savedInstanceState != null) {
            val roomCode =
                savedInstanceState.getString(ARG_PRESENTATION_CODE)
            if (roomCode != null) {
                return roomCode
            }
        }

        val viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(
            HomeScreenViewModel::class.java
        )

        return viewModel.roomCodeEvent.value
    }

    fun cancelJoin() {
        val viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(
            HomeScreenViewModel::class.java
        )
        // Clearing the deep link code keeps the same join from being offered again.
        viewModel.setDeepLinkCode(null)

        this.dismiss()
    }

    fun loginAndJoin() {
        // requireActivity below would throw once the fragment has detached.
        if (!isAdded) return

        val context = requireActivity()
        EEDriveLoginUtility.loginAutomaticallyOrShowDialog(
            context,
            this.parentFragmentManager
        ) {
            // Pending attempts are dropped and one runs at once. If login finishes while paused,
            // joiningHandler is null, so that run returns without joining.
            joiningHandler?.removeCallbacksAndMessages(null)
            joiningObserver.run()

            this.dismissAllowingStateLoss()
        }
    }

    private fun stopJoinPolling() {
        if (joiningHandler != null) {
            joiningHandler!!.removeCallbacksAndMessages(null)
            joiningHandler = null
        }
    }

    private fun startJoinPolling() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(joiningObserver, JOIN_INTERVAL)

        joiningHandler = handler
    }

    private val joiningObserver: Runnable = object : Runnable {
        override fun run() {
            // Skips the attempt when polling has stopped, the host is gone or the id is still
            // unknown, and in those cases does not reschedule.
            if (joiningHandler == null || (activity == null) || presentationId == -1L) {
                return
            }

            val code = presentationCode
            if (code != null) {
                val viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
                    .get(HomeScreenViewModel::class.java)
                // This call repeats every interval until the dialog is dismissed or paused.
                viewModel.startCollaboration(presentationId, code, null)
            }

            // Reschedules only while a handler exists, so stopJoinPolling ends the loop.
            joiningHandler?.postDelayed(this, JOIN_INTERVAL)
        }
    }

    companion object {
        private const val ARG_PRESENTATION_CODE = "PresentationCode"
        /**
         * Polling interval in milliseconds: 5000, so one attempt every five seconds.
         */
        private const val JOIN_INTERVAL: Long = 5000

        /**
         * Lives in the companion, so it is shared by every instance and outlives any single
         * dialog.
         */
        private var joinDialogShowing = false

        @JvmStatic
        fun isShowing(): Boolean {
            return joinDialogShowing
        }

        fun setShowing(value: Boolean) {
            joinDialogShowing = value
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager): SignInToJoinDialog {
            val dialog = SignInToJoinDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.show(
                fragmentManager, null
            )

            // Set right after show is requested, before the dialog is actually attached, so
            // isShowing reports true at once.
            setShowing(true)

            return dialog
        }
    }
}
