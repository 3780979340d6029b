/*
 * Shows the splash layout during a three-second pause on a background task, then opens the main
 * screen if a current user exists and the registration screen if not. The destination is chosen in
 * onCreate just after the task starts. onPostExecute is posted to the main thread, so it runs only
 * after onCreate has returned and nextActivity is already set.
 */
package com.callato;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.callato.model.ComicUser;
import com.callato.util.LauncherUtil;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity {

    Class<?> nextActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The argument is in seconds, and doInBackground multiplies it by 1000, so 3 gives a 3000
        // ms sleep.
        new SplashSleeperAsync().execute(3);
        if (ComicUser.getCurrentUser() != null) {
            nextActivity = MainActivity.class;
        } else {
            nextActivity = RegistrationActivity.class;
        }
    }

    public class SplashSleeperAsync extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... timeToSleep) {
            try {
                // A sleep that is interrupted or fails is only printed. The task still returns
                // true, so the next screen opens early.
                Thread.sleep(1000L * timeToSleep[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            onDone();
        }
    }

    public void onDone() {
        LauncherUtil.LaunchClass(this, nextActivity, null, true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
