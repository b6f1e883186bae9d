package pa;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.Collections;
import java.util.List;

import c6.Callback;

/**
 * The store of the older editor. No billing service is connected, so it answers as for a user who bought
 * nothing: no purchases, nothing restored, and no paid preview of documents.
 */
public class AppStoreViewModel extends ViewModel implements AppStore {
    private final MutableLiveData<File> previewResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> previewClosed = new MutableLiveData<>();
    private final MutableLiveData<List<String>> purchases = new MutableLiveData<>(Collections.emptyList());
    private final MutableLiveData<String> errors = new MutableLiveData<>();
    private final MutableLiveData<Callback> stopRequests = new MutableLiveData<>();
    private final MutableLiveData<List<String>> restores = new MutableLiveData<>(Collections.emptyList());
    private final MutableLiveData<List<String>> products = new MutableLiveData<>(Collections.emptyList());

    /**
     * The preview belongs to a paid product; it is available only when one was bought.
     */
    @Override
    public boolean isPreviewAvailable(String path) {
        List<String> bought = purchases.getValue();
        return path != null && bought != null && !bought.isEmpty();
    }

    @Override
    public LiveData<File> getPreviewResult() {
        return previewResult;
    }

    @Override
    public LiveData<Boolean> getPreviewClosed() {
        return previewClosed;
    }

    @Override
    public LiveData<List<String>> getPurchases() {
        return purchases;
    }

    @Override
    public LiveData<String> getErrors() {
        return errors;
    }

    @Override
    public LiveData<Callback> getStopRequests() {
        return stopRequests;
    }

    @Override
    public LiveData<List<String>> getRestores() {
        return restores;
    }

    @Override
    public LiveData<List<String>> getProducts() {
        return products;
    }
}
