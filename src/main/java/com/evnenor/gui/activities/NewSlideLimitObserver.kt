/*
 * Handles the first non-null freemium limit status for the new-slide action. When the status is
 * not allowed, it either builds a project directly from a configured new-slide template or asks
 * for the template picker to open. It records a toolbar new-slide analytics event either way. A
 * null status is skipped and keeps the observer attached; the first non-null status detaches it.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.activities.MainActivity
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.templates.model.NewSlideTemplateData
import com.evnenor.templates.viewmodels.ProjectTemplateViewModel
import com.evnenor.utility.ScreenUtility

internal class NewSlideLimitObserver(
    private val activity: MainActivity,
    private val viewModel: FreemiumLimitsViewModel,
) :
    Observer<LimitStatus?> {
    override fun onChanged(value: LimitStatus?) {
        if (value != null) {
            viewModel.limitStatus.removeObserver(this)
            // An allowed status only detaches the observer and does nothing further.
            if (!value.isAllowed) {
                val templateViewModel: ProjectTemplateViewModel =
                    ViewModelFactory.getInstance().let {
                        ViewModelProvider(activity, it)
                            .get(ProjectTemplateViewModel::class.java)
                    }
                val config: NewSlideTemplateData? = templateViewModel.templateSettings.newSlideTemplateData
                // With stored template data, the template object, template, orientation and
                // current page size go straight to createProjectFromTemplate. The first argument
                // is false.
                if (config != null) {
                    templateViewModel.createProjectFromTemplate(
                        false,
                        config.getTemplatesObject(),
                        config.getTemplate(),
                        config.getOrientation(),
                        ScreenUtility.getPageSize(),
                    )
                } else {
                    // postValue hands the value over asynchronously to the main thread.
                    templateViewModel.openTemplatesEvent.postValue(true)
                }
                AnalyticsUtility.trackEvent(AnalyticsParametersKeys.NewSlideFromToolbar)
            }
        }
    }
}
