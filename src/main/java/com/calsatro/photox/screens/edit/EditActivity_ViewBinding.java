/*
 * Looks up the edit screen's views in an inflated hierarchy, stores them in the EditActivity's
 * fields, and attaches click and touch listeners that forward to the activity's handler methods.
 * The constructor does all lookups and wiring in one pass. Any missing or wrongly typed view makes
 * it throw, so it either fully binds or produces no object. Each view that gets a listener is also
 * kept in a private field of this class. unbind later uses those fields to detach every listener
 * and clears the activity's view fields, and it may run only once per binding.
 */
package com.calsatro.photox.screens.edit;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;
import com.calsatro.photox.views.CropImageView;
import com.calsatro.photox.views.CustomPaintView;
import com.calsatro.photox.views.RotateImageView;
import com.calsatro.photox.views.StickerView;
import com.calsatro.photox.views.TextStickerView;
import com.calsatro.photox.views.imagezoom.ImageViewTouch;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object calls unbind to undo the
 * bindings made in the constructor.
 */
public class EditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses null
   * here as its "already cleared" marker.
   */
  private EditActivity target;

  /**
   * Each view... field holds a view that received a listener, so unbind can remove it. Views bound
   * without a listener (mainImage, listFillter, layoutMenu and others) have no counterpart here,
   * because unbind only needs to null their activity field. The 42 holder fields match the 42
   * listener-bearing lookups in the constructor one to one.
   */
  private View viewLayoutFillter;

  private View viewLayoutEditEffect;

  private View viewLayoutEnhance;

  private View viewLayoutFontEdit;

  private View viewLayoutTransformSetting;

  private View viewLayoutCrop;

  private View viewLayoutSticker;

  /**
   * Unlike every other holder, this view carries both a click listener and a touch listener, so
   * unbind clears two listeners on it.
   */
  private View viewBtnCompare;

  private View viewBtnSave;

  private View viewLayoutDisableMenu;

  private View viewLayoutDisablePreview;

  private View viewBtnEraser;

  private View viewLayoutEditText;

  private View viewLayoutFontColor;

  /**
   * From this field through viewBtnStickerBack, the views are found only to attach handlers. The
   * activity gets no field for them, and these private references are the only ones this class
   * keeps.
   */
  private View viewBtnLineSpacing;

  private View viewBtnChangeFontSize;

  private View viewBtnTextEditBack;

  private View viewBtnNeon;

  private View viewBtnFontColorBack;

  private View viewBtnPaintApply;

  private View viewBtnPaintClose;

  private View viewBtnPaintColor;

  private View viewBtnChangeDrawSize;

  private View viewBtnFontEditClose;

  private View viewBtnFontEditApply;

  private View viewBtnFillter;

  private View viewBtnEnhance;

  private View viewBtnSticker;

  private View viewBtnTransform;

  private View viewBtnText;

  private View viewBtnFrame;

  private View viewBtnPaint;

  private View viewBtnRedo;

  private View viewBtnUndo;

  private View viewBtnFillterBack;

  private View viewBtnEffectApply;

  private View viewBtnEffectClose;

  private View viewBtnEnhanceBack;

  private View viewBtnTransfromBack;

  private View viewBtnCropClose;

  private View viewBtnCropApply;

  private View viewBtnStickerBack;

  /**
   * Binds against the activity's whole window. It must run after the activity's layout has been
   * inflated into the window, or the first required lookup finds nothing and throws.
   */
  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds target against views found under source. The lint suppression covers the touch listener
   * on btnCompare, which handles touches without calling performClick itself.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    // Set before any lookup so unbind can later reach the activity. If a lookup below throws,
    // construction fails and no Unbinder exists to call.
    this.target = target;

    // A single scratch variable is reused for each listener-bearing view. Each block stores it
    // into its holder field before moving on, so overwriting it is harmless.
    View view;
    // findRequiredViewAsType finds the id under source and casts it, throwing
    // IllegalStateException if the view is absent or of another class. The quoted text names the
    // field in that error message.
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImage'", ImageViewTouch.class);
    target.listFillter = Utils.findRequiredViewAsType(source, R.id.listFillter, "field 'listFillter'", RecyclerView.class);
    // The description names both the field and the handler, because this one view serves as an
    // activity field and as a click source.
    view = Utils.findRequiredView(source, R.id.layoutFillter, "field 'layoutFillter' and method 'layoutSelect'");
    target.layoutFillter = view;
    // Kept here as well as in target.layoutFillter, because unbind nulls the activity field and
    // still needs a reference to remove the listener.
    viewLayoutFillter = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself on
    // the main thread. A rapid double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as p0. It is the only thing that tells layoutSelect
        // which of its 11 layouts fired.
        target.layoutSelect(p0);
      }
    });
    // Found with findRequiredView and no cast, so the activity field must accept a plain View. No
    // listener is attached, so it has no holder field.
    target.layoutMenu = Utils.findRequiredView(source, R.id.layoutMenu, "field 'layoutMenu'");
    view = Utils.findRequiredView(source, R.id.layoutEditEffect, "field 'layoutEditEffect' and method 'layoutSelect'");
    target.layoutEditEffect = view;
    viewLayoutEditEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEnhance, "field 'layoutEnhance' and method 'layoutSelect'");
    target.layoutEnhance = view;
    viewLayoutEnhance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFontEdit, "field 'layoutFontEdit' and method 'layoutSelect'");
    target.layoutFontEdit = view;
    viewLayoutFontEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    // The effect seek bar and its two labels are bound as fields only. No change listener is
    // attached in this class.
    target.seekbarEffect = Utils.findRequiredViewAsType(source, R.id.seekbarEffect, "field 'seekbarEffect'", SeekBar.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", TextView.class);
    target.listEnhance = Utils.findRequiredViewAsType(source, R.id.listEnhance, "field 'listEnhance'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutTransformSetting, "field 'layoutTransformSetting' and method 'layoutSelect'");
    target.layoutTransformSetting = view;
    viewLayoutTransformSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    target.listTransform = Utils.findRequiredViewAsType(source, R.id.listTransform, "field 'listTransform'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutCrop, "field 'layoutCrop' and method 'layoutSelect'");
    target.layoutCrop = view;
    viewLayoutCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    target.listCrop = Utils.findRequiredViewAsType(source, R.id.listCrop, "field 'listCrop'", RecyclerView.class);
    target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.layoutPreview, "field 'layoutPreview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutSticker, "field 'layoutSticker' and method 'layoutSelect'");
    target.layoutSticker = view;
    viewLayoutSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    target.listSticker = Utils.findRequiredViewAsType(source, R.id.listSticker, "field 'listSticker'", RecyclerView.class);
    // The crop, sticker and rotate panels are custom view classes. If the layout declares a
    // different class at these ids, the cast fails with an IllegalStateException naming the field.
    target.mCropPanel = Utils.findRequiredViewAsType(source, R.id.crop_panel, "field 'mCropPanel'", CropImageView.class);
    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'mStickerView'", StickerView.class);
    target.mRotatePanel = Utils.findRequiredViewAsType(source, R.id.rotate_panel, "field 'mRotatePanel'", RotateImageView.class);
    // One lookup feeds a typed field and two handlers, evens for clicks and compareImage for
    // touches.
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare', method 'evens', and method 'compareImage'");
    // castView checks the already-found view against ImageView and throws if it differs. The
    // untyped view stays in the local for the listener wiring below.
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", ImageView.class);
    viewBtnCompare = view;
    // The click path to evens runs only if the touch handler lets the event fall through to the
    // view's own touch processing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    // Android calls this listener before the view's own touch handling, for every touch event
    // including down, move and up.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Whatever compareImage returns is passed back to Android. Returning true consumes the
        // event, so the view's own touch processing and the click to evens are skipped for it.
        return target.compareImage(p0, p1);
      }
    });
    target.listMenuSticker = Utils.findRequiredViewAsType(source, R.id.listMenuSticker, "field 'listMenuSticker'", RecyclerView.class);
    // btnSave shares evens with btnCompare and eight back, close and apply buttons, 10 views in
    // all.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'evens'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    // The field is typed LinearLayout, so castView rejects any other layout class at this id even
    // though the click handler only needs a View.
    view = Utils.findRequiredView(source, R.id.layoutDisableMenu, "field 'layoutDisableMenu' and method 'layoutSelect'");
    target.layoutDisableMenu = Utils.castView(view, R.id.layoutDisableMenu, "field 'layoutDisableMenu'", LinearLayout.class);
    viewLayoutDisableMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDisablePreview, "field 'layoutDisablePreview' and method 'layoutSelect'");
    target.layoutDisablePreview = Utils.castView(view, R.id.layoutDisablePreview, "field 'layoutDisablePreview'", LinearLayout.class);
    viewLayoutDisablePreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    target.filterLoading = Utils.findRequiredViewAsType(source, R.id.filterLoading, "field 'filterLoading'", ProgressBar.class);
    target.stickerLoading = Utils.findRequiredViewAsType(source, R.id.stickerLoading, "field 'stickerLoading'", ProgressBar.class);
    target.mTextStickerView = Utils.findRequiredViewAsType(source, R.id.text_sticker_panel, "field 'mTextStickerView'", TextStickerView.class);
    target.painView = Utils.findRequiredViewAsType(source, R.id.painView, "field 'painView'", CustomPaintView.class);
    target.layoutPaint = Utils.findRequiredView(source, R.id.layoutPaint, "field 'layoutPaint'");
    // The eraser is the only paint button the activity can reach as a field. The other four paint
    // buttons below are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser' and method 'onPaintItemClick'");
    target.btnEraser = Utils.castView(view, R.id.btnEraser, "field 'btnEraser'", ImageView.class);
    viewBtnEraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaintItemClick(p0);
      }
    });
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainView'", RelativeLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.img_load_view, "field 'loadView'", ImageView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txtSize'", TextView.class);
    // The lookup uses the snake_case id layout_edit_text but assigns to layoutEditText. The quoted
    // name is what an error message would show.
    view = Utils.findRequiredView(source, R.id.layout_edit_text, "field 'layoutEditText' and method 'layoutSelect'");
    target.layoutEditText = view;
    viewLayoutEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    target.seekbarSize = Utils.findRequiredViewAsType(source, R.id.bar_size, "field 'seekbarSize'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.layout_font_color, "field 'layoutFontColor' and method 'layoutSelect'");
    target.layoutFontColor = view;
    viewLayoutFontColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelect(p0);
      }
    });
    target.colorList = Utils.findRequiredViewAsType(source, R.id.color_list, "field 'colorList'", RecyclerView.class);
    // The description names only the method, because no activity field receives this view. It is
    // still required, so a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.btnLineSpacing, "method 'onMenuTextEditClick'");
    viewBtnLineSpacing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTextEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeFontSize, "method 'onMenuTextEditClick'");
    viewBtnChangeFontSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTextEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text_edit_back, "method 'onMenuTextEditClick'");
    viewBtnTextEditBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTextEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_neon, "method 'onMenuTextEditClick'");
    viewBtnNeon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTextEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_color_back, "method 'onMenuTextEditClick'");
    viewBtnFontColorBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTextEditClick(p0);
      }
    });
    // These four paint controls plus btnEraser make five views routed to onPaintItemClick.
    view = Utils.findRequiredView(source, R.id.btnPaintApply, "method 'onPaintItemClick'");
    viewBtnPaintApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaintItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPaintClose, "method 'onPaintItemClick'");
    viewBtnPaintClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaintItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPaintColor, "method 'onPaintItemClick'");
    viewBtnPaintColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaintItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeDrawSize, "method 'onPaintItemClick'");
    viewBtnChangeDrawSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaintItemClick(p0);
      }
    });
    // Close and apply for font editing both route to fontItemClick, which receives the view to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.btnFontEditClose, "method 'fontItemClick'");
    viewBtnFontEditClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFontEditApply, "method 'fontItemClick'");
    viewBtnFontEditApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontItemClick(p0);
      }
    });
    // This is the first of seven tool-menu buttons (filter, enhance, sticker, transform, text,
    // frame, paint) that all call menuItemClick.
    view = Utils.findRequiredView(source, R.id.btnFillter, "method 'menuItemClick'");
    viewBtnFillter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnhance, "method 'menuItemClick'");
    viewBtnEnhance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSticker, "method 'menuItemClick'");
    viewBtnSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransform, "method 'menuItemClick'");
    viewBtnTransform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnText, "method 'menuItemClick'");
    viewBtnText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFrame, "method 'menuItemClick'");
    viewBtnFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPaint, "method 'menuItemClick'");
    viewBtnPaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    // Redo and undo share previewItemClick. For example, a tap on btnUndo calls previewItemClick
    // with the btnUndo view as its argument.
    view = Utils.findRequiredView(source, R.id.btnRedo, "method 'previewItemClick'");
    viewBtnRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "method 'previewItemClick'");
    viewBtnUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewItemClick(p0);
      }
    });
    // From here to the end, eight buttons route to evens. Together with btnCompare and btnSave,
    // that makes ten views sharing that handler.
    view = Utils.findRequiredView(source, R.id.btnFillterBack, "method 'evens'");
    viewBtnFillterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEffectApply, "method 'evens'");
    viewBtnEffectApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEffectClose, "method 'evens'");
    viewBtnEffectClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnhanceBack, "method 'evens'");
    viewBtnEnhanceBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransfromBack, "method 'evens'");
    viewBtnTransfromBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCropClose, "method 'evens'");
    viewBtnCropClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCropApply, "method 'evens'");
    viewBtnCropApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
    // The last lookup. Once it returns without throwing, every field and listener in this class is
    // set.
    view = Utils.findRequiredView(source, R.id.btnStickerBack, "method 'evens'");
    viewBtnStickerBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evens(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // A second call finds target already null and throws instead of dereferencing the holder
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a call after this point fails at the check above.
    this.target = null;

    // Nulls each activity field the constructor assigned, so the activity no longer points at
    // views of this hierarchy. This covers 39 fields, including views that had no listener.
    target.mainImage = null;
    target.listFillter = null;
    target.layoutFillter = null;
    target.layoutMenu = null;
    target.layoutEditEffect = null;
    target.layoutEnhance = null;
    target.layoutFontEdit = null;
    target.seekbarEffect = null;
    target.txtName = null;
    target.txtValue = null;
    target.listEnhance = null;
    target.layoutTransformSetting = null;
    target.listTransform = null;
    target.layoutCrop = null;
    target.listCrop = null;
    target.layoutPreview = null;
    target.layoutSticker = null;
    target.listSticker = null;
    target.mCropPanel = null;
    target.mStickerView = null;
    target.mRotatePanel = null;
    target.btnCompare = null;
    target.listMenuSticker = null;
    target.btnSave = null;
    target.layoutDisableMenu = null;
    target.layoutDisablePreview = null;
    target.filterLoading = null;
    target.stickerLoading = null;
    target.mTextStickerView = null;
    target.painView = null;
    target.layoutPaint = null;
    target.btnEraser = null;
    target.mainView = null;
    target.loadView = null;
    target.txtSize = null;
    target.layoutEditText = null;
    target.seekbarSize = null;
    target.layoutFontColor = null;
    target.colorList = null;

    // Each listener captured target when created, so the views would keep the activity reachable
    // until the listener is removed. Each holder is then nulled so this object stops referencing
    // the view.
    viewLayoutFillter.setOnClickListener(null);
    viewLayoutFillter = null;
    viewLayoutEditEffect.setOnClickListener(null);
    viewLayoutEditEffect = null;
    viewLayoutEnhance.setOnClickListener(null);
    viewLayoutEnhance = null;
    viewLayoutFontEdit.setOnClickListener(null);
    viewLayoutFontEdit = null;
    viewLayoutTransformSetting.setOnClickListener(null);
    viewLayoutTransformSetting = null;
    viewLayoutCrop.setOnClickListener(null);
    viewLayoutCrop = null;
    viewLayoutSticker.setOnClickListener(null);
    viewLayoutSticker = null;
    // btnCompare also had a touch listener forwarding to compareImage, and that one has to be
    // cleared too.
    viewBtnCompare.setOnClickListener(null);
    viewBtnCompare.setOnTouchListener(null);
    viewBtnCompare = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLayoutDisableMenu.setOnClickListener(null);
    viewLayoutDisableMenu = null;
    viewLayoutDisablePreview.setOnClickListener(null);
    viewLayoutDisablePreview = null;
    viewBtnEraser.setOnClickListener(null);
    viewBtnEraser = null;
    viewLayoutEditText.setOnClickListener(null);
    viewLayoutEditText = null;
    viewLayoutFontColor.setOnClickListener(null);
    viewLayoutFontColor = null;
    viewBtnLineSpacing.setOnClickListener(null);
    viewBtnLineSpacing = null;
    viewBtnChangeFontSize.setOnClickListener(null);
    viewBtnChangeFontSize = null;
    viewBtnTextEditBack.setOnClickListener(null);
    viewBtnTextEditBack = null;
    viewBtnNeon.setOnClickListener(null);
    viewBtnNeon = null;
    viewBtnFontColorBack.setOnClickListener(null);
    viewBtnFontColorBack = null;
    viewBtnPaintApply.setOnClickListener(null);
    viewBtnPaintApply = null;
    viewBtnPaintClose.setOnClickListener(null);
    viewBtnPaintClose = null;
    viewBtnPaintColor.setOnClickListener(null);
    viewBtnPaintColor = null;
    viewBtnChangeDrawSize.setOnClickListener(null);
    viewBtnChangeDrawSize = null;
    viewBtnFontEditClose.setOnClickListener(null);
    viewBtnFontEditClose = null;
    viewBtnFontEditApply.setOnClickListener(null);
    viewBtnFontEditApply = null;
    viewBtnFillter.setOnClickListener(null);
    viewBtnFillter = null;
    viewBtnEnhance.setOnClickListener(null);
    viewBtnEnhance = null;
    viewBtnSticker.setOnClickListener(null);
    viewBtnSticker = null;
    viewBtnTransform.setOnClickListener(null);
    viewBtnTransform = null;
    viewBtnText.setOnClickListener(null);
    viewBtnText = null;
    viewBtnFrame.setOnClickListener(null);
    viewBtnFrame = null;
    viewBtnPaint.setOnClickListener(null);
    viewBtnPaint = null;
    viewBtnRedo.setOnClickListener(null);
    viewBtnRedo = null;
    viewBtnUndo.setOnClickListener(null);
    viewBtnUndo = null;
    viewBtnFillterBack.setOnClickListener(null);
    viewBtnFillterBack = null;
    viewBtnEffectApply.setOnClickListener(null);
    viewBtnEffectApply = null;
    viewBtnEffectClose.setOnClickListener(null);
    viewBtnEffectClose = null;
    viewBtnEnhanceBack.setOnClickListener(null);
    viewBtnEnhanceBack = null;
    viewBtnTransfromBack.setOnClickListener(null);
    viewBtnTransfromBack = null;
    viewBtnCropClose.setOnClickListener(null);
    viewBtnCropClose = null;
    viewBtnCropApply.setOnClickListener(null);
    viewBtnCropApply = null;
    // After this last removal, no view bound in the constructor still calls into the activity
    // through this class.
    viewBtnStickerBack.setOnClickListener(null);
    viewBtnStickerBack = null;
  }
}
