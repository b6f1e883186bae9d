/*
 * The PAS app's AIDL token service interface, written as the AIDL compiler writes it, with only
 * the methods the PAS communication code uses.
 */
package com.weltaren.activsuite.ipc;

public interface ITokenService extends android.os.IInterface
{
  /**
   * Service side: a Binder that unpacks incoming calls and runs them on this object's own getToken
   * and callback methods.
   */
  public static abstract class Stub extends android.os.Binder implements com.weltaren.activsuite.ipc.ITokenService
  {
    public Stub()
    {
      // Registers this object under DESCRIPTOR, so that queryLocalInterface finds it when the
      // caller is in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Gives null for a null binder, the object itself when it lives in this process, and otherwise
     * a Proxy that sends each call across the binder.
     */
    public static com.weltaren.activsuite.ipc.ITokenService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.weltaren.activsuite.ipc.ITokenService))) {
        return ((com.weltaren.activsuite.ipc.ITokenService)iin);
      }
      return new com.weltaren.activsuite.ipc.ITokenService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Only call codes must begin with the interface token; a caller that wrote another
      // descriptor gets an exception here.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        // INTERFACE_TRANSACTION asks which interface this is; the reply is DESCRIPTOR.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_getToken:
        {
          java.lang.String _result = this.getToken();
          // The reply begins with the exception marker that the Proxy's readException reads,
          // before the result.
          reply.writeNoException();
          reply.writeString(_result);
          break;
        }
        case TRANSACTION_registerCallback:
        {
          com.weltaren.activsuite.ipc.IUserAccountCallback _arg0;
          // The callback arrives as a binder and is wrapped through
          // IUserAccountCallback.Stub.asInterface.
          _arg0 = com.weltaren.activsuite.ipc.IUserAccountCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCallback(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_unregisterCallback:
        {
          com.weltaren.activsuite.ipc.IUserAccountCallback _arg0;
          _arg0 = com.weltaren.activsuite.ipc.IUserAccountCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterCallback(_arg0);
          reply.writeNoException();
          break;
        }
        default:
        {
          // Other codes go to Binder.onTransact.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    /**
     * Caller side: each method writes the token and its arguments into a fresh Parcel, waits for
     * the reply, and recycles both parcels in finally, even when the call throws.
     */
    private static class Proxy implements com.weltaren.activsuite.ipc.ITokenService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public java.lang.String getToken() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes the call wait for the reply.
          mRemote.transact(Stub.TRANSACTION_getToken, _data, _reply, 0);
          // Rethrows here an exception that the service wrote into the reply.
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerCallback(com.weltaren.activsuite.ipc.IUserAccountCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The callback goes as its binder, so the service can call back into this process.
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterCallback(com.weltaren.activsuite.ipc.IUserAccountCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Call codes are counted from FIRST_CALL_TRANSACTION; Stub and Proxy must agree on them, so
     * changing them breaks any peer built with other numbers.
     */
    static final int TRANSACTION_getToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
  }
  /**
   * Written by every Proxy call and checked by Stub.onTransact, so both ends must use this same
   * string.
   */
  public static final java.lang.String DESCRIPTOR = "com.weltaren.activsuite.ipc.ITokenService";
  public java.lang.String getToken() throws android.os.RemoteException;
  public void registerCallback(com.weltaren.activsuite.ipc.IUserAccountCallback callback) throws android.os.RemoteException;
  public void unregisterCallback(com.weltaren.activsuite.ipc.IUserAccountCallback callback) throws android.os.RemoteException;
}
