/*
 * Runs the photo editor screen. Menu buttons open a panel and ask EditPresenter for lists or for
 * work, and the presenter answers through the EditListener callbacks; each applied result goes
 * through commit into history. The static mainBitmap is the state every tool shares: show
 * overwrites it for previews, undo and redo, and FrameActivity reads and writes it, so a frame
 * result only needs committing. Filter and enhance previews are always rendered from editBase and
 * are only committed by that panel's back button. One seekbar drives either the filter or the
 * enhance values, depending on which was picked last.
 */
package com.calsatro.photox.screens.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.calsatro.photox.R;
import com.calsatro.photox.model.CropItem;
import com.calsatro.photox.model.EnhanceItem;
import com.calsatro.photox.model.FilterItem;
import com.calsatro.photox.model.MenuStickerItem;
import com.calsatro.photox.model.StickersItem;
import com.calsatro.photox.model.TransformItem;
import com.calsatro.photox.screens.frame.FrameActivity;
import com.calsatro.photox.screens.share.ShareActivity;
import com.calsatro.photox.screens.text.TextEditActivity;
import com.calsatro.photox.utils.Constains;
import com.calsatro.photox.utils.editor.filter.PhotoProcessing;
import com.calsatro.photox.views.CropImageView;
import com.calsatro.photox.views.CustomPaintView;
import com.calsatro.photox.views.RotateImageView;
import com.calsatro.photox.views.StickerView;
import com.calsatro.photox.views.TextStickerView;
import com.calsatro.photox.views.imagezoom.ImageViewTouch;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo editor. Each tool works on mainBitmap; an applied result is added to history, which
 * undo and redo step through. history.get(0) is the photo as it was opened.
 */
