/*
 * Contract for a view drag listener that is attached to and detached from an activity. It reports
 * dropped files to a listener and takes a nullable directory to save to.
 */
package com.evnenor.draganddrop.controlers

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evnenor.draganddrop.callbacks.IDragAndDropListener
import java.io.File

interface IDragAndDropManager : View.OnDragListener {
    fun attach(context: FragmentActivity)

    fun detach()

    fun setListener(dragAndDropListener: IDragAndDropListener)

    fun setSaveDirectory(directoryToSaveTo: File?)
}
