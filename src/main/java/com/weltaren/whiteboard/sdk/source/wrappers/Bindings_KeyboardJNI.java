/*
 * Declares static native entry points that proxy classes call to reach native keyboard input,
 * shortcut lists, shortcuts and the keyboard manager's modifier state. Each instance method takes
 * the object's native address as a long, followed by its Java proxy. Constructors return a new
 * address as a long, and each delete function takes the address alone. Unlike the multimedia and
 * notification binding classes, this class has no static initialiser, so the native library must
 * already be loaded before any of these methods are called; otherwise each call throws
 * UnsatisfiedLinkError.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_KeyboardJNI {

  /**
   * Reads the unknown shortcut type's int value from native code rather than fixing it in Java, so
   * comparisons against KeyboardShortcut_type_get follow whatever the native side defines.
   */
  public final static native int KeyboardShortcutType_Unknown_get();
  /**
   * Returns the address of a new native input built from a key string and four flags. All four
   * flags are plain booleans, so swapping two of them still compiles; the order must match the
   * native signature exactly.
   */
  public final static native long KeyboardInput_Make(String jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native void delete_KeyboardInput(long jarg1);
  /**
   * Each of these three takes no arguments and returns a key string from native code, so Java
   * never hard-codes those key values.
   */
  public final static native String KeyboardInput_escapeKey();
  public final static native String KeyboardInput_backspaceKey();
  public final static native String KeyboardInput_returnKey();
  /**
   * Like every list method below, this takes the list's address first and its proxy second.
   */
  public final static native void KeyboardShortcutList_clear(long jarg1, KeyboardShortcutList jarg1_);
  /**
   * The numeric suffixes separate constructor overloads: no arguments, a copy source given as
   * another list, or an int together with a shortcut.
   */
  public final static native long new_KeyboardShortcutList__SWIG_0();
  public final static native long new_KeyboardShortcutList__SWIG_1(long jarg1, KeyboardShortcutList jarg1_);
  public final static native long new_KeyboardShortcutList__SWIG_2(int jarg1, long jarg2, KeyboardShortcut jarg2_);
  /**
   * The first overload appends a shortcut; the second takes an int index before the shortcut, and
   * that index is not range-checked on the Java side.
   */
  public final static native void KeyboardShortcutList_doAdd__SWIG_0(long jarg1, KeyboardShortcutList jarg1_, long jarg2, KeyboardShortcut jarg2_);
  public final static native void KeyboardShortcutList_doAdd__SWIG_1(long jarg1, KeyboardShortcutList jarg1_, int jarg2, long jarg3, KeyboardShortcut jarg3_);
  /**
   * Returns the element's address as a long rather than a proxy, so the caller must wrap it before
   * use.
   */
  public final static native long KeyboardShortcutList_doGet(long jarg1, KeyboardShortcutList jarg1_, int jarg2);
  /**
   * Returns a long for the removed element, so a caller can still wrap what was taken out.
   */
  public final static native long KeyboardShortcutList_doRemove(long jarg1, KeyboardShortcutList jarg1_, int jarg2);
  /**
   * Takes two ints that bound the range to remove; which bound is inclusive is decided natively,
   * not here.
   */
  public final static native void KeyboardShortcutList_doRemoveRange(long jarg1, KeyboardShortcutList jarg1_, int jarg2, int jarg3);
  /**
   * Size and capacity are separate calls, so capacity can exceed size after doReserve without any
   * elements being added.
   */
  public final static native int KeyboardShortcutList_doSize(long jarg1, KeyboardShortcutList jarg1_);
  public final static native boolean KeyboardShortcutList_isEmpty(long jarg1, KeyboardShortcutList jarg1_);
  public final static native int KeyboardShortcutList_doCapacity(long jarg1, KeyboardShortcutList jarg1_);
  public final static native void KeyboardShortcutList_doReserve(long jarg1, KeyboardShortcutList jarg1_, int jarg2);
  /**
   * Replaces the element at an index and returns a long for the one it replaced, in the same form
   * doGet returns.
   */
  public final static native long KeyboardShortcutList_doSet(long jarg1, KeyboardShortcutList jarg1_, int jarg2, long jarg3, KeyboardShortcut jarg3_);
  /**
   * Takes only the address, with no proxy alongside.
   */
  public final static native void delete_KeyboardShortcutList(long jarg1);
  /**
   * The shortcut has getters only and no setters in this class, so its title, keys, modifier flags
   * and type are read-only from Java.
   */
  public final static native String KeyboardShortcut_title_get(long jarg1, KeyboardShortcut jarg1_);
  public final static native String KeyboardShortcut_keys_get(long jarg1, KeyboardShortcut jarg1_);
  public final static native boolean KeyboardShortcut_hasControl_get(long jarg1, KeyboardShortcut jarg1_);
  public final static native boolean KeyboardShortcut_hasShift_get(long jarg1, KeyboardShortcut jarg1_);
  public final static native boolean KeyboardShortcut_hasAlternate_get(long jarg1, KeyboardShortcut jarg1_);
  public final static native boolean KeyboardShortcut_hasMeta_get(long jarg1, KeyboardShortcut jarg1_);
  /**
   * The int returned here can be compared with KeyboardShortcutType_Unknown_get to detect an
   * unrecognised shortcut.
   */
  public final static native int KeyboardShortcut_type_get(long jarg1, KeyboardShortcut jarg1_);
  public final static native void delete_KeyboardShortcut(long jarg1);
  /**
   * Began and ended each take four arrow flags in the same order, so a press and its matching
   * release must pass the flags in the same positions.
   */
  public final static native void KeyboardManager_beganPressingArrows(long jarg1, KeyboardManager jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native void KeyboardManager_endedPressingArrows(long jarg1, KeyboardManager jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  /**
   * The meta, shift, control, alt and space states each come as a getter and setter pair that
   * reads and writes native state directly.
   */
  public final static native boolean KeyboardManager_getIsMetaPressed(long jarg1, KeyboardManager jarg1_);
  public final static native void KeyboardManager_setIsMetaPressed(long jarg1, KeyboardManager jarg1_, boolean jarg2);
  public final static native boolean KeyboardManager_getIsShiftPressed(long jarg1, KeyboardManager jarg1_);
  public final static native void KeyboardManager_setIsShiftPressed(long jarg1, KeyboardManager jarg1_, boolean jarg2);
  public final static native boolean KeyboardManager_getIsControlPressed(long jarg1, KeyboardManager jarg1_);
  public final static native void KeyboardManager_setIsControlPressed(long jarg1, KeyboardManager jarg1_, boolean jarg2);
  public final static native boolean KeyboardManager_getIsAltPressed(long jarg1, KeyboardManager jarg1_);
  public final static native void KeyboardManager_setIsAltPressed(long jarg1, KeyboardManager jarg1_, boolean jarg2);
  /**
   * Tool-modifier "active" has a getter only, while "selected" has both a getter and a setter, so
   * Java can set the selection but can only read the active state.
   */
  public final static native boolean KeyboardManager_getIsToolModifierActive(long jarg1, KeyboardManager jarg1_);
  public final static native boolean KeyboardManager_getIsToolModifierSelected(long jarg1, KeyboardManager jarg1_);
  public final static native void KeyboardManager_setIsToolModifierSelected(long jarg1, KeyboardManager jarg1_, boolean jarg2);
  public final static native boolean KeyboardManager_getIsSpacePressed(long jarg1, KeyboardManager jarg1_);
  public final static native void KeyboardManager_setIsSpacePressed(long jarg1, KeyboardManager jarg1_, boolean jarg2);
  /**
   * Takes only the manager's address; no other keyboard-manager constructor is declared in this
   * class.
   */
  public final static native void delete_KeyboardManager(long jarg1);
}
