/*
 * Shows a full-screen pager over a media list read from the repository. The user can swipe through
 * images, videos and audio files, mark items for deletion, share them, use "set as", or open them
 * externally. The adapter builds each page from mImagesURi2, and the page change listener updates
 * currentPosition before refreshing the delete icon, the counter text and the bottom buttons;
 * onResume replays that listener for the current index. Marked items collect in
 * positionsToDeleteList, which survives recreation through saved state and is returned as the
 * activity result on Back; no file is deleted here.
 */
package com.a041.alphafile4.displayimagepageractivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.a041.alphafile4.R;
import com.a041.alphafile4.databinding.ActivityDisplayImagePagerBinding;
import com.a041.alphafile4.datasource.Injection;
import com.a041.alphafile4.datasource.RepositoryJava;
import com.a041.alphafile4.dialog.DialogFragmentViewModel;
import com.a041.alphafile4.entities.AppEvent;
import com.a041.alphafile4.entities.FileUri;
import com.a041.alphafile4.entities.PositionToDelete;
import com.a041.alphafile4.homeactivity.MainActivityViewModel;
import com.a041.alphafile4.util.FileUtils;
import com.a041.alphafile4.util.VariousRoutines;
import com.a041.alphafile4.utilJava.MyLog;
import com.a041.alphafile4.videoplayeractivity.VideoPlayerActivity;
import com.a041.alphafile4.zoomage.ZoomageView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityDisplayImagePager extends AppCompatActivity implements View.OnClickListener {

    private static final String LOG_TAG = ActivityDisplayImagePager.class.getSimpleName();

    public static final String RESULT = "RESULT";
    public static final String DATAS = "DATAS";
    public static final String KEY_START_POSITION = "KEY_START_POSITION";
    private static final String KEY_CURRENT_POSITION = "CURRENT_POSITION";
    private static final String KEY_DELETION_LIST = "KEY_DELETION_LIST";
    /**
     * Public key that is also used in saved state for the one-time hint flag.
     */
    public static final String ALREADY_DISPLAYED = "ALREADY_DISPLAYED";

    private ActivityDisplayImagePagerBinding binding;

    private ArrayList<Uri> mImagesURi;

    private ArrayList<FileUri> mImagesURi2;

    /**
     * Index from the launching intent, defaulting to 0; it is used only to choose the first page.
     */
    private int startPosition;

    /**
     * Index of the shown item in mImagesURi2; every action button reads it, so it must be updated
     * before any of them runs.
     */
    private int currentPosition;

    /**
     * Each entry stores the page position, file name and path (plus a document id on Android 10
     * and later); the position acts as its identity when toggling.
     */
    private ArrayList<PositionToDelete> positionsToDeleteList = new ArrayList<>();

    ZoomageView imageView;

    private ViewPager.OnPageChangeListener pageChangeListener = null;

    /**
     * Whether the deletion hint toast has been shown; it is saved so recreation does not show the
     * toast again.
     */
    private boolean alreadyDisplayed = false;

    private MainActivityViewModel model = null;
    private DialogFragmentViewModel dialogViewModel = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDisplayImagePagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        RepositoryJava repository = Injection.provideRepository2(this);

        model = new ViewModelProvider(ActivityDisplayImagePager.this).get(MainActivityViewModel.class);

        dialogViewModel = new ViewModelProvider(ActivityDisplayImagePager.this).get(DialogFragmentViewModel.class);

        //initialize and set the changelistener
        binding.rippleDelete.setOnClickListener(v -> {
            markFileForDeletion();
        });

        binding.rippleSetAs.setOnClickListener(v -> {
            sendSetAsIntent();
        });

        binding.rippleShare.setOnClickListener(v -> {
            sendShareIntent();
        });

        binding.rippleOpenExternal.setOnClickListener(v -> {
            openFile(currentPosition);
        });

        initAds();

        // The list comes from the repository, not from the intent, so the start index in the
        // intent must index into this list.
        mImagesURi2 = repository.getMediaListFromFile();

        Intent intent = getIntent();
        startPosition = intent.getIntExtra(KEY_START_POSITION, 0);
        currentPosition = startPosition;

        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(ActivityDisplayImagePager.this);

        binding.viewpager.setAdapter(mCustomPagerAdapter);
        // The listener is attached only afterwards, so this call does not trigger onPageSelected;
        // onResume does that by hand.
        binding.viewpager.setCurrentItem(startPosition);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {}
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            // currentPosition is set before the refreshes so that the action buttons act on the
            // newly shown item.
            public void onPageSelected(int position) {
                hideStatusBar();
                MyLog.d(LOG_TAG, "on charge l'image position " + position);
                currentPosition = position;
                checkPosition(position);
                initButtons(position);
            }
        };

        binding.viewpager.addOnPageChangeListener(pageChangeListener);
    }

    private void hideStatusBar() {
        // Replaces the system UI visibility flags with the fullscreen flag alone; it is re-applied
        // on each page change and each resume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideStatusBar();
        // Replays the selection for currentPosition, which covers the first page on launch and the
        // restored page after recreation.
        pageChangeListener.onPageSelected(currentPosition);
        initDescriptionText(currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onCreate and before onResume, so the restored index is the one
            // onResume replays.
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0);
            // Restores the marks written by onSaveInstanceState, so deletion choices survive
            // recreation.
            positionsToDeleteList = (ArrayList<PositionToDelete>) savedInstanceState
                    .getSerializable(KEY_DELETION_LIST);
            alreadyDisplayed = savedInstanceState.getBoolean(ALREADY_DISPLAYED);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
        outState.putSerializable(KEY_DELETION_LIST, positionsToDeleteList);
        outState.putBoolean(ALREADY_DISPLAYED, alreadyDisplayed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // renvoie la liste des fichiers marqués pour suppression
        Intent returnIntent = new Intent();
        // The list is returned with RESULT_OK even when it is empty; the caller decides what to
        // delete.
        returnIntent.putExtra(RESULT, positionsToDeleteList);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Creates one page per entry of mImagesURi2 and removes each page's view again in destroyItem.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;

        public CustomPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_picture_fullscreen3, container, false);

            // The field is overwritten by each page as it is instantiated; the tag lets
            // initButtons find the view of the shown page.
            imageView = layout.findViewById(R.id.myZoomageView);
            // The tag is the page index; initButtons uses findViewWithTag(position) to reach the
            // zoom view of the shown page.
            imageView.setTag(position);
            ImageView imageViewIcon = layout.findViewById(R.id.imageViewVideoIcon);
            CardView cardView = layout.findViewById(R.id.cardView);
            TextView textViewFilename = layout.findViewById(R.id.textViewFilename);

            imageViewIcon.setOnClickListener(view -> {
                showVideo(position);
            });

            ImageView imageViewAudioIcon = layout.findViewById(R.id.imageViewAudioIcon);

            // Gestion de l'apparition du texte et de l'icône vidéo/audio
            String filename = mImagesURi2.get(position).getFilename();
            String mimetype = VariousRoutines.getMimeType(filename);
            String extension = FileUtils.getExtensionNoDot(filename);

            // On fait la vérification spécifiquement pour l'extension OPUS
            if ("OPUS".equalsIgnoreCase(extension) && mimetype == null) mimetype = "audio/opus";
            imageViewIcon.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);

            // The two checks run separately on the same type. A video shows only the play icon,
            // while audio shows the icon and a card with the file name.
            if (mimetype.contains("video")) imageViewIcon.setVisibility(View.VISIBLE);
            if (mimetype.contains("audio")) {
                textViewFilename.setText(FileUtils.getNameWithExtension(mImagesURi2.get(position).getFilename()));
                cardView.setVisibility(View.VISIBLE);
                imageViewIcon.setVisibility(View.VISIBLE);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext,R.color.orange_audio));
                int battonColor = ContextCompat.getColor(mContext,R.color.orange_audio);
                Drawable audioOrVoiceDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_library_music_white_24px);
                // Opus audio uses the voice-note colour and a microphone glyph in place of the
                // orange music glyph.
                if ("OPUS".equalsIgnoreCase(extension)) {
                    colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.bleu_ciel_voice_note));
                    battonColor = ContextCompat.getColor(mContext, R.color.bleu_ciel_voice_note);
                    audioOrVoiceDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_mic_white_24px);
                }
                // The colour forms the bottom layer, so it fills the area behind the glyph.
                Drawable[] layers = new Drawable[]{colorDrawable, audioOrVoiceDrawable};
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                imageViewAudioIcon.setImageDrawable(layerDrawable);
                imageViewAudioIcon.setBackgroundColor(battonColor);
            }

            // On Android 10 and later, the item is loaded as a document: its stored path is parsed
            // as a tree URI and combined with its document id. Earlier versions load the path
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FileUri file = mImagesURi2.get(position);
                Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(Uri.parse(file.getFilepath()), file.getDocId());
                Glide.with(mContext).load(documentUri).into(imageView);
            } else {
                Glide.with(mContext).load(mImagesURi2.get(position).getFilepath()).into(imageView);
            }
            // The page must be added to the container and returned itself, because
            // isViewFromObject compares the view with the returned object by identity.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The list is not shortened here, so a marked item stays in the pager.
            return mImagesURi2.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Tints the delete icon's drawable in place; SRC_IN keeps the icon's shape and replaces its
     * colour.
     */
    private void setIconDeleteColorToRed() {
        Drawable imageDrawable = binding.imageViewDelete.getDrawable();
        DrawableCompat.setTint(imageDrawable, ContextCompat.getColor(this, R.color.rouge_video));
        DrawableCompat.setTintMode(imageDrawable, PorterDuff.Mode.SRC_IN);
    }

    private void setIconDeleteColorToGray() {
        Drawable imageDrawable = binding.imageViewDelete.getDrawable();
        DrawableCompat.setTint(imageDrawable, ContextCompat.getColor(this, R.color.white));
        DrawableCompat.setTintMode(imageDrawable, PorterDuff.Mode.SRC_IN);
    }

    private void initDescriptionText(int currentPosition) {
        this.currentPosition  = currentPosition;
        // The counter is one-based: position 4 in a list of 10 shows "5/10", and with 2 marked
        // items it becomes "5/10 (2)".
        String text = String.valueOf(currentPosition + 1 + "/" + mImagesURi2.size());
        if (positionsToDeleteList != null && positionsToDeleteList.size() > 0) {
            text = text + " (" + positionsToDeleteList.size() + ")";
        }
        binding.textViewDescription.setText(text);
    }

    private void initButtons(int position) {
        String filename = mImagesURi2.get(position).getFilename();
        String mimetype = VariousRoutines.getMimeType(filename);
        String extension = FileUtils.getExtensionNoDot(filename);
        // On fait la vérification spécifiquement pour l'extension OPUS
        if ("OPUS".equalsIgnoreCase(extension) && mimetype == null) mimetype = "audio/opus";
        // Finds the shown page's view by its tag; the result can be null if that page is not
        // attached, in which case only the set-as button is updated.
        imageView = binding.viewpager.findViewWithTag(position);
        // cas où le fichier est un fichier vidéo ou audio
        if (mimetype.contains("video") || mimetype.contains("audio")) {
            binding.rippleSetAs.setVisibility(View.GONE);
            if (imageView != null) {
                imageView.setZoomable(false);
                imageView.setTranslatable(false);
            }
        } else {
            binding.rippleSetAs.setVisibility(View.VISIBLE);
            if (imageView != null) {
                imageView.setZoomable(true);
                imageView.setTranslatable(true);
            }
        }
    }

    private void markFileForDeletion() {
        PositionToDelete file = new PositionToDelete();
        file.setFilename(mImagesURi2.get(currentPosition).getFilename());
        file.setPosition(currentPosition);
        // Both branches record the path; the document id is added only on Android 10 and later,
        // matching how pages are loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file.setFile(mImagesURi2.get(currentPosition).getFilepath());
            file.setDocId(mImagesURi2.get(currentPosition).getDocId());
        } else {
            file.setFile(mImagesURi2.get(currentPosition).getFilepath());
        }
        setForDeletion(file);
    }

    private void setForDeletion(PositionToDelete file) {
        // Marking toggles: an entry with the same position is removed and the icon reverts;
        // otherwise the item is added and the icon turns red. Tapping twice on page 3 leaves the
        // list as it was.
        for (int i = 0;i < positionsToDeleteList.size();i++) {
            if (positionsToDeleteList.get(i).getPosition() == file.getPosition()) {
                positionsToDeleteList.remove(i);
                setIconDeleteColorToGray();
                initDescriptionText(currentPosition);
                return;
            }
        }

        positionsToDeleteList.add(file);
        setIconDeleteColorToRed();
        initDescriptionText(currentPosition);

        // The hint appears only the first time any item is marked, including across recreation.
        if (!alreadyDisplayed) {
            Toast.makeText(this,getResources().getString(R.string.image_deletion_message),Toast.LENGTH_SHORT).show();
            alreadyDisplayed = true;
        }
    }

    private void checkPosition(int position) {
        setIconDeleteColorToGray();
        // The icon is reset first and turns red only if this position is in the list, so it always
        // reflects the shown page.
        for (int i = 0;i < positionsToDeleteList.size();i++) {
            if (position == positionsToDeleteList.get(i).getPosition()) {
                setIconDeleteColorToRed();
            }
        }
        initDescriptionText(position);
    }

    private void sendShareIntent() {
        AppEvent.logEvent(this,"SHARE_ON_MEDIA_SLIDER");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The item's sharing URI comes from FileUri, and read permission on it is granted to the
        // app the user picks.
        intent.putExtra(Intent.EXTRA_STREAM, mImagesURi2.get(currentPosition).getFileUriForSharing(getApplicationContext()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        RepositoryJava repository = Injection.provideRepository2(this);
        // The text that goes with the share comes from a stored preference and falls back to the
        // share_addon string.
        String msg = repository.getStringFromPreference("SHARE_MESSAGE","SHARE_MESSAGE",
                getResources().getString(R.string.share_addon));
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.putExtra(Intent.EXTRA_TITLE, mImagesURi2.get(currentPosition).getFilename());
        intent.setType(VariousRoutines.getMimeType(mImagesURi2.get(currentPosition).getFilename()));
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share)));
    }

    private void sendSetAsIntent() {
        AppEvent.logEvent(this,"SET_AS_IN_MEDIA_SLIDER");
        Uri data = mImagesURi2.get(currentPosition).getFileUriForSharing(getApplicationContext());
        String mimetype = VariousRoutines.getMimeType(mImagesURi2.get(currentPosition).getFilename());

        // ACTION_ATTACH_DATA offers the image to other apps so they can use it for their own
        // purposes; the chooser lets the user pick one.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(data,mimetype);
        // The MIME type is also passed as a plain extra named "mimeType", alongside the intent
        // type.
        intent.putExtra("mimeType",mimetype);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent,getResources().getString(R.string.set_as)));
    }

    private void openFile(int location) {
        AppEvent.logEvent(this,"OPEN_EXTERNAL_IN_MEDIA_SLIDER");
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(
                mImagesURi2.get(currentPosition).getFileUriForSharing(getApplicationContext()),
                VariousRoutines.getMimeType(mImagesURi2.get(location).getFilename()));
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app handles the file, a toast is shown in place of the ActivityNotFoundException
        // that startActivity raises.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this,getResources().getString(R.string.no_handler_for_file), Toast.LENGTH_LONG).show();
        }
    }

    private void showVideo(int position) {
        AppEvent.logEvent(this,"PLAY_MEDIA_IN_EXOPLAYER");

        // The player receives a one-item list holding only this file, flagged as video type; audio
        // pages reach here too through their icon.
        ArrayList<FileUri> data = new ArrayList<>();
        data.add(mImagesURi2.get(position));
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("VIDEO_LIST",data);
        intent.putExtra(VideoPlayerActivity.PLAYER_TYPE,VideoPlayerActivity.VIDEO_TYPE);
        startActivity(intent);
    }

    private void initAds() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.banner_viewer_ad_unit_id));
        binding.adMobView.addView(mAdView);
        mAdView.loadAd(adRequest);

        // When either no-ads setting is on, the banner container is hidden.
        if (VariousRoutines.isNoAdsModeActivated(this) || VariousRoutines.disableAdsPreferecence(this)) {
            binding.adMobView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks for which the activity is the listener; the video icon plays the current
        // item.
        switch (v.getId()) {
            case R.id.imageViewVideoIcon:
                showVideo(currentPosition);
                break;
        }
    }
}
