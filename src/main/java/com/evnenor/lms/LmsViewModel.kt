/*
 * Implements the LMS view model on an ILmsService, taking its inputs from the LmsAssignmentParams
 * inside deepLinkObject. showLmsFragment asks the service which fragment to show and publishes the
 * answer on fragmentTypeEvent. startPassback checks the required params, sends the passback, and
 * publishes either success or an ErrorData. The methods that cast the params need deepLinkObject
 * set first, with LmsAssignmentParams as its params.
 */
package com.evnenor.lms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.deeplinking.DeepLinkCodeObject
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.lms.model.LmsAssignmentParams
import com.evnenor.lms.model.enums.LmsFragmentType
import com.evnenor.lms.services.ILmsService
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

import retrofit2.Call
import retrofit2.Response

class LmsViewModel(private val lmsService: ILmsService) : ViewModel(), ILmsViewModel
{
  override var deepLinkObject: DeepLinkCodeObject? = null
  override val errorEvent: MutableLiveData<Any> = LiveEvent()
  override val passbackSuccess: MutableLiveData<Any> = LiveEvent()
  override val navigationEvent: MutableLiveData<Any> = LiveEvent()
  override val closeEvent: MutableLiveData<Any> = LiveEvent()
  override val successEvent: MutableLiveData<Any> = LiveEvent()
  override val fragmentTypeEvent: MutableLiveData<Any> = LiveEvent()

  // The cast has no null check, so deepLinkObject must already hold LmsAssignmentParams. The flag
  // set here is what isStartDialogRequired reads.
  override fun hideStartDialog()
  {
    (deepLinkObject?.params as LmsAssignmentParams).shouldShowStartDialog = false
  }

  override fun showLmsFragment()
  {
    (deepLinkObject?.params as LmsAssignmentParams).let { params ->
      params.lmsType?.let {
        // With no lmsType, nothing is requested and no fragment type is posted.
        lmsService.showLmsFragment(it, object : ILmsService.IShowLmsFragment
        {
          override fun onLmsFragmentSelected(lmsFragmentType: LmsFragmentType)
          {
            fragmentTypeEvent.postValue(lmsFragmentType)
          }
        })
      }
    }
  }

  // False when deepLinkObject is unset or shouldShowStartDialog is null or false. Only an explicit
  // true asks for the dialog.
  override fun isStartDialogRequired() = deepLinkObject?.let { (it.params as LmsAssignmentParams).shouldShowStartDialog == true } ?: false

  override fun startPassback()
  {
    (deepLinkObject?.params as LmsAssignmentParams).let { params ->
      val service = params.service
      // Params are checked in the order service, extId, oauthConsumerKey. The first missing one
      // posts a single error naming it, and no request is made.
      if (service != null)
      {
        val extId = params.extId
        if (extId != null)
        {
          val oauthConsumerKey = params.oauthConsumerKey
          if (oauthConsumerKey != null)
          {
            lmsService.connectLms(service, extId, oauthConsumerKey, object : ErrorFriendlyRestCallback<Void>()
            {
              override fun onFail(errorCode: Int, errorMessage: String)
              {
                postError("Code: $errorCode, message: $errorMessage")
              }

              override fun onSuccess(call: Call<Void>, response: Response<Void>)
              {
                // Success is published as true on both passbackSuccess and successEvent.
                passbackSuccess.postValue(true)
                successEvent.postValue(true)
              }

            })
          }
          else
          {
            postError("oauthConsumerKey is null")
          }
        }
        else
        {
          postError("extId is null")
        }
      }
      else
      {
        postError("service is null")
      }
    }
  }

  fun postError(debugMessage: String)
  {
    errorEvent.postValue(ErrorData(KnownError.LmsReportProjectError, debugMessage))
  }
}
