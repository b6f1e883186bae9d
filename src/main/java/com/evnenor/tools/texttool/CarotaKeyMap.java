/*
 * Non-instantiable class whose static initializer builds a map from key code 67 to "Delete" when
 * the class loads.
 */
package com.evnenor.tools.texttool;

import java.util.HashMap;

public class CarotaKeyMap
{
    static
    {
        new HashMap<Integer, String>().put(67, "Delete");//Delete character before cursor
    }

    private CarotaKeyMap()
    {
    }
}
