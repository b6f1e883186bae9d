/*
 * Wraps one shared Picasso built over its own OkHttp client (2 s connect, 10 s read and write
 * timeouts) and keeps OkHttp disk caches under string keys, with "Default" registered first.
 * fetchImage takes a registered key, stores a client copy carrying that cache in the client field,
 * and starts an offline-only request whose PcuTarget reports to the listener. fetchBitmap loads
 * synchronously without a memory-cache lookup. The target callbacks and fetchImage share
 * pendingTargets and activeTargets, which allow one retry per request.
 */
package com.evnenor.utility.imagecaching;

import callbacks.IndexedCallback;

import android.graphics.Bitmap;

import com.weltaren.common.ExplainApplication;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import strings.StringConcat;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class PicassoCachingUtility extends ImageCachingUtility<PicassoRequestConfiguration, ImageBitmapResult> {

    public class PcuTarget implements Target {
        public final RequestCreator creator;
        public final ImageArrivalListener listener;

        public PcuTarget(RequestCreator requestCreator, ImageArrivalListener imageArrivalListener) {
            this.creator = requestCreator;
            this.listener = imageArrivalListener;
        }

        @Override
        public final void a() {
            RequestCreator requestCreator = this.creator;
            PicassoCachingUtility picassoCachingUtility = PicassoCachingUtility.this;
            if (picassoCachingUtility.pendingTargets.contains(this)) {
                // The first failure retries the request once with its network policy overridden
                picassoCachingUtility.pendingTargets.remove(this);
                try {
                    Field declaredField = requestCreator.getClass().getDeclaredField("networkPolicy");
                    declaredField.setAccessible(true);
                    declaredField.setInt(requestCreator, 1);
                } catch (Exception unused) {
                }
                // The request is resubmitted even if the reflective write threw, in which case it
                // repeats with its original policy.
                requestCreator.into(this);
                return;
            }
            this.listener.onImageLoadFailed();
            picassoCachingUtility.activeTargets.remove(this);
        }

        @Override
        public final void b(Bitmap bitmap) {
            ImageBitmapResult imageBitmapResult = new ImageBitmapResult(bitmap);
            this.listener.onImageArrived(imageBitmapResult);
            PicassoCachingUtility picassoCachingUtility = PicassoCachingUtility.this;
            picassoCachingUtility.activeTargets.remove(this);
            picassoCachingUtility.pendingTargets.remove(this);
        }
    }

    public static PicassoCachingUtility instance;
    public final Picasso picasso;
    /**
     * One Cache per key; getCache throws for any key never passed to registerCache.
     */
    public final HashMap<String, Cache> cacheEntries = new HashMap<>();
    /**
     * Targets that have not yet used their single retry.
     */
    public final HashSet<PcuTarget> pendingTargets = new HashSet<>();
    /**
     * Picasso holds targets weakly, so this list keeps each one reachable until it succeeds or
     * finally fails.
     */
    public final ArrayList<PcuTarget> activeTargets = new ArrayList<>();
    public OkHttpClient client;

    private PicassoCachingUtility() {
        ExplainApplication app = ExplainApplication.instance;
        Picasso.Builder builder = new Picasso.Builder(app);

        IndexedCallback listener = new IndexedCallback(23);
        if (builder.listener != null) {
            throw new IllegalStateException("Listener already set.");
        }
        builder.listener = listener;

        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder(okHttpClient);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        newBuilder.connectTimeout(2000, timeUnit);
        newBuilder.readTimeout(10000, timeUnit);
        newBuilder.writeTimeout(10000, timeUnit);
        this.client = new OkHttpClient(newBuilder);
        builder.downloader(new OkHttp3Downloader(this.client));
        Picasso picasso = builder.build();
        this.picasso = picasso;
        picasso.m = false;

        // 5 * 1024 * 1000 = 5,120,000 bytes. fetchBitmap looks up the "Default" key, so that key
        // must stay registered.
        registerCache(5 * 1024 * 1000, ImageCachingUtility.getDefaultCacheDirectory(), "Default");
    }

    public static PicassoCachingUtility getInstance() {
        if (instance == null) {
            instance = new PicassoCachingUtility();
        }
        return instance;
    }

    public final Cache getCache(String str) {
        Cache cache = cacheEntries.get(str);
        if (cache != null) {
            return cache;
        }
        throw new RuntimeException(StringConcat.concat("Cache entry '", str, "' has not been previously registered!"));
    }

    /**
     * When resizeEnabled is false, onlyScaleDown and centerInside are ignored because they only
     * adjust the resize. The transformation is optional.
     */
    public final RequestCreator createRequest(PicassoRequestConfiguration imageRequestConfiguration, boolean requestOfflineCachedVersion) {
        RequestCreator load = picasso.load(imageRequestConfiguration.url);
        if (requestOfflineCachedVersion) {
            load.networkPolicy(NetworkPolicy.OFFLINE);
        }
        if (imageRequestConfiguration.resizeEnabled) {
            load.resize(imageRequestConfiguration.size.x, imageRequestConfiguration.size.y);
            if (imageRequestConfiguration.onlyScaleDown) {
                load.onlyScaleDown();
            }
            if (imageRequestConfiguration.centerInside) {
                load.centerInside();
            }
        }
        Transformation transformation = imageRequestConfiguration.transformation;
        if (transformation != null) {
            load.transform(transformation);
        }
        return load;
    }

    @Override
    public final void fetchImage(ImageArrivalListener imageArrivalListener, PicassoRequestConfiguration imageRequestConfiguration, String str) {
        Cache cache = getCache(str);
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder(client);
        newBuilder.cache = cache;
        client = new OkHttpClient(newBuilder);
        RequestCreator createRequest = createRequest(imageRequestConfiguration, true);
        PcuTarget target = new PcuTarget(createRequest, imageArrivalListener);
        pendingTargets.add(target);
        activeTargets.add(target);
        createRequest.into(target);
    }

    /**
     * Blocks the caller in get(), skips the memory-cache lookup, and returns null on IOException;
     * getCache("Default") throws if that key is missing.
     */
    public final ImageBitmapResult fetchBitmap(PicassoRequestConfiguration imageRequestConfiguration) {
        getCache("Default");
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder(client);
        newBuilder.cache = null;
        client = new OkHttpClient(newBuilder);
        RequestCreator createRequest = createRequest(imageRequestConfiguration, false);
        try {
            Bitmap bitmap = createRequest.memoryPolicy(MemoryPolicy.NO_CACHE).get();
            return new ImageBitmapResult(bitmap);
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Registering an existing name replaces its Cache in the map.
     */
    public final void registerCache(int totalMaxSizeInBytes, File cacheDir, String str) {
        Cache cache = new Cache(cacheDir, totalMaxSizeInBytes);
        cacheEntries.put(str, cache);
    }
}
