/*
 * Looks up one character only in the local datastore, never on the server, so it must have been
 * pinned before this screen opens. It then fills the name, photo and short description views of
 * the character cell layout. Any failure in the lookup or binding is caught, and the screen keeps
 * the layout's default content.
 */
package com.callato;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.callato.holder.CharacterHolder;
import com.callato.model.ComicCharacter;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the pinned character that the extra "CHARACTERID" names, in the views of a character
 * cell.
 */
public class CharacterDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_character);
        // The holder is built over the activity's content root, so it finds the cell's views
        // anywhere on the screen, just as it does in a list row.
        CharacterHolder holder = new CharacterHolder(findViewById(android.R.id.content));
        ParseQuery<ComicCharacter> characterQuery = ParseQuery.getQuery(ComicCharacter.class);
        characterQuery.fromLocalDatastore();
        try {
            // A missing extra, or an id that is not pinned locally, makes get throw; the catch
            // below then leaves every view as the layout defines it.
            ComicCharacter character = characterQuery.get(getIntent().getStringExtra("CHARACTERID"));
            holder.characterName.setText(character.getName());
            // Picasso loads the photo asynchronously, so the image can appear after onCreate has
            // returned.
            Picasso.with(this)
                    .load(character.getPhoto().getUrl())
                    .into(holder.characterPhoto);
            holder.characterShortDescription.setText(character.getDescription());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the default font configured at startup
        // to this screen's text.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
