/*
 * Immutable width and height in pixels, with value equality over both fields.
 */
package app.display2;

public final class Size2 {

  private final int height;
  private final int width;

  public Size2(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Size2)) {
      return false;
    }
    Size2 size = (Size2) obj;
    if (this.width != size.width) {
      return false;
    }
    return this.height == size.height;
  }

  public final int getHeight() {
    return this.height;
  }

  public final int getWidth() {
    return this.width;
  }

  /**
   * Example: width 1080, height 1920 gives 1080*31 + 1920 = 35400.
   */
  public int hashCode() {
    return (this.width * 31) + this.height;
  }

  public String toString() {
    return "Size(widthPixels=" + this.width + ", heightPixels=" + this.height + ")";
  }

}
