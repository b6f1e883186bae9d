/*
 * Contract for a view model that publishes string events and accepts a pending flag.
 */
package com.weltaren.animationscreen.webobject.viewmodel

import androidx.lifecycle.MutableLiveData

interface IWebObjectViewModel {

    val liveEvent: MutableLiveData<String>

    fun setPending(pending: Boolean)
}
