/*
 * Opens a file of the app's assets through the context and turns it into a Drawable or a UTF-8
 * string. Each method closes the stream through try-with-resources, even when decoding throws.
 */
package io.belledex.telematica.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files of the assets folder. A missing or unreadable asset throws IOException.
 */
public final class AssetUtil {

    private AssetUtil() {
    }

    public static Drawable loadDrawable(Context context, String path) throws IOException {
        try (InputStream stream = context.getAssets().open(path)) {
            // createFromStream returns null for data it cannot decode, which is turned into an
            // IOException so callers handle one failure type.
            Drawable drawable = Drawable.createFromStream(stream, path);
            if (drawable == null) {
                throw new IOException("Not an image: " + path);
            }
            return drawable;
        }
    }

    /**
     * The whole asset as UTF-8 text.
     */
    public static String loadText(Context context, String path) throws IOException {
        try (InputStream stream = context.getAssets().open(path)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] data = new byte[4096];
            int n;
            // read returns -1 at end of stream; chunks of up to 4096 bytes are collected in order.
            while ((n = stream.read(data)) > 0) {
                buffer.write(data, 0, n);
            }
            // Decoding only once all bytes are in keeps a multi-byte UTF-8 character that was
            // split across two chunks intact.
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
