/*
 * Declares the two tip requests, one for context and one for scale.
 */
package com.brarorel.core.main.activity.photo.tip;

public interface TipHandler {
    void showContextTip();

    void showScaleTip();
}
