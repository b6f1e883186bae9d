/*
 * Empty listener interface; implementing it requires no methods.
 */
package com.evnenor.tools.pipettetool;

public interface IOnColorHoverListener
{

}
