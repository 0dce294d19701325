/*
 * Stand-in for JAI's JAI.create (JAI is not served): the decoding operations BMP, JPEG, GIF and TIFF
 * read an image of that format from a stream, handing the work to javax.imageio.
 */
package javax.media.jai;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class JAI {
  public static RenderedOp create(String opName, Object param) {
    Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(opName);
    if (!readers.hasNext())
      throw new IllegalArgumentException("Unknown operation: " + opName);
    ImageReader reader = readers.next();
    try (ImageInputStream in = ImageIO.createImageInputStream((InputStream) param)) {
      reader.setInput(in);
      // Decodes at once, unlike JAI, whose RenderedOp defers decoding until it is rendered.
      return new RenderedOp(reader.read(0));
    } catch (IOException e) {
      throw new IllegalArgumentException(opName + ": " + e.getMessage(), e);
    } finally {
      reader.dispose();
    }
  }
}
