package com.evnenor.preferences.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.AppPreferencesFragmentBinding
import com.evnenor.gui.AppThemeUtility
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.FeatureAccess
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/**
 * [Fragment] Represents application settings.
 */
class AppPrefsFragment : Fragment(), View.OnClickListener {
    private var binding: AppPreferencesFragmentBinding? = null
    /** Content view of this fragment */
    lateinit var contentView: View

    /** Currently used fragment as a content for this fragment */
    private var currentFragment: Fragment? = null
    /** Currently selected category button */
    private lateinit var currentCategoryBtn: TextView
    /** Last measured width of the content layout */
    private var indicatorWidth = 0

    /**
     * Shows a specified category of application settings.
     *
     * @param fragment Fragment to be shown as the content of this fragment.
     * @param categoryButton Category button currently selected.
     */
    private fun showCategory(fragment: Fragment, categoryButton: TextView) {
        // Removes the previous child before replacing it, so only one category fragment is held at
        // a time.
        currentFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        currentFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.yk, fragment)
            .commit()
        selectCategoryButton(categoryButton)
    }

    override fun onClick(v: View) {
        val viewId = v.id
        val category: AppPrefsCategoryFragment
        if (viewId == R.id.fk)
            category = AppPrefsGeneralFragment()
        else if (viewId == R.id.bk)
            category = AppPrefsEditingFragment()
        else if (viewId == R.id.pk)
            category = AppPrefsRecordFragment()
        else if (viewId == R.id.Qj)
            category = AppPrefsAccountsFragment()
        else
            return
        // Any id not listed leaves the current category unchanged.
        showCategory(category, v as TextView)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resources.updateConfiguration(newConfig,null)

        // Waiting for content layout change to
        // re-position selection indicator properly.
        // Update selected button after layout inflation.
        val contentGrp = binding!!.contentLayout
        // The listener waits for a layout pass whose width differs from the last measured one,
        // then removes itself and moves the indicator.
        contentGrp.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Filter repetitive calls for the same width
                if (indicatorWidth != contentGrp.width) {
                    contentGrp.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    indicatorWidth = contentGrp.width
                    selectCategoryButton(currentCategoryBtn)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppPreferencesFragmentBinding.inflate(inflater, container, false)
        contentView = binding!!.root

        val localBinding = binding!!
        localBinding.generalCategoryBtn.setOnClickListener(this)
        localBinding.editingCategoryBtn.setOnClickListener(this)
        localBinding.recordCategoryBtn.setOnClickListener(this)

        // Without DiscoverLogin the accounts button is hidden and gets no click listener, so that
        // category cannot be opened.
        if (FeatureAccess.isFeatureEnabled(Feature.DiscoverLogin)) {
            localBinding.accountsCategoryBtn.setOnClickListener(this)
        } else {
            localBinding.accountsCategoryBtn.setVisibility(View.GONE)
        }

        val scrollView = localBinding.scrollView
        OverScrollDecoratorHelper.setUpOverScroll(scrollView)

        // Width is only known after the first layout, so it is read in a posted runnable.
        contentView.post { indicatorWidth = localBinding.contentLayout.width }
        // Focus on General Settings by default
        localBinding.generalCategoryBtn.performClick()

        return contentView
    }

    override fun onDestroyView() {
        // Clears the child reference before the view goes, so the next showCategory does not try
        // to remove a stale fragment.
        currentFragment = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Highlights selected category of settings.
     *
     * @param categoryButton Category button to be selected.
     */
    private fun selectCategoryButton(categoryButton: TextView) {
        val selectedColor =
            AppThemeUtility.resolveThemeAttr(requireContext(), R.attr.b)
        val defaultColor =
            AppThemeUtility.resolveThemeAttr(requireContext(), R.attr.a)

        animateIndicatorTo(categoryButton)
        // On the first selection there is no previous button to reset.
        if (::currentCategoryBtn.isInitialized) {
            currentCategoryBtn.setTextColor(defaultColor)
        }

        categoryButton.setTextColor(selectedColor)
        currentCategoryBtn = categoryButton
    }

    /**
     * Animates indicator to the new position.
     *
     * @param categoryButton Category button to be indicated
     */
    private fun animateIndicatorTo(categoryButton: TextView) {
        val binding = binding!!
        binding.selectionIndicator.apply {
            // The offset is relative to the indicator's own left edge; for example, a button at
            // left 300 and an indicator at left 20 give translationX 280.
            val newTranslationX =
                (categoryButton.left - left).toFloat()
            animate()
                .translationX(newTranslationX)
                .withLayer()
        }
    }
}
