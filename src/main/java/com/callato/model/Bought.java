/*
 * Parse "Bought" record pairing a user with an issue through two setters, plus an Admin flag that
 * is only read back.
 */
package com.callato.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

@ParseClassName("Bought")
public class Bought extends ParseObject {

    public void setUser(ParseUser user) {
        put("User", user);
    }

    public void setIssue(Issue issue) {
        put("Issue", issue);
    }

    public boolean isAdmin() {
        return getBoolean("Admin");
    }
}
