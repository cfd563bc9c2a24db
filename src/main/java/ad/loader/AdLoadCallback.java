/*
 * Adds to the error callback a success hook that receives loaded ad info, its raw JSON array and a
 * keyed map.
 */
package ad.loader;

import androidx.annotation.NonNull;

import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public interface AdLoadCallback extends AdErrorCallback {
    boolean onLoaded(List<AdBasicInfo> adInfoList, JSONArray adArray, @NonNull Map<String, AdBasicInfo> adMap);
}
