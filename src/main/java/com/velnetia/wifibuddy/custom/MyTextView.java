/*
 * A TextView whose font can be chosen in layout XML. Each constructor with an attribute set passes
 * it to applyCustomFont, which reads the first MyTextView styleable value as a file name and loads
 * that typeface from the app's "fonts/" asset folder.
 */
package com.velnetia.wifibuddy.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnetia.wifibuddy.R;

public class MyTextView extends TextView {

    public MyTextView(Context context) {

        super(context);
        applyCustomFont(null);
    }


    public MyTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyCustomFont(attrs);
    }


    public MyTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }


    /**
     * Does nothing when attrs is null, as in the code-only constructor, or when the attribute is
     * absent. The TypedArray is recycled whenever one was obtained.
     */
    private void applyCustomFont(AttributeSet attrs) {

        if(attrs != null) {
            TypedArray textStyle = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String typefaceName = textStyle.getString(0);

            if (typefaceName != null) {
                // The value is used as given, so it must include any extension; for example,
                // "bold.ttf" loads "fonts/bold.ttf".
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefaceName);
                setTypeface(typeface);
            }

            textStyle.recycle();
        }
    }
}
