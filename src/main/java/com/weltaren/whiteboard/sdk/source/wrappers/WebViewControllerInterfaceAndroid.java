/*
 * Binds a native web view controller to Java: each public action or query passes the stored native
 * pointer and the wrapper itself to a matching Bindings_MultimediaJNI call. A static registry
 * keeps weak references keyed by native pointer, so getFromCPtr returns the existing wrapper for a
 * pointer or builds one with the long constructor. The no-argument constructor allocates the
 * native object, calls director_connect and registers itself. Passing such an object to getCPtr
 * hands ownership to the native side, and delete erases the registry entry before freeing the
 * native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class WebViewControllerInterfaceAndroid {
  /**
   * Native address of the wrapped object; 0 marks it deleted, as isDeleted tests and delete sets.
   */
  protected transient long swigCPtr;
  /**
   * True only for instances built by the no-argument constructor; put checks it before replacing a
   * wrapper, and getCPtr checks it before handing ownership over.
   */
  protected transient boolean createdInJava = false;

  /**
   * Only stores the pointer, with no registration or connection, so getFromCPtr registers the
   * result through getOrPut after calling it.
   */
  public WebViewControllerInterfaceAndroid(long cPtr) {
    swigCPtr = cPtr;
  }

  public WebViewControllerInterfaceAndroid() {
    // this(...) must run first because director_connect and the registry key both need swigCPtr to
    // be set.
    this(Bindings_MultimediaJNI.new_WebViewControllerInterfaceAndroid());
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  protected static final WebViewControllerInterfaceAndroidRegistry registry = new WebViewControllerInterfaceAndroidRegistry();

  public static class WebViewControllerInterfaceAndroidRegistry {
    /**
     * Weak values let wrappers be collected; a cleared reference makes get return null, so
     * getOrPut then builds a fresh wrapper.
     */
    private final Map<Long, WeakReference<WebViewControllerInterfaceAndroid>> registry = new HashMap<Long, WeakReference<WebViewControllerInterfaceAndroid>>();

    /**
     * If a different live wrapper already holds cPtr and was built in Java, the crash trigger is
     * called and the entry is left alone; otherwise the old wrapper's pointer is zeroed so its
     * delete frees nothing, and the new wrapper takes the slot.
     */
    public synchronized void put(long cPtr, WebViewControllerInterfaceAndroid object) {
      Reference<WebViewControllerInterfaceAndroid> reference = registry.get(cPtr);
      if (reference != null) {
        WebViewControllerInterfaceAndroid oldObject = reference.get();
        if (oldObject != null && oldObject != object) {
          if(oldObject.createdInJava) {
            CrashTrigger.triggerNativeCrash("multiple java objects assigned to one c++ pointer of WebViewControllerInterfaceAndroid");
            return;
          } else {
            oldObject.swigCPtr = 0;
          }
        }
      }
      registry.put(cPtr, new WeakReference<>(object));
    }

    public synchronized WebViewControllerInterfaceAndroid get(long cPtr) {
      // Pointer 0 means no object, so it is never looked up.
      if(cPtr == 0) {
        return null;
      }
      Reference<WebViewControllerInterfaceAndroid> reference = registry.get(cPtr);
      if (reference != null) {
        return reference.get();
      } else {
        return null;
      }
    }

    /**
     * The nested get and put are synchronized on the same registry and re-enter its lock, so the
     * check, the creation and the insert run as one step.
     */
    public synchronized WebViewControllerInterfaceAndroid getOrPut(long cPtr, Function<Long,WebViewControllerInterfaceAndroid> factoryFunctionIfNonexistent) {
      if(cPtr == 0) {
        return null;
      }
      WebViewControllerInterfaceAndroid entry = get(cPtr);
      if(entry == null) {
        entry = factoryFunctionIfNonexistent.apply(cPtr);
        put(cPtr, entry);
      }
      return entry;
    }

    public synchronized void erase(long cPtr) {
      registry.remove(cPtr);
    }
  }

  /**
   * Example: two calls with the same live pointer return the same wrapper; the first call builds
   * it with new(cPtr), which leaves createdInJava false.
   */
  public static WebViewControllerInterfaceAndroid getFromCPtr(long cPtr) {
    WebViewControllerInterfaceAndroid existingObject = registry.getOrPut(cPtr, WebViewControllerInterfaceAndroid::new);
    return existingObject;
  }

  /**
   * Returns 0 for null; a Java-created object is switched to native ownership on every call.
   */
  public static long getCPtr(WebViewControllerInterfaceAndroid obj) {
    if(obj == null) return 0;
    if(obj.createdInJava) obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  /**
   * Runs the same path as collection, that is delete, on demand.
   */
  public void simulateDeletion() {
    finalize();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Erasing before the native delete keeps lookups from returning this wrapper for a freed
   * address; a second call finds swigCPtr 0 and only sets it to 0 again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_WebViewControllerInterfaceAndroid(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Returns null once delete or put has zeroed swigCPtr; otherwise it returns whatever the
   * registry holds for the pointer.
   */
  public WebViewControllerInterfaceAndroid getStrongRef() {
    return registry.get(swigCPtr);
  }

  public void addressFieldAction() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_addressFieldAction(swigCPtr, this);
  }

  public boolean canGoBack() {
    return Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_canGoBack(swigCPtr, this);
  }

  public boolean canGoForward() {
    return Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_canGoForward(swigCPtr, this);
  }

  public void cleanupAll() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_cleanupAll(swigCPtr, this);
  }

  public void didChangeUserAddress(String address) {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_didChangeUserAddress(swigCPtr, this, address);
  }

  public void didEndScrollingOrZooming() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_didEndScrollingOrZooming(swigCPtr, this);
  }

  public void didFailLoading(String message, String url, boolean secure) {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_didFailLoading(swigCPtr, this, message, url, secure);
  }

  public void didFinishLoading(String url, String title) {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_didFinishLoading(swigCPtr, this, url, title);
  }

  public IntegerList getScreenshotData() {
    // Wraps the pointer returned by the native call, passing true as the ownership flag.
    return new IntegerList(Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_getScreenshotData(swigCPtr, this), true);
  }

  public String getWebViewTitle() {
    return Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_getWebViewTitle(swigCPtr, this);
  }

  public String getWebViewURL() {
    return Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_getWebViewURL(swigCPtr, this);
  }

  public void goBack() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_goBack(swigCPtr, this);
  }

  public void goForward() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_goForward(swigCPtr, this);
  }

  public void helpAction() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_helpAction(swigCPtr, this);
  }

  public boolean isWebViewLoading() {
    return Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_isWebViewLoading(swigCPtr, this);
  }

  public boolean isWebViewScrollingOrZooming() {
    return Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_isWebViewScrollingOrZooming(swigCPtr, this);
  }

  public boolean isWebViewVisible() {
    return Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_isWebViewVisible(swigCPtr, this);
  }

  public boolean loadURL(String url) {
    return Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_loadURL(swigCPtr, this, url);
  }

  public void makeWebViewVisible(boolean makeVisible) {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_makeWebViewVisible(swigCPtr, this, makeVisible);
  }

  public void setDisableTouches(boolean disableTouches) {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_setDisableTouches(swigCPtr, this, disableTouches);
  }

  public void setRequestDesktopSite(boolean isDesktop) {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_setRequestDesktopSite(swigCPtr, this, isDesktop);
  }

  public void webViewTitleChangedAction() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_webViewTitleChangedAction(swigCPtr, this);
  }

  public void webViewURLChangedAction() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_webViewURLChangedAction(swigCPtr, this);
  }

  public boolean isDeleted() {
    return (swigCPtr == 0);
  }

  /**
   * Passes false to change_ownership; getCPtr calls this only for Java-created objects.
   */
  public void setOwnerCpp() {
    Bindings_MultimediaJNI.WebViewControllerInterfaceAndroid_change_ownership(this, swigCPtr, false);
  }

  /**
   * Disconnecting is done by deleting, which also drops the registry entry.
   */
  public void swigDirectorDisconnect() {
    delete();
  }

}
