package com.evnenor.utility;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class PicassoUtility {
    /**
     * Builds a Picasso builder that downloads through an OkHttp client from RestUtility and can
     * also load zip entries via PicassoZipEntryRequestHandler.
     */
    public static Picasso.Builder createPicassoBuilder(final Context context) {
        OkHttpClient.Builder okHttpClientBuilder = RestUtility.createClientBuilder(false);

        final OkHttpClient okHttpClient = new OkHttpClient(okHttpClientBuilder);

        final Picasso.Builder builder = new Picasso.Builder(context);

        builder.downloader(new OkHttp3Downloader(okHttpClient));

        PicassoZipEntryRequestHandler requestHandler = new PicassoZipEntryRequestHandler();
        // The handler list is created lazily, so a fresh builder may hold null here.
        if (builder.requestHandlers == null) {
            builder.requestHandlers = new ArrayList<>();
        }
        // Registering the same handler twice is rejected, matching the guard Picasso applies
        // itself.
        if (builder.requestHandlers.contains(requestHandler)) {
            throw new IllegalStateException("RequestHandler already registered.");
        }
        builder.requestHandlers.add(requestHandler);

        return builder;
    }

    /**
     * Anything not starting with "http" is treated as a local file path; the "https" check is
     * already covered by "http".
     */
    public static RequestCreator load(Picasso picasso, String uri) {
        return (uri.startsWith("http") || uri.startsWith("https")) ? picasso.load(uri) : picasso.load(new File(uri));
    }
}
