// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), listener.OnErrorListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
