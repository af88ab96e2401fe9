/*
 * Wraps a BaseRecyclerViewAdapter with an optional header view at adapter position 0, an optional
 * footer view after the last data row, and a set of selected data indices. Subclasses supply only
 * data rows through onCreateDataItemViewHolder and onBindDataItemViewHolder. The
 * RecyclerView-facing overrides turn adapter positions into data indices by subtracting one when a
 * header exists. Header and footer get reserved view types near Integer.MIN_VALUE, and data types
 * are shifted up by two so they cannot clash. Header and footer holders are built when their views
 * are set and are returned as they are from onCreateViewHolder. Selection is stored by data index,
 * and each change notifies the matching adapter position.
 */
package com.a041.alphafile4.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.a041.alphafile4.hfrvadapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class RecyclerViewWithFooterAndSelection<T, VH extends RecyclerView.ViewHolder>
        extends BaseRecyclerViewAdapter<T> {

    private static final String LOG_TAG = RecyclerViewWithFooterAndSelection.class.getSimpleName();
    /**
     * Public, and hidden by same-named fields in the subclasses shown here.
     */
    public Context mContext;
    private RecyclerView.ViewHolder footerViewHolder;
    private RecyclerView.ViewHolder headerViewHolder;

    /**
     * Holds only true entries, because deselecting deletes the key, so its size equals the number
     * of selected rows.
     */
    private SparseBooleanArray selectedItems;
    private OnTapListener onTapListener;

    private int lastPosition = -1;

    /**
     * Stores the context and captures its primary locale. From Android N the first entry of
     * getLocales() is used, and older versions read the single locale field.
     */
    public RecyclerViewWithFooterAndSelection(Context context) {
        super(context);
        mContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = mContext.getResources().getConfiguration().getLocales().get(0);
        }else {
            current = mContext.getResources().getConfiguration().locale;
        }

        selectedItems = new SparseBooleanArray();
    }

    /**
     * The base adapter receives adaptercontext, while mContext and the captured locale come from
     * uicontext.
     */
    public RecyclerViewWithFooterAndSelection(Context adaptercontext, Context uicontext) {
        super(adaptercontext);
        mContext = uicontext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = mContext.getResources().getConfiguration().getLocales().get(0);
        }else {
            current = mContext.getResources().getConfiguration().locale;
        }

        selectedItems = new SparseBooleanArray();
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    public OnTapListener getOnTapListener() {
        return onTapListener;
    }

    /**
     * pos is a data index. An unselected index is added and a selected one is removed. The
     * notification uses the adapter position, so with a header present, toggling data index 3
     * refreshes adapter row 4.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        }
        else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(itemPositionInRV(pos));
    }

    /**
     * Each entry is toggled on its own, so an index listed twice ends in its starting state.
     */
    public void toggleSelectionMany(List<Integer> posList) {
        for (int i = 0; i < posList.size(); i++) {
            toggleSelection(posList.get(i));
        }
    }

    /**
     * Inverts every row rather than selecting all: if rows 0 and 2 of 4 are selected, rows 1 and 3
     * end up selected. An empty list leaves the selection unchanged.
     */
    public void toggleSelectionAll() {
        for (int i = 0; i < getData().size(); i++) {
            if (selectedItems.get(i, false)) {
                selectedItems.delete(i);
            }
            else {
                selectedItems.put(i, true);
            }
            notifyItemChanged(itemPositionInRV(i));
        }
    }

    /**
     * Works on a copied key list because each toggle deletes from selectedItems. Iterating the
     * live array's keyAt indices while deleting would shift them and skip entries.
     */
    public void clearSelections() {
        List<Integer> selection = getSelectedItems();
        for (int i = selection.size() - 1; i >= 0; i--) {
            toggleSelection(selection.get(i));
        }
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so the list comes back in ascending data-index
     * order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Returns the live array itself. Changes made through it bypass the item-change notifications
     * that toggleSelection sends.
     */
    public SparseBooleanArray getSelectedItems2() {
        return selectedItems;
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * header view handling.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    /**
     * footer view handling.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * offset of adaptee item types.
     */
    private static final int TYPE_ADAPTEE_OFFSET = 2;
    /**
     * Locale taken from mContext's configuration. It is set only in the constructors.
     */
    private Locale current;

    /**
     * Passing the view already in use does nothing. Unlike setFooterView, this method sends no
     * notification, so the list shows the new header only when it is next refreshed.
     */
    public void setHeaderView(View headerView) {
        if (headerViewHolder != null && headerView == headerViewHolder.itemView) {
            return;
        }
        headerViewHolder = new HFViewHolder(headerView);
    }

    /**
     * Requires a footer to have been set, because footerViewHolder is dereferenced directly.
     */
    public View getFooterView() {
        return footerViewHolder.itemView;
    }

    /**
     * A new holder is built only for a different view, but the click listener is attached again on
     * every call. A footer tap reports getDataItemCount(), the index just past the last data row:
     * with 5 items it reports 5. notifyDataSetChanged is needed because the item count can grow by
     * one.
     */
    public void setFooterView(View footerView) {
        if (footerViewHolder == null || footerView != footerViewHolder.itemView) {
            footerViewHolder = new HFViewHolder(footerView);
            Log.d(LOG_TAG, "on met le footerview");
        }

        footerView.setClickable(true);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTapListener != null) {
                    onTapListener.onTapView(getDataItemCount());
                }
            }
        });


        notifyDataSetChanged();
    }

    /**
     * Empties the underlying data list in place. The header, the footer and the selection set are
     * kept.
     */
    public void removeAllItem(){
        getData().clear();
        notifyDataSetChanged();
    }

    public void removeHeader(){
        if (headerViewHolder != null){
            headerViewHolder = null;
            notifyDataSetChanged();
        }
    }

    public void removeFooter(){
        if (footerViewHolder != null){
            footerViewHolder = null;
            Log.d(LOG_TAG, "on supprime le footerview");
            notifyDataSetChanged();
        }
    }

    public boolean isHeader(int pos) {
        return hasHeader() && (pos == 0);
    }

    /**
     * The footer sits after every data row plus the header slot: with a header and 5 items it is
     * at position 6.
     */
    public boolean isFooter(int pos) {
        return hasFooter() && (pos == getDataItemCount() + (hasHeader() ? 1 : 0));
    }

    /**
     * Adapter position to data index, for example 4 becomes 3 when there is a header.
     */
    private int itemPositionInData(int pos) {
        return pos - (hasHeader() ? 1 : 0);
    }

    /**
     * Data index to adapter position, the inverse of itemPositionInData.
     */
    private int itemPositionInRV(int pos) {
        return pos + (hasHeader() ? 1 : 0);
    }

    /**
     * The base reports insertions and removals by data index. They are shifted here so that the
     * RecyclerView updates the right row when a header exists.
     */
    @Override
    public void notifyMyItemInserted(int pos) {
        notifyItemInserted(itemPositionInRV(pos));
    }

    @Override
    public void notifyMyItemRemoved(int pos) {
        notifyItemRemoved(itemPositionInRV(pos));
    }

    public abstract VH onCreateDataItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataItemViewHolder(VH vh, int position);

    /**
     * Default single data type 0, which getItemViewType turns into view type 2.
     */
    public int getDataItemType(int position) {
        return 0;
    }

    /**
     * Header and footer requests return the single stored holder. Data view types have the offset
     * removed, so the subclass sees the type it returned from getDataItemType.
     */
    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return headerViewHolder;
        }
        else if (viewType == TYPE_FOOTER) {
            return footerViewHolder;
        }
        return onCreateDataItemViewHolder(parent, viewType - TYPE_ADAPTEE_OFFSET);
    }

    /**
     * Header and footer content is fixed by their views, so there is nothing to bind. Data rows
     * get their data index.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            // do nothing.
            return;
        }
        onBindDataItemViewHolder((VH) holder, itemPositionInData(position));
    }

    /**
     * Header plus footer plus 5 data items gives 7.
     */
    @Override
    public int getItemCount() {
        int count = getDataItemCount();
        if (hasHeader()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }

        return count;
    }

    /**
     * Data types of Integer.MAX_VALUE - 2 or more are rejected. Adding the offset to
     * Integer.MAX_VALUE - 1 would wrap to Integer.MIN_VALUE, which is TYPE_HEADER.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        else if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        else {
            int itemPos = itemPositionInData(position);
            int itemType = getDataItemType(itemPos);
            if (itemType >= Integer.MAX_VALUE - TYPE_ADAPTEE_OFFSET) {
                throw new IllegalStateException("getDataItemType() must be less than (Integer.MAX_VALUE － "
                        + TYPE_ADAPTEE_OFFSET + ").");
            }
            return itemType + TYPE_ADAPTEE_OFFSET;
        }
    }

    /**
     * super.getItemCount() is the base's count of data rows only, because getItemCount is
     * overridden here.
     */
    public int getDataItemCount() {
        return super.getItemCount();
    }

    public boolean hasHeader() {
        return headerViewHolder != null;
    }

    public boolean hasFooter() {
        return footerViewHolder != null;
    }

    public Locale getCurrent() {
        return current;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * A plain holder that wraps a header or footer view, with no fields of its own.
     */
    class HFViewHolder extends RecyclerView.ViewHolder {

        HFViewHolder(View itemView) {
            super(itemView);
        }

    }
}
