package com.weltaren.animationscreen.workspaces.controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectLoadedFlow constructor(
    private val source: Flow<Any?>
) : Flow<Boolean> {
    /**
     * Each collection re-collects the source and forwards only the projectLoaded flag.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ProjectLoadedCollector(collector))
    }
}
