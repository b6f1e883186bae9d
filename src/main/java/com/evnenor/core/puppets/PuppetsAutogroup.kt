package com.evnenor.core.puppets

import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide

class PuppetsAutogroup(val project: IProject?, val slide: ISlide)

/**
 * Maps the input collection to get the root puppets as follows:
 * - `(*).rootPuppet ?: (*)`.
 */
internal fun List<IGraphicPuppet<*>>.distinctRootPuppets() =
    this.map {
        it.rootPuppet ?: it
    }.toSet().toList()
