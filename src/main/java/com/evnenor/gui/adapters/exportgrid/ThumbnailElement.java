/*
 * Describes a grid entry for a source type, built in one of two ways. One constructor takes an id
 * and a badge count and leaves the label, icon and resolve info null. The other takes an icon,
 * label and ResolveInfo and fixes the id at 0. The thumbnail is null in both cases.
 */
package com.evnenor.gui.adapters.exportgrid;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.evnenor.cloudservices.SourceType;

public class ThumbnailElement
  extends GridElement
{
  public SourceType     sourceType;
  public String         label;
  public Drawable       icon;
  public ResolveInfo    resolveInfo;
  public int            badgeCount;
  
  public ThumbnailElement(int id, SourceType sourceType, int badgeCount)
  {
    super(id);

    this.sourceType = sourceType;
    this.badgeCount = badgeCount;
  }

  public ThumbnailElement(Drawable icon, SourceType sourceType, String label, ResolveInfo info)
  {
    // Every element built this way gets id 0 and a badge count of 0.
    super(0);

    this.sourceType = sourceType;
    this.label = label;
    this.icon = icon;
    this.resolveInfo = info;
  }

  public Drawable getIcon()
  {
    return this.icon;
  }

  public ResolveInfo getResolveInfo()
  {
    return resolveInfo;
  }

  public int getBadgeCount()
  {
    return this.badgeCount;
  }

  public String getLabel()
  {
    return label;
  }

  public SourceType getSourceType()
  {
    return this.sourceType;
  }
}
