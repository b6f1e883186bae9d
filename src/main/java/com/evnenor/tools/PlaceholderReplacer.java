/*
 * Replaces a placeholder puppet on a slide with another object, and builds text or equation
 * puppets that take the placeholder's place. createPuppetFromPlaceholder creates the puppet,
 * applyPlaceholderTransform gives it the placeholder's size and matrix, and replacePlaceholder
 * then finds the placeholder's layer position and runs a replace operation wrapper over it. If
 * that path throws IllegalStateException, a graphic puppet is added to the slide as a new object
 * instead. Every method is static and keeps no state between calls.
 */
package com.evnenor.tools;

import android.graphics.PointF;
import android.graphics.RectF;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.IMCObject;
import com.evnenor.core.Project;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPlaceholderType;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCLayer;
import com.evnenor.tools.operationwrappers.AddGraphicObjectsOperationWrapper;
import com.evnenor.tools.operationwrappers.ReplaceGroupedPuppetCombinedOperationWrapper;
import com.evnenor.tools.operationwrappers.ReplacePuppetCombinedOperationWrapper;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.enums.TextType;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaceholderReplacer
{
    public static void replacePlaceholder(IPlaceholderPuppet placeholder, IMCObject object, ISlide slide)
    {
        try
        {
            MCLayer layer = SlideUtility.getPuppetLayer(slide, placeholder);
            int index = layer.getPuppetsList().indexOf(placeholder);
            // The position is counted from the end of the layer's list. For example, with 5
            // puppets and the placeholder at index 1, start is 3. If the placeholder is not in the
            // list, indexOf gives -1 and start equals the list size.
            int start = layer.getPuppetsList().size() - index - 1;
            int count = 1;
            ArrayList<Integer> selection = new ArrayList<>();
            // A puppet family takes one slot per member puppet, and any other object takes one
            // slot.
            if (object instanceof MCGraphicPuppetFamily)
            {
                count = ((MCGraphicPuppetFamily) object).getPuppetsList().size();
            }

            // The selection holds consecutive positions from start onward. For example, start 3
            // and count 2 give [3, 4].
            for (int i = start; i < start + count; i++)
            {
                selection.add(i);
            }

            // An unselected placeholder without content goes through the single replace wrapper,
            // and any other placeholder goes through the grouped one. Both branches build the
            // wrapper and call canApply, and the returned value is not read.
            if (!placeholder.isSelected() && !placeholder.hasContent())
            {
                ReplacePuppetCombinedOperationWrapper op = new ReplacePuppetCombinedOperationWrapper(
                        slide.getCanvas(), object, placeholder, layer, selection);
                op.canApply();
            }
            else
            {
                ReplaceGroupedPuppetCombinedOperationWrapper op = new ReplaceGroupedPuppetCombinedOperationWrapper(
                        slide.getCanvas(), object, placeholder, layer, selection);
                op.canApply();
            }
        }
        catch (IllegalStateException e)
        {
            // Only IGraphicPuppet objects get the fallback. For any other object the exception is
            // swallowed and nothing further happens.
            if (object instanceof IGraphicPuppet)
            {
                // The asset list always holds the thumbnail, and holds the vector asset as well
                // for vector puppets. The main asset is passed to the wrapper as its own list.
                ArrayList<MCAsset> assets = new ArrayList<>();
                assets.add(((IGraphicPuppet) object).getThumbnailAsset());
                if (object instanceof IVectorGraphicPuppet)
                {
                    assets.add(((IVectorGraphicPuppet) object).getAsset());
                }

                AddGraphicObjectsOperationWrapper wrapper = new AddGraphicObjectsOperationWrapper(
                        slide, Collections.singletonList(object), assets,
                        Collections.singletonList(((IGraphicPuppet)object).getMainAsset())
                );
                wrapper.canApply();
            }
        }

    }

    /**
     * Returns null when any argument or the current slide is missing, and also for placeholder
     * types other than Text and Equation, because result stays null for those.
     */
    public static IGraphicPuppet createPuppetFromPlaceholder(IPlaceholderPuppet placeholder, Project project)
    {
        IGraphicPuppet result = null;

        if (placeholder == null || project == null || (project.currentSlide == null))
        {
            return null;
        }

        MCPlaceholderType type = placeholder.getPlaceholderType();
        switch (type)
        {
            case Text:
            {
                Slide currentSlide = project.currentSlide;
                result = PuppetFactory.createTextPuppet();
                // The template font is wrapped in an MCFont and resolved to the Regular text style
                // before it is set on the puppet.
                MCFont font = new MCFont(project.template.getTextFont());
                ((ITextPuppet)result).setFont(TextToolUtility.resolveFont(TextType.Regular, font));
                // The transform is applied with setPuppetSize true before the replacement, so the
                // puppet already matches the placeholder when it enters the layer.
                applyPlaceholderTransform(result, placeholder, true, currentSlide);
                replacePlaceholder(placeholder, result, currentSlide);
                break;
            }
            case Equation:
            {
                Slide currentSlide = project.currentSlide;
                result = PuppetFactory.createEquationPuppet();
                // When the template has no text font, a default MCFont is used, and only its color
                // is taken for the equation.
                MCFont font = project.template.getTextFont() != null ? new MCFont(project.template.getTextFont()) : new MCFont();
                ((IEquationPuppet)result).setTextColor(font.getColor());
                applyPlaceholderTransform(result, placeholder, true, currentSlide);
                replacePlaceholder(placeholder, result, currentSlide);
                break;
            }
        }

        return result;
    }

    /**
     * With setPuppetSize true, the puppet gets a copy of the placeholder's size and matrix.
     * Otherwise the puppet keeps its own size and is scaled uniformly to fit inside the
     * placeholder, then centered on it.
     */
    public static void applyPlaceholderTransform(IGraphicPuppet newPuppet,IPlaceholderPuppet placeholder, boolean setPuppetSize, ISlide slide)
    {
        EE4AMatrix puppetTransform = new EE4AMatrix(placeholder.getPrsMatrix());
        if (setPuppetSize)
        {
            newPuppet.setSize(new MCSize(placeholder.getSize()));
        }
        else
        {
            RectF placeholderRectF = new RectF(0, 0, placeholder.getSize().mWidth, placeholder.getSize().mHeight);
            RectF puppetRectF = new RectF(0, 0, newPuppet.getSize().mWidth, newPuppet.getSize().mHeight);

            float xScale = placeholderRectF.width() * 1.0f / puppetRectF.width();
            float yScale = placeholderRectF.height() * 1.0f / puppetRectF.height();
            // The smaller ratio keeps both sides inside the placeholder. For example, a 200x100
            // placeholder and a 100x100 puppet give xScale 2 and yScale 1, so the scale is 1 and
            // the height decides.
            float scale = Math.min(xScale, yScale);

            // Drop the placeholder's translation, scale to fit, then center the puppet over the placeholder
            puppetTransform = new EE4AMatrix(placeholder.getPrsMatrix());
            puppetTransform.postTranslate(-MatrixUtility.getTranslateX(placeholder.getPrsMatrix()), -MatrixHelperKt.getTranslateY(placeholder.getPrsMatrix().getMatrix()));
            puppetTransform.postScale(scale, scale);
            // Despite its name, this is the placeholder's own matrix, so the next step maps the
            // placeholder's local center into slide space.
            EE4AMatrix inversePlaceholderMatrix = placeholder.getPrsMatrix();

            PointF placeholderCenterPoint = new PointF(placeholderRectF.centerX(), placeholderRectF.centerY());
            MatrixUtility.mapPoint(placeholderCenterPoint, inversePlaceholderMatrix);

            PointF puppetCenterPoint = new PointF(puppetRectF.centerX(), puppetRectF.centerY());
            MatrixHelperKt.mapPoint(puppetTransform.getMatrix(), puppetCenterPoint);
            // The shift moves the puppet's mapped center onto the placeholder's mapped center. For
            // example, centers at (300,200) and (50,50) give a translation of (250,150).
            puppetTransform.postTranslate(placeholderCenterPoint.x - puppetCenterPoint.x, placeholderCenterPoint.y - puppetCenterPoint.y);
        }
        newPuppet.setTransformMatrix(puppetTransform);

        // Only puppets whose type string is "MCVideoPuppet" also pass the matrix through
        // PuppetsUtility.applyZoomMatrix, using the slide canvas and validity, and then get
        // updateMatrix called on them.
        if (newPuppet.getType().equals("MCVideoPuppet"))
        {
            PuppetsUtility.applyZoomMatrix(slide.getCanvas(), puppetTransform, slide.isValid());
            newPuppet.updateMatrix(puppetTransform);
        }
    }

    /**
     * Listener for the end of a replacement: it receives either the resulting containers list or
     * an ErrorData.
     */
    public interface IReplaceListener
    {
        void onReplaceComplete(List containers);

        void onReplaceError(ErrorData error);
    }
}
