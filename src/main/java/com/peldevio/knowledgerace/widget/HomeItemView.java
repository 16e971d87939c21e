/*
 * Builds a horizontal row from an inflated layout holding an icon, a title and a content text, and
 * styles it from XML attributes. Every constructor inflates the child views first, and the
 * constructors that take attributes then apply the background, icon, icon size, texts and text
 * colours, so the views must exist before attributes are read. The public setters change text or
 * colour later. Colours passed to those setters are resource ids, while the colours read from XML
 * are already resolved.
 */
package com.peldevio.knowledgerace.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class HomeItemView extends LinearLayout {
    private TextView mTitleText;

    private ImageView mIconImage;

    private TextView mContentText;
    private Context mContext;

    /**
     * Applies no XML attributes, so the children keep whatever the inflated layout gives them.
     */
    public HomeItemView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        initAttrs(attrs);
    }

    public HomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        initAttrs(attrs);
    }

    private void initViews() {
        // Fills the parent in both directions and sets left-to-right order before inflation
        // attaches the children to this view.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(mContext).inflate(R.layout.home_item_view_layout, this);
        mIconImage = (ImageView) findViewById(R.id.icon_image);
        mTitleText = (TextView) findViewById(R.id.tv_title);

        mContentText = (TextView) findViewById(R.id.tv_content);
    }

    private void initAttrs(AttributeSet attrs) {
        int width, height;
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.home_item);
        // With no background attribute the row falls back to the white colour resource; a
        // dimension of 0 below means that icon size was not given.
        int bg = array.getResourceId(R.styleable.home_item_hi_background, R.color.white);
        setBackgroundResource(bg);
        int icon = array.getResourceId(R.styleable.home_item_hi_icon, 0);
        width = (int) array.getDimension(R.styleable.home_item_hi_icon_width, 0);
        height = (int) array.getDimension(R.styleable.home_item_hi_icon_height, 0);
        String title = array.getString(R.styleable.home_item_hi_title);
        String content = array.getString(R.styleable.home_item_hi_content);

        int titleColor = array.getColor(R.styleable.home_item_hi_title_color, ContextCompat.getColor(mContext, R.color.text_color_black));
        int contentColor = array.getColor(R.styleable.home_item_hi_content_color, ContextCompat.getColor(mContext, R.color.text_color_gray));
        array.recycle();
        // A zero icon id leaves the icon's visibility as the layout defines it. If only one of
        // width and height is positive, the other becomes WRAP_CONTENT, e.g. width 48 px with no
        // height gives 48 px by wrap content. The cast throws ClassCastException unless the icon's
        // params are LinearLayout.LayoutParams.
        if (icon > 0) {
            mIconImage.setVisibility(View.VISIBLE);
            if (width > 0 || height > 0) {
                ViewGroup.LayoutParams imageParams = mIconImage.getLayoutParams();
                ((LinearLayout.LayoutParams) imageParams).width = width <= 0 ? LayoutParams.WRAP_CONTENT : width;
                ((LinearLayout.LayoutParams) imageParams).height = height <= 0 ? LayoutParams.WRAP_CONTENT : height;
                mIconImage.setLayoutParams(imageParams);
            }
            mIconImage.setImageResource(icon);
        }
        setTitleText(title);
        // the attribute values are resolved colors, not color resource ids
        mTitleText.setTextColor(titleColor);
        setContentText(content);
        mContentText.setTextColor(contentColor);
    }

    public void setTitleText(@Nullable String title) {
        // Null is shown as empty text rather than passed on.
        if (title == null) {
            mTitleText.setText("");
        } else {
            mTitleText.setText(title);
        }
    }

    public void setContentText(@Nullable String title) {
        if (title == null) {
            mContentText.setText("");
        } else {
            mContentText.setText(title);
        }
    }

    public void setTitleTextColor(@ColorRes int color) {
        // Takes a colour resource id and resolves it; ids of 0 or below are ignored and the old
        // colour stays.
        if (color > 0) {
            mTitleText.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    public void setContentTextColor(@ColorRes int color) {
        if (color > 0) {
            mContentText.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }
}
