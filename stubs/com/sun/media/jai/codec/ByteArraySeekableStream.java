/*
 * Stand-in for JAI's ByteArraySeekableStream (JAI is not served): a stream over a byte array.
 */
package com.sun.media.jai.codec;

import java.io.ByteArrayInputStream;

public class ByteArraySeekableStream extends ByteArrayInputStream {
  public ByteArraySeekableStream(byte[] src) {
    super(src);
  }
}
