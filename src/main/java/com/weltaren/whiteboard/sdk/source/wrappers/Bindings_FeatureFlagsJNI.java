/*
 * Declares native calls for feature flags. A FeatureFlags object comes from getFeatureFlags, which
 * takes no arguments; it lists optional and debug features as FeatureList objects of Feature
 * entries, switches features on and off by String, and reports changes through a
 * FeatureChangeCallback. That callback wraps an Internal object that Java can implement, and
 * native code reaches it through the static SwigDirector method below. swig_module_init runs when
 * the class is initialized.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_FeatureFlagsJNI {
  /**
   * FeatureList has the same list calls as the other list types: size, add at the end or at an
   * index, remove, get, set, range removal, clear, capacity and reserve.
   */
  public final static native int FeatureList_doSize(long jarg1, FeatureList jarg1_);
  public final static native boolean FeatureList_isEmpty(long jarg1, FeatureList jarg1_);
  public final static native void FeatureList_doAdd__SWIG_0(long jarg1, FeatureList jarg1_, long jarg2, Feature jarg2_);
  public final static native void FeatureList_doAdd__SWIG_1(long jarg1, FeatureList jarg1_, int jarg2, long jarg3, Feature jarg3_);
  public final static native long FeatureList_doRemove(long jarg1, FeatureList jarg1_, int jarg2);
  public final static native long FeatureList_doGet(long jarg1, FeatureList jarg1_, int jarg2);
  public final static native long FeatureList_doSet(long jarg1, FeatureList jarg1_, int jarg2, long jarg3, Feature jarg3_);
  public final static native void FeatureList_doRemoveRange(long jarg1, FeatureList jarg1_, int jarg2, int jarg3);
  public final static native void FeatureList_clear(long jarg1, FeatureList jarg1_);
  public final static native int FeatureList_doCapacity(long jarg1, FeatureList jarg1_);
  public final static native void FeatureList_doReserve(long jarg1, FeatureList jarg1_, int jarg2);
  public final static native void delete_FeatureList(long jarg1);
  /**
   * _SWIG_0 builds an empty list, _SWIG_1 copies another list, and _SWIG_2 takes an int count and
   * a Feature.
   */
  public final static native long new_FeatureList__SWIG_0();
  public final static native long new_FeatureList__SWIG_1(long jarg1, FeatureList jarg1_);
  public final static native long new_FeatureList__SWIG_2(int jarg1, long jarg2, Feature jarg2_);
  public final static native void delete_Feature(long jarg1);
  /**
   * A Feature exposes only two Strings, its flag and its description.
   */
  public final static native String Feature_flag_get(long jarg1, Feature jarg1_);
  public final static native String Feature_description_get(long jarg1, Feature jarg1_);
  /**
   * This callback pair follows the same connect, ownership, create, invoke and delete steps as the
   * other callbacks, and its invoke passes a FeatureFlags pointer.
   */
  public final static native void FeatureChangeCallbackInternal_director_connect(FeatureChangeCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void FeatureChangeCallbackInternal_change_ownership(FeatureChangeCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native long new_FeatureChangeCallbackInternal();
  public final static native void FeatureChangeCallbackInternal_invoke(long jarg1, FeatureChangeCallbackInternal jarg1_, long jarg2, FeatureFlags jarg2_);
  public final static native long new_FeatureChangeCallback(long jarg1, FeatureChangeCallbackInternal jarg1_);
  public final static native void FeatureChangeCallback_invoke(long jarg1, FeatureChangeCallback jarg1_, long jarg2, FeatureFlags jarg2_);
  public final static native void delete_FeatureChangeCallback(long jarg1);
  public final static native void delete_FeatureChangeCallbackInternal(long jarg1);
  /**
   * No new_FeatureFlags call is declared here; FeatureFlags objects come from this call or from
   * the change callback.
   */
  public final static native long FeatureFlags_getFeatureFlags();
  public final static native void delete_FeatureFlags(long jarg1);
  public final static native long FeatureFlags_optionalFeatures(long jarg1, FeatureFlags jarg1_);
  public final static native long FeatureFlags_debugFeatures(long jarg1, FeatureFlags jarg1_);
  /**
   * enable, disable and isEnabled are all keyed by a String, the same type that the flag getters
   * below return.
   */
  public final static native void FeatureFlags_enable(long jarg1, FeatureFlags jarg1_, String jarg2);
  public final static native void FeatureFlags_disable(long jarg1, FeatureFlags jarg1_, String jarg2);
  public final static native boolean FeatureFlags_isEnabled(long jarg1, FeatureFlags jarg1_, String jarg2);
  /**
   * getAllEnabled returns a pointer rather than a boolean, which the caller wraps.
   */
  public final static native long FeatureFlags_getAllEnabled(long jarg1, FeatureFlags jarg1_);
  /**
   * Registers a change callback by passing its pointer together with its wrapper.
   */
  public final static native void FeatureFlags_onChange(long jarg1, FeatureFlags jarg1_, long jarg2, FeatureChangeCallback jarg2_);
  /**
   * Each of these six getters returns a String from native code that can be passed to enable,
   * disable or isEnabled.
   */
  public final static native String FeatureFlags_equationEditorFlag(long jarg1, FeatureFlags jarg1_);
  public final static native String FeatureFlags_videoRecordingFlag(long jarg1, FeatureFlags jarg1_);
  public final static native String FeatureFlags_flipchartConverterFlag(long jarg1, FeatureFlags jarg1_);
  public final static native String FeatureFlags_minimapFlag(long jarg1, FeatureFlags jarg1_);
  public final static native String FeatureFlags_drawingInstrumentsFlag(long jarg1, FeatureFlags jarg1_);
  public final static native String FeatureFlags_drawingInstrumentsSettingsFlag(long jarg1, FeatureFlags jarg1_);

  /**
   * A zero pointer reaches the Java callback as null; any other value is wrapped in a new
   * FeatureFlags with true passed to its constructor, so a callback fired with 0 sees
   * invoke(null).
   */
  public static void SwigDirector_FeatureChangeCallbackInternal_invoke(FeatureChangeCallbackInternal self, long flags) {
    self.invoke((flags == 0) ? null : new FeatureFlags(flags, true));
  }

  static {
    swig_module_init();
  }

  private final static native void swig_module_init();
}
