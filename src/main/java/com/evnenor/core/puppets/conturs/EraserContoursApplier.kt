/*
 * Cuts eraser shapes out of graphic puppets when a puppet's shown snapshot changes. updateContours
 * finds erasers that target the snapshots before the shown index, maps each eraser's convex
 * composite into the puppet's coordinates and subtracts the combined result from the puppet's
 * convexShape through applyConvexData. convexByPuppet remembers the last cut per puppet, so that
 * cut can be removed before the next one and unchanged work can be skipped. A puppet added to the
 * slide triggers updateAll.
 */
package com.evnenor.core.puppets.conturs

import com.evnenor.core.Slide
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.EraserTarget
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.interfaces.IPuppetAddedObserver
import com.evnenor.core.puppets.interfaces.ISnapshotsObserver
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.getErasersAffecting
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

import java.util.TreeMap

class EraserContoursApplier(val slide: Slide) : ISnapshotsObserver {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * The index and the two counts are the signature compared on the next update; convex is what
     * was subtracted from the puppet.
     */
    data class ConvexData(
        val snapshotIndex: Int,
        val linesCount: Int,
        val sumPointsCount: Int,
        val convex: IConvexComposite
    )

    /**
     * Replaces the cut held for a puppet: the old composite is removed, the new one is subtracted
     * unless empty, and updateLayout runs only when either happened. newValue is stored even when
     * nothing changed.
     */
    fun applyConvexData(
        puppet: IGraphicPuppet<*>,
        oldValue: ConvexData?,
        newValue: ConvexData
    ) {
        var notify = false
        if (oldValue != null) {
            puppet.convexShape.remove(oldValue.convex)
            notify = true
        }

        val convexCompositeNew = newValue.convex
        if (!convexCompositeNew.isEmpty()) {
            puppet.convexShape.subtract(convexCompositeNew)
            notify = true
        }

        if (notify) {
            puppet.updateLayout()
        }

        convexByPuppet[puppet] = newValue
    }

