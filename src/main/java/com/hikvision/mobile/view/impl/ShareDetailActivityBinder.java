/*
 * Looks up every view a ShareDetailActivity uses in an already inflated source, stores each in a
 * field on the activity, and sends taps on four of them to the activity's single onClick(View).
 * All lookups happen in the constructor, so every id must already be present in source when it
 * runs. Each required lookup throws if its id is missing or has the wrong class. unbind() reverses
 * the field assignments and may run only once, because the target reference it clears is the state
 * both methods share.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.CarouselGallery;
import com.hikvision.mobile.widget.NoScrollGridView;

/**
 * T is bounded by ShareDetailActivity, so a subclass can be bound by the same code. Every field
 * below is written directly on the target, so those fields must be reachable from this package.
 */
public class ShareDetailActivityBinder<T extends ShareDetailActivity>
    implements Unbinder {
  /**
   * The constructor sets this and unbind() clears it; a null value here is what makes a second
   * unbind() throw.
   */
  protected T target;

  /**
   * Each of these four View fields keeps the raw lookup of one clickable view. That single lookup
   * is cast into the target's typed field and also given a listener, so the view is searched only
   * once.
   */
  private View viewToolBarMenuClickArea;

  private View viewPreCamera;

  private View viewNextCamera;

  private View viewCancelShare;

  /**
   * source is the object the Finder searches. If any id below is absent, the Finder throws
   * IllegalStateException naming the quoted field, and any fields already assigned before that
   * point stay set on the target.
   */
  public ShareDetailActivityBinder(final T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the class check together; a view whose class
    // differs from the one passed makes it throw instead of assigning.
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack,
        "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft,
        "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle,
        "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu,
        "field 'ivCustomToolBarMenu'", ImageView.class);
    // The description names both the field and onClick because this one lookup serves both, so a
    // missing id reports both uses.
    viewToolBarMenuClickArea = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea,
        "field 'rlToolBarMenuClickArea' and method 'onClick'");
    // castView reuses the view already found instead of searching again, so the field and the
    // listener share one instance.
    target.rlToolBarMenuClickArea = finder.castView(viewToolBarMenuClickArea,
        R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'",
        RelativeLayout.class);
    // DebouncingOnClickListener drops a click that arrives before its shared enable flag is reset
    // on a later main-thread pass, so a fast double tap reaches onClick once.
    viewToolBarMenuClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four listeners here call the same onClick, so the activity must tell them apart from
        // the passed view, for example by its id.
        target.onClick(view);
      }
    });
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight,
        "field 'tvCustomToolBarRight'", TextView.class);
    target.ivCustomToolBarSpecial = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'",
        ImageView.class);
    target.rlToolBarSpecialClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'",
        RelativeLayout.class);
    // This id must resolve to a RelativeLayout or a subclass; otherwise the class check throws.
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar,
        "field 'llCustomToolBar'", RelativeLayout.class);
    target.tvCameraName = finder.findRequiredViewAsType(source, R.id.tvCameraName,
        "field 'tvCameraName'", TextView.class);
    target.galCameraList = finder.findRequiredViewAsType(source, R.id.galCameraList,
        "field 'galCameraList'", CarouselGallery.class);
    // btnPreCamera and btnNextCamera follow the same find, cast and listen steps as the menu click
    // area, each typed as ImageButton.
    viewPreCamera = finder.findRequiredView(source, R.id.btnPreCamera,
        "field 'btnPreCamera' and method 'onClick'");
    target.btnPreCamera = finder.castView(viewPreCamera, R.id.btnPreCamera,
        "field 'btnPreCamera'", ImageButton.class);
    viewPreCamera.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewNextCamera = finder.findRequiredView(source, R.id.btnNextCamera,
        "field 'btnNextCamera' and method 'onClick'");
    target.btnNextCamera = finder.castView(viewNextCamera, R.id.btnNextCamera,
        "field 'btnNextCamera'", ImageButton.class);
    viewNextCamera.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.gvFriendList = finder.findRequiredViewAsType(source, R.id.gvFriendList,
        "field 'gvFriendList'", NoScrollGridView.class);
    target.tvTitleTimePeriod = finder.findRequiredViewAsType(source, R.id.tvTitleTimePeriod,
        "field 'tvTitleTimePeriod'", TextView.class);
    // The start, end and row views are bound as three numbered sets. A layout must contain all
    // nine ids even if fewer rows are shown, since every lookup is required.
    target.tvTimeStart1 = finder.findRequiredViewAsType(source, R.id.tvTimeStart1,
        "field 'tvTimeStart1'", TextView.class);
    target.tvTimeEnd1 = finder.findRequiredViewAsType(source, R.id.tvTimeEnd1, "field 'tvTimeEnd1'",
        TextView.class);
    target.llTime1 = finder.findRequiredViewAsType(source, R.id.llTime1, "field 'llTime1'",
        LinearLayout.class);
    target.tvTimeStart2 = finder.findRequiredViewAsType(source, R.id.tvTimeStart2,
        "field 'tvTimeStart2'", TextView.class);
    target.tvTimeEnd2 = finder.findRequiredViewAsType(source, R.id.tvTimeEnd2, "field 'tvTimeEnd2'",
        TextView.class);
    target.llTime2 = finder.findRequiredViewAsType(source, R.id.llTime2, "field 'llTime2'",
        LinearLayout.class);
    target.tvTimeStart3 = finder.findRequiredViewAsType(source, R.id.tvTimeStart3,
        "field 'tvTimeStart3'", TextView.class);
    target.tvTimeEnd3 = finder.findRequiredViewAsType(source, R.id.tvTimeEnd3, "field 'tvTimeEnd3'",
        TextView.class);
    target.llTime3 = finder.findRequiredViewAsType(source, R.id.llTime3, "field 'llTime3'",
        LinearLayout.class);
    target.tvTimeFull = finder.findRequiredViewAsType(source, R.id.tvTimeFull, "field 'tvTimeFull'",
        TextView.class);
    target.rlTimePeriod = finder.findRequiredViewAsType(source, R.id.rlTimePeriod,
        "field 'rlTimePeriod'", RelativeLayout.class);
    target.tvTitleRepDates = finder.findRequiredViewAsType(source, R.id.tvTitleRepDates,
        "field 'tvTitleRepDates'", TextView.class);
    target.tvShareDates = finder.findRequiredViewAsType(source, R.id.tvShareDates,
        "field 'tvShareDates'", TextView.class);
    target.ivSharePeriodArrow = finder.findRequiredViewAsType(source, R.id.ivSharePeriodArrow,
        "field 'ivSharePeriodArrow'", ImageView.class);
    viewCancelShare = finder.findRequiredView(source, R.id.btnCancelShare,
        "field 'btnCancelShare' and method 'onClick'");
    target.btnCancelShare = finder.castView(viewCancelShare, R.id.btnCancelShare,
        "field 'btnCancelShare'", Button.class);
    viewCancelShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvSharePrivilege = finder.findRequiredViewAsType(source, R.id.tvSharePrivilege,
        "field 'tvSharePrivilege'", TextView.class);
    target.tvSharePrivilege2 = finder.findRequiredViewAsType(source, R.id.tvSharePrivilege2,
        "field 'tvSharePrivilege2'", TextView.class);
    target.tvFriendText = finder.findRequiredViewAsType(source, R.id.tvFriendText,
        "field 'tvFriendText'", TextView.class);
    // No class is passed here, so the field receives a plain View and a view of any class
    // satisfies the lookup.
    target.vDeviderFriend = finder.findRequiredView(source, R.id.vDeviderFriend,
        "field 'vDeviderFriend'");
  }

  @Override
  public void unbind() {
    // The local copy shadows the field, so the null check and every clearing line below work on
    // one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in constructor order. The listeners attached in the constructor stay on
    // their views; only the activity's references are dropped.
    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.ivCustomToolBarSpecial = null;
    target.rlToolBarSpecialClickArea = null;
    target.llCustomToolBar = null;
    target.tvCameraName = null;
    target.galCameraList = null;
    target.btnPreCamera = null;
    target.btnNextCamera = null;
    target.gvFriendList = null;
    target.tvTitleTimePeriod = null;
    target.tvTimeStart1 = null;
    target.tvTimeEnd1 = null;
    target.llTime1 = null;
    target.tvTimeStart2 = null;
    target.tvTimeEnd2 = null;
    target.llTime2 = null;
    target.tvTimeStart3 = null;
    target.tvTimeEnd3 = null;
    target.llTime3 = null;
    target.tvTimeFull = null;
    target.rlTimePeriod = null;
    target.tvTitleRepDates = null;
    target.tvShareDates = null;
    target.ivSharePeriodArrow = null;
    target.btnCancelShare = null;
    target.tvSharePrivilege = null;
    target.tvSharePrivilege2 = null;
    target.tvFriendText = null;
    target.vDeviderFriend = null;

    // Clearing the binder's own reference last is what makes the check above reject a later call.
    this.target = null;
  }
}
