package CalraVio;

import java.awt.Image;

/** SCAFFOLD: to be written. */
class BMPFile {
  void saveBitmap(String fileName, Image image, int width, int height) throws Exception { throw new UnsupportedOperationException("TODO"); }
}
