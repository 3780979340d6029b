/*
 * Caches the title, description, poster and read-more views of the main header row for
 * RecyclerView reuse.
 */
package com.callato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callato.R;

public class MainHeaderHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView descriptiveText;
    public ImageView mainPoster;
    public View readMore;

    public MainHeaderHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.main_title_text);
        descriptiveText = (TextView) itemView.findViewById(R.id.main_title_description);
        mainPoster = (ImageView) itemView.findViewById(R.id.main_title_photo);
        // Kept as a plain View with no cast, so any widget type under this id can act as the
        // read-more target.
        readMore = itemView.findViewById(R.id.read_more);
    }
}
