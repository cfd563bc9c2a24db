package com.ethanhua.skeleton;

/**
 * A placeholder shown in place of a view or a list while its content loads.
 */
public interface SkeletonScreen {
    void show();

    void hide();
}
