/*
 * Shows a mixed list in a RecyclerView from one flat items list, where each row reports its own
 * view type. Two reserved types mark header and footer rows, which are created and bound through
 * specialHandler; any other type is looked up first in typedDelegates, which addSection fills,
 * then in defaultDelegates. addSection prepends a section's rows to items and footers, and
 * setItems places caller data after those rows, replacing the list from its previous call. Click
 * and long-click listeners are attached once per holder in onCreateViewHolder and find the row by
 * the holder's adapter position when the event fires.
 */
package cn.melsania.location.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MultiTypeRecyclerAdapter<T extends listmodel.ItemModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view types at the top of the int range; view types used with the delegate maps must
     * stay clear of these two values, or their rows are sent to specialHandler instead.
     */
    private static final int VIEW_TYPE_HEADER = Integer.MAX_VALUE - 1;
    private static final int VIEW_TYPE_FOOTER = Integer.MAX_VALUE;

    /**
     * Every row shown, in display order; its size is the item count and its entries supply the
     * view types.
     */
    public ArrayList<listmodel.AdapterItem<T>> items = new ArrayList<>();
    /**
     * Rows added by addSection, newest section first; its size is the index at which setItems
     * inserts caller data.
     */
    public ArrayList<listmodel.AdapterItem<T>> footers = new ArrayList<>();
    /**
     * Only its size is read, as part of the check in setItems.
     */
    public ArrayList<listmodel.AdapterItem<T>> headers = new ArrayList<>();
    /**
     * The exact list passed to the last setItems call, kept so that its elements can be removed on
     * the next call.
     */
    public ArrayList<listmodel.AdapterItem<T>> previousItems;
    /**
     * Delegates keyed by view type, registered by addSection and checked before defaultDelegates
     * for every row that is neither header nor footer.
     */
    public SparseArray<Section> typedDelegates = new SparseArray<>();
    public SparseArray<Object> defaultDelegates = new SparseArray<>();
    public HeaderFooterCallback<T> specialHandler;
    public HeaderFooterCallback.AdapterClickListener<T> itemClickListener;

    public static ArrayList getItemsOf(MultiTypeRecyclerAdapter adapter) {
        return adapter.items;
    }

    // No click listener is kept for header items, so this is always null.
    public static HeaderFooterCallback.HeaderClickListener getHeaderClickListener(MultiTypeRecyclerAdapter adapter) {
        return null;
    }

    public static HeaderFooterCallback.AdapterClickListener getItemClickListener(MultiTypeRecyclerAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static SparseArray getTypedDelegates(MultiTypeRecyclerAdapter adapter) {
        return adapter.typedDelegates;
    }

    public static SparseArray getDefaultDelegates(MultiTypeRecyclerAdapter adapter) {
        return adapter.defaultDelegates;
    }

    // No long-click listener is kept for header items, so this is always null.
    public static HeaderFooterCallback.HeaderLongClickListener getHeaderLongClickListener(MultiTypeRecyclerAdapter adapter) {
        return null;
    }

    // No long-click listener is kept for footer items, so this is always null.
    public static HeaderFooterCallback.FooterLongClickListener getFooterLongClickListener(MultiTypeRecyclerAdapter adapter) {
        return null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The type comes from the row itself, so rows of different types can sit anywhere in items.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Prepends the section's rows to both items and footers, so they come before any data from
     * setItems; after sections of 2 and then 3 rows, the 3-row section is first and footers.size()
     * is 5. Lookups key typedDelegates by view type, so a section's rows reach it only if they
     * report its key as their view type.
     */
    public void addSection(Section delegate) {
        this.footers.addAll(0, delegate.getItems());
        this.items.addAll(0, delegate.getItems());
        this.typedDelegates.put(delegate.getKey(), delegate);
        this.notifyDataSetChanged();
    }

    public ArrayList<listmodel.AdapterItem<T>> getItems() {
        return items;
    }

    /**
     * Trace with 2 section rows and no headers: setItems(A) with 3 rows gives [s1, s2, a1, a2,
     * a3]; a later setItems(B) sees 5 > 2, removes every element equal to one in A, leaving [s1,
     * s2], then inserts B at index 2. removeAll uses equals, so any row equal to an element of A
     * goes too.
     */
    public void setItems(ArrayList<listmodel.AdapterItem<T>> items) {
        if (previousItems != null && this.items.size() > this.footers.size() + this.headers.size()) {
            this.items.removeAll(previousItems);
        }
        // The caller's list is kept by reference, so changing it after this call changes what the
        // next call removes.
        this.previousItems = items;
        this.items.addAll(footers.size(), items);
        this.notifyDataSetChanged();
    }

    public void setSpecialHandler(HeaderFooterCallback<T> delegate) {
        this.specialHandler = delegate;
    }

    public void setItemClickListener(HeaderFooterCallback.AdapterClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final listmodel.AdapterItem item = items.get(position);
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            // A recycled header holder keeps whatever visibility its view had, so an INVISIBLE one
            // is shown again before binding.
            if (View.INVISIBLE == holder.itemView.getVisibility()) {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            specialHandler.bindHeader(holder, item.getHeaderData());
        } else if (viewType == VIEW_TYPE_FOOTER) {
            ((HeaderFooterCallback) specialHandler).bindFooter(holder, (listmodel.ItemModel) item.getData());
        } else {
            // Every other view type must be registered in one of the two maps; a type in neither
            // makes the lookup return null and the bind call throw NullPointerException.
            if (typedDelegates.indexOfKey(viewType) >= 0) {
                ((ItemDelegate) typedDelegates.get(viewType)).bindViewHolder(holder, item.getData());
            } else {
                ((ItemDelegate) defaultDelegates.get(viewType)).bindViewHolder(holder, item.getData());
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_HEADER) {
            vh = specialHandler.createHeaderViewHolder(parent);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            vh = specialHandler.createFooterViewHolder(parent);
        } else {
            if (typedDelegates.indexOfKey(viewType) >= 0) {
                vh = ((ItemDelegate) typedDelegates.get(viewType)).createViewHolder(parent);
            } else {
                vh = ((ItemDelegate) defaultDelegates.get(viewType)).createViewHolder(parent);
            }
        }
        // Listeners are attached once per holder rather than per bind, so they look up the row
        // through getAdapterPosition when the event fires instead of holding a position.
        final RecyclerView.ViewHolder boundHolder = vh;
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = boundHolder.getAdapterPosition();
                // NO_POSITION is returned when the holder's row has been removed or a layout is
                // pending, so the event is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listmodel.AdapterItem item = (listmodel.AdapterItem) getItemsOf(MultiTypeRecyclerAdapter.this).get(position);
                // viewType is the type this holder was created for; it stays valid because
                // RecyclerView only rebinds a holder to rows of that same type.
                if (viewType == VIEW_TYPE_HEADER) {
                    getHeaderClickListener(MultiTypeRecyclerAdapter.this);
                } else if (viewType == VIEW_TYPE_FOOTER) {
                    // Footer rows report to the adapter-wide listener together with their section;
                    // other rows go to their delegate's own listener, and either listener may be
                    // unset.
                    if (getItemClickListener(MultiTypeRecyclerAdapter.this) != null) {
                        getItemClickListener(MultiTypeRecyclerAdapter.this).onItemClick(view, item.getSection(), position, (listmodel.ItemModel) item.getData());
                    }
                } else {
                    ItemDelegate delegate;
                    if (getTypedDelegates(MultiTypeRecyclerAdapter.this).indexOfKey(viewType) >= 0) {
                        delegate = (ItemDelegate) getTypedDelegates(MultiTypeRecyclerAdapter.this).get(viewType);
                    } else {
                        delegate = (ItemDelegate) getDefaultDelegates(MultiTypeRecyclerAdapter.this).get(viewType);
                    }
                    if (delegate != null) {
                        ItemDelegate.ItemClickListener listener = delegate.getItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(view, position, item.getData());
                        }
                    }
                }
            }
        });
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = boundHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                listmodel.AdapterItem item = (listmodel.AdapterItem) getItemsOf(MultiTypeRecyclerAdapter.this).get(position);
                if (viewType == VIEW_TYPE_HEADER) {
                    getHeaderLongClickListener(MultiTypeRecyclerAdapter.this);
                    // Returning true consumes the long press, so no ordinary click follows for
                    // header and footer rows.
                    return true;
                }
                if (viewType == VIEW_TYPE_FOOTER) {
                    getFooterLongClickListener(MultiTypeRecyclerAdapter.this);
                    return true;
                }
                ItemDelegate delegate;
                if (getTypedDelegates(MultiTypeRecyclerAdapter.this).indexOfKey(viewType) >= 0) {
                    delegate = (ItemDelegate) getTypedDelegates(MultiTypeRecyclerAdapter.this).get(viewType);
                } else {
                    delegate = (ItemDelegate) getDefaultDelegates(MultiTypeRecyclerAdapter.this).get(viewType);
                }
                if (delegate != null) {
                    delegate.onItemLongClick();
                }
                // Returning false leaves the long press unconsumed, so after onItemLongClick the
                // view also performs a normal click when the touch is released.
                return false;
            }
        });
        return vh;
    }
}
