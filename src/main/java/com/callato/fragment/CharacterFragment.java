/*
 * Shows the characters held in the Parse local datastore as a vertical list. onCreateView builds
 * the RecyclerView and runs a blocking find() on the main thread against the local datastore only.
 * It then attaches a CharacterAdapter over the result. If the query throws, the error is printed
 * and no adapter is set, so the list stays empty. Nothing here fetches from the server.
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
import com.callato.adapter.CharacterAdapter;
import com.callato.model.ComicCharacter;

import java.util.List;

public class CharacterFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<ComicCharacter> characterList;

    ParseQuery<ComicCharacter> comicQuery;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_character, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.character_list);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        comicQuery = ParseQuery.getQuery(ComicCharacter.class);
        // The query reads only pinned objects, so an empty datastore gives an empty list instead
        // of a network fetch.
        comicQuery.fromLocalDatastore();
        try {
            characterList = comicQuery.find();
            // Runs only after find succeeds, so characterList is set when the adapter is built.
            attachAdapter();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Depends on mRecyclerView having been assigned in onCreateView. Each call replaces the
     * adapter with a new one over the current characterList.
     */
    public void attachAdapter() {
        mAdapter = new CharacterAdapter(getActivity(), characterList);
        mRecyclerView.setAdapter(mAdapter);
    }
}
