/*
 * Marker type for event payloads; it adds nothing to IMapObject's getMap contract.
 */
package com.evnenor.events;

import com.evnenor.core.recording.mcie2.IMapObject;

public interface IUserInfo extends IMapObject
{
}
