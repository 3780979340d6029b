/*
 * Reads one issue from the local datastore by the "ISSUEID" extra, shows its wallpaper, title,
 * number and description, and turns the price label into a "FREE COPY" button. Tapping the button
 * runs FreeCopyAsync on a background thread. That task uses the issue field set here and the
 * current user. Its result, a page count or null, decides in onPostExecute between a failure toast
 * and starting ReaderActivity with the issue id and the page count.
 */
package com.callato;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.callato.holder.IssueHolder;
import com.callato.model.Bought;
import com.callato.model.ComicUser;
import com.callato.model.Issue;
import com.callato.model.Strip;
import com.callato.util.LauncherUtil;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.io.FileOutputStream;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the pinned issue that the extra "ISSUEID" names, in the views of an issue row.
 */
public class IssueDetailsActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read later by FreeCopyAsync; if the lookup throws, the click listener is
     * never attached, so the task cannot run with it unset.
     */
    Issue issue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holder_list_issue);
        IssueHolder holder = new IssueHolder(findViewById(android.R.id.content));
        ParseQuery<Issue> issueQuery = ParseQuery.getQuery(Issue.class);
        issueQuery.fromLocalDatastore();
        try {
            issue = issueQuery.get(getIntent().getStringExtra("ISSUEID"));
            Picasso.with(this)
                    .load(issue.getWallpaper().getUrl())
                    .into(holder.photo);
            holder.titleTv.setText(issue.getTitle());
            // Issue number 1 gives the label "ISSUE 1".
            holder.remTv.setText("ISSUE " + issue.getIssueNumber());
            holder.descriptionTv.setText(issue.getDescription());
            // The row's read-more link is hidden here, because the full description is already on
            // screen.
            holder.readMoreTv.setVisibility(View.GONE);
            holder.priceTv.setText("FREE COPY");
            // The listener is attached only after every field has been set; if any earlier step
            // throws, the label stays without a click action.
            holder.priceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new task is created on each tap because an AsyncTask instance can run only
                    // once; each tap records another Bought and rewrites the page files.
                    new FreeCopyAsync().execute();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records the free copy as a Bought, saves each strip's large image as the page file that
     * ReaderFragment reads (issue id + page position + ".tip"), then opens the reader.
     */
    public class FreeCopyAsync extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                Bought bought = new Bought();
                bought.setUser(ComicUser.getCurrentUser());
                bought.setIssue(issue);
                // save blocks on this background thread; if it fails, the exception reaches the
                // catch and no reader is opened.
                bought.save();
                // Fetches, in one call and in list order, the strips whose data is not yet
                // available locally.
                List<Strip> strips = Strip.fetchAllIfNeeded(issue.getStrips());
                for (int position = 0; position < strips.size(); position++) {
                    // The file name joins the id and the position as text: an id "abc" at position
                    // 1 gives "abc1.tip". MODE_PRIVATE overwrites any existing file of that name.
                    FileOutputStream out = openFileOutput(issue.getObjectId() + position + ".tip", MODE_PRIVATE);
                    // getData downloads the strip's large image bytes synchronously.
                    out.write(strips.get(position).getLarge().getData());
                    out.close();
                }
                // The strip count becomes the reader's page count; an empty list gives 0.
                return strips.size();
            } catch (Exception ex) {
                ex.printStackTrace();
                // null is the failure signal that onPostExecute checks.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer pages) {
            super.onPostExecute(pages);
            if (pages == null) {
                Toast.makeText(IssueDetailsActivity.this, "Could not get your copy", Toast.LENGTH_SHORT).show();
                return;
            }
            Bundle extras = new Bundle();
            extras.putString("ISSUEID", issue.getObjectId());
            extras.putInt("PAGES", pages);
            // false keeps this screen on the back stack, so Back from the reader returns here.
            LauncherUtil.LaunchClass(IssueDetailsActivity.this, ReaderActivity.class, extras, false);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
