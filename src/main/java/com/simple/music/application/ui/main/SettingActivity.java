/*
 * Settings screen that sends each of its three rows to one action: opening ChangeThemeActivity,
 * showing a ChooseTimeDialog, or offering a share chooser with the app's store link. initData
 * makes the toolbar the action bar with an up arrow and registers this activity as the click
 * listener for all three rows. onClick then picks the action by view id, and the up arrow finishes
 * the activity.
 */
package com.simple.music.application.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.simple.music.application.base.BaseViewModel;

import app.ui.base.BaseActivity;
import app.ui.binding.ActivitySettingBinding;
import app.ui.dialog.ChooseTimeDialog;

import play.mp3.free.music.player.R;

/**
 * 设置: 换肤, 睡眠定时, 分享
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding, BaseViewModel> implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar is made translucent over the toolbar before the toolbar is installed as
        // the action bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.toolbar);
        StatusBarUtil.setLightMode(this);

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only behind this check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.changeThemeLayout.setOnClickListener(this);
        binding.chooseTime.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.changeThemeLayout) {
            startActivity(new Intent(this, ChangeThemeActivity.class));
        }
        if (id == R.id.chooseTime) {
            // The dialog is tagged with its class name, which lets the fragment manager look it up
            // by that tag.
            new ChooseTimeDialog().show(getSupportFragmentManager(), ChooseTimeDialog.class.getName());
        }
        if (id == R.id.shareLayout) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The link is built from the running package name, so it matches whatever application
            // id the build uses.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, getString(R.string.txt_share)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, but the superclass is still called and its result
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
