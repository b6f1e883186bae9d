/*
 * Starts a ContentInfo.Builder that copies its values from an existing ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;

public abstract class ContentInfoBuilderFromInfoFactory {
  public static ContentInfo.Builder createContentInfoBuilderFromInfo(ContentInfo clip) {
    return new ContentInfo.Builder(clip);
  }
}
