/*
 * A mutable pair of two public int fields, first and second, set by the constructor.
 */
package cn.galbelor.zuiyouLite.ui.home;

public class IntPairHolder {

    public int first;

    public int second;

    public IntPairHolder(int first, int second) {
        this.first = first;
        this.second = second;
    }


}
