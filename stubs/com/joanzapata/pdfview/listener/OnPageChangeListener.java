package com.joanzapata.pdfview.listener;

/**
 * Part of the stand-in for the PDFView renderer: told the 0-based page shown and the page count.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
