/*
 * Maps each LmsType to its assignment screen and reports the choice to the callback at once, on
 * the caller's thread; passbacks go to a new LmsClient on each call.
 */
package com.evnenor.lms.services

import com.evnenor.lms.api.LmsClient
import com.evnenor.lms.model.enums.LmsFragmentType
import com.evnenor.lms.model.enums.LmsType
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

/**
 * Picks the assignment screen that matches the LMS type and sends the passback through LmsClient.
 */
class LmsService : ILmsService {
    override fun showLmsFragment(lmsType: LmsType, callback: ILmsService.IShowLmsFragment) {
        // The when is an expression over the enum, so a new LmsType without a mapping fails to
        // compile.
        val fragmentType = when (lmsType) {
            LmsType.ProjectActivity -> LmsFragmentType.ProjectAssignment
            LmsType.RecordVideo -> LmsFragmentType.RecordVideoAssignment
        }
        callback.onLmsFragmentSelected(fragmentType)
    }

    override fun connectLms(service: String, extId: String, oauthConsumerKey: String, callback: ErrorFriendlyRestCallback<Void>) {
        // The callback is passed through as it is, so results and errors come only from LmsClient.
        LmsClient().passback(service, extId, oauthConsumerKey, callback)
    }
}
