/*
 * Builds, once per process, the JavaScript-backed text context and font set that the Carota text
 * views share. The first call creates a CarotaContext from staticId, makes a Lato CarotaFont, and
 * constructs the script-side CarotaFontSet with it as the default. It then registers a CarotaFont
 * for every FontsDefinitions value through the set's addFont function. Later calls return the
 * stored pair and ignore their arguments, so only the first caller's Context and staticId take
 * effect.
 */
package com.evnenor.tools.texttool.utility;

import android.content.Context;
import android.graphics.Typeface;

import com.evnenor.carotartf.CarotaContext;
import com.evnenor.carotartf.CarotaFont;
import com.evnenor.carotartf.CarotaFontSet;
import com.evnenor.tools.texttool.model.FontsDefinitions;

public class CarotaSharedObjectsFactory
{
    /**
     * Holds the shared pair once built; it is public, so assigning null makes the next getInstance
     * call build a new context and font set.
     */
    public static CarotaSharedObjects instance;

    private CarotaSharedObjectsFactory() {}

    /**
     * Synchronized, so two threads making the first call at the same time still build only one
     * context and font set.
     */
    public static synchronized CarotaSharedObjects getInstance(Context context, String staticId) {
        if (instance == null) {
            CarotaContext carotaContext = new CarotaContext(staticId);
            FontsDefinitions defaultFont = FontsDefinitions.FontLato;
            CarotaFont carotaFont = new CarotaFont(carotaContext, FontsDefinitions.GetTypeface(context, defaultFont), defaultFont.getCarotaFontName());

            CarotaFontSet carotaFontSet = new CarotaFontSet(carotaContext);
            // The set's wrapped object comes from calling the script's CarotaFontSet constructor
            // with the default font's wrapped object, so the default is known to the set before
            // any addFont call.
            carotaFontSet.wrappedObject = carotaContext.jsContext.evaluateScript("CarotaFontSet").toFunction().newInstance(carotaFont.wrappedObject);

            // Lato is included in this loop as well, so it is passed to addFont even though it is
            // already the set's default.
            for(FontsDefinitions font : FontsDefinitions.values())
            {
                Typeface typeface = FontsDefinitions.GetTypeface(context, font);
                CarotaFont carotaFont2 = new CarotaFont(carotaContext, typeface, font.getCarotaFontName());
                // If the script constructor yielded null, each font is still built here but none
                // is added to the set.
                if(carotaFontSet.wrappedObject != null)
                {
                    carotaFontSet.wrappedObject.property("addFont").toFunction().call(carotaFontSet.wrappedObject, carotaFont2.wrappedObject);
                }
            }
            instance = new CarotaSharedObjects();
            instance.context = carotaContext;
            instance.fontSet = carotaFontSet;

        }
        return instance;
    }

    public static class CarotaSharedObjects
    {
        public CarotaContext context;
        public CarotaFontSet fontSet;
    }
}
