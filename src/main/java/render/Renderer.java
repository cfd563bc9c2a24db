package render;

import org.json.JSONObject;

import app.checks.EditorContext;
import app.checks.SceneBinder;
import com.solvevio.sauron.graphics.gl.Canvas2;
import timeline.CanvasSettings;

/**
 * Keeps the editor's canvas settings (size, ratio, background) and hands the layers' canvases
 * to the frames they draw.
 */
public class Renderer implements SceneBinder {
    public EditorContext context;
    public CanvasSettings settings = CanvasSettings.createDefault();
    public Canvas2 canvas;

    public Renderer(EditorContext context) {
        this.context = context;
    }

    public CanvasSettings getSettings() {
        return settings;
    }

    public void resetCanvas(CanvasSettings settings) {
        this.settings = settings;
        if (context.getHandler() != null) {
            context.getHandler().postFlagsChanged(settings);
        }
    }

    /**
     * Reads the saved canvas: {"canvas_data": {"w", "h", "rational", "bg_mode", "color", "bg_url"}}.
     */
    public void restoreState(JSONObject state) {
        JSONObject canvasData = state == null ? null : state.optJSONObject("canvas_data");
        if (canvasData != null) {
            resetCanvas(CanvasSettings.fromJson(canvasData));
        }
    }

    public void prepare(Canvas2 canvas) {
        bindContext(canvas);
    }

    @Override
    public void bindContext(Canvas2 cvs) {
        this.canvas = cvs;
    }
}
