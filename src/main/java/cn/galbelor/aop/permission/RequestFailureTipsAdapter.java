/*
 * Shows each title and description pair of a LinkedHashMap as one RecyclerView row reading "title
 * : description", in the map's insertion order. The constructor copies the keys into a list so a
 * row position maps to a key, whose value is looked up in the map at bind time.
 */
package cn.galbelor.aop.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.aop.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RequestFailureTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LinkedHashMap<String, String> tipsMap;
    private final List<String> keyList;

    public RequestFailureTipsAdapter(LinkedHashMap<String, String> tipsMap) {
        this.tipsMap = tipsMap;
        // The key list is a copy, so entries added to the map later are not counted by
        // getItemCount; a null map throws here.
        this.keyList = new ArrayList<>(tipsMap.keySet());
    }

    @Override
    public int getItemCount() {
        return keyList == null ? 0 : keyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TipsViewHolder.
        String key = keyList.get(position);
        ((TipsViewHolder) holder).bindTips(key, tipsMap.get(key));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_item, parent, false);
        return new TipsViewHolder(view);
    }

    public static class TipsViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public TipsViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_permission);
        }

        public void bindTips(String key, String value) {
            String message = key + " : " + value;
            textView.setText(message);
        }

    }

}
