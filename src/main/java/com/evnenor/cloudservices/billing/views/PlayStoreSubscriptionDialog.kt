/*
 * Hosts PlayStoreSubscriptionFragment in a fixed-size dialog that cannot be cancelled. The dialog
 * closes itself when the activity-scoped PlayStoreSubscriptionViewModel emits a dismiss event or
 * reports a connection-related error. Its mode and registration flag travel in the arguments
 * bundle. That bundle is handed to the child fragment and read again when a configuration change
 * replaces the dialog with a fresh instance.
 */
package com.evnenor.cloudservices.billing.views

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.ScreenUtility
import java.util.Objects

class PlayStoreSubscriptionDialog : RoundedBaseDialog() {

	//region Lifecycle
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)

		// Re-create the dialog after the configuration change.
		dismiss()
		// If the arguments bundle is missing, the dialog is recreated in Pro mode and as not
		// registered.
		val mode = arguments?.let { BundleCompat.getSerializable(it, SUBSCRIPTION_PLAN, PlayStoreSubscriptionDialogMode::class.java) } ?: PlayStoreSubscriptionDialogMode.Pro
		show(
			parentFragmentManager,
			mode,
			arguments?.getBoolean(IS_REGISTERED) ?: false
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		// The base view is created first; observeViewModel then attaches observers to the view
		// lifecycle owner.
		val contentView = super.onCreateView(inflater, container, savedInstanceState)

		// Apply the view preferences.
		isCancelable = false
		setTitleBarVisible(true)
		horizontalMargin = R.dimen.a
		verticalMargin = R.dimen.a

		// Observe the backing view model.
		observeViewModel()

		// Apply the view preferences.
		setDismissOnOutsideTouch(true)

		return contentView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Load the content of the plan view.
		addSubscriptionFragment()

		setupDialogViews()
	}
	//endregion

	//region User interface
	override fun getContentLayoutId(): Int {
		return 0
	}

	override fun getDialogWidth(): Int {
		val width = ScreenUtility.getContentSize(requireActivity()).width.toInt()
		val maxWidth = resources.getDimensionPixelSize(R.dimen.R0)
		// The width is capped at one dimension: for example, with a 1200 px content width and an
		// 800 px cap the dialog is 800 px wide, while a 700 px content width gives 700 minus the
		// Q0 margin.
		return if (width > maxWidth) {
			maxWidth
		}
		else {
			width - resources.getDimensionPixelSize(R.dimen.Q0)
		}
	}

	override fun getDialogHeight(): Int {
		val height = ScreenUtility.getContentSize(requireActivity()).height.toInt()
		val maxHeight = resources.getDimensionPixelSize(R.dimen.P0)
		// Same rule as the width: use the cap when the content is taller, otherwise the content
		// height minus the Q0 margin.
		return if (height > maxHeight) {
			maxHeight
		}
		else {
			height - resources.getDimensionPixelOffset(R.dimen.Q0)
		}
	}

	override fun applyFullWidth() {
		applyFixedWidth()
	}

	/**
	 * Writes nothing into the saved state.
	 */
	override fun saveKillFlag(instanceState: Bundle) {}

	private fun setupDialogViews() {}

	private fun addSubscriptionFragment() {
		val fragmentManager = childFragmentManager
		val fragment = fragmentManager.findFragmentById(R.id.O1)
		// Adds the fragment only when the container is empty, so a child fragment restored after
		// recreation is not added a second time.
		if (fragment == null) {
			val subscriptionFragment = PlayStoreSubscriptionFragment()
			// The child fragment receives this dialog's arguments bundle, so it sees the same mode
			// and registration flag.
			subscriptionFragment.arguments = arguments
			val transaction = childFragmentManager.beginTransaction()
			transaction.replace(R.id.O1, subscriptionFragment as Fragment).commit()
		}
	}
	//endregion

	//region Events
	private fun observeViewModel() {
		val activity = activity
		var playStoreSubscriptionViewModel: PlayStoreSubscriptionViewModel? = null
		if (activity != null) {
			val viewModelStoreOwner = activity
			val factory = Objects.requireNonNull(ViewModelFactory.getInstance())
			// Scoped to the activity, so this observes the same instance that GoogleSignInDialog
			// updates.
			playStoreSubscriptionViewModel = ViewModelProvider(viewModelStoreOwner, factory).get(PlayStoreSubscriptionViewModel::class.java)
		}

		if (playStoreSubscriptionViewModel != null) {
			val dismissEvent = playStoreSubscriptionViewModel.dismissEvent
			if (dismissEvent != null) {
				// Observers are bound to the view lifecycle, so they are removed when the view is
				// destroyed.
				dismissEvent.observe(viewLifecycleOwner, onSuccessfulSubscription())
			}
		}
		if (playStoreSubscriptionViewModel != null) {
			val errors = playStoreSubscriptionViewModel.errors
			if (errors != null) {
				errors.observe(viewLifecycleOwner, onConnectionClosedError())
			}
		}
	}

	private fun onSuccessfulSubscription(): Observer<Boolean?> {
		return Observer {
			DebugExceptionsUtility.assertOnMainThread()
			// Any emitted value closes the dialog, whether it is true, false or null; allowing
			// state loss lets it close even after the state has been saved.
			dismissAllowingStateLoss()
		}
	}

	private fun onConnectionClosedError(): Observer<ErrorData> {
		return Observer { data ->
			if (data.knownError == KnownError.NoInternetConnection ||
				data.knownError == KnownError.BillingClientConnectionProblem
			) {
				// Only missing internet and billing-client connection errors close the dialog;
				// other errors leave it open.
				dismissAllowingStateLoss()
			}
		}
	}
	//endregion

	companion object {
		private const val IS_REGISTERED = "IsRegistered"
		private const val SUBSCRIPTION_PLAN = "SubscriptionPlan"

		//region Flow
		fun show(
			fragmentManager: FragmentManager,
			mode: PlayStoreSubscriptionDialogMode,
			isRegistered: Boolean
		) {
			val dialog = PlayStoreSubscriptionDialog()
			val arguments = Bundle().apply {
				putBoolean(IS_REGISTERED, isRegistered)
				// The mode is stored as a Serializable, which onConfigurationChanged reads back
				// with BundleCompat.
				putSerializable(SUBSCRIPTION_PLAN, mode)
			}
			dialog.setArguments(arguments)
			dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
			dialog.show(fragmentManager, null)
		}
		//endregion
	}
}
