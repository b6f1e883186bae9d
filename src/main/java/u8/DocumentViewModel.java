package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Documents the user asked to import into the older editor's project, one request at a time.
 */
public class DocumentViewModel extends ViewModel {
    public final MutableLiveData<MediaImportViewModel.DocumentRequest> documentRequests = new MutableLiveData<>();
}
