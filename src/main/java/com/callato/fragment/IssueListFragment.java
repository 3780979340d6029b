/*
 * Shows the issues held in the Parse local datastore as a vertical list. onCreateView sets up the
 * RecyclerView and runs a blocking find() against the local datastore on the main thread. On
 * success it wraps the result in an IssueAdapter. If the query throws, the error is only printed
 * and the list has no adapter. Issues appear here only after they have been pinned locally.
 */
package com.callato.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.ParseQuery;
import com.callato.R;
import com.callato.adapter.IssueAdapter;
import com.callato.model.Issue;

import java.util.List;

public class IssueListFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<Issue> issueList;

    ParseQuery<Issue> issueQuery;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issue_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.issue_list);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        issueQuery = ParseQuery.getQuery(Issue.class);
        // Restricts the query to pinned objects, so this fragment never reaches the server.
        issueQuery.fromLocalDatastore();

        try {
            // find() blocks the calling thread, which here is the main thread.
            issueList = issueQuery.find();
            // Runs only when find returned without throwing, so issueList is set before the
            // adapter uses it.
            attachAdapter();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * mRecyclerView must already exist, which onCreateView ensures before calling this.
     */
    public void attachAdapter() {
        mAdapter = new IssueAdapter(getActivity(), issueList);
        mRecyclerView.setAdapter(mAdapter);
    }
}
