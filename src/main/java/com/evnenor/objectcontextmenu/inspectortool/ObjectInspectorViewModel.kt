/*
 * Backs the object inspector's actions: locking transforms, copying selected puppets into the
 * project's copy list, pasting them onto the current slide, hiding or removing puppets, and
 * rendering a selection to a PNG clipart. copyPuppets rebuilds project.copyPuppetsList as
 * CopyPuppet entries, with each owner's visible eraser snapshots nested under it. paste reads that
 * list, so it has nothing to paste until a copy has run. paste checks the document and video
 * limits, works out a shift, builds each puppet through createPastedPuppet and hands them all to
 * one AddGraphicObjectsOperationWrapper. The shift stored on each CopyPuppet is shared state: it
 * grows with every untargeted paste and is carried over when the same original is copied again.
 */
package com.evnenor.objectcontextmenu.inspectortool

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.core.ActivityInterfaceProvider
import com.weltaren.common.ExplainApplication
import com.evnenor.core.IMCObject
import com.evnenor.core.Project
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.CopyPuppet
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDocumentPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.enums.Visibility
import com.evnenor.core.types.plus
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.gui.ViewModels.InsertFileViewModel
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.operations.PropertyChangeOperation
import com.evnenor.operations.propertyChange.BasePropertyPayload
import com.evnenor.operations.propertyChange.LockRotationPayload
import com.evnenor.operations.propertyChange.LockScalePayload
import com.evnenor.operations.propertyChange.LockTransformationPayload
import com.evnenor.operations.propertyChange.LockTranslationHorizontalPayload
import com.evnenor.operations.propertyChange.LockTranslationVerticalPayload
import com.evnenor.pdfimporter.utilities.buildImportLimitText
import com.evnenor.pdfimporter.utilities.countDocumentPuppets
import com.evnenor.tools.operationwrappers.AddGraphicObjectsOperationWrapper
import com.evnenor.tools.operationwrappers.HideGraphicPuppetsOperationWrapper
import com.evnenor.tools.operationwrappers.RemoveGraphicObjectOperationWrapper
import com.evnenor.tools.selecttool.findSelectionObject
import com.evnenor.tools.selecttool.model.TemporaryGraphicPuppetFamily
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.Comparators
import com.evnenor.utility.FileUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.SlideUtility
import com.evnenor.utility.getDrawingPuppets
import com.evnenor.utility.getTopDownIndex
import com.evnenor.utility.getTranslateX
import com.evnenor.utility.getTranslateY
import java.io.File
import java.util.LinkedHashSet
import java.util.UUID

/**
 * Every instance method reads project.currentSlide as the slide it acts on, and reports
 * user-facing errors through userErrorService.
 */
class ObjectInspectorViewModel(val userErrorService: UserErrorService, val project: Project) : ViewModel() {

