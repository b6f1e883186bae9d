/*
 * Declares the native entry points for importing content into the whiteboard: file and
 * graphic-object import descriptions with field accessors, lists of them and of points, 3D model
 * settings, lock options, error and result values, an asynchronous import job with a callback Java
 * can implement, and the ImportingUtility operations that consume them. Data moves as native
 * addresses held in longs: setters write through a descriptor's address, lists collect
 * descriptors, and ImportingUtility or the MakeImport*AsyncJob factories take those lists. The
 * static initializer calls swig_module_init once, on first use of the class, and job results come
 * back into Java through SwigDirector_ImportAsyncJobCallbackInternal_invoke.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ImportJNI {
  /**
   * Each FileToImport field has a get and set pair: both take the descriptor's address and its
   * wrapper, and the setter adds the new value last; fields whose setter takes only a long pass
   * that long straight through, with no wrapper to keep reachable.
   */
  public final static native int FileToImport_fit_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_fit_set(long jarg1, FileToImport jarg1_, int jarg2);
  public final static native String FileToImport_originalFileName_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_originalFileName_set(long jarg1, FileToImport jarg1_, String jarg2);
  /**
   * The size fields read and write a bare long, so the Java side cannot tell from these calls what
   * structure that long refers to.
   */
  public final static native long FileToImport_maxSize_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_maxSize_set(long jarg1, FileToImport jarg1_, long jarg2);
  public final static native long FileToImport_maxVideoSize_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_maxVideoSize_set(long jarg1, FileToImport jarg1_, long jarg2);
  public final static native int FileToImport_mode_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_mode_set(long jarg1, FileToImport jarg1_, int jarg2);
  public final static native long FileToImport_pageNumbers_get(long jarg1, FileToImport jarg1_);
  /**
   * Unlike most setters here, this one also passes the IntegerList wrapper, keeping the list
   * object reachable while native code reads it.
   */
  public final static native void FileToImport_pageNumbers_set(long jarg1, FileToImport jarg1_, long jarg2, IntegerList jarg2_);
  public final static native String FileToImport_imageFilePath_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_imageFilePath_set(long jarg1, FileToImport jarg1_, String jarg2);
  public final static native long FileToImport_file_get(long jarg1, FileToImport jarg1_);
  /**
   * Like pageNumbers_set, this setter passes the FileInterface wrapper together with its address.
   */
  public final static native void FileToImport_file_set(long jarg1, FileToImport jarg1_, long jarg2, FileInterface jarg2_);
  public final static native String FileToImport_link_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_link_set(long jarg1, FileToImport jarg1_, String jarg2);
  public final static native boolean FileToImport_forNewSlide_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_forNewSlide_set(long jarg1, FileToImport jarg1_, boolean jarg2);
  public final static native long FileToImport_transform_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_transform_set(long jarg1, FileToImport jarg1_, long jarg2);
  public final static native long FileToImport_modelCenter_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_modelCenter_set(long jarg1, FileToImport jarg1_, long jarg2);
  public final static native long FileToImport_vectorSize_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_vectorSize_set(long jarg1, FileToImport jarg1_, long jarg2);
  public final static native long FileToImport_configuration_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_configuration_set(long jarg1, FileToImport jarg1_, long jarg2);
  /**
   * These four fields use boxed Boolean and Long, so Java null can cross the boundary either way;
   * unboxing a returned null straight into a primitive throws NullPointerException.
   */
  public final static native Boolean FileToImport_isLoopPlaying_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_isLoopPlaying_set(long jarg1, FileToImport jarg1_, Boolean jarg2);
  public final static native Boolean FileToImport_didAddToCurrentScene_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_didAddToCurrentScene_set(long jarg1, FileToImport jarg1_, Boolean jarg2);
  public final static native Boolean FileToImport_isConvertedFromGif_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_isConvertedFromGif_set(long jarg1, FileToImport jarg1_, Boolean jarg2);
  public final static native Long FileToImport_prerecordFrameNumber_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_prerecordFrameNumber_set(long jarg1, FileToImport jarg1_, Long jarg2);
  public final static native long FileToImport_lockOptions_get(long jarg1, FileToImport jarg1_);
  public final static native void FileToImport_lockOptions_set(long jarg1, FileToImport jarg1_, long jarg2);
  /**
   * The first constructor takes no arguments; the second takes an existing FileToImport by address
   * and wrapper. Both return only the new object's address as a long.
   */
  public final static native long new_FileToImport__SWIG_0();
  public final static native long new_FileToImport__SWIG_1(long jarg1, FileToImport jarg1_);
  public final static native void delete_FileToImport(long jarg1);
  /**
   * The two DocumentImportMode values are read from native code on each call rather than fixed in
   * Java; the names are spelled as declared.
   */
  public final static native int DocumentImportMode_Default_get();
  public final static native int DocumentImportMode_SeperateSlides_get();
  /**
   * FileToImportList follows the same list pattern as PointerEventList and the other lists here,
   * always acting on the list address passed first; doSet and doRemove return a long, while doAdd
   * returns nothing.
   */
  public final static native long new_FileToImportList__SWIG_0();
  public final static native long new_FileToImportList__SWIG_1(long jarg1, FileToImportList jarg1_);
  /**
   * The third constructor takes an int followed by one FileToImport, the same shape as the third
   * constructor of every other list in this class.
   */
  public final static native long new_FileToImportList__SWIG_2(int jarg1, long jarg2, FileToImport jarg2_);
  public final static native int FileToImportList_doSize(long jarg1, FileToImportList jarg1_);
  public final static native int FileToImportList_doCapacity(long jarg1, FileToImportList jarg1_);
  public final static native void FileToImportList_doReserve(long jarg1, FileToImportList jarg1_, int jarg2);
  public final static native boolean FileToImportList_isEmpty(long jarg1, FileToImportList jarg1_);
  public final static native void FileToImportList_clear(long jarg1, FileToImportList jarg1_);
  public final static native long FileToImportList_doGet(long jarg1, FileToImportList jarg1_, int jarg2);
  public final static native long FileToImportList_doSet(long jarg1, FileToImportList jarg1_, int jarg2, long jarg3, FileToImport jarg3_);
  public final static native void FileToImportList_doAdd__SWIG_0(long jarg1, FileToImportList jarg1_, long jarg2, FileToImport jarg2_);
  /**
   * The two doAdd overloads differ only by the leading int the second one takes before the
   * element.
   */
  public final static native void FileToImportList_doAdd__SWIG_1(long jarg1, FileToImportList jarg1_, int jarg2, long jarg3, FileToImport jarg3_);
  public final static native long FileToImportList_doRemove(long jarg1, FileToImportList jarg1_, int jarg2);
  /**
   * doRemoveRange takes two int bounds after the list and returns nothing.
   */
  public final static native void FileToImportList_doRemoveRange(long jarg1, FileToImportList jarg1_, int jarg2, int jarg3);
  public final static native void delete_FileToImportList(long jarg1);
  /**
   * Lock options are created only through Make, which takes six booleans, and then read through
   * six getters; no setter or constructor appears, so once made a lock-options value can't be
   * changed through this class.
   */
  public final static native long FileToImportLockOptions_Make(boolean jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native boolean FileToImportLockOptions_scaleLocked_get(long jarg1, FileToImportLockOptions jarg1_);
  public final static native boolean FileToImportLockOptions_rotationLocked_get(long jarg1, FileToImportLockOptions jarg1_);
  public final static native boolean FileToImportLockOptions_transformationLocked_get(long jarg1, FileToImportLockOptions jarg1_);
  public final static native boolean FileToImportLockOptions_xTranslationLocked_get(long jarg1, FileToImportLockOptions jarg1_);
  public final static native boolean FileToImportLockOptions_yTranslationLocked_get(long jarg1, FileToImportLockOptions jarg1_);
  public final static native boolean FileToImportLockOptions_rotationSnappingEnabled_get(long jarg1, FileToImportLockOptions jarg1_);
  public final static native void delete_FileToImportLockOptions(long jarg1);
  /**
   * GraphicObjectToImport uses FileToImport's get and set scheme, but every field here is a
   * primitive, a String or a raw long, so none of its setters passes a wrapper for the value.
   */
  public final static native int GraphicObjectToImport_fit_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_fit_set(long jarg1, GraphicObjectToImport jarg1_, int jarg2);
  public final static native long GraphicObjectToImport_maxSize_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_maxSize_set(long jarg1, GraphicObjectToImport jarg1_, long jarg2);
  public final static native long GraphicObjectToImport_transform_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_transform_set(long jarg1, GraphicObjectToImport jarg1_, long jarg2);
  public final static native int GraphicObjectToImport_placeholderType_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_placeholderType_set(long jarg1, GraphicObjectToImport jarg1_, int jarg2);
  public final static native int GraphicObjectToImport_type_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_type_set(long jarg1, GraphicObjectToImport jarg1_, int jarg2);
  public final static native long GraphicObjectToImport_size_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_size_set(long jarg1, GraphicObjectToImport jarg1_, long jarg2);
  public final static native String GraphicObjectToImport_link_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_link_set(long jarg1, GraphicObjectToImport jarg1_, String jarg2);
  public final static native String GraphicObjectToImport_webUrl_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_webUrl_set(long jarg1, GraphicObjectToImport jarg1_, String jarg2);
  public final static native String GraphicObjectToImport_rtf_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_rtf_set(long jarg1, GraphicObjectToImport jarg1_, String jarg2);
  public final static native long GraphicObjectToImport_textColor_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_textColor_set(long jarg1, GraphicObjectToImport jarg1_, long jarg2);
  public final static native long GraphicObjectToImport_backgroundColor_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_backgroundColor_set(long jarg1, GraphicObjectToImport jarg1_, long jarg2);
  public final static native boolean GraphicObjectToImport_shouldActivate_get(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void GraphicObjectToImport_shouldActivate_set(long jarg1, GraphicObjectToImport jarg1_, boolean jarg2);
  /**
   * As with FileToImport, the second constructor takes an existing GraphicObjectToImport by
   * address and wrapper.
   */
  public final static native long new_GraphicObjectToImport__SWIG_0();
  public final static native long new_GraphicObjectToImport__SWIG_1(long jarg1, GraphicObjectToImport jarg1_);
  public final static native void delete_GraphicObjectToImport(long jarg1);
  /**
   * GraphicObjectToImportList repeats the list pattern exactly, with GraphicObjectToImport
   * elements; this is the list type taken by MakeImportGraphicObjectsAsyncJob, add and
   * addAndReplacePlaceholder.
   */
  public final static native long new_GraphicObjectToImportList__SWIG_0();
  public final static native long new_GraphicObjectToImportList__SWIG_1(long jarg1, GraphicObjectToImportList jarg1_);
  public final static native long new_GraphicObjectToImportList__SWIG_2(int jarg1, long jarg2, GraphicObjectToImport jarg2_);
  public final static native int GraphicObjectToImportList_doSize(long jarg1, GraphicObjectToImportList jarg1_);
  public final static native int GraphicObjectToImportList_doCapacity(long jarg1, GraphicObjectToImportList jarg1_);
  public final static native void GraphicObjectToImportList_doReserve(long jarg1, GraphicObjectToImportList jarg1_, int jarg2);
  public final static native boolean GraphicObjectToImportList_isEmpty(long jarg1, GraphicObjectToImportList jarg1_);
  public final static native void GraphicObjectToImportList_clear(long jarg1, GraphicObjectToImportList jarg1_);
  public final static native long GraphicObjectToImportList_doGet(long jarg1, GraphicObjectToImportList jarg1_, int jarg2);
  public final static native long GraphicObjectToImportList_doSet(long jarg1, GraphicObjectToImportList jarg1_, int jarg2, long jarg3, GraphicObjectToImport jarg3_);
  public final static native void GraphicObjectToImportList_doAdd__SWIG_0(long jarg1, GraphicObjectToImportList jarg1_, long jarg2, GraphicObjectToImport jarg2_);
  public final static native void GraphicObjectToImportList_doAdd__SWIG_1(long jarg1, GraphicObjectToImportList jarg1_, int jarg2, long jarg3, GraphicObjectToImport jarg3_);
  public final static native long GraphicObjectToImportList_doRemove(long jarg1, GraphicObjectToImportList jarg1_, int jarg2);
  public final static native void GraphicObjectToImportList_doRemoveRange(long jarg1, GraphicObjectToImportList jarg1_, int jarg2, int jarg3);
  public final static native void delete_GraphicObjectToImportList(long jarg1);
  /**
   * Twelve PlaceholderType constants, each fetched natively on every call; callers that compare
   * against them often may keep the returned int rather than crossing JNI each time.
   */
  public final static native int PlaceholderType_None_get();
  public final static native int PlaceholderType_Text_get();
  public final static native int PlaceholderType_Browser_get();
  public final static native int PlaceholderType_Audio_get();
  public final static native int PlaceholderType_Photos_get();
  public final static native int PlaceholderType_Document_get();
  public final static native int PlaceholderType_Equation_get();
  public final static native int PlaceholderType_Clipart_get();
  public final static native int PlaceholderType_NewImage_get();
  public final static native int PlaceholderType_NewAudio_get();
  public final static native int PlaceholderType_NewVideo_get();
  public final static native int PlaceholderType_Any_get();
  /**
   * ImportPointList holds Point elements rather than import descriptors; replaceDrawingWithPolygon
   * is the operation in this class that takes it.
   */
  public final static native long new_ImportPointList__SWIG_0();
  public final static native long new_ImportPointList__SWIG_1(long jarg1, ImportPointList jarg1_);
  public final static native long new_ImportPointList__SWIG_2(int jarg1, long jarg2, Point jarg2_);
  public final static native int ImportPointList_doSize(long jarg1, ImportPointList jarg1_);
  public final static native int ImportPointList_doCapacity(long jarg1, ImportPointList jarg1_);
  public final static native void ImportPointList_doReserve(long jarg1, ImportPointList jarg1_, int jarg2);
  public final static native boolean ImportPointList_isEmpty(long jarg1, ImportPointList jarg1_);
  public final static native void ImportPointList_clear(long jarg1, ImportPointList jarg1_);
  public final static native long ImportPointList_doGet(long jarg1, ImportPointList jarg1_, int jarg2);
  public final static native long ImportPointList_doSet(long jarg1, ImportPointList jarg1_, int jarg2, long jarg3, Point jarg3_);
  public final static native void ImportPointList_doAdd__SWIG_0(long jarg1, ImportPointList jarg1_, long jarg2, Point jarg2_);
  public final static native void ImportPointList_doAdd__SWIG_1(long jarg1, ImportPointList jarg1_, int jarg2, long jarg3, Point jarg3_);
  public final static native long ImportPointList_doRemove(long jarg1, ImportPointList jarg1_, int jarg2);
  public final static native void ImportPointList_doRemoveRange(long jarg1, ImportPointList jarg1_, int jarg2, int jarg3);
  public final static native void delete_ImportPointList(long jarg1);
  /**
   * In Model3DConfiguration, attribution and format are passed by value, while the size and
   * camera3D setters pass the Size or Camera3D wrapper with its address.
   */
  public final static native String Model3DConfiguration_attribution_get(long jarg1, Model3DConfiguration jarg1_);
  public final static native void Model3DConfiguration_attribution_set(long jarg1, Model3DConfiguration jarg1_, String jarg2);
  public final static native int Model3DConfiguration_format_get(long jarg1, Model3DConfiguration jarg1_);
  public final static native void Model3DConfiguration_format_set(long jarg1, Model3DConfiguration jarg1_, int jarg2);
  public final static native long Model3DConfiguration_size_get(long jarg1, Model3DConfiguration jarg1_);
  public final static native void Model3DConfiguration_size_set(long jarg1, Model3DConfiguration jarg1_, long jarg2, Size jarg2_);
  public final static native long Model3DConfiguration_camera3D_get(long jarg1, Model3DConfiguration jarg1_);
  public final static native void Model3DConfiguration_camera3D_set(long jarg1, Model3DConfiguration jarg1_, long jarg2, Camera3D jarg2_);
  public final static native long new_Model3DConfiguration__SWIG_0();
  public final static native long new_Model3DConfiguration__SWIG_1(long jarg1, Model3DConfiguration jarg1_);
  public final static native void delete_Model3DConfiguration(long jarg1);
  /**
   * Four Model3DFormat values, read from native code like the other constants.
   */
  public final static native int Model3DFormat_Unknown_get();
  public final static native int Model3DFormat_GLB_get();
  public final static native int Model3DFormat_GLTF_get();
  public final static native int Model3DFormat_USDZ_get();
  /**
   * Camera3D has eight double getters and a delete, but no constructor or setter in this class, so
   * from Java a Camera3D can only be read; Model3DConfiguration_camera3D_get is one source of its
   * address.
   */
  public final static native double Camera3D_fieldOfView_get(long jarg1, Camera3D jarg1_);
  public final static native double Camera3D_orientationX_get(long jarg1, Camera3D jarg1_);
  public final static native double Camera3D_orientationY_get(long jarg1, Camera3D jarg1_);
  public final static native double Camera3D_orientationZ_get(long jarg1, Camera3D jarg1_);
  public final static native double Camera3D_orientationW_get(long jarg1, Camera3D jarg1_);
  public final static native double Camera3D_positionX_get(long jarg1, Camera3D jarg1_);
  public final static native double Camera3D_positionY_get(long jarg1, Camera3D jarg1_);
  public final static native double Camera3D_positionZ_get(long jarg1, Camera3D jarg1_);
  public final static native void delete_Camera3D(long jarg1);
  /**
   * ErrorCode exposes a numeric code and a message, both read-only from Java.
   */
  public final static native int ErrorCode_code(long jarg1, ErrorCode jarg1_);
  public final static native String ErrorCode_message(long jarg1, ErrorCode jarg1_);
  public final static native void delete_ErrorCode(long jarg1);
  /**
   * ExpectedMonostate is the type every invoke in this class receives; isSuccess returns a
   * boolean, while error and value each return an address as a long.
   */
  public final static native long ExpectedMonostate_error(long jarg1, ExpectedMonostate jarg1_);
  public final static native long ExpectedMonostate_value(long jarg1, ExpectedMonostate jarg1_);
  public final static native boolean ExpectedMonostate_isSuccess(long jarg1, ExpectedMonostate jarg1_);
  public final static native void delete_ExpectedMonostate(long jarg1);
  public final static native void delete_Monostate(long jarg1);
  /**
   * ImportAsyncJobCallbackInternal is the callback type with a Java subclass path: it has its own
   * constructor and delete, and native code reaches Java through the director method at the end of
   * this class.
   */
  public final static native long new_ImportAsyncJobCallbackInternal();
  public final static native void delete_ImportAsyncJobCallbackInternal(long jarg1);
  public final static native void ImportAsyncJobCallbackInternal_invoke(long jarg1, ImportAsyncJobCallbackInternal jarg1_, long jarg2, ExpectedMonostate jarg2_);
  /**
   * director_connect hands native code the Java object together with its address and two flags,
   * which lets native code later call SwigDirector_ImportAsyncJobCallbackInternal_invoke on that
   * object; change_ownership takes the same object and address with one flag.
   */
  public final static native void ImportAsyncJobCallbackInternal_director_connect(ImportAsyncJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ImportAsyncJobCallbackInternal_change_ownership(ImportAsyncJobCallbackInternal obj, long cptr, boolean take_or_release);
  /**
   * The types fix the build order: create an ImportAsyncJobCallbackInternal, wrap it with
   * new_ImportAsyncJobCallback, then hand that callback to ImportAsyncJob_invokeNative for a job.
   */
  public final static native long new_ImportAsyncJobCallback(long jarg1, ImportAsyncJobCallbackInternal jarg1_);
  public final static native void ImportAsyncJobCallback_invoke(long jarg1, ImportAsyncJobCallback jarg1_, long jarg2, ExpectedMonostate jarg2_);
  public final static native void delete_ImportAsyncJobCallback(long jarg1);
  public final static native void ImportAsyncJob_invokeNative(long jarg1, ImportAsyncJob jarg1_, long jarg2, ImportAsyncJobCallback jarg2_);
  public final static native void delete_ImportAsyncJob(long jarg1);
  /**
   * Both factories take the utility and a list by address and wrapper plus a label String, and
   * return the new job's address; Bindings_Import wraps these results.
   */
  public final static native long MakeImportFilesAsyncJob(long jarg1, ImportingUtility jarg1_, long jarg2, FileToImportList jarg2_, String jarg3);
  public final static native long MakeImportGraphicObjectsAsyncJob(long jarg1, ImportingUtility jarg1_, long jarg2, GraphicObjectToImportList jarg2_, String jarg3);
  /**
   * importProject takes one FileToImport, while importFiles and importAndReplacePlaceholder take a
   * whole list; add and addAndReplacePlaceholder do the same for graphic objects, and each
   * AndReplacePlaceholder variant adds one String. All five return an address.
   */
  public final static native long ImportingUtility_importProject(long jarg1, ImportingUtility jarg1_, long jarg2, FileToImport jarg2_);
  public final static native long ImportingUtility_importFiles(long jarg1, ImportingUtility jarg1_, long jarg2, FileToImportList jarg2_);
  public final static native long ImportingUtility_importAndReplacePlaceholder(long jarg1, ImportingUtility jarg1_, long jarg2, FileToImportList jarg2_, String jarg3);
  public final static native long ImportingUtility_add(long jarg1, ImportingUtility jarg1_, long jarg2, GraphicObjectToImportList jarg2_);
  public final static native long ImportingUtility_addAndReplacePlaceholder(long jarg1, ImportingUtility jarg1_, long jarg2, GraphicObjectToImportList jarg2_, String jarg3);
  /**
   * cancelConverting takes only the utility and returns nothing.
   */
  public final static native void ImportingUtility_cancelConverting(long jarg1, ImportingUtility jarg1_);
  /**
   * getActiveDrawingLinesBounds takes a String, a StringList and a boolean, and
   * getDrawingLinePoints takes two Strings; both return addresses as longs.
   */
  public final static native long ImportingUtility_getActiveDrawingLinesBounds(long jarg1, ImportingUtility jarg1_, String jarg2, long jarg3, StringList jarg3_, boolean jarg4);
  public final static native long ImportingUtility_getDrawingLinePoints(long jarg1, ImportingUtility jarg1_, String jarg2, String jarg3);
  /**
   * Each replaceDrawingWith call takes a String and a StringList first, then the replacement's
   * data, and returns a boolean; the two replaceDrawingWithShape overloads differ only by the
   * trailing Size.
   */
  public final static native boolean ImportingUtility_replaceDrawingWithShape__SWIG_0(long jarg1, ImportingUtility jarg1_, String jarg2, long jarg3, StringList jarg3_, int jarg4, long jarg5, AffineTransform jarg5_, long jarg6, Size jarg6_);
  public final static native boolean ImportingUtility_replaceDrawingWithShape__SWIG_1(long jarg1, ImportingUtility jarg1_, String jarg2, long jarg3, StringList jarg3_, int jarg4, long jarg5, AffineTransform jarg5_);
  public final static native boolean ImportingUtility_replaceDrawingWithPolygon(long jarg1, ImportingUtility jarg1_, String jarg2, long jarg3, StringList jarg3_, long jarg4, ImportPointList jarg4_);
  public final static native boolean ImportingUtility_replaceDrawingWithText(long jarg1, ImportingUtility jarg1_, String jarg2, long jarg3, StringList jarg3_, String jarg4);
  /**
   * The insert calls each return a String; insertRuler takes two longs, while the others take
   * boxed Double arguments, so Java null can be passed for those.
   */
  public final static native String ImportingUtility_insertRuler(long jarg1, ImportingUtility jarg1_, long jarg2, long jarg3);
  public final static native String ImportingUtility_insertHalfProtractor(long jarg1, ImportingUtility jarg1_, long jarg2, Double jarg3);
  public final static native String ImportingUtility_insertFullProtractor(long jarg1, ImportingUtility jarg1_, long jarg2, Double jarg3);
  /**
   * insertCompass takes two Doubles between its leading and trailing longs.
   */
  public final static native String ImportingUtility_insertCompass(long jarg1, ImportingUtility jarg1_, long jarg2, Double jarg3, Double jarg4, long jarg5);
  public final static native String ImportingUtility_insertSetSquare(long jarg1, ImportingUtility jarg1_, long jarg2, Double jarg3);
  /**
   * Takes only the utility and returns a String.
   */
  public final static native String ImportingUtility_fileExtensionForCustomClipboardType(long jarg1, ImportingUtility jarg1_);
  public final static native void delete_ImportingUtility(long jarg1);

  // Called from native code when the director's invoke is dispatched to Java.
  public static void SwigDirector_ImportAsyncJobCallbackInternal_invoke(ImportAsyncJobCallbackInternal self, long jresult) {
    // Wraps the raw result address in a new ExpectedMonostate, passing true as the second
    // constructor argument, and hands it to the object's invoke, so a Java subclass overriding
    // invoke receives a wrapper rather than a long.
    self.invoke(new ExpectedMonostate(jresult, true));
  }

  /**
   * Private, so only the static block below calls it.
   */
  private final static native void swig_module_init();

  static {
        // Runs once, when the class is initialized and before any of its methods can run; if the
        // native library is not yet loaded, this call throws UnsatisfiedLinkError, the class fails
        // to initialize, and later uses of it fail too.
        swig_module_init();
    }
}
