/*
 * A RequestCollector that keeps OkHttp calls in a public list, empty when created.
 */
package cn.jzvd.cache;

import java.util.ArrayList;
import java.util.List;

import net.RequestCollector;

import okhttp3.Call;

public class PendingRequests implements RequestCollector {

    public List<Call> pendingCalls = new ArrayList<>();

}
