/*
 * Holds what a PDF export of one project works with. The project and views renderer come from the
 * constructor, which also creates a zoom tool service for that project and a fresh renderWaiter.
 * The rendering fields (flag, bitmap, page and export sizes, transform matrix) start empty.
 * mainHandler is bound to the main looper, so anything posted through it runs on the UI thread.
 */
package com.evnenor.PDFExporter;

import android.graphics.Bitmap;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;

import com.evnenor.PDFExporter.interfaces.IProjectPDFExportService;
import com.evnenor.animationprojectload.viewsbuilder.IProjectViewsRenderer;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.tools.zoomtool.services.ZoomToolDoubleTapService;

public class ProjectPDFExportService implements IProjectPDFExportService
{
    // our owning project
    public final IProject project;

    // our views renderer
    public final IProjectViewsRenderer viewsRenderer;

    // our zoom tool
    public final ZoomToolDoubleTapService zoomTapService;

    // rendering properties
    public ConditionVariable renderWaiter = null;
    public boolean isRendering = false;
    public Bitmap bitmap = null;
    public MCSize pageSize = null;
    public MCSize exportSize = null;
    public EE4AMatrix transformMatrix = null;

    // constant
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProjectPDFExportService(IProject project, IProjectViewsRenderer viewRenderer)
    {
        this.project = project;
        this.viewsRenderer = viewRenderer;

        // Replaces the null default, so renderWaiter is set once construction ends; a new
        // ConditionVariable starts closed, so block() waits until open() is called.
        renderWaiter = new ConditionVariable();
        zoomTapService = new ZoomToolDoubleTapService(project);
    }
}
