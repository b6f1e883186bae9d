package com.evnenor.gui;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.evnenor.AppResources;
import com.evnenor.gui.activities.MainActivity;
import com.evnenor.operations.OperationType;
import com.evnenor.tools.undotool.IUndoRedoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a toast naming the operation that was undone or redone.
 */
public class UndoRedoNotifier implements IUndoRedoListener
{
    /**
     * Maps operation type names to message string ids. "Fill" is a literal key rather than an
     * OperationType name.
     */
    public final static Map operationMessages = new HashMap<String, Integer>()
    {
        {
            put(OperationType.RemoveScene.name(), AppResources.string.undo_info_remove_slide);
            put(OperationType.InsertScene.name(), AppResources.string.undo_info_insert_slide);
            put(OperationType.AddDocument.name(), AppResources.string.undo_info_add_document);
            put(OperationType.MoveMember.name(), AppResources.string.undo_info_group_ungroup);
            put(OperationType.MoveMembers.name(), AppResources.string.undo_info_group_ungroup);
            put(OperationType.MoveMembersToNewFamily.name(), AppResources.string.undo_info_group_ungroup);
            put(OperationType.AddGraphicObject.name(), AppResources.string.undo_info_add_object);
            put(OperationType.AddGraphicObjects.name(), AppResources.string.undo_info_add_object);
            put(OperationType.ShiftGraphicObject.name(), AppResources.string.undo_info_arrange_objects);
            put(OperationType.Zoom.name(), AppResources.string.undo_info_zoom);
            put("Fill", AppResources.string.undo_info_fill);
            put(OperationType.DrawShape.name(), AppResources.string.undo_info_draw_shape);
            put(OperationType.Draw.name(), AppResources.string.undo_info_draw);
            put(OperationType.Erase.name(), AppResources.string.undo_info_erase);
            put(OperationType.Type.name(), AppResources.string.undo_info_type);
            put(OperationType.Resize.name(), AppResources.string.undo_info_resize);
            put(OperationType.Point.name(), AppResources.string.undo_info_point);
            put(OperationType.EditEquation.name(), AppResources.string.undo_info_edit_equation);
            put(OperationType.PropertyChange.name(), AppResources.string.undo_info_edit);
            put(OperationType.ContinuousPropertyChange.name(), AppResources.string.undo_info_edit);
            put(OperationType.RecordingEdition.name(), AppResources.string.undo_info_edit_recording);
            put(OperationType.RecordingEditionProxy.name(), AppResources.string.undo_info_edit_recording);
            put(OperationType.TransformGraphicPuppets.name(), AppResources.string.undo_info_move);
            put(OperationType.HideGraphicPuppets.name(), AppResources.string.undo_info_hide_object);
            put(OperationType.ReplaceGraphicPuppet.name(), AppResources.string.undo_info_replace);
        }
    };

    public final MainActivity activity;
    public Toast toast;
    public TextView infoView;

    public int verticalOffset;

    public UndoRedoNotifier(final MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * messageId is a format string that takes the operation text from operationId.
     */
    public final void showUndoMessage(final int messageId, final int operationId)
    {
        final Spanned shortcutString = Html.fromHtml(activity.getString(messageId, activity.getString(operationId)), 0);

        // The toast and its custom view are built once and then reused, only updating the text.
        if(toast == null || infoView == null)
        {
            final View view = LayoutInflater.from(activity).inflate(AppResources.layout.undo_notification_layout, null);

            infoView = view.findViewById(AppResources.id.info);
            // The text passed here is replaced by the custom view; infoView shows the message
            // instead.
            toast = Toast.makeText(activity, shortcutString, Toast.LENGTH_LONG);
            toast.setView(view);
            // 48 is Gravity.TOP, so the toast sits at the top, shifted down by verticalOffset.
            toast.setGravity(48, 0, this.verticalOffset);
        }
        if (infoView != null)
        {
            infoView.setText(shortcutString);
        }

        // Shows the toast only while an activity is active and not finishing, and only if its view
        // is not already on screen, so repeated undos update the text without stacking toasts.
        Activity currentActivity = ActivityInterfaceProvider.getInstance().getActivity();

        if(currentActivity != null && !currentActivity.isFinishing() && toast != null && ((toast.getView() != null  &&
                !toast.getView().isShown()) || toast.getView() == null))
        {
            toast.show();
        }
    }
}
