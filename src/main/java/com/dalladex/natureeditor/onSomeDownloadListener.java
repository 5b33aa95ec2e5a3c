package com.dalladex.natureeditor;

/**
 * Receives a download event carrying a frame position and a category name.
 */
public interface onSomeDownloadListener {
    void someDownloadEvent(int position, String categoryName);
}
