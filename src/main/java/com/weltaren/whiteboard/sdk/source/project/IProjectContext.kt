/*
 * Defines the single handle for one open project, exposing each feature area as a read-only
 * property: configuration, zoom, rendering, actions, editing, recognition, import and export,
 * metadata, keyboard, track, equation and text editing, recording, following, collaboration, voice
 * chat, multimedia, slides, UI options, saving, notifications and tools. ProjectContext implements
 * it, and callers get one from a native context through toProjectContext. Callers reach every
 * feature through this one object rather than holding the parts separately.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable
import com.weltaren.whiteboard.sdk.source.project.uioptions.IUiOptionsManager

/**
 * Extends IDeletable, so the whole context can be deleted as one object; what that does to each
 * feature property depends on the implementing class.
 */
interface IProjectContext : IDeletable {
    val projectConfigurator: IProjectConfigurator

    val zoom: IZoom

    val renderer: IProjectRenderer

    val actions: IActions

    val editor: IProjectEditor

    val recognition: IRecognition

    val importer: IImporter

    val exporter: IProjectExporter

    val metadata: IProjectMetadata

    val keyboard: IKeyboard

    val trackEditor: ITrackEditor

    val equationEditor: IEquationEditor

    val textEditor: ITextEditor

    val recording: IRecording

    val following: IFollowing

    val collaboration: ICollaboration

    val voiceChat: IVoiceChat

    val multimedia: IMultimedia

    val slides: ISlides

    /**
     * Unlike the other properties, this type comes from the SDK's source layer rather than its api
     * packages.
     */
    val uiOptionsManager: IUiOptionsManager

    val saveManager: ISaveManager

    val notifications: INotifications

    val toolsConfigurator: IToolsConfigurator
}
