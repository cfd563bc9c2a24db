/*
 * Reports a failed ad load with its code, message, placement ID and ad count.
 */
package ad.loader;

public interface AdErrorCallback {

    /**
     * errCode::错误码
     * errMessage::错误信息
     * placeId::广告位ID
     * adCount::广告个数
     */
    void onError(int errCode, String errMessage, String placeId, int adCount);

}
