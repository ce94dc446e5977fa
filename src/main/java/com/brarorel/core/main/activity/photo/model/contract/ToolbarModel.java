/*
 * Opening a link in a store app or a browser.
 */
package com.brarorel.core.main.activity.photo.model.contract;

public interface ToolbarModel {
    void openStore(String link);

    void openUrl(String link);
}
