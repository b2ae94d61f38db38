/*
 * Shows BoyVideoItem rows in a RecyclerView: each row is inflated from boy_layout and filled with
 * a Glide-loaded thumbnail and a title. Taps are reported through the public onItemClickListener
 * field, which is read when each click happens.
 */
package com.dalrerio.beautyvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrerio.beautyvideo.R;
import com.dalrerio.beautyvideo.model.BoyVideoItem;

import java.util.Collections;
import java.util.List;

public final class BoyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public AdapterView.OnItemClickListener onItemClickListener;
	/**
	 * The constructor replaces this with the caller's list itself, so later changes to that list
	 * need a notify call before rows update.
	 */
	List<BoyVideoItem> items = Collections.emptyList();

	private android.content.Context context;

	public BoyAdapter(android.content.Context context, List<BoyVideoItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.boy_layout, viewGroup, false);
        // The holder keeps this adapter so a listener set after binding is still seen.
        return new BoyViewHolder(v, this);
    }

	@Override
    public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder hld, int position) {
        BoyViewHolder holder = (BoyViewHolder) hld;
     
        BoyVideoItem item = items.get(position);
		
		String fileUrl = item.thumbnailUrl;
		// Glide drops any earlier load into a recycled ImageView, so an old thumbnail does not
		// land on the new row.
		Glide.with(this.context)
				 .load(fileUrl)
				 .into( holder.imageView);
		holder.nameView.setText(item.title);
		
    }
	
	@Override
	public final int getItemCount() {
		return items.size();
	}
	
	final class BoyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView nameView;
        public BoyAdapter adapter;
		
        public BoyViewHolder(View itemView, BoyAdapter ad)
        {
            super(itemView);
            adapter = ad;
            imageView = itemView.findViewById(R.id.custom_imageView);
            nameView= itemView.findViewById(R.id.video_name);
			// The listener gets getAdapterPosition(), which is -1 (NO_POSITION) during pending
			// layout or after removal, and getItemId(), which stays NO_ID since stable ids are
			// off.
			itemView.setOnClickListener(this);
        }
		@Override
		public final void onClick(View v) {
			// No parent AdapterView exists; the holder's item view stands in for the clicked view
			if (adapter.onItemClickListener != null)
				adapter.onItemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
		}
	}
	
}
