// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc:android-pdf-viewer): counts the pages of the document and reports load and page, but draws no page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private PdfDocument.Meta documentMeta;
    private float minZoom = 1f;
    private float zoom = 1f;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void zoomTo(float zoom) {
        this.zoom = Math.max(minZoom, zoom);
    }

    /**
     * Null until a document is loaded; the stand-in reads no metadata, so its fields stay empty.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return documentMeta;
    }

    /**
     * The stand-in reads no outline, so the bookmark list is empty.
     */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    /**
     * Pages are counted by matching page dictionaries in the raw bytes rather than by parsing the
     * document; the lookahead keeps /Pages tree nodes out of the count.
     */
    private static int countPages(byte[] pdf) {
        Matcher matcher = PAGE_OBJECT.matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return pages;
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * The swipe, orientation and annotation options are ignored here, while the real
         * configurator applies them to the view.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Reads the asset now and reports the result after the caller returns, as the real
         * viewer does after decoding in the background.
         */
        public void load() {
            final byte[] pdf;
            try (InputStream in = getContext().getAssets().open(assetName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                pdf = out.toByteArray();
            } catch (IOException e) {
                Log.e(TAG, "load pdf error", e);
                return;
            }
            post(() -> {
                int pageCount = countPages(pdf);
                documentMeta = new PdfDocument.Meta();
                if (onLoadCompleteListener != null) {
                    onLoadCompleteListener.loadComplete(pageCount);
                }
                if (onPageChangeListener != null && pageCount > 0) {
                    onPageChangeListener.onPageChanged(Math.min(defaultPage, pageCount - 1), pageCount);
                }
            });
        }
    }
}
