/*
 * Stand-in for ML Kit digital ink's internal remote model manager (not served by any registry):
 * downloads, finds and deletes the files of models of type M, and serves them to RemoteModelManager
 * (DigitalInkRecognitionModelManager extends it). What to fetch for a model comes from a zzbuq, keyed
 * by the model's name (for digital ink, its hash); every operation is reported to a zzbup.
 *
 * Each model's packs are stored as fetched (not unpacked) under
 * <no-backup files>/digital_ink_models/<model name>/<pack name>. A download checks the download
 * conditions first (Wi-Fi: an unmetered network; charging), fetches each missing pack over HTTP(S)
 * from a URL its URL set lets through, and keeps it only when its size and SHA-1 match. Downloads
 * and deletions run one at a time. zza(Context, Data) fetches one pack for a WorkManager worker
 * (DigitalInkRecognitionFileDependencyManager.DownloadWorker). The models that
 * getDownloadedModels() can list are those this manager has been handed since it was made.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;
import com.google.mlkit.vision.digitalink.recognition.downloading.DownloadedFileGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Manages the downloaded files of models of type M; F is the type of a model's file group. */
public class zzbur<M extends RemoteModel, F> implements RemoteModelManagerInterface<M> {

    private static final String TAG = "DIRecoDownload";
    private static final String MODELS_FOLDER = "digital_ink_models";
    private static final String PARTIAL_SUFFIX = ".part";

    /** Input keys of zza(Context, Data): the model's folder name, the pack's name, URL, size and SHA-1. */
    private static final String KEY_MODEL = "model";
    private static final String KEY_PACK = "pack";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";
    private static final String KEY_SHA1 = "sha1";

    private final Context context;
    private final zzbuq dependencies;
    private final zzbup<M> logger;
    /** Downloads and deletions, one at a time. */
    private final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();
    /** Look-ups; their own threads, so a caller running on an ML Kit pool may wait for them. */
    private final Executor queryExecutor = Executors.newCachedThreadPool();
    /** Names of the models with a download queued or running. */
    private final Set<String> pending = ConcurrentHashMap.newKeySet();
    /** The models this manager has been handed, by name. */
    private final Map<String, M> known = new ConcurrentHashMap<>();
    private boolean dependenciesLoaded;

