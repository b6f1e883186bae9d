package v5;

/**
 * Runs the commands of the project menu. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface ProjectMenuHost
{
    void duplicateProject();

    void reopenProject();

    void requestExport();

    void requestRename(String newName);

    void onProjectNameClick(android.view.View view);

    void handleProjectLink(String projectName);

    void openFeedback();

    void openHelpCenter();

    void openUserGuide();

    void openUserHelp();

    void openWebsite();

    void showVideoTips();

    void showStorageHelp();
}
