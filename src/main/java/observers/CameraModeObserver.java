/*
 * Reacts to text tool events, with an index chosen at construction deciding what the target is and
 * what a value does to it. Indices 13 and 14 only close a dialog and ignore the value. Indices 9
 * and 10 rebuild the option list of an alignment or formatting page from the font the view model
 * publishes. A tap on a row then goes straight back to that view model, which publishes a new
 * font, so each tap leads to a fresh list built here.
 */
package observers;

import androidx.lifecycle.Observer;

import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.BaseDialog;
import com.evnenor.tools.texttool.adapters.AlignmentsAdapter;
import com.evnenor.tools.texttool.adapters.FormattingOptionsAdapter;
import com.evnenor.tools.texttool.fragments.AligmentsOptionsPageFragment;
import com.evnenor.tools.texttool.fragments.FormattingOptionsPageFragment;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.enums.AlignmentType;
import com.evnenor.tools.texttool.model.enums.ScriptType;
import com.evnenor.tools.texttool.model.enums.TextFormatType;

import java.util.ArrayList;

/**
 * Observer of a text tool event, the index picking the body. 13: the text context dialog's copy
 * event, 14: the font size dialog's text-changed event; either event closes its dialog with the
 * exit animation, whatever its value. 9 and 10: the font the view model publishes after the
 * alignment or formatting page reset the formatting; the page's list is built from it, with the
 * font's alignment or styles checked, and a click sets the alignment or the format on the view
 * model.
 */
public final class CameraModeObserver implements Observer<Object> {
    /**
     * Cast anew on every event to the type its index needs: BaseDialog for 13 and 14,
     * AligmentsOptionsPageFragment for 9, FormattingOptionsPageFragment for 10. A target of the
     * wrong type fails with ClassCastException at the first event, not at construction.
     */
    private final Object target;
    private final int index;

    public CameraModeObserver(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        // Indices other than 9, 10, 13 and 14 fall through the switch and do nothing.
        switch (index) {
            case 13:
            case 14:
                ((BaseDialog) target).dismissAnimated();
                break;
            case 9: {
                AligmentsOptionsPageFragment fragment = (AligmentsOptionsPageFragment) target;
                MCFont font = (MCFont) value;
                // The check comes before the adapter is touched, so an event that arrives while
                // the page has no binding, or with no font, leaves the old list in place.
                if (fragment.binding == null || font == null) {
                    return;
                }
                // The alignment is read once and compared with each row's type, so at most one row
                // is checked. For example, Center checks only the second row, and a null alignment
                // checks none.
                AlignmentType alignment = font.getAlignment();
                ArrayList<FormattingOptionsAdapter.Item> items = new ArrayList<>();
                items.add(alignmentItem(fragment.getString(R.string.f2), AlignmentType.Left, R.drawable.u1, alignment));
                items.add(alignmentItem(fragment.getString(R.string.A1), AlignmentType.Center, R.drawable.s1, alignment));
                items.add(alignmentItem(fragment.getString(R.string.C2), AlignmentType.Right, R.drawable.v1, alignment));
                items.add(alignmentItem(fragment.getString(R.string.d2), AlignmentType.Justified, R.drawable.t1, alignment));
                // The same adapter instance is reused on every event: its items and listener are
                // replaced before it is set on the list again.
                fragment.adapter.items = items;
                // The cast holds because every row built above carries an AlignmentType as its
                // type.
                fragment.adapter.clickListener = item -> fragment.viewModel.setAlignment((AlignmentType) item.type);
                fragment.binding.fontSizeList.setAdapter(fragment.adapter);
                break;
            }
            case 10: {
                FormattingOptionsPageFragment fragment = (FormattingOptionsPageFragment) target;
                MCFont font = (MCFont) value;
                if (fragment.binding == null || font == null) {
                    return;
                }
                // Bit 1 of the style value sets Bold and bit 2 sets Italic, so 3 checks both rows,
                // 2 checks only Italic and 0 checks neither.
                int style = font.getStyle().getValue();
                ArrayList<FormattingOptionsAdapter.Item> items = new ArrayList<>();
                items.add(formatItem(fragment.getString(R.string.AccessibilityActionText_Bold), TextFormatType.Bold, (style & 1) != 0));
                items.add(formatItem(fragment.getString(R.string.AccessibilityActionText_Italic), TextFormatType.Italic, (style & 2) != 0));
                items.add(formatItem(fragment.getString(R.string.AccessibilityActionText_Underline), TextFormatType.Underline, font.getUnderline()));
                items.add(formatItem(fragment.getString(R.string.AccessibilityActionText_Striketrough), TextFormatType.Strike, font.getStrikethrough()));
                // A font has a single script type, so Subscript and Superscript are never both
                // checked.
                items.add(formatItem(fragment.getString(R.string.AccessibilityActionText_Subscript), TextFormatType.Subscript, font.getScriptType() == ScriptType.Subscript));
                items.add(formatItem(fragment.getString(R.string.AccessibilityActionText_Superscript), TextFormatType.Superscript, font.getScriptType() == ScriptType.Superscript));
                fragment.adapter.items = items;
                // The adapter has already toggled the item when the listener runs.
                fragment.adapter.clickListener = item -> fragment.viewModel.setFormatEnabled((TextFormatType) item.type, item.checked);
                fragment.binding.fontSizeList.setAdapter(fragment.adapter);
                break;
            }
        }
    }

    /**
     * AlignmentsAdapter.AlignmentItem is returned as a FormattingOptionsAdapter.Item, so both
     * pages fill the same kind of item list; only the alignment row carries an icon.
     */
    private static FormattingOptionsAdapter.Item alignmentItem(String label, AlignmentType type, int iconRes, AlignmentType current) {
        AlignmentsAdapter.AlignmentItem item = new AlignmentsAdapter.AlignmentItem(label, type, iconRes);
        item.checked = type == current;
        return item;
    }

    /**
     * The checked flag is set from the font here, and the adapter toggles it later on a tap.
     */
    private static FormattingOptionsAdapter.Item formatItem(String label, TextFormatType type, boolean checked) {
        FormattingOptionsAdapter.Item item = new FormattingOptionsAdapter.Item(label, type);
        item.checked = checked;
        return item;
    }
}
