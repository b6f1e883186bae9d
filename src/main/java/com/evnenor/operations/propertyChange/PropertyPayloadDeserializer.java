/*
 * Turns a decoded map back into a property payload in two calls: parseChangeType reads the integer
 * code under "t", and deserialize builds the matching BasePropertyPayload subclass and fills its
 * value from "nv". Map lookups go through WorkspaceManager.getFromMap and yield msgpack Values,
 * which each case converts to the subclass's value type. A change type that cannot be read, or
 * that has no case, comes back as UnsupportedPropertyPayload, so a returned payload is never null.
 */
package com.evnenor.operations.propertyChange;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.tracktypes.Camera3D;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.operations.Operation;

import java.util.Map;

import org.msgpack.value.Value;

public class PropertyPayloadDeserializer
{
    public static ChangeType parseChangeType(Map map)
    {
        ChangeType changeType = null;

        Value changeTypeValue = WorkspaceManager.getFromMap("t", map);
        // -1 stands for a missing "t" and goes through the same lookup as any other code.
        int changeTypeInt = -1;

        if (changeTypeValue != null)
            changeTypeInt = changeTypeValue.asIntegerValue().asInt();

        try
        {
            // If the lookup throws EnumConstantNotPresentException, the trace is printed and null
            // is returned, which deserialize maps to UnsupportedPropertyPayload.
            changeType = ChangeType.fromValue(changeTypeInt);
        }
        catch (EnumConstantNotPresentException e)
        {
            e.printStackTrace();
        }

        return changeType;
    }

