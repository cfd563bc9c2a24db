// The app's JS bridge for its web pages: zyBridge.call(name, data, callback) sends a call to the
// native handler of that name; its answer comes back to the callback.
(function () {
    if (window.zyBridge || !window.XCBridge) {
        return;
    }
    var callbacks = {}, seq = 0;
    window.zyBridge = {
        call: function (name, data, callback) {
            var id = callback ? 'zy_' + (++seq) : '';
            if (callback) {
                callbacks[id] = callback;
            }
            window.XCBridge.postMessage(JSON.stringify({handlerName: name, data: JSON.stringify(data || {}), callbackId: id}));
        }
    };
    var pageResponse = window.onNativeResponse;
    window.onNativeResponse = function (id, data) {
        if (callbacks[id]) {
            callbacks[id](data);
            delete callbacks[id];
        } else if (pageResponse) {
            pageResponse(id, data);
        }
    };
})();
