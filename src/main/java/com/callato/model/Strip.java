/*
 * Parse "Strip" record with three image files under the small, medium and large keys, a position
 * number, a description and a pointer back to its Issue.
 */
package com.callato.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Strip")
public class Strip extends ParseObject {

    public ParseFile getSmall() {
        return getParseFile("small");
    }

    public void setSmall(ParseFile small) {
        put("small", small);
    }

    public ParseFile getMedium() {
        return getParseFile("medium");
    }

    public void setMedium(ParseFile medium) {
        put("medium", medium);
    }

    public ParseFile getLarge() {
        return getParseFile("large");
    }

    public void setLarge(ParseFile large) {
        put("large", large);
    }

    /**
     * Written as an int, which matches the Integer cast in getStripNumber.
     */
    public void setStripNumber(int number) {
        put("number", number);
    }

    /**
     * The cast throws if the number was stored as another numeric type, and unboxing a missing
     * value throws NullPointerException.
     */
    public int getStripNumber() {
        return (Integer) getNumber("number");
    }

    public Issue getIssue() {
        return (Issue) getParseObject("issue");
    }

    public void setIssue(Issue issue) {
        put("issue", issue);
    }

    public void setDescription(String description){put("description",description);}

    public String getDescription(){return getString("description");}
}