    companion object {
        /**
         * Offset added to each copy's stored shift on every paste that has no target position, so
         * two pastes from the same copy land at (20,20) and then (40,40) from the original.
         */
        val DEFAULT_SHIFT_POINT = MCPoint(20f, 20f)
        val ZERO_POINT = MCPoint(0f, 0f)

        // false when any puppet is rotated by (almost) 0, 45 or 90 degrees
        fun areRotationsFree(puppets: ArrayList<IGraphicPuppet<*>>): Boolean {
            // Returns false at the first puppet that matches. An empty list, or one where no
            // rotation matches, returns true.
            for (puppet in puppets) {
                val temp = Math.abs(puppet.getRotation());
                // Only the absolute rotation is tested, so -45 matches as well as 45. For example,
                // -89.998 gives temp 89.998, and |90 - 89.998| = 0.002 is within the 0.005
                // tolerance.
                if ((temp <= 0.005f) ||
                            (Math.abs(45.0f - temp) <= 0.005f) ||
                            (Math.abs(90.0f - temp) <= 0.005f)) {
                    return false
                }
            }
            return true;
        }

        /**
         * Expands the given objects into every object that should carry the lock, then gives each
         * one its own property-change operation. A single analytics event is sent at the end,
         * whatever the number of objects.
         */
        fun setLockState(puppetList: List<IMCObject>,
                         lockAction: InspectorLockAction,
                         newState: Boolean) {
            // The LinkedHashSet drops objects reached twice, for example a family member listed
            // both directly and through its family, and keeps first-insertion order, so members
            // are processed before their family.
            val copyList = LinkedHashSet<IMCObject>()

            for (puppet in puppetList) {
                // Members of a temporary family are resolved through findSelectionObject. Null
                // results are skipped, and a resolved family contributes its members and then
                // itself.
                if (puppet is TemporaryGraphicPuppetFamily) {
                    for (innerObject in puppet.puppetsList) {
                        val selObj = findSelectionObject(innerObject)
                        if (selObj != null) {
                            if (selObj is MCGraphicPuppetFamily) {
                                copyList.addAll(selObj.puppetsList)
                            }
                            copyList.add(selObj)
                        }
                    }
                } else if (puppet is MCGraphicPuppetFamily) {
                    copyList.addAll(puppet.puppetsList)
                    copyList.add(puppet)
                } else {
                    copyList.add(puppet)
                }

            }
            // A fresh payload instance is built for every object rather than shared between
            // operations.
            for (puppet in copyList.toList()) {
                val prop: BasePropertyPayload<Boolean> = when (lockAction) {
                    InspectorLockAction.LockHorizontally -> {
                        LockTranslationHorizontalPayload(newState)
                    }
                    InspectorLockAction.LockVertically -> {
                        LockTranslationVerticalPayload(newState)
                    }
                    InspectorLockAction.LockRotation -> {
                        LockRotationPayload(newState)
                    }
                    InspectorLockAction.LockScale -> {
                        LockScalePayload(newState)
                    }
                    InspectorLockAction.LockAll -> {
                        LockTransformationPayload(newState)
                    }
                }
                val op = PropertyChangeOperation(puppet, true)
                op.setPayload(prop)
                op.execute()
            }

            // The first when has no else and yet serves as a value, so it covers every
            // InspectorLockAction. This else is therefore reached only by LockAll.
            val actionType = when (lockAction) {
                InspectorLockAction.LockHorizontally -> {
                    InspectorActionType.LockHorizontal
                }

                InspectorLockAction.LockVertically -> {
                    InspectorActionType.LockVertical
                }

                InspectorLockAction.LockRotation -> {
                    InspectorActionType.LockRotation
                }

                InspectorLockAction.LockScale -> {
                    InspectorActionType.LockScale
                }

                else -> {
                    InspectorActionType.LockAll
                }

            }
            AnalyticsUtility.notifyInspectorAction(actionType)
        }
    }

    /**
     * Splits puppets into those with content, which go into groupPuppets with their family at the
     * same index in groupIds, and content-less ones, which are sorted into fixedPuppets or
     * movablePuppets by their selected flag.
     */
    class Selection(puppets: ArrayList<IGraphicPuppet<*>>) {
        val groupPuppets = ArrayList<IGraphicPuppet<*>>()
        val groupIds = ArrayList<Any?>()

        val fixedPuppets = ArrayList<IGraphicPuppet<*>>()
        val movablePuppets = ArrayList<IGraphicPuppet<*>>()

        init {
            val eraserSnapshots = arrayListOf<IGraphicPuppet<*>>()
            for (puppet in puppets) {
                if (puppet.hasContent()) {
                    groupPuppets.add(puppet)
                    groupIds.add(puppet.getFamily())
                    eraserSnapshots.addAll(puppet.getEraserSnapshots(true))
                } else {
                    if (puppet.isSelected) {
                        fixedPuppets.add(puppet)
                    } else {
                        movablePuppets.add(puppet)
                    }
                }
            }

            // Eraser snapshots belonging to content puppets are taken out of fixedPuppets, so a
            // snapshot owned by a group puppet is not also treated as a fixed puppet.
            fixedPuppets.removeAll(eraserSnapshots)
        }
    }

    /**
     * One-shot signals with no payload, public so that code holding this view model can post or
     * observe them. None of them is posted by this class's methods.
     */
    val lockChangedEvent = LiveEvent<Unit>()
    val copyCompletedEvent = LiveEvent<Unit>()
    val pasteCompletedEvent = LiveEvent<Unit>()
    val hideCompletedEvent = LiveEvent<Unit>()
    val errorEvent = LiveEvent<Unit>()
    val selectionChangedEvent = LiveEvent<Unit>()
    val exportCompletedEvent = LiveEvent<Unit>()
    val clipartAddedEvent = LiveEvent<Unit>()

