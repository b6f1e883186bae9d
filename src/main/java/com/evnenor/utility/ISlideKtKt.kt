/*
 * Extension functions on ISlide that keep the slide's canvas and mask canvas in step. They apply a
 * screen transform to camera and puppet matrices, recompute puppet matrices from the camera
 * matrix, and relink puppet assets by ID. They also collect puppets, erasers, track managers and
 * z-order data. getCameraMatrix supplies the matrix that updatePuppetMatrices post-concatenates
 * onto each PRS matrix, and getAllTrackManagers reaches getAllPuppets through an import alias.
 */
@file:JvmName("ISlideKtKt")

package com.evnenor.utility

import com.evnenor.core.Slide
import com.evnenor.core.assets.IMCAssetManager
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.conturs.ConvexHull
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.interfaces.IPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.toPoints
import com.evnenor.tools.selecttool.shadowOffset
import com.evnenor.tools.selecttool.shadowSize
import com.evnenor.utility.getAllPuppets as allPuppetsOfSlide

/**
 * The screen transform is post-concatenated onto both canvases' camera zoom matrices and every
 * puppet's PRS matrix, so it acts after each existing placement.
 */
fun ISlide.applyScreenTransform(screenTransform: EE4AMatrix) {
    canvas.setCameraZoomMatrix(ScreenTransformUtility.combineModelMatrix(canvas.cameraZoomMatrix, screenTransform), ITrackManager.TouchAction.None, false)
    maskCanvas.setCameraZoomMatrix(ScreenTransformUtility.combineModelMatrix(maskCanvas.cameraZoomMatrix, screenTransform), ITrackManager.TouchAction.None, false)

    // The transformed matrix is built on a new EE4AMatrix constructed from prsMatrix and then
    // handed to setTransformMatrix.
    this.canvasPuppets.forEach { puppet ->
        puppet.setTransformMatrix(EE4AMatrix(puppet.prsMatrix).apply {
            postConcat(screenTransform)
        })

        puppet.autoRotation.apply {
            // Only a puppet whose auto-rotation velocity is within 0.001 of zero has its anchor
            // mapped through the screen transform; a puppet that is still rotating keeps its
            // anchor.
            if (MathUtility.isCloseTo(velocity, 0f, 0.001f)) {
                val newPoint = anchorPoint
                // The return value of mapPoint is not used, and setAnchor then receives newPoint
                // itself.
                MatrixUtility.mapPoint(screenTransform, newPoint)
                setAnchor(newPoint)
            }
        }
    }

    // Mask canvas puppets go through the same steps, with no exclusion by type.
    this.maskCanvasPuppets.forEach { puppet ->
        puppet.setTransformMatrix(EE4AMatrix(puppet.prsMatrix).apply {
            postConcat(screenTransform)
        })

        puppet.autoRotation.apply {
            if (MathUtility.isCloseTo(velocity, 0f, 0.001f)) {
                val newPoint = anchorPoint
                MatrixUtility.mapPoint(screenTransform, newPoint)
                setAnchor(newPoint)
            }
        }
    }
}

/**
 * Loaded canvas puppets reapply their own prsMatrix, and unloaded non-pointer ones get prsMatrix
 * followed by the camera matrix. Every mask canvas puppet gets the camera-combined matrix whatever
 * its isLoaded value.
 */
fun ISlide.updatePuppetMatrices() {
    val zoomMatrix = getCameraMatrix()

    // update puppet matrices
    for (puppet in this.canvasPuppets) {
        if (puppet.isLoaded) {
            puppet.applyTransform(puppet.prsMatrix)
        } else {
            // Do not update Pointer puppet matrix here.
            if (puppet.type != "MCPointerPuppet") {
                val m = puppet.prsMatrix
                m.postConcat(zoomMatrix)
                puppet.updateMatrix(EE4AMatrix(m))
            }
        }
    }

    for (puppet in this.maskCanvasPuppets) {
        val m = EE4AMatrix(puppet.prsMatrix)
        m.postConcat(zoomMatrix)
        puppet.updateMatrix(m)
    }
}

/**
 * Each mutable asset slot of every puppet is set to the asset the manager returns for the same
 * uniqueID, so the puppet's slot holds the manager's object for that ID.
 */
fun Slide.relinkAssets(assetManager: IMCAssetManager) {
    getAllPuppets().filterIsInstance<IPuppet<*>>().flatMap { puppet -> puppet.mutableAssets }.forEach { modifier ->
        val sourceAsset = modifier.valueProvider.invoke()
        // An empty slot (no asset, as on erasers and text) stays empty: null can't be set.
        val originalAsset = assetManager.getAsset(sourceAsset?.uniqueID ?: return@forEach)

        modifier.setter.invoke(originalAsset)
    }
}

/**
 * The list is ordered as canvas puppets, then mask canvas puppets, then soundtrack audio puppets.
 */
fun ISlide.getAllPuppets(): List<IPuppet<*>> =
    this.canvasPuppets + this.maskCanvasPuppets + soundtrack.mcAudioPuppetList

/**
 * Canvas puppets fetched by the IDrawingPuppet class are narrowed to IDrawingPuppetBase, and they
 * come before the mask canvas ones.
 */
fun ISlide.getDrawingPuppets(): ArrayList<IDrawingPuppetBase<*>> {
    val puppets = ArrayList<IDrawingPuppetBase<*>>()
    puppets.addAll(getCanvasPuppets(IDrawingPuppet::class.java).filterIsInstance<IDrawingPuppetBase<*>>())
    puppets.addAll(this.maskCanvasPuppets.filterIsInstance<IDrawingPuppetBase<*>>())
    return puppets
}

