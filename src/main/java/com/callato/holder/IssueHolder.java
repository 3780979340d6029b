/*
 * Holds the six views of an issue list row, looked up once when the RecyclerView creates the
 * holder and then reused whenever the row is rebound to another issue.
 */
package com.callato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callato.R;

public class IssueHolder extends RecyclerView.ViewHolder {

    public TextView priceTv;
    public TextView titleTv;
    public ImageView photo;
    public TextView descriptionTv;
    public TextView remTv;
    public TextView readMoreTv;

    /**
     * Lookup order does not matter; an id missing from the layout leaves its field null rather
     * than failing here.
     */
    public IssueHolder(View itemView) {
        super(itemView);
        priceTv = (TextView) itemView.findViewById(R.id.list_issue_price);
        titleTv = (TextView) itemView.findViewById(R.id.list_issue_title);
        photo = (ImageView) itemView.findViewById(R.id.list_issue_photo);
        descriptionTv = (TextView) itemView.findViewById(R.id.list_issue_description);
        readMoreTv = (TextView) itemView.findViewById(R.id.list_issue_read_more);
        remTv = (TextView) itemView.findViewById(R.id.list_issue_rem);
    }
}
