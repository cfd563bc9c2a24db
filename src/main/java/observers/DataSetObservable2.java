/*
 * Android Observable registration list for DataObserver instances, with no added methods.
 */
package observers;

import android.database.Observable;

public class DataSetObservable2 extends Observable<DataObserver> {
}
