/*
 * Base for adding one graphic puppet to a slide through an AddGraphicObjectOperation. canApply
 * asks the subclass whether adding is allowed, builds the puppet with createPuppet, then runs
 * addPuppet. addPuppet reconciles the size, converts the matrix to slide coordinates, gathers
 * assets, prepares and executes the operation, and calls onAdded. Subclasses may also override the
 * matrix, target layer and operation, and handleError cancels any created operation and reports
 * the failure.
 */
package com.evnenor.tools.operationwrappers

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.core.IMCObject
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.interfaces.IActivityServices
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.enums.Visibility
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily
import com.evnenor.operations.AddGraphicObjectOperation
import com.evnenor.operations.Operation
import com.evnenor.utility.CrashlyticsUtility
import com.evnenor.utility.getCameraMatrix

abstract class AddGraphicObjectWrapper : IAtomicOperationWrapper {
    @JvmField
    var services: IActivityServices? = null
    @JvmField
    val slide: ISlide?
    @JvmField
    var size: MCSize? = null
    @JvmField
    var matrix: EE4AMatrix? = null
    /**
     * canApply sets this before calling addPuppet; reading it earlier throws, since it is
     * lateinit.
     */
    lateinit var puppet: IGraphicPuppet<*>
    /**
     * The constructors set this to the target layer's current size, which inserts the puppet at
     * the end of the list.
     */
    var insertIndex = 0
    @JvmField
    var operation: Operation<*>? = null

    constructor(slide: ISlide?) {
        this.slide = slide
        if (slide != null) {
            // An override of getPuppetLayer runs here, before the subclass's own properties are
            // initialized.
            insertIndex = getPuppetLayer(slide.canvas).puppetsList.size
        }
    }

    constructor(services: IActivityServices?, slide: ISlide?, matrix: EE4AMatrix?) {
        this.services = services
        this.slide = slide
        size = null
        this.matrix = matrix
        if (slide != null) {
            insertIndex = getPuppetLayer(slide.canvas).puppetsList.size
        }
    }

    //description how to create puppet
    abstract fun createPuppet(): IGraphicPuppet<*>

    //what to do after puppet was added on slide
    abstract fun onAdded()

    //decide if caller can add puppet
    abstract fun canAdd(): Boolean

    /*
     * get operation matrix if found in wrapper
     * */
    open fun getMatrix(): EE4AMatrix? {
        return matrix
    }

    /**
     * Returns true only when the subclass allows the add and the operation executed. Any exception
     * yields false after handleError.
     */
    override fun canApply(): Boolean {
        var canAdd = false
        try {
            canAdd = canAdd()
            if (canAdd) {
                puppet = createPuppet()
                canAdd = addPuppet()
            }
        } catch (e: Exception) {
            handleError(e)
        }
        return canAdd
    }

