package com.simple.music.application.ui.main;

import android.os.Bundle;

import d.b.k.e_2;

import play.mp3.free.music.player.R;

public class TestActivity extends e_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        e.f.a.b.b(this);
    }
}
