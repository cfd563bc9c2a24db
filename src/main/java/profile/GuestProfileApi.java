package profile;

import cn.galbelor.zuiyouLite.api.account.AccountService;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Sends the gender and age a guest picked before registering to the guest's profile. Fire and
 * forget: a failure is dropped, as the values are only hints for the feed.
 */
public class GuestProfileApi {

    public static void uploadGender(int gender) {
        upload("gender", gender);
    }

    public static void uploadAge(int age) {
        upload("age", age);
    }

    private static void upload(String key, int value) {
        JSONObject body = new JSONObject();
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.create(AccountService.class).modifyInfo(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