    val puppetListEvent = LiveEvent<Unit>()
    val rotationStateEvent = LiveEvent<Unit>()
    val scaleStateEvent = LiveEvent<Unit>()
    val translationStateEvent = LiveEvent<Unit>()
    val zOrderEvent = LiveEvent<Unit>()
    val visibilityEvent = LiveEvent<Unit>()
    val slideChangeEvent = LiveEvent<Unit>()

    val groupEvent = LiveEvent<Unit>()
    val ungroupEvent = LiveEvent<Unit>()
    val deleteEvent = LiveEvent<Unit>()
    val duplicateEvent = LiveEvent<Unit>()
    val selectionEvent = LiveEvent<Unit>()
    val selectAllEvent = LiveEvent<Unit>()
    val alignEvent = LiveEvent<Unit>()
    val distributeEvent = LiveEvent<Unit>()
    val flipEvent = LiveEvent<Unit>()
    val rotateEvent = LiveEvent<Unit>()
    val resizeEvent = LiveEvent<Unit>()
    val layerEvent = LiveEvent<Unit>()
    val animationEvent = LiveEvent<Unit>()
    val effectEvent = LiveEvent<Unit>()
    val dismissEvent = LiveEvent<Unit>()

    /**
     * Returns (null, null) when a limit is exceeded or the copy list is empty. Otherwise it
     * returns the pasted objects and the wrapper, and calls canApply on that wrapper only when
     * withWrapper is true, leaving the call to the caller otherwise.
     */
    fun paste(targetPosition: MCPoint? = null,
              withAnalytics: Boolean = true,
              defaultShiftPoint: MCPoint = DEFAULT_SHIFT_POINT,
              withWrapper: Boolean = true): Pair<ArrayList<IMCObject>?, AddGraphicObjectsOperationWrapper?> {
        var shiftPoint = defaultShiftPoint
        val copyPuppetsList = project.copyPuppetsList

        // Counts document puppets among the top-level copies and their nested copies. A top-level
        // document copy with two nested document snapshots adds 3.
        var countPuppetsToDraw = 0
        for (copyPuppet in copyPuppetsList) {
            val copyGroup: MutableList<CopyPuppet> = copyPuppet.copyPuppetsList
            val puppetList = copyGroup.filter { it.originalPuppet is IDocumentPuppet }
            countPuppetsToDraw += puppetList.size
            if (copyPuppet.originalPuppet is IDocumentPuppet) {
                countPuppetsToDraw += 1
            }
        }
        val limitText = buildImportLimitText(
            pdfPuppetCount = countPuppetsToDraw,
            currentPdfPuppetCount = countDocumentPuppets(project.currentSlide, ignoreExistingIDs = false),
            countAllPdf = true
        )
        // A non-null text means the document-puppet limit would be exceeded. The error is reported
        // and shown, and nothing is pasted.
        if (limitText != null) {
            val error = ErrorData(null, null, null, limitText, "ObjectInspectorViewModel")
            userErrorService.reportError(error)
            DialogFactory.showError(error)
            return Pair(null, null)
        }

        // Visible video puppets already on the slide are added to the top-level video copies. For
        // example, 2 visible plus 1 copied gives 3, which is then compared with maxVideoCount.
        val oldNonCameraVideoCount = project.currentSlide.getCanvasPuppets(IVideoPuppet::class.java).filter {
            !it.isHidden()
        }.size
        val newVideoPuppetsList = copyPuppetsList.filter { copyPuppet ->
            copyPuppet.originalPuppet is IVideoPuppet
        }
        val newVideoCount = oldNonCameraVideoCount + newVideoPuppetsList.size
        if (newVideoCount > InsertFileViewModel.maxVideoCount) {
            DialogFactory.showError(ErrorData(KnownError.TooManyVideoPuppetsPerSlide,
                params = InsertFileViewModel.maxVideoCount.toString()))
            return Pair(null, null)
        }

        val pastedObjects = ArrayList<IMCObject>()
        val imagesToSave = ArrayList<MCAsset>()
        val videosToSave = ArrayList<MCAsset>()
        val copyCount = copyPuppetsList.size
        // This check comes after the limit checks, so an empty copy list still runs them before
        // returning (null, null).
        if (copyCount <= 0) {
            return Pair(null, null)
        }

        val slide = project.currentSlide
        // With a target, the shift is chosen so that the center of the copies' joint bounding box
        // lands on the target, instead of using the stored shifts.
        if (targetPosition != null) {

            val bounds = ArrayList<IGraphicPuppet<*>>()
            for (entry in copyPuppetsList.toList()) {
                // Temporary puppets are built from the copies only to be measured here. Their
                // matrices are altered below, and the stored copies are left as they are.
                bounds.add(entry.createCopy(false))
            }

            // The first entry's originalSlideZoom is concatenated onto every copy's matrix, not
            // each copy's own zoom.
            val coefficient = project.copyPuppetsList[0].originalSlideZoom
            val boundPoints = mutableListOf<MCPoint>()
            for (copyPuppet in bounds) {
                val matrix = copyPuppet.prsMatrix
                matrix.postConcat(coefficient)

                // A drawing is measured by its drawing-data rectangle; any other puppet by the
                // rectangle from 0,0 to its size. All four corners are mapped, so rotation widens
                // the box.
                val mcRect = if (copyPuppet is IDrawingPuppet) {
                    MCRect(copyPuppet.drawingData.rect)
                } else {
                    val size = copyPuppet.size
                    MCRect(0F, 0F, size.mWidth, size.mHeight)
                }

                boundPoints.add(MCPoint(mcRect.left, mcRect.top).apply { matrix.mapPoint(this) })
                boundPoints.add(MCPoint(mcRect.right, mcRect.top).apply { matrix.mapPoint(this) })
                boundPoints.add(MCPoint(mcRect.right, mcRect.bottom).apply { matrix.mapPoint(this) })
                boundPoints.add(MCPoint(mcRect.left, mcRect.bottom).apply { matrix.mapPoint(this) })
            }

            // An axis-aligned box around every mapped corner. For example, corner x values 10, 50,
            // 30 and 70 give x1 = 10 and x2 = 70, so the center x is 40.
            val x1 = boundPoints.minOf { it.mX }
            val y1 = boundPoints.minOf { it.mY }
            val x2 = boundPoints.maxOf { it.mX }
            val y2 = boundPoints.maxOf { it.mY }
            val rect = MCRect(x1, y1, x2, y2)

            // The target and the box center both pass through the inverted screen matrix. If they
            // map to (300,200) and (250,180), the shift is (50,20).
            val targetMCPoint = MCPoint(targetPosition)
            ScreenTransformUtility.getInvertedScreenMatrix().mapPoint(targetMCPoint)

            val selectionCenter = MCPoint(rect.getCenterX(), rect.getCenterY())
            ScreenTransformUtility.getInvertedScreenMatrix().mapPoint(selectionCenter)

            shiftPoint = MCPoint(targetMCPoint.mX - selectionCenter.mX, targetMCPoint.mY - selectionCenter.mY)
        }

        for (i in 0..<copyCount) {
            val copyPuppet = if (copyPuppetsList.isEmpty() || i < 0 || i >= copyPuppetsList.size) {
                null
            } else {
                copyPuppetsList[i]
            }

            val shift: MCPoint
            // Without a target, each copy's stored shift grows by shiftPoint and is used as its
            // own offset. With a target, every copy shares the computed shift and its stored shift
            // is not changed.
            if (targetPosition == null) {
                copyPuppet!!.shift = copyPuppet.shift.plus(shiftPoint)
                shift = copyPuppet.shift
            } else {
                shift = shiftPoint
            }

            // The copy and its nested snapshot copies are sorted by the topDownIndex recorded at
            // copy time, so pasted parts are created in their original stacking order.
            val list = mutableListOf(copyPuppet!!)
            list.addAll(copyPuppet.copyPuppetsList)

            if (list.size > 1) {
                list.sortBy { it.topDownIndex }
            }

            // True when pasting onto a slide other than the one copied from; it is passed to
            // createCopy for every part.
            val toSave = slide != copyPuppet.sourceSlide

            // A lone copy is added as it is. A copy with snapshots is pasted as one
            // MCGraphicPuppetFamily that shares the same shift.
            if (list.size == 1) {
                pastedObjects.add(createPastedPuppet(copyPuppet, toSave, slide, shift, imagesToSave, videosToSave))
            } else {
                val createdFamilyList = ArrayList<IGraphicPuppet<*>>()
                for (it in list) {
                    createdFamilyList.add(createPastedPuppet(it, toSave, slide, shift, imagesToSave, videosToSave))
                }
                pastedObjects.add(MCGraphicPuppetFamily(createdFamilyList))
            }
        }

        // One wrapper covers every pasted object, together with the image and video assets
        // gathered by createPastedPuppet.
        val operation = AddGraphicObjectsOperationWrapper(slide, pastedObjects, imagesToSave, videosToSave)
        if (withWrapper) {
            operation.canApply()
        }
        if (withAnalytics) {
            AnalyticsUtility.notifyInspectorAction(InspectorActionType.Paste)
        }
        return Pair(pastedObjects, operation)
    }

