package cn.galbelor.zuiyouLite.data.post;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The state of a post as its deleting moves along: shown, deleting, deleted, delete failed.
 */
@IntDef({PostDeleteStatus.NORMAL, PostDeleteStatus.DELETING, PostDeleteStatus.DELETED, PostDeleteStatus.DELETE_FAILED})
@Retention(RetentionPolicy.SOURCE)
public @interface PostDeleteStatus {
    int NORMAL = 0;
    int DELETING = 1;
    int DELETED = 2;
    int DELETE_FAILED = 3;
}