public class EditActivity extends AppCompatActivity implements EditListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Request codes that onActivityResult uses to tell the text screen's result from the frame
     * screen's.
     */
    private static final int REQUEST_TEXT = 1, REQUEST_FRAME = 2;
    /**
     * The photo being edited; FrameActivity reads it and writes its result back here.
     */
    public static Bitmap mainBitmap;
    @BindView(R.id.main_image)
    ImageViewTouch mainImage;
    @BindView(R.id.listFillter)
    RecyclerView listFillter;
    @BindView(R.id.layoutFillter)
    View layoutFillter;
    @BindView(R.id.layoutMenu)
    View layoutMenu;
    @BindView(R.id.layoutEditEffect)
    View layoutEditEffect;
    @BindView(R.id.layoutEnhance)
    View layoutEnhance;
    @BindView(R.id.layoutFontEdit)
    View layoutFontEdit;
    @BindView(R.id.seekbarEffect)
    SeekBar seekbarEffect;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtValue)
    TextView txtValue;
    @BindView(R.id.listEnhance)
    RecyclerView listEnhance;
    @BindView(R.id.layoutTransformSetting)
    View layoutTransformSetting;
    @BindView(R.id.listTransform)
    RecyclerView listTransform;
    @BindView(R.id.layoutCrop)
    View layoutCrop;
    @BindView(R.id.listCrop)
    RecyclerView listCrop;
    @BindView(R.id.layoutPreview)
    RelativeLayout layoutPreview;
    @BindView(R.id.layoutSticker)
    View layoutSticker;
    @BindView(R.id.listSticker)
    RecyclerView listSticker;
    @BindView(R.id.crop_panel)
    CropImageView mCropPanel;
    @BindView(R.id.sticker_panel)
    StickerView mStickerView;
    @BindView(R.id.rotate_panel)
    RotateImageView mRotatePanel;
    @BindView(R.id.btnCompare)
    ImageView btnCompare;
    @BindView(R.id.listMenuSticker)
    RecyclerView listMenuSticker;
    @BindView(R.id.btnSave)
    ImageView btnSave;
    @BindView(R.id.layoutDisableMenu)
    LinearLayout layoutDisableMenu;
    @BindView(R.id.layoutDisablePreview)
    LinearLayout layoutDisablePreview;
    @BindView(R.id.filterLoading)
    ProgressBar filterLoading;
    @BindView(R.id.stickerLoading)
    ProgressBar stickerLoading;
    @BindView(R.id.text_sticker_panel)
    TextStickerView mTextStickerView;
    @BindView(R.id.painView)
    CustomPaintView painView;
    @BindView(R.id.layoutPaint)
    View layoutPaint;
    @BindView(R.id.btnEraser)
    ImageView btnEraser;
    @BindView(R.id.main_layout)
    RelativeLayout mainView;
    @BindView(R.id.img_load_view)
    ImageView loadView;
    @BindView(R.id.txt_size)
    TextView txtSize;
    @BindView(R.id.layout_edit_text)
    View layoutEditText;
    @BindView(R.id.bar_size)
    SeekBar seekbarSize;
    @BindView(R.id.layout_font_color)
    View layoutFontColor;
    @BindView(R.id.color_list)
    RecyclerView colorList;
    /**
     * Looked up by id in onCreate rather than bound; the crop and rotate modes switch it on and
     * off.
     */
    private View layoutRotate;
    private EditPresenter presenter;
    /**
     * Committed steps in order. Entries after historyIndex are steps that redo can return to.
     */
    private final List<Bitmap> history = new ArrayList<>();
    /**
     * Index of the committed step currently shown; 0 is the opened photo.
     */
    private int historyIndex;
    /**
     * The photo a filter or enhance panel started from; every preview is made from it.
     */
    private Bitmap editBase;
    /**
     * Latest rotated result from the presenter, held until Apply; null means no rotation was made
     * since the rotate panel opened.
     */
    Bitmap rotated;
    /**
     * Filled by onEnhanceDataLoaded; enhance() folds every item in it into one matrix.
     */
    private List<EnhanceItem> enhanceItems;
    /**
     * What seekbarEffect changes: enhanceItem when set, else the filter filterItem at filterPos.
     */
    private EnhanceItem enhanceItem;
    private FilterItem filterItem;
    /**
     * filterPos selects the processImage effect as 200 + pos; oldValue is restored by the effect
     * Close button; paintColorIndex cycles through Constains.fontColors.
     */
    private int filterPos, oldValue, paintColorIndex;
    /**
     * Brush width cycles 10, 20, 40 and then back to 10.
     */
    private float brushWidth = 10;
    private boolean eraser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        layoutRotate = findViewById(R.id.layoutRotate);
        presenter = new EditPresenter(this);
        // All seven lists scroll horizontally.
        for (RecyclerView list : new RecyclerView[]{listFillter, listEnhance, listTransform, listCrop, listMenuSticker, listSticker, colorList}) {
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        FontColorAdapter fontColorAdapter = new FontColorAdapter(this);
        fontColorAdapter.setListener(this);
        colorList.setAdapter(fontColorAdapter);
        // Both seekbars share this listener; onProgressChanged tells them apart by view id.
        seekbarEffect.setOnSeekBarChangeListener(this);
        seekbarSize.setOnSeekBarChangeListener(this);
        mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which the next
        // check handles.
        mainBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        if (mainBitmap == null) {
            Toast.makeText(this, R.string.edit_open_failed, Toast.LENGTH_LONG).show();
            finish();
            // Returning before history.add means history never holds a null entry.
            return;
        }
        // This entry becomes history.get(0), which the compare button and the undo limit rely on.
        history.add(mainBitmap);
        show(mainBitmap);
        // A background is picked to write on, so the text tool opens first.
        if (getIntent().getBooleanExtra("mode_background", false)) {
            startForResult(TextEditActivity.class, REQUEST_TEXT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled text or frame screen changes nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_FRAME) {
            // FrameActivity has already written its result into mainBitmap. If it left the same
            // instance in place, commit sees the current history entry and adds no step.
            commit(mainBitmap);
        } else if (requestCode == REQUEST_TEXT && data != null) {
            mTextStickerView.clearTextContent();
            mTextStickerView.setText(data.getStringExtra("content"));
            // Typeface.createFromFile and Color.parseColor both build from these extras;
            // parseColor throws IllegalArgumentException on a colour string it cannot parse.
            mTextStickerView.setTypeface(Typeface.createFromFile(data.getStringExtra("typeface")));
            mTextStickerView.setTextColor(Color.parseColor(data.getStringExtra("color")));
            mTextStickerView.setVisibility(View.VISIBLE);
            // Turns the text size from pixels into the seekbar's units. With density 2 and a text
            // size of 49 px, progress becomes 24; the listener then sets the size back to 24 * 2 =
            // 48 px.
            seekbarSize.setProgress((int) (mTextStickerView.getTextSize() / getResources().getDisplayMetrics().density));
            // The text panel opens on the size and spacing menu, with the colour menu hidden.
            layoutEditText.setVisibility(View.VISIBLE);
            layoutFontColor.setVisibility(View.GONE);
            openPanel(layoutFontEdit);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the animation applies to
        // leaving the screen.
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @OnClick({R.id.btnFillter, R.id.btnEnhance, R.id.btnSticker, R.id.btnTransform, R.id.btnText, R.id.btnFrame, R.id.btnPaint})
    void menuItemClick(View view) {
        switch (view.getId()) {
            case R.id.btnFillter:
                openPanel(layoutFillter);
                // Kept as the starting point, so each preview is made from this bitmap and filters
                // do not stack on one another.
                editBase = mainBitmap;
                filterLoading.setVisibility(View.VISIBLE);
                // The list arrives later in onFillterDataLoaded, which hides the spinner.
                presenter.loadFillterList(this, mainBitmap);
                break;
            case R.id.btnEnhance:
                openPanel(layoutEnhance);
                editBase = mainBitmap;
                presenter.loadEnhanceList(this);
                break;
            case R.id.btnSticker:
                openPanel(layoutSticker);
                // The sticker layer shows while the panel is open; closeSticker clears and hides
                // it.
                mStickerView.setVisibility(View.VISIBLE);
                stickerLoading.setVisibility(View.VISIBLE);
                presenter.loadMenuSticker();
                break;
            case R.id.btnTransform:
                openPanel(layoutTransformSetting);
                presenter.loadTransformList(this);
                break;
            case R.id.btnText:
                startForResult(TextEditActivity.class, REQUEST_TEXT);
                break;
            case R.id.btnFrame:
                startForResult(FrameActivity.class, REQUEST_FRAME);
                break;
            case R.id.btnPaint:
                openPanel(layoutPaint);
                // The paint layer shows over the photo until closePaint resets and hides it.
                painView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The panels and the two disable layers only take touches, so none reaches the views below.
     */
    @OnClick({R.id.layoutFillter, R.id.layoutEditEffect, R.id.layoutEnhance, R.id.layoutFontEdit, R.id.layoutTransformSetting, R.id.layoutCrop,
            R.id.layoutSticker, R.id.layoutDisableMenu, R.id.layoutDisablePreview, R.id.layout_edit_text, R.id.layout_font_color})
    void layoutSelect(View view) {
    }

    @OnClick({R.id.btnCompare, R.id.btnSave, R.id.btnFillterBack, R.id.btnEffectApply, R.id.btnEffectClose, R.id.btnEnhanceBack,
            R.id.btnTransfromBack, R.id.btnCropClose, R.id.btnCropApply, R.id.btnStickerBack})
    void evens(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // The presenter reports through onStartSaveImage and then onImageSaved.
                presenter.saveImage(mainBitmap);
                break;
            case R.id.btnFillterBack:
            case R.id.btnEnhanceBack:
                // Commits whatever preview mainBitmap now holds. If nothing was previewed,
                // mainBitmap is still the current history entry and commit adds no step.
                commit(mainBitmap);
                layoutEditEffect.setVisibility(View.GONE);
                closePanel(view.getId() == R.id.btnFillterBack ? layoutFillter : layoutEnhance);
                break;
            case R.id.btnEffectApply:
                // Apply only hides the bar; the preview stays as mainBitmap until the panel's back
                // button commits it.
                layoutEditEffect.setVisibility(View.GONE);
                break;
            case R.id.btnEffectClose:
                // Moving the bar back to oldValue fires onProgressChanged, which writes the old
                // value into the item and renders the preview again.
                seekbarEffect.setProgress(oldValue);
                layoutEditEffect.setVisibility(View.GONE);
                break;
            case R.id.btnTransfromBack:
                closePanel(layoutTransformSetting);
                break;
            case R.id.btnCropApply:
                // With the rotate panel hidden, the crop panel is active. The crop runs through
                // the presenter, whose result arrives in onImageCroped or onImageCropFaild, so the
                // panel stays open until then.
                if (mRotatePanel.getVisibility() != View.VISIBLE) {
                    presenter.getCropImage(mCropPanel, mainImage, mainBitmap);
                    break;
                }
                // When no rotation was made, rotated is null and Apply just closes the panel.
                if (rotated != null) commit(rotated);
                closeCrop();
                break;
            case R.id.btnCropClose:
                closeCrop();
                break;
            case R.id.btnStickerBack:
                // With no stickers placed there is nothing to merge, so the panel simply closes.
                if (mStickerView.getBank().isEmpty()) {
                    closeSticker();
                } else {
                    // Passes the matrix mainImage currently draws with; the merged bitmap comes
                    // back in onStickerApplied.
                    presenter.applyStickers(mStickerView, mainBitmap, mainImage.getImageViewMatrix());
                }
                break;
        }
    }

    /**
     * Shows the photo as opened while the finger is down.
     */
    @OnTouch(R.id.btnCompare)
    boolean compareImage(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While pressed, shows the photo as it was opened. On release or cancel it shows
                // mainBitmap again, which may be an uncommitted preview.
                mainImage.setImageBitmap(history.get(0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mainImage.setImageBitmap(mainBitmap);
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what makes the later UP or CANCEL events
        // arrive here.
        return true;
    }

    @OnClick({R.id.btnRedo, R.id.btnUndo})
    void previewItemClick(View view) {
        switch (view.getId()) {
            case R.id.btnUndo:
                // Undo and redo only move the index and keep history intact. With three steps at
                // index 2, undo shows step 1 and redo shows step 2 again; a commit made at index 1
                // drops step 2.
                if (historyIndex > 0) show(history.get(--historyIndex));
                break;
            case R.id.btnRedo:
                if (historyIndex < history.size() - 1) show(history.get(++historyIndex));
                break;
        }
    }

    @OnClick({R.id.btnEraser, R.id.btnPaintApply, R.id.btnPaintClose, R.id.btnPaintColor, R.id.btnChangeDrawSize})
    void onPaintItemClick(View view) {
        switch (view.getId()) {
            case R.id.btnPaintColor:
                // Wraps around: with N colours, index N-1 moves back to 0.
                paintColorIndex = (paintColorIndex + 1) % Constains.fontColors.length;
                int color = Color.parseColor(Constains.fontColors[paintColorIndex]);
                painView.setColor(color);
                ((TextView) view).setTextColor(color);
                break;
            case R.id.btnChangeDrawSize:
                // 10 becomes 20, 20 becomes 40, and 40 meets the >= 40 test, so it resets to 10.
                brushWidth = brushWidth >= 40 ? 10 : brushWidth * 2;
                painView.setWidth(brushWidth);
                break;
            case R.id.btnEraser:
                eraser = !eraser;
                painView.setEraser(eraser);
                // Full opacity while the eraser is on, half while it is off.
                btnEraser.setAlpha(eraser ? 1f : 0.5f);
                break;
            case R.id.btnPaintApply:
                // The merged bitmap comes back in onPaintApplied.
                presenter.applyPaint(painView, mainBitmap, mainImage.getImageViewMatrix());
                break;
            case R.id.btnPaintClose:
                closePaint();
                break;
        }
    }

    @OnClick({R.id.btnLineSpacing, R.id.btnChangeFontSize, R.id.btn_text_edit_back, R.id.btn_neon, R.id.btn_font_color_back})
    void onMenuTextEditClick(View view) {
        switch (view.getId()) {
            case R.id.btnChangeFontSize:
                // The size bar and its label are always shown and hidden together.
                int visibility = seekbarSize.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                seekbarSize.setVisibility(visibility);
                txtSize.setVisibility(visibility);
                break;
            case R.id.btnLineSpacing:
                float spacing = mTextStickerView.getLineSpacing();
                // Line spacing steps 1, 1.5, 2 and then back to 1.
                mTextStickerView.setLineSpacing(spacing >= 2 ? 1 : spacing + 0.5f);
                break;
            case R.id.btn_neon:
                mTextStickerView.setNeon(!mTextStickerView.isNeon());
                break;
            case R.id.btn_text_edit_back:
                // Switches from the size menu to the colour menu; the next case switches back.
                layoutEditText.setVisibility(View.GONE);
                layoutFontColor.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_font_color_back:
                layoutFontColor.setVisibility(View.GONE);
                layoutEditText.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.btnFontEditClose, R.id.btnFontEditApply})
    void fontItemClick(View view) {
        switch (view.getId()) {
            case R.id.btnFontEditApply:
                // The merged bitmap comes back in onTextStickerApplied.
                presenter.applyTextSticker(mTextStickerView, mainBitmap, mainImage.getImageViewMatrix());
                break;
            case R.id.btnFontEditClose:
                closeText();
                break;
        }
    }

    /**
     * android:onClick of the two buttons of the rotate panel. The presenter's rotateRight adds
     * degrees, which Android turns clockwise.
     */
    public void rotateClick(View view) {
        if (view.getId() == R.id.btnRotateLeft) {
            // The presenter keeps a running degree; the rotated bitmap arrives later in
            // onImageRotated and is only committed by crop Apply.
            presenter.rotateLeft(mainBitmap);
        } else {
            presenter.rotateRight(mainBitmap);
        }
        // Reads the degree after the presenter has updated it, so the panel previews the new
        // angle.
        mRotatePanel.setAngle(presenter.getDegree());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The text-size bar is handled here and returns early, so it never touches the effect
        // preview.
        if (seekBar.getId() == R.id.bar_size) {
            txtSize.setText(String.valueOf(progress));
            // Progress counts as density-independent units; multiplying by density gives pixels.
            mTextStickerView.setTextSize(progress * getResources().getDisplayMetrics().density);
            return;
        }
        txtValue.setText(String.valueOf(progress));
        // The enhance path writes the value and then rebuilds every enhance setting from editBase.
        // The filter path uses effect id 200 + filterPos, so position 3 means 203.
        if (enhanceItem != null) {
            enhanceItem.setValue(progress);
            show(enhance(editBase));
        } else {
            filterItem.setValue(progress);
            show(PhotoProcessing.processImage(editBase, 200 + filterPos, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onImageCroped(Bitmap bitmap) {
        // Crop results are committed right away and close the crop panel.
        commit(bitmap);
        closeCrop();
    }

    @Override
    public void onImageSaved(String imagePath) {
        // Hides the loading layers before moving on to the share screen with the saved path.
        setLoading(false);
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    public void onImageCropFaild() {
        Toast.makeText(this, R.string.edit_crop_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaintApplied(Bitmap bitmap) {
        commit(bitmap);
        closePaint();
    }

    @Override
    public void onTextStickerApplied(Bitmap bitmap) {
        commit(bitmap);
        closeText();
    }

    @Override
    public void onStickerApplied(Bitmap bitmap) {
        commit(bitmap);
        closeSticker();
    }

    @Override
    public void onCropItemClick(CropItem item) {
        // A ratio of -1 gives a free crop.
        mCropPanel.setRatio(item.getRatio());
    }

    @Override
    public void onItemFillterClick(int pos, FilterItem filterItem) {
        // Clears enhanceItem so the seekbar drives this filter, and previews from editBase at the
        // strength the item last stored.
        selectFilter(pos, filterItem);
        show(PhotoProcessing.processImage(editBase, 200 + pos, filterItem.getValue()));
    }

    @Override
    public void onFontColorSelected(int fontColor) {
        mTextStickerView.setTextColor(fontColor);
    }

    @Override
    public void onStickerItemSelected(int position, String imagePath) {
        mStickerView.addBitImage(BitmapFactory.decodeFile(imagePath));
    }

    @Override
    public void onMenuStickerSelected(int position, MenuStickerItem item) {
        stickerLoading.setVisibility(View.VISIBLE);
        // Loads that category's stickers; onStickerDataLoaded hides the spinner.
        presenter.loadStickerList(item.getAssetsDir());
    }

    @Override
    public void onStickerDelete(int position) {
    }

    @Override
    public void onEnhanceItemClick(int pos, EnhanceItem enhanceItem) {
        // A non-null enhanceItem sends seekbar moves to the enhance path.
        this.enhanceItem = enhanceItem;
        showEffectBar(enhanceItem.getName(), enhanceItem.getValue());
    }

    @Override
    public void onShowRotateLayout(int pos, TransformItem transformItem) {
        layoutCrop.setVisibility(View.VISIBLE);
        listCrop.setVisibility(View.GONE);
        layoutRotate.setVisibility(View.VISIBLE);
        // Resets the degree and rotated, so a rotation from an earlier visit is not applied again.
        presenter.setDegree(0);
        rotated = null;
        mRotatePanel.setBitmap(mainBitmap);
        mRotatePanel.setAngle(0);
        mRotatePanel.setVisibility(View.VISIBLE);
        // The rotate panel draws the photo in place of mainImage until closeCrop shows mainImage
        // again.
        mainImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideLoading() {
        setLoading(false);
    }

    @Override
    public void onShowLoading(int message) {
        setLoading(true);
        // The message is a string resource id.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onImageFliped(Bitmap bm) {
        // Flips are committed at once, unlike rotations, which wait for Apply.
        commit(bm);
    }

    @Override
    public void onImageRotated(Bitmap bm) {
        // Kept until crop Apply commits it; closing the panel drops it.
        rotated = bm;
    }

    @Override
    public void onShowCropLayout() {
        layoutCrop.setVisibility(View.VISIBLE);
        listCrop.setVisibility(View.VISIBLE);
        layoutRotate.setVisibility(View.GONE);
        // The crop frame starts as the bitmap's bounds mapped into view coordinates. A 1000x500
        // bitmap drawn at scale 0.5 with a 100 px top offset gives (0, 100, 500, 350).
        RectF rect = new RectF(0, 0, mainBitmap.getWidth(), mainBitmap.getHeight());
        mainImage.getImageViewMatrix().mapRect(rect);
        mCropPanel.setCropRect(rect);
        // Every crop visit starts as a free crop.
        mCropPanel.setRatio(-1);
        mCropPanel.setVisibility(View.VISIBLE);
        presenter.loadCropList(this);
    }

    @Override
    public void onStartSaveImage() {
        setLoading(true);
    }

    @Override
    public void onShowEditEffect(int pos, String title, FilterItem item) {
        // The same routing as a filter tap: the seekbar now drives this filter, starting from its
        // stored strength.
        selectFilter(pos, item);
        showEffectBar(title, item.getValue());
    }

    @Override
    public void onFlipVertical() {
        // The flipped bitmap comes back in onImageFliped.
        presenter.flipImageVertical(mainBitmap);
    }

    @Override
    public void onFlipHorizontal() {
        presenter.flipImageHorizontal(mainBitmap);
    }

    @Override
    public void onFillterDataLoaded(List<FilterItem> items) {
        filterLoading.setVisibility(View.GONE);
        // The activity acts as the adapter's click listener, so taps arrive in onItemFillterClick
        // and onShowEditEffect.
        listFillter.setAdapter(new FillterAdapter(this, items, this));
    }

    @Override
    public void onTransfromDataLoaded(List<TransformItem> items) {
        listTransform.setAdapter(new TransformAdapter(this, items, this));
    }

    @Override
    public void onEnhanceDataLoaded(List<EnhanceItem> items) {
        // Kept for enhance(), which applies every item and not only the one being changed.
        enhanceItems = items;
        listEnhance.setAdapter(new EnhanceAdapter(this, items, this));
    }

    @Override
    public void onCropDataLoaded(List<CropItem> items) {
        listCrop.setAdapter(new CropAdapter(this, items, this));
    }

    @Override
    public void onStickerDataLoaded(List<StickersItem> items) {
        stickerLoading.setVisibility(View.GONE);
        listSticker.setAdapter(new StickerAdapter(this, items, this));
    }

    @Override
    public void onMenuStickerLoaded(List<MenuStickerItem> items) {
        stickerLoading.setVisibility(View.GONE);
        MenuStickerAdapter adapter = new MenuStickerAdapter(this, items);
        adapter.setListener(this);
        listMenuSticker.setAdapter(adapter);
        // Selects the first category so the sticker list fills at once; an empty list leaves it
        // blank.
        if (!items.isEmpty()) onMenuStickerSelected(0, items.get(0));
    }

    private void startForResult(Class<?> screen, int requestCode) {
        startActivityForResult(new Intent(this, screen), requestCode);
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    private void show(Bitmap bitmap) {
        // Changes what is shown and the shared mainBitmap without touching history; previews, undo
        // and redo all come through here.
        mainBitmap = bitmap;
        mainImage.setImageBitmap(bitmap);
    }

    /**
     * Makes bitmap the current photo as a new undo step, dropping the steps undone before it.
     */
    private void commit(Bitmap bitmap) {
        // The same instance as the current step adds nothing, which is the case when a tool left
        // mainBitmap unchanged.
        if (bitmap == history.get(historyIndex)) return;
        // Drops the steps past the current one. With [A, B, C] at index 1 after an undo,
        // committing D leaves [A, B, D] at index 2.
        history.subList(historyIndex + 1, history.size()).clear();
        history.add(bitmap);
        historyIndex++;
        show(bitmap);
    }

    private void openPanel(View panel) {
        panel.setVisibility(View.VISIBLE);
        // The disable layer covers the menu, and layoutSelect eats its clicks, so no other tool
        // can open while a panel is up.
        layoutDisableMenu.setVisibility(View.VISIBLE);
    }

    private void closePanel(View panel) {
        panel.setVisibility(View.GONE);
        layoutDisableMenu.setVisibility(View.GONE);
    }

    /**
     * Closes without committing; commits happen before this is called.
     */
    private void closeCrop() {
        layoutCrop.setVisibility(View.GONE);
        mCropPanel.setVisibility(View.GONE);
        mRotatePanel.setVisibility(View.GONE);
        mainImage.setVisibility(View.VISIBLE);
    }

    private void closeSticker() {
        // Removes the placed stickers, so the next visit starts empty.
        mStickerView.clear();
        mStickerView.setVisibility(View.GONE);
        closePanel(layoutSticker);
    }

    private void closeText() {
        mTextStickerView.clearTextContent();
        mTextStickerView.setVisibility(View.GONE);
        closePanel(layoutFontEdit);
    }

    private void closePaint() {
        // Clears the strokes, so they do not carry over to the next paint session.
        painView.reset();
        painView.setVisibility(View.GONE);
        closePanel(layoutPaint);
    }

    /**
     * Both views share one visibility; the disable layer blocks touches on the preview while work
     * runs.
     */
    private void setLoading(boolean loading) {
        int visibility = loading ? View.VISIBLE : View.GONE;
        loadView.setVisibility(visibility);
        layoutDisablePreview.setVisibility(visibility);
    }

    private void selectFilter(int pos, FilterItem item) {
        // Clearing enhanceItem sends seekbar moves to the filter path.
        enhanceItem = null;
        filterPos = pos;
        filterItem = item;
    }

    private void showEffectBar(String name, int value) {
        txtName.setText(name);
        // Saved so the effect Close button can move the bar back here.
        oldValue = value;
        txtValue.setText(String.valueOf(value));
        // Setting the progress can fire onProgressChanged and render a preview at this value.
        seekbarEffect.setProgress(value);
        layoutEditEffect.setVisibility(View.VISIBLE);
    }

    /**
     * All enhance values as one ColorMatrix over the pixels of src; 50 leaves a value's colour as
     * it is, 0 and 100 are its two ends.
     */
    private Bitmap enhance(Bitmap src) {
        ColorMatrix all = new ColorMatrix();
        for (EnhanceItem item : enhanceItems) {
            // Maps 0..100 onto -1..1: 50 gives 0, 75 gives 0.5 and 0 gives -1.
            float d = (item.getValue() - 50) / 50f;
            ColorMatrix m = new ColorMatrix();
            switch (item.getName()) {
                case "Bright":
                    // Adds the same offset to R, G and B, from -100 at value 0 up to +100 at value
                    // 100.
                    m.set(scaleShift(1, d * 100, d * 100, d * 100));
                    break;
                case "Contrast":
                    // The result is x + d(x - 128), which pivots on 128. With d = 0.5, 255 would
                    // become 318.5 and 0 would become -64, and both are clamped to 255 and 0.
                    float t = 128 * -d;
                    m.set(scaleShift(1 + d, t, t, t));
                    break;
                case "Saturation":
                    // A saturation of 0 gives grey and 2 doubles it.
                    m.setSaturation(1 + d);
                    break;
                case "Temp.":
                    // Warmer means more red and less blue, up to 50 either way.
                    m.set(scaleShift(1, d * 50, 0, -d * 50));
                    break;
                case "Tint":
                    // Moves red and blue by 25d and green by -50d, in the opposite direction.
                    m.set(scaleShift(1, d * 25, -d * 50, d * 25));
                    break;
            }
            // Each later matrix applies after the earlier ones, so the list order matters; a name
            // matched by no case adds the identity matrix.
            all.postConcat(m);
        }
        // Draws into a new bitmap, so src, which is editBase, stays unchanged for the next
        // preview.
        Bitmap b = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(all));
        new Canvas(b).drawBitmap(src, 0, 0, paint);
        return b;
    }

    private static float[] scaleShift(float scale, float r, float g, float b) {
        // A 4x5 ColorMatrix in rows: the R, G and B rows scale their own channel and add an offset
        // in the fifth column, and alpha passes through unchanged.
        return new float[]{scale, 0, 0, 0, r, 0, scale, 0, 0, g, 0, 0, scale, 0, b, 0, 0, 0, 1, 0};
    }
}
