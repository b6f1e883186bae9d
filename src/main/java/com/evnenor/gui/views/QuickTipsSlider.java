/*
 * Horizontal list of quick tips. Each descriptor pairs a title string, a thumbnail drawable and a
 * dialog layout with a map from video container ids in that layout to raw video resources. Six
 * descriptors are built once, in a fixed order, by a field initializer. setupList, which every
 * constructor calls, hands them to a QuickTipAdapter, makes this view the adapter's listener, and
 * adds spacing between items from a dimension resource.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;

import i8.QuickTipAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import o9.QuickTipDescriptor;

import oh.ViewHelper;

public class QuickTipsSlider extends RecyclerView implements QuickTipAdapter.Listener
{
    /**
     * The field initializer runs right after super and before the constructor body, so the array
     * is filled before setupList reads it. The array order (collaborate, share, insert, record,
     * draw, move) is the display order.
     */
    public final QuickTipDescriptor[] tipDescriptors
            = new QuickTipDescriptor[]{getCollaborateTipDescriptor(), getShareTipDescriptor(),
            getInsertTipDescriptor(), getRecordTipDescriptor(), getDrawTipDescriptor(),
            getMoveTipDescriptor()};

    public QuickTipsSlider(Context context)
    {
        super(context);
        setupList(context);
    }

    public QuickTipsSlider(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupList(context);
    }

    public QuickTipsSlider(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setupList(context);
    }

    public final void setupList(Context context)
    {
        // HORIZONTAL with reverseLayout false lays items out in array order from the start edge.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));

        QuickTipAdapter qtadapter = new QuickTipAdapter();
        // Items are cleared and then filled, so the adapter holds exactly these six descriptors.
        List<QuickTipDescriptor> descriptors = Arrays.asList(tipDescriptors);
        qtadapter.items.clear();
        qtadapter.items.addAll(descriptors);
        qtadapter.notifyDataSetChanged();
        // Setting the adapter's listener to this view routes the adapter's callbacks to this
        // slider.
        qtadapter.listener = this;
        setAdapter(qtadapter);

        Resources res = getResources();
        // The dimension is converted to whole pixels before it is passed to the spacing
        // decoration.
        int spacing = res.getDimensionPixelSize(R.dimen.quick_tips_thumbnails_spacing);
        addItemDecoration(new SpacingItemDecoration(spacing));

        // Marks the list as important for accessibility.
        ViewHelper.setImportantForAccessibility(this, IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    private QuickTipDescriptor getMoveTipDescriptor()
    {
        // Seven containers in the move dialog layout, each mapped to its own video.
        HashMap<Integer, Integer> videos = new HashMap<>();
        videos.put(R.id.first_video_container, R.raw.quicktip_move_vid1);
        videos.put(R.id.second_video_container, R.raw.quicktip_move_vid2);
        videos.put(R.id.third_video_container, R.raw.quicktip_move_vid3);
        videos.put(R.id.fourth_video_container, R.raw.quicktip_move_vid4);
        videos.put(R.id.fifth_video_container, R.raw.quicktip_move_vid5);
        videos.put(R.id.sixth_video_container, R.raw.quicktip_move_vid6);
        videos.put(R.id.seventh_video_container, R.raw.quicktip_move_vid7);
        return new QuickTipDescriptor(R.string.learn_page_qtip_move, R.drawable.quick_tip_move_thumb, R.layout.move_quick_tip_dialog_layout, videos);
    }

    private QuickTipDescriptor getDrawTipDescriptor()
    {
        // Only the second and third containers get videos; any other container in the draw layout
        // has no entry in the map.
        HashMap<Integer, Integer> videos = new HashMap<>();
        videos.put(R.id.second_video_container, R.raw.quicktip_draw_vid2);
        videos.put(R.id.third_video_container, R.raw.quicktip_draw_vid3);
        return new QuickTipDescriptor(R.string.learn_page_qtip_write, R.drawable.quick_tip_draw_thumb, R.layout.draw_quick_tip_dialog_layout, videos);
    }

    public QuickTipDescriptor getCollaborateTipDescriptor() {
        HashMap<Integer, Integer> videos = new HashMap<>();
        videos.put(R.id.first_video_container, R.raw.quicktip_collaborate_vid1);
        videos.put(R.id.second_video_container, R.raw.quicktip_collaborate_vid2);
        videos.put(R.id.third_video_container, R.raw.quicktip_collaborate_vid3);
        return new QuickTipDescriptor(R.string.learn_page_qtip_collaborate, R.drawable.quick_tip_collaborate_thumb,
                R.layout.collaborate_quick_tip_dialog_layout, videos);
    }

    private QuickTipDescriptor getRecordTipDescriptor()
    {
        HashMap<Integer, Integer> videos = new HashMap<>();
        videos.put(R.id.first_video_container, R.raw.quicktip_record_vid1);
        videos.put(R.id.second_video_container, R.raw.quicktip_record_vid2);
        videos.put(R.id.third_video_container, R.raw.quicktip_record_vid3);
        return new QuickTipDescriptor(R.string.learn_page_qtip_record,
                R.drawable.quick_tip_record_thumb, R.layout.record_quick_tip_dialog_layout,
                videos);
    }

    private QuickTipDescriptor getInsertTipDescriptor()
    {
        HashMap<Integer, Integer> videos = new HashMap<>();
        videos.put(R.id.first_video_container, R.raw.quicktip_insert_vid1);
        videos.put(R.id.second_video_container, R.raw.quicktip_insert_vid2);
        videos.put(R.id.third_video_container, R.raw.quicktip_insert_vid3);
        return new QuickTipDescriptor(R.string.learn_page_qtip_insert,
                R.drawable.quick_tip_insert_thumb, R.layout.insert_quick_tip_dialog_layout,
                videos);
    }

    private QuickTipDescriptor getShareTipDescriptor()
    {
        HashMap<Integer, Integer> videos = new HashMap<>();
        videos.put(R.id.first_video_container, R.raw.quicktip_share_vid1);
        videos.put(R.id.second_video_container, R.raw.quicktip_share_vid2);
        // The share tip's title is the common share string rather than a learn-page string like
        // the other tips.
        return new QuickTipDescriptor(R.string.common_message_share,
                R.drawable.quick_tip_share_thumb, R.layout.share_quick_tip_dialog_layout, videos);
    }
}
