/*
 * Loads the image file temp_img.png from a directory passed in the launching intent, scales it to
 * fit the screen above a toolbar band, and hosts it in an EraseView where the user erases,
 * repairs, auto-erases or zooms. Tool buttons set four public static mode flags and call
 * EraseView's mode and brush methods, while four seek bars feed brush size, offset, threshold and
 * smoothness into the same view. Done takes the edited bitmap back from the view, crops it to its
 * non-transparent bounds, writes it to app-private storage and returns that directory to
 * EditActivity with result code 3. Undo and redo history lives in static lists on EraseView, which
 * onDestroy clears along with the flags and views. A native ad can be loaded at startup and shown
 * or refreshed from the ad button.
 */
package com.dalladex.natureeditor;

import android.app.Activity;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalladex.natureeditor.DrawingView.EraseView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

@SuppressWarnings("deprecation")
public class EraseImage extends AppCompatActivity {
	
	/**
	 * Each tool button sets one of these true and the others false. They are static, so they
	 * outlive this activity; onCreate resets them to zoom-only and onDestroy clears them all.
	 */
	public static boolean EraserEnabled = true,RepairEnabled,AutoEraser,ZoomEnabled;
	
	public static RelativeLayout mainLayout;
	RelativeLayout undoLayout,redoLayout,doneLayout,bgColorLayout,autoEraseLayout,
	               eraserLayout,repairLayout,zoomLayout,adEraseLayout;
	ImageButton autoEraserButton,eraserButton,zoomButton,undoButton,redoButton,adImageButton,
	            doneButton,bgColorButton,repairButton;
	TextView autoEraseText, eraserText, zoomText,undoText,redoText, adText,doneText,bgColorText,repairText;

    EraseView eraseView;

	Handler handler, delayHandler;
	
	/**
	 * transparentBg picks which of two backgrounds mainLayout shows. adLoaded becomes true once a
	 * native ad arrives, and the ad button uses it to decide between showing and reloading.
	 */
	boolean transparentBg = false,adLoaded,active = true;

	NativeAd nativeAd;
	/**
	 * canvasWidth and canvasHeight are the screen size minus a 130 dp toolbar band and are the box
	 * the image is scaled to fit; screenWidth and screenHeight keep the full display size.
	 */
	int canvasWidth,canvasHeight, screenWidth,screenHeight;
	
	/**
	 * Parsed from the directory string in the intent. Done only prints it, and saveImageTemp
	 * overwrites it with the location it writes to.
	 */
	Uri imageUri = null;
	
	ProgressDialog progressDialog;

	Bitmap bitmap;

	public static SeekBar seek_brush,seek_offset,seek_threshold,seek_smooth;

	public static RelativeLayout threshold_layout,smoothness_layout;
	public static LinearLayout brush_offset_layout;

