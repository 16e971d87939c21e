/*
 * Builds a horizontal row of a left icon, left text, right text and right icon from an inflated
 * layout, styled by XML attributes. Every constructor inflates the children first, and only the
 * constructors that take attributes then apply the background, images, sizes, visibility, texts
 * and text colours. After that, the public methods change texts, resolved colours and images, and
 * read the texts back.
 */
package com.peldevio.knowledgerace.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class SingleLineItem extends LinearLayout {
    private TextView mLeftText;
    private TextView mRightText;
    private ImageView mRightImage;
    private ImageView mLeftImage;

    private Context mContext;

    /**
     * Applies no XML attributes, leaving the children as the layout defines them.
     */
    public SingleLineItem(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public SingleLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        initAttrs(attrs);
    }

    public SingleLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        initAttrs(attrs);
    }

    private void initViews() {
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(mContext).inflate(R.layout.single_line_item, this);
        mLeftImage = (ImageView) findViewById(R.id.iv_left);
        mLeftText = (TextView) findViewById(R.id.tv_left);
        mRightText = (TextView) findViewById(R.id.tv_right);
        mRightImage = (ImageView) findViewById(R.id.iv_right);
    }

    private void initAttrs(AttributeSet attrs) {
        int leftwidth, leftheight, rightwidth, rightheight;
        int rightVisibility, leftVisibility;
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.single_line_item);
        // With no background attribute the row uses the item selector drawable.
        int bg = array.getResourceId(R.styleable.single_line_item_sl_background, R.drawable.common_item_bg_selector);
        setBackgroundResource(bg);

        // Both visibility attributes default to 0, which is mapped to visible further down.
        rightVisibility = array.getInt(R.styleable.single_line_item_sl_right_icon_visibility, 0);
        leftVisibility = array.getInt(R.styleable.single_line_item_sl_left_icon_visibility, 0);


        int leftIcon = array.getResourceId(R.styleable.single_line_item_sl_left_icon, 0);
        leftwidth= (int) array.getDimension(R.styleable.single_line_item_sl_left_icon_width, 0);
        leftheight= (int) array.getDimension(R.styleable.single_line_item_sl_left_icon_height, 0);
        int rightIcon = array.getResourceId(R.styleable.single_line_item_sl_right_icon, 0);
        rightwidth= (int) array.getDimension(R.styleable.single_line_item_sl_right_icon_width, 0);
        rightheight= (int) array.getDimension(R.styleable.single_line_item_sl_right_icon_height, 0);
        String rightText = array.getString(R.styleable.single_line_item_sl_right_text);
        String leftText = array.getString(R.styleable.single_line_item_sl_left_text);

        // Right text defaults to gray and left text to black when no colour is given.
        int rightTextColor = array.getColor(R.styleable.single_line_item_sl_right_text_color, ContextCompat.getColor(mContext, R.color.text_color_gray));
        int leftTextColor = array.getColor(R.styleable.single_line_item_sl_left_text_color, ContextCompat.getColor(mContext, R.color.text_color_black));
        array.recycle();
        // A zero icon id leaves the layout's image in place. Size changes apply even without an
        // icon: a positive width or height is used as it is, and the missing side becomes
        // WRAP_CONTENT, e.g. width 0 and height 20 px gives wrap content by 20 px.
        if (leftIcon > 0) {
            mLeftImage.setImageResource(leftIcon);
        }
        if (leftwidth > 0 || leftheight > 0) {
            // The cast throws ClassCastException unless the image's params are
            // LinearLayout.LayoutParams.
            ViewGroup.LayoutParams imageParams = mLeftImage.getLayoutParams();
            ((LinearLayout.LayoutParams) imageParams).width = leftwidth <= 0 ? LayoutParams.WRAP_CONTENT : leftwidth;
            ((LinearLayout.LayoutParams) imageParams).height = leftheight <= 0 ? LayoutParams.WRAP_CONTENT : leftheight;
            mLeftImage.setLayoutParams(imageParams);
        }

        if (rightIcon > 0) {
            mRightImage.setImageResource(rightIcon);
        }
        if (rightwidth > 0 || rightheight > 0) {
            ViewGroup.LayoutParams imageParams = mRightImage.getLayoutParams();
            ((LinearLayout.LayoutParams) imageParams).width = rightwidth <= 0 ? LayoutParams.WRAP_CONTENT : rightwidth;
            ((LinearLayout.LayoutParams) imageParams).height = rightheight <= 0 ? LayoutParams.WRAP_CONTENT : rightheight;
            mRightImage.setLayoutParams(imageParams);
        }

        // The integers follow View's constants: 0 is VISIBLE, 4 is INVISIBLE, and any other value,
        // such as 8, hides the image with GONE.
        if(rightVisibility==0){
            mRightImage.setVisibility(VISIBLE);
        }else if(rightVisibility==4){
            mRightImage.setVisibility(INVISIBLE);
        }else{
            mRightImage.setVisibility(GONE);
        }

        if(leftVisibility==0){
            mLeftImage.setVisibility(VISIBLE);
        }else if(leftVisibility==4){
            mLeftImage.setVisibility(INVISIBLE);
        }else{
            mLeftImage.setVisibility(GONE);
        }



        setRightText(rightText);
        mRightText.setTextColor(rightTextColor);

        setLeftText(leftText);
        mLeftText.setTextColor(leftTextColor);
    }

    /**
     * Null becomes empty text, so getRightText then returns an empty string rather than null.
     */
    public void setRightText(@Nullable String rightText) {
        if (rightText == null) {
            mRightText.setText("");
        } else {
            mRightText.setText(rightText);
        }
    }

    /**
     * Expects an already resolved ARGB colour, not a resource id.
     */
    public void setRightTextColor(@ColorInt int color) {
        mRightText.setTextColor(color);
    }

    public void setLeftTextColor(@ColorInt int color) {
        mLeftText.setTextColor(color);
    }

    /**
     * Null becomes empty text, so getLeftText then returns an empty string.
     */
    public void setLeftText(@Nullable String rightText) {
        if (rightText == null) {
            mLeftText.setText("");
        } else {
            mLeftText.setText(rightText);
        }
    }

    public void setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        mRightImage.setImageResource(resId);
    }

    /**
     * Reads the text currently shown, which is empty if it was set to null.
     */
    public String getRightText() {
        return mRightText.getText().toString();
    }

    public String getLeftText() {
        return mLeftText.getText().toString();
    }

    /**
     * GONE also removes the image's space from the row, unlike INVISIBLE.
     */
    public void setRightImageGone(){
        mRightImage.setVisibility(GONE);
    }
}
