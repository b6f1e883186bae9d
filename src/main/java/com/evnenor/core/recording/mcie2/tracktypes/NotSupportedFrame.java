package com.evnenor.core.recording.mcie2.tracktypes;

import java.util.Collections;
import java.util.Map;

/**
 * Placeholder MCIFrame for frame types that are not supported.
 */
public class NotSupportedFrame implements MCIFrame
{
    @Override
    public void deserializeFromMap(final Map<Object, Object> frame)
    {

    }

    @Override
    public Map<Object, Object> getMap(final boolean  toSave)
    {
        // Always serializes to an empty map, so the unsupported content is not written back.
        return Collections.EMPTY_MAP;
    }
}
