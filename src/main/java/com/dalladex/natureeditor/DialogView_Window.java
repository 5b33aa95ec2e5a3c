/*
 * A dialog that edits a sticker's text. The constructor calls intiView, which inflates the layout,
 * forces the soft keyboard up and wires the confirm and cancel buttons. setUpdateText loads the
 * sticker's current text into the field. Confirm then runs updateText, which trims the input and
 * either shows a toast for empty text or writes it back to the sticker and dismisses. Two helpers
 * save and read a single string under a fixed key in the "TextViewData" preferences file.
 */
package com.dalladex.natureeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalladex.natureeditor.Stickers.StickerTextView;

/**
 * Full-screen translucent dialog for editing the text of a StickerTextView. Call setUpdateText()
 * before the confirm button is pressed, because updateText() writes to updatedTextview.
 */
public class DialogView_Window extends Dialog {
    EditText commentEditText;
    ImageButton cancelButton,confirmButton;
    public StickerTextView updatedTextview;
    InputMethodManager inputMethodManager;
    /**
     * Preferences file shared by ShredPreferenceName and GetSharepreFerenceName. clearVal sets it
     * to null.
     */
    String prefsName="TextViewData";
    
    public DialogView_Window(@NonNull Context context) {
        super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        intiView();
        commentEditText.setHint("Comment.........");
    }
 
    
    /**
     * Returns the value last stored by ShredPreferenceName, or null if nothing was ever stored
     * under that key.
     */
    public String GetSharepreFerenceName()
    {
    
        SharedPreferences sharedpreferences = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE );
        String checkFirst = sharedpreferences.getString("isCommingfromPreviousActivity", null);
        System.out.println("!!!!!!!!!!!!! checkFirst "+checkFirst);
        
        return checkFirst;
    }
  
    
    
    public void InvisibleSoftKeyBoard()
    {
        // Hide the keyboard only when some view has focus
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    
    
    /**
     * Stores the status string under the same key that GetSharepreFerenceName reads.
     */
    public void ShredPreferenceName(String MyCheckStatus)
    {
    
        SharedPreferences.Editor editor = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString("isCommingfromPreviousActivity", MyCheckStatus);
        editor.apply();
        editor.commit();
            
    }
    
    
    
    /**
     * Drops the view references and clears the button images, then forwards to the sticker's own
     * clearVal. Afterwards, commentEditText and the buttons are null, so updateText, setUpdateText
     * and the button handlers cannot run.
     */
    public void clearVal(){
        prefsName=null;
        
        commentEditText=null;
        if (confirmButton!=null) {
            confirmButton.setImageResource(0);
            confirmButton=null;
        }
        if (cancelButton!=null) {
            cancelButton.setImageResource(0);
            cancelButton = null;
        }
        
        inputMethodManager=null;
        if (updatedTextview!=null)
        {
            updatedTextview.clearVal();
        }
        
     
    }
    /**
     * findViewById only works after setContentView, so the layout is inflated before the three
     * views are looked up and used.
     */
    public void intiView(){
        setContentView(R.layout.dialog);
  
        cancelButton  =   findViewById(R.id.cancel_dialog);
        confirmButton  =   findViewById(R.id.setText_inStickerView);
        commentEditText =   findViewById(R.id.textEdit_update);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager=(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(commentEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        commentEditText.requestFocus();
        // Each time focus changes, the keyboard request is posted to run after the focus change
        // completes, and the cursor moves to the end of the text. setUpdateText later replaces
        // this listener, because a view holds only one focus listener.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                commentEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        inputMethodManager=(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInputFromWindow(commentEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                        commentEditText.requestFocus();
    
                        commentEditText.setSelection(commentEditText.getText().length());
                    }
                });
            }
        });
    
        commentEditText.requestFocus();
        commentEditText.setSelection(commentEditText.getText().length());
        
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateText();
            }
        });
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards the typed text and leaves the sticker unchanged.
                commentEditText.setText(null);
                InvisibleSoftKeyBoard();
                dismiss();
            }
        });
       
    }
 
    /**
     * Hides the keyboard on back as well as closing the dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
        if(isShowing()){
            dismiss();
        }
    
        InvisibleSoftKeyBoard();
        dismiss();

    }
    
    
    /**
     * Also hides the keyboard and dismisses whenever the dialog stops, so it does not stay open in
     * the background.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        
        InvisibleSoftKeyBoard();
        dismiss();
    }
 
    /**
     * Takes the sticker that updateText will later change. The placeholder "Double tap to Edit" is
     * shown as an empty field so the user does not have to delete it. Any other text is loaded
     * with the cursor placed at its end.
     */
    public void setUpdateText(StickerTextView stickerTextView) {
        updatedTextview = stickerTextView;
        
        System.out.println("############ stickerTextView .getText "+stickerTextView.getText());

        commentEditText.setText(stickerTextView.getText());
        if (stickerTextView.getText().equals("Double tap to Edit"))
        {
            commentEditText.setText("");
        }
        else {
            commentEditText.setText(stickerTextView.getText());
            commentEditText.setSelection(stickerTextView.getText().length());
    
        }
      
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager=(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(commentEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        commentEditText.requestFocus();
     
        if (inputMethodManager.isAcceptingText()) {
            System.out.println("Software Keyboard was shown");
        } else {
            System.out.println("Software Keyboard was not shown");
        }
     
        commentEditText.setSelection(commentEditText.getText().length());
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            commentEditText.post(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);
                    
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    inputMethodManager.toggleSoftInputFromWindow(commentEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    commentEditText.requestFocus();
                    
                    commentEditText.setSelection(commentEditText.getText().length());
                }
            });
        }
    });
    
    }
   
    public void updateText() {
        
        
        // Trimming means "  sea  " is saved as "sea", and input made only of spaces becomes "" and
        // triggers the toast.
        String txt = commentEditText.getText().toString().trim();
        
        if (txt.equals("")) {
            Toast.makeText(getContext(), "Please write something to save text!!",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Needs setUpdateText to have run first, or updatedTextview is null. The field is
            // cleared after dismissing so a reused dialog starts empty.
            updatedTextview.setText(txt);
            dismiss();
            commentEditText.setText(null);
            
        }
      
    }
  
}
