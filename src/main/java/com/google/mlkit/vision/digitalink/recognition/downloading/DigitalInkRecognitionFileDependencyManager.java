/*
 * Maps model keys to the download packs each model needs, using two bundled inputs: manifest.json,
 * parsed into pack records, and packmapping.pb, whose entries name two or three packs per model.
 * zzc must succeed first to fill both maps. zzb then exposes the known keys, and zza turns a key
 * into a zzbo by finding its mapping entry, resolving each named pack in the manifest map and
 * converting each pack through b. DownloadWorker hands queued WorkManager jobs to zzbur.zza.
 */
package com.google.mlkit.vision.digitalink.recognition.downloading;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzalu;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzamg;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbi;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbk;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbm;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbo;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbuq;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbur;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdq;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdr;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcds;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdt;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdu;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdv;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzq;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzs;
import com.google.mlkit.vision.digitalink.common.downloading.DigitalInkManifestParser;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks files used by specific models.
 */
public final class DigitalInkRecognitionFileDependencyManager implements zzbuq {
    public final Context a;
    public final DigitalInkManifestParser b;
    /**
     * Pack records from manifest.json, looked up by the strings a mapping entry gives; it starts
     * empty and is replaced wholesale on each zzc call.
     */
    public Map<String, DigitalInkManifestParser.Pack> c = new HashMap<>();
    /**
     * Mapping entries keyed by their zzb() value. A later entry with the same key overwrites an
     * earlier one, and nothing here ever clears the map.
     */
    public final Map<String, zzq> d = new HashMap<>();

    public DigitalInkRecognitionFileDependencyManager(Context context) {
        this.a = context;
        this.b = new DigitalInkManifestParser(context);
    }

    /**
     * Returns what model.g().b() yields, or an empty string when g() or its b() is null, so
     * callers never receive null.
     */
    public static final String a(DigitalInkRecognitionModel model) {
        if (model.g() == null || model.g().b() == null) {
            return "";
        }
        return model.g().b();
    }

    @Override
    public final boolean zzc() {
        final String LOG_TAG = "DIRecoDownload";
        try {
            // The manifest is parsed first, so if reading the pack mapping below fails, c already
            // holds the new manifest while d is unchanged and false is returned.
            this.c = this.b.a("manifest.json");
            try (InputStream pb = this.a.getAssets().open("packmapping.pb")) {
                zzs mapping = zzs.zzb().zzc(pb);
                List<zzq> mappings = mapping.zzd();
                for (zzq pack : mappings) {
                    this.d.put(pack.zzb(), pack);
                }
                if (Log.isLoggable(LOG_TAG, 4)) {
                    this.d.size();
                }
                return true;
            } catch (IOException e) {
                SentryLogcatAdapter.e(LOG_TAG, "DigitalInkRecognitionFileDependencyManager.initialize(): Error reading pack mapping.", e);
                return false;
            }
        } catch (IOException e2) {
            SentryLogcatAdapter.e(LOG_TAG, "DigitalInkRecognitionFileDependencyManager.initialize(): Error parsing manifest.", e2);
            return false;
        }
    }

    @Override
    public final zzalu zzb() {
        if (Log.isLoggable("DIRecoDownload", 4)) {
            this.d.size();
        }
        return zzamg.zzk(this.d.keySet());
    }

    @Override
    public final zzbo zza(String modelHash) {
        zzbo modelInfo = null;
        // An unknown key yields null rather than an exception.
        if (this.d.containsKey(modelHash)) {
            zzq packMapping = Preconditions.checkNotNull(this.d.get(modelHash));
            // checkNotNull throws NullPointerException when the manifest lacks a pack that the
            // mapping names, so a mismatch between the two assets surfaces here.
            DigitalInkManifestParser.Pack mlModelPack = Preconditions.checkNotNull(this.c.get(packMapping.zzf()));
            DigitalInkManifestParser.Pack auxiliaryDataPack = Preconditions.checkNotNull(this.c.get(packMapping.zze()));
            zzbm builder = zzbo.zze();
            builder.zzb(Preconditions.checkNotNull(packMapping.zzb()));
            // Packs are added in a fixed order: the zzf() pack, the zze() pack, then the zzd()
            // pack only when that name is non-empty.
            builder.zza(b(mlModelPack));
            builder.zza(b(auxiliaryDataPack));
            if (!packMapping.zzd().isEmpty()) {
                builder.zza(b(Preconditions.checkNotNull(this.c.get(packMapping.zzd()))));
            }
            modelInfo = builder.zzy();
        }
        return modelInfo;
    }

    /**
     * Builds a zzbk from the pack's first download URL, compressed size, SHA-1 checksum and name,
     * plus a zzcdt holding one entry whose rule is built from "*".
     */
    public static final zzbk b(DigitalInkManifestParser.Pack pack) {
        zzbi downloadPackBuilder = zzbk.zza();
        downloadPackBuilder.zze(pack.getDownloadUrls().get(0));
        downloadPackBuilder.zza(pack.getCompressedSize());
        downloadPackBuilder.zzc(pack.getSha1Checksum());
        zzcds urlSetBuilder = zzcdt.zzh();
        zzcdq entryBuilder = zzcdr.zzh();
        zzcdu ruleBuilder = zzcdv.zze();
        ruleBuilder.zza("*");
        entryBuilder.zzd(ruleBuilder.zzy());
        urlSetBuilder.zza(entryBuilder);
        downloadPackBuilder.zzb(urlSetBuilder.zzy());
        downloadPackBuilder.zzd(pack.getName());
        return downloadPackBuilder.zzy();
    }

    /**
     * WorkManager runs doWork on a background thread. It passes the app context and the job's
     * input data to zzbur.zza and returns that Result unchanged.
     */
    public static class DownloadWorker extends Worker {
        public DownloadWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override // androidx.work.Worker
        public final ListenableWorker.Result doWork() {
            return zzbur.zza(getApplicationContext(), getInputData());
        }
    }
}
