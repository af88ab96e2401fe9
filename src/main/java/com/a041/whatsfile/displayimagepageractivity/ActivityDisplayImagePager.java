/*
 * Shows media files from the media repository as full-screen pages in a ViewPager, starting at the
 * index passed in the intent. The inner adapter builds each page and loads the file with Glide
 * into a zoomable view; video and audio pages also get a play icon, and audio pages get a filename
 * card with a colored icon. A page-change listener keeps currentPosition, the position label, the
 * delete icon tint and the Set-As button in step with the selected page, and onResume replays it
 * for the current position. currentPosition, deletionList and alreadyDisplayed survive recreation
 * through the saved state, and pressing back returns deletionList to the caller as "RESULT".
 */
package com.a041.whatsfile.displayimagepageractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.a041.alphafile2.R;
import com.a041.whatsfile.core.AppHelper;
import com.a041.whatsfile.core.MediaRepository;
import com.a041.whatsfile.databinding.ActivityViews;
import com.a041.whatsfile.entities.AppEvent;
import com.a041.whatsfile.entities.PositionToDelete;
import com.a041.whatsfile.listeners.DeleteClickListener;
import com.a041.whatsfile.listeners.OpenExternalClickListener;
import com.a041.whatsfile.listeners.SetAsClickListener;
import com.a041.whatsfile.listeners.ShareClickListener;
import com.a041.whatsfile.listeners.VideoIconClickListener;
import com.a041.whatsfile.utils.FileTypeUtils;
import com.a041.whatsfile.videoplayeractivity.VideoPlayerActivity;
import com.a041.whatsfile.zoomage.ZoomageView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityDisplayImagePager extends AppCompatActivity implements View.OnClickListener{

    // VIEWS
    public ZoomageView zoomageView;

    // VARIABLES
    public ArrayList<String> filePaths;
    /**
     * Index read from the "KEY_START_POSITION" extra, 0 when absent; it must be a valid index into
     * filePaths.
     */
    public int startPosition;
    /**
     * Index of the page on screen; set by updatePositionLabel and onPageSelected, read by onClick
     * to pick the file to play, and saved under "CURRENT_POSITION".
     */
    public int currentPosition;
    /**
     * An entry whose getPosition equals the selected page turns the delete icon red, the list size
     * is appended to the label, and the whole list is handed back on back press; a restore
     * replaces this instance.
     */
    public ArrayList<PositionToDelete> deletionList = new ArrayList<>();
    /**
     * Stays null until onCreate builds it; onResume calls it directly, so it relies on onCreate
     * having run first.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = null;
    /**
     * Only saved and restored here, under "ALREADY_DISPLAYED".
     */
    public boolean alreadyDisplayed = false;

    /**
     * Holds the views bound in onCreate; every method that touches it needs onCreate to have
     * finished.
     */
    public ActivityViews views;

    public static final String TAG = ActivityDisplayImagePager.class.getSimpleName();

    /**
     * Shows a 1-based label with the pending count in brackets, e.g. position 0 of 5 files with 2
     * entries gives "1/5 (2)"; with an empty or null list the suffix is left off.
     */
    @SuppressLint("SetTextI18n")
    public final void updatePositionLabel(int position) {
        this.currentPosition = position;
        String finalString = position + 1 + "/" + filePaths.size();
        if (deletionList != null && deletionList.size() > 0) {
            finalString = finalString + " (" + deletionList.size() + ")";
        }
        views.textViewDescription.setText(finalString);
    }

    /**
     * SRC_IN keeps only the drawable's shape and fills it with the tint color; onPageSelected
     * calls this first to reset before checking for red.
     */
    public final void tintIconWhite() {
        DrawableCompat.setTint(views.imageViewDelete.getDrawable(), ContextCompat.getColor(this, R.color.white));
        DrawableCompat.setTintMode(views.imageViewDelete.getDrawable(), PorterDuff.Mode.SRC_IN);
    }

    public final void tintIconRed() {
        DrawableCompat.setTint(views.imageViewDelete.getDrawable(), ContextCompat.getColor(this, R.color.rouge_video));
        DrawableCompat.setTintMode(views.imageViewDelete.getDrawable(), PorterDuff.Mode.SRC_IN);
    }

    public final void playVideo(final int position) {
        AppEvent.logEvent(this,"PLAY_MEDIA_IN_EXOPLAYER");
        ArrayList<String> filePathsVideo = new ArrayList<>();
        filePathsVideo.add(filePaths.get(position).replace("file://",""));

        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putStringArrayListExtra("VIDEO_LIST", filePathsVideo);
        intent.putExtra("PLAYER_TYPE", 1);
        startActivity(intent);
    }

    /**
     * Does not call super; setResult with RESULT_OK followed by finish is what closes the screen
     * and hands deletionList back.
     */
    @Override
    public void onBackPressed() {
        Intent in =  new Intent();
        in.putExtra("RESULT",deletionList);

        setResult(RESULT_OK, in);
        finish();
    }

    /**
     * Builds page views straight from the activity's filePaths, so its count follows that list's
     * size.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public Context context;

        public ImagePagerAdapter(Context con) {
            context =  con;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final String filePath = filePaths.get(position);

            LayoutInflater inflater = LayoutInflater.from(context);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_picture_fullscreen3, container, false);

            // The field is overwritten on every page built; the tag lets onPageSelected find the
            // ZoomageView of the selected page.
            zoomageView = layout.findViewById(R.id.myZoomageView);
            zoomageView.setTag(position);
            ImageView videoIcon = layout.findViewById(R.id.imageViewVideoIcon);
            CardView cardView = layout.findViewById(R.id.cardView);
            TextView textViewFilename = layout.findViewById(R.id.textViewFilename);
            // The listener gets the adapter and this page's index.
            videoIcon.setOnClickListener(new VideoIconClickListener(this, position));
            ImageView audioIcon =  layout.findViewById(R.id.imageViewAudioIcon);

            String mimeType = FileTypeUtils.getMimeType(filePath);
            String format = AppHelper.getExtension(filePath);
            // An .opus file with no known MIME type is treated as "audio/opus" so it takes the
            // audio branch below.
            if("OPUS".equalsIgnoreCase(format) && mimeType == null){
                mimeType = "audio/opus";
            }


            // Both overlays start hidden, so a plain image shows neither; only a MIME type
            // containing "video" or "audio" makes them visible.
            videoIcon.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            if(mimeType != null && mimeType.contains("video")) {
                videoIcon.setVisibility(View.VISIBLE);
            }
            // Audio pages show the filename card and the play icon; the icon is an orange music
            // note, switched to a sky-blue microphone for OPUS files.
            if(mimeType != null && mimeType.contains("audio")) {
                textViewFilename.setText(AppHelper.getFileName(filePaths.get(position)));
                cardView.setVisibility(View.VISIBLE);
                videoIcon.setVisibility(View.VISIBLE);

                ColorDrawable color = new ColorDrawable(ContextCompat.getColor(context,R.color.orange_audio));
                int color2 = ContextCompat.getColor(context,R.color.orange_audio);
                Drawable mdrawable = ContextCompat.getDrawable(context, R.drawable.ic_library_music_white_24px);
                if("OPUS".equalsIgnoreCase(format)){
                    color = new ColorDrawable(ContextCompat.getColor(context,R.color.bleu_ciel_voice_note));
                    color2 = ContextCompat.getColor(context,R.color.bleu_ciel_voice_note);
                    mdrawable = ContextCompat.getDrawable(context, R.drawable.ic_mic_white_24px);
                }
                // The LayerDrawable paints the solid color behind the icon; the view background
                // gets the same color as well.
                Drawable layers[] = new Drawable[2];
                layers[0] = color;
                layers[1] = mdrawable;
                Drawable drawable = new LayerDrawable(layers);
                audioIcon.setImageDrawable(drawable);

                audioIcon.setBackgroundColor(color2);
            }


            // Glide loads every page's path into its zoomable view, whatever the file type.
            Glide.with(context).load(filePath).into(zoomageView);

            // The page view itself is the key returned to the pager; isViewFromObject compares by
            // identity and destroyItem removes that same view.
            container.addView(layout);

            return layout;
        }

        @Override
        public int getCount() {
            return filePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }

    }

    /**
     * Builds the exception with the resource name looked up from the id, so the message names
     * which layout view was not found.
     */
    private static NullPointerException missingView(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Bind the layout's views; a missing one is a fatal layout error
        View rootView = getLayoutInflater().inflate(R.layout.activity_display_image_pager, null, false);
        RelativeLayout adMobView = rootView.findViewById(R.id.adMobView);
        if (adMobView == null) throw missingView(rootView, R.id.adMobView);
        TextView btnShare = rootView.findViewById(R.id.btnShare);
        if (btnShare == null) throw missingView(rootView, R.id.btnShare);
        ImageView imageViewDelete = rootView.findViewById(R.id.imageViewDelete);
        if (imageViewDelete == null) throw missingView(rootView, R.id.imageViewDelete);
        ImageView imageViewOpenExternal = rootView.findViewById(R.id.imageViewOpenExternal);
        if (imageViewOpenExternal == null) throw missingView(rootView, R.id.imageViewOpenExternal);
        ImageView imageViewVideoIcon = rootView.findViewById(R.id.imageViewVideoIcon);
        if (imageViewVideoIcon == null) throw missingView(rootView, R.id.imageViewVideoIcon);
        // The root is cast to RelativeLayout and passed both as the first and the seventh argument
        // of ActivityViews.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        MaterialRippleLayout rippleDelete = rootView.findViewById(R.id.rippleDelete);
        if (rippleDelete == null) throw missingView(rootView, R.id.rippleDelete);
        MaterialRippleLayout rippleOpenExternal = rootView.findViewById(R.id.rippleOpenExternal);
        if (rippleOpenExternal == null) throw missingView(rootView, R.id.rippleOpenExternal);
        MaterialRippleLayout rippleSetAs = rootView.findViewById(R.id.rippleSetAs);
        if (rippleSetAs == null) throw missingView(rootView, R.id.rippleSetAs);
        MaterialRippleLayout rippleShare = rootView.findViewById(R.id.rippleShare);
        if (rippleShare == null) throw missingView(rootView, R.id.rippleShare);
        TextView textViewDescription = rootView.findViewById(R.id.textViewDescription);
        if (textViewDescription == null) throw missingView(rootView, R.id.textViewDescription);
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        if (viewPager == null) throw missingView(rootView, R.id.viewpager);

        views = new ActivityViews(rootLayout, adMobView, btnShare, imageViewDelete, imageViewOpenExternal,
                imageViewVideoIcon, rootLayout, rippleDelete, rippleOpenExternal, rippleSetAs, rippleShare,
                textViewDescription, viewPager);
        setContentView(rootLayout);

        MediaRepository mediaRepo = AppHelper.getMediaRepository(this);

        // Each button listener gets this activity to act on its state.
        views.rippleDelete.setOnClickListener(new DeleteClickListener(this));
        views.rippleSetAs.setOnClickListener(new SetAsClickListener(this));
        views.rippleShare.setOnClickListener(new ShareClickListener(this));
        views.rippleOpenExternal.setOnClickListener(new OpenExternalClickListener(this));


        /* ********************************************************************** */
                    /*                       ADMOB                           */
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is created and loaded in every case; for premium or ad-free users only its
        // container is hidden afterwards.
        AdView adView = new AdView(ActivityDisplayImagePager.this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_viewer_ad_unit_id));
        views.adMobView.addView(adView);
        adView.loadAd(adRequest);

        if(FileTypeUtils.isPremium(this) ||
            FileTypeUtils.isAdFree(this)){
            views.adMobView.setVisibility(View.GONE);
        }

        /* ********************************************************************** */

        filePaths = mediaRepo.getFilePaths();

        // The file list itself comes from the media repository, not the intent; only the start
        // index is read from the extras.
        startPosition = getIntent().getIntExtra("KEY_START_POSITION", 0);
        currentPosition = startPosition;

        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        views.viewpager.setAdapter(adapter);
        // The page is selected before the listener is added below, so this first selection does
        // not reach onPageSelected; onResume runs it instead.
        views.viewpager.setCurrentItem(startPosition);

        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // Reapplies the fullscreen flag on every page change.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

                currentPosition = position;
                // The icon is reset to white and turns red if any entry matches; duplicate entries
                // just tint it red again.
                tintIconWhite();
                for(int i = 0; i < deletionList.size(); i++) {

                    if(position == deletionList.get(i).getPosition()) {
                        tintIconRed();
                    }
                }
                updatePositionLabel(position);

                 final String filePath = filePaths.get(position);

                    String mimeType = FileTypeUtils.getMimeType(filePath);
                    String format = AppHelper.getExtension(filePath);
                    if("OPUS".equalsIgnoreCase(format) && mimeType == null){
                        mimeType = "audio/opus";
                    }
                    // The Integer tag set in instantiateItem finds this page's view; it is null
                    // when the pager has not built that page, hence the checks below.
                    zoomageView = views.viewpager.findViewWithTag(position);
                    // Video and audio pages hide Set-As and lock zoom and pan; any other page
                    // shows Set-As and allows both.
                    if(mimeType != null && (mimeType.contains("video") || mimeType.contains("audio"))) {
                        views.rippleSetAs.setVisibility(View.GONE);
                        if(zoomageView != null) {
                            zoomageView.setZoomable(false);
                            zoomageView.setTranslatable(false);
                        }
                    } else {
                        views.rippleSetAs.setVisibility(View.VISIBLE);
                        if(zoomageView != null) {
                            zoomageView.setZoomable(true);
                            zoomageView.setTranslatable(true);
                        }
                    }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        views.viewpager.addOnPageChangeListener(pageChangeListener);

    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {

            // This runs after onCreate and before onResume, so the restored index is the one
            // onResume replays through the listener.
            currentPosition = savedInstanceState.getInt("CURRENT_POSITION",0);
            deletionList = (ArrayList<PositionToDelete>) savedInstanceState.getSerializable("KEY_DELETION_LIST");
            alreadyDisplayed = savedInstanceState.getBoolean("ALREADY_DISPLAYED");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Calling the listener directly syncs the tint, label and Set-As visibility for the
        // current index, which the pager's own first selection does not trigger.
        pageChangeListener.onPageSelected(currentPosition);
        updatePositionLabel(currentPosition);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onRestoreInstanceState.
        outState.putInt("CURRENT_POSITION", currentPosition);
        outState.putSerializable("KEY_DELETION_LIST", deletionList);
        outState.putBoolean("ALREADY_DISPLAYED", alreadyDisplayed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        // Only the video icon's id starts playback, and it uses the page currently shown rather
        // than the clicked page.
        if(view.getId() == R.id.imageViewVideoIcon) {
            playVideo(currentPosition);
        }
    }
}
