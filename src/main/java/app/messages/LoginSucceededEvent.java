/*
 * Carries one int, set by the constructor and readable through the public field or getValue.
 */
package app.messages;

public class LoginSucceededEvent {
    public int value;

    public LoginSucceededEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
