/*
 * Wraps the one RGB-split glitch shader effect that GlitchMemoriesFactory builds.
 */
package transitions;

public class GlitchMemories extends TransitionGroup {
    public GlitchMemories(int type) {
        super(type);
        addTransition(GlitchMemoriesFactory.create(type));
    }
}
