/*
 * Turns a MessagePack map of asset entries into a list of asset objects. Each entry's value must
 * itself be a map carrying a "Type" string. That string selects a branch that builds the matching
 * asset, fills some fields by hand from named keys, and then lets
 * MsgPackMCObjectHelper.fillObjectFromValue read the whole entry into it. Entries that are not
 * maps, lack "Type", or carry a type with no branch are skipped, so the list may be shorter than
 * the input map.
 */
package com.evnenor.operations;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCAudioAsset;
import com.evnenor.core.assets.MCDocumentAsset;
import com.evnenor.core.assets.MCImageAsset;
import com.evnenor.core.assets.MCThumbnailAsset;
import com.evnenor.core.assets.MCVectorImageAsset;
import com.evnenor.core.assets.MCVideoAsset;
import com.evnenor.core.assets.Model3DAsset;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.types.MCRect;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.enums.Model3DFormat;
import com.evnenor.projectdeserialisation.json.MsgPackMCObjectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import MapValueLookup.WorkspaceManager;

import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

class OperationObjectsExtractor {
  public OperationObjectsExtractor() {
  }

  /**
   * Entry keys are ignored and only values are read, in the map's iteration order; a new list is
   * returned in every case.
   */
  public static ArrayList extractAssets(Value payloadValue) {
    if (payloadValue != null && payloadValue.isMapValue()) {
        Map<Value, Value> entryMap = payloadValue.asMapValue().map();
        // Capacity is the entry count, the most the list can hold since each entry adds at most
        // one asset.
        ArrayList<MCAsset> assets = new ArrayList<>(entryMap.size());

        for (Map.Entry<Value, Value> entryValueEntry : entryMap.entrySet()) {
            Value entryValue = entryValueEntry.getValue();
            if (!entryValue.isMapValue())
                continue;

            Map<Value, Value> entryMap1 = entryValue.asMapValue().map();

            Value tempValue;
            // Read Type
            tempValue = WorkspaceManager.get("Type", entryMap1);
            if (tempValue == null)
                continue;

            // A Type stored as a non-string makes asStringValue throw instead of skipping the
            // entry.
            String assetType = tempValue.asStringValue().asString();
            MCAsset asset = null;

            // Only these seven type strings produce an asset; MCImageAsset and MCThumbnailAsset
            // take the whole entry value in their constructors, while the other branches read
            // selected keys first.
            switch (assetType) {
                case "MCImageAsset":
                    asset = new MCImageAsset(entryValue);
                    MsgPackMCObjectHelper.fillObjectFromValue(entryValue, asset);
                    break;
                case "MCAudioAsset": {
                    MCAudioAsset audioAsset = new MCAudioAsset(0);
                    asset = audioAsset;
                    audioAsset.duration = 0.0F;

                    // Read Name
                    tempValue = WorkspaceManager.get("Name", entryMap1);
                    audioAsset.name = tempValue != null ? tempValue.asStringValue().asString() : null;

                    // Read Extension
                    String extension = null;
                    tempValue = WorkspaceManager.get("Extension", entryMap1);
                    if (tempValue != null)
                        extension = tempValue.asStringValue().asString();
                    asset.extension = extension;

                    // Read Duration
                    float duration = 0;
                    tempValue = WorkspaceManager.get("Duration", entryMap1);
                    if (tempValue != null)
                        duration = tempValue.asNumberValue().toFloat();

                    audioAsset.duration = duration;

                    // The type is set to the same string that selected this branch, before the
                    // generic fill runs.
                    asset.setType("MCAudioAsset");
                    MsgPackMCObjectHelper.fillObjectFromValue(entryValue, asset);
                    break;
                }
                case "MCDocumentAsset": {
                    // Page count defaults to zero and the rect list starts empty, so a document
                    // without NumberOfPages or PageBoxRects still has usable defaults.
                    MCDocumentAsset documentAsset = new MCDocumentAsset(0);
                    documentAsset.pageCount = 0;
                    documentAsset.pageBoxRects = new ArrayList<>();
                    // Read Name
                    tempValue = WorkspaceManager.get("Name", entryMap1);
                    documentAsset.name = tempValue != null ? tempValue.asStringValue().asString() : null;

                    // Read Extension
                    String extension = null;
                    tempValue = WorkspaceManager.get("Extension", entryMap1);
                    if (tempValue != null)
                        extension = tempValue.asStringValue().asString();
                    documentAsset.extension = extension;

                    // Read NumberOfPages
                    int numberOfPages = 0;
                    tempValue = WorkspaceManager.get("NumberOfPages", entryMap1);
                    if (tempValue != null)
                        numberOfPages = tempValue.asNumberValue().toInt();

                    documentAsset.pageCount = numberOfPages;

                    documentAsset.setType("MCDocumentAsset");

                    // Read PageBoxRects
                    Value arrayValue = entryMap1.get(new ImmutableStringValueImpl("PageBoxRects"));
                    if (arrayValue != null && arrayValue.isArrayValue()) {
                        List<Value> pageBoxRects = arrayValue.asArrayValue().list();
                        // Each array element becomes the rect for the page at the same index, e.g.
                        // a three-element array sets pages 0, 1 and 2; the count is not checked
                        // against NumberOfPages.
                        for (int i = 0; i < pageBoxRects.size(); ++i) {
                            documentAsset.setPageBoxRect(i, new MCRect(pageBoxRects.get(i)));
                        }
                    }

                    MsgPackMCObjectHelper.fillObjectFromValue(entryValue, documentAsset);

                    asset = documentAsset;
                    break;
                }
                case "MCModel3DAsset":
                    Model3DAsset model3DAssetAsset = new Model3DAsset();
                    asset = model3DAssetAsset;

                    // Read Name
                    tempValue = WorkspaceManager.get("Name", entryMap1);
                    // This branch, like the vector-image branch, also checks asStringValue for
                    // null before reading the string.
                    asset.name = tempValue != null && tempValue.asStringValue() != null ? tempValue.asStringValue().asString() : null;

                    // Read Extension
                    String extension = null;
                    tempValue = WorkspaceManager.get("Extension", entryMap1);
                    if (tempValue != null && tempValue.asStringValue() != null)
                        extension = tempValue.asStringValue().asString();
                    asset.extension = extension;
                    Model3DFormat format = null;

                    // Read model format
                    tempValue = WorkspaceManager.get("Format", entryMap1);
                    // Format is stored as an integer code; when it is absent or fromInt yields
                    // null the format falls back to Unknown, so setFormat never receives null.
                    if (tempValue != null) {
                        format = Model3DFormat.Companion.fromInt(tempValue.asIntegerValue().asInt());
                    }
                    if (format == null) {
                        format = Model3DFormat.Unknown;
                    }
                    model3DAssetAsset.setFormat(format);

                    asset.setType("MCModel3DAsset");

                    MsgPackMCObjectHelper.fillObjectFromValue(entryValue, asset);
                    break;
                case "MCVideoAsset": {
                    MCVideoAsset videoAsset = new MCVideoAsset();
                    asset = videoAsset;
                    // Duration, size and transform are cleared first and each is then assigned a
                    // non-null value below, so none of them is null when the branch ends.
                    videoAsset.duration = null;
                    videoAsset.size = null;
                    videoAsset.transform = null;

                    // Read Name
                    tempValue = WorkspaceManager.get("Name", entryMap1);
                    asset.name = tempValue != null ? tempValue.asStringValue().asString() : null;

                    // Read Extension
                    String extension1 = null;
                    tempValue = WorkspaceManager.get("Extension", entryMap1);
                    if (tempValue != null)
                        extension1 = tempValue.asStringValue().asString();
                    asset.extension = extension1;

                    // Read Size
                    MCSize size = null;
                    tempValue = WorkspaceManager.get("Size", entryMap1);
                    if (tempValue != null)
                        size = new MCSize(tempValue);

                    // A missing Size gives a default-constructed MCSize rather than null.
                    if (size == null)
                        size = new MCSize();
                    videoAsset.size = size;

                    // Read Duration
                    float duration1 = 0;
                    tempValue = WorkspaceManager.get("Duration", entryMap1);
                    if (tempValue != null)
                        duration1 = tempValue.asNumberValue().toFloat();

                    videoAsset.duration = duration1;
                    // Read Transform
                    tempValue = WorkspaceManager.get("Transform", entryMap1);
                    // A transform object is always built, receiving tempValue even when Transform
                    // is absent and it is null.
                    videoAsset.transform = new MCAffineTransform(tempValue);

                    asset.setType("MCVideoAsset");

                    MsgPackMCObjectHelper.fillObjectFromValue(entryValue, asset);
                    break;
                }
                case "MCThumbnailAsset":
                    // The thumbnail constructor takes the whole entry; its type string is set
                    // before the fill.
                    asset = new MCThumbnailAsset(entryValue);
                    asset.setType("MCThumbnailAsset");
                    MsgPackMCObjectHelper.fillObjectFromValue(entryValue, asset);
                    break;
                case "MCVectorImageAsset": {
                    asset = new MCVectorImageAsset();
                    // Read Name
                    Map<Value, Value> entryMap2 = entryValue.asMapValue().map();
                    tempValue = WorkspaceManager.get("Name", entryMap2);
                    asset.name = tempValue != null && tempValue.asStringValue() != null ? tempValue.asStringValue().asString() : null;

                    // Read Extension
                    String extension2 = null;
                    tempValue = WorkspaceManager.get("Extension", entryMap2);
                    if (tempValue != null && tempValue.asStringValue() != null)
                        extension2 = tempValue.asStringValue().asString();
                    asset.extension = extension2;

                    MsgPackMCObjectHelper.fillObjectFromValue(entryValue, asset);
                    break;
                }
            }

            // Asset is null only when the type string matched no branch.
            if (asset != null) {
                assets.add(asset);
            }
        }

        return assets;
    }
    // Null or non-map input yields an empty list, never null.
    return new ArrayList<>(0);
  }
}
