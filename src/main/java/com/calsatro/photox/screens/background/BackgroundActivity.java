/*
 * Shows a three-column grid of background images loaded off the main thread and opens the editor
 * with the one the user taps. onCreate binds the views and calls init, which creates a
 * BackgroundPresenter and asks it for the list. The presenter calls back onBackgroundLoaded, which
 * hides the progress bar and installs a BackgroundAdapter. Taps in that adapter come back through
 * onImageSelected.
 */
package com.calsatro.photox.screens.background;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsatro.photox.R;
import com.calsatro.photox.model.BackgroundItem;
import com.calsatro.photox.screens.edit.EditActivity;
import com.esafirm.imagepicker.view.GridSpacingItemDecoration;

import java.util.List;

public class BackgroundActivity extends AppCompatActivity implements BackgroundListener {
    @BindView(R.id.list_images)
    RecyclerView listImages;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    private BackgroundPresenter presenter;
    private BackgroundAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Called on the main thread once the list has been read; each call builds a new adapter and
     * replaces any earlier one.
     */
    @Override
    public void onBackgroundLoaded(List<BackgroundItem> backgroundItems) {
        loadingBar.setVisibility(View.GONE);
        adapter = new BackgroundAdapter(this, backgroundItems);
        adapter.setListener(this);
        listImages.setAdapter(adapter);
    }

    @Override
    public void onImageSelected(String path) {
        // EditActivity receives the tapped path as imagePath and the flag mode_background set to
        // true; finishing here takes this picker off the back stack.
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("mode_background", true);
        intent.putExtra("imagePath", path);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }
    /**
     * The list request starts before the layout manager is set. That order is harmless because the
     * adapter is attached only later, in onBackgroundLoaded, after init has returned.
     */
    private void init() {
        presenter = new BackgroundPresenter(this);
        presenter.getBackgroundList(this);
        int spanCount = 3; // 3 columns
        listImages.setLayoutManager(new GridLayoutManager(this, spanCount));
        int spacing = getResources().getDimensionPixelSize(R.dimen.padding_list);
        // includeEdge is passed so the decoration also spaces the outer edges of the grid, not
        // only the gaps between the three columns.
        boolean includeEdge = true;
        listImages.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

    }

    /**
     * Leaves without choosing an image, using the same transition as onImageSelected.
     */
    public void back(View v) {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }
}
