/*
 * Reads the logged-in user's id from the shared SessionManager, giving null while no user is held.
 */
package common.base.app.net.chat;

import chatlib.core.common.data.net.SessionManager;
import com.brarorel.core.chat.model.User;

public class UserAccount {
    /** The logged-in user's id, or null. */
    public static String getUserId() {
        User user = SessionManager.getInstance().getUser();
        return user == null ? null : user.id;
    }
}
