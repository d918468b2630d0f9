package com.simple.music.application.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.simple.music.application.base.BaseViewModel;

import d.v.t;

import app.ui.base.BaseActivity;
import app.ui.binding.EmptyBinding;
import e.i.a.d_2;

import h.a.j_2;
import h.a.m;
import h.a.n;
import h.a.x.e.c.i_2;

import play.mp3.free.music.player.R;

public class SplashActivity extends BaseActivity<EmptyBinding, BaseViewModel> {

    @Override
    public void initData(Bundle savedInstanceState) {

        //检查读写权限
        d_2 rxPermissions = new d_2(this);
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        j_2 trigger = j_2.b(d_2.b);
        n composer = new e.i.a.b(rxPermissions, permissions);
        h.a.x.b.b.a(composer, "composer is null");
        m source = composer.a(trigger);
        h.a.x.b.b.a(source, "source is null");
        (source instanceof j_2 ? (j_2) source : new i_2<>(source))
                .a(new h.a.w.b() {
                    @Override
                    public void a(Object o) {
                        if (((Boolean) o).booleanValue()) {
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        } else {
                            t.a(SplashActivity.this, "Permission denied");
                        }
                        SplashActivity.this.finish();
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
