/*
 * Builds Picasso instances that download through an OkHttp client from RestUtility and also serve
 * zip-entry requests, and chooses a URL or file load for a given string.
 */
package com.evnenor.utility;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import okhttp3.OkHttpClient;

public class PicassoUtility {
    public static Picasso.Builder createPicassoBuilder(final Context context) {
        OkHttpClient.Builder okHttpClientBuilder = RestUtility.createHttpClientBuilder(false);

        final OkHttpClient okHttpClient = okHttpClientBuilder.build();

        final Picasso.Builder builder = new Picasso.Builder(context);

        builder.downloader(new OkHttp3Downloader(okHttpClient));

        // Picasso rejects registering the same handler twice.
        builder.addRequestHandler(new PicassoZipEntryRequestHandler());

        return builder;
    }

    public static RequestCreator load(Picasso picasso, String uri) {
        return (uri.startsWith("http") || uri.startsWith("https")) ? picasso.load(uri) : picasso.load(new File(uri));
    }
}
