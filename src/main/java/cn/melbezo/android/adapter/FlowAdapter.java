package cn.melbezo.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter over a plain list of items. Each item is shown by a {@link FlowHolder}
 * class: a {@link Dispatcher} registered for the item's class picks it, otherwise the first
 * registered holder whose container class (from the {@link FlowContainerDelegate}) accepts the
 * item is used. Every holder class an adapter can show must be added through the {@link Builder}.
 */
public class FlowAdapter extends RecyclerView.Adapter<FlowHolder<?>> {

    private static final String DELEGATE_IMPL = "cn.melbezo.android.adapter.ContainerDelegateImpl";
    private static FlowContainerDelegate sharedDelegate;

    private final List<Object> list;
    private final List<Class<? extends FlowHolder<?>>> holderClasses = new ArrayList<>();
    private final Map<Class<?>, Dispatcher<?>> dispatchers = new HashMap<>();
    private final List<SugarHolderListener<?>> holderListeners = new ArrayList<>();
    private final FlowContainerDelegate delegate;

    protected FlowAdapter(@NonNull List<Object> list, @NonNull List<Class<? extends FlowHolder<?>>> holders,
                          @Nullable FlowContainerDelegate delegate) {
        this.list = list;
        this.holderClasses.addAll(holders);
        this.delegate = delegate != null ? delegate : defaultDelegate();
    }

    /**
     * Replaces the delegate used by adapters built afterwards without one of their own (tests
     * and screens whose holders are not in the app's ContainerDelegateImpl).
     */
    public static void setDefaultDelegate(@Nullable FlowContainerDelegate delegate) {
        sharedDelegate = delegate;
    }

    @NonNull
    private static synchronized FlowContainerDelegate defaultDelegate() {
        if (sharedDelegate == null) {
            try {
                sharedDelegate = (FlowContainerDelegate) Class.forName(DELEGATE_IMPL)
                        .getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no " + DELEGATE_IMPL + " in the build", e);
            }
        }
        return sharedDelegate;
    }

    // ---- list access ----

