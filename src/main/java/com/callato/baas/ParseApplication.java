/*
 * Runs once when the application starts. It registers the Parse model subclasses, enables the
 * local datastore, initializes Parse with the application id and client key, and sets a
 * public-read default ACL. It then sets the Calligraphy default font. Subclass registration and
 * enabling the local datastore both come before Parse.initialize, the order the Parse SDK expects.
 */
package com.callato.baas;

import android.app.Application;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseObject;
import com.callato.R;
import com.callato.model.Bought;
import com.callato.model.Comic;
import com.callato.model.ComicCharacter;
import com.callato.model.ComicUser;
import com.callato.model.Creator;
import com.callato.model.Issue;
import com.callato.model.Strip;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ParseApplication extends Application {

    private static String tag = "ParseApplication";

    private static String PARSE_APPLICATION_ID ="YOUR_PARSE_APPLICATION_ID";
    private static String PARSE_CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(tag, "initializing with keys");

        // Registration lets ParseQuery.getQuery(Issue.class) and similar queries return instances
        // of these model classes.
        ParseObject.registerSubclass(ComicCharacter.class);
        ParseObject.registerSubclass(ComicUser.class);
        ParseObject.registerSubclass(Comic.class);
        ParseObject.registerSubclass(Creator.class);
        ParseObject.registerSubclass(Issue.class);
        ParseObject.registerSubclass(Strip.class);
        ParseObject.registerSubclass(Bought.class);

        // Required for the fromLocalDatastore queries and the pinning the fragments use.
        Parse.enableLocalDatastore(this);
        Parse.initialize(this, PARSE_APPLICATION_ID, PARSE_CLIENT_KEY);
        ParseACL defaultACL = new ParseACL();
        //Set Default ACL for entire application
        defaultACL.setPublicReadAccess(true);
        // Passing true also gives the current user read and write access on each new object, on
        // top of the public read access set above.
        ParseACL.setDefaultACL(defaultACL, true);

        Log.d(tag, "initializing app complete");
        setFont();
    }

    /**
     * The default font path is resolved inside the app's assets. A view can override it with the
     * fontPath attribute.
     */
    public void setFont() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/ComicSans/ComicSansMS.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }
}
