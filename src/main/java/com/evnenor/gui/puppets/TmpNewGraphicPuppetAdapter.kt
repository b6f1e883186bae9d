/*
 * Lets a puppet that only implements IGraphicPuppet<*> stand in where INewGraphicPuppet<T, N> is
 * required, and most members add nothing of their own: each call goes straight to the wrapped
 * delegate and its result comes straight back. The adapter has no field besides delegate, so every
 * setter, lock, edit or release call changes the delegate's state, and any adapters built over one
 * delegate all see the same values. Getters read the delegate on every call instead of caching, so
 * they follow changes made to the delegate directly. Nullable arguments are handed on unchecked,
 * which leaves null handling and any required call order to the delegate.
 */
package com.evnenor.gui.puppets

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import com.evnenor.core.MCObject
import com.evnenor.core.SlideViewGroup
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.conturs.IConvexComposite
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.core.puppets.interfaces.IOnGraphicPuppet2SlideListener
import com.evnenor.core.puppets.interfaces.ISnapshotsObserver
import com.evnenor.core.puppets.interfaces.ITransformationCallback
import com.evnenor.core.puppets.observers.IGraphicPuppetObserver
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.LockData
import com.evnenor.core.types.MCAutoRotation
import com.evnenor.core.types.MCPath
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.core.types.enums.ObjectOrigin
import com.evnenor.core.types.enums.Visibility
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.operations.Operation
import com.evnenor.operations.enums.LockChangePropertyType
import java.util.UUID

/**
 * Exposes an [IGraphicPuppet] as an [INewGraphicPuppet] by forwarding calls to [delegate].
 */
