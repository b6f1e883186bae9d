/*
 * Numbers each kind of property change. getValue gives the code that BasePropertyPayload.getMap
 * writes under "t", and fromValue maps a code back to its constant through a shared
 * EnumValueHelper when PropertyPayloadDeserializer reads it. Codes are grouped by target: project
 * and scene templates, volumes, then per-puppet properties, object links and drag copy.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.utility.EnumValueHelper;

public enum ChangeType implements EnumValueHelper.IEnum<Integer>
{
    ObjectUserInteractionEnabled    (0),

    ProjectTemplate                 (1),
    SceneTemplate                   (2),

    SoundtrackVolume                (3),
    MultimediaObjectVolume          (4),

    GraphicPuppetIsHidden                               (5),
    GraphicPuppetIsTransformationLocked                 (6),
    GraphicPuppetIsRotationLocked                       (7),
    GraphicPuppetIsScaleLocked                          (8),
    GraphicPuppetIsHorizontalTranslationLocked          (9),
    GraphicPuppetIsVerticalTranslationLocked            (10),
    GraphicPuppetIsRotationSnappingEnabled              (11),
    AnimatedPuppetCurrentFrame                          (12),
    AnimatedPuppetFrameInterval                         (13),
    DocumentPuppetPageNumber                            (14),
    EquationPuppetCursorColor                           (15),
    EquationPuppetEquationColor                         (16),
    ShapePuppetShapeColor                               (17),
    ShapePuppetBorderWidth                              (18),
    ShapePuppetIsShadowVisible                          (19),
    TextPuppetBackgroundColor                           (20),
    TextPuppetDirection                                 (21),
    TextPuppetHasBorder                                 (22),
    TextPuppetVerticalAlignment                         (23),
    TextPuppetAutoResize                                (24),
    TextPuppetScrollOffset                              (25),
    GPuppetInfScrollVelocity                            (26),
    GPuppetInfScrollOffset                              (27),
    Model3DPuppetCamera3D                               (28),
    /**
     * Code 29 is not assigned, so codes and ordinals differ from here on; convert with getValue
     * and fromValue, never by ordinal.
     */
    ObjectLink                                          (30),
    ObjectDragCopy                                      (31),

    /**
     * Sits far above the property codes; PropertyPayloadDeserializer has no case for it, so it
     * decodes to UnsupportedPropertyPayload.
     */
    Unsupported                 (10000);

    private final int mValue;
    private static final EnumValueHelper<Integer, ChangeType> mHelper = new EnumValueHelper(values());

    @Override
    public Integer getValue()
    {
        return mValue;
    }

    private ChangeType(int value)
    {
        mValue = value;
    }

    public static ChangeType fromValue(int value)
    {
        // parseChangeType passes -1 here when "t" is missing, and catches
        // EnumConstantNotPresentException around this call.
        return mHelper.getByValue(value);
    }
}
