/*
 * Models parsed MP4 boxes as a tree: every box carries a four-byte type code, leaf boxes hold
 * their payload bytes, and container boxes keep ordered lists of child leaves and child containers
 * filled through their add methods. Lookups scan those lists for the first child of a type, and
 * toString prints the type code, recursing through a container's children.
 */
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Mp4Box {

  /** A leaf box containing an array of bytes. */
  public static final class LeafBox extends Mp4Box {
    public final ParsableByteArray b;

    public LeafBox(int type, ParsableByteArray data) {
      super(type);
      this.b = data;
    }
  }

  /** A container box holding leaf boxes and other container boxes. */
  public static final class ContainerBox extends Mp4Box {

    public final long b;
    public final List<LeafBox> c;
    public final List<ContainerBox> d;

    public ContainerBox(int type, long offset) {
      super(type);
      this.b = offset;
      c = new ArrayList<>();
      d = new ArrayList<>();
    }

    public void b(ContainerBox container) {
      d.add(container);
    }

    public void c(LeafBox container) {
      c.add(container);
    }

    /**
     * Returns the first direct child container of the given type, in insertion order, or null;
     * deeper levels are not searched.
     */
    public ContainerBox d(int type) {
      for (int i = 0, count = d.size(); i < count; i++) {
        ContainerBox container = d.get(i);
        if (container.a == type) {
          return container;
        }
      }
      return null;
    }

    /**
     * Same first-match search over direct leaf children, returning null when none matches.
     */
    public LeafBox e(int type) {
      for (int i = 0, count = c.size(); i < count; i++) {
        LeafBox leaf = c.get(i);
        if (leaf.a == type) {
          return leaf;
        }
      }
      return null;
    }

    @Override
    public String toString() {
      return Mp4Box.a(a)
          + " leaves: "
          + Arrays.toString(c.toArray())
          + " containers: "
          + Arrays.toString(d.toArray());
    }
  }

  /**
   * Emits one char per byte, most significant first, so a type whose bytes are 'a','b','c','d'
   * prints as "abcd".
   */
  public static String a(int fourcc) {
    return ""
        + (char) ((fourcc >> 24) & 0xFF)
        + (char) ((fourcc >> 16) & 0xFF)
        + (char) ((fourcc >> 8) & 0xFF)
        + (char) (fourcc & 0xFF);
  }

  /** Type of the {@link Mp4Box}. */
  public final int a;

  /**
   * Private, so only the nested LeafBox and ContainerBox can extend this class.
   */
  private Mp4Box(int type) {
    this.a = type;
  }

  @Override
  public String toString() {
    return a(a);
  }
}
