/*
 * Shows a top-of-screen toast whose text is a message resource with an operation string inserted
 * and read as HTML. operationMessages maps operation type names, plus the literal key "Fill", to
 * string resource ids, and several types share one message. showUndoMessage builds the toast and
 * its custom view once and afterwards only swaps the text. It shows the toast only while the
 * current activity is live and the toast's view is not already on screen.
 */
package com.evnenor.gui;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.evnenor.R;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.operations.OperationType;
import com.evnenor.tools.undotool.IUndoRedoListener;

import java.util.HashMap;
import java.util.Map;

public class UndoRedoNotifier implements IUndoRedoListener
{
    /**
     * Keys are OperationType names as strings, and values are string resource ids. Group and
     * ungroup moves, single and multiple adds, and both property-change types each map to a shared
     * message.
     */
    public final static Map operationMessages = new HashMap<String, Integer>()
    {
        {
            put(OperationType.RemoveScene.name(), R.string.undo_info_remove_slide);
            put(OperationType.InsertScene.name(), R.string.undo_info_insert_slide);
            put(OperationType.AddDocument.name(), R.string.undo_info_add_document);
            put(OperationType.MoveMember.name(), R.string.undo_info_group_ungroup);
            put(OperationType.MoveMembers.name(), R.string.undo_info_group_ungroup);
            put(OperationType.MoveMembersToNewFamily.name(), R.string.undo_info_group_ungroup);
            put(OperationType.AddGraphicObject.name(), R.string.undo_info_add_object);
            put(OperationType.AddGraphicObjects.name(), R.string.undo_info_add_object);
            put(OperationType.ShiftGraphicObject.name(), R.string.undo_info_arrange_objects);
            put(OperationType.Zoom.name(), R.string.undo_info_zoom);
            put("Fill", R.string.undo_info_fill);
            put(OperationType.DrawShape.name(), R.string.undo_info_draw_shape);
            put(OperationType.Draw.name(), R.string.undo_info_draw);
            put(OperationType.Erase.name(), R.string.undo_info_erase);
            put(OperationType.Type.name(), R.string.undo_info_type);
            put(OperationType.Resize.name(), R.string.undo_info_resize);
            put(OperationType.Point.name(), R.string.undo_info_point);
            put(OperationType.EditEquation.name(), R.string.undo_info_edit_equation);
            put(OperationType.PropertyChange.name(), R.string.undo_info_edit);
            put(OperationType.ContinuousPropertyChange.name(), R.string.undo_info_edit);
            put(OperationType.RecordingEdition.name(), R.string.undo_info_edit_recording);
            put(OperationType.RecordingEditionProxy.name(), R.string.undo_info_edit_recording);
            put(OperationType.TransformGraphicPuppets.name(), R.string.undo_info_move);
            put(OperationType.HideGraphicPuppets.name(), R.string.undo_info_hide_object);
            put(OperationType.ReplaceGraphicPuppet.name(), R.string.undo_info_replace);
        }
    };

    public final MainActivity activity;
    public Toast toast;
    public TextView infoView;

    /**
     * Read only when the toast is first built, so a later change does not move an existing toast.
     */
    public int verticalOffset;

    public UndoRedoNotifier(final MainActivity activity)
    {
        this.activity = activity;
    }

    public final void showUndoMessage(final int messageId, final int operationId)
    {
        // messageId must take one string argument, which the operation's text fills. The result is
        // parsed as HTML with flag 0, the legacy mode.
        final Spanned shortcutString = Html.fromHtml(activity.getString(messageId, activity.getString(operationId)), 0);

        // Built lazily on first use. The custom layout replaces makeText's default view, so the
        // text shown comes from infoView, which is set below on every call.
        if(toast == null || infoView == null)
        {
            final View view = LayoutInflater.from(activity).inflate(R.layout.undo_notification_layout, null);

            infoView = view.findViewById(R.id.info);
            toast = Toast.makeText(activity, shortcutString, Toast.LENGTH_LONG);
            toast.setView(view);
            toast.setGravity(Gravity.TOP, 0, this.verticalOffset);
        }
        if (infoView != null)
        {
            infoView.setText(shortcutString);
        }

        Activity currentActivity = ActivityInterfaceProvider.getInstance().getActivity();

        // Does not show when no activity is current or the current one is finishing. It also does
        // not show while the toast's view is already visible, and the new text set above then
        // appears in place.
        if(currentActivity != null && !currentActivity.isFinishing() && toast != null && ((toast.getView() != null  &&
                !toast.getView().isShown()) || toast.getView() == null))
        {
            toast.show();
        }
    }
}
