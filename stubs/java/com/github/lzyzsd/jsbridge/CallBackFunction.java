// Stand-in for JsBridge (no registry serves it): the answer a native handler gives a page's call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
