// Stand-in for Hyphenate (Easemob) customer-service SDK's ChatClient (not served by a registry; the
// chat service is not rebuilt here). It keeps who is signed in, in memory: login with a non-empty
// user signs in (connected), an empty one is refused; logout signs out. A test reports a lost
// connection (e.g. 206, signed in on another device) with reportDisconnected.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private String user;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    /**
     * The password is never checked and the callback is called before login returns, unlike the
     * SDK, whose login checks the user and password with the server.
     */
    public void login(String user, String password, Callback callback) {
        if (user == null || user.isEmpty()) {
            callback.onError(1, "用户名不能为空");
            return;
        }
        this.user = user;
        for (ConnectionListener listener : listeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        user = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * The connection was lost with this code (for a test): the listeners hear it.
     */
    public void reportDisconnected(int code) {
        for (ConnectionListener listener : listeners) {
            listener.onDisconnected(code);
        }
    }

    public interface ConnectionListener {

        void onConnected();

        void onDisconnected(int errorCode);
    }
}
