/*
 * Loads the raw script resource into a string on the first call and keeps it in a static field, so
 * later calls return the same string without reading again.
 */
package com.evnenor.carotartf;

import android.content.Context;

import com.example.carotartf.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CarotaUtility
{
    public static String cachedScript = null;

    public static String loadScript(Context context)
            throws IOException
    {
        if (cachedScript == null)
        {
            // A read error partway through is swallowed, so the cache keeps whatever bytes were
            // read before it; the declared IOException can come from closing the stream.
            try (InputStream inputStream = context.getResources().openRawResource(R.raw.android))
            {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                try
                {
                    for (int len; (len = inputStream.read(buffer)) != -1; )
                    {
                        result.write(buffer, 0, len);
                    }
                    result.close();
                    inputStream.close();
                }
                catch (IOException ignored)
                {
                }

                // ByteArrayOutputStream.toString decodes with the platform default charset.
                CarotaUtility.cachedScript = result.toString();
            }
        }

        return cachedScript;
    }
}
