/*
 * Feeds one list in which position 0 is a header for the comic (poster and summary) and each later
 * position p is the card for characters[p-1]. getItemViewType picks the header type for position 0
 * only. onCreateViewHolder inflates the layout for the type it is given, and onBindViewHolder
 * chooses what to bind by holder class. Taps on the header's read-more view go to
 * MainAdapterInterface, which the context given to the constructor must implement. The item count
 * depends only on the character list; issues are stored but do not change it.
 */
package com.callato.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.callato.R;
import com.callato.holder.CharacterHolder;
import com.callato.holder.MainHeaderHolder;
import com.callato.model.Comic;
import com.callato.model.ComicCharacter;
import com.callato.model.Issue;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context mContext;
    List<Issue> issues;
    List<ComicCharacter> characters;
    Comic comic;
    MainAdapterInterface callback;


    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    public MainAdapter(Context context, List<Issue> issueResults, List<ComicCharacter> comicCharacterResults, Comic comicResult) {
        this.issues = issueResults;
        this.mContext = context;
        this.comic = comicResult;
        this.characters = comicCharacterResults;
        // The context is cast to the callback interface. A context that does not implement
        // MainAdapterInterface throws ClassCastException here, at construction.
        this.callback = (MainAdapterInterface) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_character, parent, false);

            holder = new CharacterHolder(v); //Inflating the layout
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_main_title, parent, false);

            holder = new MainHeaderHolder(v); //inflating the header view
        } else {
            // getItemViewType only ever returns TYPE_HEADER or TYPE_ITEM. This branch is reached
            // only if that mapping and these checks stop matching.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder class stands in for the position. A MainHeaderHolder exists only for position
        // 0, because getItemViewType sends only that position to the header type.
        if (holder instanceof MainHeaderHolder) {
            MainHeaderHolder mainHolder = (MainHeaderHolder) holder;
            // comic must not be null and must have a poster, or binding the header throws.
            Picasso.with(mContext)
                    .load(comic.getPoster().getUrl())
                    .into(mainHolder.mainPoster);
            mainHolder.descriptiveText.setText(comic.getSummary());
            // The adapter itself is the listener, so every click it receives is treated as a tap
            // on the header's read-more view.
            mainHolder.readMore.setOnClickListener(this);
        } else if (holder instanceof CharacterHolder) {
            CharacterHolder characterHolder = (CharacterHolder) holder;

            // getCharacter subtracts one for the header, so position 1 binds characters.get(0).
            characterHolder.characterName.setText(getCharacter(position).getName());
            Picasso.with(mContext)
                    .load(getCharacter(position).getPhoto().getUrl())
                    .into(characterHolder.characterPhoto);
            characterHolder.characterShortDescription.setText(getCharacter(position).getDescription());
        }
    }

    @Override
    public int getItemCount() {
        // With 4 characters this returns 5: the header at 0 and the characters at 1 to 4. An empty
        // list still shows the header.
        return characters .size()+1; // the number of items in the list plus the header
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private Issue getIssue(int position) {
        // Uses the same header offset as getCharacter, so position 1 maps to issues.get(0).
        return issues.get(position -1);
    }

    private ComicCharacter getCharacter(int position) {
        return characters.get(position -1);
    }

    @Override
    public void onClick(View v) {
        callback.onReadMoreClick();
    }

    /**
     * The hosting context implements this. It is called when the header's read-more view is
     * tapped.
     */
    public interface MainAdapterInterface {
        void onReadMoreClick();
    }
}
