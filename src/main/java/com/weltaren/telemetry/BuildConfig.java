package com.weltaren.telemetry;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps application package names to their production and, where present, development project infos.
 */
public final class BuildConfig {
    public static final Map<String, OriginalProjectInfos> projectInfos =
            new HashMap<String, OriginalProjectInfos>() {{
        put("com.weltaren.telemetryservice", new OriginalProjectInfos(
                new OriginalProjectInfo(1721129, "ActivePanel 7"),
                new OriginalProjectInfo(2113559, "ActivePanel 7 (Dev)") ));
        put("com.weltaren.activity", new OriginalProjectInfos(
                new OriginalProjectInfo(2059652, "Activities"),
                new OriginalProjectInfo(2095504, "Activities (Dev)") ));
        put("com.weltaren.annotate", new OriginalProjectInfos(
                new OriginalProjectInfo(1726709, "Annotate (Prod)"),
                null ));
        put("com.weltaren.unifiedlauncher", new OriginalProjectInfos(
                new OriginalProjectInfo(1727297, "Launcher (Prod)"),
                null ));
        put("com.nd.cyvenor.casting.receiver", new OriginalProjectInfos(
                new OriginalProjectInfo(1976036, "ScreenShare (ActivCast 2.0)"),
                new OriginalProjectInfo(2140053, "ScreenShare (Dev)") ));
        put("com.weltaren.spinner", new OriginalProjectInfos(
                new OriginalProjectInfo(1692977, "Spinner"),
                new OriginalProjectInfo(2095495, "Spinner (Dev)") ));
        put("com.weltaren.timer", new OriginalProjectInfos(
                new OriginalProjectInfo(1727157, "Timer"),
                new OriginalProjectInfo(2095496, "Timer (Dev)") ));
        put("com.weltaren.whiteboard", new OriginalProjectInfos(
                new OriginalProjectInfo(1660445, "Whiteboard (Prod)"),
                null ));
    }};
}
