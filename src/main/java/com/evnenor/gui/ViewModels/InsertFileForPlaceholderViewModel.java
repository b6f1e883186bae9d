package com.evnenor.gui.ViewModels;

import com.evnenor.analytics.AnalyticsCommonUtils;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.weltaren.common.ExplainApplication;
import com.evnenor.core.Project;

import java.util.HashMap;

/**
 * Insert-file view model for placeholders: it emits the path instead of inserting the file itself.
 */
public class InsertFileForPlaceholderViewModel extends InsertFileViewModel {

    public InsertFileForPlaceholderViewModel(UserErrorService errorService, Project p) {
        super(errorService, p);
    }

    @Override
    public final void insertFileAndReport(String filePath, boolean isSpecialPackagedFile) {
        // Listeners receive the path before the analytics call.
        insertedFileEvent.setValue(filePath);

        HashMap properties = new HashMap<>();
        // The key is the file path itself, and the value is the analytics form of the resource
        // type detected for that path.
        properties.put(filePath, AnalyticsCommonUtils.toAnalyticsValue(CloudServiceUtility.getResourceType(ExplainApplication.instance, filePath)));
        AnalyticsUtility.INSTANCE.notifyFileInfo(properties);
    }
}
