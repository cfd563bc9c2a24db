/*
 * connect reports connecting and then connected at once, and starts a daemon thread running
 * pollLoop. That loop hands each message in data.messages to the message listener. A failed poll
 * marks the connection dropped and waits RETRY_MS before trying again, and the next good poll
 * reports connected again. send queues messages on a lazily made single-thread executor. close
 * stops the loop, shuts the executor down and reports closed.
 */
package app.core.live.socket;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The room server's long connection at url, kept as a long poll over the app's HTTP client: one
 * request waits for the server's next messages (url + "/poll"), each send is a request of its own
 * (url + "/send"). Both carry this connection's id, so the server keeps one queue per connection.
 * Listeners are called on the main thread.
 */
public class WebSocketConnection implements LongConnection {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    /**
     * Pause after a failed poll before the next one.
     */
    private static final long RETRY_MS = 3000;

    private final String url;
    /**
     * Made once per object, so a connect after close keeps the same id.
     */
    private final String connectionId = UUID.randomUUID().toString();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService sender;
    private MessageListener messageListener;
    private StateListener stateListener;
    /**
     * Volatile because the poll thread reads these flags while other threads change them.
     */
    private volatile boolean running;
    private volatile boolean connected;
    private Thread poller;

    public WebSocketConnection(String url) {
        this.url = url;
    }

    private static OkHttpClient client() {
        return app.net.apiconfig.ApiClient.getOkHttpClient();
    }

    /**
     * Synchronized so that concurrent first sends share one executor. close nulls it, so a send
     * after close makes a new one.
     */
    private synchronized ExecutorService sender() {
        if (sender == null) sender = Executors.newSingleThreadExecutor();
        return sender;
    }

    @Override
    public synchronized void connect() {
        if (running) return;
        running = true;
        // State codes for notifyState: 0 connecting, 1 connected, 2 disconnected, and any other
        // value means closed.
        notifyState(0, 0, null);
        // Open as soon as it is made, as a socket is: sends go out before the first poll answers.
        connected = true;
        notifyState(1, 0, null);
        poller = new Thread(this::pollLoop, "live-long-connection");
        poller.setDaemon(true);
        poller.start();
    }

    @Override
    public synchronized void close() {
        // running goes false before the interrupt, so the loop stops at its check or breaks out of
        // its retry sleep.
        running = false;
        boolean was = connected;
        connected = false;
        if (poller != null) poller.interrupt();
        poller = null;
        if (sender != null) sender.shutdown();
        sender = null;
        // onClosed comes only when the connection counted as connected, so a close after a drop
        // sends no close state.
        if (was) notifyState(3, 1000, "closed");
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void send(JSONObject message) {
        JSONObject body = new JSONObject();
        body.put("conn", connectionId);
        body.put("message", message);
        // The single executor thread sends in call order, and a send that throws IOException
        // counts as a drop.
        sender().execute(() -> {
            try {
                post("/send", body).close();
            } catch (IOException e) {
                dropped();
            }
        });
    }

    @Override
    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    @Override
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    private Response post(String path, JSONObject body) throws IOException {
        Request request = new Request.Builder()
                .url(url + path)
                .post(RequestBody.create(body.toJSONString(), JSON_TYPE))
                .build();
        return client().newCall(request).execute();
    }

    private void pollLoop() {
        JSONObject body = new JSONObject();
        body.put("conn", connectionId);
        while (running) {
            try (Response response = post("/poll", body)) {
                // A failed status or a missing body becomes an IOException, so it takes the retry
                // path.
                if (!response.isSuccessful() || response.body() == null) throw new IOException("poll " + response.code());
                JSONObject reply = JSON.parseObject(response.body().string());
                // After a drop, the first good poll reports connected again. The running check
                // keeps this from firing after close.
                if (!connected && running) {
                    connected = true;
                    notifyState(1, 0, null);
                }
                JSONObject data = reply.getJSONObject("data");
                JSONArray messages = data == null ? null : data.getJSONArray("messages");
                // A reply without data or messages polls again at once.
                if (messages == null) continue;
                for (int i = 0; i < messages.size(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    // Each message is posted on its own, in order, and the listener is read on the
                    // main thread when the post runs.
                    main.post(() -> {
                        if (messageListener != null) messageListener.onNewData(message);
                    });
                }
            } catch (IOException | RuntimeException e) {
                // A failure after close just ends the loop. RuntimeException also catches a reply
                // that is not valid JSON.
                if (!running) break;
                dropped();
                try {
                    Thread.sleep(RETRY_MS);
                } catch (InterruptedException interrupted) {
                    break;
                }
            }
        }
    }

    private void dropped() {
        // Only the first failure after being connected reports the drop.
        if (connected) {
            connected = false;
            notifyState(2, 0, null);
        }
    }

    private void notifyState(int state, int code, String reason) {
        main.post(() -> {
            // The listener is read when the post runs, so a state posted while no listener is set
            // is lost.
            StateListener listener = stateListener;
            if (listener == null) return;
            switch (state) {
                case 0:
                    listener.onConnecting();
                    break;
                case 1:
                    listener.onConnected();
                    break;
                case 2:
                    listener.onDisconnected();
                    break;
                default:
                    listener.onClosed(code, reason);
                    break;
            }
        });
    }
}
