package popups;

import android.widget.EditText;

import toolbars.DialogFeature;

/**
 * What the project name bubble shows: the name, its input field once the bubble's view exists, what the user may
 * do (edit the name, save, discard) and the dialog feature the bar's configuration turns on.
 */
public class ProjectNameDialogState {
    public String name;
    public EditText nameInput;
    public boolean allowEdit;
    public boolean allowSave;
    public boolean allowDiscard;
    public DialogFeature featuresOverride;
}
