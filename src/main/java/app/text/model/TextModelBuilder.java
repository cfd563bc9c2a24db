/*
 * Collects a text model's text, style, animation code, optional shadow and bubble, and size
 * configuration, then hands them to a new TextModelImpl.
 */
package app.text.model;

public final class TextModelBuilder {
    public TextStyle textStyle = TextStyleBuilder.create().build();
    public int textAnimation;
    public Shadow shadow;
    public Bubble bubble;
    public String text = "";
    public TextConfig textConfig = TextConfigBuilder.create().build();

    public static TextModelBuilder create() {
        return new TextModelBuilder();
    }

    /**
     * Passes the same instances rather than copies, so the model shares its style, config, shadow
     * and bubble with this builder; an unset shadow or bubble stays null.
     */
    public TextModel build() {
        final TextModelImpl textModel = new TextModelImpl();
        textModel.setText(this.text);
        textModel.setTextAnimation(this.textAnimation);
        textModel.setShadow(this.shadow);
        textModel.setTextStyle(this.textStyle);
        textModel.setBubble(this.bubble);
        textModel.setTextConfig(this.textConfig);
        return textModel;
    }
}
