package web.bridge.h5.login;

/**
 * Answers a page inside a live web dialog that asked for something (sign-in, recharge, paying a
 * product, sending a gift): the answer is a JSON text such as {"ret":1}.
 */
public interface H5LoginCallback {
    void onResult(String json);
}
