/*
 * Declares the static native entry points that Java wrapper classes use to reach the native
 * converter, video codec capabilities, error code and scene options list, plus two static methods
 * that let native code call into Java callback objects. Nearly every instance call passes a raw
 * native pointer as a long together with the Java wrapper that holds it, so the wrapper stays
 * reachable for the length of the call. Native results come back as longs, which the caller wraps
 * again. The static initializer runs swig_module_init once, when the class is first initialized,
 * before any method here can run.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ConverterJNI {
  /**
   * Each of these four getters returns the native int value of a default, so callers compare
   * formats, qualities and content modes as plain ints.
   */
  public final static native int ConvertedToImageFormat_Default_get();
  public final static native int ConvertedToImageQuality_Default_get();
  public final static native int ConvertedContentMode_DefaultForPDFOrImage_get();
  public final static native int ConvertedContentMode_DefaultForVideoOrGIF_get();
  /**
   * Connects the Java callback object obj to the native object at cptr, forwarding the mem_own and
   * weak_global flags chosen by the caller.
   */
  public final static native void CreateVideoCodecCapabilitiesCallbackInternal_director_connect(CreateVideoCodecCapabilitiesCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Passes take_or_release to native code for the object at cptr, which changes which side is
   * treated as the owner.
   */
  public final static native void CreateVideoCodecCapabilitiesCallbackInternal_change_ownership(CreateVideoCodecCapabilitiesCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native long new_CreateVideoCodecCapabilitiesCallbackInternal();
  /**
   * Returns the resulting VideoCodecCapabilities as a raw native pointer in a long.
   */
  public final static native long CreateVideoCodecCapabilitiesCallbackInternal_invoke(long jarg1, CreateVideoCodecCapabilitiesCallbackInternal jarg1_);
  /**
   * Builds the outer callback around the pointer of an Internal callback; the outer type is the
   * one that the static VideoCodecCapabilities setter accepts.
   */
  public final static native long new_CreateVideoCodecCapabilitiesCallback(long jarg1, CreateVideoCodecCapabilitiesCallbackInternal jarg1_);
  public final static native long CreateVideoCodecCapabilitiesCallback_invoke(long jarg1, CreateVideoCodecCapabilitiesCallback jarg1_);
  /**
   * The outer callback and its Internal object each have their own delete call, so each native
   * object is freed separately.
   */
  public final static native void delete_CreateVideoCodecCapabilitiesCallback(long jarg1);
  public final static native void delete_CreateVideoCodecCapabilitiesCallbackInternal(long jarg1);
  /**
   * The size callback follows the same connect, ownership, create, invoke and delete steps as the
   * codec capabilities callback above, but its invoke takes a Size and returns a boolean.
   */
  public final static native void IsSizeSupportedCallbackInternal_director_connect(IsSizeSupportedCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IsSizeSupportedCallbackInternal_change_ownership(IsSizeSupportedCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native long new_IsSizeSupportedCallbackInternal();
  public final static native boolean IsSizeSupportedCallbackInternal_invoke(long jarg1, IsSizeSupportedCallbackInternal jarg1_, long jarg2, Size jarg2_);
  public final static native long new_IsSizeSupportedCallback(long jarg1, IsSizeSupportedCallbackInternal jarg1_);
  public final static native boolean IsSizeSupportedCallback_invoke(long jarg1, IsSizeSupportedCallback jarg1_, long jarg2, Size jarg2_);
  public final static native void delete_IsSizeSupportedCallback(long jarg1);
  public final static native void delete_IsSizeSupportedCallbackInternal(long jarg1);
  /**
   * ErrorCode exposes only an int code and a String message, both read from the native object on
   * each call.
   */
  public final static native int ErrorCode_code(long jarg1, ErrorCode jarg1_);
  public final static native String ErrorCode_message(long jarg1, ErrorCode jarg1_);
  public final static native void delete_ErrorCode(long jarg1);
  /**
   * _SWIG_0 builds an empty list, _SWIG_1 copies from another list's pointer, and _SWIG_2 takes an
   * int count and one element.
   */
  public final static native long new_ConvertToVideoSceneOptionsList__SWIG_0();
  public final static native long new_ConvertToVideoSceneOptionsList__SWIG_1(long jarg1, ConvertToVideoSceneOptionsList jarg1_);
  public final static native long new_ConvertToVideoSceneOptionsList__SWIG_2(int jarg1, long jarg2, ConvertToVideoSceneOptions jarg2_);
  /**
   * doSize and doCapacity return int, so on the Java side sizes and capacities cannot exceed
   * Integer.MAX_VALUE.
   */
  public final static native int ConvertToVideoSceneOptionsList_doSize(long jarg1, ConvertToVideoSceneOptionsList jarg1_);
  public final static native boolean ConvertToVideoSceneOptionsList_isEmpty(long jarg1, ConvertToVideoSceneOptionsList jarg1_);
  /**
   * _SWIG_0 appends an element; _SWIG_1 inserts it at the given int index.
   */
  public final static native void ConvertToVideoSceneOptionsList_doAdd__SWIG_0(long jarg1, ConvertToVideoSceneOptionsList jarg1_, long jarg2, ConvertToVideoSceneOptions jarg2_);
  public final static native void ConvertToVideoSceneOptionsList_doAdd__SWIG_1(long jarg1, ConvertToVideoSceneOptionsList jarg1_, int jarg2, long jarg3, ConvertToVideoSceneOptions jarg3_);
  /**
   * doRemove and doGet return an element as a raw native pointer for the caller to wrap; for
   * example, doGet with index 2 on a three-element list reads the last element.
   */
  public final static native long ConvertToVideoSceneOptionsList_doRemove(long jarg1, ConvertToVideoSceneOptionsList jarg1_, int jarg2);
  public final static native long ConvertToVideoSceneOptionsList_doGet(long jarg1, ConvertToVideoSceneOptionsList jarg1_, int jarg2);
  public final static native long ConvertToVideoSceneOptionsList_doSet(long jarg1, ConvertToVideoSceneOptionsList jarg1_, int jarg2, long jarg3, ConvertToVideoSceneOptions jarg3_);
  /**
   * Removes the span between the two int indexes in one native call, instead of one doRemove per
   * element.
   */
  public final static native void ConvertToVideoSceneOptionsList_doRemoveRange(long jarg1, ConvertToVideoSceneOptionsList jarg1_, int jarg2, int jarg3);
  public final static native void ConvertToVideoSceneOptionsList_clear(long jarg1, ConvertToVideoSceneOptionsList jarg1_);
  public final static native int ConvertToVideoSceneOptionsList_doCapacity(long jarg1, ConvertToVideoSceneOptionsList jarg1_);
  /**
   * doReserve sets capacity ahead of a run of doAdd calls.
   */
  public final static native void ConvertToVideoSceneOptionsList_doReserve(long jarg1, ConvertToVideoSceneOptionsList jarg1_, int jarg2);
  public final static native void delete_ConvertToVideoSceneOptionsList(long jarg1);
  /**
   * Each of the seven constructor variants drops one trailing argument, from four longs and two
   * ints in _SWIG_0 down to none in _SWIG_6; for example, _SWIG_4 passes only the first two longs.
   */
  public final static native long new_VideoCodecCapabilities__SWIG_0(long jarg1, long jarg2, long jarg3, long jarg4, int jarg5, int jarg6);
  public final static native long new_VideoCodecCapabilities__SWIG_1(long jarg1, long jarg2, long jarg3, long jarg4, int jarg5);
  public final static native long new_VideoCodecCapabilities__SWIG_2(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native long new_VideoCodecCapabilities__SWIG_3(long jarg1, long jarg2, long jarg3);
  public final static native long new_VideoCodecCapabilities__SWIG_4(long jarg1, long jarg2);
  public final static native long new_VideoCodecCapabilities__SWIG_5(long jarg1);
  public final static native long new_VideoCodecCapabilities__SWIG_6();
  public final static native void delete_VideoCodecCapabilities(long jarg1);
  /**
   * These get and set calls take no capabilities object, so each callback is a single value shared
   * by all VideoCodecCapabilities rather than one per instance.
   */
  public final static native long VideoCodecCapabilities_CreateVideoCodecCapabilitiesCallback_get();
  public final static native void VideoCodecCapabilities_CreateVideoCodecCapabilitiesCallback_set(long jarg1, CreateVideoCodecCapabilitiesCallback jarg1_);
  public final static native long VideoCodecCapabilities_IsSizeSupportedCallback_get();
  public final static native void VideoCodecCapabilities_IsSizeSupportedCallback_set(long jarg1, IsSizeSupportedCallback jarg1_);
  /**
   * Make takes the same six arguments as the fullest constructor, while MakeDefault takes none.
   */
  public final static native long VideoCodecCapabilities_Make(long jarg1, long jarg2, long jarg3, long jarg4, int jarg5, int jarg6);
  public final static native long VideoCodecCapabilities_MakeDefault();
  /**
   * Asks one capabilities object whether a Size is supported and returns the answer as a plain
   * boolean.
   */
  public final static native boolean VideoCodecCapabilities_isSizeSupported(long jarg1, VideoCodecCapabilities jarg1_, long jarg2, Size jarg2_);
  /**
   * Each options factory returns a new native object as a long, which its matching delete call
   * frees; a StringList is passed as a pointer plus its wrapper.
   */
  public final static native long ConvertToPDFOptions_Make(int jarg1, int jarg2, double jarg3, long jarg4, long jarg5, StringList jarg5_, String jarg6);
  public final static native void delete_ConvertToPDFOptions(long jarg1);
  public final static native long ConvertToImageOptions_Make(int jarg1, int jarg2, int jarg3, boolean jarg4, double jarg5, long jarg6, StringList jarg6_, String jarg7);
  public final static native void delete_ConvertToImageOptions(long jarg1);
  /**
   * jarg9 is a boxed Double, so a null reference can be passed here, unlike the primitive doubles
   * in the PDF and image factories; the scene list is passed as a pointer plus its wrapper.
   */
  public final static native long ConvertToVideoOptions_Make(int jarg1, int jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6, long jarg7, ConvertToVideoSceneOptionsList jarg7_, String jarg8, Double jarg9, long jarg10);
  public final static native void delete_ConvertToVideoOptions(long jarg1);
  /**
   * A scene option is made from one String and one native pointer.
   */
  public final static native long ConvertToVideoSceneOptions_Make(String jarg1, long jarg2);
  public final static native void delete_ConvertToVideoSceneOptions(long jarg1);
  public final static native void delete_Converter(long jarg1);
  /**
   * exportProject and the three convertTo calls each return a long pointer to a native result, and
   * each convertTo call takes its matching options object.
   */
  public final static native long Converter_exportProject(long jarg1, Converter jarg1_);
  public final static native long Converter_convertToPDF(long jarg1, Converter jarg1_, long jarg2, ConvertToPDFOptions jarg2_);
  public final static native long Converter_convertToImage(long jarg1, Converter jarg1_, long jarg2, ConvertToImageOptions jarg2_);
  public final static native long Converter_convertToVideo(long jarg1, Converter jarg1_, long jarg2, ConvertToVideoOptions jarg2_);
  /**
   * Unlike the convert calls, this one returns a String built from the video options instead of a
   * pointer.
   */
  public final static native String Converter_getConvertToVideoOptionsJSON(long jarg1, Converter jarg1_, long jarg2, ConvertToVideoOptions jarg2_);
  /**
   * pause, resume and cancel take only the converter and return nothing, so any outcome has to be
   * read through other calls.
   */
  public final static native void Converter_pauseConverting(long jarg1, Converter jarg1_);
  public final static native void Converter_resumeConverting(long jarg1, Converter jarg1_);
  public final static native void Converter_cancelConverting(long jarg1, Converter jarg1_);

  /**
   * Runs the Java callback's invoke and returns the native pointer of the VideoCodecCapabilities
   * it produces, taken through getCPtr.
   */
  public static long SwigDirector_CreateVideoCodecCapabilitiesCallbackInternal_invoke(CreateVideoCodecCapabilitiesCallbackInternal self) {
    return VideoCodecCapabilities.getCPtr(self.invoke());
  }
  /**
   * Wraps the raw size pointer in a new Size on every call, passing true to its constructor, and
   * returns the Java callback's boolean unchanged.
   */
  public static boolean SwigDirector_IsSizeSupportedCallbackInternal_invoke(IsSizeSupportedCallbackInternal self, long size) {
    return self.invoke(new Size(size, true));
  }

  static {
    swig_module_init();
  }

  private final static native void swig_module_init();
}
