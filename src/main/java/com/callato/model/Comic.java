/*
 * Parse subclass that reads the poster file and summary text of a Comic object by field name; a
 * field the object lacks comes back null.
 */
package com.callato.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

/**
 * Maps to the server class Comic: the one comic whose header the main screen shows.
 */
@ParseClassName("Comic")
public class Comic extends ParseObject {

    public ParseFile getPoster() {
        return getParseFile("poster");
    }

    public String getSummary() {
        return getString("summary");
    }
}
