/*
 * Tests of the main screen against the live backend. openMainScreen lays down fresh content and
 * waits until the home list is bound, which happens only after the first download has pinned
 * everything. Later checks read the pinned copies, switch lists through the drawer, recreate the
 * activity, and make the download fail midway by changing the server's permissions.
 */
package com.callato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.callato.fragment.IssueListFragment;
import com.callato.holder.CharacterHolder;
import com.callato.holder.IssueHolder;
import com.callato.model.Comic;
import com.callato.model.ComicCharacter;
import com.callato.model.Issue;
import com.parse.ParseQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ThreadPoolExecutor;

public class MainScreenTest extends BackendTest {

    /**
     * Set by openMainScreen and used by showFirstRow and the checks after it.
     */
    MainActivity activity;

    /** Opens the main screen, which downloads and pins the content the first time. */
    RecyclerView openMainScreen() throws Exception {
        putContent();
        activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView main = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
        // The home list gets its adapter only once the download has finished, so a non-null
        // adapter marks completion.
        waitFor(() -> main.getAdapter() != null);
        return main;
    }

    RecyclerView.ViewHolder showFirstRow(int drawerItem, int list) throws Exception {
        ((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(null, drawerItem, drawerItem);
        // The test waits until the new list exists and its first row is bound, since both happen
        // asynchronously.
        waitFor(() -> activity.findViewById(list) != null
                && ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView rows = (RecyclerView) activity.findViewById(list);
        // Both fixtures, issues and characters, have two items.
        assertEquals(2, rows.getAdapter().getItemCount());
        return rows.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void mainScreenDownloadsPinsAndShowsTheComicAndReadMoreShowsTheIssues() throws Exception {
        RecyclerView main = openMainScreen();
        // Local counts of 1, 2 and 2 match putContent, which proves that everything was pinned.
        assertEquals(1, ParseQuery.getQuery(Comic.class).fromLocalDatastore().count());
        assertEquals(2, ParseQuery.getQuery(Issue.class).fromLocalDatastore().count());
        assertEquals(2, ParseQuery.getQuery(ComicCharacter.class).fromLocalDatastore().count());
        assertEquals(3, main.getAdapter().getItemCount());
        // Idling the main loop lets pending binds run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Two heroes", text(activity, R.id.main_title_description));

        activity.findViewById(R.id.read_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof IssueListFragment);
    }

    @Test
    public void drawerShowsThePinnedListsWhoseRowsOpenTheirDetails() throws Exception {
        openMainScreen();
        IssueHolder issueRow = (IssueHolder) showFirstRow(1, R.id.issue_list);
        String title = issueRow.titleTv.getText().toString();
        Issue issue = ParseQuery.getQuery(Issue.class).fromLocalDatastore().whereEqualTo("title", title).getFirst();
        // The row's title is used to find its issue, so the test does not rely on row order; issue
        // 1 reads "ISSUE 1 of 45".
        assertEquals("ISSUE " + issue.getIssueNumber() + " of 45", issueRow.remTv.getText().toString());
        issueRow.readMoreTv.performClick();
        Intent details = nextStarted(activity);
        assertEquals(IssueDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(issue.getObjectId(), details.getStringExtra("ISSUEID"));

        CharacterHolder characterRow = (CharacterHolder) showFirstRow(2, R.id.character_list);
        ComicCharacter character = ParseQuery.getQuery(ComicCharacter.class).fromLocalDatastore()
                .whereEqualTo("name", characterRow.characterName.getText().toString()).getFirst();
        characterRow.characterReadMore.performClick();
        details = nextStarted(activity);
        assertEquals(CharacterDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(character.getObjectId(), details.getStringExtra("CHARACTERID"));
    }

    @Test
    public void recreatedMainScreenShowsTheComicAgain() throws Exception {
        openMainScreen();
        // A second main screen opens on content already pinned; recreate hands it saved state, so
        // the restored fragment must still show three rows.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        RecyclerView main = (RecyclerView) controller.get().findViewById(R.id.my_recycler_view);
        assertEquals(3, main.getAdapter().getItemCount());
    }

    /** While characters may not be found, the download fails after the comic and issues are fetched. */
    @Test
    public void downloadThatFailsPartwayIsDoneAgainOnTheNextOpen() throws Exception {
        putContent();
        // Class-level permissions: every operation stays open to all, while find is set to "{}",
        // which lets no one find characters.
        String all = "{'*': true}";
        String clp = "{classLevelPermissions: {find: %s, count: " + all + ", get: " + all + ", create: " + all
                + ", update: " + all + ", delete: " + all + ", addField: " + all + ", protectedFields: {'*': []}}}";
        rest("PUT", "schemas/ComicCharacter", new JSONObject(String.format(clp, "{}")));
        // AsyncTask's shared pool; a rise in its completed count shows that the failed download
        // task has ended.
        ThreadPoolExecutor downloads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = downloads.getCompletedTaskCount();
        try {
            Robolectric.setupActivity(MainActivity.class);
            waitFor(() -> downloads.getCompletedTaskCount() > done);
        } finally {
            // find is reopened in finally, so later tests see the normal permissions even if this
            // one fails.
            rest("PUT", "schemas/ComicCharacter", new JSONObject(String.format(clp, all)));
        }
        // This open must run the download again and show the full three rows.
        activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView main = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
        waitFor(() -> main.getAdapter() != null);
        assertEquals(3, main.getAdapter().getItemCount());
    }
}
