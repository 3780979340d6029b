/*
 * Caches the four views of a character list row once per RecyclerView item, so the code that binds
 * rows can fill name, photo, short description and read-more text without repeated lookups.
 */
package com.callato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callato.R;

public class CharacterHolder extends RecyclerView.ViewHolder {

    public TextView characterName;
    public ImageView characterPhoto;
    public TextView characterShortDescription;
    public TextView characterReadMore;

    /**
     * Each cast fails at construction if the layout gives one of these ids to another view type.
     */
    public CharacterHolder(View itemView) {
        super(itemView);
        characterName = (TextView) itemView.findViewById(R.id.character_name);
        characterPhoto = (ImageView) itemView.findViewById(R.id.character_photo);
        characterShortDescription = (TextView) itemView.findViewById(R.id.character_short_description);
        characterReadMore = (TextView) itemView.findViewById(R.id.character_read_more);
    }
}
