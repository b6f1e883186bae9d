/*
 * Tests-only host correction, registered for every test in robolectric.properties: Robolectric 4.18.1's
 * AssetManager.list(path) returns every file below the folder ("TryItNow/metadata.json"), Android its direct
 * children ("TryItNow"). This shadow keeps the shadow Robolectric picks for SDK 35 and returns each listed
 * entry's first path segment once, in order.
 */
package com.evnenor.testhost;

import android.content.res.AssetManager;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

@Implements(value = AssetManager.class, minSdk = 34)
public class AssetListingShadow extends ShadowArscAssetManager14 {
  @Implementation
  protected static String[] nativeList(long ptr, String path) throws IOException {
    String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
    if (all == null) return null;
    Set<String> children = new LinkedHashSet<>();
    for (String entry : all) children.add(entry.split("/", 2)[0]);
    return children.toArray(new String[0]);
  }
}
