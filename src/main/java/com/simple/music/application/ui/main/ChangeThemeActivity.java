/*
 * Skin picker. A horizontal list of three colour swatches snaps one item at a time, and
 * selectTheme records the position and updates the name and dot alphas. It is called for the
 * centred swatch, a tapped indicator dot, or the installed skin on entry. The Use button applies
 * the selected skin through the skin-support manager, then recolours the toolbar and button.
 * SKIN_NAMES, THEME_NAMES, the swatch list and the dots share one index order, so they must change
 * together.
 */
package com.simple.music.application.ui.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jaeger.library.StatusBarUtil;
import com.simple.music.application.base.BaseViewModel;

import d.v.AppUtils;

import app.ui.base.BaseActivity;
import app.ui.binding.ActivityChangeThemeBinding;
import app.ui.binding.ItemGalleryThemeListBinding;

import java.util.Arrays;

import play.mp3.free.music.player.R;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * 换肤: 粉色(默认), 蓝色, 绿色
 */
public class ChangeThemeActivity extends BaseActivity<ActivityChangeThemeBinding, BaseViewModel> implements View.OnClickListener {

    /*内置皮肤名, ""为默认皮肤*/
    public static final String[] SKIN_NAMES = {"", "blue", "green"};
    /**
     * Display names, indexed the same way as SKIN_NAMES.
     */
    public static final String[] THEME_NAMES = {"Pink", "Blue", "Green"};

    public ThemeAdapter themeAdapter;
    public LinearLayoutManager layoutManager;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Index of the selected theme, 0 to 2, which the Use button reads.
     */
    public int position = 0;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Acts only once scrolling stops, so a fling selects the swatch it settles on rather
            // than each one it passes.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View view = snapHelper.findSnapView(layoutManager);
                if (view != null) {
                    // Whatever view the snap helper centres is selected by its adapter position.
                    selectTheme(layoutManager.getPosition(view));
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_theme;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent with the toolbar drawn beneath it; light mode gives
        // dark status icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.toolbar);
        StatusBarUtil.setLightMode(this);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        themeAdapter = new ThemeAdapter();
        // Colour resources in the same pink, blue, green order as SKIN_NAMES; the adapter paints
        // each one as a flat swatch.
        themeAdapter.setList(Arrays.asList(R.color.theme_color_bj, R.color.theme_color_bj_blue, R.color.theme_color_bj_green));
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.itemList.setLayoutManager(layoutManager);
        /*左右留白(屏宽 - 200dp项宽)/2, 首尾两项也能居中吸附*/
        int padding = (getResources().getDisplayMetrics().widthPixels - Math.round(200 * getResources().getDisplayMetrics().density)) / 2;
        binding.itemList.setPadding(padding, 0, padding, 0);
        binding.itemList.setAdapter(themeAdapter);
        // PagerSnapHelper makes each fling stop on one centred item.
        snapHelper.attachToRecyclerView(binding.itemList);
        binding.itemList.addOnScrollListener(scrollListener);

        binding.pointPink.setOnClickListener(this);
        binding.pointBlue.setOnClickListener(this);
        binding.pointGreen.setOnClickListener(this);
        binding.useBtn.setOnClickListener(this);

        // An unknown skin name gives -1, which Math.max turns into 0, the pink default.
        int current = Arrays.asList(SKIN_NAMES).indexOf(SkinCompatManager.getInstance().getCurSkinName());
        selectTheme(Math.max(current, 0));
        // Jumps without animation so the list opens on the selected swatch.
        binding.itemList.scrollToPosition(position);
        // Colours the toolbar and button from the active skin on entry.
        onThemeRefresh();
    }

    /**
     * 选中的主题: 名字和指示点
     */
    public void selectTheme(int position) {
        this.position = position;
        // position must be 0 to 2, since THEME_NAMES has three entries.
        binding.themeName.setText(THEME_NAMES[position]);
        // The selected dot is fully opaque and the other two sit at 0.3.
        binding.pointPink.setAlpha(position == 0 ? 1f : 0.3f);
        binding.pointBlue.setAlpha(position == 1 ? 1f : 0.3f);
        binding.pointGreen.setAlpha(position == 2 ? 1f : 0.3f);
    }

    @Override
    public void onThemeRefresh() {
        // SkinCompatResources resolves the colour for the active skin, so after a switch the same
        // resource id yields the new skin's colour.
        int color = SkinCompatResources.getColor(this, R.color.theme_color_bj);
        binding.toolbar.setBackgroundColor(color);
        binding.useBtn.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A dot selects at once and scrolls there; when that scroll goes idle, the listener
        // selects the same index again.
        if (id == R.id.point_pink) {
            selectTheme(0);
            binding.itemList.smoothScrollToPosition(0);
        }
        if (id == R.id.point_blue) {
            selectTheme(1);
            binding.itemList.smoothScrollToPosition(1);
        }
        if (id == R.id.point_green) {
            selectTheme(2);
            binding.itemList.smoothScrollToPosition(2);
        }
        if (id == R.id.useBtn) {
            //使用选中的皮肤, 打开的页面通过applySkin刷新
            if (position == 0) {
                // Index 0 maps to the empty skin name, so the default theme is restored instead of
                // loading a skin.
                SkinCompatManager.getInstance().restoreDefaultTheme();
            } else {
                // Loads the skin built into the app under the chosen name.
                SkinCompatManager.getInstance().loadSkin(SKIN_NAMES[position], SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
            }
            // Recolours this screen's own toolbar and button to match the new skin.
            onThemeRefresh();
            AppUtils.showSuccess(this, "Success");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen, and the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Items are colour resource ids, bound through the holder's data binding.
     */
    public static class ThemeAdapter extends BaseQuickAdapter<Integer, BaseDataBindingHolder<ItemGalleryThemeListBinding>> {

        public ThemeAdapter() {
            super(R.layout.item_gallery_theme_list);
        }

        @Override
        public void convert(BaseDataBindingHolder<ItemGalleryThemeListBinding> holder, Integer colorRes) {
            ItemGalleryThemeListBinding itemBinding = holder.getDataBinding();
            // Each swatch is a flat ColorDrawable of its colour resource.
            itemBinding.image.setImageDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), colorRes)));
        }
    }
}
