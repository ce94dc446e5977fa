/*
 * Builds the server's URLs from a string resource, read through AppContext on each call.
 */
package common.base.app.core.service;

import app.common.base.R;
import common.base.app.core.AppContext;

/**
 * The chat server's address, from the server_url setting (res/values/config.xml).
 */
public class ServerConfig {
    private static final ServerConfig instance = new ServerConfig();

    public static ServerConfig getInstance() {
        return instance;
    }

    public String getServerUrl() {
        // AppContext.set must have run first, or get returns null and this throws
        // NullPointerException.
        return AppContext.get().getString(R.string.server_url);
    }

    public String getItemInfoUrl() {
        // Appends "items" directly to the configured value, so the setting controls any separator.
        return getServerUrl() + "items";
    }
}
