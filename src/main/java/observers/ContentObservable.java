package observers;

import android.database.Observable;

/**
 * Registration list of ContentListener instances via android.database.Observable.
 */
public class ContentObservable extends Observable<ContentListener> {
}
