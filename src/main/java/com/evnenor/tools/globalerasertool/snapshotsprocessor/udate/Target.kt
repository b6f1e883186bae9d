/*
 * Pairs a graphic puppet with an EraserTarget as one data-class value.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

import com.evnenor.core.puppets.EraserTarget
import com.evnenor.core.puppets.IGraphicPuppet

data class Target(val puppet: IGraphicPuppet<*>, val target: EraserTarget) {
}