    public zzbur(Context context, zzbuq dependencies, zzbup<M> logger) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dependencies = dependencies;
        this.logger = logger;
    }

    @Override
    public Task<Void> download(final M model, final DownloadConditions conditions) {
        known.put(model.getModelName(), model);
        pending.add(model.getModelName());
        logger.zzd(model, conditions);
        final long start = SystemClock.elapsedRealtime();
        return Tasks.call(fileExecutor, new Callable<Void>() {
            @Override
            public Void call() throws MlKitException {
                List<String> failedPacks = new ArrayList<>();
                zzaig<zzaa> result = zzaig.zzd();
                try {
                    fetchModel(model, conditions, failedPacks);
                    pending.remove(model.getModelName());
                    result = zzaig.zzf(status(model));
                    return null;
                } finally {
                    pending.remove(model.getModelName());
                    logger.zzc(model, conditions, result, failedPacks, SystemClock.elapsedRealtime() - start);
                }
            }
        });
    }

    @Override
    public Task<Boolean> isModelDownloaded(final M model) {
        known.put(model.getModelName(), model);
        final long start = SystemClock.elapsedRealtime();
        return Tasks.call(queryExecutor, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                zzaig<zzaa> result = zzaig.zzd();
                try {
                    zzaa status = status(model);
                    result = zzaig.zzf(status);
                    return status == zzaa.DOWNLOADED;
                } finally {
                    logger.zzg(model, result, SystemClock.elapsedRealtime() - start);
                }
            }
        });
    }

    @Override
    public Task<Set<M>> getDownloadedModels() {
        final long start = SystemClock.elapsedRealtime();
        return Tasks.call(queryExecutor, new Callable<Set<M>>() {
            @Override
            public Set<M> call() {
                boolean success = false;
                try {
                    Set<M> downloaded = new HashSet<>();
                    for (M model : known.values()) {
                        if (status(model) == zzaa.DOWNLOADED) {
                            downloaded.add(model);
                        }
                    }
                    success = true;
                    return downloaded;
                } finally {
                    logger.zzf(success, SystemClock.elapsedRealtime() - start);
                }
            }
        });
    }

    @Override
    public Task<Void> deleteDownloadedModel(final M model) {
        final long start = SystemClock.elapsedRealtime();
        return Tasks.call(fileExecutor, new Callable<Void>() {
            @Override
            public Void call() throws MlKitException {
                zzaig<Boolean> result = zzaig.zzd();
                File folder = modelFolder(context, folderName(model));
                try {
                    deleteTree(folder);
                    result = zzaig.zzf(!folder.exists());
                } finally {
                    logger.zza(model, result, SystemClock.elapsedRealtime() - start);
                }
                removePartialDownloads(modelsRoot(context));
                logger.zzb(model, SystemClock.elapsedRealtime() - start);
                if (!result.zza()) {
                    throw new MlKitException("Could not delete the files of model " + model.getModelName(), MlKitException.INTERNAL);
                }
                return null;
            }
        });
    }

    /** The downloaded files of the model, in pack order; fails when the model is not downloaded. */
    public Task<F> zzg(final M model) {
        known.put(model.getModelName(), model);
        final long start = SystemClock.elapsedRealtime();
        return Tasks.call(queryExecutor, new Callable<F>() {
            @Override
            @SuppressWarnings("unchecked")
            public F call() throws MlKitException {
                zzaig<zzaa> result = zzaig.zzd();
                zzaa status;
                try {
                    status = status(model);
                    result = zzaig.zzf(status);
                } finally {
                    logger.zze(model, result, SystemClock.elapsedRealtime() - start);
                }
                if (status != zzaa.DOWNLOADED) {
                    throw new MlKitException("Model " + model.getModelName() + " is not downloaded (" + status + ")", MlKitException.NOT_FOUND);
                }
                File folder = modelFolder(context, folderName(model));
                List<File> files = new ArrayList<>();
                for (zzbk pack : info(model).getPacks()) {
                    files.add(new File(folder, pack.getName()));
                }
                return (F) new DownloadedFileGroup(folder, files);
            }
        });
    }

    /** Fetches one pack as a WorkManager worker's work; the input carries the KEY_* values. */
    public static ListenableWorker.Result zza(Context context, Data input) {
        String model = input.getString(KEY_MODEL);
        String pack = input.getString(KEY_PACK);
        String url = input.getString(KEY_URL);
        if (model == null || pack == null || url == null) {
            Log.e(TAG, "Download work without model, pack or URL: " + input);
            return ListenableWorker.Result.failure();
        }
        File target = new File(modelFolder(context, model), pack);
        try {
            if (fetch(url, target, input.getLong(KEY_SIZE, 0L), input.getString(KEY_SHA1))) {
                return ListenableWorker.Result.success();
            }
            return ListenableWorker.Result.failure();
        } catch (IOException e) {
            Log.w(TAG, "Download of " + url + " failed; will retry", e);
            return ListenableWorker.Result.retry();
        }
    }

    private synchronized zzbo info(M model) {
        if (!dependenciesLoaded) {
            dependenciesLoaded = dependencies.zzc();
        }
        return dependencies.zza(model.getModelName());
    }

    private zzaa status(M model) {
        if (pending.contains(model.getModelName())) {
            return zzaa.PENDING;
        }
        zzbo info = info(model);
        if (info == null) {
            return zzaa.UNSPECIFIED;
        }
        File folder = modelFolder(context, folderName(model));
        for (zzbk pack : info.getPacks()) {
            if (!isComplete(new File(folder, pack.getName()), pack.getSize())) {
                return zzaa.UNSPECIFIED;
            }
        }
        return zzaa.DOWNLOADED;
    }

    private void fetchModel(M model, DownloadConditions conditions, List<String> failedPacks) throws MlKitException {
        if (conditions.isWifiRequired()) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null || connectivity.getActiveNetworkInfo() == null || connectivity.isActiveNetworkMetered()) {
                throw new MlKitException("Downloading model " + model.getModelName() + " needs Wi-Fi (an unmetered network)", MlKitException.NETWORK_ISSUE);
            }
        }
        if (conditions.isChargingRequired()) {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0) {
                throw new MlKitException("Downloading model " + model.getModelName() + " needs the device to be charging", MlKitException.FAILED_PRECONDITION);
            }
        }
        zzbo info = info(model);
        if (info == null) {
            throw new MlKitException("No download information for model " + model.getModelName(), MlKitException.NOT_FOUND);
        }
        File folder = modelFolder(context, folderName(model));
        for (zzbk pack : info.getPacks()) {
            File target = new File(folder, pack.getName());
            if (isComplete(target, pack.getSize())) {
                continue;
            }
            if (!pack.getUrlSet().matches(pack.getUrl())) {
                Log.e(TAG, "URL of pack " + pack.getName() + " is not allowed by its URL set: " + pack.getUrl());
                failedPacks.add(pack.getName());
                continue;
            }
            try {
                if (!fetch(pack.getUrl(), target, pack.getSize(), pack.getSha1())) {
                    failedPacks.add(pack.getName());
                }
            } catch (IOException e) {
                Log.e(TAG, "Download of pack " + pack.getName() + " failed", e);
                failedPacks.add(pack.getName());
            }
        }
        if (!failedPacks.isEmpty()) {
            throw new MlKitException("Could not download packs " + failedPacks + " of model " + model.getModelName(), MlKitException.NETWORK_ISSUE);
        }
    }

    /**
     * Fetches the URL into the file through a partial file; keeps it only when its size (if above
     * 0) and SHA-1 (if given) match, and returns false otherwise.
     */
    private static boolean fetch(String url, File target, long size, String sha1) throws IOException {
        File folder = target.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File partial = new File(target.getPath() + PARTIAL_SUFFIX);
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        long count = 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                    count += n;
                }
            }
        } finally {
            connection.disconnect();
        }
        String actualSha1 = hex(digest.digest());
        if ((size > 0 && count != size) || (sha1 != null && !sha1.isEmpty() && !sha1.equalsIgnoreCase(actualSha1))) {
            Log.e(TAG, "Download of " + url + " does not match: " + count + " bytes, sha1 " + actualSha1 + "; expected " + size + " bytes, sha1 " + sha1);
            partial.delete();
            return false;
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("Cannot replace " + target);
        }
        if (!partial.renameTo(target)) {
            throw new IOException("Cannot move " + partial + " to " + target);
        }
        return true;
    }

    private static boolean isComplete(File file, long size) {
        return file.isFile() && (size <= 0 || file.length() == size);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    private static File modelsRoot(Context context) {
        return new File(context.getNoBackupFilesDir(), MODELS_FOLDER);
    }

    private static File modelFolder(Context context, String folderName) {
        return new File(modelsRoot(context), folderName);
    }

    private static String folderName(RemoteModel model) {
        return model.getUniqueModelNameForPersist().replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Deletes the partial files that interrupted downloads left behind. */
    private static void removePartialDownloads(File root) {
        File[] children = root.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                removePartialDownloads(child);
            } else if (child.getName().endsWith(PARTIAL_SUFFIX)) {
                child.delete();
            }
        }
    }
}
