/*
 * Base class for the backend tests. rest sends every request to the local server; create and image
 * build on it, and putContent uses both to lay down a fixed data set that the app then reads back.
 * Tests also get a fresh signed-up user, a way to take the next started screen, and a polling
 * wait. Parse is torn down after each test.
 */
package com.callato;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.callato.model.ComicUser;
import com.parse.Parse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the backend that server/start.sh starts. Content is put
 * on the server as an admin does, through the REST API with the master key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /**
     * Each upload appends one mark byte to this image, so pages can be told apart by their last
     * byte.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Parse keeps its state in statics for the whole JVM; each test's application starts it anew. */
    @After
    public void resetParse() throws Exception {
        // destroy is not public, so reflection is needed to reach it.
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }

    static JSONObject rest(String method, String path, Object body) throws Exception {
        // Every path is relative to the server's /parse/ mount on port 1337.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:1337/parse/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
        connection.setRequestProperty("X-Parse-Master-Key", "callato-master-key");
        if (body != null) {
            connection.setDoOutput(true);
            // A byte array is uploaded as a PNG file; any other body is sent as its toString form,
            // which for a JSONObject is JSON text.
            connection.setRequestProperty("Content-Type", body instanceof byte[] ? "image/png" : "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body instanceof byte[] ? (byte[]) body : body.toString().getBytes("UTF-8"));
            }
        }
        // The "\\A" delimiter makes next return the whole body at once; an empty body becomes
        // "{}". getInputStream throws on an error status, which fails the calling test.
        Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        return new JSONObject(in.hasNext() ? in.next() : "{}");
    }

    /** Creates an object from lenient JSON (single quotes, bare keys) and returns its id. */
    static String create(String className, String fields) throws Exception {
        // The server's reply to a create carries the new object's id under "objectId".
        return rest("POST", "classes/" + className, new JSONObject(fields)).getString("objectId");
    }

    /** Uploads an image, the PNG with the given mark after its end, and returns its File JSON. */
    static String image(int mark) throws Exception {
        // copyOf pads the array by one zero byte, which the mark then overwrites; mark 2 gives the
        // image bytes followed by 2. The cast keeps only the mark's low 8 bits.
        byte[] data = Arrays.copyOf(PNG, PNG.length + 1);
        data[PNG.length] = (byte) mark;
        // Adding __type File to the upload reply lets it be stored as a file field.
        return rest("POST", "files/page.png", data).put("__type", "File").toString();
    }

    /** Replaces the content with the comic, issue First with two strips, issue Second with none, characters Ada and Bo. */
    static void putContent() throws Exception {
        // Every listed class is emptied, including Bought, so earlier free copies do not linger;
        // users are not purged.
        for (String className : new String[]{"Comic", "Issue", "Strip", "ComicCharacter", "Bought"}) {
            rest("DELETE", "purge/" + className, null);
        }
        create("Comic", "{summary: 'Two heroes', poster: " + image(0) + "}");
        String strips = "";
        for (int page = 1; page <= 2; page++) {
            // Each strip pointer is added with a leading comma, and substring(1) drops the first
            // one: for two pages, ",{…1},{…2}" becomes "{…1},{…2}". Page p is marked p, so page
            // index i carries mark i + 1.
            strips += ",{__type: 'Pointer', className: 'Strip', objectId: '" + create("Strip", "{large: " + image(page) + "}") + "'}";
        }
        create("Issue", "{title: 'First', issueNumber: 1, wallpaper: " + image(0) + ", strips: [" + strips.substring(1) + "]}");
        // Second gets no strips field at all.
        create("Issue", "{title: 'Second', issueNumber: 2, wallpaper: " + image(0) + "}");
        create("ComicCharacter", "{name: 'Ada', description: 'Brave', photo: " + image(0) + "}");
        create("ComicCharacter", "{name: 'Bo', description: 'Quick', photo: " + image(0) + "}");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ComicUser signUp() throws Exception {
        ComicUser user = new ComicUser();
        // nanoTime keeps names unique across tests, because users survive the purge.
        user.setUsername("reader" + System.nanoTime());
        user.setPassword("secret");
        // signUp blocks until the server replies and makes this user the current user.
        user.signUp();
        return user;
    }

    /** Waits for the next screen that the activity starts and takes it. */
    static Intent nextStarted(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek waits without consuming; get removes the intent, so the next call sees the screen
        // started after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets real and Android time pass together, so that delayed messages are handled too. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // The loop runs at most 150 rounds of 100 ms, about 15 seconds; the final assert then
        // fails if the condition is still false.
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }
}
