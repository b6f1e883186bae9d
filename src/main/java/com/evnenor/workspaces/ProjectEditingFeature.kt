/*
 * Maps each editing feature to the Android view ids, taken from the app's R.id resources, that
 * make up its controls. Each constant passes its ids as a list, which the constructor copies into
 * the read-only ids property. allFeatures then holds every constant in declaration order. Ids are
 * not unique across constants: AdvancedTools repeats the ids of several single-tool constants, so
 * one view can belong to more than one feature. Constants built from an empty list, such as
 * InsertCamera or Nothing, have no views at all.
 */
package com.evnenor.workspaces

import com.evnenor.evnenor.R as AppResources
import com.google.common.collect.ImmutableList

/**
 * The list parameter is not kept as a property; callers only see the copy made in ids.
 */
enum class ProjectEditingFeature(list: List<Int>) {
    BasicTools(
        listOf(
            AppResources.id.hand_tool_button,
            AppResources.id.draw_tool_button
        )),
    /**
     * Eight of these ids also appear alone under HighlighterTool, FloodFillTool, ShapeTool,
     * TextTool, InsertTool, CutoutTool, LaserPointerTool and EraserTool. A search by id that stops
     * at the first match over allFeatures therefore returns AdvancedTools, because it is declared
     * earlier.
     */
    AdvancedTools(
        listOf(
            AppResources.id.finish_drawing_button,
            AppResources.id.perform_draw_fill_button,
            AppResources.id.highlighter_tool_button,
            AppResources.id.floodfill_tool_button,
            AppResources.id.shape_tool_button,
            AppResources.id.text_tool_button,
            AppResources.id.insert_object_button,
            AppResources.id.cut_out_tool_button,
            AppResources.id.laser_pointer_button,
            AppResources.id.eraser_tool_button
        )),
    DrawingStylePencil(
        listOf(
            AppResources.id.drawing_style_pencil_button,
            AppResources.id.pencil_hardness_button
        )),
    Workspaces(
        listOf(
            AppResources.id.workspace_button,
            AppResources.id.workspace_button_standalone
        )),
    Zoom(
        listOf(
            AppResources.id.zoom_tool_button_container
        )),
    /**
     * An empty list gives an empty ids, so this feature matches no view id.
     */
    InsertCamera(listOf()),
    UndoRedo(
        listOf(
            AppResources.id.undo_button,
            AppResources.id.redo_button
        )),
    Play(
        listOf(
            AppResources.id.play_pause_button
        )),
    ForwardRewind(
        listOf(
            AppResources.id.rewind_button,
            AppResources.id.forward_button
        )),
    Record(
        listOf(
            AppResources.id.record_button
        )),
    RecordMode(
        listOf(
            AppResources.id.rectype_button
        )),
    Microphone(
        listOf(
            AppResources.id.mute_mic_button
        )),
    Timeline(
        listOf(
            AppResources.id.timeline_button_container,
            AppResources.id.timer_button,
            AppResources.id.timer_expand_icon
        )),
    SlideInsertion(
        listOf(
            AppResources.id.new_slide_button
        )),
    ChangeTemplateAndAddSlide(listOf()),
    SlideArrangement(listOf()),
    SlideManagement(
        listOf(
            AppResources.id.expanded_slide_sorter_container,
            AppResources.id.shrank_slider_button
        )),
    SlideNavigation(
        listOf(
            AppResources.id.next_slide_button,
            AppResources.id.previous_slide_button
        )),
    ProjectNameManagement(
        listOf(
            AppResources.id.project_name_container
        )),
    ProjectSavesAndDiscard(
        listOf(
            AppResources.id.duplicate_button,
            AppResources.id.save_as_template_button,
            AppResources.id.revert_changes_button
        )),
    ExportToSources(listOf()),
    Invite(
        listOf(
            AppResources.id.session_managent
        )),
    SorterConfigurationBasedOnRecording(listOf()),
    DiscoverSignOut(listOf()),
    Nothing(listOf()),
    DrawTool(
        listOf(
            AppResources.id.drawing_style_pen_button
        )),
    HighlighterTool(
        listOf(
            AppResources.id.highlighter_tool_button
        )),
    MathTool(
        listOf(
            AppResources.id.math_tool_button
        )),
    EraserTool(
        listOf(
            AppResources.id.eraser_tool_button
        )),
    InsertTool(
        listOf(
            AppResources.id.insert_object_button
        )),
    ShapeTool(
        listOf(
            AppResources.id.shape_tool_button
        )),
    TextTool(
        listOf(
            AppResources.id.text_tool_button
        )),
    FloodFillTool(
        listOf(
            AppResources.id.floodfill_tool_button
        )),
    CutoutTool(
        listOf(
            AppResources.id.cut_out_tool_button
        )),
    DeleteTool(listOf()),
    LaserPointerTool(
        listOf(
            AppResources.id.laser_pointer_button
        )),
    InspectorTool(listOf()),
    Recording(listOf()),
    Slides(listOf()),
    InviteAndShare(
        listOf(
            AppResources.id.collaboration_users_layout_id,
            AppResources.id.share_button
        )),
    CameraControl(listOf()),
    ClearCanvasTool(listOf());

    /**
     * ImmutableList.copyOf takes a snapshot, so a caller cannot change a feature's ids through
     * this property, and add or remove calls on it throw UnsupportedOperationException.
     */
    val ids: List<Int> = ImmutableList.copyOf(list)

    /**
     * values() builds a fresh array on every call, while allFeatures is computed once when the
     * companion is initialised. It holds all constants in the order declared, from BasicTools to
     * ClearCanvasTool.
     */
    companion object {
        // JvmField exposes allFeatures as a static field for Java callers, so they need no Companion
        // accessor.
        @JvmField
        val allFeatures = values().toList()
    }
}
