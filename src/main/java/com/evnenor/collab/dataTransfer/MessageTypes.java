/*
 * Defines the numeric codes used in message headers. Type and OperationSubtype count from 1
 * through ordinal() + 1, while EventSubtype counts from 0. Each fromValue reverses its own
 * numbering by indexing a cached values() array, so reordering or inserting constants changes the
 * codes sent on the wire. OperationSubtype also maps to an OperationState through EnumValueHelper.
 */
package com.evnenor.collab.dataTransfer;

import com.evnenor.events.Event;
import com.evnenor.operations.OperationState;
import com.evnenor.utility.EnumValueHelper;

public class MessageTypes
{
    public interface IType
    {
        int getIntValue();
    }

    public interface ISubtype extends IType
    {
    }

    public enum Type implements IType
    {
        Operation,
        Event,
        HeartBeat;

        /**
         * Cached once, because values() returns a new array on each call.
         */
        private static final Type[] VALUES = Type.values();

        @Override
        public int getIntValue()
        {
            // Operation is 1, Event 2 and HeartBeat 3; shifted left by 3 in composeHeader, these
            // fit in two bits.
            return ordinal() + 1;
        }

        public static Type fromValue(int intValue)
        {
            return VALUES[intValue - 1];
        }
    }

    public enum EventSubtype implements ISubtype
    {
        Request,
        Response;

        private static final EventSubtype[] VALUES = EventSubtype.values();

        @Override
        public int getIntValue()
        {
            // Request is 0 and Response 1, unlike the Type codes, which start at 1.
            return ordinal();
        }

        public static EventSubtype fromValue(int intValue)
        {
            return VALUES[intValue];
        }

        public static EventSubtype fromEventType(Event.Type type)
        {
            switch (type)
            {
                case Request:
                    return EventSubtype.Request;

                case Response:
                    return EventSubtype.Response;

                // Any other event type has no subtype and yields null.
                default:
                    return null;
            }
        }
    }

    public enum OperationSubtype implements ISubtype, EnumValueHelper.IEnum<OperationState>
    {
        Prepare(OperationState.Ready),
        Start(OperationState.Started),

        Finish(OperationState.Finished),
        Cancel(OperationState.Cancelled),
        /**
         * Execute has no matching state, so getValue returns null for it.
         */
        Execute(null);

        private static final OperationSubtype[] VALUES = OperationSubtype.values();

        /**
         * fromState finds a subtype by its state through this helper.
         */
        private static final EnumValueHelper<OperationState, OperationSubtype> mHelper = new EnumValueHelper<>(OperationSubtype.values());

        private final OperationState mState;

        OperationSubtype(OperationState state)
        {
            mState = state;
        }

        @Override
        public int getIntValue()
        {
            // Prepare is 1 up to Execute at 5, which still fits the three subtype bits of the
            // header.
            return ordinal() + 1;
        }

        public static OperationSubtype fromValue(int intValue)
        {
            // 0 or anything above 5 throws ArrayIndexOutOfBoundsException.
            return VALUES[intValue - 1];
        }

        @Override
        public OperationState getValue()
        {
            return mState;
        }

        public static OperationSubtype fromState(OperationState state)
        {
            return mHelper.getByValue(state);
        }
    }
}
