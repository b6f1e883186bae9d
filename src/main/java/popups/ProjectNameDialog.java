/*
 * Creates a single-line EditText filled from state.name and enabled only when state.allowEdit is
 * true. The field is stored in state.nameInput, so code holding the state can read the edited
 * text. The state must be filled before the view is created, because the field copies its values
 * only once.
 */
package popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;

import listeners.InviteListener;

/**
 * Bubble under the older navigation bar's project name, showing the name in an input field that is editable only
 * when the state allows editing.
 */
public class ProjectNameDialog extends BaseCustomDialog {

    /**
     * Final, so callers fill in this instance rather than replace it; its fields are read only
     * when the view is built.
     */
    public final ProjectNameDialogState state = new ProjectNameDialogState();
    public InviteListener listener;

    @Override
    public int getDefaultWidth() {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition() {
        return CustomBaseDialogLayout.ArrowPosition.TOP;
    }

    @Override
    public int getContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText nameInput = new EditText(inflater.getContext());
        nameInput.setSingleLine(true);
        nameInput.setText(state.name);
        nameInput.setEnabled(state.allowEdit);
        // Each view creation replaces nameInput, so the state points at the most recently created
        // field.
        state.nameInput = nameInput;
        viewBinding = () -> nameInput;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
