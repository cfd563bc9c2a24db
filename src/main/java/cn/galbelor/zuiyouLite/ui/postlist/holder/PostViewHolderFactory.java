/*
 * Chooses and builds a post-list view holder from an integer view type, and answers fixed
 * questions about tab names and post types. createViewHolder inflates a layout without attaching
 * it to the parent and wraps it in the matching holder class, passing the activity to the holders
 * that take it. getPostListTag turns a tab name, plus the navigator tag for the "index" tab, into
 * a list tag string. The is*Tab checks test a tab name against a hard-coded list, and three of
 * them also accept any tab that ConfigDataManager reports as valid.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.databinding.LayoutAdmobHolderBinding;
import cn.galbelor.zuiyouLite.ui.postlist.holder.community.BannerCommunity;

import app.data.callback.PostContent;

import analytics.log.ErrorLogger;

import javax.annotation.Nonnull;

import sg.selsavik.R;

public class PostViewHolderFactory {
    // Unknown view types fall back to an empty holder.
    @Nonnull
    public static IPostViewHolder createViewHolder(Activity activity, ViewGroup parent, int viewType) {
        IPostViewHolder postViewHolder;
        // Logs every requested view type through ErrorLogger before any inflation, so each holder
        // creation leaves one log entry.
        ErrorLogger.e("createViewHolder:", viewType);
        // Inflating with the activity's inflater keeps the activity theme; every case passes
        // attachToRoot false, since the list attaches the item view itself.
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case 12:
                postViewHolder = new PostViewHolderOneImage(inflater.inflate(PostViewHolderOneImage.getLayout(), parent, false), activity);
                break;

            case 11:
                postViewHolder = new PostViewHolderOneVideo(inflater.inflate(PostViewHolderOneVideo.getLayout(), parent, false), activity);
                break;

            case 13:
                postViewHolder = new PostViewHolderGif(inflater.inflate(PostViewHolderGif.getLayout(), parent, false), activity);
                break;

            case 14:
                postViewHolder = new PostViewHolderGifVideo(inflater.inflate(PostViewHolderGifVideo.getLayout(), parent, false), activity);
                break;

            case 2:
                postViewHolder = new PostViewHolderNormal(inflater.inflate(PostViewHolderNormal.getLayout(), parent, false), activity);
                break;

            case 100:
                // Only an AppCompatActivity can supply a Lifecycle; any other Activity gives this
                // holder a null lifecycle.
                postViewHolder = new PostViewHolderCommentState(
                        inflater.inflate(R.layout.layout_comment_title_state, parent, false),
                        activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getLifecycle() : null);

                break;

            case 1000:
                // This holder is built from a view-binding object rather than a raw inflated View.
                postViewHolder = new PostViewHolderAdmob(LayoutAdmobHolderBinding.inflate(inflater, parent, false), activity);
                break;
            case 100001:
                postViewHolder = new BannerCommunity(inflater.inflate(R.layout.layout_post_item_banner, parent, false));
                break;
            case 200002:
                postViewHolder = new PostViewHolderHotNewSwitchLab(inflater.inflate(PostViewHolderHotNewSwitchLab.getLayout(), parent, false));
                break;

            case 200003:
                postViewHolder = new PostViewHolderMyLikedSwitchLab(inflater.inflate(PostViewHolderMyLikedSwitchLab.getLayout(), parent, false));
                break;
            default:
                postViewHolder = new PostViewHolderEmpty(inflater.inflate(R.layout.layout_post_item_empty, parent, false));
                break;

        }

        return postViewHolder;
    }

    /**
     * A null tabName throws NullPointerException, because a Java switch on a null String does.
     * Unknown names give "other".
     */
    public static String getPostListTag(String tabName, NavigatorTag navigatorTag) {
        switch (tabName) {
            case "index":
                // A null tag or null ename counts as empty. For example, ename "all" or "" gives
                // "index", while ename "funny" gives "index_funny".
                String typeVal = (navigatorTag == null || navigatorTag.ename == null) ? "" : navigatorTag.ename;
                if (TextUtils.isEmpty(typeVal) || typeVal.equals("all")) {
                    return "index";
                } else {
                    return "index_" + typeVal;
                }
            case "index-muslim":
                return "index-muslim";
            case "search":
                return "search";
            case "status_feed":
                // This is the only case whose tag differs from its tab name.
                return "status_tab";
            case "profile-like":
                return "profile-like";
            case "profile-post":
                return "profile-post";
            case "notify":
                return "notify";
            case "index-emotion":
                return "index-emotion";
            case "index-music":
                return "index-music";
            case "index-resource":
                return "index-resource";
            case "topicdetail_new":
                return "topicdetail_new";
            case "topicdetail_hot":
                return "topicdetail_hot";
            case "komunitas":
                return "komunitas";
            case "postdetail":
                return "postdetail";
        }
        return "other";
    }

    /**
     * Calls equals on tabName, so null throws. "topicdetail_hot" is preloaded here but is not in
     * the refreshable list.
     */
    public static boolean isPreloadTab(String tabName) {
        if (tabName.equals("index")
                || tabName.equals("img")
                || tabName.equals("index-emotion")
                || tabName.equals("index-music")
                || tabName.equals("index-muslim")
                || tabName.equals("index-resource")
                || tabName.equals("topicdetail_hot")) {
            return true;
        }
        return ConfigDataManager.getInstance().isValidTab(tabName);
    }

    /**
     * Type 11 is the type that createViewHolder turns into PostViewHolderOneVideo; a null post
     * gives false.
     */
    public static boolean isOneVideoPost(PostContent postContent) {
        if (postContent == null) {
            return false;
        }
        int type = postContent.getPostType();
        return type == 11;
    }

    /**
     * Accepts exactly the ten listed types, and null gives false. The set is not the same as the
     * cases in createViewHolder: 1003, 1004 and 15 have no case there, and 100, 200002 and 200003
     * are not accepted here.
     */
    public static boolean isSupportedPostType(PostContent post) {
        if (post == null) {
            return false;
        }
        int type = post.getPostType();
        if (type == 2
                || type == 1000
                || type == 100001
                || type == 1003
                || type == 1004
                || type == 11
                || type == 12
                || type == 13
                || type == 14
                || type == 15) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isPreloadTab, this list includes "status_feed" and "search" and leaves out
     * "topicdetail_hot".
     */
    public static boolean isRefreshableTab(String tabName) {
        if (tabName.equals("index") || tabName.equals("img") || tabName.equals("index-emotion") || tabName.equals("index-music") || tabName.equals("index-muslim") || tabName.equals("index-resource") || tabName.equals("status_feed") || tabName.equals("search")) {
            return true;
        }
        return ConfigDataManager.getInstance().isValidTab(tabName);
    }


    /**
     * This list is isPreloadTab's list plus "search". A null tabName throws.
     */
    public static boolean isRecommendTab(String tabName) {
        if (tabName.equals("index") || tabName.equals("img") || tabName.equals("index-emotion")
                || tabName.equals("index-music") || tabName.equals("index-muslim") || tabName.equals("index-resource")
                || tabName.equals("topicdetail_hot") || tabName.equals("search")) {
            return true;
        }
        return ConfigDataManager.getInstance().isValidTab(tabName);
    }

    /**
     * Calls equals on the constants, so a null tabName gives false instead of throwing. The config
     * manager is not consulted here.
     */
    public static boolean isDetailTab(String tabName) {
        if ("topicdetail_new".equals(tabName) || "profile-like".equals(tabName) || "topicdetail_newreply".equals(tabName) || "postdetail".equals(tabName)) {
            return true;
        }
        return false;
    }

    public static boolean isProfilePostTab(String tabName) {
        // A null tabName throws NullPointerException.
        return tabName.equals("profile-post");
    }
}
