package com.a041.alphafile4.hfrvadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Holds the adapter's data list. Adding or removing one item notifies through notifyMyItemInserted
 * and notifyMyItemRemoved, which a subclass overrides when its rows are shifted (header).
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<T> data = new ArrayList<>();

    /**
     * The context is not kept: subclasses keep their own.
     */
    public BaseRecyclerViewAdapter(Context context) {
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<T> getData() {
        return data;
    }

    public void addData(T item) {
        data.add(item);
        notifyMyItemInserted(data.size() - 1);
    }

    public void removeData(int position) {
        data.remove(position);
        notifyMyItemRemoved(position);
    }

    public void notifyMyItemInserted(int position) {
        notifyItemInserted(position);
    }

    public void notifyMyItemRemoved(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
