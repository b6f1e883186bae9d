/*
 * Runs recognition by handing each Ink, the shared context q and the options to a
 * DigitalInkRecognizerJni as work on the given executor, with a token from this instance's
 * CancellationTokenSource. Closing swaps the recognizer out atomically, after which recognize
 * fails at once.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.recognition.Ink;
import com.google.mlkit.vision.digitalink.recognition.RecognitionContext;
import com.google.mlkit.vision.digitalink.recognition.WritingArea;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Implementation of {@link DigitalInkRecognizer} */
public class DigitalInkRecognizerImpl implements DigitalInkRecognizer {
    /**
     * One recognition context, built once, that every recognize call uses. Callers cannot supply
     * their own context through recognize.
     */
    public static final RecognitionContext q;
    public final Executor c;
    public final CancellationTokenSource d;
    public final DigitalInkRecognizerOptions b;
    /**
     * Holds the recognizer until close sets it to null; the atomic swap lets exactly one close
     * call release it.
     */
    public final AtomicReference<DigitalInkRecognizerJni> a;

    static {
        RecognitionContext.Builder contextBuilder = RecognitionContext.a();
        contextBuilder.b("");
        contextBuilder.c(new WritingArea(0.0f, 0.0f));
        q = contextBuilder.a();
    }

    public DigitalInkRecognizerImpl(DigitalInkRecognizerJni jni, DigitalInkRecognizerOptions options, Executor executor) {
        this.a = new AtomicReference<>(jni);
        this.b = options;
        this.c = executor;
        this.d = new CancellationTokenSource();
        // jni.c() is called once here, before any recognize call can use the instance.
        jni.c();
    }

    @Override // com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer
    public final Task recognize(final Ink ink) {
        final AtomicReference atomicReference = this.a;
        final RecognitionContext recognitionContext = q;
        // The instance is read once and captured by the callable, so a close that races with this
        // call cannot make the callable see null.
        final DigitalInkRecognizerJni jni = (DigitalInkRecognizerJni) atomicReference.get();
        // After close this throws IllegalStateException instead of returning a task.
        Preconditions.checkState(jni != null, "Recognizer has been closed");
        return jni.a(this.c, new Callable() {
            @Override
            public final Object call() {
                return jni.i(ink, recognitionContext, DigitalInkRecognizerImpl.this.b);
            }
        }, this.d.getToken());
    }

    /**
     * Also runs on ON_DESTROY when registered as a lifecycle observer. Only the first getAndSet
     * sees a non-null value, so only that call invokes e with the executor, and later calls do
     * nothing.
     */
    @Override // com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void close() {
        DigitalInkRecognizerJni digitalInkRecognizerJni = this.a.getAndSet(null);
        if (digitalInkRecognizerJni != null) {
            digitalInkRecognizerJni.e(this.c);
        }
    }
}
