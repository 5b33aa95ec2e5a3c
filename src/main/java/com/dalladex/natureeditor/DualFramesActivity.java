/*
 * Builds a two-photo collage screen. The user picks one of ten frame layouts, fills its left and
 * right slots with cropped photos, and can then move, scale, rotate, flip, filter or swap them and
 * put image and text stickers on top. Photos come back from CropActivity through cropLauncher, and
 * the shared string choose_img decides which slot a crop result, flip or filter targets. Each slot
 * keeps a displayed bitmap and an unfiltered original, so every filter starts again from the
 * original. Done renders rootLayout_parent to a bitmap, saves it as PNG and opens ShareImage with
 * the saved Uri.
 */
package com.dalladex.natureeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.dalladex.natureeditor.Stickers.StickerTextView;
import com.dalladex.natureeditor.Stickers.StickerView;
import com.dalladex.natureeditor.Stickers.StickerView1;
import com.dalladex.natureeditor.multitouch.ScaleGestureDetector;
import com.dalladex.natureeditor.multitouch.Vector2D;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One activity holds all editor state: the frame view, both photo slots, the sticker lists, the
 * text panel controls and the panel visibility flags. Nearly every click handler first resets
 * highlights with color_unselect and hides the other panels, then shows its own.
 */
public class DualFramesActivity extends AppCompatActivity {
    /**
     * Flip modes understood by flipBitmap(). FLIP_HORIZONTAL1 has the same value as FLIP_HORIZONTAL
     * and selects the same mirror.
     */
    public static final int FLIP_HORIZONTAL = 2;
    public static final int FLIP_HORIZONTAL1 = 2;
    public static final int FLIP_VERTICAL = 1;
    /**
     * Target slot for the next crop result, flip or filter. Code compares it with "left" only, so
     * any other value, including "right", selects the right slot. It is static, so its value is
     * shared with anything else that reads this class field.
     */
    public static String choose_img = "left";
    static public HorizontalScrollView dualframescroll_lyt;
    static public HorizontalScrollView filterScrollView;
    static public RelativeLayout rootLayout_parent;
    /**
     * The text sticker that every text-panel control acts on. Each text sticker's onEdit points
     * this field at itself, so one set of font, color, shadow, size and alignment controls serves
     * whichever sticker was tapped last.
     */
    static public StickerTextView textView;
    /**
     * Image sticker that currently has edit mode. setCurrentEdit and the sticker callbacks turn
     * edit mode off on the previous one before switching, so the old sticker loses its controls.
     */
    private StickerView1 mCurrentView;
    /**
     * Image stickers in stacking order, last on top; a sticker's onTop callback moves it to the
     * end. The adapter's click handler reads its size to cap how many stickers can be added.
     */
    private ArrayList<View> mViews;
    /**
     * Text stickers in stacking order, kept the same way as mViews by the text sticker's onTop
     * callback.
     */
    private ArrayList<View> mViews_text;
    Bitmap frameBitmap;
    /**
     * Per-slot bitmaps. leftBitmap and rightBitmap are what the slots show, possibly filtered. The
     * two Original fields hold the unfiltered picture that applyFilter starts from. A flip changes
     * both members of a pair, and swap exchanges both pairs. originalBitmap and filteredBitmap
     * hold the last filter's input and output, and the two swap fields are temporaries for swap.
     */
    Bitmap pickedBitmap, leftBitmap, rightBitmap, leftOriginalBitmap, rightOriginalBitmap, originalBitmap, filteredBitmap, swapLeftBitmap, swapOriginalBitmap;

    static {
        // The photo filter classes imported above process bitmaps in native code, so this library
        // is loaded once with the class, before any filter can run.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Feeds the horizontal sticker strip. Item n shows the drawable named sticker_(n+1), looked up
     * by name at bind time, and tapping it adds that drawable to the canvas as a movable sticker
     * through addStickerImage.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
        Context context;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageButton imageButton;
            RelativeLayout stickerLayout;
            public MyViewHolder(View itemView) {
                super(itemView);
                stickerLayout = itemView.findViewById(R.id.stickerLay);
                imageButton = itemView.findViewById(R.id.imgbutton);
            }
        }


