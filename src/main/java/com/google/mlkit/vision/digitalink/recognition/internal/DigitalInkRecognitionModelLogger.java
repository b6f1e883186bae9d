/*
 * Turns each model-management outcome reported through the zzbup callbacks into one event,
 * choosing a zzayp status and emitting it via a new zza built on the injected zzc with the fixed
 * argument 314. Download, downloaded-files and is-downloaded results map their zzaa state through
 * tables b, c and d. Delete results read a Boolean directly, and listing results take a success
 * flag. A missing state falls back to that call's NULL_RESULT status, and every event is finished
 * by calling n() once.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaa;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaig;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzamc;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayp;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbup;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;

import java.util.List;

/** Logger for the Digital Ink Recognition model download events. */
public final class DigitalInkRecognitionModelLogger extends zzbup<DigitalInkRecognitionModel> {
    /**
     * Pairs each of PENDING, UNSPECIFIED and DOWNLOADED with the matching download status for zzc;
     * any other state finds no entry.
     */
    public static final zzamc b =
            zzamc.zzf(zzaa.PENDING, zzayp.DOWNLOAD_PENDING, zzaa.UNSPECIFIED, zzayp.DOWNLOAD_UNSPECIFIED, zzaa.DOWNLOADED, zzayp.DOWNLOAD_DOWNLOADED);
    /**
     * Same three states, mapped to the get-downloaded-files statuses that zze reports.
     */
    public static final zzamc c =
            zzamc.zzf(zzaa.PENDING, zzayp.GET_DOWNLOADED_FILES_PENDING, zzaa.UNSPECIFIED, zzayp.GET_DOWNLOADED_FILES_UNSPECIFIED, zzaa.DOWNLOADED, zzayp.GET_DOWNLOADED_FILES_DOWNLOADED);
    /**
     * Same three states, mapped to the is-model-downloaded statuses that zzg reports.
     */
    public static final zzamc d =
            zzamc.zzf(zzaa.PENDING, zzayp.IS_MODEL_DOWNLOADED_PENDING, zzaa.UNSPECIFIED, zzayp.IS_MODEL_DOWNLOADED_UNSPECIFIED, zzaa.DOWNLOADED, zzayp.IS_MODEL_DOWNLOADED_DOWNLOADED);

    /**
     * Passed to every new zza event; the registrar declares zzc as this logger's required
     * dependency.
     */
    public final zzc a;

    public DigitalInkRecognitionModelLogger(zzc logger) {
        this.a = logger;
    }

    @Override
    public final void zzc(RemoteModel downloadableModel, DownloadConditions conditions, zzaig result, List list, long downloadTimeMs) {
        zzayp status;
        DigitalInkRecognitionModel model = (DigitalInkRecognitionModel) downloadableModel;
        // Example: a result with zzc() true and state DOWNLOADED becomes DOWNLOAD_DOWNLOADED,
        // while a result with zzc() false skips the lookup and becomes DOWNLOAD_NULL_RESULT.
        if (result.zzc()) {
            status = (zzayp) b.get(result.zza());
        } else {
            status = null;
        }
        if (status == null) {
            status = zzayp.DOWNLOAD_NULL_RESULT;
        }
        zza event = new zza(this.a, 314, null);
        event.m(status);
        event.i(model);
        event.g(downloadTimeMs);
        // An empty list is never passed on, so b is called only when the list has items.
        if (!list.isEmpty()) {
            event.b(list);
        }
        event.n();
    }

    @Override
    public final void zzd(RemoteModel downloadableModel, DownloadConditions conditions) {
        DigitalInkRecognitionModel model = (DigitalInkRecognitionModel) downloadableModel;
        zza event = new zza(this.a, 314, null);
        // Start events carry no elapsed time, unlike the result events.
        event.m(zzayp.DOWNLOAD_MODEL_STARTED);
        event.i(model);
        event.n();
    }

    @Override
    public final void zze(RemoteModel downloadableModel, zzaig result, long downloadTimeMs) {
        zzayp status;
        DigitalInkRecognitionModel model = (DigitalInkRecognitionModel) downloadableModel;
        if (result.zzc()) {
            status = (zzayp) c.get(result.zza());
        } else {
            status = null;
        }
        if (status == null) {
            status = zzayp.GET_DOWNLOADED_FILES_NULL_RESULT;
        }
        zza event = new zza(this.a, 314, null);
        event.m(status);
        event.i(model);
        event.g(downloadTimeMs);
        event.n();
    }

    @Override
    public final void zzf(boolean isSuccesful, long downloadTimeMs) {
        zzayp status;
        if (isSuccesful) {
            // Listing events carry no model, only the outcome and the elapsed time.
            status = zzayp.GET_DOWNLOADED_MODELS_SUCCESS;
        } else {
            status = zzayp.GET_DOWNLOADED_MODELS_FAILURE;
        }
        zza event = new zza(this.a, 314, null);
        event.m(status);
        event.g(downloadTimeMs);
        event.n();
    }

    @Override
    public final void zzg(RemoteModel downloadableModel, zzaig result, long downloadTimeMs) {
        zzayp status;
        DigitalInkRecognitionModel model = (DigitalInkRecognitionModel) downloadableModel;
        if (result.zzc()) {
            status = (zzayp) d.get(result.zza());
        } else {
            status = null;
        }
        if (status == null) {
            status = zzayp.IS_MODEL_DOWNLOADED_NULL_RESULT;
        }
        zza event = new zza(this.a, 314, null);
        event.m(status);
        event.i(model);
        event.g(downloadTimeMs);
        event.n();
    }

    @Override
    public final void zzb(RemoteModel downloadableModel, long downloadTimeMs) {
        DigitalInkRecognitionModel model = (DigitalInkRecognitionModel) downloadableModel;
        zza event = new zza(this.a, 314, null);
        // Always reports completion; this path has no failure status.
        event.m(zzayp.DELETE_DOWNLOADED_MODEL_MAINTENANCE_COMPLETED);
        event.i(model);
        event.g(downloadTimeMs);
        event.n();
    }

    @Override
    public final void zza(RemoteModel downloadableModel, zzaig result, long downloadTimeMs) {
        zzayp status;
        DigitalInkRecognitionModel model = (DigitalInkRecognitionModel) downloadableModel;
        if (result.zzc()) {
            // The result value is read as a Boolean rather than through a table: true maps to
            // SUCCESS, false maps to FAILURE, and zzc() false maps to NULL_RESULT.
            if (((Boolean) result.zza()).booleanValue()) {
                status = zzayp.DELETE_DOWNLOADED_MODEL_SUCCESS;
            } else {
                status = zzayp.DELETE_DOWNLOADED_MODEL_FAILURE;
            }
        } else {
            status = zzayp.DELETE_DOWNLOADED_MODEL_NULL_RESULT;
        }
        zza event = new zza(this.a, 314, null);
        event.m(status);
        event.i(model);
        event.g(downloadTimeMs);
        event.n();
    }
}
