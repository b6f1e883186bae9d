/*
 * Registers the given back callback on a dispatcher; callers have to be on API 33 or later.
 */
package backinvoked

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi

/**
 * Back handling calls that exist from API 33 on.
 */
@RequiresApi(33)
object OnBackInvokedHelper {
    fun register(dispatcher: OnBackInvokedDispatcher, callback: OnBackInvokedCallback) {
        // Default priority puts this callback below any overlay-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
    }
}
