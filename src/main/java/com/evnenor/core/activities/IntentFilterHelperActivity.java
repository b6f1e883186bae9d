/*
 * Handles a VIEW intent by copying the file at the intent's data path into the project root
 * directory, then shows a toast naming the copied file. Files that resolve inside the app's own
 * data directory are not copied. The activity shows no UI and finishes on every path through
 * onCreate.
 */
package com.evnenor.core.activities;

import com.evnenor.projectstorage.ProjectStorageHandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import helper.ActivityHelper;

import com.evnenor.utility.FileUtility;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class IntentFilterHelperActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper activityHelper = new ActivityHelper(this);
        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            String path = uri.getPath();
            File sourceFile = new File(path.toString());
            // isInAppDataDir also returns true when canonical paths cannot be resolved, so a file
            // whose path cannot be resolved is skipped as well as one inside the data directory.
            if (isInAppDataDir(sourceFile)) {
                finish();
                return;
            }
            // Only the source's base name is kept, so a source at x/report.pdf is copied to the
            // project root as report.pdf.
            String filePath = ProjectStorageHandler.resolveInRootDirectory("").toString() + File.separator + sourceFile.getName();
            if (filePath.contains(ActivityHelper.PATH_PREFIX)) {
                // Every occurrence of ActivityHelper.PATH_PREFIX is removed from the destination
                // path.
                filePath = filePath.replaceAll(ActivityHelper.PATH_PREFIX, "");
            }
            File destinationFile = new File(filePath);
            FileUtility.copyFileWithRetry(sourceFile, destinationFile);
            String fileName = destinationFile.getName();
            // The message is two string resources around the file name, ending with a period.
            String text = activityHelper.context.getString(2131820850)
                    + " " + fileName + " " +
                    activityHelper.context.getString(2131820781) + ".";
            int toastCount = 2;
            for(int i = 0; i < toastCount; i++) {
                Toast.makeText(activityHelper.context, text, Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    private boolean isInAppDataDir(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Canonical paths resolve links and "..", so an indirect path into the data directory
            // still matches. The added separator stops a sibling from matching by prefix alone:
            // with dataDir /d/app, the file /d/appx/f is not inside.
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A failure to resolve counts as inside, so onCreate finishes without copying.
            return true;
        }
    }
}
