/*
 * One test checks that the application class starts Parse with the local datastore enabled and can
 * reach the server. It proves the connection by reading back the summary that putContent writes.
 * It also checks that the default Calligraphy font path is set.
 */
package com.callato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callato.baas.ParseApplication;
import com.callato.model.Comic;
import com.parse.Parse;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppStartTest extends BackendTest {

    @Test
    public void applicationStartsParseAgainstTheServerAndSetsTheFont() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ParseApplication);
        assertTrue(Parse.isLocalDatastoreEnabled());
        putContent();
        // Without fromLocalDatastore, this query goes to the server, so it proves the connection
        // works.
        assertEquals("Two heroes", ParseQuery.getQuery(Comic.class).getFirst().getSummary());
        assertEquals("fonts/ComicSans/ComicSansMS.ttf", CalligraphyConfig.get().getFontPath());
    }
}
