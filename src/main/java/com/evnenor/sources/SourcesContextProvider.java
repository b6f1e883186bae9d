/*
 * Keeps the application as a process-wide static Context that code without its own Context can
 * read. getContext returns null until setApplication has been called.
 */
package com.evnenor.sources;

import android.app.Application;
import android.content.Context;

public class SourcesContextProvider {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setApplication(Application application) {
        // Stores the Application itself, which lives as long as the process.
        SourcesContextProvider.context = application;
    }
}
