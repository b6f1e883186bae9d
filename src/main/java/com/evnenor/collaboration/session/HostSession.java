/*
 * Drives the host side of a collaboration session. onJoinRoom receives the room server's join
 * reply: it stores the room code, builds the WebRTC configuration from the reply, and runs a
 * DelayedPuppetTask on the executor with the room id and connection data. A null reply, or a join
 * error, is reported as JoinRoomFail through notifyError. flushCommands sends a register command,
 * built from roomDetails, through the signaling manager.
 */
package com.evnenor.collaboration.session;

import tasks.DelayedPuppetTask;

import com.evnenor.collaboration.CmdFactory;
import com.evnenor.collaboration.ConnectionError;
import com.evnenor.collaboration.ConnectionErrorCode;
import com.evnenor.collaboration.rms.IJoinRoomListener;
import com.evnenor.collaboration.rms.IJoinRoomResponse;
import com.evnenor.collaboration.rms.IRoomDetails;
import com.evnenor.collaboration.rms.RmsJoinRoomError;
import com.evnenor.collaboration.signaling.SignalingManager;

import org.json.simple.JSONObject;

public class HostSession extends CollaborationSession implements IJoinRoomListener
{
  /**
   * Set from response.getCode() in onJoinRoom; it stays null until a successful reply arrives.
   */
  public String roomCode;

  public interface IRoomCreatedListener
  {

  }

  protected HostSession()
  {
    super(null,null,null);
  }

  @Override
  public final void onOpened()
  {
    super.onOpened();
    // The controller is read into a local once, so the null check and the call use the same
    // reference.
    ISessionListener l = controller;
    if(l != null) {l.onSessionEvent();}
    throw null;
  }

  @Override
  public final void flushCommands()
  {
    IRoomDetails details = roomDetails;
    // signalingManager must be set before this call, because its cmdFactory field is read without
    // a null check.
    SignalingManager manager = signalingManager;
    CmdFactory cmdFactory = manager.cmdFactory;
    // When cmdFactory is non-null, buildRegisterCommand always returns an object, so the null
    // check on registerCmd only matters when there is no factory. A null roomDetails still sends a
    // register command, just without "registerinfo".
    JSONObject registerCmd = cmdFactory != null ? cmdFactory.buildRegisterCommand(details) : null;
    if(registerCmd != null) manager.sendOrQueue(registerCmd);
  }

  @Override
  public final boolean finish(ConnectionErrorCode error, String details)
  {
    boolean result = super.finish(error, details);
    if(result) throw null;
    return result;
  }

  @Override
  public final void failSession()
  {
    super.failSession();
    throw null;
  }

  @Override
  public final void onJoinRoom(IJoinRoomResponse response)
  {
    // A null reply carries no error text, so both the message and the third ConnectionError
    // argument are passed as null.
    if(response == null)
    {
      notifyError(new ConnectionError(ConnectionErrorCode.JoinRoomFail, null, null));
      return;
    }

    roomCode = response.getCode();

    // webRtcConfig must be assigned before the task is built, because the next line reads its
    // connection data. roomDetails must be non-null at that point too.
    webRtcConfig = createWebRtcConfig(response);

    DelayedPuppetTask task = new DelayedPuppetTask(this, roomDetails.getRoomId(), webRtcConfig.getConnectionData(), 25);
    executor.execute(task);
  }

  @Override
  public final void onJoinRoomError(RmsJoinRoomError error)
  {
    // The room server's error message is carried into the ConnectionError, unlike the null-reply
    // case.
    notifyError(new ConnectionError(ConnectionErrorCode.JoinRoomFail, error.getMsg(), null));
  }
}
