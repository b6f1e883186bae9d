/*
 * Base for grid items, each carrying an int id and an optional thumbnail bitmap. The shorter
 * constructors delegate to the full one, using -1 when no id is given and null when no thumbnail
 * is given.
 */
package com.evnenor.gui.adapters.exportgrid;

import android.graphics.Bitmap;

public abstract class GridElement
{
  public int id;
  public Bitmap thumbnail;

  public GridElement(Bitmap thumbnail)
  {
    this(-1, thumbnail);
  }

  public GridElement(int id)
  {
    this(id, null);
  }

  public GridElement(int id, Bitmap thumbnail)
  {
    this.id = id;
    this.thumbnail = thumbnail;
  }

  public Bitmap getThumbnail()
  {
    return thumbnail;
  }

  public int getId()
  {
    return id;
  }

  public void setThumbnail(Bitmap thumbnail)
  {
    this.thumbnail = thumbnail;
  }
}
