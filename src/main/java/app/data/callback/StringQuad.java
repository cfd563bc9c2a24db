/*
 * Mutable holder of four strings. The constructor stores them in argument order, and the public
 * fields can be changed later.
 */
package app.data.callback;

public class StringQuad {
    public String first;
    public String second;
    public String third;
    public String fourth;

    public StringQuad(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