    fun hidePuppets(puppets: List<IGraphicPuppet<*>>) {
        HideGraphicPuppetsOperationWrapper(puppets, project.currentSlide).canApply()
    }

    /**
     * Removes the drawings and filled custom shapes of the current slide (the puppets
     * getCurrentSlidePuppets lists), each through its own remove operation.
     */
    fun clearAllDrawings() {
        val slide = project.currentSlide
        for (puppet in getCurrentSlidePuppets()) {
            RemoveGraphicObjectOperationWrapper(slide, puppet).canApply()
        }
    }

    /**
     * Replaces the project's copy list with the given puppets, keeping the old list only to carry
     * over the shift each original already had.
     */
    fun copyPuppets(puppets: ArrayList<IGraphicPuppet<*>>, withAnalytics: Boolean) {
        val oldCopyPuppetsList = ArrayList(project.copyPuppetsList)
        project.clearCopyPuppets()

        val slide = project.currentSlide
        val targetCanvas = slide.mainCanvas
        var hasCamera = false
        if (puppets.any { PuppetsUtility.isCameraVideo(it) }) {
            hasCamera = true
        }
        val activePuppets = ArrayList(puppets)
        // The copies are added in the order given by PuppetZPositionComparator over the current
        // slide.
        activePuppets.sortWith(Comparators.PuppetZPositionComparator(slide, true))
        var current: CopyPuppet? = null
        for (activePuppet in activePuppets) {
            // A selected puppet whose root puppet is also in the list is skipped, so it is not
            // copied apart from its root.
            if (activePuppet.isSelected && activePuppets.contains(activePuppet.rootPuppet)) {
                continue
            }
            // The top-down index stored here is what paste sorts nested copies by.
            val topdownIndex = getTopDownIndex(slide, activePuppet)
            val copyPuppet = CopyPuppet(
                activePuppet,
                slide,
                targetCanvas,
                false,
                project.assetManager,
                ActivityInterfaceProvider.getInstance().activityInterface.screenSize,
                topdownIndex
            )
            oldCopyPuppetsList.find { it.originalPuppet == activePuppet }?. let { copyPuppet.shift = it.shift  }

            current = copyPuppet
            project.addCopyPuppet(current)

            // Eraser snapshots are nested under their owner's copy only when they are in the list
            // and visible. They still also get their own top-level copy when the loop reaches
            // them.
            val snapshots = activePuppet.getEraserSnapshots(true)
            for (snapshot in snapshots) {
                if (!activePuppets.contains(snapshot)) {
                    continue
                }
                if (snapshot.visibilityState != Visibility.Visible) {
                    continue
                }
                val snapshotTopdownIndex = getTopDownIndex(slide, snapshot)
                val snapshotCopyPuppet = CopyPuppet(
                    snapshot,
                    slide,
                    targetCanvas,
                    false,
                    project.assetManager,
                    ActivityInterfaceProvider.getInstance().activityInterface.screenSize,
                    snapshotTopdownIndex
                )
                oldCopyPuppetsList.find { it.originalPuppet == snapshot }?. let { snapshotCopyPuppet.shift = it.shift  }

                current.copyPuppetsList.add(snapshotCopyPuppet)
            }
        }

        // current holds the last copy added, that is, the last one in the sorted order. Only that
        // copy's nested list is adjusted here.
        if (current != null) {
            val copies = current.copyPuppetsList
            // If that copy is a camera video, its first nested copy takes its place and takes over
            // the remaining nested copies. With none, current becomes null.
            if (PuppetsUtility.isCameraVideo(current.originalPuppet)) {
                current = if (copies != null && copies.size > 0) {
                    copies[0]
                } else {
                    null
                }

                if (current != null) {
                    copies.remove(current)
                    current.copyPuppetsList.clear()
                    current.copyPuppetsList.addAll(copies)
                }
            } else if (copies != null && copies.size > 0) {
                //remove camera clones from group puppet
                var it = copies.iterator()
                // A new iterator is made after every removal, so the scan restarts from the start.
                // For example, [camera, image, camera] ends as [image].
                while (it.hasNext()) {
                    val next = it.next()
                    if (PuppetsUtility.isCameraVideo(next.originalPuppet)) {
                        it.remove()
                        it = copies.iterator()
                    }
                }
            }
        }

        // With any camera video in the selection, the copy list is reset to hold only current. The
        // error is then reported and shown, and no copy analytics is sent.
        if (hasCamera) {
            project.clearCopyPuppets()
            project.addCopyPuppet(current)
            val error = ErrorData(KnownError.CameraCannotBeCopied)
            userErrorService.reportError(error)
            DialogFactory.showError(error)
            return
        }

        if (withAnalytics) {
            AnalyticsUtility.notifyInspectorAction(InspectorActionType.Copy)
        }
    }

