/*
 * JNI entry points behind the PDF preview wrappers: opening a document from a string, reading its
 * page count and per-page size and rotation, and requesting page thumbnails. Thumbnails come back
 * through a director. A Java subclass of GetPageThumbnailJobCallbackInternal is wrapped by
 * new_GetPageThumbnailJobCallback and handed with a job to GetPageThumbnailJob_invokeNative.
 * Native code later calls SwigDirector_GetPageThumbnailJobCallbackInternal_invoke. The long values
 * that stand beside a proxy argument are native addresses of that proxy's object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_PDFPreviewJNI {
  public final static native long new_GetPageThumbnailJobCallbackInternal();
  public final static native long new_GetPageThumbnailJobCallback(long jarg1, GetPageThumbnailJobCallbackInternal jarg1_);
  public final static native long PDFPreviewInterface_Make(String jarg1);
  /**
   * Passing the proxy alongside its address keeps it a live JNI reference, so it cannot be
   * collected or finalized while the native call runs.
   */
  public final static native int PDFPreviewInterface_getNumberOfPages(long jarg1, PDFPreviewInterface jarg1_);
  public final static native long PDFPreviewInterface_getPageMetadata(long jarg1, PDFPreviewInterface jarg1_, int jarg2);
  public final static native long PDFPreviewInterfacePageMetadata_size_get(long jarg1, PDFPreviewInterfacePageMetadata jarg1_);
  public final static native double PDFPreviewInterfacePageMetadata_rotation_get(long jarg1, PDFPreviewInterfacePageMetadata jarg1_);
  public final static native long PDFPreviewInterface_getPageThumbnail(long jarg1, PDFPreviewInterface jarg1_, int jarg2, long jarg3, Size jarg3_);
  public final static native long PageThumbnailData_size_get(long jarg1, PageThumbnailData jarg1_);
  /**
   * The data comes back as a plain Object, so callers must cast it to whatever type native code
   * builds.
   */
  public final static native java.lang.Object PageThumbnailData_data_get(long jarg1, PageThumbnailData jarg1_);
  public final static native void GetPageThumbnailJob_invokeNative(long jarg1, GetPageThumbnailJob jarg1_, long jarg2, GetPageThumbnailJobCallback jarg2_);
  public final static native void GetPageThumbnailJobCallback_invoke(long jarg1, GetPageThumbnailJobCallback jarg1_, long jarg2, PageThumbnailData jarg2_);
  public final static native void delete_GetPageThumbnailJobCallbackInternal(long jarg1);
  public final static native void GetPageThumbnailJobCallbackInternal_invoke(long jarg1, GetPageThumbnailJobCallbackInternal jarg1_, long jarg2, PageThumbnailData jarg2_);
  public final static native void GetPageThumbnailJobCallbackInternal_change_ownership(GetPageThumbnailJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  public final static native void GetPageThumbnailJobCallbackInternal_director_connect(GetPageThumbnailJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Native code calls this when a thumbnail is ready. The raw result address is wrapped with true
   * as the second argument, which in SWIG proxies marks the wrapper as owner of the native object.
   */
  public static void SwigDirector_GetPageThumbnailJobCallbackInternal_invoke(GetPageThumbnailJobCallbackInternal jself, long data) {
    jself.invoke(new PageThumbnailData(data, true));
  }
  public final static native void delete_GetPageThumbnailJob(long jarg1);
  public final static native void delete_GetPageThumbnailJobCallback(long jarg1);
  public final static native void delete_PageThumbnailData(long jarg1);
  public final static native void delete_PDFPreviewInterface(long jarg1);
  public final static native void delete_PDFPreviewInterfacePageMetadata(long jarg1);
  private static native void swig_module_init();
  static {
    // Runs once when the class is initialized, so the native library must already be loaded or the
    // class fails with UnsatisfiedLinkError.
    swig_module_init();
  }
}
