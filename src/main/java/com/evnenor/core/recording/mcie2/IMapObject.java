/*
 * Objects that can describe themselves as a map, plus a helper that turns a list of them into
 * maps.
 */
package com.evnenor.core.recording.mcie2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface IMapObject {
    Map getMap(boolean detail);

    class MapUtility {
        /**
         * Builds one map per element in list order with the same detail flag; every element must
         * implement IMapObject or the cast throws.
         */
        public static ArrayList getMaps(List elements, boolean adetail) {
            ArrayList maps = new ArrayList(elements.size());
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                IMapObject imap = ((IMapObject)iterator.next());
                Map map = imap.getMap(adetail);
                maps.add(map);
            }

            return maps;
        }
    }
}
