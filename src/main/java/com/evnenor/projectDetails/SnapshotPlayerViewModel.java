/*
 * Prepares a snapshot for playback and tracks its compression. onSnapshotReady is the entry point.
 * It marks the player ready, publishes the snapshot and checks whether the snapshot already has
 * its presentation file, its video and a thumbnail for every slide; if not, it reloads the
 * snapshot by code first. Preparation then branches on status: a compressed snapshot is published
 * at 100, a compressing one is tracked through CompressionStatusProvider until it finishes and is
 * then reloaded, and any other status posts an error with progress -1. The snapshot LiveData is
 * the shared state that logPlay and retryReady read back.
 */
package com.evnenor.projectDetails;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.ActionType;
import com.evnenor.portal.webservice.SlideObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.enums.PresentationStatus;

public class SnapshotPlayerViewModel extends ViewModel {

    public final MutableLiveData<SnapshotObject> snapshot = new LiveEvent<>();
    /**
     * A plain MutableLiveData, unlike the LiveEvent fields, so the latest status stays available
     * to new observers.
     */
    public final MutableLiveData<CompressionStatus> compressionStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> playerReady = new LiveEvent<>();
    public final SnapshotLoader snapshotLoader = new SnapshotLoader();

    /**
     * Null until startCompression runs, which is why stopCompression checks it.
     */
    public CompressionStatusProvider compressionStatusProvider;

    public LiveData<CompressionStatus> getCompressionStatusLive() {
        return compressionStatus;
    }

    public LiveData<SnapshotObject> getSnapshotLive() {
        return snapshot;
    }

    public MutableLiveData<Boolean> getPlayerReady() {
        return playerReady;
    }

    /**
     * COMPRESSED posts (COMPRESSED, 100). COMPRESSING starts tracking and reloads through
     * onCompressed when done. Anything else, a null status included, posts (ERROR, -1).
     */
    public final void prepareSnapshotForPlayback(final SnapshotObject snapshotObject) {
        if (snapshotObject.getStatus() == PresentationStatus.COMPRESSED) {
            setCompressedSnapshot(snapshotObject);
        } else if (snapshotObject.getStatus() == PresentationStatus.COMPRESSING) {
            startCompression(snapshotObject, new Runnable() {
                @Override
                public void run() {
                    onCompressed(snapshotObject);
                }
            });
        } else {
            compressionStatus.postValue(new CompressionStatus(PresentationStatus.ERROR, -1));
        }
    }

    public final void prepareSnapshotIfReady(final SnapshotObject snapshotObject) {
        // True only when all three parts are present. For example, a snapshot that has slides and
        // thumbnails but an empty video URL is reloaded first.
        final boolean hasThumbnails = !TextUtils.isEmpty(snapshotObject.getPresFileUrl()) &&
                hasThumbnails(snapshotObject) &&
                !TextUtils.isEmpty(snapshotObject.getVideoUrl());

        if (hasThumbnails) {
            prepareSnapshotForPlayback(snapshotObject);
        } else {
            loadSnapshotDetails(snapshotObject, new SnapshotLoader.ILoadListener() {
                @Override
                public void onLoaded(final SnapshotObject object) {
                    // A null body ends the chain quietly: nothing is posted and the compression
                    // status is left as it was.
                    if (object == null) {
                        return;
                    }
                    snapshot.postValue(object);
                    prepareSnapshotForPlayback(object);
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
    }

    /**
     * A missing or empty slide list counts as having no thumbnails, and a single slide with an
     * empty thumbnail URL is enough to return false.
     */
    public final boolean hasThumbnails(final SnapshotObject snapshotObject) {
        if (snapshotObject.getSlides() == null || snapshotObject.getSlides().isEmpty()) {
            return false;
        }
        for (final SlideObject slide : snapshotObject.getSlides()) {
            if (TextUtils.isEmpty(slide.getThumbnailUrl())) {
                return false;
            }
        }

        return true;
    }

    public void logPlay() {
        // postValue is asynchronous, so a snapshot posted just before this call may not be visible
        // yet, and the log is then skipped.
        final SnapshotObject snapshot2 = snapshot.getValue();
        if (snapshot2 != null) {
            new PresentationsClient().sendSnapshotAccessLog(snapshot2.getCode(), ActionType.PLAY, null);
        }
    }

    /**
     * The snapshot is reloaded by code after compression so that the published object carries the
     * server's updated fields.
     */
    public final void onCompressed(final SnapshotObject snapshotObject) {
        loadSnapshotDetails(snapshotObject, new SnapshotLoader.ILoadListener() {
            @Override
            public void onLoaded(final SnapshotObject object) {
                // The reloaded object is published with COMPRESSED status at 100.
                setCompressedSnapshot(object);
            }

            @Override
            public void onLoadFailed() {

            }
        });
    }

    public final void loadSnapshotDetails(final SnapshotObject snapshotObject, final SnapshotLoader.ILoadListener loadListener) {
        snapshotLoader.loadSnapshot(snapshotObject.getCode(), loadListener);
    }

    /**
     * playerReady and the snapshot are posted before preparation, so observers see the unprepared
     * snapshot first.
     */
    public void onSnapshotReady(final SnapshotObject snapshotObject) {
        playerReady.postValue(true);
        snapshot.postValue(snapshotObject);
        prepareSnapshotIfReady(snapshotObject);
    }

    public final void setCompressedSnapshot(final SnapshotObject object) {
        compressionStatus.postValue(new CompressionStatus(PresentationStatus.COMPRESSED, 100));
        snapshot.postValue(object);
    }

    /**
     * Runs the ready sequence again with the snapshot currently held.
     */
    public void retryReady() {
        onSnapshotReady(snapshot.getValue());
    }

    /**
     * A new provider is created on each call and stored in compressionStatusProvider so that
     * stopCompression can reach it. Each progress report is posted as COMPRESSING with the
     * reported value.
     */
    public final void startCompression(final SnapshotObject snapshotObject, final Runnable onComplete) {
        compressionStatusProvider = new CompressionStatusProvider();
        compressionStatusProvider.setListener(new CompressionStatusProvider.ICompressionStatusListener() {
            @Override
            public void onProgress(final int progress) {
                compressionStatus.postValue(new CompressionStatus(PresentationStatus.COMPRESSING, progress));
            }

            @Override
            public void onComplete() {
                // The provider is stopped before the completion runnable runs.
                compressionStatusProvider.stop();
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        compressionStatusProvider.start(snapshotObject.getId());
    }

    /**
     * Stops tracking if it was started, and clears the snapshot by posting null.
     */
    public void stopCompression() {
        if (compressionStatusProvider != null) {
            compressionStatusProvider.stop();
        }
        snapshot.postValue(null);
    }


    /**
     * An immutable pair of status and progress: -1 marks the error case and 100 the compressed
     * one.
     */
    public static class CompressionStatus {

        public final PresentationStatus status;
        public final int progress;

        public CompressionStatus(final PresentationStatus status, final int progress) {
            this.status = status;
            this.progress = progress;
        }

        public int getProgress() {
            return progress;
        }

        public PresentationStatus getStatus() {
            return status;
        }
    }
}