/**
 * The mask list is reversed before a stable sort by first drawn frame, so erasers sharing a frame
 * keep reverse mask order. Example: [A(5), B(2), C(5)] becomes [C, B, A] and then [B, C, A].
 */
fun ISlide.getAllErasersSorted(): List<IEraserPuppet> =
    this.maskCanvasPuppets.reversed().filterIsInstance<IEraserPuppet>().sortedWith(compareBy<IEraserPuppet> { eraser ->
        TracksUtility.getFirstDrawnFrameIndex(eraser, this)
    })

/**
 * The result keeps the frame order of getAllErasersSorted.
 */
fun ISlide.getErasersAffecting(puppet: IGraphicPuppet<*>): List<IEraserPuppet> {
    val erasers = mutableListOf<IEraserPuppet>()
    for (eraser in this.getAllErasersSorted()) {
        if (eraser.containsPuppet(puppet.uniqueID)) {
            erasers.add(eraser)
        }
    }

    return erasers
}

/**
 * Pointer puppets are ranked only among pointer puppets, and all others only among non-pointers,
 * with 0 meaning topmost. Example: 4 puppets with the target at index 1 gives 4 - 1 - 1 = 2. A
 * puppet that is not found gets indexOf -1, so the result equals the size.
 */
fun ISlide.getTopDownIndex(puppet: IGraphicPuppet<*>): Int {
    val predicate = if (puppet.type == "MCPointerPuppet") {
        { other: IGraphicPuppet<*> -> other.type == "MCPointerPuppet" }
    } else {
        { other: IGraphicPuppet<*> -> other.type != "MCPointerPuppet" }
    }
    val puppets = this.canvasPuppets.filter { predicate(it) }
    val zPos = puppets.indexOf(puppet)

    return puppets.size - zPos - 1
}

/**
 * A shadow square of side shadowSize at shadowOffset is moved by the puppet's scale signs,
 * rotation and translation. Unloaded puppets before it whose transformed convex shape intersects
 * the square are returned.
 */
fun ISlide.getOverlappingPuppetsBelow(puppet: IGraphicPuppet<*>): List<IGraphicPuppet<*>> {
    val puppets = (this.puppetList as List<IGraphicPuppet<*>>).sortedWith(Comparators.PuppetZPositionComparator<IGraphicPuppet<*>>(this, false))

    val rect = MCRect(shadowOffset.toFloat(), shadowOffset.toFloat(), shadowSize + shadowOffset, shadowSize + shadowOffset)
    val m = puppet.matrix
    val matrixShadow = EE4AMatrix().apply {
        postRotate(MatrixUtility.getRotation(m), 0f, 0f)
    }

    // Only the sign of each scale is kept, so mirroring flips the shadow but never resizes it;
    // scaleX -2.5 gives -1.
    val scaleX = if (getScaleX(m.matrix) > 0.0f) 1.0f else -1.0f
    val scaleY = if (getScaleY(m.matrix) > 0.0f) 1.0f else -1.0f
    val mShadow = EE4AMatrix().apply { postScale(scaleX, scaleY) }

    val trShadow = EE4AMatrix().apply {
        postTranslate(getTranslateX(m.matrix), getTranslateY(m.matrix))
    }

    // Because each step is post-concatenated, points are flipped first, then rotated about the
    // origin, then translated.
    val finalTransform = EE4AMatrix().apply {
        postConcat(mShadow)
        postConcat(matrixShadow)
        postConcat(trShadow)
    }

    finalTransform.mapRect(rect)
    val puppetShadow = ConvexHull(rect.toPoints())
    val puppetsList = mutableListOf<IGraphicPuppet<*>>()
    // Iteration stops at the puppet itself, so only puppets ahead of it in the comparator order
    // are tested.
    for (currentPuppet in puppets) {
        if (currentPuppet == puppet) {
            break // only puppets below are considered
        }

        // Puppets whose isLoaded is true are skipped, even when they lie below.
        if (!currentPuppet.isLoaded) {
            var p = currentPuppet.convexShape
            val puppetPolygon = p.transform(currentPuppet.matrix).polygon

            val puppetHullShadow = puppetShadow.polygon
            if (puppetHullShadow.intersects(puppetPolygon)) {
                puppetsList.add(currentPuppet)
            }
        }
    }

    return puppetsList
}

/**
 * Four canvas managers come first: canvas zoom, canvas hierarchy, mask zoom and mask hierarchy.
 * Then one manager follows per puppet, and puppets with a null trackManager add none.
 */
fun ISlide.getAllTrackManagers(): ArrayList<ITrackManager> {
    val managers = ArrayList<ITrackManager>()
    managers.add(this.canvas.zoomTrackManager)
    managers.add(this.canvas.hierarchyTrackManager)

    managers.add(this.maskCanvas.zoomTrackManager)
    managers.add(this.maskCanvas.hierarchyTrackManager)

    // ISlide's own getAllPuppets gives only the mask canvas; the extension gives every puppet.
    val puppets = this.allPuppetsOfSlide()
    managers.addAll(puppets.mapNotNull { puppet ->
        puppet.trackManager
    })

    return managers
}

/**
 * A valid slide uses the camera zoom matrix and any other slide the canvas zoom matrix. Either is
 * post-concatenated onto a fresh EE4AMatrix.
 */
fun ISlide.getCameraMatrix(): EE4AMatrix {
    val matrix = EE4AMatrix()
    if (isValid) {
        matrix.postConcat(canvas.cameraZoomMatrix)
    } else {
        matrix.postConcat(canvas.zoomMatrix)
    }
    return matrix
}
