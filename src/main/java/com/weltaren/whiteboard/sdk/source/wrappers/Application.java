/*
 * Java peer of a native application object that exposes localization, locale, unit,
 * device-availability and permission queries. Java subclasses can override these queries. Objects
 * made with the no-argument constructor are connected to the native side, registered in a static
 * weak-value registry keyed by native pointer, and marked createdInJava. getFromCPtr returns the
 * registered peer or wraps a bare pointer. Each overridable query checks the runtime class to
 * choose between two native entry points. A static CreateApplication slot holds a callback that is
 * set and read through JNI.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class Application {
  /**
   * Zeroed by delete, and by a registry clash in which a newer peer takes the address. isDeleted
   * reports exactly this value.
   */
  protected transient long swigCPtr;

  public static long getCPtr(Application obj) {
    // Each time a Java-created peer is passed out, ownership of its native object is handed to the
    // native side.
    if (obj != null && obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static class ApplicationRegistry {
    private final Map<Long, WeakReference<Application>> map = new HashMap<>();
    
    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

    public synchronized Application get(long cPtr) {
      if (cPtr == 0L) {
        return null;
      }
      WeakReference<Application> ref = map.get(cPtr);
      if (ref != null) {
        return ref.get();
      }
      return null;
    }

    public synchronized Application getOrPut(long cPtr, Function<Long, Application> supplier) {
      if (cPtr == 0L) {
        return null;
      }
      Application value = get(cPtr);
      if (value != null) {
        return value;
      }
      value = supplier.apply(cPtr);
      put(cPtr, value);
      return value;
    }

    public synchronized void put(long cPtr, Application value) {
      WeakReference<Application> ref = map.get(cPtr);
      if (ref != null) {
        Application prevValue = ref.get();
        // A live Java-created old peer wins: the call reports the clash and returns. Otherwise the
        // old wrapper's pointer is zeroed, so only the new wrapper keeps the address.
        if (prevValue != null && prevValue != value) {
          if (prevValue.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of Application");
            return;
          } else {
            prevValue.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<>(value));
    }
  }

  protected static final ApplicationRegistry registry = new ApplicationRegistry();

  public static Application getFromCPtr(long cPtr) {
    // Example: the first call with pointer P wraps and registers new Application(P). A second call
    // returns that same object as long as it has not been collected.
    return registry.getOrPut(cPtr, (Long i) -> new Application(i));
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void simulateDeletion() {
    // Takes the same path as the finalizer, so afterwards isDeleted is true.
    finalize();
  }

  protected transient boolean createdInJava = false;

  public void setOwnerCpp() {
    Bindings_ApplicationJNI.Application_change_ownership(this, swigCPtr, false);
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Erasing first stops getFromCPtr and getStrongRef from handing out this peer once its
      // native object is freed.
      registry.erase(swigCPtr);
      Bindings_ApplicationJNI.delete_Application(swigCPtr);
    }
    swigCPtr = 0;
  }

  public Application getStrongRef() {
    // Returns this same object while it is registered, or null once it has been deleted or has
    // lost its address in a clash.
    return registry.get(swigCPtr);
  }

  /**
  * A subclass goes through the explicit base call, the base class through the virtual one.
  */
  public String localizeString(String key, String commentForTranslators) {
    if (getClass() == Application.class) return Bindings_ApplicationJNI.Application_localizeString(swigCPtr, this, key, commentForTranslators); else return Bindings_ApplicationJNI.Application_localizeStringSwigExplicitApplication(swigCPtr, this, key, commentForTranslators);
  }

  public String getLocale() {
    if (getClass() == Application.class) return Bindings_ApplicationJNI.Application_getLocale(swigCPtr, this); else return Bindings_ApplicationJNI.Application_getLocaleSwigExplicitApplication(swigCPtr, this);
  }

  public boolean isCameraDeviceAvailable() {
    if (getClass() == Application.class) return Bindings_ApplicationJNI.Application_isCameraDeviceAvailable(swigCPtr, this); else return Bindings_ApplicationJNI.Application_isCameraDeviceAvailableSwigExplicitApplication(swigCPtr, this);
  }

  public boolean isMicrophoneDeviceAvailable() {
    if (getClass() == Application.class) return Bindings_ApplicationJNI.Application_isMicrophoneDeviceAvailable(swigCPtr, this); else return Bindings_ApplicationJNI.Application_isMicrophoneDeviceAvailableSwigExplicitApplication(swigCPtr, this);
  }

  public PermissionState getPermissionState(PermissionType type) {
    // The enum crosses JNI as its swigValue, and the returned int is mapped back with swigToEnum.
    if (getClass() == Application.class) return PermissionState.swigToEnum(Bindings_ApplicationJNI.Application_getPermissionState(swigCPtr, this, type.swigValue())); else return PermissionState.swigToEnum(Bindings_ApplicationJNI.Application_getPermissionStateSwigExplicitApplication(swigCPtr, this, type.swigValue()));
  }

  public void requestPermission(PermissionType type, ApplicationRequestPermissionCallback completionBlock) {
    // The completion callback is passed as a pointer plus the object; a null callback becomes
    // pointer 0.
    if (getClass() == Application.class) Bindings_ApplicationJNI.Application_requestPermission(swigCPtr, this, type.swigValue(), ApplicationRequestPermissionCallback.getCPtr(completionBlock), completionBlock); else Bindings_ApplicationJNI.Application_requestPermissionSwigExplicitApplication(swigCPtr, this, type.swigValue(), ApplicationRequestPermissionCallback.getCPtr(completionBlock), completionBlock);
  }

  public void clearLocalizationCache() {
    // Unlike its neighbours, it has a single native entry point whatever the runtime class.
    Bindings_ApplicationJNI.Application_clearLocalizationCache(swigCPtr, this);
  }

  public boolean prefersImperialUnits() {
    if (getClass() == Application.class) return Bindings_ApplicationJNI.Application_prefersImperialUnits(swigCPtr, this); else return Bindings_ApplicationJNI.Application_prefersImperialUnitsSwigExplicitApplication(swigCPtr, this);
  }

  public String preferedDecimalSeparator() {
    if (getClass() == Application.class) return Bindings_ApplicationJNI.Application_preferedDecimalSeparator(swigCPtr, this); else return Bindings_ApplicationJNI.Application_preferedDecimalSeparatorSwigExplicitApplication(swigCPtr, this);
  }

  public void didChangePermission(PermissionType type) {
    if (getClass() == Application.class) Bindings_ApplicationJNI.Application_didChangePermission(swigCPtr, this, type.swigValue()); else Bindings_ApplicationJNI.Application_didChangePermissionSwigExplicitApplication(swigCPtr, this, type.swigValue());
  }

  public Application(long cPtr) {
    swigCPtr = cPtr;
  }

  public Application() {
    this(Bindings_ApplicationJNI.new_Application());
    // Connects the new native object back to this Java object, then registers it. createdInJava is
    // set last.
    Bindings_ApplicationJNI.Application_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public static void setCreateApplication(CreateApplicationCallback value) {
    // A null value is passed as pointer 0.
    Bindings_ApplicationJNI.Application_CreateApplication_set(CreateApplicationCallback.getCPtr(value), value);
  }

  public static CreateApplicationCallback getCreateApplication() {
    long cPtr = Bindings_ApplicationJNI.Application_CreateApplication_get();
    // The wrapper is built with false as its ownership argument, and a 0 pointer gives null.
    return (cPtr == 0) ? null : new CreateApplicationCallback(cPtr, false);
  }

}
