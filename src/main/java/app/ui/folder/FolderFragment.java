package app.ui.folder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.simple.music.application.ui.folder.FolderDetailActivity;
import com.simple.music.application.ui.folder.FolderViewModel;
import com.simple.music.application.ui.main.MainActivity.OnMainEventListener;

import d.k.e_2;

import e.d.a.d.a.a;
import app.adapter.FolderAdapter;
import app.model.FolderEntry;
import app.model.holder.LongHolder;
import app.ui.base.BaseFragment;
import app.ui.binding.AbstractPlayButtonsBinding;
import app.ui.binding.RecyclerScrollBinding;

import j.a.a.m;

import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

import skin.support.content.res.SkinCompatResources;

public class FolderFragment extends BaseFragment<RecyclerScrollBinding, FolderViewModel> implements OnMainEventListener, e.d.a.d.a.b.c_2 {

    public Toolbar toolbar;
    public TextView titleView;
    public AbstractPlayButtonsBinding folderBinding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folder;
    }

    public FolderFragment(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.titleView = toolbar.findViewById(R.id.titleText);
    }

    public FolderFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        j.a.a.c_2.b().c(this);
        FolderAdapter folderAdapter = new FolderAdapter();
        folderAdapter.i_3 = this;
        binding.list.setLayoutManager(new LinearLayoutManager(h()));

        folderBinding = (AbstractPlayButtonsBinding) e_2.a(k()
                .inflate(R.layout.header_list, null, false));

        folderAdapter.a(folderBinding.d_4);
        binding.scrollView.setOnScrollChangeListener(this.scrollListener);

        binding.list.setAdapter(folderAdapter);
        viewModel.folders.a(this, folders -> folderAdapter.a(folders));
        viewModel.loadData();
    }

    public NestedScrollView.OnScrollChangeListener scrollListener = (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> updateToolbarTitle();

    @Override
    public void updateToolbarTitle() {
        if (toolbar == null) return;
        if (folderBinding == null) return;
        if (folderBinding.d_4 == null) return;
        if (titleView == null) return;
        try {
            int[] location = new int[2];
            folderBinding.d_4.getLocationOnScreen(location);

            float y = location[1];
            float translationY = y + folderBinding.d_4.getHeight() - toolbar.getHeight();

            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            titleView.setText("");
            if (translationY < 0) {
                int color = SkinCompatResources.getColor(h(), R.color.theme_color_bj);
                toolbar.setBackgroundColor(color);
                titleView.setText(("Folder"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(a<?, ?> adapter, View view, int position) {
        FolderEntry albums = (FolderEntry) adapter.c.get(position);
        int parentId = albums.order;

        Intent intent = new Intent(h(), FolderDetailActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("title", albums.path);
        a(intent);
    }

    @m(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder holder) {
        viewModel.loadData();
    }

    @Override
    public void v() {
        I = true;
        j.a.a.c_2.b().d(this);
    }

}
