package com.evnenor.videotips

import androidx.annotation.IdRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.evnenor.evnenor.R
import com.evnenor.gui.views.CustomBaseDialogLayout

/**
 * The video tips of the animation screen: the looping video, its title and description, and the
 * toolbar view the tip popup points at. The entry travels to VideoTipDialog as a serializable
 * argument; a non-empty link opens as a blog post from the tip.
 */
enum class VideoTipData(
    @RawRes val videoRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @IdRes val anchorViewId: Int,
    val arrowPosition: CustomBaseDialogLayout.ArrowPosition,
    val hasArrow: Boolean = true,
    val link: String = ""
) {
    AnimationScreenVideoTip1(
        R.raw.quicktip_draw_vid2, R.string.learn_page_qtip_write, R.string.video_tip_draw_description,
        R.id.drawing_tool_button, CustomBaseDialogLayout.ArrowPosition.LEFT
    ),
    AnimationScreenVideoTip2(
        R.raw.quicktip_insert_vid1, R.string.learn_page_qtip_insert, R.string.video_tip_insert_description,
        R.id.tool_buttons, CustomBaseDialogLayout.ArrowPosition.LEFT
    ),
    AnimationScreenVideoTip3(
        R.raw.quicktip_move_vid1, R.string.learn_page_qtip_move, R.string.video_tip_move_description,
        R.id.zoom_group, CustomBaseDialogLayout.ArrowPosition.LEFT
    ),
    AnimationScreenVideoTip4(
        R.raw.quicktip_record_vid1, R.string.learn_page_qtip_record, R.string.video_tip_record_description,
        R.id.record_group, CustomBaseDialogLayout.ArrowPosition.LEFT
    ),
    AnimationScreenVideoTip5(
        R.raw.quicktip_move_vid2, R.string.learn_page_qtip_move, R.string.video_tip_slides_description,
        R.id.page_navigation_group, CustomBaseDialogLayout.ArrowPosition.LEFT
    ),
    AnimationScreenVideoTip6(
        R.raw.quicktip_collaborate_vid1, R.string.learn_page_qtip_collaborate, R.string.video_tip_collaborate_description,
        R.id.play_group, CustomBaseDialogLayout.ArrowPosition.LEFT
    )
}
