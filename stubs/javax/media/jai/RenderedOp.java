/*
 * Stand-in for JAI's RenderedOp (JAI is not served): the image an operation produced.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;

public class RenderedOp extends BufferedImage {
  RenderedOp(BufferedImage image) {
    super(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), null);
  }
}
