package chatlib.core.common.data.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.IOException;

import chatlib.core.common.app.service.BackgroundDataService;
import com.brarorel.core.chat.model.User;
import common.base.app.core.AppContext;

/**
 * The login at the chat server. The user's id is kept in preferences, so a later login gets the
 * same user back; the session is ready once this process has logged in.
 */
public class SessionManager {
    private static SessionManager instance;

    private final String appPackage;
    private final String channel;
    private volatile User user;
    private volatile String chat;

    private SessionManager(String appPackage, String channel) {
        this.appPackage = appPackage;
        this.channel = channel;
    }

    /** Called by the application when the process starts. */
    public static void init(String appPackage, String channel) {
        instance = new SessionManager(appPackage, channel);
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public boolean isReady() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    /** The chat joined at login, or null. */
    public String getChat() {
        return chat;
    }

    /** Logs in off the main thread, then lets the service deliver the user. */
    public void start() {
        new Thread(this::login).start();
    }

    private void login() {
        SharedPreferences prefs = AppContext.get().getSharedPreferences("session", Context.MODE_PRIVATE);
        try {
            Uri answer = ConnectionChecker.request("login?id=" + Uri.encode(prefs.getString("user_id", ""))
                    + "&app=" + Uri.encode(appPackage) + "&channel=" + Uri.encode(channel));
            chat = answer.getQueryParameter("chat");
            user = new User(answer.getQueryParameter("id"), answer.getQueryParameter("name"));
            prefs.edit().putString("user_id", user.id).apply();
            BackgroundDataService.getInstance().startAsync();
        } catch (IOException e) {
            BackgroundDataService.getInstance().reportFailure(e);
        }
    }
}
