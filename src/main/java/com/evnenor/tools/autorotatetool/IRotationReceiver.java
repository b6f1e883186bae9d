/*
 * Empty interface used as the receiver's type, which callers cast to RotationController.
 */
package com.evnenor.tools.autorotatetool;

public interface IRotationReceiver
{
}
