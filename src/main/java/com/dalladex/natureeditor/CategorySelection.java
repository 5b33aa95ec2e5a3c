/*
 * Lets the user browse frame or background images in tabbed categories and open a chosen one in an
 * editor screen. onCreate reads the "getCatType" extra and builds either an 18-page frames pager
 * or a 10-page backgrounds pager, then custom tab labels whose highlight follows the selected
 * page. Each grid cell shows a bundled drawable, an image already held in DataBaseForSingleFrame,
 * or a download button. DownloadFrameImages fetches the bytes, stores them under a
 * "<category>_<position>" key, refreshes the visible page and starts PortraitActivity or
 * EditActivity. The mode, category key, screen size and tab TextViews are activity fields shared
 * by the inner adapters and tasks.
 */
package com.dalladex.natureeditor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.icu.util.Calendar;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalladex.natureeditor.databinding.ActivityCategorySelectionBinding;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements onSomeDownloadListener, so any component holding this activity as that listener can
 * start a download through someDownloadEvent. The activity owns the single progress overlay and
 * the downloadTask reference that a back press cancels.
 */
public class CategorySelection extends AppCompatActivity implements onSomeDownloadListener{
    /**
     * Set in onCreate by DataBindingUtil. Every later view access goes through it, including the
     * UI runnables posted by the download task and the grid adapter.
     */
    ActivityCategorySelectionBinding binding;
    /**
     * Remote image URLs for grid positions 2 and up, so index 0 serves position 2. GetImages
     * clears the list and refills it from the JSON array named by categoryName.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Catalog document that GetImages fetches; onDestroy sets it to null.
     */
    String jsonUrl = HttpHandler.SERVER + "/natureeditor/natureeditor.json";
    /**
     * Category key read by FramesAdapter and GetImages. onCreate replaces the initial value with
     * "nature_bg" in backgrounds mode or "mountain" in frames mode. The pager adapters' getItem
     * methods use their own local variable of the same name and never write this field.
     */
    String categoryName = "mountain";
    /**
     * Display size in pixels, taken in onCreate and used by FramesAdapter to size grid cells.
     * pageIndex is only logged and reset here.
     */
    int screenWidth = 0, screenHeight = 0, pageIndex = 0;
    /**
     * Mode taken from the launching intent. "back" selects backgrounds, and the download and click
     * handlers test for "frames" to choose the frames routes.
     */
    String categoryType = "frames";
    DataBaseForSingleFrame frameDatabase;
    /**
     * Physical screen diagonal in inches, computed in onCreate. FramesAdapter uses 260 dp rows
     * when it is at least 6.8 and 220 dp rows otherwise.
     */
    double screenDiagonal = 0;
    /**
     * Only the adapter for the current mode is created and the other stays null, so every use of a
     * pager adapter first branches on categoryType.
     */
    ViewPagerAdapter framesAdapter = null;
    BackgroundsPagerAdapter backgroundsAdapter = null;
    /**
     * Most recent download task. onBackPressed cancels it while the progress overlay is visible.
     */
    DownloadFrameImages downloadTask;
    AdView adView = null;
    /**
     * Bitmap decoded from the last downloaded bytes; onDestroy recycles it.
     */
    Bitmap frameBitmap;
    /**
     * Label views of the custom tabs, filled by the setupTabIcons and updateddsetupTabIcons
     * methods. Backgrounds mode sets only the first ten and reuses them for other labels:
     * mountainTab shows "Garden", wildTab shows "Beach", carTab shows "Random", and so on. In that
     * mode cupCoffeeTab through officeTab are never assigned and stay null.
     */
    TextView natureTab, mountainTab, gardenTab, waterfallTab, wildTab, villageTab,
            beachTab, cakeTab, bikeTab, carTab, cupCoffeeTab, hoardingTab,
            skyTab, romanticTab, fireTab, vfxTab, cityTab, officeTab;

    /**
     * Order matters here. Window features go first, then the content view. The pager adapter must
     * be attached before setupWithViewPager creates the tabs, and the tabs must exist before the
     * setupTabIcons methods call getTabAt with fixed indices (0 to 17 for frames, 0 to 9 for
     * backgrounds). Click handlers are wired last in initVal.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE and the fullscreen flags only take effect when set before the content
        // view is installed two steps later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_selection);

        // The interstitial is shown only when this app's package owns the top activity. If
        // FullScreenAds has no ad loaded yet, a new FullScreenAds is constructed with this
        // activity instead of showing one.
        if (!isApplicationSentToBackground(this)) {
            if (FullScreenAds.interstitialAd_admob != null) {
                FullScreenAds.interstitialAd_admob.show(this);
            } else {
                new FullScreenAds(this);
            }
        }

        // The banner loads with a default request; onDestroy destroys it.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Pixel sizes come from the display metrics at creation time, so they match the
        // orientation the activity was created in.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Converts pixels to inches on each axis using that axis's dpi, then takes the diagonal by
        // Pythagoras. Example: 1080 x 2340 px at 400 dpi on both axes gives 2.7 and 5.85 inches
        // and a diagonal of about 6.44, so grid rows use the 220 dp height.
        float yInches = screenHeight /dm.ydpi;
        float xInches = screenWidth/dm.xdpi;
        screenDiagonal = Math.sqrt(xInches * xInches + yInches * yInches);


        // The database helper is created once here. The download task creates a new one after each
        // successful store.
        frameDatabase = new DataBaseForSingleFrame(this);
        // Only "back" selects backgrounds mode. Any other value takes the frames branch, and the
        // header text further down uses the same test.
        categoryType = getIntent().getStringExtra("getCatType");
        if (categoryType.equals("back")) {
            categoryName = "nature_bg";
            // Backgrounds mode. The adapter is set on the pager first, setupWithViewPager then
            // makes one tab per page, and only then can setupTabIcons_bgs attach custom views to
            // those tabs.
            addTabs_backgrounds(binding.viewpagerFrames);
            binding.tabs.setupWithViewPager(binding.viewpagerFrames);
            setupTabIcons_bgs();

            // The tab highlight follows the selected page. Each case first resets the ten
            // background labels, then colors the label at that position. Because the label fields
            // are reused, position 1 colors mountainTab, whose text is "Garden".
            binding.viewpagerFrames.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    System.out.println("######### po "+position);
                    // Positions map one to one to label fields. An index outside 0 to 9 leaves
                    // every label as it was.
                    switch (position) {
                        case 0:
                            scrollChangeColors_bgs();
                            natureTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 1:
                            scrollChangeColors_bgs();
                            mountainTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 2:
                            scrollChangeColors_bgs();
                            gardenTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 3:
                            scrollChangeColors_bgs();
                            waterfallTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 4:
                            scrollChangeColors_bgs();
                            wildTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 5:
                            scrollChangeColors_bgs();
                            villageTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 6:
                            scrollChangeColors_bgs();
                            beachTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 7:
                            scrollChangeColors_bgs();
                            cakeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 8:
                            scrollChangeColors_bgs();
                            bikeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 9:
                            scrollChangeColors_bgs();
                            carTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                    }
                }
            });
        } else {
            // Frames mode has 18 pages. setupTabIcons_Frames fills all 18 label fields, which
            // scrollChangeColors_frames needs because it touches every one of them.
            categoryName = "mountain";
            addTabs_frames(binding.viewpagerFrames);
            binding.tabs.setupWithViewPager(binding.viewpagerFrames);
            setupTabIcons_Frames();

            // Same highlight scheme across 18 pages. Each case colors the label field that
            // setupTabIcons_Frames built for the same index.
            binding.viewpagerFrames.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    System.out.println("######### po "+position);
                    // Index i colors the field for tab i; for example, 10 colors cupCoffeeTab and
                    // 17 colors officeTab.
                    switch (position) {
                        case 0:
                            scrollChangeColors_frames();
                            natureTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 1:
                            scrollChangeColors_frames();
                            mountainTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 2:
                            scrollChangeColors_frames();
                            gardenTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 3:
                            scrollChangeColors_frames();
                            waterfallTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 4:
                            scrollChangeColors_frames();
                            wildTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 5:
                            scrollChangeColors_frames();
                            villageTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 6:
                            scrollChangeColors_frames();
                            beachTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 7:
                            scrollChangeColors_frames();
                            cakeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 8:
                            scrollChangeColors_frames();
                            bikeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 9:
                            scrollChangeColors_frames();
                            carTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 10:
                            scrollChangeColors_frames();
                            cupCoffeeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 11:
                            scrollChangeColors_frames();
                            hoardingTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 12:
                            scrollChangeColors_frames();
                            skyTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 13:
                            scrollChangeColors_frames();
                            romanticTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 14:
                            scrollChangeColors_frames();
                            fireTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 15:
                            scrollChangeColors_frames();
                            vfxTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 16:
                            scrollChangeColors_frames();
                            cityTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                        case 17:
                            scrollChangeColors_frames();
                            officeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                            break;
                    }
                }
            });
        }
        System.out.println("grerfedrrerere"+categoryType);
        // Tints the back arrow with the unselected tab color.
        binding.back.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        if (categoryType.equals("back")) {
            categoryName = "nature_bg";
            binding.headerText.setText("Backgrounds");
        } else {
            binding.headerText.setText("Frames");
        }
        // Wiring the click handlers needs binding, which is set by this point.
        initVal();
    }

    /**
     * Registers 18 titled pages. The FramesCat objects passed to addFrag only fill the list that
     * getCount measures. The pages the pager shows are built in ViewPagerAdapter.getItem through
     * FramesCat.newInstance.
     */
    private void addTabs_frames(ViewPager viewPager) {
        framesAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        framesAdapter.addFrag(new FramesCat(), "Nature");
        framesAdapter.addFrag(new FramesCat(), "Mountain");
        framesAdapter.addFrag(new FramesCat(), "Garden");
        framesAdapter.addFrag(new FramesCat(), "Waterfall");
        framesAdapter.addFrag(new FramesCat(), "Wild");
        framesAdapter.addFrag(new FramesCat(), "Village");
        framesAdapter.addFrag(new FramesCat(), "Beach");
        framesAdapter.addFrag(new FramesCat(), "Cake");
        framesAdapter.addFrag(new FramesCat(), "Bike");
        framesAdapter.addFrag(new FramesCat(), "Car");
        framesAdapter.addFrag(new FramesCat(), "Cup Coffee");
        framesAdapter.addFrag(new FramesCat(), "Hoarding");
        framesAdapter.addFrag(new FramesCat(), "Sky");
        framesAdapter.addFrag(new FramesCat(), "Romantic");
        framesAdapter.addFrag(new FramesCat(), "Fire");
        framesAdapter.addFrag(new FramesCat(), "VFX");
        framesAdapter.addFrag(new FramesCat(), "City");
        framesAdapter.addFrag(new FramesCat(), "Office");
        // Setting the adapter makes the pager request its first page from getItem.
        viewPager.setAdapter(framesAdapter);
    }

