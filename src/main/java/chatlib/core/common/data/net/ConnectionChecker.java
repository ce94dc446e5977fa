package chatlib.core.common.data.net;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import common.base.app.core.service.ServerConfig;

/**
 * Talks to the chat server over HTTP. Answers are form-encoded, as in "id=1&name=user1".
 */
public class ConnectionChecker {
    /** True when the server answers its reachability check. */
    public boolean check() throws IOException {
        return "ok".equals(request("ping").getQueryParameter("status"));
    }

    /** The answer's fields; fails on anything but 200. */
    public static Uri request(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.getInstance().getServerUrl() + path).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(path + ": " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return Uri.parse("?" + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
