/*
 * Shows installed apps as rows with the app name and the icon that the package manager returns for
 * the package name, or a bundled drawable when the package is not found. It fills in the data-row
 * hooks of the header/footer base adapter. The base calls those hooks with data indices, which
 * already have the header offset removed. Row taps go to the base class's OnTapListener.
 */
package com.a041.alphafile4.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.AppInfo;

public class AppInfoAdapter extends
        RecyclerViewWithFooterAndSelection<AppInfo, AppInfoAdapter.ViewHolder> {

    /**
     * This field hides the base class's public mContext field and holds the same context.
     */
    Context mContext;

    public AppInfoAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_app_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, final int position) {
        // position is a data index, because the base subtracts the header offset before it calls
        // this method, so it indexes getData() directly.
        final AppInfo action = getData().get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnTapListener() != null) {
                    // The tap reports the row's current data index, which stays right when rows
                    // were inserted or removed after this one was bound.
                    getOnTapListener().onTapView(holder.getAdapterPosition() - (hasHeader() ? 1 : 0));
                }
            }
        });

        holder.textViewActionTitle.setText(action.getAppName());
        // The icon is looked up in the package manager on every bind, and nothing is cached
        // between rows.
        holder.imageViewActionIcon.setImageDrawable(getAppIconByPackageName(action.getPackageName()));


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewActionTitle;
        private ImageView imageViewActionIcon;


        public ViewHolder(View itemView) {
            super(itemView);
            textViewActionTitle = itemView.findViewById(R.id.action_title);
            imageViewActionIcon = itemView.findViewById(R.id.action_icon);
        }

    }

    /**
     * Asks the package manager for the icon of packageName. If no such package is installed,
     * NameNotFoundException is caught, its stack trace is printed and the bundled
     * ic_android_white_24px drawable is returned instead.
     */
    public Drawable getAppIconByPackageName(String packageName){
        Drawable icon = null;

        try {
            icon = mContext.getPackageManager().getApplicationIcon(packageName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            icon = ContextCompat.getDrawable(mContext, R.drawable.ic_android_white_24px);
        }

        return icon;
    }
}