    /** The live backing list; change it through the item* methods so the view is notified. */
    @NonNull
    public List<Object> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Replaces every item and redraws the list. A null list empties it. */
    public void itemsReset(@Nullable Collection<?> items) {
        List<Object> copy = items != null ? new ArrayList<>(items) : null;
        list.clear();
        if (copy != null) {
            list.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /** Adds items at the end. */
    public void itemsAppend(@Nullable Collection<?> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void itemInserted(int position, Object item) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    /** Removes the item at {@code position}; out-of-range positions are ignored. */
    public void itemRemoved(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void itemRemoved(Object item) {
        itemRemoved(list.indexOf(item));
    }

    /** Rebinds the row showing {@code item}, if it is in the list. */
    public void itemChanged(Object item) {
        int position = list.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Refreshes the row showing {@code item} in place through {@link FlowHolder#onUpdateData};
     * when that row is not on screen or the holder declines, the row is rebound instead.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void itemUpdate(@Nullable RecyclerView recyclerView, Object item) {
        int position = list.indexOf(item);
        if (position < 0) {
            return;
        }
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof FlowHolder && ((FlowHolder) holder).updateData(item)) {
                return;
            }
        }
        notifyItemChanged(position);
    }

    // ---- holder choice ----

    /** Lets {@code dispatcher} choose the holder for every item of class {@code itemClass}. */
    public <T> FlowAdapter addDispatcher(@NonNull Class<T> itemClass, @NonNull Dispatcher<T> dispatcher) {
        dispatchers.put(itemClass, dispatcher);
        return this;
    }

    public <H extends FlowHolder<?>> FlowAdapter addSugarHolderListener(@NonNull SugarHolderListener<H> listener) {
        holderListeners.add(listener);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Class<? extends FlowHolder<?>> holderClassFor(Object item) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            Dispatcher dispatcher = dispatchers.get(c);
            if (dispatcher != null) {
                Class<? extends FlowHolder<?>> chosen = dispatcher.dispatch(item);
                if (chosen != null) {
                    return chosen;
                }
            }
        }
        for (Class<? extends FlowHolder<?>> holderClass : holderClasses) {
            Class<?> container = delegate.getContainerClass(holderClass);
            if (container != null && container.isInstance(item)) {
                return holderClass;
            }
        }
        throw new IllegalStateException("no holder for " + item.getClass().getName());
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends FlowHolder<?>> holderClass = holderClassFor(list.get(position));
        int type = holderClasses.indexOf(holderClass);
        if (type < 0) {
            holderClasses.add(holderClass);
            type = holderClasses.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public FlowHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends FlowHolder<?>> holderClass = holderClasses.get(viewType);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(delegate.getLayoutRes(holderClass), parent, false);
        FlowHolder<?> holder;
        try {
            Constructor<? extends FlowHolder<?>> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            holder = constructor.newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
        holder.attachAdapter(this);
        for (SugarHolderListener<?> listener : holderListeners) {
            listener.dispatchCreated(holder);
        }
        return holder;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull FlowHolder<?> holder, int position) {
        holder.attachAdapter(this);
        ((FlowHolder) holder).bindData(list.get(position));
        for (SugarHolderListener<?> listener : holderListeners) {
            listener.dispatchBound(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull FlowHolder<?> holder) {
        holder.onViewAttachedToWindow();
        for (SugarHolderListener<?> listener : holderListeners) {
            listener.dispatchAttached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FlowHolder<?> holder) {
        holder.onViewDetachedFromWindow();
        for (SugarHolderListener<?> listener : holderListeners) {
            listener.dispatchDetached(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull FlowHolder<?> holder) {
        holder.onViewRecycled();
        for (SugarHolderListener<?> listener : holderListeners) {
            listener.dispatchRecycled(holder);
        }
    }

    /** Chooses the holder class for one item. */
    public abstract static class Dispatcher<T> {
        public abstract Class<? extends FlowHolder<?>> dispatch(@NonNull T data);
    }

    /**
     * Hears about holders of class {@code H} (taken from the subclass's type argument; a raw
     * listener hears about every holder).
     */
    public abstract static class SugarHolderListener<H extends FlowHolder<?>> {

        private final Class<?> holderClass;

        public SugarHolderListener() {
            Class<?> resolved = null;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    resolved = (Class<?>) arg;
                } else if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    resolved = (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            holderClass = resolved != null ? resolved : FlowHolder.class;
        }

        public void onHolderCreated(@NonNull H holder) {
        }

        public void onHolderBound(@NonNull H holder) {
        }

        public void onHolderAttached(@NonNull H holder) {
        }

        public void onHolderDetached(@NonNull H holder) {
        }

        public void onHolderRecycled(@NonNull H holder) {
        }

        @SuppressWarnings("unchecked")
        final void dispatchCreated(FlowHolder<?> holder) {
            if (holderClass.isInstance(holder)) onHolderCreated((H) holder);
        }

        @SuppressWarnings("unchecked")
        final void dispatchBound(FlowHolder<?> holder) {
            if (holderClass.isInstance(holder)) onHolderBound((H) holder);
        }

        @SuppressWarnings("unchecked")
        final void dispatchAttached(FlowHolder<?> holder) {
            if (holderClass.isInstance(holder)) onHolderAttached((H) holder);
        }

        @SuppressWarnings("unchecked")
        final void dispatchDetached(FlowHolder<?> holder) {
            if (holderClass.isInstance(holder)) onHolderDetached((H) holder);
        }

        @SuppressWarnings("unchecked")
        final void dispatchRecycled(FlowHolder<?> holder) {
            if (holderClass.isInstance(holder)) onHolderRecycled((H) holder);
        }
    }

    /** Collects the holder classes (and optionally a starting list) of a new adapter. */
    public static class Builder {
        private final List<Class<? extends FlowHolder<?>>> holders = new ArrayList<>();
        private List<Object> list;
        private FlowContainerDelegate delegate;

        public Builder() {
        }

        /** Uses {@code list} as the adapter's live backing list. */
        @SuppressWarnings("unchecked")
        public Builder with(@NonNull List<?> list) {
            this.list = (List<Object>) list;
            return this;
        }

        public Builder add(@NonNull Class<? extends FlowHolder<?>> holderClass) {
            if (!holders.contains(holderClass)) {
                holders.add(holderClass);
            }
            return this;
        }

        public Builder addHolder(@NonNull Class<? extends FlowHolder<?>> holderClass) {
            return add(holderClass);
        }

        public Builder delegate(@Nullable FlowContainerDelegate delegate) {
            this.delegate = delegate;
            return this;
        }

        @NonNull
        public FlowAdapter build() {
            return new FlowAdapter(list != null ? list : new ArrayList<>(), holders, delegate);
        }
    }
}
