/*
 * Keeps the text editor's default font size and family in step with the font settings from
 * AcpContentProvider, and inserts sticky notes on request. Settings are applied along two paths: a
 * provider listener that acts only when the SDK store reports a loaded project, and a coroutine
 * that applies them each time projectLoaded turns true. The listener is registered in init and
 * removed in onCleared. Sticky-note insertion runs in viewModelScope: it reselects an active
 * sticky-note text, waits, then imports, and sends any failure to errorEvent and the user error
 * service.
 */
package com.weltaren.animationscreen.tools.texttool.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.sources.acp.OnAcpContentProvidedListener
import com.weltaren.animationscreen.insertobjects.IImportObjectsHelper
import com.evnenor.tools.texttool.model.FontsDefinitions
import com.evnenor.tools.texttool.model.fontFamily
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.source.wrappers.NewGraphicPuppetType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TextToolViewModel(
    private val importObjectsHelper: IImportObjectsHelper,
    private val projectEditor: IProjectEditor,
    private val textEditor: ITextEditor,
    private val sdk: IWhiteboardSdk,
    private val userErrorService: UserErrorService,
) : ViewModel(), ITextToolViewModel {

    companion object {}

    private val dataEvent = LiveEvent<Boolean>()
    private val errorEvent = LiveEvent<ErrorData>()

    /**
     * Fires when the provider has new content, so settings that arrive after the project is loaded
     * still reach the editor.
     */
    private val acpListener = OnAcpContentProvidedListener {
        applySettingsIfProjectLoaded()
    }

    init {
        AcpContentProvider.getInstance().addListener(acpListener)
        initTextSettingsFromAcp()
    }

    private fun applySettingsIfProjectLoaded() {
        val state = sdk.store.value
        if (state.projectLoaded) {
            applyAcpFontSettings()
        }
    }

    private fun applyAcpFontSettings() {
        // Nothing changes when the provider has no fonts settings.
        val fontsSettings = AcpContentProvider.getInstance().getFontsSettings() ?: return

        // Безопасный размер
        try {
            fontsSettings.fontSize?.let { sizeStr ->
                val sizeDouble = sizeStr.toDouble()
                val finalSize = if (DeviceContext.isLargeDisplay()) sizeDouble * 1.95 else sizeDouble
                // The same size is set for both values of the boolean argument.
                textEditor.setDefaultSize(finalSize, false)
                textEditor.setDefaultSize(finalSize, true)
            }
        } catch (_: Exception) { }

        // Шрифт
        fontsSettings.fontName?.let { fontTypeName ->
            val fontDef = FontsDefinitions.fromName(fontTypeName)
            // An unknown font name, or a definition without a font family, leaves the defaults
            // unchanged.
            fontDef?.fontFamily?.let { fontFamily ->
                textEditor.setDefaultFontFamily(fontFamily, false)
                textEditor.setDefaultFontFamily(fontFamily, true)
            }
        }
    }

    /**
     * The return type is narrowed from the interface's MutableLiveData to LiveEvent, which Kotlin
     * allows for overrides.
     */
    override fun getDataEvent(): LiveEvent<Boolean> = dataEvent
    override fun getErrorEvent(): LiveEvent<ErrorData> = errorEvent

    fun initTextSettingsFromAcp() {
        viewModelScope.launch {
            // distinctUntilChanged makes repeated store emissions with the same projectLoaded
            // value apply the settings only once per change to true.
            sdk.store
                .map { it.projectLoaded }
                .distinctUntilChanged()
                .collect { loaded -> if (loaded) applyAcpFontSettings() }
        }
    }

    override fun getTextColor(): Color =
        textEditor.store.value.textColor

    override fun insertStickyNote() {
        viewModelScope.launch {
            // Если активный объект — текст стикера, выбираем его
            projectEditor.store.value.activeObject.let { obj ->
                if (obj?.isText() == true && textEditor.store.value.isStickyNote) {
                    // The sticky note's text object is selected by its uniqueId before the new
                    // note is inserted.
                    projectEditor.select(listOf(obj.uniqueId), true)
                }
            }

            // Небольшая пауза перед вставкой
            delay(100)

            // Inserts one sticky-note object; the trailing lambda gets the ErrorData of a failed
            // insert.
            importObjectsHelper.insertObjects(
                listOf(
                    ObjectToImport(
                        graphicPuppetType = NewGraphicPuppetType.StickyNote
                    )
                )
            ) {
                // postValue is used because the callback may run off the main thread.
                errorEvent.postValue(it)
                userErrorService.reportError(it)
            }
        }
    }

    /**
     * Clears the character formatting (bold, italics, underline, super- and subscript,
     * strikethrough) of the edited text.
     */
    fun resetTextStyle() {
        textEditor.setBold(false)
        textEditor.setItalics(false)
        textEditor.setUnderline(false)
        textEditor.setSuperscript(false)
        textEditor.setSubscript(false)
        textEditor.setStrikethrough(false)
    }

    override fun onCleared() {
        super.onCleared()
        // The provider is a shared instance from getInstance, so without this removal it would
        // keep calling into this cleared ViewModel.
        AcpContentProvider.getInstance().removeListener(acpListener)
    }
}
