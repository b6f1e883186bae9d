/*
 * Holds a file or folder shown in the export grid: a thumbnail from GridElement, plus a path,
 * name, string id, parent id, modification time, directory flag and cloud data type. Fields are
 * set through the constructor and setters. isSameAs compares elements field by field.
 */
package com.evnenor.gui.adapters.exportgrid;

import android.graphics.Bitmap;

import com.evnenor.cloudservices.CloudServiceDataType;

public class FileElement
  extends GridElement
{
  public CloudServiceDataType dataType;
  public String               parentId;
  /**
   * Set by setId; it is separate from the inherited int id, which stays -1 because the constructor
   * passes only a thumbnail.
   */
  public String               id2;
  public String               path;
  public String               name;
  public boolean              directory;
  public long modified;
  public Integer sortOrder;
  /**
   * New elements start out selected.
   */
  public boolean selected = true;

  /**
   * @param thumbnail    The thumbnail shown for the element.
   * @param cloudDataType The cloud dataType of the underlying element
   */
  public FileElement (Bitmap thumbnail, CloudServiceDataType cloudDataType, String path, String name)
  {
    super(thumbnail);
    this.dataType = cloudDataType;
    this.path = path;
    this.name = name;
  }

  public CloudServiceDataType getDataType()
  {
    return dataType;
  }

  public String getParentId()
  {
    return parentId;
  }

  public void setParentId(String parentId)
  {
    this.parentId = parentId;
  }

  public String getId2()
  {
    return id2;
  }

  public String getPath()
  {
    return path;
  }
  
  public String getName()
  {
    return name;
  }

  public boolean isDirectory()
  {
    return directory;
  }

  public boolean isSameAs(FileElement other)
  {
    // Two nulls count as equal, and null against non-null as different; modified and directory
    // must match exactly. The data types are compared last: other's must be non-null, and this
    // element's is dereferenced, so it must be non-null too. The inherited id, the thumbnail,
    // sortOrder and selected are not compared.
    return !(path != null && other.path != null && !path.equals(other.path)
        || path == null && other.path != null || path != null && other.path == null)
        && !(name != null && other.name != null && !name.equals(other.name)
        || name == null && other.name != null || name != null && other.name == null)
        && !(id2 != null && other.id2 != null && !id2.equals(other.id2) ||
        id2 == null && other.id2 != null || id2 != null && other.id2 == null)
        && !(modified != other.modified)
        && !(parentId != null && other.parentId != null && !parentId.equals(other.parentId)
        || parentId == null && other.parentId != null || parentId != null && other.parentId == null)
        && !(directory != other.directory)
        && other.dataType != null && dataType.isSameAs(other.dataType);
  }

  public void setModified(long modified)
  {
    this.modified = modified;
  }

  public void setId(String id)
  {
    this.id2 = id;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public void setDirectory(boolean isDirectory)
  {
    this.directory = isDirectory;
  }

  public void setName(String name)
  {
    this.name = name;
  }
}
