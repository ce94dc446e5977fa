package common.base.app.net.chat;

import chatlib.core.common.data.net.SessionManager;
import com.brarorel.core.chat.model.ChatContact;

/**
 * The chat state the screens share: the open private chat's contact and the chat joined at login.
 */
public class ChatManager {
    public static class Session {
        private ChatContact contact;

        public ChatContact getContact() {
            return contact;
        }

        public void setContact(ChatContact contact) {
            this.contact = contact;
        }

        public String getChat() {
            return SessionManager.getInstance().getChat();
        }
    }

    private static final ChatManager instance = new ChatManager();

    private final Session session = new Session();

    public static ChatManager getInstance() {
        return instance;
    }

    public Session getSession() {
        return session;
    }
}
