/*
 * Adds a text puppet configured entirely from TextObjectCreationParams, which must be non-null
 * because createPuppet and getMatrix read it. The puppet gets the text type, edge inset, size,
 * font and background from the params, and auto-size is turned off. Sticky notes are also made
 * non-selectable and given the shared gray shadow. size is read back from the puppet afterwards,
 * and the params matrix is used as is for placement.
 */
package com.evnenor.tools.operationwrappers;

import android.graphics.Color;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCShadow;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.TextObjectCreationParams;
import com.evnenor.tools.texttool.model.enums.TextType;

public class AddTextObjectOperationWrapper extends AddGraphicObjectWrapper
{
    /**
     * Static, so every sticky note shares this one MCShadow instance.
     */
    public final static MCShadow shadow = new MCShadow(new MCColor(Color.GRAY), true, 2.0f, 2.0f, 2.0f);
    public final TextObjectCreationParams creationParams;
    /**
     * Starts as a fresh MCFont and is replaced by the params font in createPuppet, which the
     * middle-placement subclass then reads.
     */
    public MCFont font = new MCFont();

    public AddTextObjectOperationWrapper(IActivityServices activityServices, ISlide slide, TextObjectCreationParams p)
    {
        super(activityServices, slide, null);
        creationParams = p;
    }

    @Override
    public EE4AMatrix getMatrix()
    {
        return creationParams.matrix;
    }

    @Override
    public IGraphicPuppet createPuppet()
    {
        font = creationParams.font;

        ITextPuppet puppet = PuppetFactory.createTextPuppet();
        TextType textType = creationParams.textType;

        puppet.setTextType(textType);
        puppet.setEdgeInset(creationParams.edgeInset);
        puppet.setSize(creationParams.size);
        puppet.setFont(font);
        puppet.setAutoSize(false);
        puppet.setBackgroundColor(creationParams.backgroundColor);

        if (textType == TextType.StickyNote)
        {
            puppet.setSelectable2(false);
            puppet.setShadow(shadow);
        }

        // size is taken from the configured puppet rather than from the params.
        size = puppet.getSize();

        return puppet;
    }

    @Override
    public final void onAdded()
    {
    }

    @Override
    public final boolean canAdd()
    {
        // Always allows the add and does not cancel recording.
        return true;
    }
}
