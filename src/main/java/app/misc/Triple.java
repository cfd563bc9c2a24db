/*
 * Immutable holder of three int values, all fixed at construction.
 */
package app.misc;

/**
 * 简单的三元组类
 */
public class Triple {
    public final int first;
    public final int second;
    public final int third;

    public Triple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
