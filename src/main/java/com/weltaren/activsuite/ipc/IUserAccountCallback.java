/*
 * The PAS app's AIDL callback interface, written as the AIDL compiler writes it, with only the
 * methods the PAS communication code uses.
 */
package com.weltaren.activsuite.ipc;

public interface IUserAccountCallback extends android.os.IInterface
{
  /**
   * Receiving side of the callback. A subclass supplies onResult, onSignIn and onSignOut, and
   * incoming binder calls reach onTransact, which unpacks the arguments and invokes the matching
   * method.
   */
  public static abstract class Stub extends android.os.Binder implements com.weltaren.activsuite.ipc.IUserAccountCallback
  {
    public Stub()
    {
      // Registering this object under DESCRIPTOR is what lets asInterface, through
      // queryLocalInterface, return the object itself when caller and implementation live in the
      // same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Returns null for a null binder. It returns the local object unchanged when
     * queryLocalInterface finds an IUserAccountCallback under DESCRIPTOR, so no parceling happens.
     * Otherwise it wraps the binder in a Proxy.
     */
    public static com.weltaren.activsuite.ipc.IUserAccountCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.weltaren.activsuite.ipc.IUserAccountCallback))) {
        return ((com.weltaren.activsuite.ipc.IUserAccountCallback)iin);
      }
      return new com.weltaren.activsuite.ipc.IUserAccountCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Only codes in the user call range carry the interface token that Proxy writes first, so
      // the check is skipped for system codes such as INTERFACE_TRANSACTION. A token naming a
      // different interface makes enforceInterface throw SecurityException.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers a descriptor query with DESCRIPTOR, so a caller can learn which interface this
          // binder serves.
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_onResult:
        {
          // The string is read at the position where Proxy.onResult wrote it, right after the
          // token; changing the write or read order on only one side would misread the parcel.
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onResult(_arg0);
          // Writes the no-exception marker that Proxy's readException consumes first from the
          // reply.
          reply.writeNoException();
          break;
        }
        case TRANSACTION_onSignIn:
        {
          this.onSignIn();
          reply.writeNoException();
          break;
        }
        case TRANSACTION_onSignOut:
        {
          this.onSignOut();
          reply.writeNoException();
          break;
        }
        default:
        {
          // Codes not defined here fall back to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    /**
     * Calling side. Each method packs its arguments into a parcel, sends them through mRemote and
     * waits for the reply.
     */
    private static class Proxy implements com.weltaren.activsuite.ipc.IUserAccountCallback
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
      @Override public void onResult(java.lang.String result) throws android.os.RemoteException
      {
        // Both parcels come from Parcel's pool and are returned in the finally block, so they are
        // recycled even when transact or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(result);
          // Flag 0 makes this a two-way call: transact waits until onTransact on the other side
          // has finished and filled _reply.
          mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
          // Rethrows here any exception the other side wrote into the reply; after a normal return
          // it just consumes the no-exception marker.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSignIn() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onSignIn, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSignOut() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onSignOut, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * The codes are offsets 0, 1 and 2 from FIRST_CALL_TRANSACTION. Stub and Proxy in both
     * processes must agree on them, so inserting or reordering a method changes which handler a
     * code reaches.
     */
    static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onSignIn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onSignOut = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
  }
  /**
   * Every Proxy call writes this as its interface token, and Stub.onTransact checks it; both
   * processes must use the identical string.
   */
  public static final java.lang.String DESCRIPTOR = "com.weltaren.activsuite.ipc.IUserAccountCallback";
  public void onResult(java.lang.String result) throws android.os.RemoteException;
  public void onSignIn() throws android.os.RemoteException;
  public void onSignOut() throws android.os.RemoteException;
}
