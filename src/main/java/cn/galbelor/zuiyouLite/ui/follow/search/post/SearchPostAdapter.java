/*
 * Feeds a RecyclerView from one list of SearchVisitableItem that holds either search-result posts
 * or saved search keywords headed by a clear row. Two flags shape the rows: isCache makes each
 * item's stored viewType decide its type and the count equal the list size, while outside cache
 * mode a false hasMore adds one footer row after the last post. setPostInfoBeanList and
 * setKeysList replace the contents, appendPostInfoList adds a page, and each one ends with
 * notifyDataSetChanged. onCreateViewHolder and onBindViewHolder branch on the same view types, so
 * each cast made while binding fits the holder created for that type.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BottomInfoHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;

import app.data.callback.PostContent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import sg.selsavik.R;

import util.ColorUtils;

public class SearchPostAdapter extends RecyclerView.Adapter {
    /**
     * Marker view types for the footer, keyword and clear rows; onCreateViewHolder and
     * onBindViewHolder test these first and treat any other value as a post type.
     */
    private static final int POST_ITEM_INFO = -1;
    private static final int POST_ITEM_KEY = -2;
    private static final int POST_ITEM_CLEAR = -100;
    private List<SearchVisitableItem> postVisitableList;
    /**
     * Starts true so that an adapter with no data shows no footer until a page reports that there
     * is no more.
     */
    private boolean hasMore;
    /**
     * When true the list is shown as it is, with no footer row and with types read from
     * SearchVisitableItem.viewType.
     */
    private boolean isCache;
    private Activity activity;

    public interface SearchItemClickListener {

    }

    private SearchItemClickListener itemClickListener;

    public SearchPostAdapter(Activity activity) {
        this.activity = activity;
        postVisitableList = new LinkedList<>();
        hasMore = true;
    }

    public void setOnItemClickListener(SearchItemClickListener clickListener) {
    }

    /**
     * Null or empty input is ignored and leaves the old rows and both flags in place; otherwise
     * the list is replaced and both flags are taken from the arguments.
     */
    public void setPostInfoBeanList(List<PostContent> postInfoBeanList, boolean isCache, boolean hasMore) {
        if (null == postInfoBeanList || postInfoBeanList.isEmpty()) {
            return;
        }

        if (postVisitableList == null) {
            postVisitableList = new LinkedList<>();
        }
        this.isCache = isCache;
        this.hasMore = hasMore;
        postVisitableList.clear();
        List<SearchVisitableItem> visitableItems = new ArrayList<>();
        for (PostContent data : postInfoBeanList) {
            SearchVisitableItem visitableItem = new SearchVisitableItem(data);
            visitableItems.add(visitableItem);
        }
        postVisitableList.addAll(visitableItems);
        notifyDataSetChanged();
    }

    /**
     * isCache is left as it was, so appended pages follow whatever mode the last replace set.
     */
    public void appendPostInfoList(List<PostContent> postInfoBeanList, boolean hasMore) {

        // An empty page still records hasMore and refreshes, so the footer can appear: with 20
        // posts and hasMore false the count becomes 21.
        if (null == postInfoBeanList || postInfoBeanList.isEmpty()) {
            this.hasMore = hasMore;
            notifyDataSetChanged();
            return;
        }

        if (postVisitableList == null) {
            postVisitableList = new LinkedList<>();
        }
        List<SearchVisitableItem> visitableItems = new ArrayList<>();
        for (PostContent data : postInfoBeanList) {
            SearchVisitableItem visitableItem = new SearchVisitableItem(data);
            visitableItems.add(visitableItem);
        }
        postVisitableList.addAll(visitableItems);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public void setKeysList(List<String> keysList) {
        if (null == keysList || keysList.isEmpty()) {
            return;
        }

        if (postVisitableList == null) {
            postVisitableList = new LinkedList<>();
        }

        // Keyword mode forces cache mode, so types come from each item and no footer row is added.
        isCache = true;
        hasMore = false;

        postVisitableList.clear();
        List<SearchVisitableItem> visitableItems = new ArrayList<>();
        for (String key : keysList) {
            SearchVisitableItem visitableItem = new SearchVisitableItem(key);
            visitableItems.add(visitableItem);
        }
        // The clear row sits at position 0, so keysList index i is shown at position i + 1; two
        // keys give a count of three.
        visitableItems.add(0, new SearchVisitableItem(POST_ITEM_CLEAR));
        postVisitableList.addAll(visitableItems);
        notifyDataSetChanged();
    }

    /**
     * Only empties the list and leaves the flags as they are, so outside cache mode with hasMore
     * false the count is still 1 and position 0 becomes the footer.
     */
    public void clearCacheResult() {
        if (postVisitableList == null || postVisitableList.isEmpty()) {
            return;
        }

        postVisitableList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (postVisitableList == null) {
            return 0;
        }
        if (isCache) {
            return postVisitableList.size();
        }
        // Outside cache mode the footer takes the extra position equal to the list size: 5 posts
        // with hasMore false give 6 rows.
        return hasMore ? postVisitableList.size() : postVisitableList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isCache) {
            // Post items store getPostType() when they are built, so this gives the same result as
            // non-cache mode for posts, while keyword and clear items return their markers.
            return postVisitableList.get(position).viewType;
        }
        int realViewType;
        // Outside cache mode every item must wrap a post, because the type is read from postData.
        if (hasMore) {
            realViewType = postVisitableList.get(position).postData.getPostType();
        } else {
            realViewType = (position == postVisitableList.size()) ? POST_ITEM_INFO : postVisitableList.get(position).postData.getPostType();
        }
        return realViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches in the same order as onCreateViewHolder, so each cast below fits the holder
        // built for that type.
        int viewType = getItemViewType(position);
        if (viewType == POST_ITEM_CLEAR) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItemClickListener(SearchPostAdapter.this);
                }
            });
        } else if (viewType == POST_ITEM_KEY) {
            String key = postVisitableList.get(position).text;
            SearchKeyViewHolder itemViewHolder = (SearchKeyViewHolder) holder;
            itemViewHolder.setKeyText(key);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItemClickListener(SearchPostAdapter.this);
                }
            });
        } else if (viewType == POST_ITEM_INFO) {
            BottomInfoHolder bottomInfoHolder = (BottomInfoHolder) holder;
            bottomInfoHolder.cacheView(ColorUtils.getColor(R.color.CO_B));
        } else {
            SearchVisitableItem item = postVisitableList.get(position);
            PostContent data = item.postData;
            BasePostViewHolder itemViewHolder = (BasePostViewHolder) holder;
            // Only PostDataBean content is passed to setData, tagged with "search"; other
            // PostContent types are not bound here.
            if (data instanceof PostDataBean) {
                itemViewHolder.setData((PostDataBean) data, "search");
            }
            if (holder instanceof BasePostViewHolder) {
                BasePostViewHolder msgHolder = (BasePostViewHolder) holder;
                // postContentView is checked first because a post holder may not have one.
                if (null != msgHolder.postContentView) {
                    msgHolder.postContentView.setcOnContentTextClickListener(new PostContentView.OnContentTextClickListener() {
                        @Override
                        public void onContentLongClick() {
                        }

                        @Override
                        public void onContentClick() {
                            getItemClickListener(SearchPostAdapter.this);
                        }
                    });
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItemClickListener(SearchPostAdapter.this);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row is inflated with the activity's inflater against parent without attaching,
        // since RecyclerView adds the row itself.
        if (viewType == POST_ITEM_CLEAR) {
            return new SearchClearViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_search_key_clear_item, parent, false));
        } else if (viewType == POST_ITEM_KEY) {
            return new SearchKeyViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_search_key_item, parent, false));
        } else if (viewType == POST_ITEM_INFO) {
            View bottomView = LayoutInflater.from(activity).inflate(R.layout.layout_list_bottom_info, parent, false);
            return new BottomInfoHolder(bottomView);
        } else {
            return PostViewHolderFactory.createViewHolder(activity, parent, viewType);
        }
    }

    // 点击监听器从未被设置，始终返回 null
    @Nullable
    public static SearchItemClickListener getItemClickListener(SearchPostAdapter postAdapter) {

        return null;
    }

    /**
     * Looks up the text_key view once when it is built, so binding only has to set the text.
     */
    public class SearchKeyViewHolder extends RecyclerView.ViewHolder {
        public TextView keyText;

        public SearchKeyViewHolder(@NonNull View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.text_key);
        }

        public void setKeyText(String key) {
            keyText.setText(key);
        }
    }

    /**
     * Has no views of its own to bind; its click handler is attached in onBindViewHolder.
     */
    public class SearchClearViewHolder extends RecyclerView.ViewHolder {
        public SearchClearViewHolder(@NonNull View itemView) {
            super(itemView);
        }


    }

    /**
     * Returns null for positions outside the list, including the footer at index size, for keyword
     * and clear rows whose postData is null, and for content that is not a PostDataBean.
     */
    public PostDataBean getVisitable(int position) {
        PostDataBean dataHobby = null;
        if (position >= 0 && position < postVisitableList.size()) {
            PostContent postData = postVisitableList.get(position).postData;
            if (postData instanceof PostDataBean) {
                dataHobby = (PostDataBean) postData;
            }
        }

        return dataHobby;
    }

    /**
     * Hands out the adapter's own list, not a copy; changes made through it reach the screen only
     * after a notify call.
     */
    public List<SearchVisitableItem> getPostVisitableList() {
        return postVisitableList;
    }

    /**
     * One row: a post with its post type, a keyword with POST_ITEM_KEY, or a bare marker type;
     * postData is null for the last two, and text stays empty except for keywords.
     */
    public class SearchVisitableItem {
        public PostContent postData;
        public String text = "";
        public int viewType;

        public SearchVisitableItem(PostContent data) {
            this.viewType = data.getPostType();
            this.postData = data;
        }

        public SearchVisitableItem(String key) {
            this.viewType = POST_ITEM_KEY;
            this.text = key;
        }

        public SearchVisitableItem(int viewType) {
            this.viewType = viewType;
        }
    }
}