    /**
     * Hidden puppets are skipped and puppets in edit mode leave it. Content puppets are replaced
     * by their visible getEvents entries. The rest are rendered in z-order into one PNG.
     */
    fun saveAsClipartImage(puppetList: ArrayList<IGraphicPuppet<*>>, folderDirectory: File, useScopedStorage: Boolean): Uri? {
        var puppets = puppetList
        val filteredPuppets = arrayListOf<IGraphicPuppet<*>>()
        for (puppet in puppets) {
            if (!puppet.isHidden()) {
                if (puppet.isInEditMode()) {
                    puppet.tryEdit(false)
                }
                if (puppet.hasContent()) {
                    for (mediaController in puppet.getEvents()) {
                        if (!mediaController.isHidden()) {
                            filteredPuppets.add(mediaController)
                        }
                    }
                } else {
                    filteredPuppets.add(puppet)
                }
            }
        }
        puppets = filteredPuppets as ArrayList<IGraphicPuppet<*>>
        puppets.sortWith(Comparators.PuppetZPositionComparator(project.currentSlide, true))
        val bitmap = PuppetsUtility.renderPuppetsBitmap(puppets, true)
        val fileName =
            project.getMetadata().mName + UUID.randomUUID() + ".png"

        var uri: Uri? = null
        // Scoped storage is used only when the device supports it and the caller asks for it.
        // Otherwise the PNG is written to folderDirectory as a plain file.
        if (AndroidUtility.isScopedStorageAvailable() && useScopedStorage) {
            val illegalChars = FileUtility.INVALID_FILE_NAME_REGEX
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android Q and later, IS_PENDING = 1 keeps the new MediaStore item hidden from
                // other apps until it is cleared to 0 after writing.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val app = ExplainApplication.getInstance()
            val contentResolver = app.contentResolver
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                try {
                    // use closes the stream. With a null bitmap or stream nothing is written, but
                    // the pending flag is still cleared and the uri returned.
                    contentResolver.openOutputStream(uri).use { stream ->
                        if (bitmap != null && stream != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            stream.flush()
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            contentValues.clear()
                            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                            contentResolver.update(uri, contentValues, null, null)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while writing or updating drops the uri, so the caller
                    // receives null.
                    uri = null
                }
            }
        } else {
            val file = File(folderDirectory, fileName)
            BitmapUtility.saveBitmap(bitmap, file.toString())
            uri = FileUtility.getFileUri(file)
        }

        // The analytics event is sent on both branches, including when uri is null.
        AnalyticsUtility.notifyInspectorAction(InspectorActionType.AddAsClipart)
        return uri
    }

    /**
     * Returns the visible drawing puppets of the current slide plus its visible shape puppets that
     * PuppetsUtility counts as filled custom shapes.
     */
    fun getCurrentSlidePuppets(): ArrayList<IGraphicPuppet<*>> {
        val drawingPuppetList = arrayListOf<IGraphicPuppet<*>>()
        val slide = project.currentSlide
        drawingPuppetList.addAll(slide.getDrawingPuppets())

        val customPuppetList = project.currentSlide.getCanvasPuppets(IShapePuppet::class.java)
            .filter { shapePuppet -> PuppetsUtility.isFilledCustomShape(shapePuppet as IShapePuppet) }
        drawingPuppetList.addAll(customPuppetList)

        val finalPuppetList = arrayListOf<IGraphicPuppet<*>>()
        for (puppet in drawingPuppetList) {
            if (!puppet.isHidden()) {
                finalPuppetList.add(puppet)
            }
        }
        return finalPuppetList
    }

    fun createPastedPuppet(copyPuppet: CopyPuppet,
                           toSave: Boolean,
                           targetSlide: ISlide,
                           targetPoint: MCPoint,
                           imagesToSave: ArrayList<MCAsset>,
                           videosToSave: ArrayList<MCAsset>): IGraphicPuppet<*> {
        // The part is built from the copy. The matrix below is the zoom recorded when the copy was
        // made, and it is applied only to parts that are not yet loaded.
        val part = copyPuppet.createCopy(toSave)
        val matrix = copyPuppet.originalSlideZoom
        if (!part.isLoaded) {
            // convert the matrix saved with the original slide zoom to the zoom of the target slide
            val scaleRatioMatrix = SlideUtility.getSlideZoomMatrix(targetSlide).invert()
            val priorityMatrix = EE4AMatrix(matrix)
            priorityMatrix.postConcat(scaleRatioMatrix)
            val puppetLocalMatrix = part.prsMatrix
            puppetLocalMatrix.postConcat(priorityMatrix)
            part.setPrsMatrix(puppetLocalMatrix)
        }
        // map the target point into slide coordinates and move the puppet there
        val mcPoint = MCPoint(targetPoint)
        var matrix1 = SlideUtility.getSlideZoomMatrix(targetSlide)
        var matrix2 = ScreenTransformUtility.buildScreenMatrix(matrix1)
        matrix2.postConcat(ScreenTransformUtility.getInvertedScreenMatrix())
        var inverted = matrix2.invert()
        // The translation part of the inverted screen-and-zoom matrix serves as a reference point.
        // Mapping the offset by the inverse and then subtracting that translation keeps only the
        // scale and rotation part. For example, an inverse of scale 0.5 with translation (100,40)
        // maps (20,20) to (110,50), and then to (10,10).
        val center = MCPoint(inverted.matrix.getTranslateX(), inverted.matrix.getTranslateY())
        matrix1 = EE4AMatrix()
        matrix1!!.postTranslate(center.mX, center.mY)
        inverted!!.mapPoint(mcPoint)
        inverted = matrix1.invert()
        inverted!!.mapPoint(mcPoint)
        matrix1 = EE4AMatrix()
        // The converted offset becomes a translation appended to the part's existing matrix,
        // moving the part without changing its size or rotation.
        matrix1.postTranslate(mcPoint.mX, mcPoint.mY)
        val localMatrix = part.prsMatrix
        localMatrix.postConcat(matrix1)
        part.setPrsMatrix(localMatrix)

        // Assets are collected into the caller's shared lists so the single add-operation in paste
        // receives every image and video. The thumbnail and vector assets are added only if not
        // already present.
        if (part.getThumbnailAsset() != null && !imagesToSave.contains(part.getThumbnailAsset()))
            imagesToSave.add(part.getThumbnailAsset()!!)

        if (part is IVectorGraphicPuppet) {
            val vectorGraphicPuppet = part
            if ((vectorGraphicPuppet.getAsset() != null) && !imagesToSave.contains(vectorGraphicPuppet.getAsset()!!))
                imagesToSave.add(vectorGraphicPuppet.getAsset()!!)
        }

        // Each child's image asset is looked up in the project's asset manager, and only the ones
        // found are added.
        for (childCopyPuppet in part.getChildren2()) {
            val asset = project.assetManager.getAsset(childCopyPuppet.getImageAsset())
            if (asset != null) {
                imagesToSave.add(asset)
            }
        }

        // The part's main asset goes into videosToSave, not imagesToSave.
        if (part.getMainAsset() != null && !videosToSave.contains(part.getMainAsset())) {
            videosToSave.add(part.getMainAsset()!!)
        }

        return part
    }
}
