/*
 * FragmentPagerAdapter that keeps a SparseArray, indexed by position, of the fragments it
 * currently has instantiated. instantiateItem records each fragment it returns and destroyItem
 * removes it, so getFragment returns null for a page not currently held. notifyItemMoved lets
 * callers overwrite an entry directly.
 */
package cn.galbelor.zuiyouLite.ui.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class  BaseFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private SparseArray<T> mFragmentList;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentList = new SparseArray<>();
    }

    public T getFragment(int position) {
        return mFragmentList.get(position);
    }

    public SparseArray<T> getFragments() {
        return mFragmentList;
    }

    public void notifyItemMoved(int position, T fragment) {
        mFragmentList.put(position, fragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Unchecked cast: getItem in a subclass must return a T, or callers of getFragment get a
        // ClassCastException.
        T fragment = (T) super.instantiateItem(container, position);
        mFragmentList.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mFragmentList.remove(position);
    }
}
