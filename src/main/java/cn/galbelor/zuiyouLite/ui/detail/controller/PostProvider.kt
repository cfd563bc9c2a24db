/*
 * Supplies the current post on demand for PostHeadBinder's click handling.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller

import cn.galbelor.zuiyouLite.data.post.PostDataBean

public interface PostProvider {
    public fun getPost(): PostDataBean?
}
