/*
 * Sign-up screen: it requires a non-empty username, email and password before making any request.
 * It then creates the user on the server in the background. On success, the main screen replaces
 * the whole task; on failure, the server's message, such as a taken name, is shown in a toast. A
 * second button switches to LoginActivity and keeps this screen beneath it on the back stack.
 */
package com.callato;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.callato.model.ComicUser;
import com.callato.util.LauncherUtil;
import com.parse.ParseException;
import com.parse.SignUpCallback;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RegistrationActivity extends AppCompatActivity {

    EditText usernameEt;
    EditText emailEt;
    EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        usernameEt = (EditText) findViewById(R.id.username);
        emailEt = (EditText) findViewById(R.id.email);
        passwordEt = (EditText) findViewById(R.id.password);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
        findViewById(R.id.switch_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtil.LaunchClass(RegistrationActivity.this, LoginActivity.class, null, false);
            }
        });
    }

    /**
     * Refuses locally when any field is empty, so no request is sent; otherwise it builds a new
     * user from the three fields and signs it up.
     */
    public void signUp() {
        String username = usernameEt.getText().toString();
        String email = emailEt.getText().toString();
        String password = passwordEt.getText().toString();
        // TextUtils.isEmpty is true only for a null or zero-length string, so a field of spaces
        // passes this check.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh user object is built on every tap, so a refused attempt leaves nothing behind to
        // reuse.
        ComicUser user = new ComicUser();
        user.setUsername(username);
        user.setEmail(email);
        user.setPassword(password);
        // A successful sign-up also makes this user the current user, which AuthTest checks after
        // the main screen opens.
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    // true clears the task, so Back from the main screen does not return to
                    // sign-up.
                    LauncherUtil.LaunchClass(RegistrationActivity.this, MainActivity.class, null, true);
                } else {
                    Toast.makeText(RegistrationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
