package observers;

import android.database.ContentObserver;
import android.database.Observable;

/**
 * Registration list of ContentObserver instances via android.database.Observable.
 */
public class ContentObservable extends Observable<ContentObserver> {
}
