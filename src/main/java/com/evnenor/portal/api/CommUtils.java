/*
 * Converts an Embed array to its string values in order; a null or empty array gives null rather
 * than an empty array.
 */
package com.evnenor.portal.api;

import com.evnenor.portal.api.enums.Embed;

public class CommUtils
{

    public static String[] convertEmbedToString (Embed[] embeds)
    {
        String[] embedsStrs = null;

        if (embeds != null && embeds.length > 0)
        {
            embedsStrs = new String[embeds.length];

            for (int i = 0 ; i < embeds.length ; i++)
            {
                embedsStrs[i] = embeds[i].getVal();
            }
        }

        return embedsStrs;
    }
}
