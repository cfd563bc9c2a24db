/*
 * Image source keyed by a numeric id, counted valid only when positive.
 */
package app.image3;

public class IdImageSource extends ImageSource {

    public final long id;

    public IdImageSource(long id) {
        this.id = id;
    }

    @Override
    public boolean isValid() {
        return id > 0;
    }
}
