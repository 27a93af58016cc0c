/*
 * Builds one row of three text views, a description, a unit and a value, by inflating
 * layout_pay_order into this LinearLayout and styling each part from XML attributes. Every
 * constructor delegates to the four-argument one, which does the inflation, so the setters work on
 * any instance right after it is constructed. Each setter changes only its own text and leaves the
 * size, colour and typeface set at inflation.
 */
package com.melvanix.as.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvanix.as.R;

public class OrderTextView extends LinearLayout {
    private TextView descText;
    private TextView unitText;
    private TextView valueText;
    private String valueStr;

    public OrderTextView(Context context) {
        // Passing null attributes gives every part its default size, colour and bold style, and no
        // text.
        this(context, null);
    }

    public OrderTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OrderTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public OrderTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attrs) {


        // Attaching to this makes the layout's views children of this row, and inflate then
        // returns this row, so the lookups below search the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_order, this, true);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        unitText = (TextView) view.findViewById(R.id.tv_unit);
        valueText = (TextView) view.findViewById(R.id.tv_value);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderTextView);
        if (ta != null) {


            /**
             * 介绍文字相关
             */
            String textDesc = ta.getString(R.styleable.OrderTextView_textDesc);
            descText.setText(textDesc);
            // The size is read as a plain float and applied in sp, so a textDescSize of 15 gives
            // 15sp. The unit and value parts follow the same pattern with defaults of 12 and 20.
            float textDescSize = ta.getFloat(R.styleable.OrderTextView_textDescSize, 15);
            descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDescSize);
            // If the attribute is missing, the colour falls back to a colour resource; the unit
            // and value parts use theme_color instead.
            int textDescColor = ta.getColor(R.styleable.OrderTextView_textDescColor, getResources().getColor(R.color.c_4f4f4f));
            descText.setTextColor(textDescColor);
            // The int goes to Typeface.defaultFromStyle, so its values follow Typeface style
            // constants, with BOLD as the default for all three parts.
            int textDescStyle = ta.getInt(R.styleable.OrderTextView_textDescStyle, Typeface.BOLD);
            descText.setTypeface(Typeface.defaultFromStyle(textDescStyle));

            /**
             * 单位文字相关
             */
            String textUnit = ta.getString(R.styleable.OrderTextView_textUnit);
            unitText.setText(textUnit);
            float textUnitSize = ta.getFloat(R.styleable.OrderTextView_textUnitSize, 12);
            unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textUnitSize);
            int textUnitColor = ta.getColor(R.styleable.OrderTextView_textUnitColor, getResources().getColor(R.color.theme_color));
            unitText.setTextColor(textUnitColor);
            int textUnitStyle = ta.getInt(R.styleable.OrderTextView_textUnitStyle, Typeface.BOLD);
            unitText.setTypeface(Typeface.defaultFromStyle(textUnitStyle));

            /**
             * 数值文字相关
             */
            String textValue = ta.getString(R.styleable.OrderTextView_textValue);
            valueText.setText(textValue);
            float textValueSize = ta.getFloat(R.styleable.OrderTextView_textValueSize, 20);
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textValueSize);
            int textValueColor = ta.getColor(R.styleable.OrderTextView_textValueColor, getResources().getColor(R.color.theme_color));
            valueText.setTextColor(textValueColor);
            int textValueStyle = ta.getInt(R.styleable.OrderTextView_textValueStyle, Typeface.BOLD);
            valueText.setTypeface(Typeface.defaultFromStyle(textValueStyle));


            // The array is recycled once every attribute has been read and must not be used after
            // this.
            ta.recycle();
        }
    }

    /**
     * Only the text changes; the description keeps the size, colour and typeface taken from the
     * attributes.
     */
    public void setDescText(String descText) {
        this.descText.setText(descText);
    }

    public void setUnitText(String unitText) {
        this.unitText.setText(unitText);
    }

    public void setValueText(String valueText) {
        this.valueText.setText(valueText);
    }
}
