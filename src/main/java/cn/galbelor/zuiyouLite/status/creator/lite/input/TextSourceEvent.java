/*
 * Carries the selected text material's content through LiveDataBus.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;

public class TextSourceEvent {

    public String text;

    public TextSourceEvent(String text) {
        this.text = text;
    }

}
