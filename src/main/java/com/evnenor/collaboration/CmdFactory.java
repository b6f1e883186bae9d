/*
 * Builds json-simple command objects for the signaling channel. Every command starts from
 * createCommand, which stamps the command name with the room and client ids fixed at construction.
 * The send and register builders then add their payload under "msg" or "registerinfo". For
 * example, with roomId "r1" and clientId "c1", createCommand(CmdType.Ping) yields
 * {"cmd":"ping","roomId":"r1","clientId":"c1"}.
 */
package com.evnenor.collaboration;

import com.evnenor.collaboration.rms.IRoomDetails;
import com.evnenor.collaboration.signaling.ISignalingMessage;
import com.google.gson.FormattingStyle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.simple.JSONObject;

public class CmdFactory
{
  public final String roomId;
  public final String clientId;

  public CmdFactory(String roomId, String clientId)
  {
    this.roomId = roomId;
    this.clientId = clientId;
  }

  @SuppressWarnings("unchecked")
  public final JSONObject createCommand(CmdType type)
  {
    JSONObject cmd = new JSONObject();
    cmd.put("cmd", type.getValue());
    cmd.put("roomId", roomId);
    cmd.put("clientId", clientId);
    return cmd;
  }

  @SuppressWarnings("unchecked")
  public final JSONObject buildSendCommand(ISignalingMessage msg)
  {
    JSONObject sendCommand = createCommand(CmdType.Send);
    Gson gson = new GsonBuilder().setFormattingStyle(FormattingStyle.PRETTY).create();
    // The message map is serialized by json-simple, re-parsed by Gson, and then pretty-printed. As
    // a result, "msg" holds a JSON string rather than a nested object.
    JsonElement je = JsonParser.parseString(JSONObject.toJSONString(msg.toJson()));
    sendCommand.put("msg", gson.toJson(je));
    return sendCommand;
  }

  @SuppressWarnings("unchecked")
  public final JSONObject buildRegisterCommand(IRoomDetails details)
  {
    JSONObject registerCommand = createCommand(CmdType.Register);
    // A null details object still yields a valid register command; it simply has no "registerinfo"
    // key.
    if(details != null)
    {
      registerCommand.put("registerinfo", details.getMap());
    }
    return registerCommand;
  }

  public enum CmdType
  {
    /**
     * These strings are the values written under "cmd" on the wire.
     */
    Register("register"), Send("send"), Ping("ping");

    private final String mValue;

    CmdType(final String text)
    {
      mValue = text;
    }

    public String getValue()
    {
      return mValue;
    }
  };

}
