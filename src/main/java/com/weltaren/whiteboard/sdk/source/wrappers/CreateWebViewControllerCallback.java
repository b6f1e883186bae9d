/*
 * Holds a native callback that produces a WebViewControllerInterfaceAndroid, built either from an
 * existing address or from a Java lambda. A lambda is wrapped in a functor subclass of
 * CreateWebViewControllerCallbackInternal, and that subclass's native pointer goes to the native
 * constructor. invoke here calls through native code and maps the returned address back to a Java
 * wrapper. swigCMemOwn decides whether delete frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.UnusedMarker;

public final class CreateWebViewControllerCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  @FunctionalInterface
public interface Function {
    public WebViewControllerInterfaceAndroid invoke();
}

  public CreateWebViewControllerCallback(Function f){
      // The functor's implicit super() runs the Internal no-argument constructor, so it counts as
      // created in Java, and the getCPtr call in the wrapper constructor hands its ownership to
      // native code.
      this(new FunctorCreateWebViewControllerCallbackInternal(f, null));
  }

  public static class FunctorCreateWebViewControllerCallbackInternal extends CreateWebViewControllerCallbackInternal{

private final Function mFunctor;

    public FunctorCreateWebViewControllerCallbackInternal(final Function functor, final UnusedMarker unused) {
    this(functor);
    }
            
    private FunctorCreateWebViewControllerCallbackInternal(final Function functor) {
    mFunctor = functor;
    }

@Override
    public WebViewControllerInterfaceAndroid invoke(
        ) {
        return mFunctor.invoke();
        }
        
    }

  public CreateWebViewControllerCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateWebViewControllerCallback(CreateWebViewControllerCallbackInternal wrapper) {
     this(Bindings_MultimediaJNI.new_CreateWebViewControllerCallback(CreateWebViewControllerCallbackInternal.getCPtr(wrapper), wrapper), true);
  }

  public static long getCPtr(CreateWebViewControllerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
    /**
     * Clears the ownership flag before delete, so delete only zeroes swigCPtr and the caller gets
     * the still-live address. A null object gives 0, and so does a non-owning one after the
     * CrashTrigger report.
     */
    public static long swigRelease(CreateWebViewControllerCallback obj) {

        long ptr = 0;
        if (obj != null) {
            if (obj.swigCMemOwn) {
                ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
            } else {
               CrashTrigger.trigger("Cannot release ownership as memory is not owned");
            }
        }
        return ptr;
     }


  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateWebViewControllerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public WebViewControllerInterfaceAndroid invoke() {
    return WebViewControllerInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateWebViewControllerCallback_invoke(swigCPtr, this));
  }

}
