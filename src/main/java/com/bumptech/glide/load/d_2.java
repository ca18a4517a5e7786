/*
 * Asks a list of ImageHeaderParser objects, in list order, for an image's orientation or type,
 * read from a file descriptor, an InputStream or a ByteBuffer. Each public method wraps its source
 * in a small reader callback. The matching Internal loop hands each parser to that callback until
 * one gives an answer other than -1 or UNKNOWN. Stream readers mark the stream once and reset it
 * after each parser, while descriptor readers open a new stream per parser and call rewindAndGet
 * afterwards, so each parser starts from the same position.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Internal methods to obtain orientation and type data from multiple {@link
 * ImageHeaderParser} objects.
 */
public final class d_2 {
  /**
   * One-method callback that lets getTypeInternal run the same parser loop for descriptors,
   * streams and buffers.
   */
  private interface TypeReader {
    ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Orientation counterpart of TypeReader: an implementation returns -1 when the given parser
   * cannot tell, and getOrientationInternal then moves on to the next parser.
   */
  private interface OrientationReader {
    int getOrientation(ImageHeaderParser parser) throws IOException;
  }

  /**
   * For each parser, opens a new buffered FileInputStream on the descriptor from rewindAndGet, so
   * parsers never share a read position. The stream is closed and rewindAndGet called again after
   * every attempt, even when the parser throws.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {

    return getOrientationInternal(
        parsers,
        new OrientationReader() {
          @Override
          public int getOrientation(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              // Wrap the descriptor's stream so that it supports mark/reset.
              is = new RecyclableBufferedInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {

              if (is != null) {
                try {
                  // A failed close is swallowed so it cannot replace the parser's result or its
                  // exception.
                  is.close();
                } catch (IOException e) {
                  // Ignored, nothing we can do.
                }
              }
              // Runs whether the parser returned or threw, leaving the descriptor ready for the
              // next parser.
              rewinder.rewindAndGet();
            }
          }
        });
  }

  /**
   * A null stream gives -1 at once, without asking any parser.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {

    if (is == null) {
      return -1;
    }

    // Ensure that the stream supports mark/reset.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Make sure we always reset to the beginning of the input stream so each imageHeaderParser
    // can parse a complete InputStream instead of just a portion.
    // The mark limit is 5 MiB.
    is.mark(5242880);

    // The parameter is reassigned above, so the anonymous reader needs this final copy to capture.
    final InputStream localIs = is;
    return getOrientationInternal(
        parsers,
        new OrientationReader() {
          @Override
          public int getOrientation(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(localIs, byteArrayPool);
            } finally {
              // The reset in finally puts the stream back at the mark for the next parser. If a
              // parser read past the 5242880-byte limit, reset may throw IOException, which ends
              // the whole lookup.
              localIs.reset();
            }
          }
        });
  }

  /**
   * Passes the same buffer object to every parser, and nothing here rewinds it between attempts.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer, final ArrayPool byteArrayPool)
          throws IOException {
    if (byteBuffer == null) {
      return -1;
    }
    return getOrientationInternal(parsers, new OrientationReader() {
      @Override
      public int getOrientation(ImageHeaderParser parser) throws IOException {
        return parser.getOrientation(byteBuffer, byteArrayPool);
      }
    });
  }

  /**
   * Returns the first value other than -1. For example, with parsers A, B and C, if A gives -1 and
   * B gives 6, the result is 6 and C is never called. An empty list gives -1, and an exception
   * from any parser stops the loop and propagates.
   */
  private static int getOrientationInternal(
      List<ImageHeaderParser> imageHeaderParsers,
      OrientationReader callback)
          throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = imageHeaderParsers.size(); i < size; i++) {
      ImageHeaderParser parser = imageHeaderParsers.get(i);
      final int orientation = callback.getOrientation(parser);
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  /**
   * Opens, closes and rewinds per parser the same way as the descriptor form of getOrientation,
   * but getType receives only the stream, not the array pool.
   */
  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {

    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                  byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored, nothing we can do.
                }
              }
              rewinder.rewindAndGet();
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers,
      InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {

    // A null stream gives UNKNOWN without asking any parser.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Ensure mark/reset support, as in getOrientation.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Same 5 MiB limit as in getOrientation: 5 * 1024 * 1024 = 5242880 bytes.
    is.mark(5242880);

    // A final copy so the anonymous TypeReader can capture the possibly rewrapped stream.
    final InputStream localIs = is;
    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(localIs);
            } finally {
              // Resets to the mark so the next parser reads from the same start. The same
              // mark-limit rule as in getOrientation applies.
              localIs.reset();
            }
          }
        });
  }

  /**
   * Unlike the stream and descriptor forms, the buffer form needs no ArrayPool, since
   * parser.getType takes only the buffer.
   */
  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
            return parser.getType(byteBuffer);
          }
        });
  }

  /**
   * Returns the first type that is not UNKNOWN. An empty list, or every parser answering UNKNOWN,
   * gives UNKNOWN.
   */
  private static ImageHeaderParser.ImageType getTypeInternal(
      List<ImageHeaderParser> parsers, TypeReader callback) throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final ImageHeaderParser.ImageType type = callback.getType(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
