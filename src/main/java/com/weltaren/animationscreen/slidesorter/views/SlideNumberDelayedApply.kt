/*
 * Holds the arguments for one deferred slide-number application on the sorter dialog.
 */
package com.weltaren.animationscreen.slidesorter.views

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SlideNumberDelayedApply(
    private val dialog: SorterCustomDialog,
    private val slideNumber: Int,
    private val view: RecyclerView,
    private val editText: EditText
) {

    /**
     * Waits 500 ms before applying, and if the coroutine is cancelled during that delay,
     * applySlideNumber is never called.
     */
    suspend fun CoroutineScope.invoke() {
        delay(500L)
        dialog.applySlideNumber(slideNumber, view, editText)
    }

}
