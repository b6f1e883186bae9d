/*
 * A lazily created singleton that downloads a configuration response over Retrofit, holds it in
 * memory and mirrors it to acp.json in the cache directory. The response covers cliparts, colors,
 * fonts, settings, macros and sources. setInitParameters must run before getInstance, and the
 * constructor builds the client and loads any cached copy. refresh may first report the held copy,
 * then fetches with an If-None-Match header carrying the current version. On success it replaces
 * the held response, writes it on a background thread and notifies listeners on the main thread.
 */
package com.evnenor.sources.acp;

import android.os.Handler;
import android.os.Looper;

import com.evnenor.sources.SourcesFileUtilityToBeDeletedAsap;
import com.evnenor.sources.SourcesGlobals;
import com.evnenor.sources.rest.RestCallback;
import com.evnenor.utility.RestUtility;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;

import unnamed.CrashTrigger;

public class AcpContentProvider implements IAcpContentProvider {
    public static AcpContentProvider instance;

    /**
     * endpoint and userAgent are read only when the instance builds its client, while cacheDir is
     * read again on every cache-file access.
     */
    public static String endpoint;
    public static String cacheDir;
    public static String userAgent;


    /**
     * A set, so adding a listener twice has no effect and the notification order is unspecified;
     * all listeners are told after each successful fetch.
     */
    public final Set<OnAcpContentProvidedListener> listeners = new HashSet<>();
    /**
     * A single thread runs cache writes one after another, so two quick successful fetches are
     * written in arrival order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Needs endpoint to be set, which getInstance checks. Loading the cache here lets isReady be
     * true before any network call.
     */
    public AcpContentProvider() {
        createApi(endpoint);
        loadCache();
    }

    public static void setInitParameters(String endpointUrl, String cacheDirectory, String userAgentString) {
        endpoint = endpointUrl;
        cacheDir = cacheDirectory;
        userAgent = userAgentString;
    }

    public static AcpContentProvider getInstance() {
        // Reports through CrashTrigger and returns null when endpoint or cacheDir is missing;
        // userAgent is not checked.
        if (endpoint == null || cacheDir == null) {
            CrashTrigger.report("AcpContentProvider called without former endpoint and cacheDir set. Please see `SetInitParameters()` method!");
            return null;
        }

        if (instance == null) {
            instance = new AcpContentProvider();
        }

        return instance;
    }

    public AcpApi api;

    /**
     * The configuration currently in use, where null means not ready. loadCache and a successful
     * fetch set it, and clearCache or refresh with onlyIfHasCache true set it back to null.
     */
    public AcpResponse response;

    public void createApi(final String endpointUrl) {
        Interceptor interceptor = createInterceptor();

        // Interceptors run in the order added, so If-None-Match is set before the User-Agent
        // override; connect and read timeouts are 60 seconds each.
        OkHttpClient client = RestUtility.createHttpClientBuilder(SourcesGlobals.isEnabled())
                .addInterceptor(interceptor)
                .addInterceptor(new UserAgentOverride(userAgent))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpointUrl)
                .client(client)
                .addConverterFactory(AcpSerializer.INSTANCE.createConverterFactory())
                .build();

