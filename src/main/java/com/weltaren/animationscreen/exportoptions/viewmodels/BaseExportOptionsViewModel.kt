/*
 * An abstract ViewModel that keeps export-option UI state in a StateFlow which a subclass must
 * create exactly once through initUiState before uiState or updateState is used. After that call,
 * one coroutine fills the slide list once slides exist, and another writes each state into
 * SavedStateHandle as the subclass's Parcelable and then calls the onUiStateUpdated hook. User
 * actions go through updateState using companion helpers that return a new state. events carries
 * bare Unit signals sent by emitEvent.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.exportoptions.data.SlideItem
import com.weltaren.animationscreen.exportoptions.uistate.ExportUiState
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.storage.fileutils.invalidCharsRegex
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ========
// Base ViewModel for **Export Options**.
// ========
abstract class BaseExportOptionsViewModel<S : ExportUiState<S>>(
    slides: ISlides,
    sdk: IWhiteboardSdk,
    projectMetadata: IProjectMetadata,
    applicationPreferences: ApplicationPreferences,
    savedStateHandle: SavedStateHandle
) : ViewModel(), IBaseExportOptionsViewModel {
    protected val slides: ISlides = slides
    private val sdk: IWhiteboardSdk = sdk
    protected val projectMetadata: IProjectMetadata = projectMetadata
    protected val preferences = applicationPreferences
    protected val savedStateHandle = savedStateHandle

    /**
     * Reading uiState or calling updateState before initUiState throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _uiState: MutableStateFlow<S>
    val uiState: StateFlow<S> get() = _uiState

    /**
     * tryEmit never suspends: the one extra slot holds a signal for a slow collector, a further
     * signal is dropped while that slot is full, and with no collector the signal is lost.
     */
    private val mutableEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    fun initUiState(initialState: S) {
        // A second call throws IllegalStateException, so the two coroutines below are never
        // launched twice.
        check(!this::_uiState.isInitialized) { "initUiState() must only be called once" }
        _uiState = MutableStateFlow(initialState)

        viewModelScope.launch { ensureSlidesLoaded() }

        viewModelScope.launch {
            // A StateFlow delivers its current value first and skips equal consecutive values, so
            // the initial state is saved as well and unchanged updates are not.
            uiState.collect { state ->
                savedStateHandle["exportArgs"] = buildExportArgs(state)
                onUiStateUpdated(state)
            }
        }
    }

    protected open fun onUiStateUpdated(state: S) {}

    protected abstract fun buildExportArgs(state: S): Parcelable

    // Waits for slides to be available, then fills the slide list if it is still empty.
    private suspend fun ensureSlidesLoaded() {
        // The loaded flag is read only once, so a project that finishes loading later never fills
        // the list through this path.
        if (!isProjectLoaded()) return
        // Suspends until the store holds at least one slide; if that never happens, the coroutine
        // waits until viewModelScope is cancelled.
        slides.store.first { it.all.isNotEmpty() }
        // A list already filled, for example by the subclass's initial state, is kept.
        if (uiState.value.allSlides.isEmpty()) {
            val items = buildSlideItems()
            updateState { withSlides(items, this@BaseExportOptionsViewModel, this) }
        }
    }

    private fun isProjectLoaded(): Boolean = sdk.store.value.projectLoaded

    /**
     * slideIndex is one-based, so the third slide gets slideIndex 3.
     */
    protected fun buildSlideItems(): List<SlideItem> =
        slides.store.value.all.mapIndexed { index, slide ->
            SlideItem(slideId = slide.id, slideIndex = index + 1)
        }

    protected fun updateState(mutator: S.() -> S) {
        _uiState.update { it.mutator() }
    }

    protected fun emitEvent() {
        mutableEvents.tryEmit(Unit)
    }

    /**
     * When the export-all flag is set, any saved filename is ignored in favour of the project
     * name.
     */
    protected fun resolveExportName(savedFilename: String?): String =
        if (DeviceContext.isExportAllSlides) {
            projectMetadata.store.value.name
        } else {
            savedFilename ?: projectMetadata.store.value.name
        }

    protected fun resolveSelectedSlideIds(
        allSlides: List<SlideItem>,
        savedSlideIds: List<String>,
    ): Set<String> =
        if (DeviceContext.isExportAllSlides) {
            allSlides.map { it.slideId }.toSet()
        } else {
            // An empty saved list falls back to every slide, so saved [] with slides a and b gives
            // {a, b}.
            savedSlideIds.takeIf { it.isNotEmpty() }?.toSet()
                ?: allSlides.map { it.slideId }.toSet()
        }

    /**
     * This toggles: a selected id is removed and an unselected one is added back.
     */
    override fun onSlideRemoved(slideId: String) =
        updateState { withSlideToggled(slideId, this) }

    override fun setFilename(filename: String) =
        updateState { withFilename(filename, this) }

    override fun onCancel() =
        updateState { withAllSlidesSelected(this) }

    override fun onClose() =
        updateState { withSelectionCleared(this) }

    companion object {
        /**
         * The current selection is passed in as the saved ids, so it survives when the slide list
         * is set, and an empty selection becomes all slides.
         */
        fun <S : ExportUiState<S>> withSlides(
            slides: List<SlideItem>,
            vm: BaseExportOptionsViewModel<S>,
            state: S,
        ): S =
            state.withSlides(slides)
                .withSelectedSlideIds(vm.resolveSelectedSlideIds(slides, state.selectedSlideIds.toList()))

        fun <S : ExportUiState<S>> withSlideToggled(slideId: String, state: S): S {
            // Example: {a, b} with b gives {a}, and with c gives {a, b, c}; the id is not checked
            // against allSlides.
            val newIds = if (slideId in state.selectedSlideIds) {
                state.selectedSlideIds - slideId
            } else {
                state.selectedSlideIds + slideId
            }
            return state.withSelectedSlideIds(newIds)
        }

        fun <S : ExportUiState<S>> withFilename(filename: String, state: S): S {
            // Every match of invalidCharsRegex is removed, so a name made only of such characters
            // becomes empty.
            val sanitized = filename.replace(Regex(invalidCharsRegex), "")
            return state.withFilename(sanitized)
        }

        fun <S : ExportUiState<S>> withSelectionCleared(state: S): S =
            state.withSelectedSlideIds(emptySet())

        fun <S : ExportUiState<S>> withAllSlidesSelected(state: S): S =
            state.withSelectedSlideIds(state.allSlides.map { it.slideId }.toSet())
    }
}