    /**
     * A null snapshot counts as not empty and takes the eraser branch.
     */
    fun updateContours(puppet: IGraphicPuppet<*>, index: Int) {
        val snapshot = puppet.getSnapshotAt(index)
        // если слепок пуст - не надо грузить холсты, полностью прячем
        val isEmpty = snapshot?.isEmpty ?: false

        if (isEmpty) {
            val t0 = System.currentTimeMillis()
            val convexCompositeNew = puppet.convexShape
            val newValue = ConvexData(index, -1, -1, convexCompositeNew)
            val oldValue = convexByPuppet[puppet]
            applyConvexData(puppet, oldValue, newValue)
            val dt = System.currentTimeMillis() - t0
            puppet.uniqueID.toString()
        } else {
            val t0 = System.currentTimeMillis()
            val oldValue = convexByPuppet[puppet]
            val snapshots = puppet.snapshots

            val recordingService = slide.recordingService

            val defaultEraseData = mapOf<Int, EraserData>()

            // At defaultIndex or below, no erasers are gathered, so the signature becomes (0, 0).
            val eraseDataByIndex = if (index > defaultIndex) {
                val foundEraseData = mutableMapOf<Int, EraserData>()

                val erasePuppets = slide.getErasersAffecting(puppet)
                val erasePosition = recordingService.currentPosition

                // Only snapshots before index are scanned and original ones are skipped. For each
                // other snapshot, the first affecting eraser with a target in it is kept, with its
                // range read at the current recording position.
                for ((snapshotIndex, eraseSnapshot) in snapshots.withIndex()) {
                    if (snapshotIndex >= index) {
                        break
                    }
                    if (!eraseSnapshot.isOriginal) {
                        val findTarget: (IEraserPuppet) -> EraserTarget? = { erasePuppet ->
                            eraseSnapshot.getTargetFor(erasePuppet)
                        }
                        val erasePuppet = erasePuppets.firstOrNull { findTarget(it) != null }
                        val eraseTarget = erasePuppet?.let(findTarget)
                        if (erasePuppet != null && eraseTarget != null) {
                            val range: EEDrawingRange = erasePuppet.getRangeAt(erasePosition)
                            foundEraseData[snapshotIndex] = EraserData(erasePuppet, range, eraseTarget)
                        }
                    }
                }

                foundEraseData

            } else {
                defaultEraseData
            }

            // TreeMap orders the entries by snapshot index, and distinct drops equal EraserData,
            // so an eraser with the same range and target is counted once.
            val sortedEraseData = TreeMap(eraseDataByIndex).values.distinct().toMutableList()

            // For each eraser, the line count is linesRange length minus location; for example,
            // location 4 and length 10 give 6. The point count starts from pointsRange length
            // minus location. The pairs summed over all erasers form a cheap signature of how much
            // has been erased.
            val (linesCount, sumPointsCount) = sortedEraseData.map { eraseData ->
                val range = eraseData.eraser.getRangeAt(recordingService.currentPosition)!!
                val lines = eraseData.eraser.drawing.lines
                range.linesRange.run {
                    length.toInt() - location.toInt()
                }.let { linesCount ->
                    val points = (range.linesRange.location.toInt() until range.linesRange.length.toInt() - 1)
                        .map {
                            lines[it].pointsCount().toInt()
                        }
                        .fold(0) { _, next ->
                            next
                        }
                    linesCount to range.pointsRange.run {
                        length.toInt() - location.toInt()
                    } + points
                }
            }
                .reduceOrNull { sum, item ->
                    sum.first + item.first to sum.second + item.second
                } ?: (0 to 0)

            // The composite is rebuilt only when the index or either count differs from the stored
            // data; for example, stored (2, 6, 40) against a new (2, 6, 40) does nothing, not even
            // a layout update.
            if (oldValue == null || oldValue.snapshotIndex != index || oldValue.linesCount != linesCount || oldValue.sumPointsCount != sumPointsCount) {
                val convexCompositeNew = ConvexComposite()

                sortedEraseData.forEach { eraseData ->
                    val prsMatrix = eraseData.eraser.prsMatrix
                    // The eraser's own matrix comes first, then the screen matrix, then the
                    // inverse of the target's transform, mapping eraser coordinates into the
                    // target's space; a null inverse falls back to a default EE4AMatrix.
                    val matrix = EE4AMatrix(prsMatrix)
                    matrix.postConcat(ScreenTransformUtility.getScreenMatrix())

                    val target = eraseData.target.transform
                    val targetInvert = MatrixUtility.toMatrix(target)?.invert()
                    matrix.postConcat(targetInvert ?: EE4AMatrix())

                    convexCompositeNew.apply {
                        add(
                            eraseData.eraser.getConvexComposite(
                                eraseData.eraseRange
                            )
                                .transform(
                                    matrix
                                )
                        )
                    }
                }

                val newValue = ConvexData(
                    index,
                    linesCount,
                    sumPointsCount,
                    convexCompositeNew
                )
                applyConvexData(puppet, oldValue, newValue)
                val dt = System.currentTimeMillis() - t0
                puppet.uniqueID.toString()
            }
        }
    }

    /**
     * Holds the last ConvexData applied per puppet; entries are written only by applyConvexData.
     */
    val convexByPuppet = mutableMapOf<IGraphicPuppet<*>, ConvexData>()

    data class EraserData(
        val eraser: IEraserPuppet,
        val eraseRange: EEDrawingRange,
        val target: EraserTarget
    )

    override fun onSnapshotChanged(convexBrushPuppet: IGraphicPuppet<*>, index: Int) {
        updateContours(convexBrushPuppet, index)
    }

    override fun onSnapshotsChanged(
        convexBrushPuppet: IGraphicPuppet<*>,
        snapshots: List<*>
    ) {
    }


    init {
        slide.addPuppetAddedObserver(object : IPuppetAddedObserver {
            override fun onPuppetAdded(puppet: IGraphicPuppet<*>, notificationSender: Slide) {
                updateAll()
            }
        })
    }

    fun updateAll() {
        val puppets = slide.puppets
        // Puppets no longer on the slide are dropped first; new puppets are not added here and get
        // data only on their first snapshot change.
        convexByPuppet.keys.removeAll {
            puppet ->
            puppet !in puppets
        }
        convexByPuppet.forEach { (puppet, data) ->
            updateContours(puppet, data.snapshotIndex)
        }
    }

}
