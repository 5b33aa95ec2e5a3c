/*
 * An abstract frame wraps a subclass-supplied main view with a translucent border and four corner
 * handles (scale, delete, edit, rotate), and lets the user drag, rotate, resize, delete or re-edit
 * it as a sticker. init builds the children and tags each one, and the single mTouchListener picks
 * its behaviour from the tag of the view it is attached to. Drag, rotate and scale gestures keep
 * their start points in fields between events, so each MOVE works from the point stored by the
 * previous event. The pivot and angle fields are static and shared by every instance.
 */
package com.dalladex.natureeditor.Stickers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalladex.natureeditor.DualFramesActivity;
import com.dalladex.natureeditor.My_Application;
import com.dalladex.natureeditor.R;
import com.dalladex.natureeditor.StickerTextActivity;

/**
 * Subclasses supply the content through getMainView and the edit target through
 * getCurrentTextView; both are called while the object is being constructed, so they must not
 * depend on subclass fields set afterwards.
 */
public abstract class StickerView extends FrameLayout {

	public static final String TAG = "com.dalladex.petphotoeditor";
	/**
	 * Both sizes are in dp and go through convertDpToPixel, except in the drag clamp, where
	 * SELF_SIZE_DP is subtracted from pixel widths as a plain number.
	 */
	private static final int SELF_SIZE_DP = 150;
	private static final int BUTTON_SIZE_DP = 32;
	/**
	 * Same margins as the main view so it covers exactly the content; its visible look comes from
	 * the gray background at 30% alpha set in init.
	 */
	private BorderView iv_border; // Display on Selected Image
	private ImageView iv_scale;//Display on Scale Sticker
	private ImageView iv_delete;//Delete Sticker
	public StickerTextView textView;
	private ImageView iv_edit;//Edit Text Sticker
	private ImageView iv_rotate;//Display on Rotate Sticker
	int borderInset = 70;
	int extraInset = 0;
	// Display Size
	int screenWidth;
	/**
	 * Reduced in init by 100 dp worth of pixels, so it holds the display height minus that
	 * allowance, not the full height.
	 */
	int screenHeight;
	

	/**
	 * Called from init during construction and added as the first child, so it lies beneath the
	 * border and handles.
	 */
	protected abstract View getMainView();
	/**
	 * Hooks for subclasses; onRotated runs after each rotation step, and onResized gets true only
	 * when the width grew.
	 */
	protected void onRotated() { }
	protected void onResized(boolean expand) { }