    /**
     * Pager adapter for frames mode. Page count and titles come from the lists filled by addFrag,
     * and each page's fragment is created on demand from its position.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Maps a page index to its category key and builds a FramesCat for it with the activity's
         * categoryType. Example: position 10 gives "cupcoffee"; any index past 17 returns null. As
         * a FragmentStatePagerAdapter, it may destroy pages far from the current one and rebuild
         * them later through this method.
         */
        @Override
        public Fragment getItem(int position) {
            String categoryName;
            switch (position){
                case 0:
                    categoryName = "nature_frame";
                    break;
                case 1:
                    categoryName = "mountain";
                    break;
                case 2:
                    categoryName = "garden";
                    break;
                case 3:
                    categoryName = "waterfall";
                    break;
                case 4:
                    categoryName = "wild";
                    break;
                case 5:
                    categoryName = "village";
                    break;
                case 6:
                    categoryName = "beach";
                    break;
                case 7:
                    categoryName = "cake";
                    break;
                case 8:
                    categoryName = "bike";
                    break;
                case 9:
                    categoryName = "car";
                    break;
                case 10:
                    categoryName = "cupcoffee";
                    break;
                case 11:
                    categoryName = "hoarding";
                    break;
                case 12:
                    categoryName = "sky";
                    break;
                case 13:
                    categoryName = "romantic";
                    break;
                case 14:
                    categoryName =  "fire";
                    break;
                case 15:
                    categoryName =  "vfx";
                    break;
                case 16:
                    categoryName =  "city";
                    break;
                case 17:
                    categoryName =  "office";
                    break;
                default:
                    return null;
            }
            return FramesCat.newInstance(categoryName,categoryType);
        }

