package cn.jzvd.cache;

import java.util.ArrayList;
import java.util.List;

import net.RequestCollector;

import okhttp3.p_2;

/**
 * The list is a plain ArrayList with no synchronization.
 */
public class PendingRequests implements RequestCollector {

    public List<p_2> pendingCalls = new ArrayList<>();

}
