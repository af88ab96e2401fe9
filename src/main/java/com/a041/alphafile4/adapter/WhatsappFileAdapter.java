/*
 * Shows a list of WhatsappFile items in a RecyclerView with selection support, choosing one of
 * three row layouts from mRecyclerType when a view holder is created. Binding fills each row's
 * text views from the file's size, name, type and last-modified time. It asks Glide for a
 * thumbnail, with an extension-based icon as both placeholder and error image, and then shows the
 * item's selected state and duplicate count. The data list and the selected positions come from
 * the base class; getSelectedItemSize and getData2 read that same list to total the selected sizes
 * or to copy every item into a new ScanFileResult.
 */
package com.a041.alphafile4.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.ScanFileResult;
import com.a041.alphafile4.entities.WhatsappFile;
import com.a041.alphafile4.util.FileUtils;
import com.a041.alphafile4.util.VariousRoutines;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public class WhatsappFileAdapter extends RecyclerViewWithFooterAndSelection<WhatsappFile, WhatsappFileAdapter.ViewHolder> {

    private static final String LOG_TAG = "WhatsappFileAdapter";

    /**
     * Context used for string resources, colors, the theme and Glide requests; the second
     * constructor lets it differ from the context handed to the base class.
     */
    private Context mContext;

    /**
     * Constructor using the grid layout by default
     *
     * @param context Context of the activity
     */
    public WhatsappFileAdapter(Context context) {
        super(context);
        // mRecyclerType keeps its GRID initializer here, so this constructor always starts with
        // the grid row layout.
        this.mContext = context;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public WhatsappFileAdapter(Context context, Context mContext, int mRecyclerType) {
        super(context);
        this.mContext = mContext;
        // Java runs field initializers before this body, so this assignment replaces the GRID
        // default instead of being overwritten by it.
        this.mRecyclerType = mRecyclerType;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        // selection mark
        private final ImageView imageViewSelectedMark;
        private final TextView textViewSize;
        private final TextView textViewDocumentTitle;
        private final TextView textViewCreationDate;
        private final TextView textViewDocumentSize;
        private final TextView textViewDuplicateNumber;
        private final LinearLayout linearLayoutContairer;
        private RelativeLayout relativeLayout;


        // constructor
        public ViewHolder(View view) {

            super(view);
            // findViewById returns null for an id the inflated layout lacks, and
            // onBindDataItemViewHolder uses every view found here except relativeLayout without a
            // null check, so each of the three row layouts needs those ids.
            imageView = view.findViewById(R.id.imageView);
            textViewSize = view.findViewById(R.id.textViewSize);
            textViewDuplicateNumber = view.findViewById(R.id.textViewDuplicateNumber);
            textViewDocumentTitle = view.findViewById(R.id.textViewDocumentTitle);
            textViewDocumentSize = view.findViewById(R.id.textViewDocumentSize);
            textViewCreationDate = view.findViewById(R.id.textViewCreationDate);
            imageViewSelectedMark = view.findViewById(R.id.imageViewSelectedMark);
            relativeLayout = view.findViewById(R.id.relativeLayout);
            linearLayoutContairer = view.findViewById(R.id.linearLayoutContairer);


        }
    }
    // end Viewholder class


    // area for constant initialization
    public static final int LINEAR = 0;
    /**
     * Values for mRecyclerType; GRID is the default, and each value picks one row layout in
     * onCreateDataItemViewHolder.
     */
    public static final int GRID = 1;
    public static final int GRID_LARGE = 2;
    // default recyclerView type
    private int mRecyclerType = GRID;

    // accessors area
    public void setmRecyclerType(int mRecyclerType) {

        // Only holders created after this call get the new layout; holders the RecyclerView
        // already has keep the layout they were inflated with, because binding never reads
        // mRecyclerType.
        this.mRecyclerType = mRecyclerType;

    }

    public int getmRecyclerType() {return mRecyclerType;}


    /**
     * Calculate the total file size of the selected items
     *
     */
    public long getSelectedItemSize() {
        // prepare return value
        long quantity = 0;
        // get the selected items
        for (int i = getSelectedItems().size() - 1; i >= 0; i--) {
            // Each selected entry is used as a position into getData(); for example, positions 0
            // and 2 with sizes 100 and 250 give 350, and an empty selection leaves the total at 0.
            // Adding into a long keeps large totals from overflowing an int.
            quantity = quantity + getData().get(getSelectedItems().get(i)).getFileSize();
        }


        return quantity;

    }



    /**
     * Builds a new ScanFileResult on each call and appends the adapter's items in list order; the
     * items are the same objects, but items added to the adapter afterwards do not appear in the
     * returned result.
     */
    public ScanFileResult getData2() {
        ScanFileResult newScanFileResult = new ScanFileResult();
        for (WhatsappFile whatsappFile : getData()) {
            newScanFileResult.getResultList().add(whatsappFile);
        }
        return newScanFileResult;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public WhatsappFileAdapter.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        // Fallback for when mRecyclerType holds none of the three constants; every known value
        // inflates again below. viewType is not used, so all rows share one layout.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);

        // LINEAR inflates item_file_linear, GRID item_file and GRID_LARGE item_file_large; the
        // type is read here only, when the holder is created.
        switch (mRecyclerType) {
            case LINEAR:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_file_linear, parent, false);
                break;
            case GRID:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_file, parent, false);
                break;
            case GRID_LARGE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_file_large, parent, false);
                break;
        }
        return new WhatsappFileAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindDataItemViewHolder(final ViewHolder holder, int position) {

        // get element from the dataset at this position
        // - replace the contents of the view with that element
        WhatsappFile whatsappFile = getData().get(position);

        holder.textViewSize.setText(VariousRoutines.convertSize(whatsappFile.getFileSize(), true));
        // textViewDocumentTitle
        holder.textViewDocumentTitle.setText(VariousRoutines.getNameWithoutExtension(whatsappFile.getFileName()));
        // textViewDocumentSize
        String sizeAndExtension = String.format(mContext.getResources().getString(R.string.size_and_extention), whatsappFile.getFileType().toUpperCase() , VariousRoutines.convertSize(whatsappFile.getFileSize(), true));
        // The text comes from the size_and_extention resource, with the upper-cased file type
        // passed first and the converted size second, so the resource's placeholders receive them
        // in that order.
        holder.textViewDocumentSize.setText(sizeAndExtension);
        // textViewCreationDate
        Date fileDate = new Date(whatsappFile.getLastModified());
        // The last-modified value is taken as milliseconds since the epoch and shown as a short
        // date plus a short time in the device's default locale.
        String formattedDate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(fileDate);
        holder.textViewCreationDate.setText(formattedDate);

        //get drawable from file
        Drawable drawableFromFile = getDrawableFromFile(whatsappFile.getFileName());

        //get drawable for this type
        Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.blue_document2));
        // The icon is picked from the extension in the file name, not from getFileType. mutate
        // gives this drawable its own state, so the multiply tint does not spread to other
        // drawables loaded from the same resource. Because mutate returns the same object, the
        // tint also shows on drawableFromFile when it is used as the Glide placeholder below.
        Drawable wrappedDrawable = drawableFromFile.mutate();
        wrappedDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.blue_document2), PorterDuff.Mode.MULTIPLY);

        // try the load of the thumbnail, the file icon is used as placeholder and on error
        // from Android 10 the file is reached through its document tree uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getRootUri is parsed as a tree Uri and combined with getDocId into a document Uri,
            // so from Android 10 Glide opens the file through a content Uri instead of a file
            // path.
            Uri rootUri = Uri.parse(whatsappFile.getRootUri());
            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(rootUri, whatsappFile.getDocId());
            Glide.with(mContext)
                    .load(docUri)
                    .apply(new RequestOptions().placeholder(drawableFromFile).error(drawableFromFile))
                    .into(holder.imageView);
        } else {
            // Before Android 10 the file is opened directly from its path; in both branches a file
            // Glide cannot decode keeps showing its tinted icon, because the error image is the
            // same drawable as the placeholder.
            File imageFile = new File(whatsappFile.getFilePath());
            Glide.with(mContext)
                    .load(imageFile)
                    .apply(new RequestOptions().placeholder(drawableFromFile).error(drawableFromFile))
                    .into(holder.imageView);
        }

        // show selector area
        // check if item was selected
        if(getSelectedItems2().get(position, false)) {
            // Holders are recycled, so both branches set the mark's visibility and the container
            // background; otherwise a row could keep the look of the item it showed before.
            holder.imageViewSelectedMark.setVisibility(View.VISIBLE);
            int colorSelected = ContextCompat.getColor(mContext, R.color.colorPrimarySoft2);
            holder.linearLayoutContairer.setBackgroundColor(colorSelected);
        } else {
            holder.imageViewSelectedMark.setVisibility(View.GONE);
            // restore the default selectable background of the theme
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, typedValue.resourceId holds the drawable of the theme's
            // selectableItemBackground, which brings back the default background that the selected
            // branch replaced with a flat color.
            mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            holder.linearLayoutContairer.setBackgroundResource(typedValue.resourceId);
        }

        // only show the textViewDuplicateNumber if duplicates were encountered
        if (whatsappFile.getDuplicateCount() == 0) {
            // Only a count of exactly 0 hides the badge; any other value is shown as its number,
            // so a count of 3 shows "3". As with selection, both branches set visibility so
            // recycled rows do not keep an old badge.
            holder.textViewDuplicateNumber.setVisibility(View.GONE);
        } else {
            holder.textViewDuplicateNumber.setVisibility(View.VISIBLE);
            holder.textViewDuplicateNumber.setText(String.valueOf(whatsappFile.getDuplicateCount()));
        }

    }

    private Drawable getDrawableFromFile(WhatsappFile whatsappFile) {
        return getDrawableFromFile(whatsappFile.getFileName() + whatsappFile.getFileType());
    }

    // icon matching the extension of the file name
    private Drawable getDrawableFromFile(String fileName) {

        Drawable drawable;
        // A switch on a String compares exact, case-sensitive text, so only the lowercase labels
        // below match; an extension returned in upper case, such as "JPG", falls through to
        // default. Pairs such as doc and docx, xls and xlsx, and crypt12 and crypt14 share one
        // icon.
        switch (FileUtils.getExtensionNoDot(fileName)) {
            case "csv":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_csv_48);
                break;
            case "doc":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_ms_word_48);
                break;
            case "docx":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_ms_word_48);
                break;
            case "xlsx":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_ms_excel_48);
                break;
            case "xls":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_ms_excel_48);
                break;
            case "txt":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_txt_48);
                break;
            case "pdf":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_pdf_2_48);
                break;

            case "epub":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_epub_48);
                break;

            case "mobi":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_mobi_48);
                break;

            // audio module
            case "wma":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_wma_48);
                break;
            case "mp3":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_mp3_48);
                break;
            case "m4a":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.m4a_file_format_variant);
                break;
            case "aac":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.aac_file_format_variant);
                break;

            // video module
            case "mp4":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.mp4_music_file_format);
                break;
            case "avi":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_avi_48);
                break;
            case "mov":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_mov_48);
                break;
            case "flv":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_flv_48);
                break;
            case "mpg":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_mpg_48);
                break;
            case "3gp":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_3gp_file_format);
                break;

            case "dmg":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_dmg_48);
                break;
            case "exe":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_exe_48);
                break;
            case "apk":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.apk_file_format_symbol);
                break;

            case "rar":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_rar_48);
                break;
            case "zip":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_zip_48);
                break;

            // whatsapp file
            case "crypt12":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_if_database_security_103472);
                break;

            case "crypt14":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_if_database_security_103472);
                break;

            case "jpg":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_jpg_48);
                break;
            case "gif":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_gif_48);
                break;
            case "png":
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_png_48);
                break;

            // for default format
            default:
                // Any extension without a case gets the generic file icon here, so a new type
                // needs its own case to receive a specific icon.
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icons8_fichier_48);
        }
        return drawable;
    }



}