class TmpNewGraphicPuppetAdapter<T : IGraphicPuppetObserver, N : IMCGraphicTrackManager?>(
    val delegate: IGraphicPuppet<*>
) : IGraphicPuppet<N>, INewGraphicPuppet<T, N> {
    /**
     * The value is read on each call rather than stored, so a delegate that finishes loading after
     * this adapter was built reports true here without the adapter being rebuilt.
     */
    override fun isLoaded(): Boolean {
        return delegate.isLoaded
    }

    override fun getMinSize(): MCSize? {
        return delegate.minSize
    }

    override fun getMaxSize(): MCSize? {
        return delegate.maxSize
    }

    override fun getAutoRotation(): MCAutoRotation? {
        return delegate.autoRotation
    }

    override fun setParentPuppet(puppet: IGraphicPuppet<*>?) {
        delegate.setParentPuppet(puppet)
    }

    override fun setSelectable(selectable: Boolean) {
        delegate.setSelectable(selectable)
    }

    override fun getCenter(): MCPoint? {
        return delegate.center
    }

    override fun getMainAsset(): MCAsset? {
        return delegate.mainAsset
    }

    override fun getPuppetId(): UUID? {
        return delegate.puppetId
    }

    override fun setAutoRotateCallback(autoRotateCallback: MCAutoRotation.IAutoRotateCallback?) {
        delegate.setAutoRotateCallback(autoRotateCallback)
    }

    override fun setEraserFlags(flags: PwbEraserFlags?) {
        delegate.setEraserFlags(flags)
    }

    /**
     * The fromPlayer flag is passed through unchanged, and the list comes back exactly as the
     * delegate returns it, without being wrapped or copied by this adapter.
     */
    override fun getEraserSnapshots(fromPlayer: Boolean): List<IGraphicPuppet<*>>? {
        return delegate.getEraserSnapshots(fromPlayer)
    }

    override fun getBitmap(): Bitmap? {
        return delegate.bitmap
    }

    /**
     * linkChild, addChild and setChildren each reach a different delegate method, and none is
     * routed through another here, so any distinction the delegate draws between linking, adding
     * and replacing children is kept.
     */
    override fun linkChild(puppet: IGraphicPuppet<*>?) {
        delegate.linkChild(puppet)
    }

    override fun setTransformMatrix(transformMatrix: EE4AMatrix?) {
        delegate.setTransformMatrix(transformMatrix)
    }

    override fun getChildren(): List<*>? {
        return delegate.children
    }

    /**
     * The SlideViewGroup may be null and is not checked here; the Boolean result is the delegate's
     * own.
     */
    override fun updateFromSlide(parent: SlideViewGroup?): Boolean {
        return delegate.updateFromSlide(parent)
    }

    override fun setRotationEnabled(enabled: Boolean) {
        delegate.setRotationEnabled(enabled)
    }

    override fun isRotationEnabled(): Boolean {
        return delegate.isRotationEnabled()
    }

    override fun resetTransform() {
        delegate.resetTransform()
    }

    override fun setLayerIndex(layerIndex: Int) {
        delegate.setLayerIndex(layerIndex)
    }

    /**
     * The three release methods are forwarded independently. The adapter imposes no order among
     * release2, release3 and release4 and does not block calls made after a release, so callers
     * must keep whatever sequence the delegate expects.
     */
    override fun release4() {
        delegate.release4()
    }

    override fun release2() {
        delegate.release2()
    }

    override fun release3() {
        delegate.release3()
    }

    override fun getLayerIndex(): Int {
        return delegate.layerIndex
    }

    override fun setAutoRotation(autoRotation: MCAutoRotation?) {
        delegate.setAutoRotation(autoRotation)
    }

    override fun setShadow(shadow: MCShadow?) {
        delegate.setShadow(shadow)
    }

    /**
     * Positions are Doubles here and in setPositionTo, moveTo and onPinch, but Floats in
     * containsPoint and rotateBy; each value is passed on in its own type with no conversion or
     * rounding by the adapter.
     */
    override fun translateTo(posX: Double, posY: Double) {
        delegate.translateTo(posX, posY)
    }

    override fun containsPoint(x: Float, y: Float): Boolean {
        return delegate.containsPoint(x, y)
    }

    override fun isSelected(): Boolean {
        return delegate.isSelected
    }

    override fun getVisibility(): Visibility? {
        return delegate.visibility
    }

    /**
     * setVisibility and setVisibilityState reach separate delegate methods, and getVisibility,
     * getVisibilityState and getViewVisibility are separate reads, so the adapter keeps none of
     * these values in step with the others.
     */
    override fun setVisibility(visibility: Visibility?) {
        delegate.setVisibility(visibility)
    }

    override fun getInverseMatrix(): EE4AMatrix? {
        return delegate.inverseMatrix
    }

    override fun getType(): String? {
        return delegate.type
    }

    override fun getCanonicalUniqueID(): String? {
        return delegate.canonicalUniqueID
    }

    override fun getOrigin2(): MCPoint? {
        return delegate.origin2
    }

    override fun getOrigin(): ObjectOrigin? {
        return delegate.getOrigin()
    }

    override fun setOrigin(origin: ObjectOrigin?) {
        delegate.setOrigin(origin)
    }

    override fun getUniqueID(): UUID? {
        return delegate.uniqueID
    }

    /**
     * This overload takes a UUID, and a second one further down takes a String. A bare null
     * literal therefore cannot choose between them in Kotlin, so a caller must pass a typed null
     * such as null as UUID? to select the delegate overload it wants.
     */
    override fun setUniqueID(uuid: UUID?) {
        delegate.setUniqueID(uuid)
    }

    override fun getRotation(): Float {
        return delegate.rotation
    }

    override fun invalidate() {
        delegate.invalidate()
    }

    override fun refreshView() {
        delegate.refreshView()
    }

    override fun getLayerOrder(): Int {
        return delegate.layerOrder
    }

    override fun setLayerOrder(layerOrder: Int) {
        delegate.setLayerOrder(layerOrder)
    }

    override fun matchesMatrix(`object`: EE4AMatrix?): Boolean {
        return delegate.matchesMatrix(`object`)
    }

    override fun setTransformationCallback(callback: ITransformationCallback?) {
        delegate.setTransformationCallback(callback)
    }

    override fun isEditable(): Boolean {
        return delegate.isEditable
    }

    override fun setMainAsset(asset: MCAsset?) {
        delegate.setMainAsset(asset)
    }

    override fun addSnapshotObserver(observer: ISnapshotsObserver?) {
        delegate.addSnapshotObserver(observer)
    }

    /**
     * updateRelatedParts is forwarded as given, so whether related parts follow the new matrix is
     * decided entirely by the delegate.
     */
    override fun applyMatrix(matrix: EE4AMatrix?, updateRelatedParts: Boolean) {
        delegate.applyMatrix(matrix, updateRelatedParts)
    }

    override fun setPuppetFamily(puppetFamily: MCGraphicPuppetFamily?) {
        delegate.setPuppetFamily(puppetFamily)
    }

    override fun setEditable(editable: Boolean) {
        delegate.setEditable(editable)
    }

    /**
     * The map is handed over by reference, and the adapter neither copies nor reads it, so any
     * entries the delegate puts in it show up in the caller's own map.
     */
    override fun collectPuppets(flags: Int, list: MutableMap<Any?, Any?>?) {
        delegate.collectPuppets(flags, list)
    }

    /**
     * No counter or flag in the adapter tracks editing, so pairing each beginEditing with an
     * endEditing is left to callers and the delegate.
     */
    override fun beginEditing() {
        delegate.beginEditing()
    }

    override fun endEditing() {
        delegate.endEditing()
    }

    override fun prepare() {
        delegate.prepare()
    }

    override fun update() {
        delegate.update()
    }

    override fun getRelativePosition(): MCPoint? {
        return delegate.relativePosition
    }

    override fun getConvexShape(): IConvexComposite? {
        return delegate.convexShape
    }

    override fun setPositionTo(posX: Double, posY: Double) {
        delegate.setPositionTo(posX, posY)
    }

    override fun getPosition(): MCPoint? {
        return delegate.position
    }

    override fun applyTransform(matrix: EE4AMatrix?): Boolean {
        return delegate.applyTransform(matrix)
    }

    override fun setPosition(point: MCPoint?) {
        delegate.setPosition(point)
    }

    override fun getStretch(): Float {
        return delegate.stretch
    }

    override fun getScale(): Float {
        return delegate.scale
    }

    override fun rotateBy(deltaDegrees: Float, pivotX: Float, pivotY: Float): Boolean {
        return delegate.rotateBy(deltaDegrees, pivotX, pivotY)
    }

    override fun setAllMCObjectData(
        objectInTime: Long,
        outTime: Long,
        name: String?,
        categories: String?,
        participants: List<*>?,
        objectLink: String?,
        origin: ObjectOrigin?
    ) {
        // The seven values are passed in the same positional order they were received in.
        // objectInTime and outTime are both Long, and name, categories and objectLink are all
        // String?, so swapping two of them here would still compile but would store the wrong
        // data.
        delegate.setAllMCObjectData(
            objectInTime,
            outTime,
            name,
            categories,
            participants,
            objectLink,
            origin
        )
    }

    /**
     * The Boolean returned says whatever the delegate reports for the attempt; the adapter records
     * nothing about it.
     */
    override fun tryEdit(editable: Boolean): Boolean {
        return delegate.tryEdit(editable)
    }

    override fun setReady(ready: Boolean) {
        delegate.setReady(ready)
    }

    override fun getAlphaValue(): Float {
        return delegate.alphaValue
    }

    override fun setImageAssetAndFlag(asset: MCAsset?, flag: Boolean) {
        delegate.setImageAssetAndFlag(asset, flag)
    }

    /**
     * The MotionEvent is not inspected or copied here, and the delegate's Boolean is returned
     * unchanged, so any caller deciding from it whether the event was handled relies on the
     * delegate alone.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return delegate.onTouchEvent(event)
    }

    override fun getZoom(): Float {
        return delegate.zoom
    }

    override fun setZoom(zoom: Float) {
        delegate.setZoom(zoom)
    }

    override fun setVisibilityState(visibility: Visibility?) {
        delegate.setVisibilityState(visibility)
    }

    override fun multiplyMatrix(matrix: EE4AMatrix?): EE4AMatrix? {
        return delegate.multiplyMatrix(matrix)
    }

    override fun onRemoved() {
        delegate.onRemoved()
    }

    override fun getAnchor(): MCPoint? {
        return delegate.anchor
    }

    override fun getEvents(): List<*>? {
        return delegate.events
    }

    override fun setThumbnailAsset(asset: MCAsset?) {
        delegate.setThumbnailAsset(asset)
    }

    override fun hasContent(): Boolean {
        return delegate.hasContent()
    }

    override fun getHeight(): Int {
        return delegate.height
    }

    override fun getWidth(): Int {
        return delegate.width
    }

    override fun recycle() {
        delegate.recycle()
    }

    override fun getVisibilityState(): Visibility? {
        return delegate.visibilityState
    }

    override fun clearCache() {
        delegate.clearCache()
    }

    override fun isReady(): Boolean {
        return delegate.isReady
    }

    /**
     * This setter and the rotation, scale and per-axis translation lock setters below write only
     * to the delegate. The matching getters read those same delegate flags back, so a lock set
     * through this adapter is visible through the delegate and through any other wrapper around
     * it.
     */
    override fun setIsLocked(locked: Boolean) {
        delegate.setIsLocked(locked)
    }

    override fun getIsLocked(): Boolean {
        return delegate.getIsLocked()
    }

    override fun setIsRotationLocked(locked: Boolean) {
        delegate.setIsRotationLocked(locked)
    }

    override fun getIsRotationLocked(): Boolean {
        return delegate.getIsRotationLocked()
    }

    override fun setIsScaleLocked(locked: Boolean) {
        delegate.setIsScaleLocked(locked)
    }

    override fun getIsScaleLocked(): Boolean {
        return delegate.getIsScaleLocked()
    }

    override fun setIsTranslationXLocked(locked: Boolean) {
        delegate.setIsTranslationXLocked(locked)
    }

    override fun getIsTranslationXLocked(): Boolean {
        return delegate.getIsTranslationXLocked()
    }

    override fun setIsTranslationYLocked(locked: Boolean) {
        delegate.setIsTranslationYLocked(locked)
    }

    override fun getIsTranslationYLocked(): Boolean {
        return delegate.getIsTranslationYLocked()
    }

    override fun getThumbnailAsset(): MCAsset? {
        return delegate.thumbnailAsset
    }

    override fun isDirty(): Boolean {
        return delegate.isDirty
    }

    override fun setInitialMatrix(matrix: EE4AMatrix?) {
        delegate.setInitialMatrix(matrix)
    }

    /**
     * getMatrix, getMatrix2, getPrsMatrix, getTransformMatrix and getInverseMatrix are each
     * separate delegate reads. The adapter derives none of them from another, so, for example, the
     * inverse is not recomputed here after updateMatrix.
     */
    override fun getMatrix(): EE4AMatrix? {
        return delegate.matrix
    }

    override fun getPrsMatrix(): EE4AMatrix? {
        return delegate.prsMatrix
    }

    override fun getTranslation(): MCPoint? {
        return delegate.translation
    }

    override fun updateMatrix(matrix: EE4AMatrix?) {
        delegate.updateMatrix(matrix)
    }

    override fun refresh() {
        delegate.refresh()
    }

    override fun setReadOnly(readOnly: Boolean) {
        delegate.setReadOnly(readOnly)
    }

    override fun moveTo(deltaX: Double, deltaY: Double) {
        delegate.moveTo(deltaX, deltaY)
    }

    override fun getPivot(): MCPoint? {
        return delegate.pivot
    }

    override fun getLockData(): LockData? {
        return delegate.lockData
    }

    override fun setLockData(data: LockData?) {
        delegate.setLockData(data)
    }

    override fun getMap(forExport: Boolean): Map<*, *>? {
        return delegate.getMap(forExport)
    }

    override fun getObjectLink(): String? {
        return delegate.objectLink
    }

    override fun setObjectLink(objectLink: String?) {
        delegate.setObjectLink(objectLink)
    }

    override fun seekTo(position: Long) {
        delegate.seekTo(position)
    }

    override fun getPath(): MCPath? {
        return delegate.path
    }

    // Not supported by this adapter.
    override fun setOpacity(alpha: Float) {
        throw NullPointerException()
    }

    override fun getShadow(): MCShadow? {
        return delegate.shadow
    }

    override fun getName2(): String? {
        return delegate.name2
    }

    override fun getFamily(): MCGraphicPuppetFamily? {
        return delegate.family
    }

    override fun getEraserSnapshot(): EraserSnapshotObject? {
        return delegate.eraserSnapshot
    }

    override fun isSameId(id: UUID?): Boolean {
        return delegate.isSameId(id)
    }

    override fun isAnimating(): Boolean {
        return delegate.isAnimating
    }

    override fun setPartialLoad(isPartialLoad: Boolean) {
        delegate.setPartialLoad(isPartialLoad)
    }

    override fun getParentId(): UUID? {
        return delegate.parentId
    }

    override fun getRootPuppet(): IGraphicPuppet<*>? {
        return delegate.rootPuppet
    }

    override fun getSize(): MCSize? {
        return delegate.size
    }

    override fun setSize(size: MCSize?) {
        delegate.setSize(size)
    }

    /**
     * The lock and its Operation are stored by the delegate. isLocked(type) and hasAnyLock read
     * that same delegate state, so they reflect this call and any later removeLock.
     */
    override fun addLock(
        lockChangePropertyType: LockChangePropertyType?,
        operation: Operation<*>?
    ) {
        delegate.addLock(lockChangePropertyType, operation)
    }

    override fun removeLock(lockChangePropertyType: LockChangePropertyType?) {
        delegate.removeLock(lockChangePropertyType)
    }

    override fun getView(): View? {
        return delegate.view
    }

    /**
     * The adapter checks no bounds on the index, so what happens for a negative or too-large value
     * is up to the delegate.
     */
    override fun getSnapshotAt(index: Int): EraserSnapshotObject? {
        return delegate.getSnapshotAt(index)
    }

    override fun addSlideListener(listener: IOnGraphicPuppet2SlideListener?) {
        delegate.addSlideListener(listener)
    }

    override fun getCurrentSnapshot(): EraserSnapshotObject? {
        return delegate.currentSnapshot
    }

    override fun updateLayout() {
        delegate.updateLayout()
    }

    override fun getChildren2(): List<EraserSnapshotObject>? {
        return delegate.children2
    }

    override fun attachView(view: GraphicPuppetBaseView<*>?) {
    }

    override fun isVisible(): Boolean {
        return delegate.isVisible
    }

    /**
     * The query and the add and remove calls above all go to one delegate, so a lock type added
     * through any wrapper of it reads as locked here.
     */
    override fun isLocked(type: LockChangePropertyType?): Boolean {
        return delegate.isLocked(type)
    }

    // The additional transformations flag is passed on to the delegate unchanged.
    override fun setMatrix(matrix: EE4AMatrix?, applyAdditionalTransformations: Boolean) {
        delegate.setMatrix(matrix, applyAdditionalTransformations)
    }

    override fun setChildren(children: MutableList<Any?>?) {
        delegate.setChildren(children)
    }

    // Not supported by this adapter.
    override fun setRotation(deg: Float) {
        throw NullPointerException()
    }

    override fun addChild(child: IGraphicPuppet<*>?) {
        delegate.addChild(child)
    }

    /**
     * Because N is erased at run time, this cast is not checked when it runs. A track manager of
     * another type is returned as it is and fails with ClassCastException only where a caller uses
     * it as the concrete N. Since N is nullable, a null manager passes through.
     */
    override fun getTrackManager(): N {
        return delegate.getTrackManager() as N
    }

    override fun getEraserFlags(): PwbEraserFlags? {
        return delegate.eraserFlags
    }

    /**
     * The adapter and its delegate are different objects, and this class defines no equals. Any
     * check elsewhere that compares puppets by identity will therefore treat a wrapper and the
     * puppet it wraps as distinct.
     */
    override fun isChildOf(parent: IGraphicPuppet<*>?): Boolean {
        return delegate.isChildOf(parent)
    }

    override fun setUniqueID(uniqueID: String?) {
        delegate.setUniqueID(uniqueID)
    }

    override fun setType(objectType: String?) {
        delegate.setType(objectType)
    }

    /**
     * Timestamps are Long values passed through untouched. The adapter does not advance
     * lastChangeDate when other setters are called through it, so that happens only if the
     * delegate does it.
     */
    override fun getCreationDate(): Long {
        return delegate.creationDate
    }

    override fun setCreationDate(creationTimeStamp: Long) {
        delegate.setCreationDate(creationTimeStamp)
    }

    override fun getLastChangeDate(): Long {
        return delegate.lastChangeDate
    }

    override fun setLastChangeDate(lastChangeDate: Long) {
        delegate.setLastChangeDate(lastChangeDate)
    }

    override fun hasAnyLock(): Boolean {
        return delegate.hasAnyLock()
    }

    /**
     * The value named damping is forwarded as the delegate's scale argument, with no clamping or
     * conversion here.
     */
    override fun setScale(damping: Float) {
        delegate.setScale(damping)
    }

    override fun hasChild(puppet: IGraphicPuppet<*>?): Boolean {
        return delegate.hasChild(puppet)
    }

    override fun getSnapshots(): List<EraserSnapshotObject>? {
        return delegate.snapshots
    }

    override fun setPrsMatrix(matrix: EE4AMatrix?) {
        delegate.setPrsMatrix(matrix)
    }

    override fun onDetached() {
        delegate.onDetached()
    }

    override fun getIndex(): Int {
        return delegate.index
    }

    override fun onPinch(ppx: Double, ppy: Double) {
        delegate.onPinch(ppx, ppy)
    }

    override fun getAngle(): Float {
        return delegate.angle
    }

    override fun getAlpha(): Float {
        return delegate.alpha
    }

    override fun isActive(): Boolean {
        return delegate.isActive
    }

    override fun setActive(active: Boolean) {
        delegate.setActive(active)
    }

    override fun getMCObject(): MCObject? {
        return delegate.getMCObject()
    }

    /**
     * isReady and isReady2 read two separate delegate values, and setReady goes only to the
     * delegate, so whether both follow it is the delegate's concern.
     */
    override fun isReady2(): Boolean {
        return delegate.isReady2
    }

    override fun isInteractive(): Boolean {
        return delegate.isInteractive
    }

    override fun getMatrix2(): EE4AMatrix? {
        return delegate.matrix2
    }

    override fun getTransformMatrix(): EE4AMatrix? {
        return delegate.transformMatrix
    }

    override fun isLocked3(): Boolean {
        return delegate.isLocked3
    }

    override fun getRotation2(): Float {
        return delegate.rotation2
    }

    override fun getBitmap2(): Bitmap? {
        return delegate.bitmap2
    }

    /**
     * This forwards to the delegate's own getSnapshotAt2 rather than to getSnapshotAt, so the two
     * lookups stay as distinct as the delegate makes them, and location is not range-checked here
     * either.
     */
    override fun getSnapshotAt2(location: Int): EraserSnapshotObject? {
        return delegate.getSnapshotAt2(location)
    }

    override fun getSnapshots2(): ArrayList<MCPoint>? {
        return delegate.snapshots2
    }

    /**
     * The pivot is stored on the delegate, so getPivot returns the point set here. Pivots passed
     * to rotateBy are separate per-call values that do not go through this setter.
     */
    override fun setPivot(point: MCPoint?) {
        delegate.setPivot(point)
    }

    override fun getAutoRotationVelocity(): Float {
        return delegate.autoRotationVelocity
    }

    override fun getViewVisibility(): Visibility? {
        return delegate.viewVisibility
    }

    /**
     * The notification is forwarded as given; the adapter holds no auto-rotation state of its own
     * that would need clearing.
     */
    override fun onRAutoRotateContentDestroyed() {
        delegate.onRAutoRotateContentDestroyed()
    }
}
