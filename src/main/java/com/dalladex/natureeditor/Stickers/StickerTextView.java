package com.dalladex.natureeditor.Stickers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Text sticker: StickerView's main view is a TextView. Fields carry no initialisers, because
 * getMainView() runs inside the super constructor and an initialiser would wipe the view after it.
 */
public class StickerTextView extends StickerView {

    private TextView tv_main;
    private Typeface fontFace;
    private int fontStyle;
    // Kept in the unit setTextSize() takes (sp), so getTextSize() can be fed back into it.
    private float textSize;
    private int allignmentIntValue;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (tv_main == null) {
            tv_main = new TextView(getContext());
            tv_main.setGravity(Gravity.CENTER);
        }
        return tv_main;
    }

    @Override
    public StickerTextView getCurrentTextView() {
        return this;
    }

    public void setText(String text) {
        tv_main.setText(text);
    }

    public String getText() {
        return tv_main.getText().toString();
    }

    public void setFontFace(Typeface typeface, int style) {
        fontFace = typeface;
        fontStyle = style;
        tv_main.setTypeface(typeface, style);
    }

    /**
     * The face as passed to setFontFace, without the bold style applied to it.
     */
    public Typeface getFontType() {
        return fontFace;
    }

    public Typeface getTypefaceFonts() {
        return fontFace;
    }

    /**
     * True when the text is bold.
     */
    public boolean isBold() {
        return fontStyle == Typeface.BOLD;
    }

    public void setTextColor(int color) {
        tv_main.setTextColor(color);
    }

    /**
     * The width is the shadow's blur radius; the shadow is offset by half of it. Width 0 removes
     * the shadow.
     */
    public void setShadowColor(int color, int width) {
        tv_main.setShadowLayer(width, width / 2f, width / 2f, color);
    }

    public int getShadowColor() {
        return tv_main.getShadowColor();
    }

    public int getShadowWidth() {
        return (int) tv_main.getShadowRadius();
    }

    public void setTextSize(float size) {
        textSize = size;
        tv_main.setTextSize(size);
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Sets the horizontal alignment; the text stays centred vertically.
     */
    public void setText_Allignment(int gravity) {
        tv_main.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setAllignmentIntValue(int value) {
        allignmentIntValue = value;
    }

    public int getAllignmentIntValue() {
        return allignmentIntValue;
    }

    /**
     * The button is the caller's underline toggle, which the caller tints itself.
     */
    public void setUnderline(ImageButton button) {
        tv_main.setPaintFlags(tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void removeUnderline() {
        tv_main.setPaintFlags(tv_main.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 0 when the text is underlined, 1 when it is not.
     */
    public int getUnderlineFind() {
        return (tv_main.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0 ? 0 : 1;
    }

    /**
     * Clears the StickerView state through clearValues(). StickerView's textView field is never
     * set here, so clearValues() does not call back into this method. Safe to call twice.
     */
    public void clearVal() {
        clearValues();
        fontFace = null;
    }
}
