/*
 * Holds buffered operations and buffered events, each in a map that keeps insertion order.
 */
package com.evnenor.collab;

import com.evnenor.collab.interfaces.IBufferedOperationsAndEventsProvider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BufferedOperationsAndEventsProvider implements IBufferedOperationsAndEventsProvider
{
    /**
     * The synchronized wrapper lets several threads reach this public map.
     */
    public final Map bufferedOperations = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Unlike the operations map, this one is not synchronized.
     */
    private final Map bufferedEvents = new LinkedHashMap<>();
}
