package social;

import com.solvevio.auth.SocialException;

import org.json.JSONObject;

/**
 * 三方账号登录回调
 *
 */
public interface AuthListener {
    /**
     * 用户授权成功回调
     */
    void onSuccess(String accessToken, JSONObject openid);

    /**
     * 用户授权失败回调
     *
     * @param e 授权失败后返回的 SocialException
     */
    void onError(String accessToken, SocialException e);

    /**
     * 用户取消操作
     */
    void onCancel(String accessToken);
}
