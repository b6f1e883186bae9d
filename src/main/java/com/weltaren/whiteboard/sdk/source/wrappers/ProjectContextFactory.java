/*
 * Wraps a project-factory handle and three option types whose handles are passed to the factory's
 * static Start calls. The outer class and each options class keep a handle plus an ownership flag.
 * delete and finalize free the handle through a delete_ binding call only while that flag is set.
 * Each options class has a convenience constructor that creates its handle with a new_ binding
 * call and owns it. Each Start call passes the options' handle together with the options object
 * and wraps the returned handle in a StartProjectJob that owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

import unnamed.CrashTrigger;

public class ProjectContextFactory {
  /**
   * Handle given to the binding calls; 0 means there is no object, either because none was given
   * or because delete has already run.
   */
  private transient long swigCPtr;
  /**
   * Only while this is true does delete call delete_ProjectContextFactory; a wrapper built with
   * false never frees the handle.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing handle without any binding call; the caller decides whether this wrapper
   * becomes responsible for freeing it.
   */
  public ProjectContextFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null-safe accessor, so a null wrapper reaches the bindings as handle 0.
   */
  public static long getCPtr(ProjectContextFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the handle. The flag is
   * cleared before freeing, and the handle is zeroed even when not owned, so any second call finds
   * 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_WhiteboardSDKJNI.delete_ProjectContextFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The options keep their own handle and ownership. Only the handle returned by the binding call
   * goes to the new job, which is created as its owner.
   */
  public static StartProjectJob StartNewFile(ProjectContextFactory.NewFileOptions options) {
    return new StartProjectJob(Bindings_WhiteboardSDKJNI.ProjectContextFactory_StartNewFile(ProjectContextFactory.NewFileOptions.getCPtr(options), options), true);
  }

  public static StartProjectJob StartWithCode(ProjectContextFactory.JoinRoomOptions options) {
    return new StartProjectJob(Bindings_WhiteboardSDKJNI.ProjectContextFactory_StartWithCode(ProjectContextFactory.JoinRoomOptions.getCPtr(options), options), true);
  }

  public static StartProjectJob StartWithFile(ProjectContextFactory.OpenFileOptions options) {
    return new StartProjectJob(Bindings_WhiteboardSDKJNI.ProjectContextFactory_StartWithFile(ProjectContextFactory.OpenFileOptions.getCPtr(options), options), true);
  }

  /**
   * Option set for starting a new file, following the same handle and ownership protocol as the
   * outer class.
   */
  public static class NewFileOptions implements IDeletable{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NewFileOptions(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(ProjectContextFactory.NewFileOptions obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Takes the handle away from an owning wrapper: e.g. for an owned wrapper it reads the handle,
     * clears the flag, and delete then only zeros swigCPtr, so the caller now holds the sole
     * handle. A non-owning wrapper goes to CrashTrigger.trigger and yields 0 if that call returns;
     * a null wrapper yields 0.
     */
    public static long swigRelease(ProjectContextFactory.NewFileOptions obj) {
      long ptr = 0;
      if (obj != null) {
        if (!obj.swigCMemOwn) {
          CrashTrigger.trigger("Cannot release ownership as memory is not owned");
          return 0;
        }
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
      return ptr;
    }

    @Override
    public void finalize() {
      delete();
    }

    @Override
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          Bindings_WhiteboardSDKJNI.delete_ProjectContextFactory_NewFileOptions(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * The enum arguments are read through swigValue(), so a null orientation or ratio raises
     * NullPointerException before any binding call. The resulting handle is owned by this wrapper.
     */
    public NewFileOptions(String name, String projectsDir, Size size, ProjectOrientation orientation, ProjectRatio ratio, IDisplay display, String cacheLabel) {
      this(Bindings_WhiteboardSDKJNI.new_NewFileOptions(name, projectsDir, Size.getCPtr(size), 
                size, orientation.swigValue(), ratio.swigValue(), IDisplay.getCPtr(display), 
		display, cacheLabel), true);            
    }

  }

  /**
   * Option set for opening an existing file, with the same ownership and release rules as
   * NewFileOptions.
   */
  public static class OpenFileOptions implements IDeletable{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public OpenFileOptions(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(ProjectContextFactory.OpenFileOptions obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public static long swigRelease(ProjectContextFactory.OpenFileOptions obj) {
      long ptr = 0;
      if (obj != null) {
        if (!obj.swigCMemOwn) {
          CrashTrigger.trigger("Cannot release ownership as memory is not owned");
          return 0;
        }
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
      return ptr;
    }

    @Override
    public  void finalize() {
      delete();
    }

    @Override
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          Bindings_WhiteboardSDKJNI.delete_ProjectContextFactory_OpenFileOptions(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Builds and owns a handle from the file wrapper's handle, the cache label and the display's
     * handle.
     */
    public OpenFileOptions(FileInterface file, String cacheLabel, IDisplay display) {
      this(Bindings_WhiteboardSDKJNI.new_OpenFileOptions(FileInterface.getCPtr(file), 
               file, cacheLabel, IDisplay.getCPtr(display), display), true);
    }

  }

  /**
   * Option set for joining by code, with the same ownership and release rules as NewFileOptions.
   */
  public static class JoinRoomOptions implements IDeletable{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public JoinRoomOptions(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(ProjectContextFactory.JoinRoomOptions obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public static long swigRelease(ProjectContextFactory.JoinRoomOptions obj) {
      long ptr = 0;
      if (obj != null) {
        if (!obj.swigCMemOwn) {
          CrashTrigger.trigger("Cannot release ownership as memory is not owned");
          return 0;
        }
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
      return ptr;
    }

    @Override
    public void finalize() {
      delete();
    }

    @Override
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          Bindings_WhiteboardSDKJNI.delete_ProjectContextFactory_JoinRoomOptions(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Server port goes through as a plain int with no range check here; the new handle is owned by
     * this wrapper.
     */
    public JoinRoomOptions(String code, String userName, String serverUrl, int serverPort, IDisplay display) {
      this(Bindings_WhiteboardSDKJNI.new_JoinRoomOptions(code, userName, 
               serverUrl, serverPort, IDisplay.getCPtr(display), display), true);
    }

  }

}
