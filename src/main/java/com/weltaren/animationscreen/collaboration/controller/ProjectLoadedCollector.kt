package com.weltaren.animationscreen.collaboration.controller

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector

internal class ProjectLoadedCollector(private val controller: CollaborationController,
                             private val activity: FragmentActivity) : FlowCollector<Boolean> {
    /**
     * Only true triggers onProjectLoadedForCollaboration; false is ignored, and repeated true values call the
     * controller again each time.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            controller.onProjectLoadedForCollaboration(activity)
        }
    }
}
