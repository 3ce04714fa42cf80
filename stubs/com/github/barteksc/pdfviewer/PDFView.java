// Stand-in for AndroidPdfViewer's PDFView (library not available here): it renders nothing,
// it only reads the file to count its pages so callers and tests can check what was loaded.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s])");
    private int pageCount;
    private int defaultPage;
    private boolean swipeHorizontal;

    public PDFView(Context context) { super(context); }

    public PDFView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Configurator fromFile(File file) { return new Configurator(file); }

    public int getPageCount() { return pageCount; }

    /** 0-based; the configured default page clamped to the pages found. */
    public int getCurrentPage() { return Math.max(0, Math.min(defaultPage, pageCount - 1)); }

    public class Configurator {
        private final File file;
        private int page;
        private boolean horizontal;

        private Configurator(File file) { this.file = file; }

        public Configurator defaultPage(int page) { this.page = page; return this; }

        public Configurator swipeHorizontal(boolean horizontal) { this.horizontal = horizontal; return this; }

        public void load() {
            int count = 0;
            try {
                // ISO-8859-1 maps every byte to one char, so binary streams do not break the scan.
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                Matcher m = PAGE.matcher(text);
                while (m.find()) count++;
            } catch (Exception e) {
                count = 0; // missing or unreadable file (or null)
            }
            pageCount = count;
            defaultPage = page;
            swipeHorizontal = horizontal;
            invalidate();
        }
    }
}
