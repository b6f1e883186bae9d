/*
 * Offers the every-app-start step of the free plan dialog through four buttons. They open the pro
 * subscription dialog, continue to onboarding, ask for a logout confirmation, or send a feedback
 * email. Continuing, and confirming logout, both end in showOnboarding on the activity-scoped
 * TryItNowViewModel, the same instance FreePlanDialog observes to dismiss itself. Icon visibility
 * and sizing follow the same rules as the other step fragments.
 */
package com.evnenor.tryitnow.views

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FreePlanDialogEveryAppStartLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.events.IOnTwoStateDecisionListener
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.utility.WebUtility
import com.evnenor.gui.dialogs.DialogFactory

class FreePlanEveryAppStartFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FreePlanDialogEveryAppStartLayoutBinding? = null
    val binding: FreePlanDialogEveryAppStartLayoutBinding
        get() = _binding!!

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FreePlanDialogEveryAppStartLayoutBinding.inflate(inflater, container, false)
        // Listeners are attached to each freshly inflated binding, so a recreated view gets them
        // again.
        binding.actionButton.setOnClickListener {
            showSubscriptionDialog()
        }
        binding.thirdButton.setOnClickListener {
            onContinueClick()
        }
        binding.firstButton.setOnClickListener {
            showLogoutDialog()
        }

        binding.secondButton.setOnClickListener {
            openWebsite()
        }

        val orientation = resources.configuration
        // Initial visibility comes from the current configuration; later changes arrive through
        // onConfigurationChanged.
        updateViewVisibility(orientation)

        return binding.getRoot()
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed views; binding access after this point throws.
        _binding = null
    }

    @Override
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewVisibility(newConfig)
        // Sizes are reapplied only after a configuration change.
        updateViewSizes()
    }

    /**
     * For example, 699dp hides the icons and 700dp shows them. Null icons, absent from a layout,
     * are skipped.
     */
    private fun updateViewVisibility(newConfig: Configuration) {
        // The icons are shown only when the screen is at least 700dp wide
        val isSmallDevice = newConfig.screenWidthDp < 700

        binding.firstIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
        binding.secondIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
        binding.thirdIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Reads each size from dimension resources resolved for the current configuration, and skips
     * icons the layout lacks.
     */
    private fun updateViewSizes() {
        binding.firstIcon?.let { icon ->
            icon.layoutParams = (icon.layoutParams as ViewGroup.LayoutParams).apply {
                width = resources.getDimensionPixelSize(R.dimen.v1)
                height = resources.getDimensionPixelSize(R.dimen.u1)
            }
        }

        binding.secondIcon?.let { icon ->
            icon.layoutParams = (icon.layoutParams as ViewGroup.LayoutParams).apply {
                width = resources.getDimensionPixelSize(R.dimen.x1)
                height = resources.getDimensionPixelSize(R.dimen.w1)
            }
        }

        binding.thirdIcon?.let { icon ->
            icon.layoutParams = (icon.layoutParams as ViewGroup.LayoutParams).apply {
                width = resources.getDimensionPixelSize(R.dimen.t1)
                height = resources.getDimensionPixelSize(R.dimen.s1)
            }
        }
    }

    /**
     * A new lookup on each call still yields one shared instance from the activity's
     * ViewModelStore. requireActivity throws IllegalStateException when the fragment is detached.
     */
    fun getTryItNowViewModel(): TryItNowViewModel
    {
        return ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).
        get(TryItNowViewModel::class.java)
    }

    private fun openTryItNow() {
        getTryItNowViewModel().showOnboarding()
    }

    fun showSubscriptionDialog() {
        // Needs an attached activity, because requireActivity throws otherwise.
        SubscriptionDialogUtility.showProSubscriptionDialog(requireActivity())
    }


    fun onContinueClick() {
        openTryItNow()
    }

    fun showLogoutDialog() {
        // The message, title and two option labels are passed to DialogFactory.
        DialogFactory.showTwoStateDialog(
            getString(R.string.b8),
            getString(R.string.B1),
            getString(R.string.B1),
            getString(R.string.m8),
            object : IOnTwoStateDecisionListener {
                // Logs out first, then asks for a gallery refresh, then shows onboarding, which
                // makes FreePlanDialog dismiss itself.
                override fun onFirstOption() {
                    DiscoverUserManager.setLoggedOut()
                    getTryItNowViewModel().notifyGalleryRefresh()
                    openTryItNow()
                }

                // The second option leaves the login state and the dialog as they were.
                override fun onSecondOption() {
                }
            })
    }

    fun openWebsite() {
        // When the fragment has no activity, no feedback email is sent.
        getActivity()?.let {
            WebUtility.sendFeedbackEmail(it)
        }
    }
}
