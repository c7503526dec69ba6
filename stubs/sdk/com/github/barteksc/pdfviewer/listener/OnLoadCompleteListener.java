// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), listener.OnLoadCompleteListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
