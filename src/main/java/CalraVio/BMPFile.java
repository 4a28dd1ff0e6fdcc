/*
 * Copies an image onto an opaque RGB buffer of the given size and saves it as BMP through ImageIO.
 */
package CalraVio;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/** Writes an image as a 24-bit BMP file. */
class BMPFile {
  void saveBitmap(String fileName, Image image, int width, int height) throws Exception {
    BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = rgb.createGraphics();
    g.drawImage(image, 0, 0, null);
    g.dispose();
    // write returns false when no writer accepts the image, and that case becomes an IOException.
    if (!ImageIO.write(rgb, "bmp", new File(fileName)))
      throw new IOException("no BMP writer for " + fileName);
  }
}
