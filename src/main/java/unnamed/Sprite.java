/*
 * Base for objects that have a position and a size, with a rectangle overlap test between two
 * sprites.
 */
package unnamed;

public abstract class Sprite {

  protected int posX, posY;
  protected int width, height;

  public final void setPosition(final int x, final int y) {
    this.posX = x;
    this.posY = y;
  }
  
  public final int getPosY() {
    return posY;
  }
  
  public final int getHeight() {
    return height;
  }

  public final boolean overlaps(final Sprite s2) {
    // Both tests are strict, so sprites that only touch count as apart. Example: x 10 with width
    // 20 covers 10 up to 30, so another sprite at x 30 does not overlap.
    if (s2.posX > posX - s2.width && s2.posX < posX + width) {
      if (s2.posY > posY - s2.height && s2.posY < posY + height) {
        return true;
      }
    }
    return false;
  }
}
