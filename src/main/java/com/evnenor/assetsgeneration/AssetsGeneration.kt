/*
 * Keeps the drawing assets of the current slide generated and tells listeners when generation
 * starts and stops. The init block builds a DrawingAssetGenerator, a snapshots processing service,
 * an eraser snapshot processor and regenerator, and then a dirty observer on top of the generator
 * and regenerator, so the construction order matters. Every slide, existing or inserted later,
 * gets the dirty observer for added puppets, and both the initial current slide and each slide
 * change trigger regenerateAssets. The regenerator asks onTryToRegenerateEraserSnapshots before it
 * regenerates a puppet, and its isAssetsRegenerating flag mirrors isRegenerating.
 */
package com.evnenor.assetsgeneration

import callbacks.FinishedCallback
import android.view.ViewGroup
import com.evnenor.core.Project
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.DrawingAssetGenerator
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.DrawingAssetsDirtyObserver
import com.evnenor.core.recording.mcie2.tracktypes.MCTime
import com.evnenor.core.services.IOnSlideChangeListener
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.tools.globalerasertool.snapshotsprocessor.ErasersSnapshotsProcessor
import com.evnenor.tools.globalerasertool.snapshotsprocessor.ErasersSnapshotsRegenerator
import com.evnenor.tools.globalerasertool.snapshotsprocessor.SnapshotsProcessingService
import com.evnenor.utility.Lambda
import com.evnenor.utility.ProjectUtility
import com.evnenor.utility.getDrawingPuppets
import com.evnenor.utility.getErasersAffecting

class AssetsGeneration(
    private val drawingsGenerationContainer: ViewGroup,
    renderSourceCache: RenderSourceCache,
    private val project: Project,
    private val onFinished: FinishedCallback?,
) : IAssetsGeneration, IOnSlideChangeListener {

    companion object {}

    private val drawingAssetGenerator: DrawingAssetGenerator?
    private val erasersSnapshotsProcessor: ErasersSnapshotsProcessor?
    private val erasersRegenerator: ErasersSnapshotsRegenerator?
    private val snapshotsProcessingService: SnapshotsProcessingService?
    private val dirtyObserver: DrawingAssetsDirtyObserver?

    private var isRegenerating: Boolean = false
    private var forceRegenerate: Boolean = false

    /** All listeners/observers listening to this class. */
    val listeners = mutableSetOf<(Boolean) -> Unit>()

    init {
        drawingAssetGenerator = DrawingAssetGenerator(drawingsGenerationContainer, project).also {
            if (forceRegenerate) {
                it.cancelAll()
            }
        }

        val assetManager = project.assetManager

        snapshotsProcessingService = SnapshotsProcessingService(project, assetManager, renderSourceCache)

        erasersSnapshotsProcessor = ErasersSnapshotsProcessor(drawingAssetGenerator, snapshotsProcessingService)

        erasersRegenerator = ErasersSnapshotsRegenerator(drawingAssetGenerator, snapshotsProcessingService).also {
            // The regenerator consults this function reference for each puppet, and a false result
            // holds that regeneration back.
            it.regenerationCondition = ::onTryToRegenerateEraserSnapshots
        }

        dirtyObserver = DrawingAssetsDirtyObserver(drawingAssetGenerator, erasersRegenerator)

        project.addSlideInsertedListener { slide -> slide?.addPuppetAddedObserver(dirtyObserver) }

        //Register observers for all drawing puppets in all slides.
        project.infoSlideList.forEach { infoSlide ->
            infoSlide.slide.addPuppetAddedObserver(dirtyObserver)

            // Drawing puppets that already exist are observed at once, and isCurrent tells the
            // observer whether the puppet lies on the current slide.
            dirtyObserver?.let { observer ->
                val isCurrent = infoSlide.slide == project.currentSlide
                infoSlide.slide.getDrawingPuppets().forEach {
                    observer.startObservingPuppetAsset(it, isCurrent)
                }
            }
        }

        // The project reports the slide it changed to, which is its current slide.
        project.addSlideChangedListener { _, newSlide -> regenerateAssets(newSlide, Lambda {}) }

        // Throws if the project has no current slide, so one must exist before construction.
        val currentSlide = project.currentSlide!!

        regenerateAssets(currentSlide, Lambda {})
    }

    private fun onTryToRegenerateEraserSnapshots(puppet: IGraphicPuppet<*>): Boolean {
        val slide = ProjectUtility.findSlideWithObject(project, puppet.uniqueID)

        // Returns true only when no eraser affecting the puppet is in processingErasers; for
        // example, a puppet hit by erasers A and B, where B is still processing, gives false.
        return if (slide != null) {
            // If there is a eraser that is affecting the puppet and that eraser has it's
            // snapshot beeing regenerated at the moment
            // we will not regenerate the puppet. it will be regenerated
            // by the erasers snapshots proccessing service, after it's sync process will be
            // finished.
            slide.getErasersAffecting(puppet).none { eraser ->
                erasersSnapshotsProcessor?.let { eraser in it.processingErasers } ?: true
            }
        } else {
            // A puppet that is found on no slide is not regenerated here.
            false
        }
    }

    /**
     * Marks regeneration as running and notifies listeners with true, then generates the missing
     * assets for the slide's drawing puppets; the completion clears both flags, notifies listeners
     * with false and runs onGenerated. With no generator, onGenerated runs at once and listeners
     * hear nothing.
     */
    fun regenerateAssets(slide: ISlide, onGenerated: Lambda) {
        val generator = drawingAssetGenerator
        if (generator == null) {
            onGenerated.invoke()
            return
        }

        isRegenerating = true

        erasersRegenerator?.isAssetsRegenerating = true
        listeners.forEach {
            it(true)
        }

        val command = Lambda {
            isRegenerating = false
            erasersRegenerator?.isAssetsRegenerating = false
            listeners.forEach {
                it(false)
            }
            onGenerated.invoke()
        }

        val drawingPuppets = slide.getDrawingPuppets()

        generator.generateMissing(drawingPuppets) {
            command.invoke()
        }
    }

    /**
     * Regenerates for the project's current slide; the indices, time and slide count passed in are
     * not used.
     */
    override fun onSlideChanged(oldSlideIndex: Int, currentSlideNum: Int, time: MCTime, slideCount: Int) {
        val slide = project.currentSlide!!

        regenerateAssets(slide, Lambda {})
    }
}
