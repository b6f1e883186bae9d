package pl.norvodor.extras;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.Hashtable;

/**
 * Process-wide cache of typefaces, keyed by font resource id, so each font is loaded from
 * resources at most once.
 */
public class FontCache {

    /**
     * Shared static table; Hashtable synchronizes each get and put, but the check-then-load in
     * loadTypeface is not atomic, so two threads may both load the same font and the last put
     * wins.
     */
    public static final Hashtable typefaceCache = new Hashtable();

    /**
     * Returns the cached typeface for the resource id, loading and caching it on first use;
     * returns null if loading throws.
     */
    public static Typeface loadTypeface(int typefaceResourceId, Context context) {


        // prova a caricare il font dalla cache
        Typeface retrievedFont = (Typeface) typefaceCache.get(typefaceResourceId);

        // se il font non è presente nella cache, caricalo dalle risorse del contesto
        // e mettilo nella cache
        if (retrievedFont == null) {
            // The resource id is autoboxed to an Integer key, so equal ids share one cache entry.
            try {
                retrievedFont = ResourcesCompat.getFont(context, typefaceResourceId);
            } catch (Exception e) {
                // Handle font loading error here
                context.getResources().getResourceEntryName(typefaceResourceId);
                // A failed load is not cached, so every later call with the same id tries loading
                // again.
                return null;
            }

            // Put the new font in the cache
            typefaceCache.put(typefaceResourceId, retrievedFont);
        }

        // Null lookups are retried because a null value is never stored in the cache.
        return retrievedFont;
    }

}
