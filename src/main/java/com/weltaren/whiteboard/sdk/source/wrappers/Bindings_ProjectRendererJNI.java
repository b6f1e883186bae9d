/*
 * Declares the native entry points for a project renderer: background previewing, conversion
 * between interface and model coordinates, colour sampling, UI insets and a processing-reason
 * query. Each call takes the renderer's native address together with its Java wrapper. The point
 * and colour calls return a native address instead of a Java object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ProjectRendererJNI {
public final static native void delete_ProjectRenderer(long jarg1);
public final static native void ProjectRenderer_startPreviewingBackground(long jarg1, ProjectRenderer jarg1_, long jarg2, Background jarg2_);
public final static native void ProjectRenderer_previewBackground(long jarg1, ProjectRenderer jarg1_, long jarg2, Background jarg2_);
public final static native void ProjectRenderer_endPreviewingBackground(long jarg1, ProjectRenderer jarg1_);
public final static native boolean ProjectRenderer_isPreviewingBackground(long jarg1, ProjectRenderer jarg1_);
public final static native long ProjectRenderer_modelPointFromInterfacePoint(long jarg1, ProjectRenderer jarg1_, long jarg2, Point jarg2_);
public final static native long ProjectRenderer_interfacePointFromModelPoint(long jarg1, ProjectRenderer jarg1_, long jarg2, Point jarg2_);
public final static native long ProjectRenderer_colorAt(long jarg1, ProjectRenderer jarg1_, long jarg2, Point jarg2_);
public final static native void ProjectRenderer_setUIEdgeInsets(long jarg1, ProjectRenderer jarg1_, long jarg2, EdgeInsets jarg2_);
/**
 * The reason comes back as a raw int code, not as a Java enum value.
 */
public final static native int ProjectRenderer_processingReason(long jarg1, ProjectRenderer jarg1_);
}
