/*
 * Single-method callback, usable as a lambda, reporting which collaboration participant's view was
 * clicked.
 */
package com.evnenor.collab.interfaces

import android.view.View
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

fun interface IOnCollaborationClientClicked {
    fun onParticipantClicked(view: View, participant: CollaborationClient)
}
