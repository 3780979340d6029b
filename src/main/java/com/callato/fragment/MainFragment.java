package com.callato.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.parse.ParseQuery;
import com.callato.R;
import com.callato.adapter.MainAdapter;
import com.callato.model.Comic;
import com.callato.model.ComicCharacter;
import com.callato.model.Issue;

import java.util.List;

public class MainFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private MainAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    List<Issue> issueList;
    List<ComicCharacter> characterList;
    private Comic comic;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        //load cached data, or start the download if there is none
        loadDataOnUIThread();
        return view;
    }

    /**
     * All three queries read the local store synchronously on the main thread. The server is
     * contacted only when none of them found anything.
     */
    public void loadDataOnUIThread() {

        ParseQuery<Comic> comicParseQuery;
        ParseQuery<ComicCharacter> characterQuery;
        ParseQuery<Issue> issueParseQuery;

        comicParseQuery = ParseQuery.getQuery(Comic.class);
        characterQuery = ParseQuery.getQuery(ComicCharacter.class);
        issueParseQuery = ParseQuery.getQuery(Issue.class);
        issueParseQuery.fromLocalDatastore();

        comicParseQuery.fromLocalDatastore();

        characterQuery.fromLocalDatastore();

        try {
            // getFirst throws when nothing is pinned. Because comic is queried first, an empty
            // store leaves all three fields null, which triggers the download below.
            comic = comicParseQuery.getFirst();
            issueList = issueParseQuery.find();
            characterList = characterQuery.find();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The download starts only when all three are null. Any partial result goes straight to
        // the adapter, even if a list is still null.
        if (comic == null && characterList == null && issueList == null) {
            //there is no Adapter at this point, does not assign adapter to RecyclerView until data is fully downloaded.
            new DownloadAllDataAsync().execute(5);
            Toast.makeText(getActivity(), "Checking your phone! Please wait...", Toast.LENGTH_SHORT).show();
        } else {
            onDataDownloadFinish();
        }
    }

    /**
     * Builds a new adapter on each call. getActivity() must implement MainAdapterInterface, which
     * MainAdapter requires.
     */
    public void onDataDownloadFinish() {
        //This code gets called when all data has been retrieved
        mAdapter = new MainAdapter(getActivity(), issueList, characterList, comic);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Queries the server, since none of these queries use fromLocalDatastore. It pins the results
     * and then reloads through the local path on the UI thread.
     */
    public class DownloadAllDataAsync extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            ParseQuery<Comic> comicQuery = ParseQuery.getQuery(Comic.class);
            ParseQuery<Issue> issueParseQuery = ParseQuery.getQuery(Issue.class);
            ParseQuery<ComicCharacter> characterQuery = ParseQuery.getQuery(ComicCharacter.class);

            try {
                //get comic synchronously
                Comic comic = comicQuery.getFirst();
                //query for a list of issues
                List<Issue> issues = issueParseQuery.find();
                //pin all issues collectively
                Issue.pinAll("issue", issues);
                //get characters synchronously
                List<ComicCharacter> comicCharacters = characterQuery.find();
                //pin characters
                ComicCharacter.pinAll(comicCharacters);
                //pin comic to Local Datastore last, as a later load skips the download once it is there
                comic.pin(comic.getObjectId());

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure in the chain ends here, before the comic is pinned, so a later load
                // downloads again.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                //reload from the local datastore only when the download succeeded
                loadDataOnUIThread();
            } else {
                Toast.makeText(getActivity(), "Could not download the comic", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