	public StickerView(Context context) {
		super(context);
		init(context);
	}


	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Scales by densityDpi / 180 and truncates. Example: at densityDpi 480, 150 dp gives 400 px
	 * and 32 dp gives 85 px (85.33 truncated).
	 */
	private static int convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 180f);
		return (int) px;
	}

	/**
	 * Converts raw screen coordinates into the parent's frame by subtracting the parent's own x
	 * and y offsets.
	 */
	@SuppressLint("LongLogTag")
	private float[] getRelativePos(float absX, float absY) {
		Log.v("alex", "getRelativePos getX:" + ((View) getParent()).getX());
		Log.v("alex", "getRelativePos getY:" + ((View) getParent()).getY());
		float[] result = new float[] {
			absX - ((View) getParent()).getX(),
			absY - ((View) getParent()).getY()
		};
		Log.v(TAG, "getRelativePos absY:" + absY);
		Log.v(TAG, "getRelativePos relativeY:" + result[1]);
		return result;
	}

		/**
		 * Order matters: handles are created before the listeners reference them, and the main
		 * view is added first, so later children draw on top in the order border, scale, delete,
		 * edit, rotate.
		 */
		private void init(Context context) {
			iv_border = new BorderView(context);
			iv_scale = new ImageView(context);
			iv_delete = new ImageView(context);
			iv_edit = new ImageView(context);
			iv_rotate = new ImageView(context);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			System.out.println("hei--------------- " + screenWidth + "wei--------------------- " + screenHeight);
			// Example: at density 3.0 this removes 300 px from screenHeight.
			float actionBarHeight = 100 * getResources().getDisplayMetrics().density;
			screenHeight -= actionBarHeight;
			iv_scale.setImageResource(R.drawable.zoom_text_sticker);iv_delete.setImageResource(R.drawable.delete_text_sticker);
			iv_edit.setImageResource(R.drawable.edit_txt_sticker);
			iv_rotate.setImageResource(R.drawable.rotate_text_sticker);
			setTag("DraggableViewGroup");
			iv_border.setTag("iv_border");iv_scale.setTag("iv_scale");
			iv_delete.setTag("iv_delete");
			iv_edit.setTag("iv_edit");
			iv_rotate.setTag("iv_rotate");
			iv_border.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_back));
			iv_border.setAlpha(0.30f);
			// Half a handle's size, so each corner handle sits centred on the content's corner.
			// With the 480 dpi example, margin = 85 / 2 = 42 px.
			int margin = convertDpToPixel(BUTTON_SIZE_DP, getContext()) / 2;
			int stickerWidth = convertDpToPixel(SELF_SIZE_DP, getContext());
			LayoutParams params = new LayoutParams(stickerWidth, stickerWidth);
			LayoutParams iv_main_params = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			iv_main_params.setMargins(margin, margin, margin, margin);
			LayoutParams iv_border_params = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			iv_border_params.setMargins(margin, margin, margin, margin);
			LayoutParams btnParams = new LayoutParams(
					convertDpToPixel(BUTTON_SIZE_DP, getContext()),
					convertDpToPixel(BUTTON_SIZE_DP, getContext()));        btnParams.gravity = (Gravity.BOTTOM | Gravity.RIGHT);
			LayoutParams btnParams_delete = new LayoutParams(
					convertDpToPixel(BUTTON_SIZE_DP, getContext()),
					convertDpToPixel(BUTTON_SIZE_DP, getContext()));
			btnParams_delete.gravity = (Gravity.TOP | Gravity.RIGHT);
			LayoutParams btnParams_edit = new LayoutParams(
					convertDpToPixel(BUTTON_SIZE_DP, getContext()),
					convertDpToPixel(BUTTON_SIZE_DP, getContext()));        btnParams_edit.gravity = (Gravity.TOP | Gravity.LEFT);
			LayoutParams btnParams_rotate = new LayoutParams(
					convertDpToPixel(BUTTON_SIZE_DP, getContext()),
					convertDpToPixel(BUTTON_SIZE_DP, getContext()));        btnParams_rotate.gravity = (Gravity.BOTTOM | Gravity.LEFT);
			// The same mTouchListener serves the frame and the rotate, scale and delete handles;
			// it tells them apart by the tags set above.
			setLayoutParams(params);addView(getMainView(), iv_main_params);addView(iv_border, iv_border_params);addView(iv_scale, btnParams);addView(iv_delete, btnParams_delete);addView(iv_edit, btnParams_edit);addView(iv_rotate, btnParams_rotate);setOnTouchListener(mTouchListener);iv_rotate.setOnTouchListener(mTouchListener);
			iv_scale.setOnTouchListener(mTouchListener);
			iv_delete.setOnTouchListener(mTouchListener);
			// Removes this sticker from whatever ViewGroup holds it; nothing happens if it is
			// already detached.
			iv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getParent() != null) {
						ViewGroup parent = (ViewGroup) getParent();
						parent.removeView(StickerView.this);
					}
				}
			});
			// Hands the subclass's current text view to whichever activity matches
			// My_Application.layout_type ("dual" or any other value) and asks that activity to
			// show it for editing.
			iv_edit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (My_Application.layout_type.equals("dual")) {
						DualFramesActivity.textView = getCurrentTextView();
						My_Application.dualFramesActivity.showTextForEdit();
					} else {
						StickerTextActivity.textView = getCurrentTextView();
						My_Application.stickerTextActivity.showTextForEdit();
					}
				}
			});
	}

		/**
		 * Declines every event by returning false.
		 */
		public OnTouchListener mTouchlistener = new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
	};

	/**
	 * Both helpers return the Euclidean distance between the two points, so the scale gesture's
	 * length and width comparisons always agree.
	 */
	private double getLength(double x1, double y1, double x2, double y2) {
		return Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
	}

	private double getWidth1(double x1, double y1, double x2, double y2) {
		return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
	}
	
	/**
	 * Start as -1 and are overwritten by the first DOWN or MOVE of the matching gesture.
	 */
	private float this_orgX = -1, this_orgY = -1, this_orgZ = -1; // origin : This DraggableViewGroup
	private float scale_orgX = -1, scale_orgY = -1, scale_orgZ = -1;
	private double scale_orgWidth = -1, scale_orgHeight = -1;
	private float rotate_orgX = -1, rotate_orgY = -1, rotate_newX = -1, rotate_newY = -1;
	private float move_orgX = -1, move_orgY = -1;
	/**
	 * Static: a gesture on any sticker overwrites these for all instances, and clearValues on one
	 * instance zeroes them for every instance.
	 */
	static double pivotX;
	static double pivotY;
	boolean rotating = false;
	static double angle;

	/**
	 * Milliseconds between two downs on the frame for the second to count as a double tap.
	 */
	private final long doubleClickTimeLimit = 200;
	private long preClicktime;

	public OperationListener operationListener;

	/**
	 * Callbacks fired from the frame's touch handling; onEdit and onTop receive the touch listener
	 * itself.
	 */
	public static interface OperationListener {
		void onDelete();
		void onEdit(View.OnTouchListener onTouchListener);
		void onClick(MotionEvent event);
		void onTop(View.OnTouchListener onTouchListener);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Fills the content area under the handles; its width and height follow the parent through
	 * MATCH_PARENT minus the shared margins.
	 */
	private class BorderView extends View {

		public BorderView(Context context) {
			super(context);
		}

		public BorderView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public BorderView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		@SuppressLint("LongLogTag")
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
			Log.v(TAG, "params.leftMargin: " + params.leftMargin);
			int borderInset = StickerView.this.borderInset;
			Rect rect = new Rect(borderInset, borderInset, canvas.getWidth() - borderInset,
					canvas.getHeight() - borderInset);
			// Overrides the inset rectangle built above with the view's own bounds moved out by
			// its layout margins.
			rect.left = getLeft() - params.leftMargin;
			rect.top = getTop() - params.topMargin;
			rect.right = getRight() - params.rightMargin;
			rect.bottom = getBottom() - params.bottomMargin;
			Paint paint = new Paint();
			paint.setStrokeWidth(7);
			paint.setColor(Color.TRANSPARENT);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rect, paint);
		}
	}

	/**
	 * Drops the handle images and references, the text view and the listener, and zeroes every
	 * gesture field. Handle methods that use the handles need them non-null, so this belongs at
	 * the end of a sticker's use.
	 */
	public void clearValues() {
		if (iv_scale != null) {
			iv_scale.setImageResource(0);
			iv_scale = null;
		}
		if (iv_delete != null) {
			iv_delete.setImageResource(0);
			iv_delete = null;
		}
		iv_border = null;
		extraInset = 0;
		borderInset = 0;
		if (textView != null) {
			textView.clearVal();
			textView = null;
		}
		operationListener = null;
		if (iv_edit != null) {
			iv_edit.setImageResource(0);
			iv_edit = null;
		}
		if (iv_rotate != null) {
			iv_rotate.setImageResource(0);
			iv_rotate = null;
		}
		screenWidth = 0;
		screenHeight = 0;
		this_orgX = 0;
		this_orgY = 0;
		this_orgZ = 0;
		scale_orgX = 0;
		scale_orgY = 0;
		scale_orgZ = 0;
		scale_orgWidth = 0;
		scale_orgHeight = 0;
		rotate_orgX = 0;
		rotate_orgY = 0;
		rotate_newX = 0;
		rotate_newY = 0;
		move_orgX = 0;
		move_orgY = 0;
		pivotX = 0;
		pivotY = 0;
		rotating = false;
		angle = 0;
	}
	
	/**
	 * INVISIBLE keeps the children in layout, so hiding the controls neither moves nor resizes the
	 * content.
	 */
	public void setControlItemsHidden(boolean isHidden) {
		if (isHidden) {
			iv_border.setVisibility(View.INVISIBLE);
			iv_scale.setVisibility(View.INVISIBLE);
			iv_delete.setVisibility(View.INVISIBLE);
			iv_edit.setVisibility(View.INVISIBLE);
			iv_rotate.setVisibility(View.INVISIBLE);
		} else {
			iv_border.setVisibility(View.VISIBLE);
			iv_scale.setVisibility(View.VISIBLE);
			iv_delete.setVisibility(View.VISIBLE);
			iv_edit.setVisibility(View.VISIBLE);
			iv_rotate.setVisibility(View.VISIBLE);
		}
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	/**
	 * The branch is picked by the tag of the touched view: the frame drags, and the rotate, scale
	 * and delete handles do their own work. Every path except the scale guard returns true, which
	 * consumes the event.
	 */
	public OnTouchListener mTouchListener = new OnTouchListener() {
		@SuppressLint("LongLogTag")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (v.getTag().equals("DraggableViewGroup")) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Log.v(TAG, "sticker view action down");
						move_orgX = event.getRawX();
						move_orgY = event.getRawY();
						if (operationListener != null) {
							operationListener.onEdit(this);
						}
						if (operationListener != null) {
							operationListener.onTop(this);
						}
						// A down more than 200 ms after the last recorded one only records its
						// time. A quicker down fires onClick and does not record its time, so a
						// third quick tap also counts as a double tap.
						long thisTime = System.currentTimeMillis();
						Log.d(TAG, ""+(thisTime - preClicktime));
						if (thisTime - preClicktime > doubleClickTimeLimit) {
							preClicktime = thisTime;
							break;
						}
						if (operationListener != null) {
							operationListener.onClick(event);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						Log.v(TAG, "sticker view action move");
						// Offsets are measured from the previous event, not from the first down,
						// because the origin is reset at the end of each MOVE.
						float offsetX = event.getRawX() - move_orgX; // distance moved in X-axis
						float offsetY = event.getRawY() - move_orgY; // distance moved in Y-axis
						System.out.println("offsetX  +++++++++++++++++++++++++++++ " + offsetX);
						System.out.println("offsetY  ---------------------------- " + offsetY);
						float stickX = getX() + offsetX;
						float stickY = getY() + offsetY;
						// The sticker may slide up to 50 px past the left and top edges.
						int txtLef = -50;
						int txtTopp = -50;
						if (stickX <= txtLef) {
							stickX = txtLef;
						}
						if (stickY <= txtTopp) {
							stickY = txtTopp;
						}
						// In dual layout the right and bottom limit is the container size minus
						// 150; otherwise the top-left corner may reach the container's full width
						// and height.
						if (My_Application.layout_type.equals("dual")) {
							if (stickX > DualFramesActivity.rootLayout_parent.getWidth() - SELF_SIZE_DP) {
								stickX = DualFramesActivity.rootLayout_parent.getWidth() - SELF_SIZE_DP;
							}
							if (stickY > DualFramesActivity.rootLayout_parent.getHeight() - SELF_SIZE_DP) {
								stickY = DualFramesActivity.rootLayout_parent.getHeight() - SELF_SIZE_DP;
							}
						} else {
							if (stickX > StickerTextActivity.rootLayout.getWidth()) {
								stickX = StickerTextActivity.rootLayout.getWidth();
							}
							if (stickY > StickerTextActivity.rootLayout.getHeight()) {
								stickY = StickerTextActivity.rootLayout.getHeight();
							}
						}
						setX(stickX);
						setY(stickY);
						System.out.println("sticX  +++++++++++++++++++++++++++++ " + (getX() + offsetX));
						System.out.println("sticY  +++++++++++++++++++++++++++++ " + (getY() + offsetY));
						// Makes the next MOVE incremental. Example: raw x 300 then 310 moves the
						// sticker 10 px, and the next event measures from 310.
						move_orgX = event.getRawX();
						move_orgY = event.getRawY();
						System.out.println("move_orgX  +++++++++++++++++++++++++++++ " + move_orgX);
						System.out.println("move_orgY  ---------------------------- " + move_orgY);
						break;
					case MotionEvent.ACTION_UP:
						Log.v(TAG, "sticker view action up");
						break;
				}

			} else if (v.getTag().equals("iv_rotate")) {
				// Set on every event reaching this handle and cleared only by clearValues.
				rotating = true;
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// The pivot is the sticker's centre in screen coordinates: own offset plus the
					// parent's, plus the status bar height on y, since raw touch points include
					// it.
					pivotX = getX() + ((View) getParent()).getX() + ((float) getWidth()) / 2;
					int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
					double statusBarHeight = 0;
					if (resourceId > 0) {
						statusBarHeight = getResources().getDimensionPixelSize(resourceId);
					}
					pivotY = getY() + ((View) getParent()).getY() + statusBarHeight +
							((float) getHeight()) / 2;

        			
        			// atan2 of the finger relative to the centre, converted to degrees in the
        			// range -180 to 180, with y growing downward.
        			double addedAngle = Math.atan2(event.getRawY() - pivotY,
							        				event.getRawX() - pivotX);
        			angle = 180 * addedAngle / Math.PI;
        			Log.v(TAG, "log angle: " + angle);
        			// Subtracting 135 aligns the bottom-left handle's resting direction with zero
        			// rotation: a finger directly down-left of the centre gives atan2 = 135°, so
        			// the rotation is 0.
        			setRotation((float) angle - 135);
        			Log.v(TAG, "getRotation(): " + getRotation());
        			onRotated();
        			// Records the finger for the scale fields only; the rotation itself comes from
        			// the absolute angle, not from these.
        			scale_orgX = event.getRawX();
        			scale_orgY = event.getRawY();
        			rotate_orgX = rotate_newX;
        			rotate_orgY = rotate_newY;

				}
			}
			else if (v.getTag().equals("iv_scale")) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Log.v(TAG, "iv_scale action down");
						// Captures the frame position, layout size and finger so each MOVE can
						// compare distances from a fixed pivot.
						this_orgX = getX();
						this_orgY = getY();
						scale_orgX = event.getRawX();
						scale_orgY = event.getRawY();
						scale_orgWidth = getLayoutParams().width;
						scale_orgHeight = getLayoutParams().height;
						rotate_orgX = event.getRawX();
						rotate_orgY = event.getRawY();
						// The pivot here lies a quarter of the width and height in from the
						// sticker's top-left, in screen coordinates, not at the centre.
						pivotX = getX() + ((View) getParent()).getX() + ((float) getWidth()) / 4;
						int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
						double statusBarHeight = 0;
						if (resourceId > 0) {
							statusBarHeight = getResources().getDimensionPixelSize(resourceId);
						}
						pivotY = getY() + ((View) getParent()).getY() + statusBarHeight +

								((float) getHeight()) / 4;

						break;
					case MotionEvent.ACTION_MOVE:
						Log.v(TAG, "iv_scale action move");
						getX();
						((View) getParent()).getX();
						getWidth();
						resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
						if (resourceId > 0) {
							getResources().getDimensionPixelSize(resourceId);
						}
						getY();
						((View) getParent()).getY();
						getHeight();
						// Old and new distances from the pivot decide whether the finger moved
						// away (grow) or toward it (shrink).
						double oldLength = getLength(pivotX, pivotY, scale_orgX, scale_orgY);
						double newLength = getLength(pivotX, pivotY, event.getRawX(),
								event.getRawY());
						double oldWidth = getWidth1(pivotX, pivotY, scale_orgX, scale_orgY);
						double newWidth = getWidth1(pivotX, pivotY, event.getRawX(),
								event.getRawY());
						int MIN_SIZE = convertDpToPixel(SELF_SIZE_DP, getContext());
						// A finger left of or above the pivot is ignored and returns false without
						// updating scale_orgX/Y, so the next valid MOVE is measured from the last
						// accepted point.
						if (event.getRawX() <= pivotX || event.getRawY() <= pivotY) {
							return false;
						} else {
							// Height changes by the absolute vertical movement, so a mostly
							// sideways drag barely changes it. Example: moving from y 500 to 520
							// while the distance grows adds 20 px.
							if (newLength > oldLength) {
								double moveY = Math.abs(event.getRawY() - scale_orgY);
								System.out.println("@@@@@@@@@@@");
								ViewGroup.LayoutParams params = getLayoutParams();
								params.height = (int) (params.height + moveY);
								onResized(false);
							} else if (newLength < oldLength) {
								// Shrinking stops once a side is at or below half of 150 dp in
								// pixels (200 px at 480 dpi). The check runs before subtracting,
								// so one large step can end below that.
								if (getLayoutParams().height > MIN_SIZE / 2) {
									System.out.println("!!!!!!!");
									double moveY = Math.abs(event.getRawY() - scale_orgY);
									ViewGroup.LayoutParams params = getLayoutParams();
									params.height = (int) (params.height - moveY);
									onResized(false);
								}
							}
							// Width follows the same rule with horizontal movement; since both
							// distance helpers match, width and height always grow or shrink
							// together.
							if (newWidth > oldWidth) {
								System.out.println("^^^^^^^");
								double moveX = Math.abs(event.getRawX() - scale_orgX);
								event.getRawX();
								ViewGroup.LayoutParams params = getLayoutParams();
								params.width = (int) (params.width + moveX);

								onResized(true);
							}
							if (newWidth < oldWidth) {
								if (getLayoutParams().width > MIN_SIZE / 2) {
									System.out.println("%%%%%%");
									double moveX = Math.abs(event.getRawX() - scale_orgX);
									event.getRawX();
									ViewGroup.LayoutParams params = getLayoutParams();
									params.width = (int) (params.width - moveX);
									onResized(false);
								}
							}
							// Resetting the start point makes each step incremental; requestLayout
							// applies the changed layout params.
							scale_orgX = event.getRawX();
							scale_orgY = event.getRawY();
							postInvalidate();
							requestLayout();
						}
						break;
					case MotionEvent.ACTION_UP:
						Log.v(TAG, "iv_scale action up");
						System.out.println("%%%%%%%%%%%%%%%%%%%%%%");
						break;
				}
			} else if (v.getTag().equals("iv_delete")) {
				// The handle deletes once, when the finger lifts.
				if (operationListener != null && event.getAction() == MotionEvent.ACTION_UP) {
					// The delete handle reports through the listener; removal from the parent is
					// left to the listener here.
					operationListener.onDelete();
				}
			} else {
			}
			// Returning true keeps later events of the gesture coming to this listener.
			return true;
		}
	};

	/**
	 * Supplies the text view that the edit handle passes to the activity for editing.
	 */
	public abstract StickerTextView getCurrentTextView();
}
