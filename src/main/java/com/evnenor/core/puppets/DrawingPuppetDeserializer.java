/*
 * Static helpers that rebuild drawing and eraser puppets from saved data. deserializeLines and
 * getDrawingVersion read the saved map, and getDrawingType picks the puppet type from the first
 * parsed line. deserializeDrawing and deserializeEraser create the puppet through PuppetFactory,
 * attach the drawing, restore an optional snapshot and set the drawing version.
 */
package com.evnenor.core.puppets;

import android.graphics.Point;

import com.evnenor.core.assets.EmptyAsset;
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot;
import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import com.evnenor.core.puppets.drawingpuppet.EEDrawingLineKt;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCVersion;
import com.evnenor.json.jsonimpl.JSON;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine;
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion;
import com.weltaren.whiteboard.sdk.wrappers.MCLineType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Helper class to deserialize drawing puppets.
 */
class DrawingPuppetDeserializer {
    /**
     * Private because the class has only static members and is never instantiated.
     */
    private DrawingPuppetDeserializer() {}

    /**
     * The result depends on where parsing stops. A null map or a non-list "Lines" value gives
     * null, and a missing "Lines" entry gives an empty list. A bad line after two good ones gives
     * a list of those two.
     */
    public static ArrayList deserializeLines(MCSize displaySize, Map map) {
        ArrayList drawingLines = null;

        try {
            List<Map> linesMap = (List<Map>) map.get("Lines");
            drawingLines = new ArrayList<>();
            for (int i = 0; i < linesMap.size(); i++) {
                Map lineMap = linesMap.get(i);
                JSON json = new JSON(lineMap, null);
                // Each line map is wrapped in JSON and converted together with the display size in
                // its SDK form.
                drawingLines.add(EEDrawingLineKt.fromJson(json, displaySize.toSDKSize()));
            }
        } catch (Exception ex) {
            // Missing or malformed lines are ignored.
        }

        return drawingLines;
    }

    /**
     * Only the first line decides; a list starting with a highlighter line gives Pen even if later
     * lines are pencil. An empty or null list, or a first type outside these five, gives null.
     */
    public static DrawingType getDrawingType(ArrayList lines) {
        if (lines != null && !lines.isEmpty()) {
            EEDrawingLine line = ((EEDrawingLine) (lines.get(0)));
            MCLineType type = line.getType();
            if (type == MCLineType.MCLineTypePen || type == MCLineType.MCLineTypeEraser || type == MCLineType.MCLineTypeHighlighter || type == MCLineType.MCLineTypeUnknown) {
                return DrawingType.Pen;
            } else if (type == MCLineType.MCLineTypePencil) {
                return DrawingType.Pencil;
            }
        }

        return null;
    }

    public static MCVersion getDrawingVersion(Map map) {
        Map version = null;
        try {
            // A missing entry falls back to version 1.3.0 below. A null map, whose
            // NullPointerException is caught here, or a non-map value, whose ClassCastException is
            // caught, also falls back.
            version = (Map) map.get("DrawingVersion");
        } catch (Exception e) {
        }

        return version != null ? new MCVersion(version) : new MCVersion(1, 3, 0);
    }

    public static IGraphicPuppet deserializeDrawing(MCSize displaySize, EEDrawing drawing, DrawingSnapshot snapshot, MCVersion drawingVersion, DrawingType drawingType) {
        // Rounds the float display size to whole pixels, so 1023.6 by 767.4 becomes 1024 by 767.
        Point displaySizeInt = new Point(Math.round(displaySize.mWidth), Math.round(displaySize.mHeight));
        IDrawingPuppet puppet = PuppetFactory.createDrawingPuppet(displaySizeInt.x, displaySizeInt.y, drawingType);
        // A null from the factory is returned before the drawing is touched.
        if (puppet == null) {
            return null;
        }

        // Marks the drawing's points for processing before the drawing is attached to the puppet.
        drawing.setNeedsPointsProcessing();
        // The factory's drawing puppet must be a DrawingPuppetBase; any other type throws
        // ClassCastException here.
        DrawingPuppetBase drawingPuppetBase = (DrawingPuppetBase) puppet;
        drawingPuppetBase.setDrawing(drawing);

        // Restore drawing puppet
        if (snapshot != null) {
            UUID uuid = null;

            if (snapshot.assetUuid != null) {
                // UUID.fromString throws IllegalArgumentException for a malformed id, and nothing
                // here catches it.
                uuid = UUID.fromString(snapshot.assetUuid);
            }

            // Restoration gets a placeholder EmptyAsset carrying only the saved id, or null when
            // the snapshot has none.
            EmptyAsset asset = uuid != null ? new EmptyAsset(uuid) : null;
            drawingPuppetBase.restoreFromAsset(asset, snapshot);
        }

        // Unknown versions fall back to 1.3.0.
        MCDrawingVersion version = (MCDrawingVersion) ((Map) DrawingVersion.versionByDrawingVersion).get(drawingVersion);
        drawingPuppetBase.setDrawingVersion(version == null ? MCDrawingVersion.MCDrawingVersion_1_3_0 : version);

        return puppet;
    }

    /**
     * Same steps as deserializeDrawing, except the factory takes the reveal flag instead of a
     * drawing type and the result needs no cast.
     */
    public static EraserPuppet deserializeEraser(MCSize displaySize, EEDrawing drawing, DrawingSnapshot snapshot, MCVersion drawingVersion, boolean reveal, ArrayList puppetIds) {
        Point displaySizeInt = new Point(Math.round(displaySize.mWidth), Math.round(displaySize.mHeight));
        EraserPuppet puppet = PuppetFactory.createEraserPuppet(displaySizeInt.x, displaySizeInt.y, reveal);
        if (puppet == null) {
            return null;
        }

        drawing.setNeedsPointsProcessing();
        puppet.setDrawing(drawing);

        // Restore drawing puppet
        if (snapshot != null) {
            UUID uuid = null;

            if (snapshot.assetUuid != null) {
                uuid = UUID.fromString(snapshot.assetUuid);
            }

            EmptyAsset asset = uuid != null ? new EmptyAsset(uuid) : null;
            puppet.restoreFromAsset(asset, snapshot);
        }

        // Unknown versions fall back to 1.0.0.
        MCDrawingVersion version = (MCDrawingVersion) ((Map) DrawingVersion.versionByDrawingVersion).get(drawingVersion);
        puppet.setDrawingVersion(version == null ? MCDrawingVersion.MCDrawingVersion_1_0_0 : version);
        // Target ids are applied last, after the drawing, snapshot and version are in place.
        puppet.eraseTargets(puppetIds);

        return puppet;
    }
}
