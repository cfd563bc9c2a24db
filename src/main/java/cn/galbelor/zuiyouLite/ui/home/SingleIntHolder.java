/*
 * A mutable holder for one public int value, set by the constructor.
 */
package cn.galbelor.zuiyouLite.ui.home;

public class SingleIntHolder {

    public int value;

    public SingleIntHolder(int value) {
        this.value = value;
    }
}
