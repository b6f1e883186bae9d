/*
 * Declares the contract between the close-project UI and its view model. The MutableLiveData
 * fields carry state and one-off results for the UI to observe, and the functions start, export,
 * finish or dismiss the close.
 */
package com.weltaren.animationscreen.project.close.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject
import com.evnenor.freemiumLimits.LimitStatus
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData

interface ICloseProjectViewModel {
    val savingState: MutableLiveData<Boolean>
    val overwriteData: MutableLiveData<OverwriteData>
    val busyState: MutableLiveData<Boolean>
    val loggedIn: MutableLiveData<Boolean>
    val safDisplayData: MutableLiveData<SafDisplayData>
    val errorEvent: MutableLiveData<ErrorData>
    val limitStatus: MutableLiveData<LimitStatus>
    val filePath: MutableLiveData<String>
    val finishingState: MutableLiveData<Boolean>
    val dismissRequest: MutableLiveData<Boolean>
    val exportPath: MutableLiveData<String>

    /**
     * May return null when the close manager holds no sync object.
     */
    fun getSyncObject(): ISyncObject?
    fun dismiss()
    fun startClosingProject()
    fun handleUriToExport(uri: Uri)
    /**
     * uploadToDrive defaults to false, so a call with two arguments takes the close manager's path
     * rather than the drive upload.
     */
    fun finishClosingProject(saveBeforeClosing: Boolean, forceOverwrite: Boolean, uploadToDrive: Boolean = false)
}
