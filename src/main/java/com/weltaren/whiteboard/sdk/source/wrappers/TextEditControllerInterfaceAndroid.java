/*
 * Wraps a native text editing controller held by address in swigCPtr, forwarding each text,
 * selection, focus and key call to native code with that address and the wrapper itself. Wrappers
 * built in Java are connected as directors so native code can call back into them, and wrappers
 * are tracked in a shared registry of weak references keyed by address. An address of 0 marks a
 * wrapper as deleted, and delete, finalize, simulateDeletion and swigDirectorDisconnect all end in
 * the same teardown.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class TextEditControllerInterfaceAndroid {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  /**
   * Only stores the address; wrappers made this way are registered only when created through
   * getFromCPtr.
   */
  public TextEditControllerInterfaceAndroid(long cPtr) {
    swigCPtr = cPtr;
  }

  public TextEditControllerInterfaceAndroid() {
    this(Bindings_MultimediaJNI.new_TextEditControllerInterfaceAndroid());
    // Connection and registration need swigCPtr, so they follow the delegated constructor;
    // createdInJava is set last, after put has checked any older wrapper for that address.
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public static long getCPtr(TextEditControllerInterfaceAndroid obj) {
    if (obj == null)
      return 0L;
    // Each call for a Java-made wrapper repeats the hand-over of ownership to native code, not
    // just the first.
    if (obj.createdInJava)
      obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  public static TextEditControllerInterfaceAndroid getFromCPtr(long cPtr) {
      // Returns the registered wrapper if it is still reachable, otherwise builds one with the
      // address-only constructor and registers it; an address of 0 yields null.
      return registry.getOrPut(cPtr, TextEditControllerInterfaceAndroid::new);
  }

  public void cleanupAll() {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_cleanupAll(swigCPtr, this);
  }

  public synchronized void delete() {
    // The guard turns repeated calls into no-ops: after the first call, or after the registry has
    // zeroed this wrapper's address, nothing is freed.
    if (this.swigCPtr != 0) {
      registry.erase(this.swigCPtr);
      Bindings_MultimediaJNI.delete_TextEditControllerInterfaceAndroid(swigCPtr);
    }
    this.swigCPtr = 0;
  }

  public void didChangeFocus(boolean focused) {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_didChangeFocus(swigCPtr, this, focused);
  }

  public void didChangeText(Range range, String text) {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_didChangeText(swigCPtr, this, Range.getCPtr(range), range, text);
  }

  public void didPressKeyEvent(KeyboardInput key) {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_didPressKeyEvent(swigCPtr, this, KeyboardInput.getCPtr(key), key);
  }

  @Override
  public void finalize() {
    delete();
  }

  public TextEditControllerInterfaceAndroid getStrongRef() {
    // May return null, or this same object, depending on whether the address is registered and its
    // wrapper still reachable.
    return registry.get(swigCPtr);
  }

  public boolean isDeleted() {
    return this.swigCPtr == 0;
  }

  public boolean isShortcutSupported(KeyboardInput key) {
    return Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_isShortcutSupported(swigCPtr, this, KeyboardInput.getCPtr(key), key);
  }

  public void setFocused(boolean isFocused) {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_setFocused(swigCPtr, this, isFocused);
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_change_ownership(this, swigCPtr, false);
  }

  public void setSelectedRange(Range range) {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_setSelectedRange(swigCPtr, this, Range.getCPtr(range), range);
  }

  public void setText(String text) {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_setText(swigCPtr, this, text);
  }

  public void setTextAndSelectedRange(String text, Range range) {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_setTextAndSelectedRange(swigCPtr, this, text, Range.getCPtr(range), range);
  }

  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public void synchronizeFromTextTool() {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_synchronizeFromTextTool(swigCPtr, this);
  }

  public void updateSelection(Range range) {
    Bindings_MultimediaJNI.TextEditControllerInterfaceAndroid_updateSelection(swigCPtr, this, Range.getCPtr(range), range);
  }

  protected static final TextEditControllerInterfaceAndroidRegistry registry = new TextEditControllerInterfaceAndroidRegistry();
  public static class TextEditControllerInterfaceAndroidRegistry {
      private final Map<Long, WeakReference<TextEditControllerInterfaceAndroid>> map = new HashMap<Long, WeakReference<TextEditControllerInterfaceAndroid>>();

      public synchronized void erase(long cPtr) {
          map.remove(cPtr);
      }

      public synchronized TextEditControllerInterfaceAndroid get(long cPtr) {
          // An address of 0 is never looked up, and an entry whose wrapper has been collected also
          // yields null, though it stays in the map until erased.
          if (cPtr == 0) return null;
          WeakReference<TextEditControllerInterfaceAndroid> ref = map.get(cPtr);
          if (ref != null)
              return ref.get();
          else
              return null;
      }

      public synchronized TextEditControllerInterfaceAndroid getOrPut(long cPtr, Function<Long, TextEditControllerInterfaceAndroid> supplier) {
          if (cPtr == 0) return null;
          TextEditControllerInterfaceAndroid value = get(cPtr);
          if (value != null) return value;
          value = supplier.apply(cPtr);
          put(cPtr, value);
          return value;
      }

      public synchronized void put(long cPtr, TextEditControllerInterfaceAndroid obj) {
          WeakReference<TextEditControllerInterfaceAndroid> ref = map.get(cPtr);
          if (ref != null) {
              TextEditControllerInterfaceAndroid oldObj = ref.get();
              // A different live wrapper already holds the address: a Java-made one triggers the
              // crash and keeps its entry, while any other is detached by zeroing its address so
              // it reads as deleted before being replaced.
              if (oldObj != null && oldObj != obj) {
                  if (oldObj.createdInJava) {
                      CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of TextEditControllerInterfaceAndroid");
                      return;
                  }
                  oldObj.swigCPtr = 0;
              }
          }
          map.put(cPtr, new WeakReference<>(obj));
      }
  }

}
