/*
 * Reader screen: a ViewPager whose adapter builds, for each page index from 0 to one less than the
 * page count, a ReaderFragment given the issue id and that index. The fragments read the page
 * files that IssueDetailsActivity saved before opening this screen.
 */
package com.callato;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.callato.fragment.ReaderFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Pages through the "PAGES" saved pages of the issue "ISSUEID", one ReaderFragment a page.
 */
public class ReaderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        final String issueId = getIntent().getStringExtra("ISSUEID");
        // A missing extra gives 0 pages, so the pager shows nothing.
        final int pages = getIntent().getIntExtra("PAGES", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.reader_pager);
        // This adapter removes fragments of pages far from the current one and recreates them
        // through getItem when the user returns.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions match the suffixes FreeCopyAsync wrote: page 1 of issue "abc" reads
                // "abc1.tip".
                return ReaderFragment.newInstance(issueId, position);
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