    /**
     * add the puppet through an operation
     */
    fun addPuppet(): Boolean {
        // A missing or zero wrapper size takes the puppet's size if that is nonzero. A nonzero
        // wrapper size is pushed onto the puppet instead. If both are missing, size stays null.
        if (size == null || size!!.mWidth == 0f || size!!.mHeight == 0f) {
            //if no size in the object we set the size from the puppet
            if (puppet.getSize() != null && puppet.getSize()!!.mWidth != 0f && puppet.getSize()!!
                    .mHeight != 0f
            ) {
                size = puppet.getSize()
            }
        } else {
            //if we have size in object we need to set it to the puppet
            puppet.setSize(size)
        }
        // getMatrix gives activity coordinates, which become slide coordinates here. A null matrix
        // becomes a default EE4AMatrix.
        val matrix = toSlideMatrix(getMatrix())
        puppet.setTransformMatrix(matrix)
        puppet.setVisibilityState(Visibility.Visible)
        val tempPuppets = ArrayList<IGraphicPuppet<*>>()
        tempPuppets.add(puppet)
        operation = createAddOperation(tempPuppets)
        // slide must be non-null here, although both constructors accept null.
        val canvas = slide!!.canvas
        val layer = getPuppetLayer(canvas)
        operation!!.setTargetObject(canvas)
        operation!!.registerObject(layer)
        operation!!.registerObject(puppet)
        // The single index matches the single puppet in the operation.
        val indices = listOf(insertIndex)
        val payload = AddGraphicObjectOperation.Payload(indices, puppet.uniqueID, layer.uniqueID)
        val assets: MutableList<MCAsset?> = ArrayList()
        // The vector asset is added only when a thumbnail asset exists.
        if (puppet.getThumbnailAsset() != null) {
            assets.add(puppet.getThumbnailAsset())

            //a vector graphic puppet also adds its asset
            if (puppet is IVectorGraphicPuppet && (puppet as IVectorGraphicPuppet).getAsset() != null) {
                assets.add((puppet as IVectorGraphicPuppet).getAsset())
            }
        }
        operation!!.setAssets(assets)
        val templateAssets: MutableList<MCAsset?> = ArrayList()
        if (puppet.getMainAsset() != null) {
            templateAssets.add(puppet.getMainAsset())
        }
        operation!!.setTemplateAssets(templateAssets)

        //prepare operation
        val opPrepared = (operation as AddGraphicObjectOperation).prepareWithPayload(payload)
        //execute operation
        val executed = if (opPrepared) operation!!.execute() else false
        // onAdded runs even when preparation or execution failed.
        onAdded()
        return executed
    }

    /*
     * operation that will add puppet
     */
    open fun createAddOperation(puppets: ArrayList<IGraphicPuppet<*>>): AddGraphicObjectOperation {
        return AddGraphicObjectOperation(ArrayList<IMCObject>(puppets), true)
    }

    /*
     * get layer the puppet is added to
     * */
    open fun getPuppetLayer(canvas: MCCanvas): MCPuppetFamily {
        // Layer index 1 of the canvas is used unless overridden.
        return canvas.getLayer(1)
    }

    /*
     * Run building and adding puppet in background
     * */
    fun runInBackground(onAdded: ((Boolean) -> Unit)?) {
        // Holds the result so the thread's lambda can update it.
        val canAdd = booleanArrayOf(false)
        // canAdd is checked on the calling thread and again inside canApply. If it is false, no
        // thread starts and the callback is never invoked.
        canAdd[0] = canAdd()
        if (canAdd[0]) {
            //do work in background thread
            Thread {
                canAdd[0] = canApply()
                // The callback runs on the background thread, not on the caller's.
                onAdded?.invoke(canAdd[0])
            }.start()
        }
    }

    fun handleError(e: Exception) {
        if (operation != null) {
            // An operation exists only when the failure came after createAddOperation in
            // addPuppet.
            operation!!.cancel(false)
        }
        val data = ErrorData(KnownError.ErrorAddingObject,
            null,
            null,
            "",
            e.toString())
        // The error goes to UserErrorService with its text, and to Crashlytics wrapped with a
        // message.
        UserErrorService().reportError(data)
        CrashlyticsUtility.logException(Exception("Exception occurred while adding puppet: $e",
            e))
    }

    /**
     * @param matrix in activity coordinates,
     * @return matrix in slide coordinates
     */
    open fun toSlideMatrix(matrix: EE4AMatrix?): EE4AMatrix {
        val slideMatrix: EE4AMatrix
        if (matrix != null) {
            val tool = slide
            //convert matrix from activity to slide coordinate system
            slideMatrix = EE4AMatrix(matrix)
            // Applies the inverse of the slide's camera matrix after the given matrix, undoing the
            // camera transform. slide must be non-null here.
            slideMatrix.postConcat(tool!!.getCameraMatrix().invert())
        } else {
            slideMatrix = EE4AMatrix()
        }
        return slideMatrix
    }
}
