package app.core.live.socket;

import com.alibaba.fastjson.JSONObject;

/**
 * The live rooms' long connection: JSON messages both ways between the app and the room server.
 */
public interface LongConnection {

    /** Gets each message the server sends. */
    interface MessageListener {
        void onNewData(JSONObject jsonObject);
    }

    /** Follows the connection's state. */
    interface StateListener {
        void onConnecting();

        void onConnected();

        void onDisconnected();

        void onClosed(int code, String reason);
    }

    void connect();

    void close();

    boolean isConnected();

    void send(JSONObject message);

    void setMessageListener(MessageListener listener);

    void setStateListener(StateListener listener);
}
