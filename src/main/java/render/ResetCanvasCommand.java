/*
 * Holds a CanvasSettings: value() returns it, and execute() hands it to the context's renderer,
 * which stores it and tells the handler when one exists.
 */
package render;

import app.checks.EditorContext;
import command.Command;
import timeline.CanvasSettings;

/**
 * Replaces the editor's canvas settings.
 */
public class ResetCanvasCommand extends Command<CanvasSettings> {
    public CanvasSettings settings;

    public ResetCanvasCommand(CanvasSettings settings) {
        this.settings = settings;
    }

    @Override
    public CanvasSettings value() {
        return settings;
    }

    @Override
    public void execute(EditorContext context) {
        context.getRenderer().resetCanvas(settings);
    }
}
