/*
 * Stand-in for ML Kit digital ink's manifest parser (com.google.mlkit:digital-ink-recognition,
 * not served by any registry): reads the manifest of downloadable packs from the app's assets for
 * DigitalInkRecognitionFileDependencyManager, which looks packs up by name.
 *
 * Manifest read here (JSON): {"packs": [{"name": ..., "downloadUrls": [...], "compressedSize": ...,
 * "sha1Checksum": ...}, ...]}; "compressedSize" and "sha1Checksum" may be left out (0 and "").
 */
package com.google.mlkit.vision.digitalink.common.downloading;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Parses a pack manifest from the assets. */
public class DigitalInkManifestParser {

    private final Context context;

    public DigitalInkManifestParser(Context context) {
        this.context = context;
    }

    /**
     * The packs of the manifest asset, by name, in manifest order. Throws IOException when the
     * asset cannot be read or is not a valid manifest.
     */
    public Map<String, Pack> a(String assetName) throws IOException {
        String text;
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            text = bytes.toString("UTF-8");
        }
        try {
            JSONArray packs = new JSONObject(text).getJSONArray("packs");
            Map<String, Pack> byName = new LinkedHashMap<>();
            for (int i = 0; i < packs.length(); i++) {
                Pack pack = new Pack(packs.getJSONObject(i));
                byName.put(pack.getName(), pack);
            }
            return byName;
        } catch (JSONException e) {
            throw new IOException("Invalid manifest " + assetName + ": " + e.getMessage(), e);
        }
    }

    /** A downloadable pack: its name, where to fetch it, its size and checksum. */
    public static final class Pack {

        private final String name;
        private final List<String> downloadUrls;
        private final long compressedSize;
        private final String sha1Checksum;

        Pack(JSONObject json) throws JSONException {
            this.name = json.getString("name");
            JSONArray urls = json.getJSONArray("downloadUrls");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < urls.length(); i++) {
                list.add(urls.getString(i));
            }
            this.downloadUrls = Collections.unmodifiableList(list);
            this.compressedSize = json.optLong("compressedSize", 0L);
            this.sha1Checksum = json.optString("sha1Checksum", "");
        }

        public String getName() {
            return name;
        }

        public List<String> getDownloadUrls() {
            return downloadUrls;
        }

        /** The size in bytes of the file to fetch. */
        public long getCompressedSize() {
            return compressedSize;
        }

        /** The SHA-1 of the file to fetch, in hexadecimal. */
        public String getSha1Checksum() {
            return sha1Checksum;
        }
    }
}
