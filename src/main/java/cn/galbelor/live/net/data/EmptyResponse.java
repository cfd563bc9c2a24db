package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a room API reply that carries nothing but its success.
 */
public class EmptyResponse {
}
