/*
 * Builds a row of six one-digit numeric password boxes and keeps them in step. Every text change
 * in any box runs afterTextChanged, which rebuilds the code by concatenating all boxes, moves
 * focus and informs the listener. Delete on an empty box clears and focuses the box before it.
 * setEmpty wraps its clearing in the clearing flag, so the listener hears nothing until new input
 * arrives.
 */
package com.melvanix.as.widget.vcview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 6 位数字密码输入框：一排 6 个只能输入一位的 EditText，输入后焦点移到下一格，
 * 删除键在空格子上时回到上一格。每次变化回调 onTextChange，6 位输满回调 onComplete。
 */
public class VerificationCodeView extends LinearLayout implements TextWatcher, View.OnKeyListener {

    private static final int CODE_LENGTH = 6;

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    /**
     * Filled left to right in the constructor, so array index matches on-screen position; focus
     * moves and backspace lookups rely on that order.
     */
    private final EditText[] editTexts = new EditText[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;
    /**
     * setEmpty 清空时不回调。
     */
    private boolean clearing;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (5 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            EditText editText = new EditText(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // The stroke is at least 1 px, since the cast truncates densities below 1 to 0.
            background.setStroke(Math.max(1, (int) density), Color.parseColor("#c4c4c4"));
            editText.setBackground(background);
            editText.setGravity(Gravity.CENTER);
            editText.setPadding(0, 0, 0, 0);
            editText.setCursorVisible(false);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // Each box holds at most one character, which is what lets the content length count
            // filled boxes.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.addTextChangedListener(this);
            editText.setOnKeyListener(this);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(editText, lp);
            editTexts[i] = editText;
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /**
     * 清空所有格子，焦点回到第一格。
     */
    public void setEmpty() {
        // Each setText below fires afterTextChanged; the flag makes those calls return early, and
        // it is reset before focusing so later edits report again.
        clearing = true;
        for (EditText editText : editTexts) {
            editText.setText("");
        }
        clearing = false;
        editTexts[0].requestFocus();
    }

    private String getContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText editText : editTexts) {
            sb.append(editText.getText());
        }
        return sb.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (clearing) {
            return;
        }
        // The focus index is the number of filled boxes, which is the first empty box only while
        // boxes are filled from the left; for "123" focus goes to box 3, and for six digits min(6,
        // 5) keeps it on box 5.
        String content = getContent();
        // 焦点移到第一个空格子，输满时停在最后一格
        editTexts[Math.min(content.length(), CODE_LENGTH - 1)].requestFocus();
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onTextChange(this, content);
            // onComplete follows onTextChange in the same call, so a listener sees the full code
            // twice.
            if (content.length() == CODE_LENGTH) {
                onCodeFinishListener.onComplete(this, content);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down on an empty box is handled; a non-empty box lets the normal delete remove
        // its digit. Clearing the previous box runs afterTextChanged, the loop starts at 1 because
        // the first box has no predecessor, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && ((EditText) v).getText().length() == 0) {
            for (int i = 1; i < CODE_LENGTH; i++) {
                if (editTexts[i] == v) {
                    editTexts[i - 1].setText("");
                    editTexts[i - 1].requestFocus();
                    return true;
                }
            }
        }
        return false;
    }
}