	public static RelativeLayout admobNativeShow, rootLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_erase_image);

		delayHandler = new Handler();

		handler = new Handler();

		DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth =  dm.widthPixels;
        screenHeight = dm.heightPixels;

		mainLayout = findViewById(R.id.main_layout);
		rootLayout = findViewById(R.id.rootLayout);

		autoEraserButton = findViewById(R.id.auto_eraser);
		eraserButton = findViewById(R.id.eraser);
		repairButton = findViewById(R.id.repair);
		zoomButton   = findViewById(R.id.zoom);
		bgColorButton = findViewById(R.id.bg_color);
		adImageButton = findViewById(R.id.ad);
		undoButton = findViewById(R.id.undo);
		redoButton = findViewById(R.id.redo);
		doneButton = findViewById(R.id.done_eraser);
		
		autoEraseText = findViewById(R.id.auto_erase_text);
		eraserText  = findViewById(R.id.eraser_text);
		zoomText    = findViewById(R.id.zoom_text);
		repairText  = findViewById(R.id.repair_text);
		bgColorText  = findViewById(R.id.bg_color_text);
		undoText = findViewById(R.id.undo_text);
		redoText = findViewById(R.id.redo_text);
		adText = findViewById(R.id.ad_text);
		doneText = findViewById(R.id.done_eraser_text);
		brush_offset_layout = findViewById(R.id.brush_offset_layout);
		threshold_layout = findViewById(R.id.threshold_layout);
		smoothness_layout = findViewById(R.id.smoothness_layout);
		
		seek_brush = findViewById(R.id.seek_brush);
		seek_offset = findViewById(R.id.seek_offset);
		seek_threshold = findViewById(R.id.seek_threshold);
		seek_smooth = findViewById(R.id.seek_smoothness);

		adEraseLayout = findViewById(R.id.ad_erase_layout);
		undoLayout = findViewById(R.id.undo_layout);
		redoLayout = findViewById(R.id.redo_layout);
		doneLayout = findViewById(R.id.done_layout);
		
		autoEraseLayout = findViewById(R.id.auto_erase_layout);
		eraserLayout = findViewById(R.id.esr_layout);
		repairLayout = findViewById(R.id.repair_layout);
		zoomLayout   = findViewById(R.id.zoom_layout);
		bgColorLayout = findViewById(R.id.bg_color_Layout);
		
    	DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
    	canvasWidth = displaymetrics.widthPixels;
    	canvasHeight = displaymetrics.heightPixels;
    	// 130 dp converted to pixels. With a density of 2.0 this is 260 px, so a 1920 px tall
    	// screen leaves a canvas 1660 px high.
    	int toolbarHeight = (int)(130 * getResources().getDisplayMetrics().density);
    	canvasHeight = canvasHeight-toolbarHeight;
    	
		// The extra holds a directory, not an image; the image is read as temp_img.png inside it.
		String imageDir = getIntent().getStringExtra("image_Uri");
		imageUri = Uri.parse(imageDir);
		
		 // If the file is missing, the FileNotFoundException is printed and bitmap stays null.
		 // decodeStream also returns null for data it cannot decode.
		 try {
		       File file = new File(imageDir,"temp_img.png");
		       FileInputStream in = new FileInputStream(file);
		       bitmap = BitmapFactory.decodeStream(in);
		       in.close();
		       }catch (IOException e) {
		       	e.printStackTrace();
		      }


		// A null bitmap makes the resize throw, and the exception is dropped, so EraseView then
		// receives whatever bitmap is held, scaled or not.
		try{
			bitmap = resizeImageToNewSize(bitmap,canvasWidth,canvasHeight);
		}
		catch (Exception ignored){

		}



		// The view is added to rootLayout programmatically; onDestroy removes it again with
		// rootLayout's children.
		eraseView = new EraseView(EraseImage.this,bitmap);
		rootLayout.addView(eraseView);

		// Start in zoom mode with the zoom button highlighted, so the user can pan and zoom before
		// choosing a brush.
		EraserEnabled = false;
		RepairEnabled = false;
		AutoEraser = false;
		ZoomEnabled = true;
		eraseView.UpdateCategoryBrush(false,false);
		
		zoomButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
		zoomText.setTextColor(getResources().getColor(R.color.selected_text_color));

		// Undo and redo light up briefly: the highlight is set, the view's history step runs, and
		// delayHandler restores the unselected colour 300 ms later. onDestroy drops these pending
		// resets.
		undoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				undoButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
				undoText.setTextColor(getResources().getColor(R.color.selected_text_color));
				eraseView.undo();
				delayHandler.postDelayed(new Runnable() {
					
					public void run() {
						undoButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
						undoText.setTextColor(getResources().getColor(R.color.unselected_text_color));
					}
				}, 300);
			}
		});
		
		redoButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						redoButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
						redoText.setTextColor(getResources().getColor(R.color.selected_text_color));
						eraseView.redo();
						delayHandler.postDelayed(new Runnable() {
							
							public void run() {
								redoButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
								redoText.setTextColor(getResources().getColor(R.color.unselected_text_color));
							}
						}, 300);
					}
				});
		
        // Done first leaves every editing mode and hides the tool panels, then waits one second
        // before reading the bitmap, while the progress dialog is showing.
        doneButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						progressDialog = ProgressDialog.show(EraseImage.this, "Please Wait", "Image is processing");
						resetColor();
						doneButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
						doneText.setTextColor(getResources().getColor(R.color.selected_text_color));

						AutoEraser = false;
						EraserEnabled = false;
						RepairEnabled = false;
						eraseView.UpdateCategoryBrush(false,false);

						threshold_layout.setVisibility(View.INVISIBLE);
						brush_offset_layout.setVisibility(View.INVISIBLE);
						smoothness_layout.setVisibility(View.INVISIBLE);
						
						System.out.println("ssssssssssssssssssssssss" +imageUri.toString());
						
						delayHandler.postDelayed(new Runnable() {
							
							public void run() {
								// The view's current bitmap, with erased areas, is the source for
								// the saved result.
								bitmap = eraseView.getBitmap();
								int trimFailed  =0;
								
								// TrimBitmap throws when no non-transparent pixel remains. The
								// toast is then shown, nothing is saved and the activity stays
								// open.
								try{
									bitmap = TrimBitmap(bitmap);
								}catch (Exception e) {
									Toast.makeText(EraseImage.this, "Incompatible image", Toast.LENGTH_SHORT).show();
									trimFailed = 1;
								}
								if(trimFailed==0)
								{
									// Writes temp_img.png into the app's private NatureEditor
									// directory and gets back that directory's path, which becomes
									// the result extra.
									String savedDir = saveToInternalStorage(bitmap);

								
								// When another app's activity is on top, the result is not set and
								// the activity is not finished; the saved file stays on disk.
								if (isApplicationSentToBackground(EraseImage.this)) {

								} else {
									Intent intent = new Intent(EraseImage.this,
											EditActivity.class);
									intent.putExtra("getCat", "natureeditor");
									intent.putExtra("erase_image", savedDir);
									// EditActivity receives result code 3 with the directory path
									// under "erase_image". active is cleared before finish.
									EraseImage.this.setResult(3, intent);
									active = false;
									finish();
								}
							}
							// Runs whether or not the crop succeeded, so the Done highlight and
							// the progress dialog are always cleared.
							doneButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
							doneText.setTextColor(getResources().getColor(R.color.unselected_text_color));
							progressDialog.dismiss();
							}
						}, 1000);
					}
				});
		
		autoEraserButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						resetColor();
						autoEraserButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
						autoEraseText.setTextColor(getResources().getColor(R.color.selected_text_color));
						AutoEraser = true;
						EraserEnabled = false;
						RepairEnabled = false;
						ZoomEnabled = false;

						// Mode 2 is used for auto-erase, 0 for the eraser and 1 for repair.
						// Auto-erase shows the threshold and offset panels but hides smoothness.
						eraseView.setMode(2);
						eraseView.UpdateCategoryBrush(false,true);

						threshold_layout.setVisibility(View.VISIBLE);
						brush_offset_layout.setVisibility(View.VISIBLE);
						smoothness_layout.setVisibility(View.INVISIBLE);
					}
				});
		
		 eraserButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						resetColor();
						eraserButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
						eraserText.setTextColor(getResources().getColor(R.color.selected_text_color));
						AutoEraser = false;
						EraserEnabled = true;
						RepairEnabled = false;
						ZoomEnabled = false;

						eraseView.setMode(0);
						eraseView.UpdateCategoryBrush(true,false);

						threshold_layout.setVisibility(View.INVISIBLE);
						brush_offset_layout.setVisibility(View.VISIBLE);
						smoothness_layout.setVisibility(View.VISIBLE);
					}
				});
		 
		 repairButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							resetColor();
							repairText.setTextColor(getResources().getColor(R.color.selected_text_color));
							AutoEraser = false;
							EraserEnabled = false;
							RepairEnabled = true;
							ZoomEnabled = false;

							eraseView.setMode(1);
							eraseView.UpdateCategoryBrush(true,false);

							threshold_layout.setVisibility(View.INVISIBLE);
							brush_offset_layout.setVisibility(View.VISIBLE);
							smoothness_layout.setVisibility(View.INVISIBLE);
						}
					});
		  // Zoom does not call setMode; it only updates the flags and brush state and hides all
		  // three tool panels.
		  zoomButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							resetColor();
							zoomButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
							zoomText.setTextColor(getResources().getColor(R.color.selected_text_color));
							AutoEraser = false;
							EraserEnabled = false;
							RepairEnabled = false;
							ZoomEnabled = true;

							eraseView.UpdateCategoryBrush(false,false);

							threshold_layout.setVisibility(View.INVISIBLE);
							brush_offset_layout.setVisibility(View.INVISIBLE);
							smoothness_layout.setVisibility(View.INVISIBLE);
						}
					});
		  
		  // Only the label is highlighted on click. The delayed reset sets the icon's colour
		  // filter to fully transparent white, which leaves the icon's own colours visible.
		  bgColorButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							bgColorText.setTextColor(getResources().getColor(R.color.selected_text_color));
							delayHandler.postDelayed(new Runnable() {
								
								public void run() {
									bgColorButton.setColorFilter(Color.parseColor("#00ffffff"));
									bgColorText.setTextColor(getResources().getColor(R.color.unselected_text_color));
								}
							}, 300);
							
							// Each click alternates between two background drawables for
							// mainLayout and swaps the button icon to match.
							if(!transparentBg)
							{
								transparentBg = true;
								bgColorButton.setImageResource(R.drawable.trans_icon1);
								mainLayout.setBackgroundResource(R.drawable.transparent_2);
							}
							
							else
							{
								transparentBg = false;
								bgColorButton.setImageResource(R.drawable.trans_icon2);
								mainLayout.setBackgroundResource(R.drawable.transparent);
							}
						}
					});
		  
		
		  // The three tool panels start hidden because the screen opens in zoom mode.
		  threshold_layout.setVisibility(View.INVISIBLE);
		  brush_offset_layout.setVisibility(View.INVISIBLE);
		  smoothness_layout.setVisibility(View.INVISIBLE);
		  
		  // Each slider's range and start value are set before its listener is attached, so the
		  // starting position is not pushed to EraseView; the view keeps its own defaults until
		  // the user drags a slider.
		  seek_brush.setMax(100);
		  seek_brush.setProgress(30);
		  seek_brush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				// Brush width is progress plus 8, so the 0 to 100 slider gives widths from 8 to
				// 108 and never zero.
				eraseView.setPaintStrokeWidth(progress+8);
			}
		});

		      seek_offset.setMax(200);
				// The offset slider runs from 0 to 200 and starts at the midpoint of 100; the raw
				// value goes to EraseView.
				seek_offset.setProgress(100);
				seek_offset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						
						eraseView.OffsetDistance(progress);
					}
				});
		  
		  		// The threshold slider runs from 0 to 50 and starts at 20; the raw value goes to
		  		// the view.
		  		seek_threshold.setMax(50);
				seek_threshold.setProgress(20);
				seek_threshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				    @Override
				    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						eraseView.sethresoldSize(progress);
					}

					@Override
				    public void onStartTrackingTouch(SeekBar seekBar) {}

				    @Override
				    public void onStopTrackingTouch(SeekBar seekBar) {}
				});


				seek_smooth.setMax(40);
				seek_smooth.setProgress(15);
				seek_smooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				    @Override
				    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				        // Smoothness is progress plus 2, so the 0 to 40 slider gives values from 2
				        // to 42.
				        eraseView.setSmoothness(progress+2);
				    }

				    @Override
				    public void onStartTrackingTouch(SeekBar seekBar) {}

				    @Override
				    public void onStopTrackingTouch(SeekBar seekBar) {}
				});
				
				
				noButton = findViewById(R.id.no);		
				yesButton = findViewById(R.id.yes);
				exitLayout = findViewById(R.id.exit_layout);
				
				exitLayout.setVisibility(View.INVISIBLE);
				
				// Exit Layout
				
				noButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						exitLayout.setVisibility(View.INVISIBLE);
					}
				});
		
				// Calls the superclass directly, because this class's own onBackPressed only shows
				// this dialog again and would never leave.
				yesButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						exitLayout.setVisibility(View.INVISIBLE);
						EraseImage.super.onBackPressed();
					}
				});
		
				adButton = findViewById(R.id.ad);
				admobNativeShow = findViewById(R.id.ad_layout);
				admobNativeShow.setVisibility(View.INVISIBLE);
				closeAdButton  = findViewById(R.id.close_ad);
				
				
				// When online, a tap shows the ad panel if an ad is loaded and the panel is
				// hidden; otherwise it hides the panel and requests a new ad. When offline it only
				// shows a toast.
				adButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(isConnectingToInternet())
						{
							if(adLoaded && (admobNativeShow.getVisibility()==View.INVISIBLE))
							{
								admobNativeShow.setVisibility(View.VISIBLE);	
							}
							else {
								admobNativeShow.setVisibility(View.INVISIBLE);
								AdmobNativeAddLoad();
							}
							
						}
						else {
							Toast.makeText(EraseImage.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
		
				// Closing the ad also starts loading the next one, so a later tap on the ad button
				// can show a fresh ad.
				closeAdButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						admobNativeShow.setVisibility(View.INVISIBLE);
						AdmobNativeAddLoad();
						
					}
				});
		
		
		Animation animation=AnimationUtils.loadAnimation(this,R.anim.shake_animation);
		adButton.startAnimation(animation);
		
		// Preloads an ad at startup so the first tap on the ad button can show it without waiting.
		if(isConnectingToInternet())
			AdmobNativeAddLoad();
				
	}

	/**
	 * Crops the bitmap to the smallest rectangle holding every pixel whose colour value is not
	 * zero. Four scans run in turn, from the left, right, top and bottom edges, and each stops at
	 * the first column or row that holds such a pixel. A pixel with zero alpha but non-zero colour
	 * bits still counts, because the comparison is with the whole value of Color.TRANSPARENT. In
	 * the worst case every pixel is read once per scan through getPixel.
	 */
	public static Bitmap TrimBitmap(Bitmap bmp) {

	    int imgHeight = bmp.getHeight();
	    int imgWidth  = bmp.getWidth();

	    int smallX=0, largeX=-1, smallY=0, largeY=-1;
	    boolean foundLeft = false,foundTop = false, foundRight = false, foundBottom=false;

	    // The outer loop's condition ends the scan once an edge is found; the break only leaves
	    // the inner loop.
	    for(int i=0; i<imgWidth && !foundLeft; i++) {
	        for(int j=0; j<imgHeight; j++) {
	            if(bmp.getPixel(i, j) != Color.TRANSPARENT)
	            {
	                smallX = i;
	                foundLeft = true;
	                break;
	            }
	        }
	    }

	    for(int i=imgWidth-1; i>=0 && !foundRight; i--) {
	        for(int j=0; j<imgHeight; j++) {
	            if(bmp.getPixel(i, j) != Color.TRANSPARENT)
	            {
	                largeX = i;
	                foundRight = true;
	                break;
	            }
	        }
	    }

	    for(int i=0; i<imgHeight && !foundTop; i++) {
	        for(int j=0; j<imgWidth; j++) {
	            if(bmp.getPixel(j, i) != Color.TRANSPARENT)
	            {
	                smallY = i;
	                foundTop = true;
	                break;
	            }
	        }
	    }

	    for(int i=imgHeight-1; i>=0 && !foundBottom; i--) {
	        for(int j=0; j<imgWidth; j++) {
	            if(bmp.getPixel(j, i) != Color.TRANSPARENT)
	            {
	                largeY = i;
	                foundBottom = true;
	                break;
	            }
	        }
	    }

	    // If no pixel is opaque, the bounds keep their starting values, so the width is 0 and
	    // createBitmap throws; the Done handler catches that and shows "Incompatible image". Width
	    // and height take in the outermost opaque columns and rows, e.g. columns 10 and 90 give a
	    // width of 81.
	    bmp = Bitmap.createBitmap(bmp, smallX, smallY, (largeX-smallX+1), (largeY-smallY+1));

	    return bmp;
	}


	Button noButton,yesButton;
	
	RelativeLayout exitLayout;

	ImageButton adButton, closeAdButton;



	/**
	 * Builds a native ad request using the unit id from a string resource. When an ad arrives, the
	 * previous one is destroyed, ad_app_native is inflated and filled through
	 * PopulateUnifiedNativeAdViewIcon, which also gets the ad button, and the new view replaces
	 * whatever fl_adplaceholder held. A failed load does nothing, so adLoaded keeps its earlier
	 * value.
	 */
	public void AdmobNativeAddLoad()
	{

		AdLoader adLoader = new AdLoader.Builder(EraseImage.this, getResources().getString(R.string.erase_nativead))
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd ad) {
						if (nativeAd != null) nativeAd.destroy();
						nativeAd = ad;

						Activity activity = EraseImage.this;
						FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
						NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
								.inflate(R.layout.ad_app_native, null);

						if (nativeAd != null) {
							adLoaded = true;
							new PopulateUnifiedNativeAdViewIcon(nativeAd, adView, adButton);
							frameLayout.removeAllViews();
							frameLayout.addView(adView);
						}
					}
				})
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
					}
				})
				.withNativeAdOptions(new NativeAdOptions.Builder().build())
				.build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}


	/**
	 * Back never leaves directly; it shows the exit confirmation, and only its yes button finishes
	 * the activity.
	 */
	@Override
	public void onBackPressed() {

		exitLayout.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Recycles the working bitmap, destroys the ad, clears static history and mode flags, detaches
	 * views held in static fields so they do not keep this activity alive, and wipes the app's
	 * cache directory.
	 */
	@Override
	protected void onDestroy() {
		
		Runtime.getRuntime().gc();
		active = false;

		if(bitmap != null)
		{
			// After recycle the bitmap cannot be drawn again, so this must stay after every use of
			// it, including the delayed Done step.
			bitmap.recycle();
			bitmap = null;
		}

		if(nativeAd != null)
			nativeAd.destroy();

		// The undo and redo lists are static on EraseView, so they are cleared here; otherwise the
		// next session would start with this image's history.
		if(eraseView != null) {
			EraseView.UndoArray.clear();
			EraseView.RedoArray.clear();
			eraseView.clearviews();
		}
		
		EraserEnabled = false;
		AutoEraser = false;
		ZoomEnabled = false;
		RepairEnabled = false;
		transparentBg = false;
		adLoaded = false;
		active = false;
		imageUri = null;
		progressDialog = null;
		canvasWidth = 0;
		canvasHeight = 0;
		screenWidth = 0;
		screenHeight = 0;

		adButton = null;
		closeAdButton  = null;
		noButton = null;
		yesButton = null;
		autoEraserButton = null;
		eraserButton = null;
		zoomButton = null;
		undoButton = null;
		redoButton = null;
		adImageButton = null;
		doneButton = null;
		bgColorButton = null;
		repairButton = null;
		
		if(rootLayout!=null)
		{
			rootLayout.removeAllViews();
			rootLayout = null;
		}		
		
		if(mainLayout!=null)
		{
			mainLayout.removeAllViews();
			mainLayout = null;
		}
		
		if(admobNativeShow!=null)
		{
			admobNativeShow.removeAllViews();
			admobNativeShow = null;
		}


		seek_brush = null;
		seek_offset = null;
		seek_threshold = null;
		seek_smooth = null;
		
		autoEraseText = null;
		eraserText  = null;
		zoomText    = null;
		undoText = null;
		redoText = null;
		adText = null;
		doneText = null;
		bgColorText  = null;
		repairText  = null;

		
		if(brush_offset_layout!=null)
		{
			brush_offset_layout.removeAllViews();
			brush_offset_layout = null;
		}
		
		if(threshold_layout!=null)
		{
			threshold_layout.removeAllViews();
			threshold_layout = null;
		}
		
		if(smoothness_layout!=null)
		{
			smoothness_layout.removeAllViews();
			smoothness_layout = null;
		}

		if(exitLayout!=null)
		{
			exitLayout.removeAllViews();
			exitLayout = null;
		}

		handler = null;
		// The buttons' delayed resets and the Done step would find the views gone.
		delayHandler.removeCallbacksAndMessages(null);
		
		RelativeLayout mainRel = findViewById(R.id.main_rel);

		mainRel.removeAllViews();
		// Deletes the whole cache directory recursively, including the directory itself; any
		// failure is swallowed by deleteCache.
		deleteCache(this);

		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();


		super.onDestroy();
	}
	
	
	public void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			deleteDir(dir);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Deletes depth-first and returns false at the first child that cannot be deleted, leaving the
	 * remaining siblings in place. It also returns false for null or for a path that is neither a
	 * file nor a directory. If dir.list() returns null, the loop throws, and deleteCache catches
	 * it.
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
		} else if (dir !=null && dir.isFile()) {
			return dir.delete();
		} else {
			return false;
		}
	}


	/**
	 * Clears main_layout's background, then draws the layout into a new ARGB_8888 bitmap of its
	 * measured size. If the layout has not been measured, a zero size makes createBitmap throw,
	 * the error is logged and null is returned.
	 */
	public Bitmap getScreenShot() {
		Bitmap b= null;
		try {

			RelativeLayout mainRel = findViewById(R.id.main_layout);
			mainRel .setBackgroundColor(Color.TRANSPARENT);



			int w = mainRel.getMeasuredWidth();
			int h = mainRel.getMeasuredHeight();

			b = Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			mainRel.draw(c);


		} catch (Exception e) {
			Log.d("ScreenShotActivity",
					"Failed to capture screenshot because:" + e.getMessage());

		}
		return b;
	}


	/**
	 * Returns true only when the top activity of the first running task belongs to a different
	 * package than this app. Any exception during the check gives false, which lets Done finish
	 * normally.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		try {
			final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			@SuppressWarnings("deprecation")
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
			if(!tasks.isEmpty()) {
				@SuppressWarnings("deprecation")
				ComponentName topActivity;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					topActivity =tasks.get(0).topActivity;
				}
				else {
					topActivity = null;
				}
				if (!topActivity.getPackageName().equals(context.getPackageName())) {
					return true;
				}
			}
		}catch (Exception ignored) {
		}
		return false;
	}

	/**
	 * True as soon as any network reported by the connectivity service is in the CONNECTED state;
	 * false if the service or its list is missing.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (NetworkInfo anInfo : info)
					if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}


	/**
	 * Writes the bitmap as a lossless PNG named Temp1 and stores the location in imageUri as well
	 * as returning it. The nextInt result is not used in the name.
	 */
	private Uri saveImageTemp(Bitmap b) throws IOException {

		String imgname = "";

		Random r = new Random();
		r.nextInt(10000);
		imgname = "Temp" + 1;

		// From Android Q, the file goes through MediaStore into DCIM/Nature Editor/Temp on shared
		// storage. Older versions write Temp1.png directly under external storage, replacing any
		// existing file.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ContentValues values = new ContentValues();
			ContentResolver resolver = getContentResolver();
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imgname);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Nature Editor/Temp");
			Uri tempUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			imageUri = tempUri;
			OutputStream fos = resolver.openOutputStream(tempUri);

			System.out.println("########## fos "+fos);
			System.out.println("########## imageUri "+imageUri);



			b.compress(Bitmap.CompressFormat.PNG, 100, fos);

			fos.flush();
			fos.close();

		} else {
			String strFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Nature Editor/Temp";
			File folder = new File(strFolder);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(folder, imgname+ ".png");
			if (file.exists()) {
				if (file.delete()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (Exception e) {
			}
			imageUri = Uri.fromFile(file);
		}

		return imageUri;
	}

	/**
	 * Context.getDir places the directory under the app's private data with an "app_" prefix and
	 * creates it if needed. Each call overwrites temp_img.png, and the directory path is returned
	 * even if the write failed.
	 */
	private String saveToInternalStorage(Bitmap b) {

		ContextWrapper cw = new ContextWrapper(getApplicationContext());
		File directory = cw.getDir("NatureEditor", Context.MODE_PRIVATE);
		File mypath=new File(directory,"temp_img.png");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(mypath);
		    // Use the compress method on the BitMap object to write image to the OutputStream
		    b.compress(Bitmap.CompressFormat.PNG, 100, fos);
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
	 * Sets the four tool buttons back to the unselected colour, so that each tool handler can then
	 * highlight only its own button.
	 */
	public void resetColor()
	{
		autoEraserButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
		autoEraseText.setTextColor(getResources().getColor(R.color.unselected_text_color));
		eraserButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
		eraserText.setTextColor(getResources().getColor(R.color.unselected_text_color));
		repairText.setTextColor(getResources().getColor(R.color.unselected_text_color));
		zoomButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
		zoomText.setTextColor(getResources().getColor(R.color.unselected_text_color));
	}

	/**
	 * Scales by the smaller of the two ratios, which keeps the aspect ratio and fits the image
	 * inside the box. For 2000x1000 into 1080x1660 the ratios are 0.54 and 1.66, so 0.54 gives
	 * 1080x540. Smaller images are enlarged: 500x500 becomes 1080x1080. The int casts truncate, so
	 * a side can fall one pixel short.
	 */
	public Bitmap resizeImageToNewSize(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int neww = newWidth;
        int newh  = newHeight;

        // When the size already matches, neww and newh keep the target size and the bitmap is
        // scaled to its own dimensions.
        if((height!=newHeight)||(width!=newWidth))
        {

            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            if(scaleWidth<scaleHeight)
            {
                newh = (int) (height*scaleWidth);
                neww = (int) (width*scaleWidth);

            }
            else
            {
                newh = (int) (height*scaleHeight);
                neww = (int) (width*scaleHeight);

            }
        }

        return Bitmap.createScaledBitmap(bm, neww, newh, true);
    }
	
}
