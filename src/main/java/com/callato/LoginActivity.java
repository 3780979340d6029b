/*
 * Log-in screen: it passes the typed username and password to Parse's background log-in. On
 * success, the main screen replaces the whole task; on failure, the server's message is shown in a
 * toast. A second button switches to RegistrationActivity and keeps this screen beneath it on the
 * back stack.
 */
package com.callato;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.callato.model.ComicUser;
import com.callato.util.LauncherUtil;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity {

    EditText usernameEt;
    EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameEt = (EditText) findViewById(R.id.username);
        passwordEt = (EditText) findViewById(R.id.password);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
        findViewById(R.id.switch_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false keeps this screen on the stack, so Back from registration returns to
                // log-in.
                LauncherUtil.LaunchClass(LoginActivity.this, RegistrationActivity.class, null, false);
            }
        });
    }

    /**
     * The server refuses a wrong or empty entry; its message is shown and the screen stays.
     */
    public void logIn() {
        // getText().toString() yields an empty string for an empty field, never null; no local
        // check is made, so the server's reply decides.
        ComicUser.logInInBackground(usernameEt.getText().toString(), passwordEt.getText().toString(), new LogInCallback() {
            @Override
            public void done(ParseUser user, ParseException e) {
                if (e == null) {
                    // true clears the task, so Back from the main screen leaves the app instead of
                    // returning to log-in.
                    LauncherUtil.LaunchClass(LoginActivity.this, MainActivity.class, null, true);
                } else {
                    // The screen stays as it is, so the user can correct the fields and submit
                    // again.
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
