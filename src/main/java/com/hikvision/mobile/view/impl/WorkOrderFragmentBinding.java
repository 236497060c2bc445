/*
 * Binds a WorkOrderFragmentImpl's layout. It looks up three toolbar views and two groups of views,
 * not-processed and already-processed, each with a text, a line image, a list container, a
 * PullToRefreshPinnedSectionListView and a no-data layout. Only the two option areas get
 * listeners, both forwarding to the fragment's onClick. All thirteen fields are required, so both
 * groups must exist in source together. unbind nulls the fields and clears target once.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class WorkOrderFragmentBinding<T extends WorkOrderFragmentImpl> implements Unbinder {
  protected T target;

  private View viewNotProcessOption;

  private View viewAlreadyProcessOption;

  public WorkOrderFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The toolbar back icon and menu icon are fields only; nothing in this class makes them
    // clickable.
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvNotProcess = finder.findRequiredViewAsType(source, R.id.tvNotProcess, "field 'tvNotProcess'", TextView.class);
    target.ivNotProcessLine = finder.findRequiredViewAsType(source, R.id.ivNotProcessLine, "field 'ivNotProcessLine'", ImageView.class);
    target.tvAlreadyProcess = finder.findRequiredViewAsType(source, R.id.tvAlreadyProcess, "field 'tvAlreadyProcess'", TextView.class);
    target.ivAlreadyProcessLine = finder.findRequiredViewAsType(source, R.id.ivAlreadyProcessLine, "field 'ivAlreadyProcessLine'", ImageView.class);
    target.rlNotProcessList = finder.findRequiredViewAsType(source, R.id.rlNotProcessList, "field 'rlNotProcessList'", RelativeLayout.class);
    // Each list's no-data layout is bound right after the list, and both are required, so a layout
    // that omits the empty view for either group fails here.
    target.prlvNotProcess = finder.findRequiredViewAsType(source, R.id.prlvNotProcess, "field 'prlvNotProcess'", PullToRefreshPinnedSectionListView.class);
    target.llNoDataNotProcess = finder.findRequiredViewAsType(source, R.id.llNoDataNotProcess, "field 'llNoDataNotProcess'", LinearLayout.class);
    target.rlAlreadyProcessList = finder.findRequiredViewAsType(source, R.id.rlAlreadyProcessList, "field 'rlAlreadyProcessList'", RelativeLayout.class);
    target.prlvAlreadyProcess = finder.findRequiredViewAsType(source, R.id.prlvAlreadyProcess, "field 'prlvAlreadyProcess'", PullToRefreshPinnedSectionListView.class);
    target.llNoDataAlreadyProcess = finder.findRequiredViewAsType(source, R.id.llNoDataAlreadyProcess, "field 'llNoDataAlreadyProcess'", LinearLayout.class);
    // The option areas are click sources only and are never written to the fragment, so unbind
    // leaves them out.
    viewNotProcessOption = finder.findRequiredView(source, R.id.rlNotProcessOption, "method 'onClick'");
    
    
    // If both option areas are tapped before the shared re-enable runs on the main thread, only
    // the first tap reaches onClick.
    viewNotProcessOption.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });


    viewAlreadyProcessOption = finder.findRequiredView(source, R.id.rlAlreadyProcessOption, "method 'onClick'");
    
    
    viewAlreadyProcessOption.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvNotProcess = null;
    target.ivNotProcessLine = null;
    target.tvAlreadyProcess = null;
    target.ivAlreadyProcessLine = null;
    target.rlNotProcessList = null;
    target.prlvNotProcess = null;
    target.llNoDataNotProcess = null;
    target.rlAlreadyProcessList = null;
    target.prlvAlreadyProcess = null;
    target.llNoDataAlreadyProcess = null;

    // Setting target to null marks the binding as spent; the guard above reads nothing else.
    this.target = null;
  }
}
