/*
 * Holds an ordered list of alternate URLs for one resource. Given the URL that just failed, it
 * reports whether another URL follows it and returns that URL. Matching ignores case, and each
 * query walks a copy of the list.
 */
package app.download;

import android.text.TextUtils;

import app.collections.CollectionUtils;

import analytics.log.ErrorLogger;

import download.info.VideoDownloadInfo;

import downloadcore.UrlSwitcher;

import java.util.LinkedList;
import java.util.List;

public class ResUrlSwitcher extends UrlSwitcher {

    /**
     * Order matters: the fallback for a URL is always the entry right after its match.
     */
    public List<String> urls = new LinkedList<>();

    /**
     * Null or empty input leaves the list empty, and the switcher then never offers a next URL.
     */
    public ResUrlSwitcher(List<String> urls) {
        if (CollectionUtils.isNotEmpty(urls) && this.urls != null) {
            this.urls.addAll(urls);
        }
    }

    /**
     * Returns null when the info is null or has no URLs, so callers must accept a null switcher.
     */
    public static ResUrlSwitcher create(VideoDownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            List<String> urls = downloadInfo.getUrlList();
            if (CollectionUtils.isNotEmpty(urls)) {
                return new ResUrlSwitcher(urls);
            }
        }
        return null;
    }

    @Override
    public boolean hasNextSource(String origin) {
        if (CollectionUtils.isNotEmpty(urls) && !TextUtils.isEmpty(origin)) {
            List<String> source = new LinkedList<>();
            source.addAll(this.urls);
            for (int i = 0; i < source.size(); i++) {
                String item = source.get(i);
                if (!TextUtils.isEmpty(item) && item.compareToIgnoreCase(origin) == 0) {
                    if (i < source.size() - 1) {
                        ErrorLogger.e("ResUrlUpdater", "hasNextSource:-------> org index:" + i + "   new:" + (i + 1) + "     all size:" + source.size());
                        return true;
                    }
                }
            }
        }
        ErrorLogger.e("ResUrlUpdater", "hasNextSource:-------> last one, has no useful url");
        return false;
    }

    @Override
    public String getNextUrl(String origin) {
        String newUrl = "";
        if (CollectionUtils.isNotEmpty(urls) && !TextUtils.isEmpty(origin)) {
            List<String> source = new LinkedList<>();
            source.addAll(this.urls);
            int index = -1;
            for (int i = 0; i < source.size(); i++) {
                String item = source.get(i);
                if (!TextUtils.isEmpty(item) && item.compareToIgnoreCase(origin) == 0) {
                    index = i;
                }
            }
            // The last matching index wins when a URL repeats. With [a, b, c], origin "a" returns
            // "b", while "c", an unknown URL or an empty origin returns an empty string.
            newUrl = index >= 0 && index < source.size() - 1 ? source.get(index + 1) : "";
        }
        ErrorLogger.e("ResUrlUpdater", "updateUrl:-------> org:" + origin + "   new:" + newUrl);

        return newUrl;
    }
}
