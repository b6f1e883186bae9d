/*
 * Stand-in for ML Kit digital ink's recognizer bridge to its native engine
 * (com.google.mlkit:digital-ink-recognition, not served by any registry): one per model (zzl makes
 * them), shared by the DigitalInkRecognizerImpl instances of that model, which pin it (c()), run
 * recognitions on it after it is loaded (a()) and unpin it (e()).
 *
 * The native engine is not part of this build. Loading asks the model manager for the model's
 * downloaded files and then fails: with "not downloaded" when there are none, else with "engine
 * not available"; so every recognition task fails with that MlKitException.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.ModelResource;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.recognition.Ink;
import com.google.mlkit.vision.digitalink.recognition.RecognitionContext;
import com.google.mlkit.vision.digitalink.recognition.downloading.DigitalInkRecognitionModelManager;
import com.google.mlkit.vision.digitalink.recognition.downloading.DownloadedFileGroup;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** The recognizer resource of one model. */
public class DigitalInkRecognizerJni extends ModelResource {

    private final DigitalInkRecognitionModel model;
    private final DigitalInkRecognitionModelManager modelManager;
    private final zzc resources;

    public DigitalInkRecognizerJni(DigitalInkRecognitionModel model, DigitalInkRecognitionModelManager modelManager, zzc resources) {
        this.model = model;
        this.modelManager = modelManager;
        this.resources = resources;
    }

    /** Pins the resource: one more recognizer uses it. */
    public void c() {
        pin();
    }

    /** Runs the callable on the executor once the resource is loaded. */
    public <T> Task<T> a(Executor executor, Callable<T> callable, CancellationToken token) {
        return callAfterLoad(executor, callable, token);
    }

    /** Unpins the resource; the last unpin releases it on the executor. */
    public void e(Executor executor) {
        unpin(executor);
    }

    /** Recognizes the ink; needs the native engine, which this build does not have. */
    public RecognitionResult i(Ink ink, RecognitionContext context, DigitalInkRecognizerOptions options) {
        throw new IllegalStateException("No digital-ink recognizer for model " + model.getModelName()
                + ": the native recognition engine of ML Kit digital ink is not part of this build");
    }

    @Override
    public void load() throws MlKitException {
        DownloadedFileGroup files;
        try {
            files = (DownloadedFileGroup) Tasks.await(modelManager.a(model));
        } catch (ExecutionException e) {
            MlKitException failure = e.getCause() instanceof MlKitException
                    ? (MlKitException) e.getCause()
                    : new MlKitException("Cannot find the files of model " + model.getModelName(), MlKitException.INTERNAL, e.getCause());
            resources.b("Model " + model.getModelName() + " not downloaded", failure);
            throw failure;
        } catch (CancellationException e) {
            throw new MlKitException("Finding the files of model " + model.getModelName() + " was cancelled", MlKitException.CANCELLED, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new MlKitException("Interrupted while finding the files of model " + model.getModelName(), MlKitException.CANCELLED, e);
        }
        MlKitException failure = new MlKitException("Cannot load model " + model.getModelName() + " from " + files.getFiles()
                + ": the native recognition engine of ML Kit digital ink is not part of this build", MlKitException.UNAVAILABLE);
        resources.b("Recognizer not loaded", failure);
        throw failure;
    }

    @Override
    protected void release() {
        resources.a("Recognizer of model " + model.getModelName() + " released");
    }
}
