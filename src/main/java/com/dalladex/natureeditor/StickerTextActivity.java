/*
 * Builds the photo editing screen. It loads a picture from a temporary file named by the starting
 * intent, lets the user lay image stickers and text stickers over it inside rootLayout, and styles
 * the current text sticker from toolbar panels. The static textView is the one text sticker that
 * every style control writes to, and mCurrentView is the image sticker in edit mode. mViews and
 * mViews_text keep the placed stickers in add order, and onCreate must bind the layout and find
 * rootLayout before initVal wires the listeners that use them. Saving draws rootLayout into a
 * bitmap on the UI thread, writes it as a PNG on a worker thread, then opens ShareImage with the
 * resulting Uri.
 */
package com.dalladex.natureeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.dalladex.natureeditor.Stickers.StickerTextView;
import com.dalladex.natureeditor.Stickers.StickerView;
import com.dalladex.natureeditor.Stickers.StickerView1;
import com.dalladex.natureeditor.databinding.ActivityStickerTextBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StickerTextActivity extends AppCompatActivity {

     /**
      * mViews lists image stickers and mViews_text lists text stickers, each in add order, with a
      * sticker moved to the end by its onTop callback. The size of mViews also caps how many image
      * stickers the sticker adapter lets the user add.
      */
     private ArrayList<View> mViews,mViews_text;
    /**
     * Static, so code outside this instance can reach the canvas. It is set in onCreate from the
     * layout, parents every sticker view, is the view getScreenShot draws, and is nulled in
     * onDestroy.
     */
    public static RelativeLayout rootLayout;
    /**
     * The image sticker currently in edit mode, or null before the first one is added.
     * setCurrentEdit and the sticker callbacks switch the old one off before switching a new one
     * on.
     */
    private StickerView1 mCurrentView;

    /**
     * Screen size in pixels and the display density, read once in onCreate. They bound the
     * displayed picture to the screen width and to the screen height less 115 dp.
     */
    int screenWidth;
    int screenHeight;
    float density;
    ActivityStickerTextBinding binding;
    StickerAdapter stickerAdapter;
    AdView adView;
    Uri imageUri;

    /**
     * Static target of every text style control. It is set to each newly added text sticker and to
     * any text sticker that reports onEdit, and cleared in onDestroy.
     */
    public static StickerTextView textView;
    /**
     * Dialog that edits a text sticker's wording; setUpdateText must name the sticker before show
     * is called.
     */
    DialogView_Window dialogWindow;
    /**
     * Shadow colour last read back from the text sticker. The shadow seek bar reads it again
     * before each change, so a new width keeps the chosen colour.
     */
    int shadowColor;
    /**
     * The swatch and font buttons currently drawn with a highlight background. Each picker clears
     * the old button's background before highlighting the new one.
     */
    CircleButton selectedShadowButton;
    CircleButton selectedColorButton;
    RewardedAd rewardedAd;
    Button selectedFontButton;
    Typeface currentTypeface;
    /**
     * Scaled copy of the loaded picture. Its width and height size imageView and rootLayout, and
     * onDestroy recycles it.
     */
    Bitmap bitmap;
    ProgressDialog progressDialog;
    /**
     * underlineOn and boldActive mirror the current text sticker's underline and bold state, so
     * the toggle buttons know which way to switch. AlignmentsSetOriginal reloads both from the
     * sticker whenever a sticker is synced.
     */
    boolean underlineOn = false;
    /**
     * textSize and shadowWidth hold the last values taken from the two seek bars. fontStyle keeps
     * Typeface.BOLD or Typeface.NORMAL, so picking another font keeps the bold setting.
     */
    int textSize = 10;
    int shadowWidth = 0;
    int fontStyle = 0;
    boolean boldActive = false;
    /**
     * When true, the sticker adapter blanks each item instead of loading its image; onDestroy sets
     * it around a final rebind.
     */
    boolean released = false;

    /**
     * Moves edit mode to the given sticker, switching the previous one off first so only one
     * sticker at a time is in edit mode. The argument must not be null, since it is dereferenced.
     */
    private void setCurrentEdit(StickerView1 sticker){


        if (mCurrentView != null) {

            mCurrentView.setInEdit(false);
        }

        mCurrentView = sticker;

        mCurrentView.setInEdit(true);

    }



/**
 * Redraws the text toolbar from the current text sticker. All three alignment icons are greyed,
 * then one is lit from the stored value: 1 for left, 2 for centre and 3 for right, the same
 * numbers the alignment listeners store. The underline and bold flags, their icons and the two
 * seek bars are then synced, so the controls show the sticker being edited.
 */
public  void AlignmentsSetOriginal(){

    binding.rightAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
    binding.centerAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
    binding.leftAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
    int alignment_value=textView.getAllignmentIntValue();
    System.out.println("getting align val"+alignment_value);


    // A stored value of 0, or any value other than 1 to 3, leaves all three icons grey, so the
    // default branch only repeats the reset above.
    if(alignment_value!=0){
        switch(alignment_value){
            case 1:
                binding.leftAlign.setColorFilter(getResources().getColor(R.color.selected_text_color));
                break;
            case 2:
                binding.centerAlign.setColorFilter(getResources().getColor(R.color.selected_text_color));
                break;
            case 3:
                binding.rightAlign.setColorFilter(getResources().getColor(R.color.selected_text_color));
                break;

            default:
                binding.rightAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                binding.centerAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                binding.leftAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                break;
        }
    }


    if(textView!=null) {
        currentTypeface = textView.getTypefaceFonts();
        // A result of 0 from getUnderlineFind lights the underline icon. Any other value clears
        // it. The toggles' flags follow the sticker, so their next tap does what the icon shows.
        underlineOn = textView.getUnderlineFind() == 0;
        boldActive = textView.isBold();
        if (textView.getUnderlineFind() == 0) {
            binding.underline.setColorFilter(getResources().getColor(R.color.selected_text_color));

        } else {

            binding.underline.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        }
        // A true result from isBold lights the bold icon.
        if (textView.isBold() == true) {
            binding.bold.setColorFilter(getResources().getColor(R.color.selected_text_color));
        } else {
            binding.bold.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        }


        // When the value changes, setting a seek bar's progress also runs its change listener.
        // These two lines therefore write the size and shadow width back into the sticker and into
        // textSize and shadowWidth. SeekBar clamps values outside a bar's range first, and the int
        // cast truncates the size, so 24.7 becomes 24.
        binding.textOpacotySeek.setProgress((int)textView.getTextSize());

        binding.seekShadowColor.setProgress(textView.getShadowWidth());
    }

}
    /**
     * Fills the horizontal sticker picker; tapping an item calls addSelectedImage with that item's
     * drawable.
     */
    public void Stickerview(){
        stickerAdapter=new StickerAdapter(StickerTextActivity.this);
        binding.stickerScroll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.stickerScroll.setAdapter(stickerAdapter);
    }

    /**
     * Adds one image sticker from a drawable id. Glide loads the bitmap asynchronously, and only
     * when it arrives is the sticker given its listener, added to rootLayout, appended to mViews
     * and put in edit mode. If loading fails nothing is added and only a log line is printed. The
     * sticker is created with the application context, not the activity.
     */
    public void addSelectedImage(int resourceId) {

        freeMemory();
        final  StickerView1 sticker=new StickerView1(getApplicationContext());

        Glide.with(StickerTextActivity.this).asBitmap().load(resourceId).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                System.out.println("@@!@@!@!@@@@@!@!@!@@@ is true");

                // The sticker is given both the decoded bitmap and the resource id it came from.
                sticker.setBitmap(resource);
                sticker.setImageResource(resourceId);

        sticker.setOperationListener(new StickerView1.OperationListener() {
            @Override
            public void onDeleteClick() {
                rootLayout.removeView(sticker);
                mViews.remove(sticker);

            }

            // Tapping an image sticker ends text editing first: handles are hidden, panels closed
            // and the toolbar greyed. Edit mode then moves here, and bringToFront raises the view
            // within rootLayout so it draws over the other stickers.
            @Override
            public void onEdit(StickerView1 sticker) {

                if(textView!=null) {
                    textView.setControlItemsHidden(true);
                    changeTextColor();
                    hideTextLayouts();
                    binding.linearModifytextButton.setVisibility(View.INVISIBLE);
                    binding.addtextButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    binding.addtextButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                }

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                hideTextLayouts();
                changeTextColor();
                binding.linearModifytextButton.setVisibility(View.INVISIBLE);
                mCurrentView = sticker;
                mCurrentView.setInEdit(true);
                mCurrentView.bringToFront();

            }

            @Override
            public void onNext(StickerView1 sticker) {

            }

            @Override
            public void onRotate(StickerView1 sticker) {
                // setCurrentEdit sets mCurrentView when a sticker is added, so it is non-null
                // whenever a placed sticker reports a rotation.
                mCurrentView.setInEdit(false);
                mCurrentView = sticker;
                mCurrentView.setInEdit(true);
                mCurrentView.bringToFront();

            }

            // Reorders only mViews, not the views in rootLayout. Example: with mViews [A, B, C],
            // onTop(A) finds index 0, removes A to leave [B, C], then appends it to give [B, C,
            // A]. onTop(C) returns at once because C is already last.
            @Override
            public void onTop(StickerView1 sticker) {
                int position = mViews.indexOf(sticker);

                if (position == mViews.size() - 1) {
                    return;
                }

                StickerView1 movedSticker = (StickerView1) mViews.remove(position);
                mViews.add(mViews.size(), movedSticker);
            }

        });


        // The sticker view fills rootLayout and is centred in it, so its touch area spans the
        // whole picture.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        System.out.println("#@#@@@###@@!!@@@@@2 is added");
        // The view is added to the canvas and the list before setCurrentEdit, so the sticker is
        // already on screen when it enters edit mode.
        rootLayout.addView(sticker,params);
        mViews.add(sticker);
        setCurrentEdit(sticker);
        // After each sticker is placed, the app cache directory is emptied and the runtime is
        // asked to finalize and collect.
        deleteCache(StickerTextActivity.this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                System.out.println("@@!@@!@!@@@@@!@!@!@@@ is false");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }

    /**
     * Creates a new text sticker with fixed defaults: placeholder text, the BELL asset font in
     * normal style, black text, shadow width 0 and size 24. It becomes the static textView, so
     * every style control acts on it from now on, after the previous text sticker's handles are
     * hidden. It is laid out 300 by 300 pixels in the centre of rootLayout and appended to
     * mViews_text.
     */
    public  void addTextSticker(){

        if(textView!=null) {
            textView.setControlItemsHidden(true);
        }
        final StickerTextView textSticker=new StickerTextView(getApplicationContext());


        textSticker.setText("Double tap to Edit");
        // currentTypeface is set to the default font, so a later bold toggle reapplies this font
        // rather than the previous sticker's.
        currentTypeface=Typeface.createFromAsset(getAssets(),"fonts/BELL.TTF");
        textSticker.setFontFace(currentTypeface,Typeface.NORMAL);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setShadowColor(Color.BLACK,0);
        textSticker.setTextSize(24);
        textSticker.setFontFace(currentTypeface,Typeface.NORMAL);
        textSticker.setTextColor(Color.BLACK);
        textView=textSticker;

        shadowColor=textView.getShadowColor();
        shadowWidth=textView.getShadowWidth();
        // When the value changes, resetting the shadow bar to 0 runs its listener, which writes
        // width 0 with the sticker's own shadow colour.
        binding.seekShadowColor.setProgress(0);
        AlignmentsSetOriginal();
        textSticker.setOperationListener(new StickerView.OperationListener() {
            // A tap on the sticker opens the wording dialog bound to this sticker.
            @Override
            public void onClick(MotionEvent event) {
                dialogWindow.setUpdateText(textSticker);
                dialogWindow.show();
            }

            // Deleting removes the view from rootLayout, closes the text panels and greys the text
            // toolbar; AlignmentsSetOriginal then redraws the toolbar from textView.
            @Override
            public void onDelete() {
                hideTextLayouts();
                unselectUiColors();
                rootLayout.removeView(textSticker);
                binding. addtextButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                binding.addtextButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                binding.linearModifytextButton.setVisibility(View.INVISIBLE);
                AlignmentsSetOriginal();

            }

            // Makes this sticker the target. Image-sticker edit is ended and the old text
            // sticker's handles are hidden. textView and currentTypeface then switch to this
            // sticker and the dialog is rebound. Finally the text toolbar is shown and lit, and
            // the controls are resynced.
            @Override
            public void onEdit(View.OnTouchListener touchListener) {

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if(textView!=null)
                textView.setControlItemsHidden(true);
                unselectUiColors();


                binding.linearModifytextButton.setVisibility(View.VISIBLE);
                binding.stickerLayScroll.setVisibility(View.INVISIBLE);
                textView=textSticker;
                currentTypeface=textView.getFontType();
                dialogWindow.setUpdateText(textSticker);


                binding. addtextButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                binding.addtextButtonText.setTextColor(getResources().getColor(R.color.selected_text_color));


                binding.linearModifytextButton.setVisibility(View.VISIBLE);

                textView.setControlItemsHidden(false);

                AlignmentsSetOriginal();
            }
            // Same reorder as the image stickers' onTop, applied to mViews_text: for [T1, T2],
            // onTop(T1) gives [T2, T1].
            @Override
            public void onTop(View.OnTouchListener touchListener) {

                int position = mViews_text.indexOf(textSticker);

                if (position == mViews_text.size() - 1) {
                    return;
                }

                StickerTextView movedSticker = (StickerTextView) mViews_text.remove(position);
                mViews_text.add(mViews_text.size(), movedSticker);

            }
        });

        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(300,300);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        rootLayout.addView(textSticker,layoutParams);
        mViews_text.add(textSticker);
    }

    /**
     * Applies the font whose button was tapped. Each case loads one asset font into
     * currentTypeface, applies it in bold when fontStyle is Typeface.BOLD and in normal style
     * otherwise, and clears the previous font button's highlight. After the switch the tapped
     * button becomes selectedFontButton and is highlighted. A view id with no case returns at
     * default, leaving the font and the highlight unchanged.
     */
    public void applyFonts(View v){

        switch (v. getId()) {
            case R.id.btn1:
                 // Typeface.createFromAsset reads the font from the app's assets on each tap. The
                 // result stays in currentTypeface so the bold toggle can reuse it.
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/ALGER.TTF");
                System.out.println("RTERYYHTJ"+fontStyle);
                 if(fontStyle==Typeface.BOLD)
                 textView.setFontFace(currentTypeface,Typeface.BOLD);
                 else
                     textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn2:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/arialbd.ttf");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn3:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/arizonia_regular_0.ttf");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn4:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn5:
                 currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn6:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/BELLB.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn7:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/BELLI.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn8:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/bernhc.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn9:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/broadw.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn10:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/brushsci.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;

            case R.id.btn12:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/castelar.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn13:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/dancingScript-Regular.otf");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn14:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/forte.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn15:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/Hugs & Kisses xoxo Demo.ttf");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn17:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/magnet.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn18:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/misteral.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn19:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/rage.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn21:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/SCRIPTBL.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn22:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/showg.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn23:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/Sofia-Regular.otf");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn24:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/ufonts.com_matura-mt-script-capitals.ttf");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn25:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/VINERITC.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn26:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/VIVALDII.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn27:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/VLADIMIR.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn28:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/harangton.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn29:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/GIGI.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn30:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/Mathlete-Bulky.otf");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;

            case R.id.btn31:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/MTCORSVA.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn32:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/NIAGENG.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn33:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/BOD_BLAR.TTF");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            case R.id.btn34:
                 currentTypeface = Typeface.createFromAsset(getAssets(),"fonts/mtscriptcapitals.ttf");

                if(fontStyle==Typeface.BOLD)
                    textView.setFontFace(currentTypeface,Typeface.BOLD);
                else
                    textView.setFontFace(currentTypeface,Typeface.NORMAL);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);

                break;
            default:
                return;
        }

        // Reached only from a matched case, so the cast is always to one of the font Buttons.
        selectedFontButton = (Button)v;
        selectedFontButton.setBackgroundResource(R.drawable.selected_bg_button);
    }

    /**
     * Runs the format action for the tapped control on textView, and does nothing when no text
     * sticker exists. Underline is applied only while underlineOn is false; the underline listener
     * flips that flag after this call. Bold toggles on boldActive, reapplies currentTypeface in
     * the new style and records it in fontStyle, so later font picks keep it. The alignment cases
     * set the sticker's gravity, and the calling listeners then store the matching number.
     */
    public void apply_format(View view){
        if(textView==null){

        }
        else {
        switch (view.getId()) {
            case R.id.underline:

                if (!underlineOn)
                    textView.setUnderline(binding.underline);
                break;
            case R.id.bold:

                if (boldActive == false) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                    fontStyle = Typeface.BOLD;
                    binding.bold.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    boldActive = true;
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");
                    } else {
                    boldActive=false;
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                    fontStyle = Typeface.NORMAL;
                    binding.bold.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");
                }



                break;
            case R.id.leftAlign:
                textView.setText_Allignment(Gravity.LEFT);

                break;
            // The binding field rightAlign corresponds to this id because data binding turns
            // right_align into camel case; the same holds for center_align and centerAlign.
            case R.id.right_align:
                textView.setText_Allignment(Gravity.RIGHT);

                break;
            case R.id.center_align:
                textView.setText_Allignment(Gravity.CENTER);
                break;
        }
    }
    }
    /**
     * Sets the text sticker's shadow colour from the tapped swatch, keeping the current
     * shadowWidth, then moves the highlight from the previous swatch to this one. A view id with
     * no case returns without changing either, and nothing happens when there is no text sticker.
     */
    public void applyShadowColor(View v){

        if(textView==null){

        }
        else {

            switch (v.getId()) {
                case R.id.shadow_color1:
                    // Passing shadowWidth keeps the width chosen on the shadow seek bar when only
                    // the colour changes.
                    textView.setShadowColor(Color.WHITE,shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);
                    break;
                case R.id.shadow_color2:
                    textView.setShadowColor(Color.parseColor("#045392"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);


                    break;
                case R.id.shadow_color3:
                    textView.setShadowColor(Color.parseColor("#07AEC4"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);


                    break;
                case R.id.shadow_color4:
                    textView.setShadowColor(Color.parseColor("#000000"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color5:
                    textView.setShadowColor(Color.parseColor("#CEB903"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color6:
                    textView.setShadowColor(Color.parseColor("#043B66"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color7:
                    textView.setShadowColor(Color.parseColor("#424242"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color8:
                    textView.setShadowColor(Color.parseColor("#9E9E9E"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color9:
                    textView.setShadowColor(Color.parseColor("#E91E63"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color10:
                    textView.setShadowColor(Color.parseColor("#d50000"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color11:
                    textView.setShadowColor(Color.parseColor("#18FFFF"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;

                case R.id.shadow_color12:
                    textView.setShadowColor(Color.parseColor("#1E32F7"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color13:
                    textView.setShadowColor(Color.parseColor("#BA68C8"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color14:
                    textView.setShadowColor(Color.parseColor("#FF5722"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                case R.id.shadow_color15:
                    textView.setShadowColor(Color.parseColor("#055008"), shadowWidth);
                    if (selectedShadowButton != null)
                        selectedShadowButton.setBackgroundResource(0);

                    break;
                default:
                    return;

            }

            // Every matched case is a shadow swatch, so the cast is to CircleButton.
            selectedShadowButton = (CircleButton) v;
            selectedShadowButton.setBackgroundResource(R.drawable.shape_effect_btn);
        }
    }

    /**
     * Sets the text sticker's colour from the tapped swatch. Swatches are given as hex strings or
     * as Color.argb with alpha 255, which makes them fully opaque. As with the shadow swatches,
     * the highlight moves to the tapped button, unknown ids return early, and with no text sticker
     * nothing changes.
     */
    public void applycolor(View v){

        if(textView==null){

        }
        else {

            switch (v.getId()) {
                case R.id.color1_indian_red:
                    textView.setTextColor(Color.parseColor("#000000"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);
                    break;
                case R.id.color2:
                    textView.setTextColor(Color.argb(255, 255, 255, 0));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);


                    break;
                case R.id.color3:
                    textView.setTextColor(Color.argb(255, 255, 0, 0));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);


                    break;
                case R.id.color4:
                    textView.setTextColor(Color.argb(255, 0, 255, 255));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color5:
                    textView.setTextColor(Color.parseColor("#1A37DF"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color6:
                    textView.setTextColor(Color.argb(255, 255, 0, 255));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color7:
                    textView.setTextColor(Color.argb(255, 142, 56, 142));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color8:
                    textView.setTextColor(Color.argb(255, 113, 113, 198));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color9:
                    textView.setTextColor(Color.argb(255, 142, 142, 56));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color10:
                    textView.setTextColor(Color.argb(255, 198, 113, 113));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color11:
                    textView.setTextColor(Color.argb(255, 255, 165, 0));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;

                case R.id.color12:
                    textView.setTextColor(Color.parseColor("#2e9f83"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color13:
                    textView.setTextColor(Color.parseColor("#666633"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color14:
                    textView.setTextColor(Color.parseColor("#ffcc66"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color15:
                    textView.setTextColor(Color.parseColor("#006699"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color17:
                    textView.setTextColor(Color.parseColor("#f58996"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;

                case R.id.color18:
                    textView.setTextColor(Color.parseColor("#900c3e"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color19:
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                case R.id.color20:
                    textView.setTextColor(Color.argb(255, 176, 23, 31));
                    if (selectedColorButton != null)
                        selectedColorButton.setBackgroundResource(0);

                    break;
                default:
                    return;

            }

            selectedColorButton = (CircleButton) v;
            selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
        }
    }

    /**
     * Greys every label and icon of the text toolbar and removes the font button's highlight.
     * Panel visibility is left to hideTextLayouts, and the two are called together throughout the
     * listeners.
     */
    public void changeTextColor(){

        if (selectedFontButton != null)
            selectedFontButton.setBackgroundResource(0);

        binding.formatTextview.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.textColorTextview.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.textFontTextview.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.textSizeTextview.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.textShadowTextview.setTextColor(getResources().getColor(R.color.unselected_text_color));


        binding.shadowBtnID.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.fontChanging.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.fontAlligment.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.changeColor.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.seekOpacityId.setColorFilter(getResources().getColor(R.color.unselected_text_color));
    }

    /**
     * Hides all six text panels. INVISIBLE keeps their layout space, so the screen does not reflow
     * when one of them is opened again.
     */
    public void hideTextLayouts(){

        binding.shadowColorTextScroll.setVisibility(View.INVISIBLE);
        binding.fontTextScroll.setVisibility(View.INVISIBLE);
        binding.formatAllignment.setVisibility(View.INVISIBLE);
        binding.colorTest.setVisibility(View.INVISIBLE);
        binding.relativeSeekbar.setVisibility(View.INVISIBLE);
        binding.relativeSeekbar1.setVisibility(View.INVISIBLE);
    }


    /**
     * Back toggles the exit confirmation overlay instead of leaving; only the overlay's yes button
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {


        if(binding.exitLayout.getVisibility()==View.VISIBLE){

            binding.exitLayout.setVisibility(View.INVISIBLE);
        }
        else{

            binding.exitLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_sticker_text);
        // Screen metrics are read before the image load starts, because its callback uses them to
        // size the picture.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        // Both sticker lists and the dialog are created before any listener can add a sticker,
        // since the add and edit paths use them without null checks.
        mViews_text=new ArrayList<>();
        dialogWindow=new DialogView_Window(StickerTextActivity.this);
        mViews=new ArrayList<>();
       // The banner ad starts loading as soon as the layout is bound.
       adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        rootLayout=findViewById(R.id.rootLayout);


        // The extra holds a directory path that contains temp_img.png. If the extra is absent, new
        // File(null, child) resolves to the relative path temp_img.png.
        String path=getIntent().getStringExtra("imageToShare-uri");

        File tempImageFile =new File(path, "temp_img"+".png");


            // Earlier pictures were written under the same path, so no cached copy is used.
            Glide.with(this).asBitmap().load(tempImageFile.getAbsolutePath()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The scaled size fits inside the screen width and the height left after 115
                    // dp of controls. Example: a 1080 by 2160 screen at density 3 leaves 2160 −
                    // 345 = 1815 pixels, so a 3000 by 4000 picture becomes 1080 by 1440. imageView
                    // and rootLayout take that size, so stickers and the saved screenshot cover
                    // exactly the picture area.
                    bitmap = resizeImageToNewSize(resource, screenWidth, (int) (screenHeight - 115 * density));
                    binding.imageView.getLayoutParams().width = bitmap.getWidth();
                    binding.imageView.getLayoutParams().height = bitmap.getHeight();
                    rootLayout.getLayoutParams().width = bitmap.getWidth();
                    rootLayout.getLayoutParams().height = bitmap.getHeight();
                    // The image view is given the full-size resource; the scaled copy only
                    // supplies its dimensions.
                    binding.imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });



        // initVal wires the toolbar listeners and requests the first rewarded ad, and init sets
        // each font button's preview typeface. The sticker list is then emptied and filled through
        // a new adapter.
        initVal();
        init();
        binding.stickerScroll.removeAllViews();
        Stickerview();

        binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });

        binding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.exitLayout.setVisibility(View.INVISIBLE);
            }
        });


        My_Application.stickerTextActivity = StickerTextActivity.this;
        My_Application.layout_type = "single";
    }

    /**
     * Wires every toolbar control. Each panel button follows one pattern: if its panel is open,
     * all panels close and the toolbar greys; otherwise all panels close, the button and its label
     * light, and its panel slides up. At most one text panel is therefore open at a time.
     */
    public void initVal(){

        // A tap on the canvas outside any sticker ends all editing. The image sticker leaves edit
        // mode, the text sticker hides its handles, and the panels and toolbar highlights are
        // reset.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                    binding.stickerLayScroll.setVisibility(View.INVISIBLE);
                    binding.sticker.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                    binding.stickerText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                }


                if(textView!=null) {
                    textView.setControlItemsHidden(true);
                    changeTextColor();
                    hideTextLayouts();
                    binding.stickerLayScroll.setVisibility(View.INVISIBLE);
                    binding.linearModifytextButton.setVisibility(View.INVISIBLE);

                    binding.addtextButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    binding.addtextButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                }



            }
        });


        // Toggles the sticker picker. Either way the text tools are closed and both kinds of
        // sticker leave edit mode first, and the icon is lit only when the picker opens.
        binding.sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                unselectUiColors();
                binding.linearModifytextButton.setVisibility(View.INVISIBLE);
                changeTextColor();

                hideTextLayouts();
                if(mCurrentView!=null)
                    mCurrentView.setInEdit(false);

                if(textView!=null)
                textView.setControlItemsHidden(true);


                if( binding.stickerLayScroll.getVisibility()==View.VISIBLE){

                    binding.stickerLayScroll.setVisibility(View.INVISIBLE);
                    binding.stickerLayScroll.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_down));

                }
                else{

                    binding.stickerLayScroll.setVisibility(View.VISIBLE);
                    binding.stickerLayScroll.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_up));
                    binding.sticker.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.stickerText.setTextColor(getResources().getColor(R.color.selected_text_color));


                }

            }
        });

// Add text sticker


        binding.addtextButton.setOnClickListener(new View.OnClickListener() {
            // Toggles the text toolbar. Each time it opens, addTextSticker places a fresh text
            // sticker, so closing and reopening the toolbar adds another one. Closing it leaves
            // the existing text stickers in place.
            @Override
            public void onClick(View v) {

                unselectUiColors();
                binding.stickerLayScroll.setVisibility(View.INVISIBLE);



                changeTextColor();

                hideTextLayouts();

                if(mCurrentView!=null)
                    mCurrentView.setInEdit(false);

                if(binding.linearModifytextButton.getVisibility()==View.VISIBLE){

                    binding.linearModifytextButton.setVisibility(View.INVISIBLE);
                    binding.linearModifytextButton.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_down));

                }
                else{
                    binding.linearModifytextButton.setVisibility(View.VISIBLE);
                    binding.linearModifytextButton.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_up));

                    binding. addtextButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.addtextButtonText.setTextColor(getResources().getColor(R.color.selected_text_color));


                    addTextSticker();

                }

            }
        });

        // The watermark label is drawn in the brushsci asset font.
        Typeface textTypeFont=Typeface.createFromAsset(getAssets(),"fonts/brushsci.TTF");
        binding.watermarkText.setTypeface(textTypeFont);

         // Loading starts here, so a rewarded ad may already be held when the user asks to remove
         // the watermark.
         loadRewardAd1();

         // Closes the ad prompt, then shows the rewarded ad only while this app is in the
         // foreground and some network reports connected. When offline a toast is shown instead,
         // and when in the background nothing further happens.
         binding.butWatchnow.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 binding.relAdDialog.setVisibility(View.INVISIBLE);

                 if (isApplicationSentToBackground(StickerTextActivity.this)==false){

                     if (isConnectingToInternet()){
                         showRewardAd1();
                     }
                     else{
                         Toast.makeText(getApplicationContext(),"Please Connect to internet to unlock this Category ",Toast.LENGTH_SHORT).show();
                     }

                 }

             }
         });

         binding.butWatchlater.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 binding.relAdDialog.setVisibility(View.INVISIBLE);

             }
         });

         // Ends all editing and closes every panel and the sticker picker before showing the ad
         // prompt.
         binding.removeWaterMark.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {



                 unselectUiColors();
                 binding.linearModifytextButton.setVisibility(View.INVISIBLE);
                 changeTextColor();

                 hideTextLayouts();

                 if(mCurrentView!=null)
                     mCurrentView.setInEdit(false);

                 if(textView!=null)
                 textView.setControlItemsHidden(true);
                 binding.stickerLayScroll.setVisibility(View.INVISIBLE);


                   binding.relAdDialog.setVisibility(View.VISIBLE);


             }
         });

        // Saves the edited picture. Edit mode, handles and panels are cleared first, so the
        // capture shows the picture without edit state. getScreenShot then runs on the UI thread
        // because it draws views, and saveImage runs on a new thread. Every UI change afterwards
        // goes through runOnUiThread, and the progress dialog and save icon are reset on every
        // path.
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog = ProgressDialog.show(StickerTextActivity.this, "Please Wait", "Image is saving");



                unselectUiColors();

                if(mCurrentView!=null) {
                    mCurrentView.setInEdit(false);
                    binding.stickerLayScroll.setVisibility(View.INVISIBLE);
                }
                if(textView!=null) {
                    textView.setControlItemsHidden(true);

                    changeTextColor();
                    hideTextLayouts();
                    binding.linearModifytextButton.setVisibility(View.INVISIBLE);
                }

                binding.save.setColorFilter(getResources().getColor(R.color.selected_text_color));
                binding.saveText.setTextColor(getResources().getColor(R.color.selected_text_color));

                // This local bitmap shadows the field of the same name, which keeps holding the
                // scaled picture.
                Bitmap  bitmap = getScreenShot();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveImage(bitmap);
                        } catch (IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (progressDialog!=null)
                                        progressDialog.dismiss();

                                    binding.save.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                    binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));


                                }
                            });
                            // Nothing was saved, so the share screen is not opened.
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // ShareImage is started only while this app is in the foreground.
                                // Otherwise the UI is reset without opening it, and the picture
                                // stays saved.
                                if (isApplicationSentToBackground(StickerTextActivity.this) == false) {

                                    Intent intent = new Intent(StickerTextActivity.this, ShareImage.class);
                                    // imageUri was set by saveImage on the worker thread before
                                    // this runnable was posted.
                                    intent.putExtra("imageToShare-uri", imageUri.toString());
                                    startActivity(intent);
                                    binding.save.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                    binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                                    if (progressDialog!=null)
                                        progressDialog.dismiss();
                                }
                                else {

                                    if (progressDialog!=null)
                                        progressDialog.dismiss();
                                    binding.save.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                    binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                                    System.out.println("########### background");
                                }

                            }

                        });
                    }
                }).start();

            }
        });

        // Also clears the highlight on the chosen text and shadow swatches. Opening shows both the
        // shadow width bar and the shadow swatch row.
        binding.shadowBtnID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(selectedColorButton!=null)
                    selectedColorButton.setBackgroundResource(0);

                if(selectedShadowButton!=null)
                    selectedShadowButton.setBackgroundResource(0);

                if(binding.shadowColorTextScroll.getVisibility()==View.VISIBLE){
                    hideTextLayouts();
                    changeTextColor();
                }

                else {

                    hideTextLayouts();
                    changeTextColor();


                    binding.shadowBtnID.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.textShadowTextview.setTextColor(getResources().getColor(R.color.selected_text_color));

                    binding.relativeSeekbar1.setVisibility(View.VISIBLE);
                    binding.relativeSeekbar1.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_up));

                    binding.shadowColorTextScroll.setVisibility(View.VISIBLE);
                    binding.shadowColorTextScroll.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_up));
                }



            }
        });
        binding.fontChanging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(binding.fontTextScroll.getVisibility()==View.VISIBLE){
                    hideTextLayouts();
                    changeTextColor();

                }

                else {

                    hideTextLayouts();
                    changeTextColor();


                    binding.fontChanging.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.textFontTextview.setTextColor(getResources().getColor(R.color.selected_text_color));

                    binding.fontTextScroll.setVisibility(View.VISIBLE);
                    binding.fontTextScroll.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_up));
                }

            }
        });


        binding.fontAlligment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(binding.formatAllignment.getVisibility()==View.VISIBLE){
                    hideTextLayouts();
                    changeTextColor();

                }

                else {

                    hideTextLayouts();
                    changeTextColor();


                    binding.fontAlligment.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.formatTextview.setTextColor(getResources().getColor(R.color.selected_text_color));


                    binding.formatAllignment.setVisibility(View.VISIBLE);
                    binding.formatAllignment.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_up));
                }

            }
        });

        binding.changeColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(binding.colorTest.getVisibility()==View.VISIBLE){
                    hideTextLayouts();
                    changeTextColor();
                }

                else {

                    hideTextLayouts();
                    changeTextColor();

                    binding.changeColor.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.textColorTextview.setTextColor(getResources().getColor(R.color.selected_text_color));

                    binding.colorTest.setVisibility(View.VISIBLE);
                    binding.colorTest.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_up));
                }



            }
        });


        // Opens the size bar only when a text sticker exists. Otherwise a toast asks for text, and
        // the size icon stays lit with no panel shown.
        binding.seekOpacityId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(binding.relativeSeekbar.getVisibility()==View.VISIBLE){
                    hideTextLayouts();
                    changeTextColor();
                }

                else {

                    hideTextLayouts();
                    changeTextColor();

                    binding.seekOpacityId.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.textSizeTextview.setTextColor(getResources().getColor(R.color.selected_text_color));

                    if(textView==null){
                        Toast.makeText(getApplicationContext(),"Please add Text",Toast.LENGTH_SHORT).show();
                    }
                    else {

                        binding.relativeSeekbar.setVisibility(View.VISIBLE);
                        binding.relativeSeekbar.startAnimation(AnimationUtils.loadAnimation(StickerTextActivity.this, R.anim.bottom_up));

                    }
                }

            }
        });

        // The track and thumb of each bar are tinted with the unselected colour once, at setup.
        binding.seekShadowColor.getProgressDrawable().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);
        binding.seekShadowColor.getThumb().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);

        // Each move writes the new width to the current text sticker with the colour it already
        // has; for progress 5 that is setShadowColor(color, 5). Without a text sticker the move is
        // ignored and shadowWidth keeps its old value.
        binding.seekShadowColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(textView!=null){

                    shadowWidth=progress;
                    System.out.println(progress);
                    shadowColor=textView.getShadowColor();
                    textView.setShadowColor(shadowColor,shadowWidth);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        binding.textOpacotySeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);
        binding.textOpacotySeek.getThumb().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);

        // The progress is used directly as the text size, so the bar's range is the range of
        // sizes. Moves made without a text sticker are ignored.
        binding.textOpacotySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(textView!=null){

                    textSize=progress;
                    System.out.println(progress);
                    textView.setTextSize(textSize);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if(textView!=null){





                    // Puts the bar back at textSize, the last progress that was applied.
                    seekBar.setProgress(textSize);

                }

            }
        });

        // The three alignment buttons apply the gravity through apply_format, light their own
        // icon, and store 3, 1 or 2 on the sticker. AlignmentsSetOriginal reads that number back
        // when the sticker is edited again.
        binding.rightAlign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_format(v);
                binding.rightAlign.setColorFilter(getResources().getColor(R.color.selected_text_color));
                binding.leftAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                binding.centerAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));

                textView.setAllignmentIntValue(3);

            }
        });

        binding.leftAlign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_format(v);
                binding.rightAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                binding.leftAlign.setColorFilter(getResources().getColor(R.color.selected_text_color));
                binding.centerAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                textView.setAllignmentIntValue(1);

            }
        });

        binding.centerAlign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_format(v);
                binding.rightAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                binding.leftAlign.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                binding.centerAlign.setColorFilter(getResources().getColor(R.color.selected_text_color));
                textView.setAllignmentIntValue(2);
            }
        });


        binding.bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    apply_format(v);



            }
        });



        // Toggles underline on the current text sticker. When it is off, apply_format adds it;
        // apply_format acts only while underlineOn is still false, so the flag is set after the
        // call. When it is on, removeUnderline takes it off, and the icon tracks the flag.
        binding.underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(textView==null){

                }
                else {




                    if (!underlineOn) {
                        apply_format(v);

                        binding.underline.setColorFilter(getResources().getColor(R.color.selected_text_color));
                        underlineOn = true;
                    } else if (underlineOn) {
                        textView.removeUnderline();
                        binding.underline.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        underlineOn = false;
                    }

                }
            }
        });

    }

    /**
     * Gives each font button its own asset font, so the list previews every choice. The local
     * currentTypeface shadows the field, so neither the text sticker's font nor the bold toggle is
     * affected. Each button loads the same file as its case in applyFonts.
     */
    public void init(){


        Typeface currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
           ((Button) findViewById(R.id.btn1)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
           ((Button) findViewById(R.id.btn2)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
           ((Button) findViewById(R.id.btn3)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
           ((Button) findViewById(R.id.btn4)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
           ((Button) findViewById(R.id.btn5)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
           ((Button) findViewById(R.id.btn6)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
           ((Button) findViewById(R.id.btn7)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
           ((Button) findViewById(R.id.btn8)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
           ((Button) findViewById(R.id.btn9)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
           ((Button) findViewById(R.id.btn10)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
           ((Button) findViewById(R.id.btn12)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
           ((Button) findViewById(R.id.btn13)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
           ((Button) findViewById(R.id.btn14)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
           ((Button) findViewById(R.id.btn15)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
           ((Button) findViewById(R.id.btn17)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
           ((Button) findViewById(R.id.btn18)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
           ((Button) findViewById(R.id.btn19)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
           ((Button) findViewById(R.id.btn21)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
           ((Button) findViewById(R.id.btn22)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
           ((Button) findViewById(R.id.btn23)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
           ((Button) findViewById(R.id.btn24)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
           ((Button) findViewById(R.id.btn25)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
           ((Button) findViewById(R.id.btn26)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
           ((Button) findViewById(R.id.btn27)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
           ((Button) findViewById(R.id.btn28)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
           ((Button) findViewById(R.id.btn29)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
           ((Button) findViewById(R.id.btn30)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
           ((Button) findViewById(R.id.btn31)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
           ((Button) findViewById(R.id.btn32)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
           ((Button) findViewById(R.id.btn33)). setTypeface(currentTypeface);

           currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
           ((Button) findViewById(R.id.btn34)). setTypeface(currentTypeface);
    }

    /**
     * Scales a bitmap to fit inside width by height while keeping its aspect ratio. The smaller of
     * the two ratios is used for both sides, and the sizes are truncated to int. Example: 3000 by
     * 4000 into 1080 by 1815 gives ratios 0.36 and 0.45375, so 0.36 and a 1080 by 1440 result. 500
     * by 500 into the same box gives 2.16 and 3.63, so it is enlarged to 1080 by 1080. If anything
     * throws, the source bitmap is returned.
     */
    public Bitmap resizeImageToNewSize(Bitmap sourceBitmap, int width, int height){

        Bitmap result= sourceBitmap;
        try {
            int sourceWidth= sourceBitmap.getWidth();
            int sourceHeight= sourceBitmap.getHeight();
            float resizeScale, resizeScaleHeight,resizeScaleWidth;

            // When the size already matches, a copy is still made, so on success the caller always
            // gets a new bitmap.
            if( sourceHeight==height && sourceWidth==width ){
                result =   sourceBitmap.copy(sourceBitmap.getConfig(), true);
            }else {
                resizeScaleWidth = (float)width / (float)sourceWidth;
                resizeScaleHeight = (float)height / (float)sourceHeight;

                if(resizeScaleWidth < resizeScaleHeight)
                    resizeScale = resizeScaleWidth;
                else
                    resizeScale = resizeScaleHeight;
                result = Bitmap.createScaledBitmap(sourceBitmap,(int) (resizeScale * sourceWidth),(int) (resizeScale * sourceHeight), true);
            }
        }catch (Exception e){

        }

        return result;
    }

    /**
     * Opens the wording dialog for the current text sticker, which must already be set in
     * textView.
     */
    public void showTextForEdit(){
        dialogWindow.setUpdateText(textView);
        dialogWindow.show();
    }

    /**
     * Greys the add-text and sticker buttons and their labels.
     */
    public void unselectUiColors(){
        binding.addtextButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.addtextButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.sticker.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.stickerText.setTextColor(getResources().getColor(R.color.unselected_text_color));

    }

    /**
     * Writes the bitmap as a PNG named NatureEditor_ plus a random number from 0 to 9999, and
     * stores its Uri in imageUri for the share screen. I/O errors, and a picture that was not
     * written, propagate to the caller.
     */
    public  void  saveImage(Bitmap bitmap) throws IOException {


        // The suffix is drawn from 0 to 9999, so two saves can produce the same name.
        String randomNumber=new Random().nextInt(10000)+"";

        String file_name="NatureEditor_"+randomNumber;

        OutputStream fos;
        // On Android 10 and later the picture goes through MediaStore into Pictures/Nature Editor.
        // The display name has no extension, and the MIME type marks the entry as PNG. Earlier
        // versions write the file directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,file_name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+"/"+"Nature Editor");
            Uri imageUris = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos =  resolver.openOutputStream(imageUris);
            imageUri= imageUris;

            System.out.println("########## fos "+fos);
            System.out.println("########## imageUri "+imageUri);
            // PNG ignores the quality value of 100, since the format is lossless.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("The picture was not written");
            }

            fos.flush();
            fos.close();
        } else {
            // Before Android 10 the folder sits at the root of external storage, and mkdirs
            // creates any missing parents.
            String imagesDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/" +"Nature Editor";
            File mediaStorageDir =new File(imagesDir);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();

            }

            File imageFile = new File(mediaStorageDir, file_name + ".png");
            String savedImagePath = imageFile.getPath();

            // Delete if previous image exists and write a new one
            if (imageFile.exists()) {
                if(imageFile.delete()) {
                    try {
                        imageFile.createNewFile();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("The picture was not written");
                }
                out.close();
            }catch (Exception e){
                // Nothing is registered or shared for a picture that was not written.
                throw new IOException(e);
            }



            // The written file is then registered with MediaStore through the DATA column, and
            // imageUri is set to a file Uri for that file.
            ContentValues contentValues = new ContentValues(3);
            contentValues.put(MediaStore.Images.Media.TITLE, "Nature Editor");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            contentValues.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());
            imageUri =Uri.fromFile(imageFile.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        }

    }

    /**
     * Only requests finalization and collection; the runtime may defer or ignore both.
     */
    public void freeMemory(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Renders rootLayout, with its picture and stickers, into a new ARGB_8888 bitmap. The
     * drawing-cache copy supplies only the width and height, and the view is then drawn again into
     * the fresh bitmap through a Canvas. Must run on the UI thread.
     */
    public Bitmap getScreenShot() {
        View root = findViewById(R.id.rootLayout);
        root.setDrawingCacheEnabled(true);
        Bitmap imgBitmap = Bitmap.createBitmap(root.getDrawingCache());

        root.setDrawingCacheEnabled(false);
        Bitmap screenshot = Bitmap.createBitmap(imgBitmap.getWidth(),imgBitmap.getHeight(), Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(screenshot);
        root.draw(canvas);
        return screenshot;
    }

    /**
     * Returns true as soon as any network reports CONNECTED. Returns false when none does or when
     * the connectivity service is unavailable.
     */
    public Boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }

        }
        return false;
    }
    /**
     * Feeds the horizontal sticker picker with 87 items. Item p shows the drawable named sticker_
     * followed by p + 1, looked up by name at bind time, so the list expects sticker_1 to
     * sticker_87. A tap adds that drawable as an image sticker.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

        Context context;

        public StickerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position as the view type gives each item its own type, so RecyclerView
         * never reuses a holder from one position at another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public StickerTextActivity.StickerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollstickerlist, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerTextActivity.StickerAdapter.MyViewHolder holder, final int position) {

           if(!released){
            // getIdentifier looks the drawable up by name and returns 0 when no drawable has that
            // name.
            int resId = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
            Glide.with(StickerTextActivity.this).load(resId).into(holder.stickerButton);

            holder.stickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("@@!@@@@@@@@@@@@###########@@## enter");
                    // Allows an add while nine or fewer image stickers are placed, so at most ten
                    // exist. With 9 placed the tap adds the tenth; with 10 a toast asks the user
                    // to remove some.
                    if(mViews.size()<=9){
                        int resId = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                        addSelectedImage(resId);

                    }
                    else{
                        Toast.makeText(StickerTextActivity.this, "remove some stickers to add more stickers", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            }
            else{
               // In released mode the item's image is cleared and its child views are removed.
               holder.stickerButton.setImageResource(0);
               holder.stickerLayout.removeAllViews();

           }

        }

        @Override
        public int getItemCount() {
            return 87;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageButton stickerButton;
            RelativeLayout stickerLayout;

            public MyViewHolder(View view) {
                super(view);
                stickerLayout = view.findViewById(R.id.stickerLay);
                stickerButton = view.findViewById(R.id.imgbutton);

            }
        }
    }

    /**
     * Reports true when the top running task belongs to another package. Reports false when it
     * belongs to this app, when no task is returned, or when any call throws.
     */
    public boolean isApplicationSentToBackground(final Context context) {

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {

                    return true;
                }
            }

        }catch (Exception e){

        }
        return false;
    }
    /**
     * Requests a rewarded ad with the unit id from resources. The load finishes asynchronously,
     * and its callback stores the ad in rewardedAd, or null on failure. If an ad is already held,
     * its full-screen callback is set to request a new one after dismissal or after a failed show.
     */
    public void loadRewardAd1() {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(StickerTextActivity.this, getResources().getString(R.string.reward_videoad_1), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                rewardedAd = null;
            }
        });

        if(rewardedAd!=null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Toast.makeText(getApplicationContext(),"There is no Ad Try later ",Toast.LENGTH_SHORT).show();
                    loadRewardAd1();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;
                    loadRewardAd1();
                }
            });

        }
    }

    /**
     * Shows the held rewarded ad; earning the reward empties the watermark text and hides its
     * remove button on this screen. After the ad is dismissed the reference is dropped and a new
     * ad is requested. With no ad held, a load is started and the user is told to try later.
     */
    public void showRewardAd1(){

        if (rewardedAd != null) {

            rewardedAd.show(StickerTextActivity.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {


                    binding.watermarkText.setText("");
                    binding.removeWaterMarkLay.setVisibility(View.GONE);

                }

            });

            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Toast.makeText(getApplicationContext(),"There is no Ad Try later ",Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onAdShowedFullScreenContent() {

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;
                    loadRewardAd1();
                }
            });
        }
        else {
            loadRewardAd1();
            Toast.makeText(StickerTextActivity.this,"There is no ad,please try later",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Releases what the screen holds. The scaled bitmap is recycled, the stickers and the dialog
     * clear their own state, and the lists are emptied. The static textView and rootLayout are
     * nulled, so static fields stop holding views of this activity. The ad view is destroyed and
     * the cache directory emptied before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {

        // This field is the scaled copy; the image view holds the original resource, which is
        // detached just below.
        if(bitmap!=null){

            bitmap.recycle();
            bitmap=null;
        }
        if(binding.imageView!=null){
            binding.imageView.setImageBitmap(null);
        }

        if(textView!=null){

            textView.clearVal();
            textView=null;
        }

        if(dialogWindow!=null){
            dialogWindow.clearVal();
            dialogWindow=null;
        }

        if(mViews!=null)
            mViews.clear();

        if(mViews_text!=null)
            mViews_text.clear();

        if(mCurrentView!=null){
            mCurrentView.clearVal();
            mCurrentView=null;
        }

        screenWidth=0;
        screenHeight=0;
        density=0.0f;
        underlineOn=false;
        imageUri=null;
        textSize=0;
        shadowColor=0;
        shadowWidth=0;
        fontStyle=0;

        if(selectedShadowButton!=null){
            selectedShadowButton.setImageResource(0);
            selectedShadowButton=null;
        }
        if(selectedColorButton!=null){
            selectedColorButton.setImageResource(0);
            selectedColorButton=null;
        }
        selectedFontButton=null;
        boldActive=false;
        currentTypeface=null;
        if(rootLayout!=null){
            rootLayout.removeAllViews();
            rootLayout=null;
        }
        progressDialog=null;
        rewardedAd=null;
        if(stickerAdapter!=null){
            // rebinding while released clears every sticker item's image
            released=true;
            stickerAdapter.notifyDataSetChanged();
            binding.stickerScroll.setAdapter(stickerAdapter);
            binding.stickerScroll.removeAllViews();

        }
        if(adView!=null){
            adView.destroy();
            adView=null;
        }
        released=false;


        binding.stickerTextLay.removeAllViews();

        freeMemory();
        deleteCache(StickerTextActivity.this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Deletes the app cache directory together with its contents; any exception is swallowed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes a file or a directory tree depth first and returns whether every part was removed.
     * Example: for cache holding a/b.txt it deletes b.txt, then a, then cache itself. The first
     * failure returns false at once, leaving the remaining entries, and a null or missing path
     * returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
