/*
 * Declares the native entry points for a collaboration session manager, its limits, its clients
 * and a list of clients, plus native-defined constants for notification hints and suspension
 * reasons. Every call here goes from Java into native code, because the class declares no director
 * upcalls. It also has no static initializer, so nothing here initializes the native side. Objects
 * come back as raw native pointers that the caller must wrap, and enum-like values cross as ints.
 * Optional numbers use boxed Long or Integer, which lets null cross where a primitive could not.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_CollaborationJNI {

  /**
   * The permission comes back as an int for the caller to map to its enum.
   */
  public final static native int CollaborationManager_permission(long cPtr, CollaborationManager obj);

  /**
   * Returns a native pointer to the container of client ids rather than a Java collection.
   */
  public final static native long CollaborationManager_allClientIds(long cPtr, CollaborationManager obj);

  public final static native long CollaborationManager_getClientById(long cPtr, CollaborationManager obj, String clientId);

  /**
   * cloudId is a boxed Long, so the Java signature allows passing null.
   */
  public final static native boolean CollaborationManager_startServer(long cPtr, CollaborationManager obj, Long cloudId, String accessCode);

  /**
   * The stop reason crosses as an int.
   */
  public final static native void CollaborationManager_stop(long cPtr, CollaborationManager obj, int reason);

  public final static native String CollaborationManager_myClientId(long cPtr, CollaborationManager obj);

  /**
   * Returns a pointer to a native CollaborationLimits; endTimestamp below is the only field read
   * from it here.
   */
  public final static native long CollaborationManager_limits(long cPtr, CollaborationManager obj);

  public final static native long CollaborationManager_getFollowerIdsFor(long cPtr, CollaborationManager obj, String leaderClientId);

  public final static native String CollaborationManager_hostClientId(long cPtr, CollaborationManager obj);

  public final static native boolean CollaborationManager_isHost(long cPtr, CollaborationManager obj);

  public final static native boolean CollaborationManager_isServer(long cPtr, CollaborationManager obj);

  public final static native boolean CollaborationManager_isOn(long cPtr, CollaborationManager obj);

  public final static native boolean CollaborationManager_isReconnecting(long cPtr, CollaborationManager obj);

  public final static native boolean CollaborationManager_isSuspended(long cPtr, CollaborationManager obj);

  /**
   * The suspension reason comes back as an int; its Unknown value is read from native at the end
   * of this class.
   */
  public final static native int CollaborationManager_suspensionReason(long cPtr, CollaborationManager obj);

  public final static native boolean CollaborationManager_didDisconnectUnexpectedly(long cPtr, CollaborationManager obj);

  public final static native boolean CollaborationManager_shouldAttemptReconnecting(long cPtr, CollaborationManager obj);

  public final static native void CollaborationManager_requestHostPermissionFor(long cPtr, CollaborationManager obj, String clientId);

  public final static native void CollaborationManager_requestHostPermissionForMe(long cPtr, CollaborationManager obj);

  public final static native String CollaborationManager_accessCode(long cPtr, CollaborationManager obj);

  public final static native String CollaborationManager_lastAccessCode(long cPtr, CollaborationManager obj);

  public final static native String CollaborationManager_lastDisconnectionReason(long cPtr, CollaborationManager obj);

  public final static native String CollaborationManager_roomCode(long cPtr, CollaborationManager obj);

  public final static native String CollaborationManager_cloudProjectCode(long cPtr, CollaborationManager obj);

  /**
   * The new name is a String, and backstageServerId is a boxed Long that may be null on the Java
   * side.
   */
  public final static native void CollaborationManager_updateMyClient(long cPtr, CollaborationManager obj, String newClientName, Long backstageServerId);

  public final static native boolean CollaborationManager_isUploading(long cPtr, CollaborationManager obj);

  public final static native void CollaborationManager_debug_crashServer(long cPtr, CollaborationManager obj);

  /**
   * Frees the native manager; its pointer is invalid afterwards.
   */
  public final static native void delete_CollaborationManager(long cPtr);

  /**
   * Returns a boxed Integer, so the Java caller can receive null.
   */
  public final static native Integer CollaborationLimits_endTimestamp_get(long cPtr, CollaborationLimits obj);

  public final static native void delete_CollaborationLimits(long cPtr);

  /**
   * Client fields have only getters here, so from Java each client is read-only through this
   * class.
   */
  public final static native String CollaborationClient_id_get(long cPtr, CollaborationClient obj);

  public final static native String CollaborationClient_name_get(long cPtr, CollaborationClient obj);

  public final static native int CollaborationClient_permission_get(long cPtr, CollaborationClient obj);

  public final static native boolean CollaborationClient_isHost_get(long cPtr, CollaborationClient obj);

  public final static native boolean CollaborationClient_isOwner_get(long cPtr, CollaborationClient obj);

  public final static native boolean CollaborationClient_isMe_get(long cPtr, CollaborationClient obj);

  public final static native String CollaborationClient_previousFollowedClientId_get(long cPtr, CollaborationClient obj);

  public final static native String CollaborationClient_followedClientId_get(long cPtr, CollaborationClient obj);

  public final static native boolean CollaborationClient_audioEnabled_get(long cPtr, CollaborationClient obj);

  /**
   * cloudId comes back as a boxed Integer that may be null.
   */
  public final static native Integer CollaborationClient_cloudId_get(long cPtr, CollaborationClient obj);

  public final static native String CollaborationClient_hexColor_get(long cPtr, CollaborationClient obj);

  public final static native void delete_CollaborationClient(long cPtr);

  /**
   * Three constructors: an empty list, a copy of another list, and a list of jarg1 entries built
   * from the client passed as jarg2.
   */
  public final static native long new_CollaborationClientList__SWIG_0();

  public final static native long new_CollaborationClientList__SWIG_1(long jarg1, CollaborationClientList jarg1_);

  public final static native long new_CollaborationClientList__SWIG_2(int jarg1, long jarg2, CollaborationClient jarg2_);

  /**
   * doSize and isEmpty read the native list directly; no size is cached on the Java side.
   */
  public final static native int CollaborationClientList_doSize(long cPtr, CollaborationClientList obj);

  public final static native boolean CollaborationClientList_isEmpty(long cPtr, CollaborationClientList obj);

  public final static native void CollaborationClientList_doAdd__SWIG_0(long cPtr, CollaborationClientList obj, long clientCPtr, CollaborationClient client);

  /**
   * Adds the client at the given index; the overload without an index adds it at the end.
   */
  public final static native void CollaborationClientList_doAdd__SWIG_1(long cPtr, CollaborationClientList obj, int index, long clientCPtr, CollaborationClient client);

  /**
   * Returns a native pointer to the element at the index, for the caller to wrap.
   */
  public final static native long CollaborationClientList_doGet(long cPtr, CollaborationClientList obj, int index);

  /**
   * Replaces the element at the index and returns a native pointer.
   */
  public final static native long CollaborationClientList_doSet(long cPtr, CollaborationClientList obj, int index, long clientCPtr, CollaborationClient client);

  public final static native long CollaborationClientList_doRemove(long cPtr, CollaborationClientList obj, int index);

  /**
   * Removes the elements between fromIndex and toIndex as one native call.
   */
  public final static native void CollaborationClientList_doRemoveRange(long cPtr, CollaborationClientList obj, int fromIndex, int toIndex);

  /**
   * doReserve and doCapacity control and report the native storage capacity separately from the
   * element count.
   */
  public final static native void CollaborationClientList_doReserve(long cPtr, CollaborationClientList obj, int capacity);

  public final static native int CollaborationClientList_doCapacity(long cPtr, CollaborationClientList obj);

  /**
   * Empties the native list; delete_CollaborationClientList frees the list itself.
   */
  public final static native void CollaborationClientList_clear(long cPtr, CollaborationClientList obj);

  public final static native void delete_CollaborationClientList(long cPtr);

  /**
   * The notification hint constants are read from native code, so the Java values follow the
   * native enumeration.
   */
  public final static native int SessionNotificationHint_None_get();

  public final static native int SessionNotificationHint_RejectedClientJoinRequest_get();

  public final static native int SessionNotificationHint_SessionEndsSoon_get();

  public final static native int SessionNotificationHint_PlayRecordingPaywall_get();

  public final static native int SessionNotificationHint_StartRecordingPaywall_get();

  /**
   * Native value of the Unknown suspension reason, comparable with the int returned by
   * suspensionReason.
   */
  public final static native int CollaborationSuspensionReason_Unknown_get();

}
