package com.evnenor.operations.enums;

/**
 * Represent lock changeType
 */
public enum LockChangePropertyType
{
    /**
     * Placeholder first constant; code that stores the ordinal depends on this order, so new
     * constants go at the end.
     */
    Invalid,

    All,                // all properties
    Draw,               // draw
    Transform,          // transform
    Size,               // size
    Text,               // text
    SceneManagment,     // scene management
    MemberManagement,   // member management
    Multimedia,         // multimedia
    Volume,             // multimedia volume change
    Browse,             // browse
    Template,           // changing template
    ShapeBorder,        // update shape border
    ShapeColor,         // changing shape color
    ShapeShadow,        // update shape shadow
    EquationColor,      // Equation color
    ScrollOffset,       // scroll offset
    Hierarchy,          // object hierarchy
    TextBorder,         // text border lock
    Visibility,         // change visibility of objects
    InfScrollVelocity,  // infinite scroll velocity
    InfScrollOffset,    // infinite scroll offset
    /**
     * Lock for a text object's background colour.
     */
    TextPuppetBackgroundColor,
    Eraser,             // eraser tool lock
    Camera3D,           // camera 3d change lock
    ObjectLink,         // object link lock
    ObjectDragCopy;     // object drag copy lock
}