        public StickerAdapter(Context context) {
            this.context = context;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollstickerlist, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // onDestroy sets adapterReleased before it calls notifyDataSetChanged. The rebind then
            // takes the else branch for every holder and drops its image instead of loading one.
            if (!adapterReleased) {
                // getIdentifier finds the drawable by name, so position 0 reads sticker_1 and
                // position 86 reads sticker_87. A name that does not exist gives id 0.
                int resId = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                Glide.with(DualFramesActivity.this)
                        .load(resId)
                        .into(holder.imageButton);
                holder.imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("@@!@@@@@@@@@@@@###########@@## enter");
                        // A size of 9 still passes, so the tenth sticker is added and the eleventh
                        // is refused. Deleting a sticker through its delete control removes it
                        // from mViews and frees a place.
                        if (mViews.size() <= 9) {
                            // The id is looked up again inside the click from the captured
                            // position, so the listener always adds the drawable this holder
                            // shows.
                            int resId = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                            addStickerImage(resId);
                        } else {
                            Toast.makeText(DualFramesActivity.this, "remove some stickers to add more stickers", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            } else {
                //releasing holder reference to avoid memory leaks
                holder.imageButton.setImageResource(0);
                // When the adapter has been released, the holder's image is cleared and its
                // container is emptied, so it keeps no drawable.
                holder.stickerLayout.removeAllViews();
            }
        }

        @Override
        public int getItemCount() {
            // A fixed count, so drawables sticker_1 to sticker_87 must exist for every position to
            // show an image.
            return 87;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type. RecyclerView only reuses a holder for an item
            // of the same type, so holders are never passed between positions and each keeps its
            // own image.
            return position;
        }
    }


    /**
     * Opens the text dialog on the current textView. It has no null check, so it expects a text
     * sticker to exist already.
     */
    public void showTextForEdit() {
        textDialog.setUpdateText(textView);
        textDialog.show();
    }

    /**
     * Touch handler for the left photo. One finger drags it. Two fingers scale, rotate and drag it
     * through ScaleGestureDetector. Any touch first closes sticker and text editing so the bottom
     * bar can come back.
     */
    public class MultiTouchListener implements View.OnTouchListener {
        public boolean isRotateEnabled = true;
        public boolean isTranslateEnabled = true;
        public boolean isScaleEnabled = true;

        /**
         * Bounds for the view's total scale, enforced in move: from 0.2 to 5 times the laid-out
         * size, whatever factor a pinch reports.
         */
        public float minimumScale = 0.2f;
        public float maximumScale = 5.0f;

        private static final int INVALID_POINTER_ID = -1;
        /**
         * Id of the finger that drives dragging, or -1 when none is down. The id is stored rather
         * than the index because an id stays the same while other fingers come and go, and an
         * index can shift.
         */
        private int mActivePointerId = INVALID_POINTER_ID;

        private float mPrevX;
        private float mPrevY;
        public int pos_left = 1;
        boolean touchReleased = true;
        private ScaleGestureDetector mScaleGestureDetector;

        public MultiTouchListener() {
            mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
        }


        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The detector sees every event first, so it tracks a pinch even though the switch
            // below handles the same events for one-finger dragging.
            mScaleGestureDetector.onTouchEvent(view, event);

            // Touching a photo takes edit mode off the current image sticker and hides the sticker
            // strip. The bottom bar comes back unless the frame or filter strip is up, because
            // those strips replace the bar while they are open.
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
                stickerPanel.setVisibility(View.INVISIBLE);
                if (!framePanelVisible && !filterPanelVisible) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }
            }
            // Touching a photo also hides the text sticker's controls, clears the text panel
            // highlights and closes its sub-panels and the text panel itself.
            if (textView != null) {
                textView.setControlItemsHidden(true);
                changeTextColor();
                hideTextLayouts();
                textEditPanel.setVisibility(View.INVISIBLE);
                if (!framePanelVisible && !filterPanelVisible) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }

            }

            // With translation off the event is still consumed. Returning true keeps the view
            // receiving the rest of the gesture, so pinch handling above keeps working.
            if (!isTranslateEnabled) {
                return true;
            }

            int action = event.getAction();

            switch (action & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The down point is kept in the view's own coordinates. Because the view is
                    // moved to follow the finger, the same content point stays under the finger,
                    // so mPrevX and mPrevY stay valid for the whole drag and are not updated on
                    // move.
                    mPrevX = event.getX();
                    mPrevY = event.getY();
                    mActivePointerId = event.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // findPointerIndex gives -1 when the tracked finger is not part of this event,
                    // and such moves are skipped.
                    int pointerIndexMove = event.findPointerIndex(mActivePointerId);
                    if (pointerIndexMove != -1) {
                        float currX = event.getX(pointerIndexMove);
                        float currY = event.getY(pointerIndexMove);
                        System.out.println("@@@@@@@@@@@@ mprevx " + currX);
                        System.out.println("@@@@@@@@@@@@ mprevy " + mPrevY);
                        // While a pinch is in progress, onScale applies the translation instead,
                        // so the same motion is not added twice.
                        if (!mScaleGestureDetector.isInProgress()) {
                            adjustTranslation(view, currX - mPrevX, currY - mPrevY);
                        }
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the last finger ends dragging; the next down sets a new active
                    // pointer.
                    mActivePointerId = INVALID_POINTER_ID;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // The index of the finger that lifted sits in the action's upper bits, so
                    // masking and shifting extracts it; lifting the second finger gives 1.
                    int pointerIndexPointerUp = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndexPointerUp);
                    if (pointerId == mActivePointerId) {
                        // If the dragging finger lifted, dragging passes to the other of the first
                        // two pointers, and its current point becomes the new reference so the
                        // photo does not jump.
                        int newPointerIndex = pointerIndexPointerUp == 0 ? 1 : 0;
                        mPrevX = event.getX(newPointerIndex);
                        mPrevY = event.getY(newPointerIndex);
                        mActivePointerId = event.getPointerId(newPointerIndex);
                    }

                    break;

                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture is handled like a lift, so a later move without a new
                    // down is ignored.
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
            }

            return true;
        }

        /**
         * Converts a delta measured in the view's own coordinates into its parent's coordinates
         * before adding it to the translation. With the view scaled 2x, a 20 px finger move reads
         * as 10 px locally; mapVectors turns it back into 20 px, so the photo keeps pace with the
         * finger. mapVectors leaves out the matrix's translation, so only scale and rotation
         * affect the result.
         */
        private void adjustTranslation(View view, float deltaX, float deltaY) {
            float[] deltaVector = {deltaX, deltaY};
            view.getMatrix().mapVectors(deltaVector);
            view.setTranslationX(view.getTranslationX() + deltaVector[0]);
            view.setTranslationY(view.getTranslationY() + deltaVector[1]);
        }

        /**
         * Turns each two-finger update into one TransformInfo and hands it to move. It measures
         * against the focus point and span vector captured when the pinch began.
         */
        private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            private float mPivotX;
            private float mPivotY;
            private Vector2D mPrevSpanVector = new Vector2D();

            @Override
            public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
                // The focus at the start becomes the fixed pivot for the whole pinch. Later drift
                // of the focus away from it is applied as translation.
                mPivotX = detector.getFocusX();
                mPivotY = detector.getFocusY();
                // The starting span vector is copied in, not referenced, so later updates inside
                // the detector do not change it.
                mPrevSpanVector.set(detector.getCurrentSpanVector());
                return true;
            }

            @Override
            public boolean onScale(View view, ScaleGestureDetector detector) {
                TransformInfo info = new TransformInfo();
                info.deltaScale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
                // Each flag zeroes its part of the transform. Scale falls back to a factor of 1.0,
                // and angle and translation to 0. The angle is measured against the span vector
                // stored in onScaleBegin, which onScale never updates.
                info.deltaAngle = isRotateEnabled ? Vector2D.getAngle(mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
                info.deltaX = isTranslateEnabled ? detector.getFocusX() - mPivotX : 0.0f;
                info.deltaY = isTranslateEnabled ? detector.getFocusY() - mPivotY : 0.0f;
                info.pivotX = mPivotX;
                info.pivotY = mPivotY;
                info.minimumScale = minimumScale;
                info.maximumScale = maximumScale;
                move(view, info);
                return false;
            }
        }

        /**
         * Applies one pinch step in a fixed order: move the pivot without shifting the picture,
         * translate, then scale and rotate about that pivot. Scale is clamped, so 4.5 with a
         * factor of 1.2 gives 5.4 and becomes 5.0, and 0.25 with a factor of 0.5 gives 0.125 and
         * becomes 0.2. X and Y always get the same scale, so the photo keeps its proportions.
         */
        private void move(View view, TransformInfo info) {
            computeRenderOffset(view, info.pivotX, info.pivotY);
            adjustTranslation(view, info.deltaX, info.deltaY);

            float scale = view.getScaleX() * info.deltaScale;
            scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);

            // Rotation is folded back into -180 to 180 degrees: 170 plus 20 gives 190, which is
            // stored as -170.
            float rotation = adjustAngle(view.getRotation() + info.deltaAngle);
            view.setRotation(rotation);
        }

        /**
         * Changes the pivot while keeping the picture still. A view's drawn origin sits at
         * translation + pivot × (1 − scale), so at scale 2, moving pivotX from 0 to 100 would
         * shift the origin 100 px left. The origin is mapped before and after, and the difference,
         * here −100, is subtracted from the translation, which adds the 100 px back.
         */
        private void computeRenderOffset(View view, float pivotX, float pivotY) {
            // When the pivot is already in place nothing moves, so the common case of repeated
            // pinch steps about one pivot skips the mapping.
            if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
                return;
            }

            float[] prevPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(prevPoint);

            view.setPivotX(pivotX);
            view.setPivotY(pivotY);

            float[] currPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(currPoint);

            float offsetX = currPoint[0] - prevPoint[0];
            float offsetY = currPoint[1] - prevPoint[1];

            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }

        /**
         * Only one wrap is applied. That brings any input between -540 and 540 into range, which
         * covers a current rotation in range plus one step's angle.
         */
        private float adjustAngle(float degrees) {
            if (degrees > 180.0f) {
                degrees -= 360.0f;
            } else if (degrees < -180.0f) {
                degrees += 360.0f;
            }

            return degrees;
        }

        /**
         * Carries one pinch step from onScale to move. The scale limits travel with it, so move
         * reads everything it needs from this object.
         */
        private class TransformInfo {
            public float deltaX;
            public float deltaY;
            public float deltaScale;
            public float deltaAngle;
            public float pivotX;
            public float pivotY;
            public float minimumScale;
            public float maximumScale;
        }
    }

    /**
     * Fits the image inside newWidth x newHeight while keeping its aspect ratio, scaling down or
     * up. 4000x3000 into 1080x1920 uses ratio min(0.27, 0.64) = 0.27 and gives 1080x810. 500x500
     * uses ratio 2.16 and gives 1080x1080. A null image (one that did not decode) throws, so the
     * caller keeps the images it has.
     */
    public Bitmap resizeImageToNewSize(Bitmap image, int newWidth, int newHeight) {
        if (image == null) throw new IllegalArgumentException("The image did not decode");

        int width = image.getWidth();
        int height = image.getHeight();
        float scaledWidth = newWidth;
        float scaledHeight = newHeight;
        // When the image already has exactly the target size, the ratio is skipped and the target
        // size is used as it is.
        if (height != newHeight || width != newWidth) {
            float ratio = Math.min(((float) newWidth) / width, ((float) newHeight) / height);
            scaledWidth = width * ratio;
            scaledHeight = height * ratio;
        }
        // The casts truncate, so a fractional pixel from an odd ratio is dropped. The final true
        // asks for filtered scaling.
        return Bitmap.createScaledBitmap(image, (int) scaledWidth, (int) scaledHeight, true);
    }

    RelativeLayout rootLayout;
    RelativeLayout frameScrollPanel;
    RelativeLayout resizeLayout;
    RelativeLayout addImagePanel;
    RelativeLayout flipPanel, filterPanel;
    LinearLayout dualFrameLayout;
    ImageButton dualFrameButton, changeImageButton, flipButton, filterButton, stickerButton, doneButton, swapButton;
    TextView dualFrameText, changeImageText, flipText, swapText, filterText, stickerText, doneText;
    ImageButton backFramesButton, addLeftButton, addRightButton, extraButton, optionButton, backButton, addTextButton;
    LinearLayout buttonLayout;
    Button firstImageButton, secondImageButton;
    Button firstFlipButton, secondFlipButton;
    Button firstFilterButton, secondFilterButton;
    Button cancelButton;
    View frameView;
    LinearLayout leftLayout, rightLayout;
    /**
     * Number of the shown frame layout, 1 to 10. dualframe_method sets it, and onDestroy resets
     * it.
     */
    int frameIndex = 1;
    /**
     * Screen size in pixels, read in onCreate. The frame container is sized to it, and picked
     * photos are fitted inside it by resizeImageToNewSize.
     */
    int screenWidth, screenHeight;
    float density;
    ImageView leftImageView, rightImageView;
    ImageView frameImageView;
    Boolean leftFlipped = Boolean.TRUE, rightFlipped = Boolean.TRUE;
    Filter currentFilter;
    ProgressDialog progressDialog;
    /**
     * Main-thread handler for the delayed save after Done and the highlight reset after swap.
     */
    Handler handler = new Handler();
    RelativeLayout exitLayout;
    Button yesButton, noButton;
    ImageButton selectedFrameButton;
    Typeface currentTypeface;
    /**
     * One dialog instance serves every text sticker; setUpdateText retargets it before each show.
     */
    DialogView_Window textDialog;
    LinearLayout textEditPanel;
    LinearLayout alignmentPanel;
    int shadowColor;
    /**
     * Shadow width last set by the shadow bar. applyShadowColor passes it with each new color so
     * the width survives a color change.
     */
    int shadowWidth = 0;
    /**
     * Typeface style kept across font changes. applyFonts reapplies Typeface.BOLD when this holds
     * it, and uses NORMAL otherwise.
     */
    int boldFlag = 0;
    ImageButton boldButton, underlineButton, rightAlignButton, leftAlignButton, centerAlignButton;
    ImageButton backTextButton;
    /**
     * Underline state the next tap on the underline button acts on. AlignmentsSetOriginal reloads
     * it from each sticker.
     */
    boolean underlineOn = false;
    /**
     * Last size set by opacitySeekBar. onStopTrackingTouch writes it back onto the bar.
     */
    int textSize = 10;
    SeekBar opacitySeekBar, shadowSeekBar;
    ImageButton alignmentButton, changeColorButton, fontButton, opacityButton, shadowButton;
    HorizontalScrollView shadowColorScroll, fontScroll, colorScroll;
    RelativeLayout opacityPanel, shadowPanel;
    TextView alignLabel, colorLabel, fontLabel, opacityLabel, shadowLabel;
    CircleButton selectedShadowButton, selectedColorButton;
    Button selectedFontButton;
    /**
     * Bold state the next tap on the bold button acts on. apply_format flips it, and
     * AlignmentsSetOriginal reloads it from the sticker.
     */
    boolean boldToggled = false;
    ImageButton backStickerButton;
    ImageButton previewButton;
    RelativeLayout stickerPanel;
    RecyclerView stickerRecycler;
    Uri savedImageUri;
    /**
     * Set in onDestroy so bound sticker holders release their images instead of loading new ones.
     */
    boolean adapterReleased = false;
    StickerAdapter stickerAdapter;
    /**
     * These five flags record which panel was open before the preview button was pressed.
     * changeboolval clears all of them, callers then set the one they open, and releasing preview
     * reopens each panel whose flag is true.
     */
    boolean bottomBarVisible = true;
    boolean framePanelVisible = false;
    boolean filterPanelVisible = false;
    boolean stickerPanelVisible = false;
    boolean textPanelVisible = false;
    /**
     * Receives CropActivity's result. Only result code 21 is handled. The extra imagesel_Uri holds
     * a directory path, and the picture is read from temp_img.png inside it, the same file name
     * saveToInternalStorage writes.
     */
    ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == 21) {
            Intent data = result.getData();
            System.out.println("##@###@@#@#" + data);
            if (data != null) {
                String path = data.getStringExtra("imagesel_Uri");
                try {
                    File file = new File(path, "temp_img.png");
                    System.out.println("##@###@@#@#erwwevv" + file.getAbsolutePath());
                    // The stream is closed right after decoding. If decoding throws first, the
                    // catch below runs and the toast is shown.
                    FileInputStream in = new FileInputStream(file);
                    pickedBitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    System.out.println("##@###@@#@#erwwevv" + pickedBitmap);
                    // resizeImageToNewSize throws when the picture did not decode. The catch below
                    // then shows a toast, and both slots keep what they had.
                    pickedBitmap = resizeImageToNewSize(pickedBitmap, screenWidth, screenHeight);
                    if (choose_img.equals("left")) {
                        addLeftButton.setVisibility(View.INVISIBLE);
                        leftImageView.setImageBitmap(pickedBitmap);
                        // Current and original start as the same object, so a filter applied later
                        // starts from exactly this picture.
                        leftOriginalBitmap = leftBitmap = pickedBitmap;
                        color_unselect();
                        // A new listener replaces the old one, so no pointer or pinch state
                        // carries over from an earlier gesture.
                        leftImageView.setOnTouchListener(new MultiTouchListener());
                    } else {
                        addRightButton.setVisibility(View.INVISIBLE);
                        rightImageView.setImageBitmap(pickedBitmap);
                        rightOriginalBitmap = rightBitmap = pickedBitmap;
                        color_unselect();
                        rightImageView.setOnTouchListener(new MultiTouchListenerRight());
                    }
                    // Requests finalization and garbage collection once the new photo is in place.
                    freeMemory();

                } catch (Exception e) {
                    System.out.println("@@##@##@@##@#@@#@#@#@#@@#@##" + e.toString());
                    Toast.makeText(DualFramesActivity.this, "Incompatible Image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    });

    /**
     * Same gesture handling as MultiTouchListener, attached to the right photo. It also records
     * touchReleased: false while a finger is down or moving, and true after ACTION_UP.
     */
    public class MultiTouchListenerRight implements View.OnTouchListener {
        public boolean isRotateEnabled = true;
        public boolean isTranslateEnabled = true;
        public boolean isScaleEnabled = true;

        public float minimumScale = 0.2f;
        public float maximumScale = 5.0f;

        private static final int INVALID_POINTER_ID = -1;
        private int mActivePointerId = INVALID_POINTER_ID;

        private float mPrevX;
        private float mPrevY;
        boolean touchReleased = true;
        private ScaleGestureDetector mScaleGestureDetector;

        public MultiTouchListenerRight() {
            mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The detector gets the event before anything else, as in the left listener, so
            // pinches on the right photo are tracked the same way.
            mScaleGestureDetector.onTouchEvent(view, event);
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
                stickerPanel.setVisibility(View.INVISIBLE);
                if (!framePanelVisible && !filterPanelVisible) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }
            }
            if (textView != null) {
                textView.setControlItemsHidden(true);
                changeTextColor();
                hideTextLayouts();
                textEditPanel.setVisibility(View.INVISIBLE);

                if (!framePanelVisible && !filterPanelVisible) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }

            }
            System.out.println("@#@#@#!!@@@@!@!@######isfiltersvisible:" + filterPanelVisible);
            if (!isTranslateEnabled) {
                return true;
            }

            int action = event.getAction();
            // touchReleased is tested against the raw action, so a second finger going down or up
            // does not change it.
            if (action == MotionEvent.ACTION_DOWN) {
                touchReleased = false;
            } else if (action == MotionEvent.ACTION_UP) {
                touchReleased = true;
            } else if (action == MotionEvent.ACTION_MOVE) {
                touchReleased = false;
            }

            switch (action & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPrevX = event.getX();
                    mPrevY = event.getY();
                    mActivePointerId = event.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    int pointerIndexMove = event.findPointerIndex(mActivePointerId);
                    if (pointerIndexMove != -1) {
                        float currX = event.getX(pointerIndexMove);
                        float currY = event.getY(pointerIndexMove);
                        System.out.println("@@@@@@@@@@@@ mprevx " + currX);
                        System.out.println("@@@@@@@@@@@@ mprevy " + mPrevY);
                        if (!mScaleGestureDetector.isInProgress()) {
                            // The delta is measured from the down point in the view's own
                            // coordinates, and the view follows the finger, so mPrevX and mPrevY
                            // stay fixed during a drag.
                            adjustTranslation(view, currX - mPrevX, currY - mPrevY);
                        }
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    mActivePointerId = INVALID_POINTER_ID;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    int pointerIndexPointerUp = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndexPointerUp);
                    if (pointerId == mActivePointerId) {
                        // When the dragging finger lifts, dragging moves to the other of the first
                        // two pointers, taking its point as the new reference.
                        int newPointerIndex = pointerIndexPointerUp == 0 ? 1 : 0;
                        mPrevX = event.getX(newPointerIndex);
                        mPrevY = event.getY(newPointerIndex);
                        mActivePointerId = event.getPointerId(newPointerIndex);
                    }

                    break;

                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
            }

            return true;
        }

        private void adjustTranslation(View view, float deltaX, float deltaY) {
            float[] deltaVector = {deltaX, deltaY};
            view.getMatrix().mapVectors(deltaVector);
            view.setTranslationX(view.getTranslationX() + deltaVector[0]);
            view.setTranslationY(view.getTranslationY() + deltaVector[1]);
        }

        private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            private float mPivotX;
            private float mPivotY;
            private Vector2D mPrevSpanVector = new Vector2D();

            @Override
            public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
                mPivotX = detector.getFocusX();
                mPivotY = detector.getFocusY();
                mPrevSpanVector.set(detector.getCurrentSpanVector());
                return true;
            }

            @Override
            public boolean onScale(View view, ScaleGestureDetector detector) {
                TransformInfo info = new TransformInfo();
                info.deltaScale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
                info.deltaAngle = isRotateEnabled ? Vector2D.getAngle(mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
                info.deltaX = isTranslateEnabled ? detector.getFocusX() - mPivotX : 0.0f;
                info.deltaY = isTranslateEnabled ? detector.getFocusY() - mPivotY : 0.0f;
                info.pivotX = mPivotX;
                info.pivotY = mPivotY;
                info.minimumScale = minimumScale;
                info.maximumScale = maximumScale;
                move(view, info);
                return false;
            }
        }

        private void move(View view, TransformInfo info) {
            // The pivot is moved first with compensation so the picture stays put. Translation,
            // clamped scale and folded rotation follow, as for the left photo.
            computeRenderOffset(view, info.pivotX, info.pivotY);
            adjustTranslation(view, info.deltaX, info.deltaY);

            float scale = view.getScaleX() * info.deltaScale;
            scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);

            float rotation = adjustAngle(view.getRotation() + info.deltaAngle);
            view.setRotation(rotation);
        }

        private void computeRenderOffset(View view, float pivotX, float pivotY) {
            if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
                return;
            }

            float[] prevPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(prevPoint);

            view.setPivotX(pivotX);
            view.setPivotY(pivotY);

            float[] currPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(currPoint);

            float offsetX = currPoint[0] - prevPoint[0];
            float offsetY = currPoint[1] - prevPoint[1];

            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }

        private float adjustAngle(float degrees) {
            if (degrees > 180.0f) {
                degrees -= 360.0f;
            } else if (degrees < -180.0f) {
                degrees += 360.0f;
            }

            return degrees;
        }

        private class TransformInfo {
            public float deltaX;
            public float deltaY;
            public float deltaScale;
            public float deltaAngle;
            public float pivotX;
            public float pivotY;
            public float minimumScale;
            public float maximumScale;
        }
    }

    /**
     * Switches to frame N for button dual_btnN, N from 1 to 10. The old frame view is removed,
     * layout frame0N with drawable double_frame_N is inflated, and the slot views are looked up
     * again in it. The photos are put back from leftBitmap and rightBitmap, so filters and flips
     * carry over. The new image views start untransformed, so earlier drags, scales and rotations
     * are not kept.
     */
    public void dualframe_method(View view) {
        // Frame 1's drawable, used when no case below matches.
        int imgresId = getResources().getIdentifier("double_frame_" + 1, "drawable", getPackageName());
        // The old frame view is removed before the new one is built, so rootLayout holds one frame
        // at a time.
        rootLayout.removeAllViews();
        switch (view.getId()) {
            case R.id.dual_btn1:
                frameView = getLayoutInflater().inflate(R.layout.frame01, null);
                imgresId = getResources().getIdentifier("double_frame_" + 1, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 1;
                break;

            case R.id.dual_btn2:
                frameView = getLayoutInflater().inflate(R.layout.frame02, null);
                imgresId = getResources().getIdentifier("double_frame_" + 2, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 2;
                break;

            case R.id.dual_btn3:
                frameView = getLayoutInflater().inflate(R.layout.frame03, null);
                imgresId = getResources().getIdentifier("double_frame_" + 3, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 3;
                break;

            case R.id.dual_btn4:
                frameView = getLayoutInflater().inflate(R.layout.frame04, null);
                imgresId = getResources().getIdentifier("double_frame_" + 4, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 4;
                break;

            case R.id.dual_btn5:
                frameView = getLayoutInflater().inflate(R.layout.frame05, null);
                imgresId = getResources().getIdentifier("double_frame_" + 5, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 5;
                break;

            case R.id.dual_btn6:
                frameView = getLayoutInflater().inflate(R.layout.frame06, null);
                imgresId = getResources().getIdentifier("double_frame_" + 6, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 6;
                break;

            case R.id.dual_btn7:
                frameView = getLayoutInflater().inflate(R.layout.frame07, null);
                imgresId = getResources().getIdentifier("double_frame_" + 7, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 7;
                break;

            case R.id.dual_btn8:
                frameView = getLayoutInflater().inflate(R.layout.frame08, null);
                imgresId = getResources().getIdentifier("double_frame_" + 8, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 8;
                break;

            case R.id.dual_btn9:
                frameView = getLayoutInflater().inflate(R.layout.frame09, null);
                imgresId = getResources().getIdentifier("double_frame_" + 9, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 9;
                break;

            case R.id.dual_btn10:
                frameView = getLayoutInflater().inflate(R.layout.frame010, null);
                imgresId = getResources().getIdentifier("double_frame_" + 10, "drawable", getPackageName());
                leftLayout = frameView.findViewById(R.id.layoutLeft);
                rightLayout = frameView.findViewById(R.id.layoutRight);
                frameIndex = 10;
                break;
            default:
                break;
        }

        leftImageView = frameView.findViewById(R.id.left_image);
        rightImageView = frameView.findViewById(R.id.right_image);
        frameImageView = frameView.findViewById(R.id.frame_image_frame1);
        frameImageView.setImageResource(imgresId);
        resizeLayout = frameView.findViewById(R.id.resize_layout);
        // The frame container is sized to the whole screen in pixels, matching the box
        // resizeImageToNewSize fits photos into.
        resizeLayout.getLayoutParams().width = screenWidth;
        resizeLayout.getLayoutParams().height = screenHeight;
        addLeftButton = frameView.findViewById(R.id.add_left);
        addRightButton = frameView.findViewById(R.id.add_right);
        // With exactly one photo present, choose_img is set to that photo's side. With no photos
        // or two, it keeps its old value. A slot that has a photo hides its add button.
        if (leftBitmap != null && rightBitmap == null) {
            leftImageView.setImageBitmap(leftBitmap);
            addLeftButton.setVisibility(View.INVISIBLE);
            choose_img = "left";
        } else if (rightBitmap != null && leftBitmap == null) {
            rightImageView.setImageBitmap(rightBitmap);
            addRightButton.setVisibility(View.INVISIBLE);
            choose_img = "right";
        } else if (leftBitmap != null && rightBitmap != null) {
            leftImageView.setImageBitmap(leftBitmap);
            rightImageView.setImageBitmap(rightBitmap);
            addLeftButton.setVisibility(View.INVISIBLE);
            addRightButton.setVisibility(View.INVISIBLE);
        }


        // New listeners are needed because these image views were just inflated and have none.
        leftImageView.setOnTouchListener(new MultiTouchListener());
        rightImageView.setOnTouchListener(new MultiTouchListenerRight());

        // These add buttons belong to the new frame view, so the listeners onCreate put on the
        // first frame's buttons do not carry over.
        addLeftButton.setOnClickListener(v -> {
            choose_img = "left";
            chooseImage();
        });

        addRightButton.setOnClickListener(v -> {
            choose_img = "right";
            chooseImage();
        });

        rootLayout.addView(frameView);

        // The highlight moves from the previous frame button to the tapped one. The cast needs
        // every frame button to be an ImageButton.
        if (selectedFrameButton != null) {
            selectedFrameButton.setBackgroundResource(0);
        }
        selectedFrameButton = (ImageButton) view;
        selectedFrameButton.setBackgroundResource(R.drawable.selected_bg_button);
    }

    /**
     * Applies alignment, bold or underline to textView and does nothing when no text sticker
     * exists. Bold flips boldToggled and stores the style in boldFlag, which applyFonts reads to
     * keep bold when the font changes. Underline is only turned on here. The underline button's
     * own listener removes it and keeps underlineOn.
     */
    public void apply_format(View view) {
        if (textView == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.leftAlign:
                textView.setText_Allignment(Gravity.LEFT);
                break;
            case R.id.right_align:
                textView.setText_Allignment(Gravity.RIGHT);
                break;
            case R.id.center_align:
                textView.setText_Allignment(Gravity.CENTER);
                break;
            case R.id.bold:
                if (!boldToggled) {
                    // Bold reuses currentTypeface, the font last picked or read from the sticker,
                    // so only the style changes and the face stays the same.
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                    boldFlag = Typeface.BOLD;
                    boldButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    boldToggled = true;
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");
                } else {
                    boldToggled = false;
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                    boldFlag = Typeface.NORMAL;
                    boldButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");
                }
                break;
            case R.id.underline:
                if (!underlineOn) {
                    textView.setUnderline(underlineButton);
                }
                break;

            default:
                break;

        }
    }

    /**
     * Sets textView's color from the tapped swatch and moves the highlight to it. Each case clears
     * the previous swatch's highlight. An id not listed returns before the highlight is set,
     * leaving the old highlight in place.
     */
    public void applycolor(View view) {
        if (textView == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.color1_indian_red:
                textView.setTextColor(Color.parseColor("#000000"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color2:
                textView.setTextColor(Color.argb(255, 255, 255, 0));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color3:
                textView.setTextColor(Color.argb(255, 255, 0, 0));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color4:
                textView.setTextColor(Color.argb(255, 0, 255, 255));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color5:
                textView.setTextColor(Color.parseColor("#1A37DF"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color6:
                textView.setTextColor(Color.argb(255, 255, 0, 255));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color7:
                textView.setTextColor(Color.argb(255, 142, 56, 142));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color8:
                textView.setTextColor(Color.argb(255, 113, 113, 198));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color9:
                textView.setTextColor(Color.argb(255, 142, 142, 56));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color10:
                textView.setTextColor(Color.argb(255, 198, 113, 113));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color11:
                textView.setTextColor(Color.argb(255, 255, 165, 0));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color12:
                textView.setTextColor(Color.parseColor("#2e9f83"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color13:
                textView.setTextColor(Color.parseColor("#666633"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color14:
                textView.setTextColor(Color.parseColor("#ffcc66"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color15:
                textView.setTextColor(Color.parseColor("#006699"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color17:
                textView.setTextColor(Color.parseColor("#f58996"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color18:
                textView.setTextColor(Color.parseColor("#900c3e"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color19:
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color20:
                textView.setTextColor(Color.argb(255, 176, 23, 31));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            default:
                return;

        }
        // The cast needs every swatch that reaches this point to be a CircleButton.
        selectedColorButton = (CircleButton) view;
        selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);

    }

    /**
     * Loads the tapped button's font from assets, stores it in currentTypeface and applies it to
     * textView, keeping bold when boldFlag holds Typeface.BOLD. Each call creates a new Typeface
     * from the asset file. The button ids match the assets init uses to preview each font. An id
     * not listed returns with the previous highlight kept.
     */
    public void applyFonts(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                System.out.println("RTERYYHTJ" + boldFlag);
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn2:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn5:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn6:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn7:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn8:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn9:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn10:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn12:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn13:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn14:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn15:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn17:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;


            case R.id.btn18:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;


            case R.id.btn19:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn21:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn22:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;


            case R.id.btn23:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn24:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;


            case R.id.btn25:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn26:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn27:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn28:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn29:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn30:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn31:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn32:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn33:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;
            case R.id.btn34:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn3:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            case R.id.btn4:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if (boldFlag == Typeface.BOLD) {
                    textView.setFontFace(currentTypeface, Typeface.BOLD);
                } else {
                    textView.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }
                break;

            default:
                return;
        }
        // The cast needs every font button to be a Button. The highlight shows which font the
        // sticker now uses.
        selectedFontButton = (Button) view;
        selectedFontButton.setBackgroundResource(R.drawable.selected_bg_button);
    }

    /**
     * Sets the shadow color of textView, keeping the width held in shadowWidth, and highlights the
     * tapped swatch. Unknown ids change nothing, and nothing happens without a text sticker.
     */
    public void applyShadowColor(View view) {
        if (textView == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.shadow_color1:
                textView.setShadowColor(Color.WHITE, shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color2:
                textView.setShadowColor(Color.parseColor("#045392"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color3:
                textView.setShadowColor(Color.parseColor("#07AEC4"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color4:
                textView.setShadowColor(Color.parseColor("#000000"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color5:
                textView.setShadowColor(Color.parseColor("#CEB903"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color6:
                textView.setShadowColor(Color.parseColor("#043B66"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color7:
                textView.setShadowColor(Color.parseColor("#424242"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color8:
                textView.setShadowColor(Color.parseColor("#9E9E9E"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color9:
                textView.setShadowColor(Color.parseColor("#E91E63"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color10:
                textView.setShadowColor(Color.parseColor("#d50000"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color11:
                textView.setShadowColor(Color.parseColor("#18FFFF"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color12:
                textView.setShadowColor(Color.parseColor("#1E32F7"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color13:
                textView.setShadowColor(Color.parseColor("#BA68C8"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color14:
                textView.setShadowColor(Color.parseColor("#FF5722"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;


            case R.id.shadow_color15:
                textView.setShadowColor(Color.parseColor("#055008"), shadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;

            default:
                return;
        }
        selectedShadowButton = (CircleButton) view;
        selectedShadowButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    /**
     * Reports whether the top activity of the most recent task belongs to another package, which
     * is taken to mean the user left the app during the save delay. An empty task list, or any
     * exception along the way, gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Puts StickerAdapter into a horizontal list; onCreate calls this once at the end of setup.
     */
    public void Stickerview() {
        stickerAdapter = new StickerAdapter(this);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        stickerRecycler.setAdapter(stickerAdapter);
    }

    /**
     * Loads the sticker drawable as a bitmap with Glide. Once the bitmap is ready, it is wrapped
     * in a StickerView1 that covers the whole canvas, added on top, recorded in mViews and given
     * edit mode. The load runs asynchronously, so the sticker appears after this method has
     * returned.
     */
    public void addStickerImage(final int res) {
        freeMemory();
        final StickerView1 sticker = new StickerView1(getApplicationContext());
        Glide.with(this)
                .asBitmap()
                .load(res)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The sticker gets both the resource id and the loaded bitmap.
                        sticker.setImageResource(res);
                        sticker.setBitmap(resource);
                        sticker.setOperationListener(new StickerView1.OperationListener() {
                            @Override
                            public void onTop(StickerView1 view) {
                                // Moves the sticker to the end of mViews so the list order follows
                                // the stacking order. A sticker already last is left alone.
                                int position = mViews.indexOf(view);
                                if (position == mViews.size() - 1) {
                                    return;
                                }
                                StickerView1 child = (StickerView1) mViews.remove(position);
                                mViews.add(mViews.size(), child);
                            }

                            @Override
                            public void onDeleteClick() {
                                // Deleting removes the sticker from both the list and the canvas,
                                // which also frees a place under the ten-sticker cap.
                                mViews.remove(sticker);
                                rootLayout_parent.removeView(sticker);
                            }

                            @Override
                            public void onEdit(StickerView1 view) {
                                // Opening a sticker for editing closes text editing and the other
                                // panels, shows the sticker strip, brings the sticker to the front
                                // and flags the strip so preview restores it.
                                if (mCurrentView != null) {
                                    mCurrentView.setInEdit(false);
                                }
                                color_unselect();
                                filterPanel.setVisibility(View.INVISIBLE);
                                if (textView != null) {
                                    textView.setControlItemsHidden(true);
                                    changeTextColor();
                                    hideTextLayouts();
                                    textEditPanel.setVisibility(View.INVISIBLE);
                                }
                                buttonLayout.setVisibility(View.INVISIBLE);
                                flipPanel.setVisibility(View.INVISIBLE);
                                stickerPanel.setVisibility(View.VISIBLE);
                                // mCurrentView is not null here, since every sticker went through
                                // setCurrentEdit when it was added.
                                mCurrentView.setInEdit(false);
                                mCurrentView = view;
                                mCurrentView.setInEdit(true);
                                mCurrentView.bringToFront();
                                frameScrollPanel.setVisibility(View.INVISIBLE);
                                changeboolval();
                                stickerPanelVisible = true;
                            }

                            @Override
                            public void onNext(StickerView1 view) {
                            }

                            @Override
                            public void onRotate(StickerView1 view) {
                                // Rotating a sticker also makes it the current one and brings it
                                // to the front.
                                mCurrentView.setInEdit(false);
                                mCurrentView = view;
                                mCurrentView.setInEdit(true);
                                mCurrentView.bringToFront();
                            }
                        });
                        // Full-size layout params let the sticker view draw and take touches over
                        // the whole canvas, not just its image.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                        rootLayout_parent.addView(sticker, lp);
                        mViews.add(sticker);
                        setCurrentEdit(sticker);

                        // After each sticker add, the app cache directory is deleted and garbage
                        // collection is requested.
                        deleteCache(DualFramesActivity.this);
                        Runtime.getRuntime().runFinalization();
                        Runtime.getRuntime().gc();
                    }
                });

    }

    /**
     * Hides all six text sub-panels. Callers then show at most one and highlight its button.
     */
    public void hideTextLayouts() {
        shadowColorScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        alignmentPanel.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        opacityPanel.setVisibility(View.INVISIBLE);
        shadowPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves edit mode to the given sticker, turning it off on the previous one first.
     */
    private void setCurrentEdit(StickerView1 view) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = view;
        mCurrentView.setInEdit(true);
    }

    /**
     * Creates a text sticker with placeholder text, a bundled font, black text and size 24. It
     * becomes the target of the text panel and is added 300 by 300 pixels at the canvas center.
     */
    public void addTextSticker() {
        if (textView != null) {
            // The previous text sticker hides its controls, so only the new one shows handles.
            textView.setControlItemsHidden(true);
        }
        final StickerTextView textSticker = new StickerTextView(getApplicationContext());
        textSticker.setText("Double tap to Edit");
        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
        textSticker.setFontFace(currentTypeface, Typeface.NORMAL);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setShadowColor(Color.BLACK, 0);
        textSticker.setTextSize(24f);
        textSticker.setFontFace(currentTypeface, Typeface.NORMAL);
        textSticker.setTextColor(Color.BLACK);
        // textView must point at the new sticker before the seek bars are set below, because
        // their listeners apply progress changes to textView.
        textView = textSticker;
        // The shadow fields are read from the new sticker, so the shadow controls start from its
        // values rather than the previous sticker's.
        shadowColor = textSticker.getShadowColor();
        shadowWidth = textSticker.getShadowWidth();
        shadowSeekBar.setProgress(0);
        // Syncs the alignment, bold, underline and size controls to the new sticker. textView has
        // been set above, which this call needs.
        AlignmentsSetOriginal();
        textSticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                // Removes the sticker's view, closes the text panel and brings back the bottom
                // bar. AlignmentsSetOriginal then reads whichever sticker textView holds.
                hideTextLayouts();
                color_unselect();
                rootLayout_parent.removeView(textSticker);
                textEditPanel.setVisibility(View.INVISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                AlignmentsSetOriginal();

            }

            @Override
            public void onEdit(View.OnTouchListener v) {
                // Tapping into a sticker makes it textView, the target of every text control. The
                // other panels and the previous sticker's controls are hidden, this sticker's
                // controls are shown, and the panel buttons are synced to its alignment, bold,
                // underline and sizes.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (textView != null) {
                    textView.setControlItemsHidden(true);

                }
                color_unselect();
                buttonLayout.setVisibility(View.INVISIBLE);
                textEditPanel.setVisibility(View.VISIBLE);
                filterScrollView.setVisibility(View.INVISIBLE);
                addImagePanel.setVisibility(View.INVISIBLE);
                flipPanel.setVisibility(View.INVISIBLE);
                frameScrollPanel.setVisibility(View.INVISIBLE);
                stickerPanel.setVisibility(View.INVISIBLE);
                textView = textSticker;
                // currentTypeface is taken from the sticker, so a later bold toggle keeps this
                // sticker's font.
                currentTypeface = textView.getFontType();
                textDialog.setUpdateText(textSticker);
                textEditPanel.setVisibility(View.VISIBLE);
                textView.setControlItemsHidden(false);
                AlignmentsSetOriginal();
                color_unselect();
                filterPanel.setVisibility(View.INVISIBLE);
                changeboolval();
                textPanelVisible = true;
            }

            @Override
            public void onClick(MotionEvent event) {
                // A click on the sticker opens the text dialog already aimed at it.
                textDialog.setUpdateText(textSticker);
                textDialog.show();
            }

            @Override
            public void onTop(View.OnTouchListener v) {

                // Moves this sticker to the end of mViews_text so the list follows the stacking
                // order; a sticker already last stays.
                int position = mViews_text.indexOf(textSticker);
                if (position == mViews_text.size() - 1) {
                    return;
                }
                StickerTextView child = (StickerTextView) mViews_text.remove(position);
                mViews_text.add(mViews_text.size(), child);
            }
        });


        // The size is in pixels, so the sticker's box is the same number of pixels on every
        // screen.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(300, 300);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout_parent.addView(textSticker, lp);
        mViews_text.add(textSticker);


    }

    public void removeScrollview() {
    }

    /**
     * Renders rootLayout_parent, with frame, photos, stickers and text, into a new ARGB_8888
     * bitmap. The drawing-cache copy cacheBitmap only supplies the size. The view must be laid out; without
     * a drawing cache, the first createBitmap throws.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.rootLayout_parent);
        view.setDrawingCacheEnabled(true);
        // The drawing cache copy is taken only for its size; the picture itself is drawn fresh
        // into screenshot below.
        Bitmap cacheBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap screenshot = Bitmap.createBitmap(cacheBitmap.getWidth(), cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);
        return screenshot;
    }

    /**
     * Writes the bitmap as PNG. On Android 10 and up it goes through MediaStore into
     * Pictures/Nature Editor; on older versions it goes to Nature Editor at the root of external
     * storage. The Uri is returned and also kept in savedImageUri for the share screen. A picture
     * that was not written throws.
     */
    private Uri saveImage(Bitmap bitmap) throws IOException {
        // The random suffix runs from 0 to 9999, so the file name is not unique across saves.
        String imageName = "NatureEditor_" + new Random().nextInt(10000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH puts the file in a subfolder of Pictures, and MediaStore creates that
            // folder when needed.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Nature Editor");
            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream out = resolver.openOutputStream(savedImageUri);
            System.out.println("########## fos " + out);
            System.out.println("########## imageUri " + savedImageUri);
            // The quality argument is ignored for PNG, which is lossless. A false return means
            // nothing usable was written, and the throw tells the Done handler to skip sharing.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("The picture was not written");
            }
            out.flush();
            out.close();
        } else {
            // Before Android 10, the file is written directly to an app folder at the root of
            // external storage, which is created if missing.
            File imageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Nature Editor");
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            File imageFile = new File(imageDir, imageName + ".png");
            imageFile.getPath();
            // An existing file with the same name is deleted and created again empty before it is
            // written.
            if (imageFile.exists() && imageFile.delete()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("The picture was not written");
                }
                out.close();
            } catch (Exception e) {
                // Nothing is registered or shared for a picture that was not written.
                throw new IOException(e);
            }
            // The written file is registered with MediaStore by its path so galleries can list it.
            // savedImageUri is a file Uri built from the path, not the Uri that insert returns.
            ContentValues contentValues = new ContentValues(3);
            contentValues.put(MediaStore.MediaColumns.TITLE, "Nature Editor");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            contentValues.put(MediaStore.MediaColumns.DATA, imageFile.getAbsolutePath());
            savedImageUri = Uri.fromFile(imageFile.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return savedImageUri;
    }

    /**
     * Writes the bitmap as temp_img.png in the app-private directory NaturePhotoFrame and returns
     * the directory path, not the file path. Readers append temp_img.png themselves, as
     * cropLauncher does.
     */
    private String saveToInternalStorage(Bitmap bitmap) {
        File dir = new ContextWrapper(getApplicationContext()).getDir("NaturePhotoFrame", Context.MODE_PRIVATE);
        File file = new File(dir, "temp_img.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dir.getAbsolutePath();
    }

    /**
     * Shows each font button in its own font so the list previews them. The ids and asset paths
     * pair up the same way as in applyFonts.
     */
    public void init() {
        ((Button) findViewById(R.id.btn1)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
        ((Button) findViewById(R.id.btn2)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
        ((Button) findViewById(R.id.btn3)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
        ((Button) findViewById(R.id.btn4)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
        ((Button) findViewById(R.id.btn5)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF"));
        ((Button) findViewById(R.id.btn6)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF"));
        ((Button) findViewById(R.id.btn7)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF"));
        ((Button) findViewById(R.id.btn8)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
        ((Button) findViewById(R.id.btn9)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF"));
        ((Button) findViewById(R.id.btn10)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
        ((Button) findViewById(R.id.btn12)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
        ((Button) findViewById(R.id.btn13)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
        ((Button) findViewById(R.id.btn14)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
        ((Button) findViewById(R.id.btn15)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
        ((Button) findViewById(R.id.btn17)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
        ((Button) findViewById(R.id.btn18)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
        ((Button) findViewById(R.id.btn19)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
        ((Button) findViewById(R.id.btn21)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
        ((Button) findViewById(R.id.btn22)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
        ((Button) findViewById(R.id.btn23)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
        ((Button) findViewById(R.id.btn24)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
        ((Button) findViewById(R.id.btn25)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
        ((Button) findViewById(R.id.btn26)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
        ((Button) findViewById(R.id.btn27)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
        ((Button) findViewById(R.id.btn28)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
        ((Button) findViewById(R.id.btn29)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
        ((Button) findViewById(R.id.btn30)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
        ((Button) findViewById(R.id.btn31)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
        ((Button) findViewById(R.id.btn32)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
        ((Button) findViewById(R.id.btn33)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
        ((Button) findViewById(R.id.btn34)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
    }

    /**
     * Result path for request code 7 with result code 21. It reads temp_img.png from the directory
     * in imagesel_Uri, fits it to the screen and puts it in the slot choose_img names, as
     * cropLauncher does. Only a missing file is caught here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("############## req " + requestCode + "    res " + resultCode);
        if (requestCode == 7 && resultCode == 21) {
            String path = data.getStringExtra("imagesel_Uri");
            try {
                File file = new File(path, "temp_img.png");
                pickedBitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                pickedBitmap = resizeImageToNewSize(pickedBitmap, screenWidth, screenHeight);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (choose_img.equals("left")) {
                addLeftButton.setVisibility(View.INVISIBLE);
                leftImageView.setImageBitmap(pickedBitmap);
                leftOriginalBitmap = leftBitmap = pickedBitmap;
                color_unselect();
                leftImageView.setOnTouchListener(new MultiTouchListener());
            } else {
                addRightButton.setVisibility(View.INVISIBLE);
                rightImageView.setImageBitmap(pickedBitmap);
                rightOriginalBitmap = rightBitmap = pickedBitmap;
                color_unselect();
                rightImageView.setOnTouchListener(new MultiTouchListenerRight());
            }
        }
    }

    /**
     * Binds every view, builds frame 1, and installs the click, touch and seek bar listeners. The
     * order matters: the views and the screen size must exist before the frame is sized, and the
     * text controls must exist before any sticker can be synced to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title removal and
        // fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dual_frames);

        previewButton = findViewById(R.id.previewIcon);
        addImagePanel = findViewById(R.id.selectAddImageSelection);
        firstImageButton = findViewById(R.id.firstimage);
        secondImageButton = findViewById(R.id.secondimage);
        backStickerButton = findViewById(R.id.back_sticker);

        flipPanel = findViewById(R.id.flipImageSelection);
        firstFlipButton = findViewById(R.id.firstflip);
        secondFlipButton = findViewById(R.id.secondflip);

        filterPanel = findViewById(R.id.filterImageSelection);
        filterScrollView = findViewById(R.id.filterScrollView);
        firstFilterButton = findViewById(R.id.filtert1stimg);
        secondFilterButton = findViewById(R.id.filter2ndimg);
        backButton = findViewById(R.id.back);
        addTextButton = findViewById(R.id.addtext);
        stickerButton = findViewById(R.id.sticker_btn);
        stickerRecycler = findViewById(R.id.sticker_scroll);
        stickerPanel = findViewById(R.id.sticker_lay_scroll);
        stickerPanel.setVisibility(View.INVISIBLE);
        rootLayout_parent = findViewById(R.id.rootLayout_parent);
        rootLayout = findViewById(R.id.rootLayout);
        dualFrameButton = findViewById(R.id.dualframe_btn);
        changeImageButton = findViewById(R.id.changeimg_btn);
        flipButton = findViewById(R.id.flip_btn);
        swapButton = findViewById(R.id.swap_btn);
        filterButton = findViewById(R.id.filter_btn);
        doneButton = findViewById(R.id.done_btn);

        dualFrameText = findViewById(R.id.dualframe_btn_text);
        changeImageText = findViewById(R.id.changeimg_btn_text);
        flipText = findViewById(R.id.flip_btn_text);
        swapText = findViewById(R.id.swap_btn_text);
        filterText = findViewById(R.id.filter_btn_text);
        stickerText = findViewById(R.id.sticker_btn_text);
        doneText = findViewById(R.id.done_btn_text);
        cancelButton = findViewById(R.id.cancel01);
        // Screen size and density are read in pixels. The frame and every picked photo are sized
        // against them.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;


        frameScrollPanel = findViewById(R.id.dualframescroll_parent);
        backFramesButton = findViewById(R.id.back_frames);
        buttonLayout = findViewById(R.id.button_layout);
        dualframescroll_lyt = findViewById(R.id.dualframescroll_lyt);

        dualFrameLayout = findViewById(R.id.dualframeLayout);
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.double_frame_1);
        // Frame 1 is shown at start with its drawable and full-screen size. dualframe_method
        // replaces it later.
        frameView = getLayoutInflater().inflate(R.layout.frame01, null);
        leftImageView = frameView.findViewById(R.id.left_image);
        rightImageView = frameView.findViewById(R.id.right_image);
        leftLayout = frameView.findViewById(R.id.layoutLeft);
        rightLayout = frameView.findViewById(R.id.layoutRight);


        frameImageView = frameView.findViewById(R.id.frame_image_frame1);
        frameImageView.setImageResource(R.drawable.double_frame_1);

        resizeLayout = frameView.findViewById(R.id.resize_layout);
        resizeLayout.getLayoutParams().width = screenWidth;
        resizeLayout.getLayoutParams().height = screenHeight;

        // These add buttons belong to frame 1. After a frame change, dualframe_method sets
        // listeners on the new frame's buttons.
        addLeftButton = frameView.findViewById(R.id.add_left);
        addRightButton = frameView.findViewById(R.id.add_right);
        rootLayout.addView(frameView);

        // Empty sticker lists are created here, before any sticker can be added.
        mViews = new ArrayList<>();
        mViews_text = new ArrayList<>();
        exitLayout = findViewById(R.id.exit_layout);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        textEditPanel = findViewById(R.id.linear_modifytextButton);
        alignmentButton = findViewById(R.id.font_alligment);
        changeColorButton = findViewById(R.id.changeColor);
        fontButton = findViewById(R.id.font_changing);
        opacityButton = findViewById(R.id.seek_opacityId);
        shadowButton = findViewById(R.id.shadow_btnID);
        alignLabel = findViewById(R.id.text1);
        colorLabel = findViewById(R.id.text2);
        fontLabel = findViewById(R.id.text3);
        opacityLabel = findViewById(R.id.text4);
        shadowLabel = findViewById(R.id.text5);
        shadowColorScroll = findViewById(R.id.shadow_color_text_scroll);
        fontScroll = findViewById(R.id.font_text_scroll);
        alignmentPanel = findViewById(R.id.format_allignment);
        colorScroll = findViewById(R.id.color_test);
        opacityPanel = findViewById(R.id.relative_seekbar);
        shadowPanel = findViewById(R.id.relative_seekbar1);
        opacitySeekBar = findViewById(R.id.textOpacoty_seek);
        shadowSeekBar = findViewById(R.id.seek_shadowColor);
        rightAlignButton = findViewById(R.id.right_align);
        leftAlignButton = findViewById(R.id.leftAlign);
        centerAlignButton = findViewById(R.id.center_align);
        boldButton = findViewById(R.id.bold);
        underlineButton = findViewById(R.id.underline);

        // Publishes the layout type and this instance in My_Application's static fields.
        My_Application.layout_type = "dual";
        init();
        My_Application.dualFramesActivity = this;
        // Holding the preview button hides every panel and edit control so the collage shows
        // alone. Releasing it shows again each panel whose visibility flag is set. A panel opened
        // without setting its flag stays hidden after preview.
        previewButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        buttonLayout.setVisibility(View.INVISIBLE);
                        frameScrollPanel.setVisibility(View.INVISIBLE);
                        filterScrollView.setVisibility(View.INVISIBLE);
                        stickerPanel.setVisibility(View.INVISIBLE);
                        changeTextColor();


                        color_unselect();
                        hideTextLayouts();
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        textEditPanel.setVisibility(View.INVISIBLE);

                        break;

                    case MotionEvent.ACTION_UP:
                        if (bottomBarVisible) {
                            buttonLayout.setVisibility(View.VISIBLE);
                        }

                        if (textPanelVisible) {
                            textEditPanel.setVisibility(View.VISIBLE);
                        }

                        if (filterPanelVisible) {
                            filterScrollView.setVisibility(View.VISIBLE);
                        }
                        if (framePanelVisible) {
                            frameScrollPanel.setVisibility(View.VISIBLE);
                        }

                        if (stickerPanelVisible) {
                            stickerPanel.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        // Other actions, such as a second finger, are consumed without changing
                        // anything.
                        return true;
                }
                return true;
            }
        });

        // Frame 1 starts highlighted to match the frame built above.
        selectedFrameButton = findViewById(R.id.dual_btn1);
        selectedFrameButton.setBackgroundResource(R.drawable.selected_bg_button);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
            }
        });


        // The text dialog is created once here and retargeted to each sticker before it is shown.
        textDialog = new DialogView_Window(this);

        // Opens the frame strip in place of the bottom bar and records it in framePanelVisible so
        // preview can restore it.
        dualFrameButton.setOnClickListener(view -> {
            color_unselect();
            changeboolval();
            framePanelVisible = true;
            stickerPanel.setVisibility(View.INVISIBLE);
            flipPanel.setVisibility(View.INVISIBLE);
            filterScrollView.setVisibility(View.INVISIBLE);
            filterPanel.setVisibility(View.INVISIBLE);
            addImagePanel.setVisibility(View.INVISIBLE);

            frameScrollPanel.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.INVISIBLE);
            frameScrollPanel.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));

        });

        // Closes the frame strip and the other panels and brings back the bottom bar with its
        // slide-up animation.
        backFramesButton.setOnClickListener(view -> {
            color_unselect();
            changeboolval();
            bottomBarVisible = true;
            stickerPanel.setVisibility(View.INVISIBLE);
            flipPanel.setVisibility(View.INVISIBLE);
            filterScrollView.setVisibility(View.INVISIBLE);
            filterPanel.setVisibility(View.INVISIBLE);
            addImagePanel.setVisibility(View.INVISIBLE);
            frameScrollPanel.setVisibility(View.INVISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);

            buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));

        });

        // Sets the target side before launching the cropper, because the crop result reads
        // choose_img to pick its slot.
        addLeftButton.setOnClickListener(view -> {
            color_unselect();
            choose_img = "left";
            chooseImage();
        });

        addRightButton.setOnClickListener(view -> {
            color_unselect();
            choose_img = "right";
            chooseImage();

        });

        // Toggles the image chooser with its two side buttons, closing the other panels first.
        changeImageButton.setOnClickListener(view -> {
            color_unselect();
            filterScrollView.setVisibility(View.INVISIBLE);
            frameScrollPanel.setVisibility(View.INVISIBLE);
            flipPanel.setVisibility(View.INVISIBLE);
            filterPanel.setVisibility(View.INVISIBLE);
            stickerPanel.setVisibility(View.INVISIBLE);
            if (addImagePanel.getVisibility() == View.VISIBLE) {
                addImagePanel.setVisibility(View.INVISIBLE);
                color_unselect();
            } else {
                addImagePanel.setVisibility(View.VISIBLE);
            }
        });

        // Picks the side, closes the chooser and launches the cropper.
        firstImageButton.setOnClickListener(view -> {
            addImagePanel.setVisibility(View.INVISIBLE);
            choose_img = "left";
            chooseImage();
        });

        secondImageButton.setOnClickListener(view -> {
            addImagePanel.setVisibility(View.INVISIBLE);
            choose_img = "right";
            chooseImage();
        });

        cancelButton.setOnClickListener(view -> {
            addImagePanel.setVisibility(View.INVISIBLE);
            color_unselect();
        });

        // Opens the flip chooser. With only one photo, choose_img is set to that photo's side
        // first. With none, a toast is shown and the highlight is cleared.
        flipButton.setOnClickListener(view -> {
            color_unselect();
            flipButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
            flipText.setTextColor(getResources().getColor(R.color.selected_text_color));
            filterScrollView.setVisibility(View.INVISIBLE);
            frameScrollPanel.setVisibility(View.INVISIBLE);
            filterPanel.setVisibility(View.INVISIBLE);
            addImagePanel.setVisibility(View.INVISIBLE);
            stickerPanel.setVisibility(View.INVISIBLE);
            if (rightImageView.getDrawable() == null && leftImageView.getDrawable() == null) {
                Toast.makeText(DualFramesActivity.this, "Add images to flip.", Toast.LENGTH_SHORT).show();
                color_unselect();
            } else if (rightImageView.getDrawable() != null && leftImageView.getDrawable() == null) {
                choose_img = "right";
                flipPanel.setVisibility(View.VISIBLE);
            } else if (rightImageView.getDrawable() == null && leftImageView.getDrawable() != null) {
                choose_img = "left";
                flipPanel.setVisibility(View.VISIBLE);
            } else {
                flipPanel.setVisibility(View.VISIBLE);
            }
        });

        firstFlipButton.setOnClickListener(view -> {
            choose_img = "left";
            color_unselect();
            if (leftBitmap == null) {
                Toast.makeText(DualFramesActivity.this, "Add 1st image to apply flip", Toast.LENGTH_SHORT).show();
            } else if (leftImageView.getDrawable() == null) {

            } else {
                // Both the current bitmap and the original are mirrored. Later filters then start
                // from the mirrored picture, and a filtered image stays filtered after the flip.
                // leftFlipped toggles on each flip.
                leftFlipped = leftFlipped ? false : true;
                // flipBitmap allocates a new bitmap on every call.
                leftBitmap = flipBitmap(leftBitmap, FLIP_HORIZONTAL);
                leftOriginalBitmap = flipBitmap(leftOriginalBitmap, FLIP_HORIZONTAL);
                leftImageView.setImageBitmap(leftBitmap);
                flipPanel.setVisibility(View.INVISIBLE);
            }
        });

        secondFlipButton.setOnClickListener(view -> {
            choose_img = "right";
            color_unselect();
            if (rightBitmap == null) {
                Toast.makeText(DualFramesActivity.this, "Add 2nd image to apply flip", Toast.LENGTH_SHORT).show();
            } else if (rightImageView.getDrawable() == null) {

            } else {
                // The right slot is mirrored the same way, current and original together.
                rightFlipped = rightFlipped ? false : true;
                rightBitmap = flipBitmap(rightBitmap, FLIP_HORIZONTAL);
                rightOriginalBitmap = flipBitmap(rightOriginalBitmap, FLIP_HORIZONTAL);
                rightImageView.setImageBitmap(rightBitmap);
                flipPanel.setVisibility(View.INVISIBLE);
            }
        });

        // Closes every panel and brings back the bottom bar, clearing the panel flags so preview
        // restores only the bar.
        backButton.setOnClickListener(view -> {

            changeboolval();
            bottomBarVisible = true;
            filterScrollView.setVisibility(View.INVISIBLE);
            addImagePanel.setVisibility(View.INVISIBLE);
            flipPanel.setVisibility(View.INVISIBLE);
            frameScrollPanel.setVisibility(View.INVISIBLE);
            stickerPanel.setVisibility(View.INVISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);

            buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
            color_unselect();
        });

        // Toggles filter UI. An open filter strip is closed. Otherwise, with at least one photo,
        // the side chooser filterPanel opens or closes. With only one photo, choose_img is changed
        // before the chooser opens. With none, a toast is shown.
        filterButton.setOnClickListener(view -> {
            color_unselect();
            addImagePanel.setVisibility(View.INVISIBLE);
            flipPanel.setVisibility(View.INVISIBLE);
            frameScrollPanel.setVisibility(View.INVISIBLE);
            stickerPanel.setVisibility(View.INVISIBLE);
            if (filterScrollView.getVisibility() == View.VISIBLE) {
                filterScrollView.setVisibility(View.INVISIBLE);
                color_unselect();
            } else if (leftImageView.getDrawable() == null && rightImageView.getDrawable() == null) {
                color_unselect();
                Toast.makeText(DualFramesActivity.this, "Add images to apply effects.", Toast.LENGTH_SHORT).show();
            } else if (leftImageView.getDrawable() != null && rightImageView.getDrawable() != null) {
                if (filterPanel.getVisibility() != View.VISIBLE) {
                    flipButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                    flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    filterPanel.setVisibility(View.VISIBLE);
                } else {
                    filterPanel.setVisibility(View.INVISIBLE);
                    color_unselect();
                }
            } else if (leftImageView.getDrawable() != null && rightImageView.getDrawable() == null) {
                choose_img = "right";
                if (filterPanel.getVisibility() != View.VISIBLE) {
                    flipButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                    flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    filterPanel.setVisibility(View.VISIBLE);
                } else {
                    filterPanel.setVisibility(View.INVISIBLE);
                    color_unselect();
                }
            } else {
                choose_img = "left";
                if (filterPanel.getVisibility() != View.VISIBLE) {
                    flipButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                    flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    filterPanel.setVisibility(View.VISIBLE);
                } else {
                    filterPanel.setVisibility(View.INVISIBLE);
                    color_unselect();
                }
            }

        });
        // Sets the target side for later filters and opens the filter strip in place of the bottom
        // bar, recording it for preview. Without a left photo a toast is shown instead.
        firstFilterButton.setOnClickListener(view -> {
            choose_img = "left";
            filterPanel.setVisibility(View.INVISIBLE);
            if (leftBitmap == null) {
                Toast.makeText(DualFramesActivity.this, "Add 1st images to apply effects", Toast.LENGTH_SHORT).show();
            } else {
                changeboolval();
                filterPanelVisible = true;
                filterScrollView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.INVISIBLE);
                filterScrollView.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));

            }
        });

        // The same as the left filter button, for the right side.
        secondFilterButton.setOnClickListener(view -> {
            choose_img = "right";
            filterPanel.setVisibility(View.INVISIBLE);
            if (rightBitmap == null) {
                Toast.makeText(DualFramesActivity.this, "Add 2nd images to apply effects", Toast.LENGTH_SHORT).show();
            } else {
                changeboolval();
                filterPanelVisible = true;
                filterScrollView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.INVISIBLE);
                filterScrollView.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));

            }
        });

        // Closes the sticker strip and the other panels and restores the bottom bar.
        backStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_unselect();
                filterPanel.setVisibility(View.INVISIBLE);
                changeboolval();
                bottomBarVisible = true;
                filterScrollView.setVisibility(View.INVISIBLE);
                addImagePanel.setVisibility(View.INVISIBLE);
                flipPanel.setVisibility(View.INVISIBLE);
                frameScrollPanel.setVisibility(View.INVISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.INVISIBLE);
                buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
            }
        });

        // Opens the sticker strip in place of the bottom bar and records it for preview.
        stickerButton.setOnClickListener(view -> {
            color_unselect();
            filterPanel.setVisibility(View.INVISIBLE);
            changeboolval();
            stickerPanelVisible = true;
            filterScrollView.setVisibility(View.INVISIBLE);
            addImagePanel.setVisibility(View.INVISIBLE);
            flipPanel.setVisibility(View.INVISIBLE);
            frameScrollPanel.setVisibility(View.INVISIBLE);
            buttonLayout.setVisibility(View.INVISIBLE);
            stickerPanel.setVisibility(View.VISIBLE);
            stickerPanel.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
        });

        // Highlights swap for 200 ms, closes all panels, and calls swap only when both slots show
        // a photo. Otherwise a toast names what is missing.
        swapButton.setOnClickListener(view -> {
            color_unselect();
            filterPanel.setVisibility(View.INVISIBLE);
            swapButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
            swapText.setTextColor(getResources().getColor(R.color.selected_text_color));
            handler.postDelayed(() -> {
                color_unselect();
            }, 200);
            System.out.println("######################### swap ");
            flipPanel.setVisibility(View.INVISIBLE);
            stickerPanel.setVisibility(View.INVISIBLE);
            filterScrollView.setVisibility(View.INVISIBLE);
            frameScrollPanel.setVisibility(View.INVISIBLE);
            addImagePanel.setVisibility(View.INVISIBLE);
            if (leftImageView.getDrawable() == null && rightImageView.getDrawable() == null) {
                Toast.makeText(DualFramesActivity.this, "Add images to Swap.", Toast.LENGTH_SHORT).show();
            } else if (rightImageView.getDrawable() != null && leftImageView.getDrawable() == null) {
                Toast.makeText(DualFramesActivity.this, "Add Left Image to Swap.", Toast.LENGTH_SHORT).show();

            } else if (rightImageView.getDrawable() == null && leftImageView.getDrawable() != null) {
                Toast.makeText(DualFramesActivity.this, "Add Right Image to Swap.", Toast.LENGTH_SHORT).show();

            } else {
                swap();
            }

        });
        // Saving needs both photos. The progress dialog goes up, edit controls and panels are
        // hidden, and after 1000 ms the canvas is captured, so the hidden state has been drawn
        // before getScreenShot reads it.
        doneButton.setOnClickListener(view -> {
            if (leftImageView.getDrawable() == null) {
                Toast.makeText(DualFramesActivity.this, "Please add two images to save", Toast.LENGTH_SHORT).show();
            } else if (rightImageView.getDrawable() == null) {
                Toast.makeText(DualFramesActivity.this, "Please add two images to save", Toast.LENGTH_SHORT).show();
            } else {
                progressDialog = ProgressDialog.show(DualFramesActivity.this, "Please Wait", "Image is saving");
                color_unselect();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (textView != null) {
                    textView.setControlItemsHidden(true);
                    changeTextColor();
                    hideTextLayouts();
                    textEditPanel.setVisibility(View.INVISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);

                    buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }

                doneButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                doneText.setTextColor(getResources().getColor(R.color.selected_text_color));
                filterPanel.setVisibility(View.INVISIBLE);
                flipPanel.setVisibility(View.INVISIBLE);
                stickerPanel.setVisibility(View.INVISIBLE);
                frameScrollPanel.setVisibility(View.INVISIBLE);
                addImagePanel.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> {
                    try {
                        // A write that fails closes the dialog, resets the Done highlight and
                        // returns, so no share screen opens.
                        saveImage(getScreenShot());

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Nothing was saved: the controls are reset and nothing is shared.
                        progressDialog.dismiss();
                        color_unselect();
                        doneButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        doneText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                        return;
                    }
                    // If another app came to the front during the delay, the share screen is not
                    // started. The picture has already been saved.
                    if (isApplicationSentToBackground(DualFramesActivity.this)) {
                        progressDialog.dismiss();
                        color_unselect();
                        doneButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        doneText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                        System.out.println("########### background");
                    } else {
                        Intent intent = new Intent(DualFramesActivity.this, ShareImage.class);
                        // The saved Uri is passed as a string extra.
                        intent.putExtra("imageToShare-uri", savedImageUri.toString());
                        startActivity(intent);
                        doneButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        doneText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                        progressDialog.dismiss();
                        color_unselect();
                    }
                }, 1000);
            }
        });

        // A touch that reaches the canvas itself ends sticker and text editing, clears the panel
        // flags and restores the bottom bar. Returning false means the canvas does not consume the
        // event.
        rootLayout_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                changeboolval();
                bottomBarVisible = true;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                    stickerPanel.setVisibility(View.INVISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));

                }
                if (textView != null) {
                    textView.setControlItemsHidden(true);
                    changeTextColor();
                    hideTextLayouts();
                    textEditPanel.setVisibility(View.INVISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));

                }
                return false;
            }
        });

        backTextButton = findViewById(R.id.back_text);
        // Closes the text panel and its sub-panels, hides the current sticker's controls and
        // restores the bottom bar, clearing the panel flags.
        backTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_unselect();
                changeTextColor();
                hideTextLayouts();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                textEditPanel.setVisibility(View.INVISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                if (textView != null) {
                    textView.setControlItemsHidden(true);
                    changeTextColor();
                    hideTextLayouts();
                    textEditPanel.setVisibility(View.INVISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    buttonLayout.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }
                changeboolval();
                bottomBarVisible = true;
            }
        });


        // Hides the bottom bar with GONE so it takes no space, opens the text panel, adds a new
        // text sticker and records the text panel for preview.
        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonLayout.setVisibility(View.GONE);
                changeTextColor();
                color_unselect();
                hideTextLayouts();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                textEditPanel.setVisibility(View.VISIBLE);
                textEditPanel.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                addTextSticker();
                changeboolval();
                textPanelVisible = true;
            }
        });


        // Tapping again closes every text sub-panel. Otherwise all are closed, then the shadow
        // width bar and the shadow color list open together. Both swatch highlights are cleared
        // first.
        shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                if (shadowColorScroll.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    shadowButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    shadowLabel.setTextColor(getResources().getColor(R.color.selected_text_color));
                    shadowPanel.setVisibility(View.VISIBLE);
                    shadowPanel.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                    shadowColorScroll.setVisibility(View.VISIBLE);
                    shadowColorScroll.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }
            }
        });

        // Toggles the font list: the same tap closes it, and a tap while another sub-panel is open
        // switches to it.
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fontScroll.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    fontButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    fontLabel.setTextColor(getResources().getColor(R.color.selected_text_color));
                    fontScroll.setVisibility(View.VISIBLE);
                    fontScroll.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }
            }
        });

        // Toggles the alignment buttons with the same pattern as the other sub-panels.
        alignmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alignmentPanel.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    alignmentButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    alignLabel.setTextColor(getResources().getColor(R.color.selected_text_color));
                    alignmentPanel.setVisibility(View.VISIBLE);
                    alignmentPanel.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }
            }
        });

        // Toggles the text color swatches with the same pattern.
        changeColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorScroll.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    changeColorButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    colorLabel.setTextColor(getResources().getColor(R.color.selected_text_color));
                    colorScroll.setVisibility(View.VISIBLE);
                    colorScroll.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                }
            }
        });

        // Toggles the size bar. It opens only when a text sticker exists; otherwise a toast asks
        // for text.
        opacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opacityPanel.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    opacityButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    opacityLabel.setTextColor(getResources().getColor(R.color.selected_text_color));
                    if (textView == null) {
                        Toast.makeText(DualFramesActivity.this.getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    } else {
                        opacityPanel.setVisibility(View.VISIBLE);
                        opacityPanel.startAnimation(AnimationUtils.loadAnimation(DualFramesActivity.this, R.anim.bottom_up));
                    }

                }
            }
        });

        // The bar and thumb are tinted with the unselected color through SRC_IN.
        shadowSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);
        shadowSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);
        // Progress is the shadow width, and the sticker's current shadow color is kept. Code that
        // sets the progress, as addTextSticker and AlignmentsSetOriginal do, also runs this.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (textView == null) {
                    return;
                }
                shadowWidth = progress;
                System.out.println(progress);
                shadowColor = textView.getShadowColor();
                textView.setShadowColor(shadowColor, shadowWidth);

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        opacitySeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);
        opacitySeekBar.getThumb().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);
        // Progress is passed to textView.setTextSize and kept in textSize. AlignmentsSetOriginal
        // sets the bar from the sticker's current size when a sticker is opened.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (textView == null) {
                    return;
                }
                textSize = progress;
                System.out.println(progress);
                textView.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textView == null) {
                    return;
                }
                // When dragging stops, the bar is set back to the stored size.
                seekBar.setProgress(textSize);
            }
        });


        // Besides setting gravity, each alignment button stores a code on the sticker: 3 for
        // right, 1 for left, 2 for center. AlignmentsSetOriginal uses that code to highlight the
        // matching button later.
        rightAlignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                apply_format(view);
                rightAlignButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                leftAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                centerAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                textView.setAllignmentIntValue(3);
            }
        });

        leftAlignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                apply_format(view);
                rightAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                leftAlignButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                centerAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                textView.setAllignmentIntValue(1);
            }
        });


        centerAlignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                apply_format(view);
                rightAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                leftAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                centerAlignButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                textView.setAllignmentIntValue(2);
            }
        });

        // Bold toggling, its flags and its highlight are all handled in apply_format.
        boldButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                apply_format(view);
            }
        });

        // Alternates between adding the underline through apply_format and removing it here.
        // underlineOn is the state the next tap acts on, and the button tint follows it.
        underlineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (textView == null) {
                    return;
                }
                if (!underlineOn) {
                    apply_format(view);
                    underlineButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    underlineOn = true;
                } else if (underlineOn) {
                    textView.removeUnderline();
                    underlineButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                    underlineOn = false;
                }
            }
        });


        removeScrollview();
        // The sticker strip gets its adapter last, after every view it needs has been bound.
        Stickerview();
    }

    /**
     * Drops references to views and empties containers during teardown. The static view fields are
     * nulled too, because statics outlive the instance.
     */
    public void clearValues() {
        rootLayout = null;
        frameScrollPanel = null;
        resizeLayout = null;
        addImagePanel = null;
        flipPanel = null;
        filterPanel = null;
        dualFrameLayout = null;
        if (dualframescroll_lyt != null) {
            dualframescroll_lyt.removeAllViews();
            dualframescroll_lyt = null;
        }
        if (filterScrollView != null) {
            filterScrollView.removeAllViews();
            filterScrollView = null;
        }
        if (rootLayout_parent != null) {
            rootLayout_parent.removeAllViews();
            rootLayout_parent = null;
        }
        textView = null;
        dualFrameButton = null;
        changeImageButton = null;
        flipButton = null;
        filterButton = null;
        stickerButton = null;
        doneButton = null;
        swapButton = null;
        dualFrameText = null;
        changeImageText = null;
        flipText = null;
        swapText = null;
        filterText = null;
        stickerText = null;
        doneText = null;
        backFramesButton = null;
        addLeftButton = null;
        addRightButton = null;
        extraButton = null;
        optionButton = null;
        backButton = null;
        addTextButton = null;
        if (buttonLayout != null) {
            buttonLayout.removeAllViews();
            buttonLayout = null;
        }
        firstImageButton = null;
        secondImageButton = null;
        // The current sticker is cleared through its own clearVal before the reference is dropped.
        if (mCurrentView != null) {
            mCurrentView.clearVal();
            mCurrentView = null;
        }
        progressDialog = null;
        yesButton = null;
        noButton = null;
        if (textDialog != null) {
            textDialog.clearVal();
        }
        frameView = null;
        if (exitLayout != null) {
            exitLayout.removeAllViews();
            exitLayout = null;
        }
        boldButton = null;
        underlineButton = null;
        rightAlignButton = null;
        leftAlignButton = null;
        centerAlignButton = null;
        backTextButton = null;
        yesButton = null;
        noButton = null;
        opacitySeekBar = null;
        shadowSeekBar = null;
        alignmentButton = null;
        changeColorButton = null;
        fontButton = null;
        opacityButton = null;
        shadowButton = null;
        shadowColorScroll = null;
        fontScroll = null;
        colorScroll = null;
        if (selectedFontButton != null) {
            selectedFontButton.setBackgroundResource(0);
            selectedFontButton = null;
        }
        alignLabel = null;
        colorLabel = null;
        fontLabel = null;
        opacityLabel = null;
        shadowLabel = null;
        backStickerButton = null;
        previewButton = null;
        if (stickerPanel != null) {
            stickerPanel.removeAllViews();
            stickerPanel = null;
        }
        firstFlipButton = null;
        secondFlipButton = null;
        firstFilterButton = null;
        secondFilterButton = null;
        cancelButton = null;
        if (leftLayout != null) {
            leftLayout.removeAllViews();
            leftLayout = null;
        }
        if (rightLayout != null) {
            rightLayout.removeAllViews();
            rightLayout = null;
        }
        if (leftImageView != null) {
            leftImageView.setImageResource(0);
            leftImageView = null;
        }
        if (rightImageView != null) {
            rightImageView.setImageResource(0);
            rightImageView = null;
        }
        if (frameImageView != null) {
            frameImageView.setImageResource(0);
            frameImageView = null;
        }
        if (selectedFrameButton != null) {
            selectedFrameButton.setImageResource(0);
            selectedFrameButton = null;
        }
        if (selectedShadowButton != null) {
            selectedShadowButton.setImageResource(0);
            selectedShadowButton = null;
        }
        if (selectedColorButton != null) {
            selectedColorButton.setImageResource(0);
            selectedColorButton = null;
        }
        if (textEditPanel != null) {
            textEditPanel.removeAllViews();
            textEditPanel = null;
        }
        if (alignmentPanel != null) {
            alignmentPanel.removeAllViews();
            alignmentPanel = null;
        }
        if (opacityPanel != null) {
            opacityPanel.removeAllViews();
            opacityPanel = null;
        }
        if (shadowPanel != null) {
            shadowPanel.removeAllViews();
            shadowPanel = null;
        }
        stickerRecycler = null;
    }

    @Override
    protected void onDestroy() {
        // Recycles every bitmap field and resets the editor state on a separate thread. Nothing
        // orders this thread against the view teardown that follows on the main thread.
        Thread clearMemory = new Thread(new Runnable() {
            @Override
            public void run() {

                if (frameBitmap != null) {
                    frameBitmap.recycle();
                    frameBitmap = null;
                }
                if (pickedBitmap != null) {
                    pickedBitmap.recycle();
                    pickedBitmap = null;
                }
                if (leftBitmap != null) {
                    leftBitmap.recycle();
                    leftBitmap = null;
                }
                if (rightBitmap != null) {
                    rightBitmap.recycle();
                    rightBitmap = null;
                }
                if (leftOriginalBitmap != null) {
                    leftOriginalBitmap.recycle();
                    leftOriginalBitmap = null;
                }
                if (rightOriginalBitmap != null) {
                    rightOriginalBitmap.recycle();
                    rightOriginalBitmap = null;
                }
                if (originalBitmap != null) {
                    originalBitmap.recycle();
                    originalBitmap = null;
                }
                if (filteredBitmap != null) {
                    filteredBitmap.recycle();
                    filteredBitmap = null;
                }
                if (swapLeftBitmap != null) {
                    swapLeftBitmap.recycle();
                    swapLeftBitmap = null;
                }
                if (swapOriginalBitmap != null) {
                    swapOriginalBitmap.recycle();
                    swapOriginalBitmap = null;
                }

                frameIndex = 0;
                screenWidth = 0;
                screenHeight = 0;
                density = 0;
                leftFlipped = rightFlipped = false;
                choose_img = null;
                // Emptying the lists drops the references to sticker views.
                mViews.clear();
                mViews_text.clear();
                currentFilter = null;
                handler = null;
                currentTypeface = null;
                shadowColor = 0;
                shadowWidth = 0;
                boldFlag = 0;
                underlineOn = false;
                textSize = 0;
                boldToggled = false;
                bottomBarVisible = false;
                framePanelVisible = false;
                filterPanelVisible = false;
                stickerPanelVisible = false;
                textPanelVisible = false;
                savedImageUri = null;

            }

        });
        clearMemory.start();

        if (stickerAdapter != null) {
            // The flag is set first, so the rebind below clears each holder's image instead of
            // loading it.
            adapterReleased = true;
            stickerAdapter.notifyDataSetChanged();
            stickerRecycler.setAdapter(stickerAdapter);
            stickerRecycler.removeAllViews();
        }

        // View references are released after the adapter, and the activity's root container is
        // emptied.
        clearValues();
        RelativeLayout contentRoot = findViewById(R.id.dualFrameLay);
        contentRoot.removeAllViews();
        freeMemory();

        deleteCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // The superclass call comes last, after all cleanup.
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a progress dialog that is still showing when the activity comes back to the
        // front.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Deletes the app cache directory and everything in it; any exception is ignored.
     */
    public void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first and returns false at the first child that cannot be deleted, leaving the
     * rest in place. A path that is neither a file nor a directory gives false. The directory
     * itself is deleted last, after its children.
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
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; the runtime decides whether
     * it does.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Back first closes the image chooser. When it is not open, back shows the exit confirmation,
     * whose yes button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (addImagePanel.getVisibility() == View.VISIBLE) {
            addImagePanel.setVisibility(View.INVISIBLE);
        } else {
            exitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every bottom-bar icon and label to the unselected color and ends image sticker
     * editing. Most handlers call it before highlighting their own button.
     */
    public void color_unselect() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        dualFrameButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        dualFrameText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        changeImageButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        changeImageText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        flipButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        swapButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        swapText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        filterButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        filterText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        stickerButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        stickerText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        doneButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        doneText.setTextColor(getResources().getColor(R.color.unselected_text_color));
    }

    /**
     * Resets the text panel's icons and labels to the unselected color and clears the font
     * highlight, before a sub-panel highlights its own button.
     */
    public void changeTextColor() {
        if (selectedFontButton != null) {
            selectedFontButton.setBackgroundResource(0);
        }
        alignLabel.setTextColor(getResources().getColor(R.color.unselected_text_color));
        colorLabel.setTextColor(getResources().getColor(R.color.unselected_text_color));
        fontLabel.setTextColor(getResources().getColor(R.color.unselected_text_color));
        opacityLabel.setTextColor(getResources().getColor(R.color.unselected_text_color));
        shadowLabel.setTextColor(getResources().getColor(R.color.unselected_text_color));
        shadowButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        fontButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        alignmentButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        changeColorButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        opacityButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
    }

    /**
     * Clears all five panel flags. Callers then set the one for the panel they open, so at most
     * one is true after each handler.
     */
    public void changeboolval() {
        bottomBarVisible = false;
        framePanelVisible = false;
        filterPanelVisible = false;
        stickerPanelVisible = false;
        textPanelVisible = false;
    }

    /**
     * Launches CropActivity with the target side and the category, and the result comes back
     * through cropLauncher. choose_img must be set before calling.
     */
    public void chooseImage() {
        Intent intent = new Intent(DualFramesActivity.this, CropActivity.class);
        intent.putExtra("selectimage", choose_img);
        intent.putExtra("cat_type", "frames");
        cropLauncher.launch(intent);
    }

    /**
     * Builds a mirrored copy through a matrix. preScale(-1, 1) mirrors left to right, and
     * createBitmap moves the result back into place, so the copy has the source's size. Types
     * other than FLIP_VERTICAL and FLIP_HORIZONTAL return null. The source bitmap is left as it
     * is.
     */
    public Bitmap flipBitmap(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == FLIP_VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Syncs the text panel controls to textView: the alignment buttons from its stored code, the
     * underline and bold buttons with their toggle flags, and the two seek bars. textView is read
     * before the null check below, so callers set it first; every caller shown runs after
     * addTextSticker has set it.
     */
    public void AlignmentsSetOriginal() {


        rightAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        centerAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        leftAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));


        int val = textView.getAllignmentIntValue();

        System.out.println("getting align val" + val);
        // Code 1 highlights leftAlignButton, 2 the center button and 3 rightAlignButton. Code 0
        // and unknown values leave all three unselected.
        switch (val) {
            case 0:
                break;
            case 1:
                leftAlignButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                break;
            case 2:
                centerAlignButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                break;
            case 3:
                rightAlignButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                break;
            default:
                rightAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                centerAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                leftAlignButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                break;
        }

        if (textView != null) {
            currentTypeface = textView.getTypefaceFonts();
            // An underline state of 0 shows the underline button as selected. The toggles' flags
            // follow the sticker, so their next tap does what the button shows.
            underlineOn = textView.getUnderlineFind() == 0;
            boldToggled = textView.isBold();
            if (textView.getUnderlineFind() == 0) {
                underlineButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
            } else {
                underlineButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
            }
            if (textView.isBold() == true) {
                boldButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
            } else {
                boldButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
            }
            // Setting progress runs the seek bar listeners, which write the same size and width
            // back to the sticker.
            opacitySeekBar.setProgress((int) textView.getTextSize());
            shadowSeekBar.setProgress(textView.getShadowWidth());

        }


    }


    /**
     * Puts the chosen side's original back in its view, then draws that drawable into a new
     * ARGB_8888 bitmap, originalBitmap. Each filter then works on a separate copy instead of on
     * the stored original. The copy has the drawable's intrinsic size.
     */
    public void GetOrizinalImage() {
        System.out.println("@@@@@@@@@@@@@@ choose " + choose_img);
        if (choose_img.equals("left")) {
            leftImageView.setImageBitmap(leftOriginalBitmap);
            Drawable d = leftImageView.getDrawable();
            originalBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(originalBitmap);
            d.draw(canvas);
        } else {
            rightImageView.setImageBitmap(rightOriginalBitmap);
            Drawable d = rightImageView.getDrawable();
            originalBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(originalBitmap);
            d.draw(canvas);
        }

    }

    /**
     * Every case starts from a new copy of the original, so filters replace each other instead of
     * stacking: Filter4 followed by Filter5 gives the brightness change alone. Filter1 shows the
     * plain copy. The result becomes the target side's current bitmap, and the original is kept
     * for the next filter.
     */
    public void applyFilter(View view) {
        Bitmap originalCopy;
        switch (view.getId()) {
            case R.id.Filter1:
                GetOrizinalImage();
                currentFilter = null;
                originalCopy = originalBitmap;
                filteredBitmap = originalCopy;
                break;

            case R.id.Filter2:
                GetOrizinalImage();
                currentFilter = new Filter();
                // The overlay takes a depth of 100 and then red, green and blue factors.
                SubFilter colorOverlaySubfilter2 = new ColorOverlaySubfilter(100, .7f, 0.0f, 1.0f);
                currentFilter.addSubFilter(colorOverlaySubfilter2);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;
            case R.id.Filter3:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter3 = new ColorOverlaySubfilter(100, .2f, .2f, 0.0f);
                currentFilter.addSubFilter(colorOverlaySubfilter3);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;

            case R.id.Filter4:
                GetOrizinalImage();
                currentFilter = new Filter();
                // Contrast is multiplied by 1.2.
                SubFilter contrastSubfilter = new ContrastSubfilter(1.2f);
                currentFilter.addSubFilter(contrastSubfilter);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;

            case R.id.Filter5:
                GetOrizinalImage();
                currentFilter = new Filter();
                // Brightness is shifted by 30.
                SubFilter brightnessSubfilter = new BrightnessSubfilter(30);
                currentFilter.addSubFilter(brightnessSubfilter);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;

            case R.id.Filter6:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter6 = new ColorOverlaySubfilter(100, .0f, .4f, 1.0f);
                currentFilter.addSubFilter(colorOverlaySubfilter6);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;

            case R.id.Filter7:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter7 = new ColorOverlaySubfilter(100, .5f, .5f, .5f);
                currentFilter.addSubFilter(colorOverlaySubfilter7);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;

            case R.id.Filter8:

                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter8 = new ColorOverlaySubfilter(100, .1f, 1.0f, .8f);
                currentFilter.addSubFilter(colorOverlaySubfilter8);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;

            case R.id.Filter9:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter9 = new ColorOverlaySubfilter(100, .3f, .5f, 0.0f);
                currentFilter.addSubFilter(colorOverlaySubfilter9);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter10:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter10 = new ColorOverlaySubfilter(100, .8f, 0.0f, 0.5f);
                currentFilter.addSubFilter(colorOverlaySubfilter10);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter11:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter11 = new ColorOverlaySubfilter(100, 1.0f, .5f, 0.0f);
                currentFilter.addSubFilter(colorOverlaySubfilter11);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter12:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter12 = new ColorOverlaySubfilter(100, .0f, .0f, 1.0f);
                currentFilter.addSubFilter(colorOverlaySubfilter12);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter13:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter13 = new ColorOverlaySubfilter(100, 1.0f, .5f, 0.0f);
                currentFilter.addSubFilter(colorOverlaySubfilter13);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter14:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter14 = new ColorOverlaySubfilter(100, .3f, .0f, .8f);
                currentFilter.addSubFilter(colorOverlaySubfilter14);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter15:
                GetOrizinalImage();
                currentFilter = new Filter();
                // A vignette with strength 200; the library needs the application context to build
                // it.
                SubFilter vignetteSubfilter = new VignetteSubfilter(getApplicationContext(), 200);
                currentFilter.addSubFilter(vignetteSubfilter);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter16:

                GetOrizinalImage();
                currentFilter = new Filter();
                // One curve for all three channels, through the knots (0,0), (100,159) and
                // (255,255): input 100 comes out as 159, which lifts the mid-tones while black and
                // white stay fixed. The separate red, green and blue curves are null.
                Point[] rgbKnots16 = null;
                rgbKnots16 = new Point[3];
                rgbKnots16[0] = new Point(0, 0);
                rgbKnots16[1] = new Point(100, 159);
                rgbKnots16[2] = new Point(255, 255);
                SubFilter toneCurveSubfilter16 = new ToneCurveSubfilter(rgbKnots16, null, null, null);
                currentFilter.addSubFilter(toneCurveSubfilter16);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter17:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter17 = new ColorOverlaySubfilter(100, .8f, .0f, .0f);
                currentFilter.addSubFilter(colorOverlaySubfilter17);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter18:
                GetOrizinalImage();
                currentFilter = new Filter();
                SubFilter colorOverlaySubfilter18 = new ColorOverlaySubfilter(100, .0f, .6f, .0f);
                currentFilter.addSubFilter(colorOverlaySubfilter18);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter19:
                GetOrizinalImage();
                currentFilter = new Filter();
                // A steeper curve than Filter16: input 100 comes out as 200, and the ends stay
                // fixed.
                Point[] rgbKnots19 = null;
                rgbKnots19 = new Point[3];
                rgbKnots19[0] = new Point(0, 0);
                rgbKnots19[1] = new Point(100, 200);
                rgbKnots19[2] = new Point(255, 255);
                SubFilter toneCurveSubfilter19 = new ToneCurveSubfilter(rgbKnots19, null, null, null);
                currentFilter.addSubFilter(toneCurveSubfilter19);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;


            case R.id.Filter20:
                GetOrizinalImage();
                currentFilter = new Filter();
                // Saturation is multiplied by 4.3.
                SubFilter saturationSubfilter = new SaturationSubfilter(4.3f);
                currentFilter.addSubFilter(saturationSubfilter);
                originalCopy = currentFilter.processFilter(originalBitmap);
                filteredBitmap = originalCopy;
                break;
        }
        // choose_img, set by the side filter buttons, decides which slot takes the result.
        if (choose_img.equals("left")) {
            leftBitmap = filteredBitmap;
            leftImageView.setImageBitmap(filteredBitmap);
        } else {
            rightBitmap = filteredBitmap;
            rightImageView.setImageBitmap(filteredBitmap);
        }
    }

    /**
     * Exchanges both the current and the original pairs, so each side's filter reset still starts
     * from its own picture. The image views keep their own translation, scale and rotation; only
     * the pictures change places.
     */
    public void swap() {
        swapLeftBitmap = leftBitmap;
        leftBitmap = rightBitmap;
        rightBitmap = swapLeftBitmap;

        leftImageView.setImageBitmap(leftBitmap);
        rightImageView.setImageBitmap(rightBitmap);

        swapOriginalBitmap = leftOriginalBitmap;
        leftOriginalBitmap = rightOriginalBitmap;
        rightOriginalBitmap = swapOriginalBitmap;
    }
}
