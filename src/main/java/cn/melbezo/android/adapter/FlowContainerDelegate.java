package cn.melbezo.android.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Tells a {@link FlowAdapter} which layout a holder inflates and which item class it binds.
 * The app's implementation is {@code cn.melbezo.android.adapter.ContainerDelegateImpl}, which the
 * adapter finds by name, so the library does not depend on the app's holders.
 */
public interface FlowContainerDelegate {

    @LayoutRes
    int getLayoutRes(@NonNull Class<? extends FlowHolder<?>> holderClz);

    @NonNull
    Class<?> getContainerClass(@NonNull Class<? extends FlowHolder<?>> holderClz);
}
