/*
 * Lists the category folders of a WhatsApp media directory, such as databases, images, videos and
 * audio. Each row has a title, a hint, a coloured icon and a line with the file count and size.
 * The item's type chooses the strings, a colour and a white icon, and the icon is stacked over a
 * solid colour layer in a LayerDrawable. Data indices come from the header/footer base adapter.
 * Row taps go to this class's own OnTapListener3 and report the adapter position, which includes
 * any header slot.
 */
package com.a041.alphafile4.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.WhatsappSubDir;
import com.a041.alphafile4.util.VariousRoutines;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhatsAppDirAdapter extends RecyclerViewWithFooterAndSelection<WhatsappSubDir, WhatsAppDirAdapter.ViewHolder> {
    private static final String LOG_TAG = WhatsAppDirAdapter.class.getSimpleName();

    /**
     * Hides the base class's mContext and is set to the same context.
     */
    private Context mContext;

    /**
     * Separate from the base class's selection set. toggleSelection and the other base selection
     * methods act on the base's array, not this one.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Separate from the base class's OnTapListener. It must be set before any row is tapped,
     * because the click handler calls it without a null check.
     */
    private OnTapListener3 onTapListener;

    /**
     * Stores the OnTapListener3 that receives row taps.
     */
    public void setOnTapListener2(OnTapListener3 onTapListener) {
        this.onTapListener = onTapListener;
    }

    public WhatsAppDirAdapter(Context context) {
        super(context);
        mContext = context;
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wharsappdir, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, final int position) {
        // position is a data index with the header offset already removed.
        WhatsappSubDir item = getData().get(position);

        // If the type matches no case, color stays 0 and both drawables stay null.
        int color = 0;
        Drawable mPlaceholder = null;
        ColorDrawable colorDrawable = null;

        // item.getType() selects the category: each type picks its own title, hint, colour and icon.
        switch (item.getType()){
            case WhatsappSubDir.DATABASE:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.databases));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.database_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorPrimary));
                // The same colour is also applied as the background of both image views after the
                // switch.
                color = ContextCompat.getColor(mContext, R.color.colorPrimary);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_if_database_security_103472);

                break;
            case WhatsappSubDir.IMAGES:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.images));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.images_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.violet_image));
                color = ContextCompat.getColor(mContext, R.color.violet_image);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_collections_white_24px);

                break;
            case WhatsappSubDir.VIDEOS:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.videos));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.videos_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.rouge_video));
                color = ContextCompat.getColor(mContext, R.color.rouge_video);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_video_library_white_24px);

                break;
            case WhatsappSubDir.AUDIOS:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.audios));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.audios_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.orange_audio));
                color = ContextCompat.getColor(mContext, R.color.orange_audio);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_library_music_white_24px);

                break;
            case WhatsappSubDir.VOICE_NOTE:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.voice_messages));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.voice_messages_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.bleu_ciel_voice_note));
                color = ContextCompat.getColor(mContext, R.color.bleu_ciel_voice_note);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_mic_white_24px);

                break;
            case WhatsappSubDir.GIFS:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.gifs));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.gif_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.rouge_gif));
                color = ContextCompat.getColor(mContext, R.color.rouge_gif);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_gif_white_24px);

                break;
            case WhatsappSubDir.STATUS:

                // STATUS reuses the colour of GIFS.
                holder.textViewTitle.setText(mContext.getResources().getString(R.string.status));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.status_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.rouge_gif));
                color = ContextCompat.getColor(mContext, R.color.rouge_gif);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_face_white_24px);

                break;
            case WhatsappSubDir.DOCUMENTS:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.documents));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.document_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.blue_document));
                color = ContextCompat.getColor(mContext, R.color.blue_document);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_description_white_24px);

                break;
            case WhatsappSubDir.WALLPAPERS:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.wallpapers));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.wallpaper_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.gris_wallpaper));
                color = ContextCompat.getColor(mContext, R.color.gris_wallpaper);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_wallpaper_white_24px);

                break;
            case WhatsappSubDir.PROFILE_PICTURE:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.profile_pictures));
                // The hint is cleared explicitly because recycled holders would otherwise keep the
                // previous row's hint. STICKERS does the same below.
                holder.textViewItemHint.setText("");

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.bleu_profile_photo));
                color = ContextCompat.getColor(mContext, R.color.bleu_profile_photo);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_account_box_white_24px);

                break;
            case WhatsappSubDir.SAVED:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.saved));
                holder.textViewItemHint.setText(mContext.getResources().getString(R.string.saved_hint));

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.violet_saved));
                color = ContextCompat.getColor(mContext, R.color.violet_saved);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_save_white_24px);

                break;
            case WhatsappSubDir.STICKERS:

                holder.textViewTitle.setText(mContext.getResources().getString(R.string.stickers));
                holder.textViewItemHint.setText("");

                // Set a placeholder drawable
                colorDrawable =
                        new ColorDrawable(ContextCompat.getColor(mContext, R.color.violet_saved2));
                color = ContextCompat.getColor(mContext, R.color.violet_saved2);

                mPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ic_clown);

                break;
            // Only the hint is cleared here. The title is left untouched, so a recycled holder
            // keeps its earlier title.
            default:

                holder.textViewItemHint.setText("");

                break;
        }

        // The colour layer is drawn first and the icon on top of it.
        LayerDrawable image = new LayerDrawable(new Drawable[]{colorDrawable, mPlaceholder});
        String detailText = "";
        String sizeOfDir = VariousRoutines.convertSize(item.getFilesSize(), true);

        // The same LayerDrawable instance is set on both image views.
        holder.circleImageType.setImageDrawable(image);
        holder.imageView.setImageDrawable(image);

        holder.imageView.setBackgroundColor(color);
        holder.circleImageType.setBackgroundColor(color);


        // Counts above one use the plural string and 0 or 1 use the singular: 3 files gives
        // detail_text_multi filled with 3 and the size text, and 0 gives detail_text_one.
        if (item.getFilesNumber() > 1){
            detailText = mContext.getResources().getString(R.string.detail_text_multi, item.getFilesNumber(), sizeOfDir);
        }else {
            detailText = mContext.getResources().getString(R.string.detail_text_one, item.getFilesNumber(), sizeOfDir);
        }

        holder.textViewItemDetail.setText(detailText);
        // The listener sits on the inner LinearLayout, not on itemView. getAdapterPosition()
        // counts the header slot, so with a header the first data row reports 1. It returns
        // RecyclerView.NO_POSITION (-1) while a layout update is pending.
        holder.linearLayoutContairer.setOnClickListener(v -> onTapListener.onTapView("", holder.getAdapterPosition(), 0));

    }

    /**
     * Caches the row's child views, looked up once by id when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView circleImageType;
        private CircleImageView circleImageType2;
        private final TextView textViewTitle, textViewItemDetail;
        private final TextView textViewItemHint;
        private final ImageView imageView;
        private final LinearLayout linearLayoutContairer;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImageType = itemView.findViewById(R.id.circleImageType);
            circleImageType2 = itemView.findViewById(R.id.circleImageType2);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewItemDetail = itemView.findViewById(R.id.textViewItemDetail);
            imageView = itemView.findViewById(R.id.imageView);
            linearLayoutContairer = itemView.findViewById(R.id.linearLayoutContairer);
            textViewItemHint = itemView.findViewById(R.id.textViewItemHint);
        }
    }
}
