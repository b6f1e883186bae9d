/*
 * Stand-in for ML Kit digital ink's downloaded file group (com.google.mlkit:digital-ink-recognition,
 * not served by any registry): the files of a downloaded model, which
 * DigitalInkRecognitionModelManager (zzbur.zzg) hands back and DigitalInkRecognizerJni would load.
 */
package com.google.mlkit.vision.digitalink.recognition.downloading;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A downloaded model's folder and its files, in pack order. */
public final class DownloadedFileGroup {

    private final File folder;
    private final List<File> files;

    public DownloadedFileGroup(File folder, List<File> files) {
        this.folder = folder;
        this.files = Collections.unmodifiableList(new ArrayList<>(files));
    }

    public List<File> getFiles() {
        return files;
    }

    @Override
    public String toString() {
        return "DownloadedFileGroup{" + folder + ", " + files + "}";
    }
}
