/*
 * Names each kind of limit a check can report; Invalid marks results for users who are not
 * eligible.
 */
package com.evnenor.freemiumLimits.limits;

public enum LimitType {
    Invalid,
    SlidesCount,
    ProjectsCount,
    RecordingDuration,
    RecordingOverLimit,
    RecordingExport,
    CloudStorage,
    PremiumSupport,
    ExportLocal,
    GDriveSync,
    MyTemplatesCount,
    ParticipantsCount,
    CollaborationTime,
    WebVideoLinkShare,
    CloudProjectDuplication;


    /**
     * Returns a new array on each call, holding all fifteen constants in declaration order, so
     * callers may change it without affecting anyone else.
     */
    public static LimitType[] allValues() {
        return new LimitType[] {
                Invalid,
                SlidesCount,
                ProjectsCount,
                RecordingDuration,
                RecordingOverLimit,
                RecordingExport,
                CloudStorage,
                PremiumSupport,
                ExportLocal,
                GDriveSync,
                MyTemplatesCount,
                ParticipantsCount,
                CollaborationTime,
                WebVideoLinkShare,
                CloudProjectDuplication
        };
    }
}
