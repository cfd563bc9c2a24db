/*
 * Image source holding a URL string; valid only when the URL is non-empty.
 */
package app.image3;

import android.text.TextUtils;

public class UrlImageSource extends ImageSource {

    public UrlImageSource(String url) {
        setUrl(url);
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getUrl());
    }
}
