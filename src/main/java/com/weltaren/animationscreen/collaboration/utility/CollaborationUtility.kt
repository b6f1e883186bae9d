/*
 * Checks whether a typed code names an existing ad hoc room by asking RmsService for its details,
 * and reports the answer through ICheckRoomExistsListener rather than a return value. It also
 * holds a shared, static accessCode that this object itself never sets or reads.
 */
package com.weltaren.animationscreen.collaboration.utility

import com.weltaren.animationscreen.collaboration.rms.IRoomDetailsListener
import com.weltaren.animationscreen.collaboration.rms.IRoomDetailsResponse
import com.weltaren.animationscreen.collaboration.rms.RmsService

object CollaborationUtility {

    interface ICheckRoomExistsListener {
        fun onRoomExists(exists: Boolean, validRoomCode: String?)
        fun onError(errorMsg: String?)
    }

    @JvmStatic
    fun checkRoomExists(
        codeFromInput: String,
        listener: ICheckRoomExistsListener?,
    ) {
        // Only six-character codes are looked up as ad hoc rooms
        if (codeFromInput.length == 6) {
            RmsService.getService().roomDetails(codeFromInput, object : IRoomDetailsListener {
                override fun onDetailsReceived(details: IRoomDetailsResponse?) {
                    // A null details object counts as no room. For example, "ABC123" with details
                    // gives (true, "ABC123"); without details it gives (false, null).
                    listener?.onRoomExists(details != null, if (details != null) codeFromInput else null)
                }

                override fun onDetailsError(errorMsg: String) {
                    listener?.onError(errorMsg)
                }
            })

        } else {
            listener?.onError("This code is not adhock collaboration")
        }
    }

    @JvmStatic
    var accessCode: String? = null

}
