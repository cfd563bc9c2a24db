/*
 * Text size settings: a base size plus upper and lower scale limits.
 */
package app.text.model;

public interface TextConfig {
    float getBaseTextSize();
    float getMaxScaleSize();
    float getMinScaleSize();
}
