/*
 * Shows an instruction PDF, bundled as an asset, behind an intro header. The skip button closes
 * the activity. The look button hides the header and reveals the PDF view, which onCreate has
 * already started loading. The activity listens to its own viewer: page changes update pageNumber
 * and the title, and load completion logs the document's bookmark tree.
 */
package io.belledex.telematica.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import io.belledex.telematica.R;

import java.util.List;

/**
 * инструкция с помощью pdf вьювера
 */
public class PdfViewerActivity extends Activity implements OnPageChangeListener, OnLoadCompleteListener {

    public static final String INSTRUCTION_AUTOSTRART_FILE = "auto_start_instruction.pdf";

    private static final String TAG = "PdfViewerActivity";

    PDFView pdfView;

    /**
     * Zero-based page handed to the viewer as its starting page; kept current by onPageChanged.
     */
    Integer pageNumber = 0;

    String pdfFileName;

    private void displayFromAsset(String assetFileName) {
        // Stored before loading so that onPageChanged can put the name in the title.
        pdfFileName = assetFileName;
        pdfView.fromAsset(INSTRUCTION_AUTOSTRART_FILE)
                .defaultPage(pageNumber)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .onLoad(this)
                .load();
        pdfView.setMinZoom(6);
        pdfView.zoomTo(6f);
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById lookups below.
        setContentView(R.layout.pdf_viewer_activity);

        findViewById(R.id.skip_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ViewGroup instruction_header = (ViewGroup) findViewById(R.id.instruction_header);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        findViewById(R.id.look_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                instruction_header.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
            }
        });
        displayFromAsset(INSTRUCTION_AUTOSTRART_FILE);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // Pages are zero-based, so on the first page the title reads e.g. "name 1 / 12".
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
    }

    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            // Depth is shown by the dash count: top-level entries get one dash, their children
            // two, and so on.
            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }
}
