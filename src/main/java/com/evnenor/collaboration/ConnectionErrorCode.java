/*
 * Lists the reasons a collaboration connection can fail or end: room joining, project loading,
 * disconnects, timeouts and usage limits.
 */
package com.evnenor.collaboration;

public enum ConnectionErrorCode
{
  JoinRoomFail,
  RoomDetailsFail,
  ProtocolIncompatible,
  NotEnoughStorage,
  ProjectDownloadFail,
  ProjectOpenFail,
  RejectedDuringRecording,
  TooManyClients,
  Timeout,
  TooManyOpenRooms,
  MaxFreeUsersLimit,
  Disconnect,
  ByeReceived,
  SignalingReconnectionFailed,
  RTCReconnectionFailed,
  ReconnectNeeded,
  SessionTimeoutLimit,
  UnknownError
}
