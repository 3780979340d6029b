/*
 * Tests of the sign-up, log-in and log-out flows against the live backend. Each test starts a
 * screen, types into its fields, taps its buttons, and waits for either a toast or a started
 * screen. assertOpens requires the cleared-task flag, so these tests fail if a success path stops
 * replacing the back stack.
 */
package com.callato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.callato.model.ComicUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class AuthTest extends BackendTest {

    /**
     * Sets a field's text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Checks both the target screen and that the task is cleared, which only LaunchClass with
     * clearStack true produces.
     */
    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void splashOpensRegistrationWithoutAUserAndTheMainScreenWithOne() throws Exception {
        // Without a current user, the splash opens registration; signUp logs a user in, so the
        // next splash opens the main screen.
        assertOpens(RegistrationActivity.class, nextStarted(Robolectric.setupActivity(SplashActivity.class)));
        signUp();
        assertOpens(MainActivity.class, nextStarted(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void signUpRefusesAnEmptyFieldAndATakenNameThenCreatesTheUser() throws Exception {
        // A user is registered and then logged out, so the screen starts without a current user
        // and with a name known to be taken.
        String taken = signUp().getUsername();
        ComicUser.logOut();
        RegistrationActivity activity = Robolectric.setupActivity(RegistrationActivity.class);
        type(activity, R.id.username, taken);
        type(activity, R.id.password, "secret");
        activity.findViewById(R.id.submit).performClick();
        // The email is still empty, so the local check refuses the form before any request is
        // sent.
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.email, taken + "@example.com");
        activity.findViewById(R.id.submit).performClick();
        // The server's refusal arrives asynchronously, so the test waits until its message
        // mentions "already".
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("already"));
        // A refused sign-up must start no screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        String name = taken + "b";
        type(activity, R.id.username, name);
        activity.findViewById(R.id.submit).performClick();
        assertOpens(MainActivity.class, nextStarted(activity));
        assertEquals(name, ComicUser.getCurrentUser().getUsername());
        // The where clause is URL-encoded JSON; asking the server directly proves that exactly one
        // user with the new name exists.
        String where = URLEncoder.encode("{\"username\":\"" + name + "\"}", "UTF-8");
        assertEquals(1, rest("GET", "users?where=" + where, null).getJSONArray("results").length());
    }

    @Test
    public void logInRefusesAWrongPasswordThenLogsIn() throws Exception {
        String name = signUp().getUsername();
        ComicUser.logOut();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.username, name);
        type(activity, R.id.password, "wrong");
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // A refused log-in leaves no current user.
        assertNull(ComicUser.getCurrentUser());

        type(activity, R.id.password, "secret");
        activity.findViewById(R.id.submit).performClick();
        assertOpens(MainActivity.class, nextStarted(activity));
        assertEquals(name, ComicUser.getCurrentUser().getUsername());
    }

    @Test
    public void logOutFromTheDrawerLeavesNoUserAndOpensLogIn() throws Exception {
        signUp();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
        // Position 3 is Log out in the drawer.
        drawer.performItemClick(null, 3, 3);
        assertOpens(LoginActivity.class, nextStarted(activity));
        // The current user is cleared asynchronously, so the test waits for it rather than
        // checking once.
        waitFor(() -> ComicUser.getCurrentUser() == null);
    }
}
