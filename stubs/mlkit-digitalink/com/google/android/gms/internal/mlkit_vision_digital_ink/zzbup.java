/*
 * Stand-in for ML Kit digital ink's internal model-manager event logger (not served by any
 * registry): the events zzbur reports for each operation on a model (download, its files, whether
 * it is downloaded, the downloaded models, deletion). DigitalInkRecognitionModelLogger logs them.
 * A result is absent (zzaig.zzd()) when the operation failed before it had one.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModel;

import java.util.List;

/** Receives the model manager's events for models of type M. */
public abstract class zzbup<M extends RemoteModel> {

    /** A download has ended: the model's status after it, and the names of the packs that failed. */
    public abstract void zzc(RemoteModel model, DownloadConditions conditions, zzaig<zzaa> result, List<String> failedPacks, long durationMs);

    /** A download has started. */
    public abstract void zzd(RemoteModel model, DownloadConditions conditions);

    /** The model's downloaded files were asked for: the status found. */
    public abstract void zze(RemoteModel model, zzaig<zzaa> result, long durationMs);

    /** The downloaded models were listed, or listing them failed. */
    public abstract void zzf(boolean success, long durationMs);

    /** Whether the model is downloaded was asked: the status found. */
    public abstract void zzg(RemoteModel model, zzaig<zzaa> result, long durationMs);

    /** The clean-up after a deletion is done. */
    public abstract void zzb(RemoteModel model, long durationMs);

    /** The model's files were deleted: whether none remain. */
    public abstract void zza(RemoteModel model, zzaig<Boolean> result, long durationMs);
}
