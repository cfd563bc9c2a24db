/*
 * Base for easing curves: apply turns animation progress into an offset and a scale, which callers
 * read back through the getters.
 */
package animation2;

public abstract class Easing {

    public float offset = 0f;
    public float scale = 0f;

    public float getScale () {
        return scale;
    }

    public float getOffset () {
        return offset;
    }

    public void setScale (float scale) {
        this.scale = scale;
    }

    public void setOffset (float offset) {
        this.offset = offset;
    }

    public abstract void apply (float progress);
}
