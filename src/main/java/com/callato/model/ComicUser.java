package com.callato.model;

import com.parse.ParseClassName;
import com.parse.ParseUser;

/**
 * The app's user: Parse's own user class, _User on the server.
 */
@ParseClassName("_User")
public class ComicUser extends ParseUser {
}
