/*
 * Binds a list of comic characters to rows, each showing a name, a photo loaded by Picasso from
 * the character's photo URL, and a short description. Tapping a row's read-more view starts the
 * character details screen, passing the character's object id under the "CHARACTERID" extra. The
 * list passed to the constructor is kept as the same reference, and its size is the row count.
 */
package com.callato.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.callato.CharacterDetailsActivity;
import com.callato.R;
import com.callato.holder.CharacterHolder;
import com.callato.model.ComicCharacter;

import java.util.List;

public class CharacterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to load images and to start the details activity, so it must be a context that can
     * start activities. The fragments pass their activity.
     */
    Context mContext;
    List<ComicCharacter> characters;

    public CharacterAdapter(Context context, List<ComicCharacter> results) {
        mContext = context;
        characters = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_list_comic_character, parent, false);

        return new CharacterHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CharacterHolder characterHolder = (CharacterHolder) holder;

        // Each character needs a photo, because getPhoto().getUrl() is called without a null check
        // during binding.
        characterHolder.characterName.setText(getCharacter(position).getName());
        Picasso.with(mContext)
                .load(getCharacter(position).getPhoto().getUrl())
                .into(characterHolder.characterPhoto);
        characterHolder.characterShortDescription.setText(getCharacter(position).getDescription());
        // A new listener is set on every bind, which replaces the one left from the holder's
        // earlier position. The object id is read from the list at click time, at the position
        // captured here.
        characterHolder.characterReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CharacterDetailsActivity.class);
                intent.putExtra("CHARACTERID", getCharacter(position).getObjectId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return characters.size();
    }

    /**
     * There is no bounds check. RecyclerView only asks for positions below getItemCount.
     */
    private ComicCharacter getCharacter(int position) {
        return characters.get(position);
    }
}
