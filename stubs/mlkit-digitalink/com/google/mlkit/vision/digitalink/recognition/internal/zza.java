/*
 * Stand-in for ML Kit digital ink's internal log event (com.google.mlkit:digital-ink-recognition,
 * not served by any registry): what DigitalInkRecognitionModelLogger fills in for each model-manager
 * event (event type, status, model, duration, list) and sends (n()) to the shared sink zzc.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayp;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;

import java.util.ArrayList;
import java.util.List;

/** One event, filled in and then sent once. */
public final class zza {

    private final zzc sink;
    private final int eventType;
    private final zzm error;
    private zzayp status;
    private DigitalInkRecognitionModel model;
    private Long durationMs;
    private List<Object> list;

    /** An event of the given type; error is the native error behind it, or null. */
    public zza(zzc sink, int eventType, zzm error) {
        this.sink = sink;
        this.eventType = eventType;
        this.error = error;
    }

    /** Sets the event's status. */
    public void m(zzayp status) {
        this.status = status;
    }

    /** Sets the model the event is about. */
    public void i(DigitalInkRecognitionModel model) {
        this.model = model;
    }

    /** Sets how long the operation took, in milliseconds. */
    public void g(long durationMs) {
        this.durationMs = durationMs;
    }

    /** Sets the list the operation reported (for a download, the packs that failed). */
    public void b(List<?> list) {
        this.list = new ArrayList<Object>(list);
    }

    /** Sends the event to the sink. */
    public void n() {
        StringBuilder text = new StringBuilder("event ").append(eventType).append(": ").append(status);
        if (model != null) {
            text.append(", model ").append(model.getModelName());
        }
        if (durationMs != null) {
            text.append(", ").append(durationMs).append(" ms");
        }
        if (list != null) {
            text.append(", ").append(list);
        }
        if (error != null) {
            text.append(", error ").append(error.a()).append(" at ").append(error.b()).append(": ").append(error.b);
        }
        sink.a(text.toString());
    }
}
