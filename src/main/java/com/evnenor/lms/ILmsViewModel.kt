/*
 * Contract for an LMS screen's view model: the deep-link data it reads, the live-data channels it
 * publishes on, and the actions that feed them.
 */
package com.evnenor.lms

import androidx.lifecycle.MutableLiveData

import com.evnenor.deeplinking.DeepLinkCodeObject

interface ILmsViewModel
{
    var deepLinkObject: DeepLinkCodeObject?
    val errorEvent: MutableLiveData<Any>
    val navigationEvent: MutableLiveData<Any>
    val closeEvent: MutableLiveData<Any>
    val successEvent: MutableLiveData<Any>
    val passbackSuccess: MutableLiveData<Any>
    val fragmentTypeEvent: MutableLiveData<Any>

    fun isStartDialogRequired(): Boolean
    fun hideStartDialog()
    fun showLmsFragment()
    fun startPassback()
}
