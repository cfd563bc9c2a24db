/*
 * Shows topic categories in a RecyclerView, optionally capped at filterLimit entries and followed
 * by an extra "more" cell. The constructor trims the given list in place, so the caller's list
 * loses the entries removed. onBindViewHolder picks the category for a position, lets ViewHolder
 * draw either the category or the "more" cell, and sets a click that opens TopicSquareActivity
 * with a source tag based on fromType, then logs the click through StatLogger. setShowSmall picks
 * the item layout for holders created after the call.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import app.resource.StringResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.ui.follow.maintabtopic.TopicTabFragment;
import cn.galbelor.zuiyouLite.ui.topic.TopicSquareActivity;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import java.util.HashMap;
import java.util.List;

import analytics2.StatLogger;

import sg.selsavik.R;

public class DiscoveryTopicSquareAdapter extends RecyclerView.Adapter<DiscoveryTopicSquareAdapter.ViewHolder> {
    private List<TopicCategories.Categories> categories;
    private Context context;
    //0位不需要截取
    private int filterLimit;
    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the layout they were
     * created with.
     */
    private boolean isShowSmall = false;
    private String fromType;

    public DiscoveryTopicSquareAdapter(Context context, List<TopicCategories.Categories> categories, String type) {
        this(context, categories, 0, type);
    }

    public DiscoveryTopicSquareAdapter(Context context, List<TopicCategories.Categories> categories, int filterLimit,
                                       String type) {
        this.context = context;
        this.categories = categories;
        this.filterLimit = filterLimit;
        this.fromType = type;
        filterData();
    }

    /**
     * Removes entries from the end until exactly filterLimit remain. Example: limit 3 and five
     * entries: index 4 and index 3 are removed, and at index 2 (limit minus one) the loop returns,
     * leaving three. A limit of 0 or a list already within the limit is left alone.
     */
    private void filterData() {
        if (filterLimit > 0) {
            if (categories.size() > filterLimit) {
                for (int i = categories.size() - 1; i >= 0; i--) {
                    if (i == (filterLimit - 1)) {
                        return;
                    } else {
                        categories.remove(i);
                    }
                }
            }
        }
    }

    public void setShowSmall(boolean small) {
        isShowSmall = small;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (isShowSmall) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_tab_discovery_topic_square_item_small, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_tab_discovery_topic_square_item, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the holder keeps whatever it
        // showed before.
        try {
            TopicCategories.Categories bean = null;
            // Position categories.size() is the "more" cell, so bean stays null there.
            if (position <= categories.size() - 1) {
                bean = categories.get(position);
            }

            // isMore can only be true when filterLimit is positive, because only then does
            // getItemCount add the extra slot.
            holder.bindCategory(bean, position == categories.size(), filterLimit);

            // The lambda needs an effectively final copy of bean.
            TopicCategories.Categories finalBean = bean;
            holder.itemView.setOnClickListener(view -> {
                String cateName = null;
                // The "more" cell opens the square without a category position. A fromType other
                // than the two known tags opens nothing, but the click is still logged.
                if (position == categories.size()) {
                    cateName = StringResources.getString2(R.string.discover_topic_more);
                    if (fromType.equals("tag_section_explore")) {
                        TopicSquareActivity.start(context, "tag_square_explore");
                    } else if (fromType.equals("tag_section_side")) {
                        TopicSquareActivity.start(context, "tag_section_side");
                        // This static flag is set only when the side-section source opens the
                        // square.
                        TopicTabFragment.isGotoSquare = true;
                    }
                } else {
                    if (fromType.equals("tag_section_explore")) {
                        TopicSquareActivity.start(context, position, "tag_square_explore");
                    } else if (fromType.equals("tag_section_side")) {
                        TopicSquareActivity.start(context, position, "tag_section_side");
                        TopicTabFragment.isGotoSquare = true;
                    }
                    if (finalBean != null) {
                        cateName = finalBean.getName();
                    }
                }

                // A click is logged only when both the category name and fromType are non-empty; a
                // category with an empty name is not recorded.
                if (!TextUtils.isEmpty(cateName) && !TextUtils.isEmpty(fromType)) {
                    recordCategaryClick(cateName);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A positive limit adds one slot for "more". For example, three categories give four
        // items, and a null list gives the lone "more" cell.
        if (filterLimit > 0) {
            //多一个位置作为"更多"
            return categories == null ? 1 : 1 + categories.size();
        }
        return categories == null ? 0 : categories.size();
    }

    public void resetData(List<TopicCategories.Categories> newCategories) {
        // Null or empty input is ignored. Otherwise the existing list is refilled in place,
        // without filterData, so the count after a reset is not capped by filterLimit.
        if (CollectionUtils.isEmpty(newCategories)) {
            return;
        }
        if (categories != null) {
            categories.clear();
            categories.addAll(newCategories);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_image)
        WebImageView topic_image;
        @BindView(R.id.topic_category)
        TextView topic_category;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Draws either the "more" icon and text or the bean's icon and name. A null bean leaves
         * the views as they were.
         */
        public void bindCategory(TopicCategories.Categories bean, boolean isMore, int filterLimit) {
            try {
                if (filterLimit > 0) {
                    //多显示一个更多
                    if (isMore) {
                        topic_image.setImageResource(R.drawable.ic_tag_more);
                        topic_category.setText(R.string.discover_topic_more);
                    } else {
                        if (bean != null) {
                            topic_image.setImageURI(bean.getIcon());
                            topic_category.setText(bean.getName());
                        }
                    }
                } else {
                    if (bean != null) {
                        topic_image.setImageURI(bean.getIcon());
                        topic_category.setText(bean.getName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void recordCategaryClick(String tag) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("section", tag);
            // Sends a "click" event under fromType, with the category name as the "section"
            // parameter.
            StatLogger.statWithContext(BaseApplication.getAppContext(), "click", fromType, null, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
