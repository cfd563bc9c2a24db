/*
 * Abstract source of the page count, one title view per index and the indicator, with observers
 * notified through a DataSetObservable.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class NavigatorAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract PagerIndicator generateIndicator(Context context);

    public abstract PagerTitleView generateTitleView(Context context, int index);

    public float getPageWidth(int index) {
        // Every page gets 1 unless a subclass overrides this.
        return 1;
    }

    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        // Registering the same observer twice, or a null one, throws from the underlying
        // Observable.
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
