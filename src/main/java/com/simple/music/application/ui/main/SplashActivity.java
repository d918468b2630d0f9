/*
 * Asks for external storage read and write permissions at launch. RxPermissions emits one combined
 * result, true only when both are granted, which opens the main screen; otherwise an error message
 * is shown.
 */
package com.simple.music.application.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.simple.music.application.base.BaseViewModel;

import d.v.AppUtils;

import app.ui.base.BaseActivity;
import app.ui.binding.ActivitySplashBinding;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import play.mp3.free.music.player.R;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, BaseViewModel> {

    @Override
    public void initData(Bundle savedInstanceState) {

        //检查读写权限
        RxPermissions rxPermissions = new RxPermissions(this);
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        } else {
                            AppUtils.showError(SplashActivity.this, "Permission denied");
                        }
                        // Finishing in both branches removes the splash from the back stack, so a
                        // denial leaves no screen on which to ask again.
                        SplashActivity.this.finish();
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
