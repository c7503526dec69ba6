// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), PDFView and its Configurator.
// pdfium is not served for the JVM and PdfRenderer does not run under Robolectric, so load() reads
// the document, checks that it is a PDF and counts its page objects; then, on the main thread, it
// keeps the page count and calls onLoad(pageCount), or onError(t) for a file that cannot be read
// or is no PDF. No pages are drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    private interface DocumentSource {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final DocumentSource source;
        private OnErrorListener onErrorListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(DocumentSource source) {
            this.source = source;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /** The page shown first; no pages are drawn here. */
        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        /** The space between pages; no pages are drawn here. */
        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            int pages = 0;
            IOException error = null;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) {
                    throw new IOException("File is not a PDF");
                }
                for (Matcher m = PAGE.matcher(text); m.find(); ) {
                    pages++;
                }
            } catch (IOException e) {
                error = e;
            }
            int loaded = pages;
            IOException failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    pageCount = 0;
                    if (onErrorListener != null) {
                        onErrorListener.onError(failure);
                    } else {
                        Log.e("PDFView", "load pdf error", failure);
                    }
                } else {
                    pageCount = loaded;
                    if (onLoadCompleteListener != null) {
                        onLoadCompleteListener.loadComplete(loaded);
                    }
                }
            });
        }
    }
}
