/*
 * Package-private interface with no members, implemented by RotateInterfaceView.
 */
package com.evnenor.tools.autorotatetool;

interface IRotateInterfaceView
{
}
