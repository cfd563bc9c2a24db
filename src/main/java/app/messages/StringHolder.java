/*
 * Wraps one string value so it can be passed as an object.
 */
package app.messages;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
