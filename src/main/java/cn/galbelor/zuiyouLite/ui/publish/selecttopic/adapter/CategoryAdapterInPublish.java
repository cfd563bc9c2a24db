/*
 * Shows topic categories as a selectable list in which each row whose id equals the current
 * category id is drawn selected, bold and with its flag view visible. onBindViewHolder stores each
 * category id as the row's tag and sends the row's clicks to the adapter itself. onClick reads
 * that tag back, updates the current id, redraws all rows and then tells the registered listener.
 * The holder's views are looked up in onCreateViewHolder, so holders are only usable when created
 * there.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

import cn.galbelor.zuiyouLite.json.topic.TopicCategories;

import java.util.List;

/**
 * Category adapter, the selected category is drawn bold and flagged
 */
public class CategoryAdapterInPublish extends RecyclerView.Adapter<CategoryAdapterInPublish.CategoryViewHolder> implements View.OnClickListener {

    private LayoutInflater mInflater;
    private Context mCtx;
    private CategoryClickListener mOnItemClickListener = null;

    private List<TopicCategories.Categories> mCategorys;

    /**
     * Id of the highlighted category; rows are compared to it on bind, so a change only shows
     * after a rebind.
     */
    private int mCurrentCategoryId;

    public CategoryAdapterInPublish(Context context, List<TopicCategories.Categories> topicCategories, int currentCategoryId) {
        mCtx = context;
        mInflater = LayoutInflater.from(mCtx);
        mCategorys = topicCategories;
        mCurrentCategoryId = currentCategoryId;
    }


    @Override
    public int getItemCount() {
        return mCategorys == null ? 0 : mCategorys.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing at all, not even moving the highlight.
        if (mOnItemClickListener != null) {
            // The tag is the Integer id stored in onBindViewHolder, unboxed here.
            int tag = (int) v.getTag();
            // Clicking the category that is already highlighted is ignored and does not call the
            // listener again.
            if (tag != mCurrentCategoryId) {
                mCurrentCategoryId = tag;
                // Every row is redrawn before the listener runs, so the old row loses its bold
                // text and flag.
                notifyDataSetChanged();
                mOnItemClickListener.onCategoryClick(v, mCurrentCategoryId);
            }
        }
    }

    public interface CategoryClickListener {
        void onCategoryClick(View view, int categoryId);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryNameView;
        public View flagView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(CategoryClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        TopicCategories.Categories category = mCategorys.get(position);

        holder.categoryNameView.setText(category.getName());

        holder.itemView.setTag(category.getId());

        // Both branches set all three properties because a recycled holder keeps the styling of
        // the row it showed before.
        if (mCurrentCategoryId == category.getId()) {
            holder.categoryNameView.setSelected(true);
            holder.categoryNameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.flagView.setVisibility(View.VISIBLE);

        } else {
            holder.categoryNameView.setSelected(false);
            holder.categoryNameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.flagView.setVisibility(View.GONE);
        }


        // One shared listener serves every row; rows are told apart only by their tag.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_topic_category_in_publish, parent, false);

        CategoryViewHolder holder = new CategoryViewHolder(view);
        holder.categoryNameView = view.findViewById(R.id.tvPgcCategoryName);
        holder.flagView = view.findViewById(R.id.vFlag);
        return holder;
    }
}
