/*
 * Contract that exposes one untyped, writable update event stream to observers.
 */
package com.evnenor.appupdate.viewmodel

import androidx.lifecycle.MutableLiveData

interface IAppUpdateViewModel {
    val updateEvent: MutableLiveData<Any?>
}
