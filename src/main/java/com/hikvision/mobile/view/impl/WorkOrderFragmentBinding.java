package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

/**
 * Binds the work-order fragment's views into the target's fields and sends clicks on the two tab
 * options to the target. The target's fields must already have the types used here, and its
 * onClick(View) must be reachable from this package.
 */
public class WorkOrderFragmentBinding<T extends WorkOrderFragmentImpl> implements Unbinder {
  protected T target;

  private View viewNotProcessOption;

  private View viewAlreadyProcessOption;

  /**
   * The target is final because the click listeners below capture it. Each description string
   * names the target member it fills, so renaming a field or onClick means changing its string
   * too.
   */
  public WorkOrderFragmentBinding(final T target, b finder, Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.a(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.a(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.a(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvNotProcess = finder.a(source, R.id.tvNotProcess, "field 'tvNotProcess'", TextView.class);
    target.ivNotProcessLine = finder.a(source, R.id.ivNotProcessLine, "field 'ivNotProcessLine'", ImageView.class);
    target.tvAlreadyProcess = finder.a(source, R.id.tvAlreadyProcess, "field 'tvAlreadyProcess'", TextView.class);
    target.ivAlreadyProcessLine = finder.a(source, R.id.ivAlreadyProcessLine, "field 'ivAlreadyProcessLine'", ImageView.class);
    target.rlNotProcessList = finder.a(source, R.id.rlNotProcessList, "field 'rlNotProcessList'", RelativeLayout.class);
    target.prlvNotProcess = finder.a(source, R.id.prlvNotProcess, "field 'prlvNotProcess'", PullToRefreshPinnedSectionListView.class);
    target.llNoDataNotProcess = finder.a(source, R.id.llNoDataNotProcess, "field 'llNoDataNotProcess'", LinearLayout.class);
    target.rlAlreadyProcessList = finder.a(source, R.id.rlAlreadyProcessList, "field 'rlAlreadyProcessList'", RelativeLayout.class);
    target.prlvAlreadyProcess = finder.a(source, R.id.prlvAlreadyProcess, "field 'prlvAlreadyProcess'", PullToRefreshPinnedSectionListView.class);
    target.llNoDataAlreadyProcess = finder.a(source, R.id.llNoDataAlreadyProcess, "field 'llNoDataAlreadyProcess'", LinearLayout.class);
    // The option rows are kept only in this binding, not on the target. The target has lines and
    // list fields for each tab but no field for the row itself.
    viewNotProcessOption = finder.a(source, R.id.rlNotProcessOption, "method 'onClick'");
    
    
    // Both tab rows go to the same target.onClick, so the target must tell them apart by the view
    // it receives, for example by its id.
    viewNotProcessOption.setOnClickListener(new a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });


    viewAlreadyProcessOption = finder.a(source, R.id.rlAlreadyProcessOption, "method 'onClick'");
    
    
    viewAlreadyProcessOption.setOnClickListener(new a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
  }


}