        /**
         * Counts addFrag calls rather than getItem cases, so the pager never asks for more pages
         * than were given titles.
         */
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Fragment and title are appended together, which keeps the two lists index-aligned:
         * getPageTitle(i) names the page that getItem(i) builds.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * TabLayout reads these titles when setupWithViewPager builds its tabs. The custom tab
         * views set later replace how the titles are displayed.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * The back arrow calls the superclass back handling directly, so the overlay check and
     * download cancellation in this class's onBackPressed do not run. It then finishes the
     * activity.
     */
    private void initVal() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategorySelection.super.onBackPressed();
                finish();
            }
        });

        // The close control only hides the overlay. A running download continues and, if it
        // finishes with a successful store, still refreshes the grid and opens the editor.
        binding.closeDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.downloadingLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Ten background pages. The titles here match the labels that setupTabIcons_bgs writes at the
     * same indices.
     */
    private void addTabs_backgrounds(ViewPager viewPager) {
        backgroundsAdapter = new BackgroundsPagerAdapter(getSupportFragmentManager());
        backgroundsAdapter.addFrag(new FramesCat(), "Nature");
        backgroundsAdapter.addFrag(new FramesCat(), "Garden");
        backgroundsAdapter.addFrag(new FramesCat(), "Hill");
        backgroundsAdapter.addFrag(new FramesCat(), "Waterfall");
        backgroundsAdapter.addFrag(new FramesCat(), "Beach");
        backgroundsAdapter.addFrag(new FramesCat(), "Animal");
        backgroundsAdapter.addFrag(new FramesCat(), "Road");
        backgroundsAdapter.addFrag(new FramesCat(), "City");
        backgroundsAdapter.addFrag(new FramesCat(), "Movie");
        backgroundsAdapter.addFrag(new FramesCat(), "Random");
        viewPager.setAdapter(backgroundsAdapter);
    }
    /**
     * Backgrounds counterpart of ViewPagerAdapter. Its category keys carry a "_bg" suffix.
     */
    class BackgroundsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public BackgroundsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Maps position to key; for example, 2 gives "hill_bg" and 5 gives "animal_bg". getCount
         * equals the number of addFrag calls, ten in addTabs_backgrounds, so the pager only asks
         * for positions 0 to 9.
         */
        @Override
        public Fragment getItem(int position) {
            String categoryName;
            switch (position){
                case 0:
                    categoryName = "nature_bg";
                    break;
                case 1:
                    categoryName = "garden_bg";
                    break;
                case 2:
                    categoryName = "hill_bg";
                    break;
                case 3:
                    categoryName = "waterfall_bg";
                    break;
                case 4:
                    categoryName = "beach_bg";
                    break;
                case 5:
                    categoryName = "animal_bg";
                    break;
                case 6:
                    categoryName = "road_bg";
                    break;
                case 7:
                    categoryName = "city_bg";
                    break;
                case 8:
                    categoryName = "movie_bg";
                    break;
                case 9:
                    categoryName =  "random_bg";
                    break;
                case 10:
                    categoryName =  "life";
                    break;
                case 11:
                    categoryName =  "work";
                    break;
                default:
                    return null;
            }
            return FramesCat.newInstance(categoryName,categoryType);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Writes the bitmap as PNG to frame_img.png in the app-private "NatureEditor" directory,
     * replacing any earlier file. It returns the directory's path, not the file's, so a caller
     * must append the file name itself. PNG is lossless, so the quality argument of 100 has no
     * effect. A write failure is only printed, and the path is still returned.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        // getDir creates the private directory on first use and returns it on later calls.
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("NatureEditor", Context.MODE_PRIVATE);
        File mypath = new File(directory, "frame_img"+".png");

        // Declared before the try so that finally can close the stream even when opening or
        // compressing throws.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Stores one image under imageName. It opens the database, passes the name and bytes to
     * InsertImages, and closes it. Any exception closes the database and returns false, and
     * DownloadFrameImages then calls deleteRecordData for the same key. The println calls print
     * the array reference, not its bytes.
     */
    public boolean SaveImageInDB(String imageName, byte[] imageData) {
        System.out.println("####### season_image "+imageData);
        System.out.println("####### image_cat_name "+imageName);
        try {
            // Open, insert and close all run on the calling thread, which here is the download
            // worker.
            frameDatabase.Open();
            frameDatabase.InsertImages(imageName, imageData);
            frameDatabase.Close();
            return true;
        } catch (Exception e) {
            frameDatabase.Close();
            return false;
        }
    }

    /**
     * Downloads one image for grid position taskPosition in category taskCategory. The URL is the
     * single execute argument, and the storage key is taskCategory + "_" + taskPosition; position
     * 4 in "mountain" fetches mountain_5.webp and stores it as "mountain_4". Every UI change made
     * from doInBackground goes through runOnUiThread, because AsyncTask runs that method off the
     * main thread.
     */
    public class DownloadFrameImages extends AsyncTask<String, Integer, Void> {
        int taskPosition;
        String taskCategory;
        /**
         * Captured at creation so that the UI runnable that runs after the store knows which key
         * was written and which screen to open, whatever the activity's categoryName is by then.
         */
        public DownloadFrameImages(int position, String category) {
            this.taskPosition = position;
            this.taskCategory = category;
        }
        /**
         * Runs on the main thread before the download starts. It shows the overlay and sets the
         * bar back to 0, so the previous download's percentage is not shown.
         */
        @Override
        protected void onPreExecute() {
            binding.downloadingLayout.setVisibility(View.VISIBLE);
            binding.numberProgressBar.setVisibility(View.VISIBLE);
            binding.numberProgressBar.setProgress(0);
            super.onPreExecute();
        }

        /**
         * The reachability check starts a ping process and waits for it, so it belongs here on the
         * worker thread rather than in the click handler. Every failure path shows a toast and
         * hides the overlay, and the method always returns null.
         */
        @Override
        protected Void doInBackground(String... url) {
            // The server host did not reply. The toast and overlay change are posted to the main
            // thread, and the download is skipped.
            if (!isOnlineDataPass()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CategorySelection.this,
                                "Something went wrong, Please check your internet connection", Toast.LENGTH_SHORT).show();
                        binding.downloadingLayout.setVisibility(View.INVISIBLE);
                    }
                });
                return null;
            }
            // Steps: download the bytes, store them, decode them, then on a successful store hand
            // off to the UI thread. Any exception, including a malformed URL, reaches the catch
            // below and shows the same failure toast.
            try {
                URL frameUrl = new URL(url[0]);
                System.out.println("############# url "+frameUrl);
                byte[] imagedata = downloadUrl(frameUrl);
                if (imagedata != null) {
                    // The store happens before decoding, so frameBitmap is set from the bytes even
                    // when the store fails.
                    boolean isSaved = SaveImageInDB(taskCategory + "_" + taskPosition, imagedata);
                    // Decoding runs on the worker thread, and the result stays in frameBitmap for
                    // onDestroy to recycle.
                    frameBitmap = convertToBitmap(imagedata);

                    if (isSaved) {
                        System.out.println("############# isSaved "+isSaved);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // onDestroy has cleared the fields this reads
                                if (isDestroyed()) return;
                                // A new helper replaces the field before the page refresh, because
                                // the refresh re-binds grid cells that read frameDatabase.
                                frameDatabase = new DataBaseForSingleFrame(CategorySelection.this);
                                // Refreshes the page on screen. On a FragmentStatePagerAdapter,
                                // instantiateItem returns the fragment already held for that index
                                // or builds one through getItem, and updateAdapter then re-binds
                                // it so the stored image can replace the download button.
                                if (categoryType.equals("back")) {
                                    int index = binding.viewpagerFrames.getCurrentItem();
                                    FramesCat category_frag = (FramesCat) backgroundsAdapter.instantiateItem(binding.viewpagerFrames, index);
                                    if (category_frag != null) {
                                        category_frag.updateAdapter();
                                    }
                                } else {
                                    int index = binding.viewpagerFrames.getCurrentItem();
                                    FramesCat category_frag = (FramesCat) framesAdapter.instantiateItem(binding.viewpagerFrames, index);
                                    if (category_frag != null) {
                                        category_frag.updateAdapter();
                                    }
                                }
                                // The overlay is hidden before the cancel check. After a back
                                // press during a download, the grid is still refreshed but no
                                // editor opens.
                                binding.downloadingLayout.setVisibility(View.GONE);
                                if (isCancelled()) return;
                                Intent intent=null;
                                // Chooses the editor screen. In frames mode, car, cake, fire, sky,
                                // cupcoffee and nature_frame go to PortraitActivity with the
                                // position and category; every other frame category goes to
                                // EditActivity with getCat "singleframe". Backgrounds go to
                                // EditActivity with getCat "natureeditor". Each branch returns
                                // without starting anything when another app's package is on top.
                                if (categoryType.equals("frames")) {
                                    switch (taskCategory) {
                                        case "car":
                                            if (!isApplicationSentToBackground(CategorySelection.this)) {
                                                intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                                intent.putExtra("position", taskPosition);
                                                intent.putExtra("categoryname", taskCategory);
                                            } else return;
                                            break;
                                        case "cake":
                                            if (!isApplicationSentToBackground(CategorySelection.this)) {
                                                intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                                intent.putExtra("position", taskPosition);
                                                intent.putExtra("categoryname", taskCategory);
                                            } else return;
                                            break;
                                        case "fire":
                                            if (!isApplicationSentToBackground(CategorySelection.this)) {
                                                intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                                intent.putExtra("position", taskPosition);
                                                intent.putExtra("categoryname", taskCategory);
                                            } else return;
                                            break;
                                        case "sky":
                                            if (!isApplicationSentToBackground(CategorySelection.this)) {
                                                intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                                intent.putExtra("position", taskPosition);
                                                intent.putExtra("categoryname", taskCategory);
                                            } else return;
                                            break;
                                        case "cupcoffee":
                                            if (!isApplicationSentToBackground(CategorySelection.this)) {
                                                intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                                intent.putExtra("position", taskPosition);
                                                intent.putExtra("categoryname", taskCategory);
                                            } else return;
                                            break;
                                        case "nature_frame":
                                            if (!isApplicationSentToBackground(CategorySelection.this)) {
                                                intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                                intent.putExtra("position", taskPosition);
                                                intent.putExtra("categoryname", taskCategory);
                                            } else return;
                                            break;
                                        default:
                                            if (!isApplicationSentToBackground(CategorySelection.this)) {
                                                intent = new Intent(CategorySelection.this, EditActivity.class);
                                                intent.putExtra("getCat", "singleframe");
                                                intent.putExtra("position", taskPosition);
                                                intent.putExtra("categoryname", taskCategory);
                                            } else return;
                                            break;
                                    }
                                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance
                                    // of the target activity forward instead of stacking a new
                                    // one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                } else {
                                    // Backgrounds mode opens EditActivity unless another app is on
                                    // top.
                                    if (isApplicationSentToBackground(CategorySelection.this)) return;
                                    intent = new Intent(CategorySelection.this, EditActivity.class);
                                    intent.putExtra("position", taskPosition);
                                    intent.putExtra("getCat", "natureeditor");
                                    intent.putExtra("categoryname", taskCategory);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // When the store fails, the record under the same key is deleted before
                        // the failure toast is posted.
                        frameDatabase.deleteRecordData(taskCategory + "_" + taskPosition);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CategorySelection.this, "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                                binding.downloadingLayout.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                } else {
                    // downloadUrl returned null, meaning a declared length of zero or an
                    // IOException that it has already reported.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CategorySelection.this, "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                            binding.downloadingLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CategorySelection.this, "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                        binding.downloadingLayout.setVisibility(View.INVISIBLE);
                    }
                });
            }
            return null;
        }
        /**
         * publishProgress is not called in this class. downloadUrl sets the bar itself through
         * runOnUiThread.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("############## values[0] "+values[0]);
            binding.numberProgressBar.setProgress(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Reads the whole response into memory in 1 KB chunks from an 8 KB buffered stream and updates
     * the bar after each chunk. The percentage is total*100 divided by the declared length in
     * integer arithmetic: with 50,000 bytes declared and 12,288 read, 1,228,800 / 50,000 gives 24.
     * A declared length of 0 returns null at once. An IOException shows a toast, hides the overlay
     * and returns null.
     */
    private byte[] downloadUrl(URL toDownload) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // openConnection followed by connect starts the request. getContentLength returns -1
            // when the server sends no length.
            URLConnection conection = toDownload.openConnection();
            conection.connect();
            // this will be useful so that you can show a tipical 0-100% progress bar
            int lenghtOfFile = conection.getContentLength();
            System.out.println("############ Length of file is : "+lenghtOfFile);
            // download the file
            InputStream input = new BufferedInputStream(conection.getInputStream(), 8192);
            long total = 0;
            int count;
            // A declared length of zero is treated as no image.
            if (lenghtOfFile == 0) {
                input.close();
                return null;
            }
            byte data[] = new byte[1024];
            // read returns -1 at end of stream. Each chunk is appended to outputStream after its
            // bar update is queued.
            while ((count = input.read(data)) != -1) {
                total += count;
                System.out.println("############ total "+total+" lenghtOfFile "+lenghtOfFile);
                // publishing the progress....
                // a server that gives no length (-1) leaves the bar at 0
                final int percent = lenghtOfFile > 0 ? (int) (total * 100) / lenghtOfFile : 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.numberProgressBar.setProgress(percent);
                    }
                });
                outputStream.write(data, 0, count);
            }
            // toByteArray gathers everything read into a single array for the caller.
            input.close();
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CategorySelection.this, "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                    binding.downloadingLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        return null;
    }

    /**
     * Decodes the bytes with BitmapFactory. It returns null when the bytes are not a decodable
     * image.
     */
    private Bitmap convertToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * While the overlay is visible, back hides it and cancels the download, allowing interruption.
     * The task's UI runnable checks isCancelled, so no editor opens. A later press, with the
     * overlay hidden, leaves the activity.
     */
    @Override
    public void onBackPressed() {
        // The overlay's visibility serves as the marker that a download is in progress.
        if (binding.downloadingLayout.getVisibility() == View.VISIBLE) {
            binding.downloadingLayout.setVisibility(View.GONE);
            if (downloadTask != null) {
                downloadTask.cancel(true);
            }
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Releases resources. A separate thread recycles the last bitmap and clears or nulls the
     * shared fields. Meanwhile the main thread destroys the banner, empties catSelLay, requests
     * garbage collection and deletes the cache directory, all before the superclass call.
     */
    @Override
    protected void onDestroy() {
        // This thread can still be running when super.onDestroy returns, so the fields it clears
        // may become null at any point after this.
        Thread t_ondestroy = new Thread(new Runnable() {
            @Override
            public void run() {
                if (frameBitmap != null) {
                    frameBitmap.recycle();
                    frameBitmap = null;
                }
                imageUrls.clear();
                jsonUrl = null;
                screenWidth = 0;
                screenHeight = 0;
                pageIndex = 0;
                frameDatabase = null;
                categoryType = null;
                screenDiagonal = 0;
                framesAdapter = null;
                backgroundsAdapter = null;
            }
        });
        t_ondestroy.start();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Removing the children of catSelLay detaches them from the root layout before the
        // activity goes away.
        binding.catSelLay.removeAllViews();
        freeMemory();
        // Deletes getCacheDir recursively, including the directory itself.
        deleteCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Requests finalization and garbage collection; the runtime is free to ignore these requests.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes the app's cache directory and everything in it. Any exception is swallowed, so a
     * failure can leave the cache partly removed with nothing reported.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: children first, then the directory itself, stopping at the first child
     * that cannot be deleted and returning false. A plain file is deleted directly, and null or a
     * path that is neither file nor directory gives false. Example: cache/a/b.png is deleted as
     * b.png, then a, then cache.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // Each child name is resolved as a File under dir and passed back into this method.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the top activity of the most recent task belongs to another package.
     * An empty task list or any exception returns false, so callers treat an unknown state as
     * foreground and go ahead.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks only for the single most recent task.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. This
     * reflects link state only; whether the server actually answers is checked by
     * isOnlineDataPass.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // A null array means no networks are known, so the method falls through to false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Pings HttpHandler.HOST once with the system ping binary and blocks until it exits; an exit
     * status of 0 means a reply came back. Both exception types return false. The finally block
     * logs the elapsed milliseconds.
     */
    public boolean isOnlineDataPass() {
        long then = 0;
        // android.icu.util.Calendar exists only from Android N, hence the version check around
        // each timestamp. On older versions both stay 0 and the log shows 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            then = Calendar.getInstance().getTimeInMillis();
        }
        Runtime runtime = Runtime.getRuntime();
        try {
            /*Pinging the frames server's host*/
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 " + HttpHandler.HOST);
            // -c 1 sends a single echo request, and waitFor blocks until the process ends.
            return (ipProcess.waitFor() == 0);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            long now = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                now = Calendar.getInstance().getTimeInMillis();
            }
            Log.i("NetWork check Time", "" + (now - then));
        }
    }

    /**
     * Each time the screen resumes, the current page is re-bound after 200 ms, so images stored in
     * the meantime show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A Handler built with no argument posts to the looper of the thread that creates it,
        // which here is the main thread.
        Handler mHandlerTimer = new Handler();
        mHandlerTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Picks the adapter for the current mode and asks it for the fragment on screen. A
                // null result skips the refresh.
                FramesCat category_frag = null;
                if (categoryType.equals("back")) {
                    int index = binding.viewpagerFrames.getCurrentItem();
                    category_frag = (FramesCat) backgroundsAdapter.instantiateItem(binding.viewpagerFrames, index);
                    if (category_frag == null) {
                        return;
                    }
                } else {
                    int index = binding.viewpagerFrames.getCurrentItem();
                    category_frag = (FramesCat) framesAdapter.instantiateItem(binding.viewpagerFrames, index);
                    if (category_frag == null) {
                        return;
                    }
                }
                category_frag.updateAdapter();
            }
        }, 200);
    }

    /**
     * Grid adapter for one category. Cell size, item count and storage keys all come from the
     * activity's categoryName field. Positions 0 and 1 show bundled drawables named <category>_1
     * and <category>_2. Higher positions show a stored image when one exists under
     * <category>_<position>, and a download button otherwise.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {
        Context context;
        public FramesAdapter(Context context) {
            this.context = context;
        }

        /**
         * Inflates one cell with attachToRoot set to false, so the RecyclerView adds the view
         * itself.
         */
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridframeslist, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Bind order: size the cell by category, choose between the stored image and the download
         * button, wire the download and open clicks, then load the preview image.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            System.out.println("wertgfgffggfgffdfsdfs"+categoryName);
            // Cell sizes are in pixels. cupcoffee gets a square half the screen width. sky falls
            // through to car, cake and fire, which get half the width and half the height.
            // nature_bg collapses position 7. Everything else spans the full width at 260 or 220
            // dp; at density 2.75, 220 dp gives (int)(605 + 0.5) = 605 px.
            switch (categoryName) {
                case "cupcoffee":
                    holder.frameImage.getLayoutParams().width = screenWidth / 2;
                    holder.frameImage.getLayoutParams().height = screenWidth / 2;
                    holder.rootLayout.getLayoutParams().width = screenWidth / 2;
                    holder.rootLayout.getLayoutParams().height = screenWidth / 2;
                    break;
                case "sky":
                    System.out.println("wertgfgffggfgffdfsdfs"+categoryName);
                case "car":
                case "cake":
                case "fire":
                    holder.frameImage.getLayoutParams().width = screenWidth / 2;
                    holder.frameImage.getLayoutParams().height = screenHeight / 2;
                    holder.rootLayout.getLayoutParams().width = screenWidth / 2;
                    holder.rootLayout.getLayoutParams().height = screenHeight / 2;
                    break;
                case "nature_bg":
                    // In nature_bg, position 7 gets a 0 x 0 root, so that item takes no space in
                    // the grid.
                    if (position == 7) {
                        holder.rootLayout.getLayoutParams().width = 0;
                        holder.rootLayout.getLayoutParams().height = 0;
                    } else {
                        int itemHeight = 0;
                        // Adding 0.5 before the int cast rounds the dp-to-pixel product to the
                        // nearest pixel instead of truncating it.
                        if (screenDiagonal >= 6.8) {
                            itemHeight = (int) ((260 * getResources().getDisplayMetrics().density) + 0.5f);
                        } else {
                            itemHeight = (int) ((220 * getResources().getDisplayMetrics().density) + 0.5f);
                        }
                        holder.frameImage.getLayoutParams().width = screenWidth;
                        holder.frameImage.getLayoutParams().height = itemHeight;
                        holder.rootLayout.getLayoutParams().width = screenWidth;
                        holder.rootLayout.getLayoutParams().height = itemHeight;
                    }
                    break;
                default:
                    int itemHeight = 0;
                    if (screenDiagonal >= 6.8) {
                        itemHeight = (int) ((260 * getResources().getDisplayMetrics().density) + 0.5f);
                    } else {
                        itemHeight = (int) ((220 * getResources().getDisplayMetrics().density) + 0.5f);
                    }
                    holder.frameImage.getLayoutParams().width = screenWidth;
                    holder.frameImage.getLayoutParams().height = itemHeight;
                    holder.rootLayout.getLayoutParams().width = screenWidth;
                    holder.rootLayout.getLayoutParams().height = itemHeight;
                    break;
            }
            holder.getAdapterPosition();
            // Looks up this position's key. The cell counts as stored when ExistTrendyName returns
            // exactly that key.
            frameDatabase.Open();
            String storedName = frameDatabase.ExistTrendyName(categoryName+"_"+position);
            frameDatabase.Close();
            // Only positions 2 and up can be downloaded. For a stored image, the result of
            // RetrieveImagesFromDB is decoded and given to Glide with a white background, and the
            // button is hidden. Otherwise the image view is hidden with a transparent background
            // and the download layout is shown.
            if (position >= 2) {
                if (!storedName.equals(categoryName+"_"+position)) {
                    holder.frameImage.setBackgroundColor(Color.parseColor("#00ffffff"));
                    holder.frameImage.setVisibility(View.GONE);
                    holder.downloadLayout.setVisibility(View.VISIBLE);
                } else {
                    System.out.println("ertrtrtrtghggfg"+categoryName+"_"+position);
                    Glide.with(CategorySelection.this)
                            .load(convertToBitmap(frameDatabase.RetrieveImagesFromDB(categoryName+"_"+position)))
                            .into(holder.frameImage);
                    holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.frameImage.setVisibility(View.VISIBLE);
                    holder.downloadLayout.setVisibility(View.GONE);
                }
            } else {
                holder.frameImage.setVisibility(View.VISIBLE);
                holder.downloadLayout.setVisibility(View.GONE);
            }

            // Download click: checks for a connected network, then starts DownloadFrameImages for
            // this position. Every case in the switch only breaks, so the URL depends only on
            // categoryName and position: position 4 in "garden" fetches
            // /natureeditor/garden/garden_5.webp from HttpHandler.SERVER.
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        if (isConnectingToInternet()) {
                            switch (categoryName) {
                                case "nature_frame":
                                    break;
                                case "garden":
                                    break;
                                case "mountain":
                                    break;
                                case "waterfall":
                                    break;
                                case "wild":
                                    break;
                                case "village":
                                    break;
                                case "beach":
                                    break;
                                case "cake":
                                    break;
                                case "bike":
                                    break;
                                case "cupcoffee":
                                    break;
                                case "hoarding":
                                    break;
                                case "romantic":
                                    break;
                                case "office":
                                    break;
                                case "sky":
                                    break;
                                case "fire":
                                    break;
                                case "vfx":
                                    break;
                                case "city":
                                    break;
                                case "car":
                                    break;
                            }
                            System.out.println("rtyetytyuryj"+position);
                            // Replaces downloadTask, so a back press cancels only the newest
                            // download.
                            downloadTask = new DownloadFrameImages(position, categoryName);
                            downloadTask.execute(HttpHandler.SERVER + "/natureeditor/" +
                                    categoryName + "/" + categoryName + "_" + (position + 1) + ".webp");
                            System.out.println("erreerrerrtrfgcfch" +
                                    "http://203.0.113.10/natureeditor/" + categoryName +
                                    "/" + categoryName + "_" + (position + 1) + ".webp");
                        } else {
                            Toast.makeText(CategorySelection.this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
                        }
                }
            });
            holder.downloadProgress.setImageResource(R.drawable.download_2);

            // Open click routes the same way as the download task, except that nature_frame is not
            // in the portrait list here and goes to EditActivity with getCat "singleframe".
            // Backgrounds always open EditActivity with getCat "natureeditor".
            holder.frameImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=null;
                    if (categoryType.equals("frames")) {
                        switch (categoryName) {
                            case "car":
                                if (!isApplicationSentToBackground(CategorySelection.this)) {
                                    intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("categoryname", categoryName);
                                } else return;
                                break;
                            case "cake":
                                if (!isApplicationSentToBackground(CategorySelection.this)) {
                                    intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("categoryname", categoryName);
                                } else return;
                                break;
                            case "fire":
                                if (!isApplicationSentToBackground(CategorySelection.this)) {
                                    intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("categoryname", categoryName);
                                } else return;
                                break;
                            case "sky":
                                if (!isApplicationSentToBackground(CategorySelection.this)) {
                                    intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("categoryname", categoryName);
                                } else return;
                                break;
                            case "cupcoffee":
                                if (!isApplicationSentToBackground(CategorySelection.this)) {
                                    intent = new Intent(CategorySelection.this, PortraitActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("categoryname", categoryName);
                                } else return;
                                break;
                            default:
                                if (!isApplicationSentToBackground(CategorySelection.this)) {
                                    intent = new Intent(CategorySelection.this, EditActivity.class);
                                    intent.putExtra("getCat", "singleframe");
                                    intent.putExtra("position", position);
                                    intent.putExtra("categoryname", categoryName);
                                } else return;
                                break;
                        }
                        // Every frames branch either returns early or assigns intent, so intent is
                        // non-null here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {
                        if (isApplicationSentToBackground(CategorySelection.this)) return;
                        intent = new Intent(CategorySelection.this, EditActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("getCat", "natureeditor");
                        intent.putExtra("categoryname", categoryName);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                }
            });

            // Preview loading. The first two positions resolve a drawable by name, so position 1
            // in "mountain" looks up drawable mountain_2. getIdentifier returns 0 when no drawable
            // has that name.
            if (position < 2) {
                int resId = getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getPackageName());
                Glide.with(CategorySelection.this)
                        .load(resId)
                        .into(holder.frameImage);
                holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                // Later positions map to imageUrls by subtracting 2. With 3 URLs, positions 2 to 4
                // load entries 0 to 2, and position 5 returns without loading. While the list is
                // empty nothing loads here, and the cell keeps what the stored-image branch above
                // chose.
                int urlIndex = position - 2;
                System.out.println("rffdfdfgdfgdfgdfssa" + urlIndex);
                if (imageUrls.size() < 0) return;
                // position <= size + 1 is the same test as urlIndex < size.
                if (position <= imageUrls.size() + 1) {
                    holder.frameImage.setVisibility(View.VISIBLE);
                    holder.downloadLayout.setBackgroundResource(0);
                    System.out.println("ewrgfgrterhy" + imageUrls.get(urlIndex));
                    Glide.with(CategorySelection.this)
                            .load(imageUrls.get(urlIndex))
                            .into(holder.frameImage);
                    holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));
                } else return;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Fixed item counts per category key, including the "_bg" keys. Any key not listed, such
         * as "life" or "work", gets 20. For example, "fire" and "random_bg" have 26 cells and
         * "city_bg" has 10.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            switch (categoryName) {
                case "nature_frame":
                    count = 20;
                    break;
                case "garden":
                    count = 20;
                    break;
                case "mountain":
                    count = 20;
                    break;
                case "waterfall":
                    count = 21;
                    break;
                case "wild":
                    count = 20;
                    break;
                case "village":
                    count = 20;
                    break;
                case "beach":
                    count = 20;
                    break;
                case "cake":
                    count = 20;
                    break;
                case "bike":
                    count = 20;
                    break;
                case "car":
                    count = 20;
                    break;
                case "cupcoffee":
                    count = 15;
                    break;
                case "hoarding":
                    count = 20;
                    break;
                case "sky":
                    count = 20;
                    break;
                case "romantic":
                    count = 20;
                    break;
                case "office":
                    count = 20;
                    break;
                case "fire":
                    count = 26;
                    break;
                case "vfx":
                    count = 21;
                    break;
                case "city":
                    count = 20;
                    break;
                case "nature_bg":
                    count = 20;
                    break;
                case "garden_bg":
                    count = 15;
                    break;
                case "hill_bg":
                    count = 15;
                    break;
                case "waterfall_bg":
                    count = 15;
                    break;
                case "beach_bg":
                    count = 19;
                    break;
                case "animal_bg":
                    count = 25;
                    break;
                case "road_bg":
                    count = 19;
                    break;
                case "city_bg":
                    count = 10;
                    break;
                case "movie_bg":
                    count = 15;
                    break;
                case "random_bg":
                    count = 26;
                    break;
                default:
                    count = 20;
                    break;
            }
            return count;
        }

        /**
         * Each position is its own view type, so the RecyclerView never hands a holder bound at
         * one position to another position. The per-position layout params set in onBindViewHolder
         * therefore never carry over, at the cost of no view reuse between positions.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds references to the views of one inflated cell.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView frameImage, downloadProgress;
            ImageButton downloadButton;
            RelativeLayout downloadLayout, rootLayout, animationLayout;

            /**
             * Each child is found by its id in gridframeslist once per inflation, so binding needs
             * no further lookups.
             */
            public MyViewHolder(View itemView) {
                super(itemView);

                frameImage = itemView.findViewById(R.id.imageView1);
                downloadLayout = itemView.findViewById(R.id.show_downlaod_layout);
                downloadButton = itemView.findViewById(R.id.downlaod_button1);
                rootLayout = itemView.findViewById(R.id.cat_rootlayout);
                animationLayout = itemView.findViewById(R.id.animation_layout);
                downloadProgress = itemView.findViewById(R.id.download_pro_button);
            }
        }
    }

    /**
     * Scales the bitmap to fit inside twidth x theight while keeping its aspect ratio. Example:
     * 1000 x 500 into 400 x 400 gives factors 0.4 and 0.8; the smaller, 0.4, is applied to both
     * sides, giving 400 x 200. Filtering is enabled for the scaled result.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int twidth, int theight) {

        int width = bitmap.getWidth();

        int height = bitmap.getHeight();
        float fwidth = twidth, fheight = theight;

        // The scale is computed only when the target differs from the source on some side.
        // Otherwise the target size is passed on unchanged.
        if (height != fheight || width != fwidth) {
            float widthScale = fwidth / width;
            float heightScale = fheight / height;

            // The smaller factor makes the result fit within both limits, while the larger factor
            // would overflow one side.
            if (widthScale < heightScale) {
                fheight = height * widthScale;
                fwidth = width * widthScale;
            } else {
                fheight = height * heightScale;
                fwidth = width * heightScale;
            }
        }
        // Float sizes are truncated to whole pixels.
        return Bitmap.createScaledBitmap(bitmap, (int) fwidth, (int) fheight, true);
    }

    /**
     * Resets the ten label fields that backgrounds mode fills, before onPageSelected colors the
     * selected one. It must not touch cupCoffeeTab or the later fields, which are null in that
     * mode.
     */
    public void scrollChangeColors_bgs() {
        natureTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        mountainTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        gardenTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        waterfallTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        wildTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        villageTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        beachTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        cakeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        bikeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        carTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
    }

    /**
     * Resets all 18 labels before onPageSelected colors the selected one. It relies on every field
     * having been set by setupTabIcons_Frames or updateddsetupTabIcons_frames.
     */
    public void scrollChangeColors_frames() {
        natureTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        mountainTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        gardenTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        waterfallTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        wildTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        villageTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        beachTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        cakeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        bikeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        carTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        cupCoffeeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        hoardingTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        skyTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        romanticTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        fireTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        vfxTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        cityTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        officeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
    }

    /**
     * Gives each of the 18 frames tabs its own inflated tab_layout view and keeps its TextView in
     * the matching field. Nature starts selected, matching the pager's initial page 0. getTabAt
     * must find a tab at every index, so this runs after setupWithViewPager has attached the
     * 18-page adapter.
     */
    public void setupTabIcons_Frames() {
        // Inflated with a null parent; the view gets its layout params when setCustomView attaches
        // it to the tab.
        View natureView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        natureTab = natureView.findViewById(R.id.textViewTab);
        natureTab.setText("Nature");
        natureTab.setTextColor(getResources().getColor(R.color.selected_text_color));
        binding.tabs.getTabAt(0).setCustomView(natureView);

        View mountainView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        mountainTab = mountainView.findViewById(R.id.textViewTab);
        mountainTab.setText("Mountain");
        mountainTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(1).setCustomView(mountainView);

        View gardenView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        gardenTab = gardenView.findViewById(R.id.textViewTab);
        gardenTab.setText("Garden");
        gardenTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(2).setCustomView(gardenView);

        View waterfallView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        waterfallTab = waterfallView.findViewById(R.id.textViewTab);
        waterfallTab.setText("Waterfall");
        waterfallTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(3).setCustomView(waterfallView);

        View wildView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        wildTab = wildView.findViewById(R.id.textViewTab);
        wildTab.setText("Wild");
        wildTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(4).setCustomView(wildView);

        View villageView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        villageTab = villageView.findViewById(R.id.textViewTab);
        villageTab.setText("Village");
        villageTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(5).setCustomView(villageView);

        View beachView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        beachTab = beachView.findViewById(R.id.textViewTab);
        beachTab.setText("Beach");
        beachTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(6).setCustomView(beachView);

        View cakeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        cakeTab = cakeView.findViewById(R.id.textViewTab);
        cakeTab.setText("Cake");
        cakeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(7).setCustomView(cakeView);

        View bikeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        bikeTab = bikeView.findViewById(R.id.textViewTab);
        bikeTab.setText("Bike");
        bikeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(8).setCustomView(bikeView);

        View carView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        carTab = carView.findViewById(R.id.textViewTab);
        carTab.setText("Car");
        carTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(9).setCustomView(carView);

        View cupCoffeeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        cupCoffeeTab = cupCoffeeView.findViewById(R.id.textViewTab);
        cupCoffeeTab.setText("Cup Coffee");
        cupCoffeeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(10).setCustomView(cupCoffeeView);

        View hoardingView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        hoardingTab = hoardingView.findViewById(R.id.textViewTab);
        hoardingTab.setText("Hoarding");
        hoardingTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(11).setCustomView(hoardingView);

        View skyView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        skyTab = skyView.findViewById(R.id.textViewTab);
        skyTab.setText("Sky");
        skyTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(12).setCustomView(skyView);

        View romanticView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        romanticTab = romanticView.findViewById(R.id.textViewTab);
        romanticTab.setText("Romantic");
        romanticTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(13).setCustomView(romanticView);

        View fireView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        fireTab = fireView.findViewById(R.id.textViewTab);
        fireTab.setText("Fire");
        fireTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(14).setCustomView(fireView);

        View vfxView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        vfxTab = vfxView.findViewById(R.id.textViewTab);
        vfxTab.setText("VFX");
        vfxTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(15).setCustomView(vfxView);

        View cityView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        cityTab = cityView.findViewById(R.id.textViewTab);
        cityTab.setText("City");
        cityTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(16).setCustomView(cityView);

        View officeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        officeTab = officeView.findViewById(R.id.textViewTab);
        officeTab.setText("Office");
        officeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(17).setCustomView(officeView);
    }

    /**
     * Backgrounds version with ten tabs. The labels Nature, Garden, Hill, Waterfall, Beach,
     * Animal, Road, City, Movie and Random go, in that order, into the reused fields natureTab
     * through carTab. Nature starts selected.
     */
    public void setupTabIcons_bgs() {
        View natureView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        natureTab = natureView.findViewById(R.id.textViewTab);
        natureTab.setText("Nature");
        natureTab.setTextColor(getResources().getColor(R.color.selected_text_color));
        binding.tabs.getTabAt(0).setCustomView(natureView);

        View mountainView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        mountainTab = mountainView.findViewById(R.id.textViewTab);
        mountainTab.setText("Garden");
        mountainTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(1).setCustomView(mountainView);

        View gardenView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        gardenTab = gardenView.findViewById(R.id.textViewTab);
        gardenTab.setText("Hill");
        gardenTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(2).setCustomView(gardenView);

        View waterfallView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        waterfallTab = waterfallView.findViewById(R.id.textViewTab);
        waterfallTab.setText("Waterfall");
        waterfallTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(3).setCustomView(waterfallView);

        View wildView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        wildTab = wildView.findViewById(R.id.textViewTab);
        wildTab.setText("Beach");
        wildTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(4).setCustomView(wildView);

        View villageView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        villageTab = villageView.findViewById(R.id.textViewTab);
        villageTab.setText("Animal");
        villageTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(5).setCustomView(villageView);

        View beachView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        beachTab = beachView.findViewById(R.id.textViewTab);
        beachTab.setText("Road");
        beachTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(6).setCustomView(beachView);

        View cakeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        cakeTab = cakeView.findViewById(R.id.textViewTab);
        cakeTab.setText("City");
        cakeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(7).setCustomView(cakeView);

        View bikeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        bikeTab = bikeView.findViewById(R.id.textViewTab);
        bikeTab.setText("Movie");
        bikeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(8).setCustomView(bikeView);

        View carView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        carTab = carView.findViewById(R.id.textViewTab);
        carTab.setText("Random");
        carTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(9).setCustomView(carView);
    }

    /**
     * Rebuilds all ten background tab views with every label unselected, then colors the one for
     * the key cat. The mapping follows the reused fields, so "beach_bg" colors wildTab at index 4
     * and "random_bg" colors carTab at index 9. An unknown key highlights Nature.
     */
    public void updateddsetupTabIcons_bg(String cat) {
        View natureView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        natureTab = natureView.findViewById(R.id.textViewTab);
        natureTab.setText("Nature");
        natureTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(0).setCustomView(natureView);

        View mountainView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        mountainTab = mountainView.findViewById(R.id.textViewTab);
        mountainTab.setText("Garden");
        mountainTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(1).setCustomView(mountainView);

        View gardenView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        gardenTab = gardenView.findViewById(R.id.textViewTab);
        gardenTab.setText("Hill");
        gardenTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(2).setCustomView(gardenView);

        View waterfallView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        waterfallTab = waterfallView.findViewById(R.id.textViewTab);
        waterfallTab.setText("Waterfall");
        waterfallTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(3).setCustomView(waterfallView);

        View wildView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        wildTab = wildView.findViewById(R.id.textViewTab);
        wildTab.setText("Beach");
        wildTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(4).setCustomView(wildView);

        View villageView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        villageTab = villageView.findViewById(R.id.textViewTab);
        villageTab.setText("Animal");
        villageTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(5).setCustomView(villageView);

        View beachView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        beachTab = beachView.findViewById(R.id.textViewTab);
        beachTab.setText("Road");
        beachTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(6).setCustomView(beachView);

        View cakeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        cakeTab = cakeView.findViewById(R.id.textViewTab);
        cakeTab.setText("City");
        cakeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(7).setCustomView(cakeView);

        View bikeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        bikeTab = bikeView.findViewById(R.id.textViewTab);
        bikeTab.setText("Movie");
        bikeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(8).setCustomView(bikeView);

        View carView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        carTab = carView.findViewById(R.id.textViewTab);
        carTab.setText("Random");
        carTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(9).setCustomView(carView);

        switch (cat) {
            case "nature_bg":
                natureTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "beach_bg":
                wildTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "waterfall_bg":
                waterfallTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "garden_bg":
                mountainTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "animal_bg":
                villageTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "city_bg":
                cakeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "hill_bg":
                gardenTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "road_bg":
                beachTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "random_bg":
                carTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "movie_bg":
                bikeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            default:
                natureTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
        }
    }

    /**
     * Frames counterpart. It rebuilds the 18 tab views unselected, then highlights the tab whose
     * field matches the key cat, with Nature as the default for unknown keys.
     */
    public void updateddsetupTabIcons_frames(String cat) {
        View natureView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        natureTab = natureView.findViewById(R.id.textViewTab);
        natureTab.setText("Nature");
        natureTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(0).setCustomView(natureView);

        View mountainView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        mountainTab = mountainView.findViewById(R.id.textViewTab);
        mountainTab.setText("Mountain");
        mountainTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(1).setCustomView(mountainView);

        View gardenView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        gardenTab = gardenView.findViewById(R.id.textViewTab);
        gardenTab.setText("Garden");
        gardenTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(2).setCustomView(gardenView);

        View waterfallView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        waterfallTab = waterfallView.findViewById(R.id.textViewTab);
        waterfallTab.setText("Waterfall");
        waterfallTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(3).setCustomView(waterfallView);

        View wildView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        wildTab = wildView.findViewById(R.id.textViewTab);
        wildTab.setText("Wild");
        wildTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(4).setCustomView(wildView);

        View villageView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        villageTab = villageView.findViewById(R.id.textViewTab);
        villageTab.setText("Village");
        villageTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(5).setCustomView(villageView);

        View beachView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        beachTab = beachView.findViewById(R.id.textViewTab);
        beachTab.setText("Beach");
        beachTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(6).setCustomView(beachView);

        View cakeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        cakeTab = cakeView.findViewById(R.id.textViewTab);
        cakeTab.setText("Cake");
        cakeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(7).setCustomView(cakeView);

        View bikeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        bikeTab = bikeView.findViewById(R.id.textViewTab);
        bikeTab.setText("Bike");
        bikeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(8).setCustomView(bikeView);

        View carView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        carTab = carView.findViewById(R.id.textViewTab);
        carTab.setText("Car");
        carTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(9).setCustomView(carView);

        View cupCoffeeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        cupCoffeeTab = cupCoffeeView.findViewById(R.id.textViewTab);
        cupCoffeeTab.setText("Cup Coffee");
        cupCoffeeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(10).setCustomView(cupCoffeeView);

        View hoardingView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        hoardingTab = hoardingView.findViewById(R.id.textViewTab);
        hoardingTab.setText("Hoarding");
        hoardingTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(11).setCustomView(hoardingView);

        View skyView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        skyTab = skyView.findViewById(R.id.textViewTab);
        skyTab.setText("Sky");
        skyTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(12).setCustomView(skyView);

        View romanticView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        romanticTab = romanticView.findViewById(R.id.textViewTab);
        romanticTab.setText("Romantic");
        romanticTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(13).setCustomView(romanticView);

        View fireView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        fireTab = fireView.findViewById(R.id.textViewTab);
        fireTab.setText("Fire");
        fireTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(14).setCustomView(fireView);

        View vfxView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        vfxTab = vfxView.findViewById(R.id.textViewTab);
        vfxTab.setText("VFX");
        vfxTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(15).setCustomView(vfxView);

        View cityView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        cityTab = cityView.findViewById(R.id.textViewTab);
        cityTab.setText("City");
        cityTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(16).setCustomView(cityView);

        View officeView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        officeTab = officeView.findViewById(R.id.textViewTab);
        officeTab.setText("Office");
        officeTab.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.tabs.getTabAt(17).setCustomView(officeView);

        switch (cat) {

            case "nature_frame":
                natureTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "beach":
                beachTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "cake":
                cakeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "car":
                carTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "bike":
                bikeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "cupcoffee":
                cupCoffeeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "garden":
                gardenTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "city":
                cityTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "fire":
                fireTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "hoarding":
                hoardingTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "office":
                officeTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "romantic":
                romanticTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "sky":
                skyTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "village":
                villageTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "vfx":
                vfxTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "waterfall":
                waterfallTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "wild":
                wildTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            case "mountain":
                mountainTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
            default:
                natureTab.setTextColor(getResources().getColor(R.color.selected_text_color));
                break;
        }
    }

    /**
     * Fetches the catalog JSON in the background. It appends each entry's "image_url" from the
     * array named by categoryName to imageUrls, which FramesAdapter reads for positions 2 and up.
     */
    private class GetImages extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            HttpHandler httpHandler = new HttpHandler();
            // A null response skips parsing and leaves the list as onPreExecute left it.
            String jsonStr = httpHandler.makeServiceCall(jsonUrl);
            if (jsonStr != null) {
                try {
                    // A missing key or a malformed entry throws JSONException, which is ignored.
                    // URLs added before the failing entry stay in the list.
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONArray jsonuArray = jsonObject.getJSONArray(categoryName);
                    // Entries are read in order, so imageUrls index j matches grid position j + 2.
                    for (int j=0;j <jsonuArray.length();j++){
                        JSONObject json_data = jsonuArray.getJSONObject(j);
                        String url = json_data.getString("image_url");
                        System.out.println("rfehyrtyhj"+url);
                        imageUrls.add(url);
                    }
                }catch (JSONException e){

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            System.out.println("sdgfrtgrh"+pageIndex);
        }

        /**
         * Clears the list on the main thread before the fetch starts, so new results are never
         * mixed with an earlier category's URLs.
         */
        @Override
        protected void onPreExecute() {
            System.out.println("##### b Xmas Url size"+imageUrls.size());
            imageUrls.clear();
            System.out.println("##### a Xmas Url size"+imageUrls.size());
            super.onPreExecute();
        }
    }


    /**
     * Listener entry point that starts the same download as the grid's download button, for the
     * given position and category. Every case in the switch only breaks, so the URL is built only
     * from category and position. Without a connected network it shows a toast and starts nothing.
     */
    @Override
    public void someDownloadEvent(final int position,final String category) {
        if (isConnectingToInternet()) {
            switch (category) {
                case "nature_frame":
                    break;
                case "garden":
                    break;
                case "mountain":
                    break;
                case "waterfall":
                    break;
                case "wild":
                    break;
                case "village":
                    break;
                case "beach":
                    break;
                case "cake":
                    break;
                case "bike":
                    break;
                case "cupcoffee":
                    break;
                case "hoarding":
                    break;
                case "romantic":
                    break;
                case "office":
                    break;
                case "sky":
                    break;
                case "fire":
                    break;
                case "vfx":
                    break;
                case "city":
                    break;
                case "car":
                    break;
            }
            System.out.println("rtyetytyuryj" + position);
            // Shares downloadTask with the grid button, so a back press cancels whichever download
            // was started last.
            downloadTask = new DownloadFrameImages(position, category);
            downloadTask.execute(HttpHandler.SERVER + "/natureeditor/" +
                    category + "/" + category + "_" + (position + 1) + ".webp");
            System.out.println("erreerrerrtrfgcfch" +
                    "http://203.0.113.10/natureeditor/" + category +
                    "/" + category + "_" + (position + 1) + ".webp");
        } else {
            Toast.makeText(CategorySelection.this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }
}
