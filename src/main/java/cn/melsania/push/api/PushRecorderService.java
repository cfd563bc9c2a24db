package cn.melsania.push.api;

import org.json.JSONObject;

import tt.a_2;
import tt.o_2;
import tt.x_2;

import ut.d_2;

/**
 * Reports a clicked push message, sending gid and a JSON body.
 */
public interface PushRecorderService {
    /**
     * 消息点击上报
     */
    @o_2
    d_2<String> clickedCallback(@x_2 String gid, @a_2 JSONObject body);
}
