package callbacks;

/**
 * Told the path of a project saved as a template, once the save has finished.
 */
public interface TemplateSaveCallback {
    void onSaved(String path);
}
