/*
 * Shows WelcomeFragment inside the shared fragment-holder layout. Each time the screen resumes, it
 * moves on to MainActivity if a current team is already stored.
 */
package com.velnetix.makeme.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnetix.makeme.android.R;
import com.velnetix.makeme.android.services.PreferencesService;
import com.velnetix.makeme.android.ui.fragments.WelcomeFragment;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTx = supportFragmentManager.beginTransaction();
        // Replace swaps out whatever fragment the holder already has, including one restored after
        // the activity is recreated.
        fragmentTx.replace(R.id.fragment_holder, new WelcomeFragment());
        fragmentTx.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        checkIfUserHasTeams();

    }

    // If the user has a selected team, then we move him on to the main activity
    private void checkIfUserHasTeams(){
        // Because this check runs on every resume, a team chosen elsewhere sends the user on when
        // they return. finish() removes this screen from the back stack.
        if (PreferencesService.getInstance().hasCurrentTeam()){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
