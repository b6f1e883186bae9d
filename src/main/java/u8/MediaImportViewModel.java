package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;

import java.io.File;
import java.util.List;

/**
 * Media brought into the project of the older editor com.evnenor.core.activities.MainActivity (images, videos,
 * audio, documents), and how the import goes: started, progress, time-out, failure, finish.
 */
public class MediaImportViewModel extends ViewModel {
    public final MutableLiveData<Boolean> progress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> timeout = new MutableLiveData<>();
    public final MutableLiveData<Boolean> started = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> failed = new MutableLiveData<>();
    public final MutableLiveData<List<File>> documents = new MutableLiveData<>();
    public final MutableLiveData<List<File>> images = new MutableLiveData<>();
    public final MutableLiveData<List<File>> videos = new MutableLiveData<>();
    public final MutableLiveData<List<File>> audio = new MutableLiveData<>();
    public final MutableLiveData<DocumentRequest> documentPreview = new MutableLiveData<>();
    public final MutableLiveData<Boolean> completed = new MutableLiveData<>();

    /**
     * What the editor shows of an import: the document asked for and the file of its page that was chosen;
     * both null when nothing is shown.
     */
    public static class DisplayState {
        public final DocumentRequest request;
        public final File result;

        public DisplayState(DocumentRequest request, File result) {
            this.request = request;
            this.result = result;
        }

        public boolean isEmpty() {
            return request == null && result == null;
        }
    }

    /**
     * A document to import, with the placeholder it replaces when there is one.
     */
    public static class DocumentRequest {
        public final File file;

        public DocumentRequest(File file) {
            this.file = file;
        }
    }
}
