/*
 * Lists music folders in a vertical list under a header and opens a folder detail screen when an
 * item is tapped. Scrolling recolors and retitles the shared toolbar once the header's bottom edge
 * rises past the toolbar's bottom. Between initData and onDestroyView the fragment is registered
 * on the event bus, where a LongHolder event reloads the folder list.
 */
package app.ui.folder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.simple.music.application.ui.folder.FolderDetailActivity;
import com.simple.music.application.ui.folder.FolderViewModel;
import com.simple.music.application.ui.main.MainActivity.OnMainEventListener;

import app.adapter.FolderAdapter;
import app.model.FolderEntry;
import app.model.holder.LongHolder;
import app.ui.base.BaseFragment;
import app.ui.binding.HeaderListBinding;
import app.ui.binding.FragmentFolderBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

import skin.support.content.res.SkinCompatResources;

public class FolderFragment extends BaseFragment<FragmentFolderBinding, FolderViewModel> implements OnMainEventListener, OnItemClickListener {

    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Binding for the list header; its root view is the one measured in updateToolbarTitle.
     */
    public HeaderListBinding headerBinding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folder;
    }

    /**
     * Reads titleText from the given toolbar. The no-arg constructor leaves toolbar and titleView
     * null, which makes updateToolbarTitle return early.
     */
    public FolderFragment(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.titleView = toolbar.findViewById(R.id.titleText);
    }

    public FolderFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        FolderAdapter folderAdapter = new FolderAdapter();
        folderAdapter.setOnItemClickListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        // The header is inflated without a parent and bound, so its root can be added to the
        // adapter and measured later.
        headerBinding = DataBindingUtil.bind(getLayoutInflater()
                .inflate(R.layout.header_list, null, false));

        folderAdapter.addHeaderView(headerBinding.getRoot());
        binding.scrollView.setOnScrollChangeListener(this.scrollListener);

        binding.list.setAdapter(folderAdapter);
        // Each emission replaces the adapter's whole list.
        viewModel.folders.observe(this, folders -> folderAdapter.setNewInstance(folders));
        viewModel.loadData();
    }

    public NestedScrollView.OnScrollChangeListener scrollListener = (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> updateToolbarTitle();

    /**
     * Each guard covers a case where there is nothing to measure or update, such as a fragment
     * built with the no-arg constructor or a header that has not been bound yet.
     */
    @Override
    public void updateToolbarTitle() {
        if (toolbar == null) return;
        if (headerBinding == null) return;
        if (headerBinding.getRoot() == null) return;
        if (titleView == null) return;
        try {
            int[] location = new int[2];
            headerBinding.getRoot().getLocationOnScreen(location);

            float y = location[1];
            // Example: header top at y = -200, header height 300, toolbar height 168 gives -68, so
            // the themed color and "Folder" are shown. Any value of 0 or more leaves the toolbar
            // transparent with no title.
            float translationY = y + headerBinding.getRoot().getHeight() - toolbar.getHeight();

            // Clearing first means each call ends in exactly one of the two states.
            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            titleView.setText("");
            if (translationY < 0) {
                int color = SkinCompatResources.getColor(getContext(), R.color.theme_color_bj);
                toolbar.setBackgroundColor(color);
                titleView.setText(("Folder"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FolderEntry folder = (FolderEntry) adapter.getData().get(position);
        // The folder's parentId goes to the detail screen as an int extra, with the folder name as
        // its title.
        int parentId = folder.parentId;

        Intent intent = new Intent(getContext(), FolderDetailActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("title", folder.name);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder holder) {
        viewModel.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the start of initData.
        EventBus.getDefault().unregister(this);
    }

}
