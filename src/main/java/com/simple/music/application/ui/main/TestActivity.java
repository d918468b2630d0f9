/*
 * Shows the activity_test layout in a plain activity and switches the status bar to dark mode on
 * creation.
 */
package com.simple.music.application.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;

import play.mp3.free.music.player.R;

public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Runs after the layout is set, on each creation.
        StatusBarUtil.setDarkMode(this);
    }
}
