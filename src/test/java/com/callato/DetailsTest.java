/*
 * Tests of the two details screens and the reader. openPinned copies every server object of a type
 * into the local datastore, looks one up by a field value, and starts a screen with that object's
 * id as the named extra. The free-copy test follows the Bought record, the saved page files and
 * the reader that opens on them. The strip-less issue shows the failure path.
 */
package com.callato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.callato.fragment.ReaderFragment;
import com.callato.model.ComicCharacter;
import com.callato.model.ComicUser;
import com.callato.model.Issue;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

public class DetailsTest extends BackendTest {

    /** Pins what the server has, as the main screen's download does, and opens one pinned object. */
    static <T extends ParseObject> Activity openPinned(Class<T> type, String key, String value, Class<? extends Activity> screen, String extra) throws Exception {
        // All objects of the type are pinned, for example both issues, so the screen's local
        // lookup can find any of them.
        ParseObject.pinAll(ParseQuery.getQuery(type).find());
        // The id is taken from the local copy, so it is known to exist where the screen looks.
        T object = ParseQuery.getQuery(type).fromLocalDatastore().whereEqualTo(key, value).getFirst();
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, new Intent().putExtra(extra, object.getObjectId())).setup().get();
    }

    @Test
    public void issueDetailsShowTheIssueAndItsFreeCopyIsRecordedSavedAndRead() throws Exception {
        putContent();
        ComicUser user = signUp();
        Activity activity = openPinned(Issue.class, "title", "First", IssueDetailsActivity.class, "ISSUEID");
        assertEquals("First", text(activity, R.id.list_issue_title));
        assertEquals("ISSUE 1", text(activity, R.id.list_issue_rem));

        // Tapping the price label runs FreeCopyAsync.
        activity.findViewById(R.id.list_issue_price).performClick();
        Intent reader = nextStarted(activity);
        String issueId = reader.getStringExtra("ISSUEID");
        // putContent purged Bought, so the only result is the copy just recorded.
        JSONObject bought = rest("GET", "classes/Bought", null).getJSONArray("results").getJSONObject(0);
        assertEquals(user.getObjectId(), bought.getJSONObject("User").getString("objectId"));
        assertEquals(issueId, bought.getJSONObject("Issue").getString("objectId"));
        for (int page = 0; page < 2; page++) {
            // Page i has mark i + 1, as putContent set it, after the image bytes, so both length
            // and last byte prove the right strip was saved.
            byte[] data = Files.readAllBytes(activity.getFileStreamPath(issueId + page + ".tip").toPath());
            assertEquals(PNG.length + 1, data.length);
            assertEquals(page + 1, data[PNG.length]);
        }

        Activity readerActivity = Robolectric.buildActivity(ReaderActivity.class, reader).setup().get();
        assertEquals(2, ((ViewPager) readerActivity.findViewById(R.id.reader_pager)).getAdapter().getCount());
        // With two pages, the adapter builds both, the current one and its neighbour.
        assertEquals(2, ((ReaderActivity) readerActivity).getSupportFragmentManager().getFragments().size());
        for (Fragment page : ((ReaderActivity) readerActivity).getSupportFragmentManager().getFragments()) {
            // Each page's root view is an ImageView whose image loads asynchronously, so the test
            // waits for a drawable.
            waitFor(() -> ((ImageView) page.getView()).getDrawable() != null);
        }
    }

    @Test
    public void aFreeCopyWithoutStripsShowsAFailureAndOpensNoReader() throws Exception {
        putContent();
        signUp();
        // Second has no strips, so the free copy must fail.
        Activity activity = openPinned(Issue.class, "title", "Second", IssueDetailsActivity.class, "ISSUEID");
        activity.findViewById(R.id.list_issue_price).performClick();
        // The failure shows this toast, and the reader is never started.
        waitFor(() -> "Could not get your copy".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void characterDetailsShowTheCharacterThatTheIdNames() throws Exception {
        putContent();
        Activity activity = openPinned(ComicCharacter.class, "name", "Bo", CharacterDetailsActivity.class, "CHARACTERID");
        // The views show Bo, not Ada, which proves the screen used the id from the extra.
        assertEquals("Bo", text(activity, R.id.character_name));
        assertEquals("Quick", text(activity, R.id.character_short_description));
    }
}
