package app.push2;

import android.content.Intent;

public interface PushProcessor {
    /**
     * @param status 常量
     */
    void onStatusChanged(int status);

    /**
     * 解析Intent，处理可能的点击事件
     *
     * @param intent 待解析的Intent
     * @return 返回true表示应用需要走当前 Processor，不需要继续遍历其它渠道
     */
    boolean handleIntent(Intent intent);

    /**
     * Token改变时回调
     *
     * @param token 新的token
     */
    void onTokenChanged(String token);
}
