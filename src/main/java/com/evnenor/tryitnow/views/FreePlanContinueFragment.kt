/*
 * Shows the default "continue" step of the free plan dialog and, when its button is pressed,
 * starts onboarding. Clicking continue asks the activity-scoped surveys view model to load a
 * survey, then calls showOnboarding on the activity-scoped TryItNowViewModel. That is the same
 * instance FreePlanDialog observes in order to dismiss itself. Three optional icons are hidden on
 * narrow screens.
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
import com.evnenor.evnenor.databinding.FreePlanDialogContinueLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.surveys.viewmodel.ISurveysViewModel
import com.evnenor.surveys.viewmodel.SurveysViewModel
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel

class FreePlanContinueFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter uses !! and throws
     * outside that window.
     */
    private var _binding: FreePlanDialogContinueLayoutBinding? = null
    val binding: FreePlanDialogContinueLayoutBinding
        get() = _binding!!

    /**
     * Stays null if no activity is attached when onViewCreated runs; the click handler's safe call
     * then skips the survey load.
     */
    private var surveysViewModel: ISurveysViewModel? = null

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FreePlanDialogContinueLayoutBinding.inflate(inflater, container, false)

        val orientation = resources.configuration
        // Applied once with the current configuration, because onConfigurationChanged only fires
        // on later changes.
        updateViewVisibility(orientation)

        return binding.getRoot()
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * SurveyViewModel
         */
        getActivity()?.let { activity ->
            surveysViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()
            ).get(SurveysViewModel::class.java)
        }

        binding.continueButton.setOnClickListener{
            // The survey load is requested before onboarding is shown.
            surveysViewModel?.loadSurvey()
            openTryItNow()
        }
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views after they are destroyed; any binding access after this point throws.
        _binding = null
    }

    @Override
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewVisibility(newConfig)
        // Icon sizes are only reapplied after a configuration change, never at creation.
        updateViewSizes()
    }

    /**
     * For example, screenWidthDp 600 makes the icons INVISIBLE and 800 makes them VISIBLE.
     * INVISIBLE keeps their layout space, and icons the layout lacks are null and skipped.
     */
    private fun updateViewVisibility(newConfig: Configuration) {
        // The icons are shown only when the screen is at least 700dp wide
        val isSmallDevice = newConfig.screenWidthDp < 700

        binding.firstIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
        binding.secondIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
        binding.thirdIcon?.visibility = if (isSmallDevice) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Dimension resources resolve against the current configuration, so the new values can differ
     * after a rotation; missing icons are skipped.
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
     * ViewModelProvider returns the instance stored for this activity, which FreePlanDialog
     * observes for its onboarding event.
     */
    private fun openTryItNow() {
        val tryItNowViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).
        get(TryItNowViewModel::class.java)
        tryItNowViewModel.showOnboarding()
    }
}
