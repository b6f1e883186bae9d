/*
 * Fields a deep link carries for an LMS assignment, all nullable and mutable.
 */
package com.evnenor.lms.model

import com.evnenor.deeplinking.IDeepLinkParams
import com.evnenor.lms.model.enums.LmsType

interface ILmsAssignmentParams : IDeepLinkParams
{
    var extId: String?
    var service: String?
    var shouldShowStartDialog: Boolean?
    var oauthConsumerKey: String?
    var lmsType: LmsType?
}
