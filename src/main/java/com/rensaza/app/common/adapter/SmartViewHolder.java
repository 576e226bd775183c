/*
 * Wraps a RecyclerView row so that a tap reports its position to an
 * AdapterView.OnItemClickListener. It also offers chainable setters that fill child views by id.
 * The constructor gives rows without a background the theme's selectable item background and keeps
 * their padding.
 */
package com.rensaza.app.common.adapter;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AdapterView.OnItemClickListener mListener;

    private int mPosition = RecyclerView.NO_POSITION;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);
        // Only rows with no background get one, so layouts that have their own background are left
        // unchanged.
        if (itemView.getBackground() == null) {
            final TypedValue tv = new TypedValue();
            final Resources.Theme theme = itemView.getContext().getTheme();
            // Padding is read before setBackgroundResource because a new background drawable can
            // replace the view's padding, and it is restored afterwards.
            final int pTop = itemView.getPaddingTop();
            final int pBottom = itemView.getPaddingBottom();
            final int pLeft = itemView.getPaddingLeft();
            final int pRight = itemView.getPaddingRight();
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, tv, true)) {
                itemView.setBackgroundResource(tv.resourceId);
            }
            itemView.setPadding(pLeft, pTop, pRight, pBottom);
        }
    }

    /**
     * Stores a fallback position for clicks made while the holder has no adapter position.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while the holder is being laid out or
            // removed. The stored mPosition is used then, and if that is also -1 the click is
            // dropped.
            if (position >= 0) {
                // The AdapterView argument is null because the row does not sit inside an
                // AdapterView.
                mListener.onItemClick(null, v, position, getItemId());
            } else if (mPosition > -1) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    private View findViewById(int id) {
        // An id of 0 refers to the row itself, so text(0, ...) works when the whole item is a
        // TextView.
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    public SmartViewHolder text(int id, CharSequence text) {
        View view = findViewById(id);
        // Each setter skips ids that are missing or belong to the wrong view type, and returns
        // this so calls can be chained.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public SmartViewHolder text(int id, @StringRes int textResId) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(textResId);
        }
        return this;
    }

    public SmartViewHolder textColorId(int id, int colorId) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), colorId));
        }
        return this;
    }

    public SmartViewHolder image(int id, int resId) {
        View view = findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }
}
