/*
 * Handles the fill-account-data step of the free plan dialog with two buttons. Both start
 * onboarding on the activity-scoped TryItNowViewModel and then record which action should follow
 * on returning to the home screen: FillAccountData or Skip. Starting onboarding also leads
 * FreePlanDialog, which observes the same view model, to dismiss itself. The binding lifecycle and
 * the icon visibility and sizing match the other step fragments.
 */
package com.evnenor.tryitnow.views

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FreePlanDialogFillAccountDataLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tryitnow.ActionOnComingBackToHomeScreen
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel

class FreePlanFillAccountDataFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FreePlanDialogFillAccountDataLayoutBinding? = null
    val binding: FreePlanDialogFillAccountDataLayoutBinding
        get() = _binding!!

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FreePlanDialogFillAccountDataLayoutBinding.inflate(inflater, container, false)
        // Listeners are set on each new binding, so a recreated view is wired again.
        binding.firstButton.setOnClickListener {
            fillAccountData()
        }

        binding.secondButton.setOnClickListener {
            skipAccountData()
        }

        val orientation = resources.configuration
        // Applies visibility for the current configuration once at creation.
        updateViewVisibility(orientation)

        return binding.getRoot()
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views; later binding access throws.
        _binding = null
    }

    @Override
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewVisibility(newConfig)
        // Icon sizes are only reapplied after a configuration change.
        updateViewSizes()
    }

    /**
     * For example, screenWidthDp 500 makes the icons INVISIBLE while keeping their space, and 900
     * shows them. Icons missing from the layout are null and skipped.
     */
    private fun updateViewVisibility(newConfig: Configuration) {
        // The icons are shown only when the screen is at least 700dp wide
        val isSmallDevice = newConfig.screenWidthDp < 700

        binding.firstIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
        binding.secondIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
        binding.thirdIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Missing icons are skipped; the others get pixel sizes resolved for the current
     * configuration.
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
     * Same activity-scoped instance that FreePlanDialog observes for the onboarding event.
     */
    private fun openTryItNow() {
        val tryItNowViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).
        get(TryItNowViewModel::class.java)
        tryItNowViewModel.showOnboarding()
    }

    fun fillAccountData() {
        // Onboarding is requested before the home screen action is recorded; both calls reach the
        // same view model instance.
        openTryItNow()

        notifyHomeScreenAction(ActionOnComingBackToHomeScreen.FillAccountData)

    }

    fun skipAccountData() {
        openTryItNow()

        // Same order as fillAccountData, but records Skip as the action.
        notifyHomeScreenAction(ActionOnComingBackToHomeScreen.Skip)
    }

    /**
     * Looked up again on each call; ViewModelProvider returns the instance already stored for this
     * activity.
     */
    fun notifyHomeScreenAction(action: ActionOnComingBackToHomeScreen) {
        val tryItNowViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).
        get(TryItNowViewModel::class.java)

        tryItNowViewModel.showHomeScreenAction(action)
    }
}
