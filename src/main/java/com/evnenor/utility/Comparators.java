/*
 * Sorts objects by their index in a slide's puppet list, which serves as z order; reversed swaps
 * the arguments to sort last puppet first.
 */
package com.evnenor.utility;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Comparators
{
    public static class PuppetZPositionComparator<T extends IMCObject> implements Comparator<T>
    {
        public final List slideItems;
        public final boolean reversed;

        public PuppetZPositionComparator(ISlide slide, boolean reversed)
        {
            this.reversed = reversed;
            List tmpSlideItems;
            try
            {
                tmpSlideItems = slide.getPuppets();
            }
            catch (NullPointerException ex)
            {
                // A null slide gives an empty list, so every index is -1 and all pairs tie.
                tmpSlideItems = new ArrayList();
            }
            slideItems = tmpSlideItems;
        }

        @Override
        public int compare(T firstPuppet, T secondPuppet)
        {
            // An object missing from the list has index -1, sorting before listed ones, or after
            // when reversed.
            if (!reversed)
                return Integer.valueOf(slideItems.indexOf(firstPuppet)).compareTo(Integer.valueOf(slideItems.indexOf(secondPuppet)));
            else
                return Integer.valueOf(slideItems.indexOf(secondPuppet)).compareTo(Integer.valueOf(slideItems.indexOf(firstPuppet)));
        }
    }
}
