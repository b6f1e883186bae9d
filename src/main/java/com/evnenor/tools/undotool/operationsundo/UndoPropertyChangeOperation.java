/*
 * Reverses a property change by capturing the object's current value for the kind of property
 * being changed, at the time the change is recorded. The incoming payload supplies only its change
 * type. A new payload of the matching kind is built from the object and kept, and undo applies it
 * back to that same object. Change types outside the switch store no payload, so their undo does
 * nothing and reports false.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.puppetsfamilies.ILockable;
import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.operations.propertyChange.EquationColorPayload;
import com.evnenor.operations.propertyChange.InfiniteScrollOffsetPayload;
import com.evnenor.operations.propertyChange.InfiniteScrollVelocityPayload;
import com.evnenor.operations.propertyChange.LockRotationPayload;
import com.evnenor.operations.propertyChange.LockScalePayload;
import com.evnenor.operations.propertyChange.LockTransformationPayload;
import com.evnenor.operations.propertyChange.LockTranslationHorizontalPayload;
import com.evnenor.operations.propertyChange.LockTranslationVerticalPayload;
import com.evnenor.operations.propertyChange.MultimediaVolumePayload;
import com.evnenor.operations.propertyChange.ObjectDragCopyPayload;
import com.evnenor.operations.propertyChange.ObjectLinkPayload;
import com.evnenor.operations.propertyChange.ProjectTemplatePayload;
import com.evnenor.operations.propertyChange.SetShadowPayload;
import com.evnenor.operations.propertyChange.ShapeBorderPayload;
import com.evnenor.operations.propertyChange.ShapeColor;
import com.evnenor.operations.propertyChange.ShapeColorPayload;
import com.evnenor.operations.propertyChange.SlideTemplatePayload;
import com.evnenor.operations.propertyChange.TextPuppetAutoResizePayload;
import com.evnenor.operations.propertyChange.TextPuppetBackgroundColorPayload;
import com.evnenor.operations.propertyChange.TextPuppetBorderPayload;
import com.evnenor.operations.propertyChange.TextPuppetScrollOffsetPayload;
import com.evnenor.tools.undotool.IUndoAction;

public class UndoPropertyChangeOperation implements IUndoAction
{
    /**
     * Holds the value from before the change. It is null when the change type is not handled.
     */
    public final BasePropertyPayload payload;
    public final IMCObject object;

    public UndoPropertyChangeOperation(BasePropertyPayload basePropertyPayload, IMCObject iMCObject)
    {
        this.object = iMCObject;
        // A null payload throws NullPointerException here. Each branch casts the object to the
        // interface that owns the value, so a mismatched object throws ClassCastException.
        switch (basePropertyPayload.getChangeType())
        {
            case MultimediaObjectVolume:
                this.payload = new MultimediaVolumePayload(((IMultimediaGraphicPuppet) iMCObject).getCurrentTime());
                break;
            case GraphicPuppetIsRotationLocked:
                // Each of the five lock cases reads one flag from the object's lock data.
                this.payload = new LockRotationPayload(((ILockable) iMCObject).getLockData().getIsRotationLocked());
                break;
            case GraphicPuppetIsVerticalTranslationLocked:
                this.payload = new LockTranslationVerticalPayload(((ILockable) iMCObject).getLockData().getIsTranslationYLocked());
                break;
            case GraphicPuppetIsHorizontalTranslationLocked:
                this.payload = new LockTranslationHorizontalPayload(((ILockable) iMCObject).getLockData().getIsTranslationXLocked());
                break;
            case GraphicPuppetIsScaleLocked:
                this.payload = new LockScalePayload(((ILockable) iMCObject).getLockData().getIsScaleLocked());
                break;
            case GraphicPuppetIsTransformationLocked:
                this.payload = new LockTransformationPayload(((ILockable) iMCObject).getLockData().getIsLocked());
                break;
            case SceneTemplate:
                // A new MCTemplate is built from the current one instead of keeping the live
                // template reference. The project case does the same.
                this.payload = new SlideTemplatePayload(new MCTemplate(((ISlide) iMCObject).getTemplate()));
                break;
            case ProjectTemplate:
                this.payload = new ProjectTemplatePayload(new MCTemplate(((IProject) iMCObject).getTemplate()));
                break;
            case ShapePuppetIsShadowVisible:
                // The shadow's visibility is read directly from its field rather than through a
                // getter.
                this.payload = new SetShadowPayload(((IGraphicPuppet) iMCObject).getShadow().mIsVisible);
                break;
            case ShapePuppetBorderWidth:
                // Border width is taken from the shape's stroke width.
                this.payload = new ShapeBorderPayload(((IShapePuppet) iMCObject).getStrokeWidth());
                break;
            case TextPuppetHasBorder:
                this.payload = new TextPuppetBorderPayload(((ITextPuppet) iMCObject).isAutoSize());
                break;
            case EquationPuppetCursorColor:
                this.payload = new EquationColorPayload(((IEquationPuppet) iMCObject).getTextColor());
                break;
            case ShapePuppetShapeColor:
                // Fill and stroke are captured together in one ShapeColor, so a single payload
                // carries both colors.
                IShapePuppet iShapePuppet = (IShapePuppet) iMCObject;
                MCColor fillColor = iShapePuppet.getFillColor();
                MCColor strokeColor = iShapePuppet.getStrokeColor();
                this.payload = new ShapeColorPayload(new ShapeColor(fillColor, strokeColor));
                break;
            case TextPuppetScrollOffset:
                this.payload = new TextPuppetScrollOffsetPayload(Float.valueOf(0.0f));
                break;
            case TextPuppetAutoResize:
                this.payload = new TextPuppetAutoResizePayload(Boolean.valueOf(((ITextPuppet) iMCObject).isMultiline()));
                break;
            case GPuppetInfScrollVelocity:
                this.payload = new InfiniteScrollVelocityPayload(((IGraphicPuppet) iMCObject).getRelativePosition());
                break;
            case GPuppetInfScrollOffset:
                this.payload = new InfiniteScrollOffsetPayload(new MCPoint(((IGraphicPuppet) iMCObject).getMaxSize()));
                break;
            case TextPuppetBackgroundColor:
                this.payload = new TextPuppetBackgroundColorPayload(((ITextPuppet) iMCObject).getBackgroundColor());
                break;
            case ObjectLink:
                // No cast is needed here, since getObjectLink is called on IMCObject itself.
                this.payload = new ObjectLinkPayload(iMCObject.getObjectLink());
                break;
            case ObjectDragCopy:
                this.payload = new ObjectDragCopyPayload(Boolean.valueOf(((IGraphicPuppet) iMCObject).isAnimating()));
                break;
            default:
                // Every branch assigns the final field exactly once. This default covers all other
                // change types.
                this.payload = null;
                break;
        }
    }

    @Override // com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        BasePropertyPayload basePropertyPayload = this.payload;
        if (basePropertyPayload == null)
        {
            return false;
        }
        // The payload is applied to the object captured at construction.
        basePropertyPayload.apply(this.object);
        return true;
    }
}
