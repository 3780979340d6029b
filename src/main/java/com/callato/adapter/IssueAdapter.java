/*
 * Binds issues to rows showing a wallpaper image, a title, a description, a fixed "FREE COPY"
 * label and an "ISSUE n of 45" counter. Both the read-more view and the price label get an
 * IssueClickListener holding that issue's object id. Either tap opens IssueDetailsActivity with
 * the id under the "ISSUEID" extra. The item count is the size of the list passed in.
 */
package com.callato.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.callato.IssueDetailsActivity;
import com.callato.R;
import com.callato.holder.IssueHolder;
import com.callato.model.Issue;

import java.util.List;

public class IssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<Issue> issues;
    public IssueAdapter(Context context, List<Issue> results) {
        mContext = context;
        issues = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_list_issue, parent, false);

        return new IssueHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IssueHolder issueHolder = (IssueHolder) holder;

        // The price text is the same for every issue and reads no field from it.
        issueHolder.priceTv.setText("FREE COPY");
        Picasso.with(mContext)
                .load(getIssue(position).getWallpaper().getUrl())
                .into(issueHolder.photo);
        issueHolder.titleTv.setText(getIssue(position).getTitle());
        issueHolder.descriptionTv.setText(getIssue(position).getDescription());
        // The total is fixed at 45 and does not depend on the list size: issue number 3 shows
        // "ISSUE 3 of 45".
        issueHolder.remTv.setText("ISSUE "+getIssue(position).getIssueNumber()+" of 45");
        // The id is read once at bind time and stored in the listener. The two views get separate
        // listener instances that carry the same id.
        issueHolder.readMoreTv.setOnClickListener(new IssueClickListener(this.issues.get(position).getObjectId()));
        issueHolder.priceTv.setOnClickListener(new IssueClickListener(this.issues.get(position).getObjectId()));
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }

    private Issue getIssue(int position) {
        return issues.get(position);
    }

    /**
     * Declared as an inner class so it can reach the adapter's mContext to start the activity.
     */
    public class IssueClickListener implements View.OnClickListener {
        String issueId;

        public IssueClickListener(String id) {
            this.issueId = id;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, IssueDetailsActivity.class);
            intent.putExtra("ISSUEID", this.issueId);
            mContext.startActivity(intent);
        }
    }
}
