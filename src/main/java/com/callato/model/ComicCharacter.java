/*
 * Typed getters for a ComicCharacter object's name, photo and description fields; the keys must
 * match the server's column names, which BackendTest.putContent writes.
 */
package com.callato.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

/**
 * Maps to the server class ComicCharacter.
 */
@ParseClassName("ComicCharacter")
public class ComicCharacter extends ParseObject {

    public String getName() {
        return getString("name");
    }

    public ParseFile getPhoto() {
        return getParseFile("photo");
    }

    public String getDescription() {
        return getString("description");
    }
}
