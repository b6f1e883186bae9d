/*
 * Document asset with a page count and per-page box rectangles. setPageBoxRect grows the list on
 * demand. getMap writes Extension and Name when set, NumberOfPages always, and PageBoxRects only
 * when there is at least one rectangle.
 */
package com.evnenor.core.assets;

import com.evnenor.core.types.MCRect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MCDocumentAsset extends MCAsset  {
    public int pageCount = 0;
    public ArrayList pageBoxRects; // of com::evnenor::core::types::MCRect

    public MCDocumentAsset()
    {
        pageBoxRects = new ArrayList();
        setType("MCDocumentAsset");
    }
    public MCDocumentAsset(int pageCount, String name, String extension)
    {
        pageBoxRects = new ArrayList();
        this.name = name;
        this.extension = extension;
        this.pageCount = pageCount;
        setType("MCDocumentAsset");

    }

    public final void setPageBoxRect(int index, MCRect value)
    {
        // Pads with default MCRect entries up to and including index, then replaces that slot. For
        // example, with 2 entries and index 4, rects are added at 2, 3 and 4, and slot 4 then
        // becomes value. A negative index skips the padding and set throws.
        if(index >= pageBoxRects.size())
        {
            for (int i = pageBoxRects.size(); i <= index; i++)
            {
                pageBoxRects.add(new MCRect());
            }
        }

        pageBoxRects.set(index, value);
    }
    @Override
    final public Map getMap(boolean collabModeOn) {
        Map<Object, Object> dict = super.getMap(collabModeOn);
        if(this.extension != null)
           ((HashMap) dict).put("Extension", this.extension);

        if(this.name != null)
            ((HashMap) dict).put("Name", this.name);

        ((HashMap) dict).put("NumberOfPages", this.pageCount);

        if(this.pageBoxRects != null && !this.pageBoxRects.isEmpty() )
        {
            ArrayList pageBoxRectArray = new ArrayList(pageBoxRects.size());
            for(Object subObject: pageBoxRects)
            {
                // Each rectangle is serialized through its own getMap, giving a list of maps in
                // page order.
                Map<Object, Object> subObjectDict = ((MCRect)subObject).getMap(collabModeOn);
                pageBoxRectArray.add(subObjectDict);
            }

            ((HashMap) dict).put("PageBoxRects", pageBoxRectArray);
        }
        return dict;
    }

    public MCDocumentAsset(int i) {}
}
