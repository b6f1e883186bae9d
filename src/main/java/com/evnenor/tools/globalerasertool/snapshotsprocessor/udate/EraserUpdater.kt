/*
 * Groups an optional mask creator, a target filter and an optional target updater.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

class EraserUpdater(val maskCreator: EraserMaskCreator?, val targetPredicate: (Target) -> Boolean, val targetUpdater: TargetUpdater?) {

}
