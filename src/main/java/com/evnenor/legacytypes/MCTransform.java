/*
 * Holds the six components of a 2D transform as public fields. The no-argument constructor gives
 * the identity, with zero translation, rotation and skew and unit scale, and toString lists all
 * six for logging.
 */
package com.evnenor.legacytypes;

public class MCTransform extends MCObject
{

  public float translateX;
  public float translateY;
  public float scaleX;
  public float scaleY;
  public float rotation;
  public float skewX;

  public MCTransform(float xTranslation, float yTranslation, float scaleX, float scaleY, float rotation, float skewX)
  {
    // super() assigns the UUID, creation time and item list before the components are set.
    super();

    this.translateX = xTranslation;
    this.translateY = yTranslation;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.rotation = rotation;
    this.skewX = skewX;
  }

  public MCTransform()
  {
    super();

    this.translateX = 0;
    this.translateY = 0;
    this.scaleX = 1;
    this.scaleY = 1;
    this.rotation = 0;
    this.skewX = 0;

  }

  @Override
  public String toString()
  {
    String desc = "MCTransform: mXTranslation: " + translateX + ",";
    desc += " mYTranslation: " + translateY + ",";
    desc += " mScaleX: " + scaleX + ",";
    desc += " mScaleY: " + scaleY + ",";
    desc += " mRotation: " + rotation;
    desc += " mSkewX: " + skewX;

    return desc;
  }

}
