package cn.jzvd;

/**
 * Not the b_2 used inside e_2; that class uses its own nested b_2.
 */
public class b_2 {
}
