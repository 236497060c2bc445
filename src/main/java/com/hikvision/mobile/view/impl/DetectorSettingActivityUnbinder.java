/*
 * Binds the views of a detector settings screen to fields of a DetectorSettingActivity, and
 * releases them later. The constructor looks up each view by resource id in source through the
 * Finder, casts it to the field's widget type and stores it on the target. Three of these views
 * also get a debounced click listener that forwards to target.onClick, and they are kept in
 * private fields here as well. unbind() must follow the constructor and run at most once: it nulls
 * every target field it set, detaches the defence-set row's listener and drops target, so a second
 * call throws IllegalStateException.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class DetectorSettingActivityUnbinder<T extends DetectorSettingActivity> implements Unbinder
{
  /**
   * The activity whose fields receive the views. unbind() sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Raw view of the defence-set row, kept so unbind() can detach its click listener without going
   * back through the target.
   */
  private View rlDefenceSetView;

  private View rlIntelligentLinkageView;

  private View btnDeleteView;

  /**
   * If a lookup finds no view for its id, or finds a view of another class, the Finder throws and
   * names the field from the quoted description. Fields assigned before that point stay set on the
   * target.
   */
  public DetectorSettingActivityUnbinder(final T target, Finder finder,
      Object source)
  {
    this.target = target;

    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'",
        TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'",
        RelativeLayout.class);
    target.ivDetectorCover = finder.findRequiredViewAsType(source, R.id.ivDetectorCover,
        "field 'ivDetectorCover'", ImageView.class);
    target.tvDetectorName = finder.findRequiredViewAsType(source, R.id.tvDetectorName,
        "field 'tvDetectorName'", TextView.class);
    target.tvDetectorSerial = finder.findRequiredViewAsType(source, R.id.tvDetectorSerial,
        "field 'tvDetectorSerial'", TextView.class);
    target.rlDetectorTitle = finder.findRequiredViewAsType(source, R.id.rlDetectorTitle,
        "field 'rlDetectorTitle'", RelativeLayout.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'",
        TextView.class);

    // Views that need both a field and a click handler are found once as a plain View and then
    // cast, so the same object is stored and wired.
    View view = finder.findRequiredView(source, R.id.rlDefenceSet,
        "field 'rlDefenceSet' and method 'onClick'");
    target.rlDefenceSet = finder.castView(view, R.id.rlDefenceSet,
        "field 'rlDefenceSet'", RelativeLayout.class);
    rlDefenceSetView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        // All three listeners in this constructor route to the same target.onClick. The clicked
        // view is passed through as p0, so one handler serves every source.
        target.onClick(p0);
      }
    });
    target.tvRelateDevice = finder.findRequiredViewAsType(source, R.id.tvRelateDevice,
        "field 'tvRelateDevice'", TextView.class);
    target.tvRelationIPC = finder.findRequiredViewAsType(source, R.id.tvRelationIPC,
        "field 'tvRelationIPC'", TextView.class);
    target.ivRelateIPCArrow = finder.findRequiredViewAsType(source, R.id.ivRelateIPCArrow,
        "field 'ivRelateIPCArrow'", ImageView.class);

    View view2 = finder.findRequiredView(source, R.id.rlIntelligentLinkage,
        "field 'rlIntelligentLinkage' and method 'onClick'");
    target.rlIntelligentLinkage = finder.castView(view2,
        R.id.rlIntelligentLinkage, "field 'rlIntelligentLinkage'",
        RelativeLayout.class);
    rlIntelligentLinkageView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });

    View view3 = finder.findRequiredView(source, R.id.btnDelete,
        "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view3, R.id.btnDelete, "field 'btnDelete'",
        Button.class);
    btnDeleteView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.ivLoading = finder.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of this method, so reaching here with null means unbind()
    // was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the activity stop referring to its views once it is unbound.
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.ivDetectorCover = null;
    target.tvDetectorName = null;
    target.tvDetectorSerial = null;
    target.rlDetectorTitle = null;
    target.tvStatus = null;
    target.rlDefenceSet = null;
    target.tvRelateDevice = null;
    target.tvRelationIPC = null;
    target.ivRelateIPCArrow = null;
    target.rlIntelligentLinkage = null;
    target.btnDelete = null;
    target.ivLoading = null;

    // Removing the listener frees the anonymous class that captures target, so the view no longer
    // reaches the activity through it.
    rlDefenceSetView.setOnClickListener(null);
    rlDefenceSetView = null;

    // Cleared last so the null check above trips on any later call.
    this.target = null;
  }
}
