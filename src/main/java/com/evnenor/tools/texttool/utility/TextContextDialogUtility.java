/*
 * Chooses which clipboard and selection actions apply to a long-pressed text selection and opens a
 * TextContextDialog listing them at the touch point. Copy is offered only when the selection spans
 * characters. Paste is offered whenever the clipboard holds text. Select All is offered for
 * non-empty text, unless a ranged selection is already active. When no action applies, no dialog
 * is shown and the edit-mode event is not touched.
 */
package com.evnenor.tools.texttool.utility;

import android.graphics.Point;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.core.types.MCPoint;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.model.LongClickSelectionObject;
import com.evnenor.tools.texttool.model.enums.TextContextOptionsType;
import com.evnenor.tools.texttool.viewmodels.TextContextViewModel;
import com.evnenor.tools.texttool.views.TextContextDialog;

import java.util.ArrayList;

public class TextContextDialogUtility
{
    private TextContextDialogUtility(){}

    /**
     * Example: with start 3, end 3, text "abc" and an empty clipboard, the list is just
     * [SelectAll]; with start 0, end 2, an inactive selection and clipboard text, it is [Copy,
     * Paste, SelectAll].
     */
    public static void showContextMenu(MCPoint point, FragmentActivity activity, LongClickSelectionObject selObject)
    {
        ArrayList<TextContextOptionsType> contextOptions = new ArrayList<>();
        // The clipboard text is checked with isEmpty, so getClipboardText must return a non-null
        // string.
        boolean hasClipboardText = !ClipboardUtility.getClipboardText().isEmpty();

        int selectionStart = selObject.start;
        String text = selObject.text;
        int selectionEnd = selObject.end;

        // A collapsed selection (caret only) has nothing to copy, so this branch never adds Copy.
        if (selectionStart == selectionEnd)
        {
            if (hasClipboardText)
            {
                contextOptions.add(TextContextOptionsType.Paste);
            }

            if (!text.isEmpty())
            {
                contextOptions.add(TextContextOptionsType.SelectAll);
            }
        }
        else if (selectionStart != selectionEnd)
        {
            contextOptions.add(TextContextOptionsType.Copy);

            if (hasClipboardText)
            {
                contextOptions.add(TextContextOptionsType.Paste);
            }

            if (!selObject.isSelectionActive && !text.isEmpty())
            {
                contextOptions.add(TextContextOptionsType.SelectAll);
            }
        }

        if (!contextOptions.isEmpty())
        {
            // The view model is scoped to the activity, so TextContextDialog obtains this same
            // instance when it is created and sees edit mode already set to true.
            TextContextViewModel contextViewModel = new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(TextContextViewModel.class);
            contextViewModel.editModeEvent.setValue(true);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The touch coordinates are truncated to whole pixels, so 120.9 becomes 120.
            Point askPoint = new Point((int)point.mX, (int)point.mY);
            TextContextDialog contextActionsDialog = new TextContextDialog();
            contextActionsDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
            contextActionsDialog.setAnchorView(null);

            contextActionsDialog.anchorPoint = askPoint;

            // Options are passed as their enum toString names under the "ContextOptions" key, in
            // the same order in which they were added above.
            ArrayList<String> arrayList = new ArrayList<>();

            for (TextContextOptionsType option : contextOptions)
            {
                arrayList.add(option.toString());
            }

            Bundle args = new Bundle();
            args.putStringArrayList("ContextOptions", arrayList);
            contextActionsDialog.setArguments(args);

            contextActionsDialog.show(fragmentManager, null);
        }
    }
}
