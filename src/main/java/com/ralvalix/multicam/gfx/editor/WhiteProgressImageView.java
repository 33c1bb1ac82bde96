/*
 * Supplies the spinner drawable as this ProgressImageView's image resource, passing the XML
 * constructor arguments straight to the parent.
 */
package com.ralvalix.multicam.gfx.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvalix.multicam.R;

import unnamed.ProgressImageView;

public class WhiteProgressImageView extends ProgressImageView {
    public WhiteProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getImageResource() {
        return R.drawable.spinner;
    }
}
