/*
 * A plain ViewHolder that only keeps the item view; it is the common holder type of
 * AFinalRecyclerViewAdapter.
 */
package com.ixvera.locallife.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
