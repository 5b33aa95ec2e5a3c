package com.dalladex.natureeditor;

/**
 * Receives a download event carrying an int value and an effect title.
 */
public interface onSomeDownloadListener {
    void someDownloadEvent(int value, String EffectTitle);
}