        api = retrofit.create(AcpApi.class);
    }

    public static class UserAgentOverride implements Interceptor {
        public final String userAgent;

        public UserAgentOverride(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header replaces any User-Agent already on the request instead of adding a second
            // one.
            Request request = chain.request()
                    .newBuilder()
                    .header("User-Agent", userAgent)
                    .build();

            Response response = chain.proceed(request);
            return response;
        }
    }

    public final Interceptor createInterceptor() {
        return chain -> addIfNoneMatchHeader(chain);
    }

    /**
     * The version is read from the held response at request time, so held version 42 sends
     * "If-None-Match: 42". With no held response the header is left off and the server is asked
     * for a full body.
     */
    public final Response addIfNoneMatchHeader(Interceptor.Chain chain) throws IOException {
        Request req = chain.request();

        if (response != null) {
            String version = Long.toString(response.getCurrentVersion());
            req = req.newBuilder()
                    .header("If-None-Match", version)
                    .build();
        }

        return chain.proceed(req);
    }

    public final void notifyListener(OnAcpContentProvidedListener listener) {
        if (listener != null) {
            listener.onContentProvided();
        }
    }

    public final void notifyListeners(Set<OnAcpContentProvidedListener> listeners) {
        // Iterates over a copy so a listener can add or remove listeners during notification
        // without breaking the loop.
        for (OnAcpContentProvidedListener listener : new ArrayList<>(listeners)) {
            notifyListener(listener);
        }
    }

    public final void notifyArrivalListener(OnAcpContentArrivalListener listener) {
        if (listener != null) {
            // Failures go through onContentArrived with this provider, while cached and fetched
            // data go through onContentProvided.
            listener.onContentArrived(this);
        }
    }

    public void addListener(OnAcpContentProvidedListener callback) {
        listeners.add(callback);
    }

    public void removeListener(OnAcpContentProvidedListener callback) {
        listeners.remove(callback);
    }

    /**
     * When onlyIfHasCache is true, the held response is dropped, so nothing is reported early and
     * no If-None-Match is sent. When it is false, a missing response is first reloaded from disk,
     * and if one exists arrivalListener.onContentProvided runs at once. ignoreCacheMilis is passed
     * unchanged to fetchConfig.
     */
    public void refresh(final OnAcpContentArrivalListener arrivalListener, boolean onlyIfHasCache, long ignoreCacheMilis) {
        if (onlyIfHasCache) {
            this.response = null;
        } else {
            if (response == null) {
                loadCache();
            }

            if (response != null) {
                notifyListener(arrivalListener);
            }
        }

        api.fetchConfig(ignoreCacheMilis).enqueue(new RestCallback<AcpResponse>() {

            @Override
            public void onSuccess(retrofit2.Call<AcpResponse> call, retrofit2.Response<AcpResponse> response) {
                // The field is replaced before anything else; a null body leaves the provider not
                // ready, and then no listener is called.
                AcpContentProvider.this.response = response.body();

                if (AcpContentProvider.this.response != null) {
                    AcpResponse acpResponse = AcpContentProvider.this.response;

                    // The response is captured in a local so the background write stores this
                    // fetch's body even if a later callback replaces the field.
                    executor.execute(() -> cacheResponseAndNotify(acpResponse, arrivalListener));
                }
            }

            public final void cacheResponseAndNotify(AcpResponse response, OnAcpContentArrivalListener arrivalListener) {
                String content = AcpSerializer.INSTANCE.toJson(response);
                SourcesFileUtilityToBeDeletedAsap.writeStringToFile(content, getCacheFile());

                // Posting to the main looper makes listeners run on the main thread, and only
                // after the file write has returned.
                new Handler(Looper.getMainLooper()).post(() -> notifyCallers(arrivalListener));
            }

            public final void notifyCallers(OnAcpContentArrivalListener arrivalListener) {
                notifyListener(arrivalListener);
                notifyListeners(listeners);
            }

            @Override
            public void onFail(retrofit2.Call<AcpResponse> call, retrofit2.Response<AcpResponse> response) {
                // A 304 reply means the server still has the version sent in If-None-Match, so the
                // held response is kept and no listener runs.
                if (response.code() == 304) {
                    return;
                }

                // Any other failed reply, like a network error, is reported through
                // onContentArrived.
                notifyArrivalListener(arrivalListener);
            }

            @Override
            public void onNetworkError(retrofit2.Call<AcpResponse> call, Throwable t) {
                notifyArrivalListener(arrivalListener);
            }

            @Override
            public void onFail(Call<AcpResponse> call, Throwable t) {
                super.onFail(call, t);
                if (t != null) {
                    // Prints the stack trace when there is one, then reports through
                    // onContentArrived like the other failure paths.
                    t.printStackTrace();
                }

                notifyArrivalListener(arrivalListener);
            }
        });
    }

    /**
     * A missing file leaves the held response unchanged. A read or parse error sets it to null,
     * and so does a parsed response without clipart categories, so the getters that index into
     * cliparts can rely on them for cached data.
     */
    public final void loadCache() {
        File file = getCacheFile();
        if (file.exists()) {
            try {
                String content = SourcesFileUtilityToBeDeletedAsap.readFileToString(file.getAbsolutePath());
                response = AcpSerializer.INSTANCE.fromJson(content);
            } catch (Exception e) {
                SentryLogcatAdapter.d("AcpContentProvider", "Cached acp.json file could not be succesfully processed!");
                response = null;
            }

            // The cache is treated as corrupted when clipart categories are missing
            if (response != null && (
                    response.getCliparts() == null ||
                            response.getCliparts().getCliparts() == null)) {
                response = null;
            }
        }
    }

    public void clearCache() {
        // The result of delete is ignored, so an absent file is not an error; the held response is
        // dropped as well.
        getCacheFile().delete();
        this.response = null;
    }

    /**
     * True once a response is loaded, whatever its settings say.
     */
    public boolean isReady() {
        return response != null;
    }

    public final File getCacheFile() {
        // For cacheDir "/data/cache" this gives "/data/cache/acp.json".
        return new File(cacheDir + File.separator + "acp.json");
    }

    /**
     * Returns "" with no response; otherwise index must lie between 0 and getCategoryCount() - 1.
     */
    public String getCategoryName(int index) {
        return response == null ? "" : response.getCliparts().getCliparts().get(index).getName();
    }

    public String getCategoryDescription(int index) {
        // Returns the category's thumb URL, not a text description, and "" when no response is
        // held.
        return response == null ? "" : response.getCliparts().getCliparts().get(index).getThumbUrl();
    }

    public String getClipartName(int categoryIndex, int clipartIndex) {
        return response == null ? "" :
                response.getCliparts().getCliparts().get(categoryIndex).getCliparts().get(clipartIndex).getName();
    }

    public AcpColorsSettings getColorsSettings() {
        return response == null ? null : response.getColors();
    }

    public AcpFontsSettings getFontsSettings() {
        return response == null ? null : response.getFonts();
    }

    public AcpGeneralSettings getGeneralSettings() {
        return response == null ? null : response.getSettings();
    }

    public AcpMacrosSettings getMacrosSettings() {
        return response == null ? null : response.getMacros();
    }

    /**
     * 0 with no response, so loops bounded by this count run no iterations before data arrives.
     */
    public int getCategoryCount() {
        return response == null ? 0 : response.getCliparts().getCliparts().size();
    }

    public AcpSourcesSettings getSourcesSettings() {
        return response == null ? null : response.getSourcesSettings();
    }

    /**
     * Returns null, not an empty list, with no response. Otherwise it returns the clipart ids of
     * one category as strings in list order, so ids 7 and 12 give ["7", "12"].
     */
    public List<String> getClipartIds(int categoryIndex) {
        if (response == null) {
            return null;
        }

        List<String> collection = new ArrayList<>();
        for (ClipartInfo item : response.getCliparts().getCliparts().get(categoryIndex).getCliparts()) {
            collection.add(String.valueOf(item.getClipartId()));
        }

        return collection;
    }
}
