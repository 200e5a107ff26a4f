/*
 * Lets the user compose a sticker text, pick its color and font, and hand them back to the
 * activity that started this one. onCreate builds the font dialog, reads the screen metrics and
 * asks TextEditPresenter for quotes, which come back through onQuoteLoaded. The fields content,
 * hexColor and typefacePath hold the current choice. The input box, quote screen, color picker and
 * font dialog each update them, and btn_finish writes them into the launching intent as the
 * result.
 */
package com.calsatro.photox.screens.text;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsatro.photox.R;
import com.calsatro.photox.model.QuoteItem;
import com.calsatro.photox.utils.AdsManager;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.photox.utils.TextUtils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.List;

public class TextEditActivity extends AppCompatActivity implements TextEditListener, ColorPickerDialogListener {
    /**
     * Ad unit id passed to AdsManager when the banner is loaded into mainLayout.
     */
    private static final String GOOGLE_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    @BindView(R.id.txtPreview)
    TextView txtPreview;
    @BindView(R.id.txtInputText)
    EditText txtInputText;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    private Dialog dialog;
    private DisplayMetrics metrics;
    /**
     * Color returned on finish when the user picks none: opaque white.
     */
    private String hexColor = "#FFFFFF";
    /**
     * Font file returned on finish unless onFontClick replaces it.
     */
    private String typefacePath = StaticPath.FONT_DIR_PATH + "/roboto_regular.ttf";
    private TextEditPresenter presenter;
    private static final int REQUEST_CODE = 1;
    private QuoteAdapter adapter;
    /**
     * Text returned on finish; it starts as this placeholder, so finishing without any input still
     * returns a string.
     */
    private String content = "Text preview";
    /**
     * onColorSelected handles only this id and ignores picks from any other dialog.
     */
    private final int DIALOG_ID = 0;

    @OnClick({R.id.btnApply, R.id.btn_finish, R.id.btn_color, R.id.btn_font, R.id.btn_quotes, R.id.btn_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnApply:
                // Empty input only shows a toast; content and the preview keep their previous
                // text.
                if (txtInputText.getText().toString().isEmpty()) {
                    Toast.makeText(getBaseContext(), getString(R.string.input_what), Toast.LENGTH_LONG).show();
                } else {
                    content = txtInputText.getText().toString();
                    txtPreview.setText(content);
                }
                break;
            case R.id.btn_finish:
                // Newlines, tabs and carriage returns are removed first, so "a\nb" becomes "ab"
                // and the text handed to convertStickerString with the screen width and size 28
                // has no line breaks of its own.
                content = content.replaceAll("\n", "");
                content = content.replaceAll("\t", "");
                content = content.replaceAll("\r", "");
                content = TextUtils.convertStickerString(metrics.widthPixels, 28.0F, content);
                // The result goes back in the launching intent under the keys color, typeface and
                // content, with RESULT_OK.
                Intent intent = getIntent();
                intent.putExtra("color", hexColor);
                intent.putExtra("typeface", typefacePath);
                intent.putExtra("content", content);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                break;
            case R.id.btn_color:
                // The picker always opens at black, whatever hexColor holds; the chosen color
                // arrives in onColorSelected under DIALOG_ID.
                ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                        .setAllowPresets(false)
                        .setDialogId(DIALOG_ID)
                        .setColor(Color.BLACK)
                        .setShowAlphaSlider(true)
                        .show(this);
                break;
            case R.id.btn_font:
                showFontSelectDialog();
                break;
            case R.id.btn_quotes:
                // The quote screen's answer comes back through onActivityResult under
                // REQUEST_CODE.
                Intent mIntent = new Intent(TextEditActivity.this, SelectQuoteActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE);
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                break;
            case R.id.btn_close:
                finish();
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled quote screen or any other request code leaves content and the preview
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                content = data.getStringExtra("quote");
                txtPreview.setText(content);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_edit);
        ButterKnife.bind(this);
        initView();
        // Metrics are read here but used only when finishing, for the screen width.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        presenter = new TextEditPresenter(this);
        // The presenter calls onQuoteLoaded before returning, so the quote adapter exists once
        // onCreate continues.
        presenter.getQuoteData(this);

        AdsManager.getInstance().loadGoogleBanner(GOOGLE_BANNER_ID, mainLayout);
    }

    private void initView() {
        // The font dialog is built once and reused; showFontSelectDialog only shows it again.
        dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_Alert);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature has to come before setContentView on the dialog, otherwise Android
            // throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.layout_font_dialog);
        RecyclerView fontList = dialog.findViewById(R.id.listFont);
        FontAdapter fontAdapter = new FontAdapter(this, FileUtils.getListFont());
        // Font taps reach this activity through onFontClick.
        fontAdapter.setListener(this);
        fontList.setLayoutManager(new LinearLayoutManager(this));
        fontList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        fontList.setAdapter(fontAdapter);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition follows finish so the exit uses the app's own animations.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    public void onQuoteLoaded(List<QuoteItem> quoteItems) {
        // The adapter keeps the loaded quotes with this activity as listener, so a tapped quote
        // lands in onQuoteClick.
        adapter = new QuoteAdapter(this, quoteItems);
        adapter.setListener(this);
    }

    @Override
    public void onQuoteClick(QuoteItem item) {
        content = item.getContent();
        txtPreview.setText(item.getContent());
    }

    @Override
    public void onFontClick(String path) {
        typefacePath = path;
        // The path is stored for the result and also applied to the preview; the dialog closes
        // after a single pick.
        Typeface face = Typeface.createFromFile(typefacePath);
        txtPreview.setTypeface(face);
        dialog.dismiss();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        switch (dialogId) {
            case DIALOG_ID:
                try {
                    // Always eight hex digits, alpha first: color 0 gives fully transparent
                    // "#00000000", and 0xFF112233 gives "#ff112233". Color.parseColor throws on a
                    // malformed string, and the toast reports it.
                    hexColor = String.format("#%08x", color);
                    txtPreview.setTextColor(Color.parseColor(hexColor));
                } catch (Exception e) {
                    Toast.makeText(this, R.string.color_can_not_pase, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A picker closed without a pick keeps the previous color.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    private void showFontSelectDialog() {
        dialog.show();
    }

    /**
     * Behaves like the back key, with the same exit animation.
     */
    public void back(View view) {
        onBackPressed();
    }
}
