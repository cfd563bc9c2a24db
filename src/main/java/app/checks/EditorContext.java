package app.checks;

import android.content.Context;
import android.opengl.EGLContext;

import com.solvevio.sauron.graphics.layer.Scene;

import command.Command;
import command.CommandQueue;

import render.Renderer;
import render.ResetCanvasCommand;

import bridge.PlayerBridge;
import bridge.ResetTracksCommand;

import org.json.JSONObject;

import timeline.CanvasSettings;
import timeline.Tracks;

import com.solvevio.sauron.graphics.gl.RenderContextFactory;

/**
 * Context for managing the Editor engine, handling player state, rendering, event dispatching,
 * and command queue operations.
 * <p>
 * EditorContext serves as the main coordination point for the Editor, linking the Player,
 * Renderer, PlayerBridge, CommandQueue, and EditorHandler.
 */
public final class EditorContext {
    public Context context;
    public EditorHandler handler;
    public Renderer renderer;
    public PlayerBridge playerBridge;
    public CommandQueue commandQueue;
    public Scene scene;
    public RenderContextFactory contextFactory;
    public boolean running;

    /**
     * Constructor initializes the context and sets up the necessary components:
     * - Establishes the context
     * - Initializes the renderer, player bridge, command queue, and handler
     *
     * @param ctx The context whose application context is used by the components.
     */
    public EditorContext(Context ctx) {
        // Only restoreState sets this to true; stopEditing sets it back to false.
        running = false;
        // Keeps the application context rather than the passed one, so the editor does not hold on
        // to a shorter-lived context.
        context = ctx.getApplicationContext();
        contextFactory = new RenderContextFactory();
        // Renderer, bridge and queue each receive this before the handler is assigned on the last
        // line. Their constructors therefore see a null handler and must not use getHandler().
        renderer = new Renderer(this);
        playerBridge = new PlayerBridge(this);
        commandQueue = new CommandQueue(this);
        handler = EditorHandler.create(this);
    }

    public void addClipListener(ClipTransformListener l) {
        handler.addClipListener(l);
    }

    public void addTrackListener(TrackEventListener l) {
        handler.addTrackListener(l);
    }

    public void addPlaybackListener(PlaybackListener l) {
        handler.addPlaybackListener(l);
    }

    public void postCommand(Command<?> cmd) {
        // Every command posted through this context goes to the queue with the flag false.
        commandQueue.enqueue(cmd, false);
    }

    /**
     * Returns the Renderer instance used by this context to handle rendering operations.
     *
     * @return The Renderer instance.
     */
    public Renderer getRenderer() {
        return this.renderer;
    }

    /**
     * Returns the application context associated with this EditorContext.
     *
     * @return The application context.
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Returns the EditorHandler instance used by this context to handle events and interactions.
     *
     * @return The EditorHandler instance.
     */
    public EditorHandler getHandler() {
        return this.handler;
    }

    public EGLContext getEglContext() {
        // The scene is null until attachScene runs, so calling this earlier throws
        // NullPointerException.
        return scene.getEGLContext();
    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Returns the current player instance from the PlayerBridge.
     *
     * @return The player instance.
     */
    public Player getPlayer() {
        return playerBridge.getPlayer();
    }

    /**
     * Returns the PlayerBridge instance used to interact with the player and its state.
     *
     * @return The PlayerBridge instance.
     */
    public PlayerBridge getPlayerBridge() {
        return this.playerBridge;
    }

    /**
     * Restores the player's state from a JSON object, including the renderer and player bridge states.
     * After restoring state, it triggers the handler to post a "prepared" event.
     *
     * @param state The JSON object representing the player state.
     */
    public void restoreState(JSONObject state) {
        running = true;
        // Default canvas and tracks are posted before the saved state is applied to the renderer
        // and bridge.
        postCommand(new ResetCanvasCommand(CanvasSettings.createDefault()));
        postCommand(new ResetTracksCommand(Tracks.createDefault()));
        getRenderer().restoreState(state);
        getPlayerBridge().restoreState(state);
        // The prepared event is posted last, so listeners receive it on the main thread only after
        // both restore calls have returned.
        getHandler().postPrepared();
    }

    public void stopEditing() {
        // Posts the same resets as restoreState but applies no saved state. Listeners still
        // receive onPrepared.
        running = false;
        postCommand(new ResetCanvasCommand(CanvasSettings.createDefault()));
        postCommand(new ResetTracksCommand(Tracks.createDefault()));
        getHandler().postPrepared();
    }


    public boolean isRunning() {
        return this.running;
    }

    public void attachScene(Scene scene) {
        this.scene = scene;
        // getScene and getEglContext depend on this. The scene also gets this context's render
        // factory.
        this.scene.setContextFactory(this.contextFactory);
    }
}
