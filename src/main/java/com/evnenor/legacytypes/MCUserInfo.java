/*
 * Map-object marker type that declares no fields or behaviour.
 */
package com.evnenor.legacytypes;

public class MCUserInfo implements IMapObject
{

}