    public static BasePropertyPayload deserialize(ChangeType changeType, Map map)
    {
        // Declared raw, so each case can assign its own value type to value; nothing checks that
        // it matches the subclass's T.
        BasePropertyPayload payload = null;

        // May be null; scalar cases test for null, while color and template cases rely on
        // Operation.Payload.isNonEmptyMap.
        Value valueValue = WorkspaceManager.getFromMap("nv", map);

        // Must come before the switch, since switching on a null enum throws NullPointerException.
        if (changeType == null)
        {
            return new UnsupportedPropertyPayload();
        }

        switch (changeType)
        {
            case EquationPuppetEquationColor:
            {
                payload = new EquationColorPayload();

                // Without a non-empty map, value stays null, which EquationColorPayload.apply
                // treats as no change.
                if (Operation.Payload.isNonEmptyMap(valueValue))
                {
                    payload.value = new MCColor(valueValue);
                }

                break;
            }
            case ProjectTemplate:
            {
                payload = new ProjectTemplatePayload();

                if (Operation.Payload.isNonEmptyMap(valueValue))
                {
                    // Unlike the color case, a null value here reaches
                    // ProjectTemplatePayload.apply, which has no null check.
                    payload.value = new MCTemplate(valueValue);
                }

                break;
            }
            case SceneTemplate:
            {
                // Scene templates share MCTemplate decoding with project templates but use
                // SlideTemplatePayload.
                payload = new SlideTemplatePayload();

                if (Operation.Payload.isNonEmptyMap(valueValue))
                {
                    payload.value = new MCTemplate(valueValue);
                }

                break;
            }
            case MultimediaObjectVolume:
            {
                payload = new MultimediaVolumePayload();

                if (valueValue != null)
                {
                    // asNumberValue accepts any msgpack number, integer or float, and toFloat
                    // converts it; a non-numeric "nv" makes the call throw.
                    payload.value = valueValue.asNumberValue().toFloat();
                }

                break;
            }
            case GraphicPuppetIsTransformationLocked:
            {
                payload = new LockTransformationPayload();

                if (valueValue != null)
                {
                    // Lock flags need a msgpack boolean; for example an integer 1 is not accepted,
                    // and asBooleanValue throws.
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }

                break;
            }
            case GraphicPuppetIsRotationLocked:
            {
                payload = new LockRotationPayload();

                if (valueValue != null)
                {
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }

                break;
            }
            case GraphicPuppetIsScaleLocked:
            {
                payload = new LockScalePayload();

                if (valueValue != null)
                {
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }

                break;
            }
            case GraphicPuppetIsHorizontalTranslationLocked:
            {
                payload = new LockTranslationHorizontalPayload();

                if (valueValue != null)
                {
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }

                break;
            }
            case GraphicPuppetIsVerticalTranslationLocked:
            {
                payload = new LockTranslationVerticalPayload();

                if (valueValue != null)
                {
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }

                break;
            }
            case ShapePuppetShapeColor:
            {
                // ShapeColor is created before the map check, so this payload's value is never
                // null; only its colors may be.
                payload = new ShapeColorPayload();
                payload.value = new ShapeColor();
                if (Operation.Payload.isNonEmptyMap(valueValue))
                {
                    Map shapeColorMap = valueValue.asMapValue().map();
                    // Fill and stroke are read separately: a map holding only FillColor c yields
                    // fillColor from c and strokeColor null.
                    Value fillColorValue = WorkspaceManager.getFromMap("FillColor", shapeColorMap);
                    ((ShapeColor)payload.value).fillColor = fillColorValue != null ? new MCColor(fillColorValue) : null;
                    Value strokeColorValue = WorkspaceManager.getFromMap("StrokeColor", shapeColorMap);
                    ((ShapeColor)payload.value).strokeColor = strokeColorValue != null ? new MCColor(strokeColorValue) : null;
                }

                break;
            }
            case ShapePuppetBorderWidth:
            {
                payload = new ShapeBorderPayload();

                if (valueValue != null)
                {
                    // Border width is decoded like volume, as a float from any msgpack number.
                    payload.value = valueValue.asNumberValue().toFloat();
                }

                break;
            }
            case ShapePuppetIsShadowVisible:
            {
                payload = new SetShadowPayload();

                if (valueValue != null)
                {
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }

                break;
            }
            case TextPuppetBackgroundColor:
            {
                payload = new TextPuppetBackgroundColorPayload();

                if (Operation.Payload.isNonEmptyMap(valueValue))
                {
                    // Background color follows the equation color path: an MCColor only from a
                    // non-empty map.
                    payload.value = new MCColor(valueValue);
                }

                break;
            }
            case TextPuppetHasBorder:
            {
                payload = new TextPuppetBorderPayload();

                if (valueValue != null)
                {
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }

                break;
            }
            case TextPuppetAutoResize:
            {
                payload = new TextPuppetAutoResizePayload();

                if (valueValue != null)
                {
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }

                break;
            }
            case TextPuppetScrollOffset:
            {
                // No value is decoded for this change type; value stays null whatever "nv" holds.
                payload = new TextPuppetScrollOffsetPayload();
                break;
            }

            case GPuppetInfScrollVelocity:
            {
                payload = new InfiniteScrollVelocityPayload();

                if (valueValue != null)
                {
                    // MCPoint is built from "nv" without a map check, unlike colors; only null is
                    // screened out.
                    payload.value = new MCPoint(valueValue);
                }

                break;
            }
            case GPuppetInfScrollOffset:
            {
                payload = new InfiniteScrollOffsetPayload();

                if (valueValue != null)
                {
                    payload.value = new MCPoint(valueValue);
                }

                break;
            }
            case Model3DPuppetCamera3D:
            {
                payload = new Camera3DPayload();

                if (valueValue != null)
                {
                    // Camera3D is rebuilt from the raw bytes of a msgpack binary value.
                    byte[] byteArray = valueValue.asBinaryValue().asByteArray();
                    payload.value = new Camera3D(byteArray);
                }

                break;
            }
            case ObjectLink:
            {
                payload = new ObjectLinkPayload();
                if (valueValue != null) {
                    // The link is kept as a plain string.
                    payload.value = valueValue.asStringValue().asString();
                }
                break;
            }
            case ObjectDragCopy:
            {
                payload = new ObjectDragCopyPayload();
                if (valueValue != null) {
                    payload.value = valueValue.asBooleanValue().getBoolean();
                }
                break;
            }
        }

        // Types without a case, such as SoundtrackVolume, TextPuppetDirection or Unsupported
        // itself, leave payload null and fall back to UnsupportedPropertyPayload here.
        if (payload == null)
        {
            changeType.toString();
            payload = new UnsupportedPropertyPayload();
        }

        return payload;
    }
}
