package ud;

/**
 * Where an edit handle sits on a shape's frame: the four corners and the middle of each side.
 */
public enum EditPosition
{
    LeftTop,
    TopCenter,
    RightTop,
    RightCenter,
    RightBottom,
    BottomCenter,
    LeftBottom,
    LeftCenter
}
