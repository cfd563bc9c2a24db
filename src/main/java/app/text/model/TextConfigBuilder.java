/*
 * Assembles TextConfigImpl instances, either from its own defaults, of which only baseTextSize has
 * a setter, or by copying the three values out of any TextConfig.
 */
package app.text.model;

public final class TextConfigBuilder {
    /**
     * These match TextConfigImpl's initializers, so build() on a fresh builder gives the same
     * values as a new TextConfigImpl.
     */
    public float baseTextSize = 16;
    public float maxScaleSize = 5.0f;
    public float minScaleSize = 0.0f;
    public static TextConfigBuilder create() {
        return new TextConfigBuilder();
    }

    public TextConfigBuilder setBaseTextSize(float baseTextSize) {
        this.baseTextSize = baseTextSize;
        return this;
    }

    public TextConfig build() {
        final TextConfigImpl textConfig = new TextConfigImpl();
        textConfig.setBaseTextSize(this.baseTextSize);
        textConfig.setMaxScaleSize(this.maxScaleSize);
        textConfig.setMinScaleSize(this.minScaleSize);
        return textConfig;
    }
    /**
     * Returns a new TextConfigImpl that is independent of the argument; the argument must not be
     * null.
     */
    public TextConfig copyOf(TextConfig textConfig) {
        final TextConfigImpl builtTextConfig = new TextConfigImpl();
        builtTextConfig.setBaseTextSize(textConfig.getBaseTextSize());
        builtTextConfig.setMaxScaleSize(textConfig.getMaxScaleSize());
        builtTextConfig.setMinScaleSize(textConfig.getMinScaleSize());
        return builtTextConfig;
    }
}
