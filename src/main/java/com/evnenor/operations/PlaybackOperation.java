/*
 * Atomic operation that applies a remote play, pause or stop to a multimedia puppet. Its payload
 * carries a state and a float, written under keys "s" and "t". Prepare resolves the target to a
 * multimedia puppet, or accepts an object whose type string is "MCAudioPuppet". Execute applies
 * the payload to the multimedia puppet, and cancel changes nothing and reports failure.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class PlaybackOperation extends OperationAtomic<PlaybackOperation.Payload>
{
    public IMultimediaGraphicPuppet multimediaPuppet;

    public enum PlaybackState
    {
        Play,
        Stop,
        Pause,
        Invalid;

        /**
         * Maps a wire value to the constant with that ordinal: 0 gives Play and 2 gives Pause,
         * while -1 or 7 give Invalid.
         */
        public static PlaybackState fromValue(int value)
        {
            if (value > -1 && value < PlaybackState.values().length)
            {
                return PlaybackState.values()[value];
            }
            else
            {
                return Invalid;
            }
        }

        public int getValue()
        {
            // The ordinal is the value sent, so reordering the constants changes what received
            // values mean.
            return ordinal();
        }
    }

    public static class Payload extends Operation.Payload
    {
        public PlaybackState state;
        public float time;

        public Payload()
        {
            super(0);
        }

        public Payload(int i)
        {
        }

        @Override
        public final Map getMap(boolean clear)
        {
            Map<String, Object> map = new HashMap<>();

            // A null state is left out of the map, and parsePayload reads a missing "s" back as
            // null.
            if (state != null)
            {
                map.put("s", state.getValue());
            }

            map.put("t", time);
            return map;
        }
    }

    public PlaybackOperation(Map map, byte[] payload, OperationType type)
    {
        super(map, payload, type);
    }

    public PlaybackOperation(MCObject target, boolean local)
    {
        super(OperationType.Playback, local);

        setTargetObject(target);
    }

    @Nonnull
    @Override
    public List<MCITrack> collectTracks()
    {
        List<MCITrack> tracks = super.collectTracks();

        // The current track is added only when prepare found a multimedia puppet; an audio target
        // adds none.
        if (multimediaPuppet != null)
        {
            tracks.add(multimediaPuppet.getTrackManager().getCurrentTrack());
        }

        return tracks;
    }

    @Override
    public boolean doPrepare()
    {
        IMCObject object = getTargetObject();
        if (object == null)
        {
            return false;
        }
        else if (object instanceof IMultimediaGraphicPuppet)
        {
            multimediaPuppet = (IMultimediaGraphicPuppet) object;
        }
        else
        {
            object.getType();
        }

        // An audio target succeeds here while leaving multimediaPuppet null, so execute does
        // nothing to it but still reports success when a payload is present.
        return (multimediaPuppet != null || "MCAudioPuppet".equals(object.getType()));
    }

    @Override
    public boolean doExecute()
    {
        Payload payload = this.payload;
        boolean hasPayload = payload != null;
        if (hasPayload && multimediaPuppet != null)
        {
            // An exact float comparison: on any difference the puppet seeks to start, gets
            // payload.time as its volume, and resets playback before the state is applied.
            if (multimediaPuppet.getRemainingTime() != payload.time)
            {
                multimediaPuppet.seekToStart();
                multimediaPuppet.setVolume(payload.time);
                multimediaPuppet.resetPlayback();
            }
            // With no state, only the time handling above takes place.
            if (payload.state == null)
            {
                return hasPayload;
            }
            switch (payload.state)
            {
                case Play:
                    multimediaPuppet.getTrackManager().setAnimationName("Multimedia");
                    multimediaPuppet.prepare();
                    break;
                // Pause and Stop set the same playback flags.
                case Pause:
                case Stop:
                    multimediaPuppet.setPlaybackFlags(true, true);
                    break;
                default:
                    break;
            }
        }
        // Success depends only on a payload being present, not on whether a puppet was changed.
        return hasPayload;
    }

    @Override
    public boolean doCancel()
    {
        // playback changes are not reverted on cancel
        return false;
    }

    @Override
    public final List getLockTypes()
    {
        ArrayList<LockChangePropertyType> ll = new ArrayList<>();
        ll.add(LockChangePropertyType.Multimedia);
        return ll;
    }

    @Override
    public final Operation.Payload parsePayload(Value payload)
    {
        Payload parsed = new Payload();
        // A non-map or empty value yields a default payload with a null state and a time of 0.
        if (!Operation.Payload.isNonEmptyMap(payload))
        {
            return parsed;
        }

        Map<Value, Value> m = payload.asMapValue().map();

        Value state = m.get(ValueFactory.newString("s"));
        // Example: an "s" of 1 becomes Stop, and an out-of-range number becomes Invalid.
        parsed.state = (state != null ? PlaybackState.fromValue(state.asNumberValue().toInt()) : null);

        Value time = m.get(ValueFactory.newString("t"));
        parsed.time = (time != null ? time.asNumberValue().toFloat() : 0.0f);

        return parsed;
    }
}
