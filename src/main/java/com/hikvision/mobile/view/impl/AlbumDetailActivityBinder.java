/*
 * Binds the album detail screen's views to an AlbumDetailActivity and sends both clicks and raw
 * touches from several of them to the activity. The constructor finds each view by id and stores
 * it on the target. For interactive views it adds listeners that forward to the target's OnCLick
 * or onTouch, and btnCenterPlay, sbPlayProgress and rlVideoPlayBack get both kinds. Touch results
 * are returned unchanged, so the activity decides whether each touch is consumed. unbind clears
 * all twenty fields and detaches the target, and it throws if called again.
 */
package com.hikvision.mobile.view.impl;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.SwitchButton;

public class AlbumDetailActivityBinder<T extends AlbumDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  private View galPhotoGalleyView;
  private View flGalleryView;
  private View btnCenterPlayView;
  private View sbPlayProgressView;
  private View rlVideoPlayBackView;
  private View sbtnPublicPlayView;
  private View sbtnPublicDeleteView;
  private View llProgressBarView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails construction with the
   * field and method names from the quoted string. The target is final because the anonymous
   * listeners below capture it.
   */
  public AlbumDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlCustomToolBar = finder.findRequiredViewAsType(source, R.id.rlCustomToolBar, "field 'rlCustomToolBar'", RelativeLayout.class);
    // The gallery gets only a touch listener. The value from onTouch decides whether the Gallery
    // still receives the event.
    View galPhotoGalleyView = finder.findRequiredView(source, R.id.galPhotoGalley, "field 'galPhotoGalley' and method 'onTouch'");
    target.galPhotoGalley = finder.castView(galPhotoGalleyView, R.id.galPhotoGalley, "field 'galPhotoGalley'", Gallery.class);
    this.galPhotoGalleyView = galPhotoGalleyView;
    // Returning true means the Gallery's own touch handling never runs for that event, so it will
    // not scroll. Returning false lets it scroll as usual.
    galPhotoGalleyView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouch(view, event);
      }
    });
    // The frame around the gallery forwards to the same onTouch, which gets the view as its first
    // argument to tell the two sources apart.
    View flGalleryView = finder.findRequiredView(source, R.id.flGallery, "field 'flGallery' and method 'onTouch'");
    target.flGallery = finder.castView(flGalleryView, R.id.flGallery, "field 'flGallery'", FrameLayout.class);
    this.flGalleryView = flGalleryView;
    flGalleryView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouch(view, event);
      }
    });
    target.svPlayBackWindow = finder.findRequiredViewAsType(source, R.id.svPlayBackWindow, "field 'svPlayBackWindow'", SurfaceView.class);
    // This button has both a click and a touch listener. Android calls the touch listener first,
    // and if onTouch returns true for a gesture, the button's own processing never sees it, so
    // OnCLick fires only for gestures where onTouch returned false.
    View btnCenterPlayView = finder.findRequiredView(source, R.id.btnCenterPlay, "field 'btnCenterPlay', method 'OnCLick', and method 'onTouch'");
    target.btnCenterPlay = finder.castView(btnCenterPlayView, R.id.btnCenterPlay, "field 'btnCenterPlay'", ImageButton.class);
    this.btnCenterPlayView = btnCenterPlayView;
    btnCenterPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    // Installed after the click listener. It forwards every touch on the button, so onTouch sees
    // the press before any click is reported.
    btnCenterPlayView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouch(view, event);
      }
    });
    // The same ordering applies to the seek bar. A true result from onTouch also blocks the
    // SeekBar's own dragging, because dragging runs in that skipped touch handling.
    View sbPlayProgressView = finder.findRequiredView(source, R.id.sbPlayProgress, "field 'sbPlayProgress', method 'OnCLick', and method 'onTouch'");
    target.sbPlayProgress = finder.castView(sbPlayProgressView, R.id.sbPlayProgress, "field 'sbPlayProgress'", SeekBar.class);
    this.sbPlayProgressView = sbPlayProgressView;
    sbPlayProgressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    sbPlayProgressView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouch(view, event);
      }
    });
    // The playback area follows the same click-plus-touch pattern, so its clicks also depend on
    // what onTouch returns.
    View rlVideoPlayBackView = finder.findRequiredView(source, R.id.rlVideoPlayBack, "field 'rlVideoPlayBack', method 'OnCLick', and method 'onTouch'");
    target.rlVideoPlayBack = finder.castView(rlVideoPlayBackView, R.id.rlVideoPlayBack, "field 'rlVideoPlayBack'", RelativeLayout.class);
    this.rlVideoPlayBackView = rlVideoPlayBackView;
    rlVideoPlayBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    rlVideoPlayBackView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouch(view, event);
      }
    });
    // The public play and delete switches forward clicks only. The share switch between them is
    // stored as a field with no listener.
    View sbtnPublicPlayView = finder.findRequiredView(source, R.id.sbtnPublicPlay, "field 'sbtnPublicPlay' and method 'OnCLick'");
    target.sbtnPublicPlay = finder.castView(sbtnPublicPlayView, R.id.sbtnPublicPlay, "field 'sbtnPublicPlay'", SwitchButton.class);
    this.sbtnPublicPlayView = sbtnPublicPlayView;
    sbtnPublicPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    target.sbtnPublicShare = finder.findRequiredViewAsType(source, R.id.sbtnPublicShare, "field 'sbtnPublicShare'", SwitchButton.class);
    View sbtnPublicDeleteView = finder.findRequiredView(source, R.id.sbtnPublicDelete, "field 'sbtnPublicDelete' and method 'OnCLick'");
    target.sbtnPublicDelete = finder.castView(sbtnPublicDeleteView, R.id.sbtnPublicDelete, "field 'sbtnPublicDelete'", SwitchButton.class);
    this.sbtnPublicDeleteView = sbtnPublicDeleteView;
    sbtnPublicDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    target.rlPlayBackPublicControl = finder.findRequiredViewAsType(source, R.id.rlPlayBackPublicControl, "field 'rlPlayBackPublicControl'", RelativeLayout.class);
    // The layout id uses underscores while the field is camelCase; the quoted string names the
    // field, so a missing id is reported under that name.
    target.activityAlbumDetail = finder.findRequiredViewAsType(source, R.id.activity_album_detail, "field 'activityAlbumDetail'", RelativeLayout.class);
    // The progress bar container is touch-only, like the gallery, and shares the same onTouch.
    View llProgressBarView = finder.findRequiredView(source, R.id.llProgressBar, "field 'llProgressBar' and method 'onTouch'");
    target.llProgressBar = finder.castView(llProgressBarView, R.id.llProgressBar, "field 'llProgressBar'", LinearLayout.class);
    this.llProgressBarView = llProgressBarView;
    llProgressBarView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouch(view, event);
      }
    });
    // The remaining views are display-only fields with no listeners.
    target.tvCurrentPlayTime = finder.findRequiredViewAsType(source, R.id.tvCurrentPlayTime, "field 'tvCurrentPlayTime'", TextView.class);
    target.tvTotalPlayTime = finder.findRequiredViewAsType(source, R.id.tvTotalPlayTime, "field 'tvTotalPlayTime'", TextView.class);
    target.tvPhotoDate = finder.findRequiredViewAsType(source, R.id.tvPhotoDate, "field 'tvPhotoDate'", TextView.class);
    target.tvCameraName = finder.findRequiredViewAsType(source, R.id.tvCameraName, "field 'tvCameraName'", TextView.class);
    target.llPhotoInfo = finder.findRequiredViewAsType(source, R.id.llPhotoInfo, "field 'llPhotoInfo'", LinearLayout.class);
    target.ivPhotoFullScreen = finder.findRequiredViewAsType(source, R.id.ivPhotoFullScreen, "field 'ivPhotoFullScreen'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the twenty fields set in the constructor so the activity no longer holds the views.
    target.ivCustomToolBarBack = null;
    target.rlCustomToolBar = null;
    target.galPhotoGalley = null;
    target.flGallery = null;
    target.svPlayBackWindow = null;
    target.btnCenterPlay = null;
    target.sbPlayProgress = null;
    target.rlVideoPlayBack = null;
    target.sbtnPublicPlay = null;
    target.sbtnPublicShare = null;
    target.sbtnPublicDelete = null;
    target.rlPlayBackPublicControl = null;
    target.activityAlbumDetail = null;
    target.llProgressBar = null;
    target.tvCurrentPlayTime = null;
    target.tvTotalPlayTime = null;
    target.tvPhotoDate = null;
    target.tvCameraName = null;
    target.llPhotoInfo = null;
    target.ivPhotoFullScreen = null;

    // Marks the binder as spent; any later unbind hits the check above.
    this.target = null;
  }
}
