package u8;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import u6.ProjectPaths;

/**
 * Brings files into the project of the older editor com.evnenor.core.activities.MainActivity: each file is
 * copied into the app's temporary folder, where the project picks it up. Progress and errors go to the editor.
 */
public class StorageViewModel extends ViewModel {
    public final ErrorReporter errorReporter = new ErrorReporter();
    public final MutableLiveData<ErrorData> errors = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> warnings = new MutableLiveData<>();
    public final MutableLiveData<Boolean> storageRequest = new MutableLiveData<>();
    public final MutableLiveData<Boolean> progress = new MutableLiveData<>();
    /**
     * The copies made by importFile, in the order they were made.
     */
    public final MutableLiveData<File> imported = new MutableLiveData<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Copies the file; a single file blocks the editor while it is copied. A file that cannot be read asks
     * the user to check the storage.
     */
    public void importFile(File file, boolean single) {
        if (file == null || !file.canRead()) {
            storageRequest.postValue(Boolean.TRUE);
            return;
        }
        if (single) {
            progress.postValue(Boolean.TRUE);
        }
        executor.execute(() -> {
            try {
                File copy = ProjectPaths.getTempFile(file.getName());
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                new Handler(Looper.getMainLooper()).post(() -> imported.setValue(copy));
            } catch (IOException e) {
                ErrorData errorData = new ErrorData(KnownError.CannotImportFiles, null, file.getName());
                errorReporter.report(errorData);
                errors.postValue(errorData);
            } finally {
                if (single) {
                    progress.postValue(Boolean.FALSE);
                }
            }
        });
    }

    @Override
    public void onCleared() {
        executor.shutdown();
    }
}
