/*
 * Binds twenty-seven views of a WorkOrderDetailActivity to its fields: text rows, the LinearLayout
 * containers around some of them, a NoScrollGridView for photos and the finish button. It wires
 * five clickable views to the target's onClick(View): finish, toolbar back, the llDetailPhone row,
 * refuse and accept. Only the finish button is both a field and a click source; the other four
 * have no field and are kept solely in this binding. unbind nulls all fields, detaches the five
 * listeners and clears target, so it can run once.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.NoScrollGridView;

public class WorkOrderDetailActivityBinding<T extends WorkOrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Five listener-bearing views are kept for unbind. Of these, only viewDetailFinish also
     * reaches a target field, btnDetailFinish.
     */
    private View viewToolBarBack;
    private View viewDetailPhone;
    private View viewDetailAccept;
    private View viewDetailRefuse;
    private View viewDetailFinish;

    public WorkOrderDetailActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup in this block is required and typed. A missing id or a view of the wrong
        // class throws before any listener in this constructor is attached.
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        target.ivDetailType = finder.findRequiredViewAsType(source, R.id.ivDetailType, "field 'ivDetailType'", ImageView.class);
        target.tvDetailTitle = finder.findRequiredViewAsType(source, R.id.tvDetailTitle, "field 'tvDetailTitle'", TextView.class);
        target.tvDetailCreateTime = finder.findRequiredViewAsType(source, R.id.tvDetailCreateTime, "field 'tvDetailCreateTime'", TextView.class);
        target.tvDetailName = finder.findRequiredViewAsType(source, R.id.tvDetailName, "field 'tvDetailName'", TextView.class);
        target.tvDetailPhone = finder.findRequiredViewAsType(source, R.id.tvDetailPhone, "field 'tvDetailPhone'", TextView.class);
        target.tvDetailNo = finder.findRequiredViewAsType(source, R.id.tvDetailNo, "field 'tvDetailNo'", TextView.class);
        target.tvDetailStatus = finder.findRequiredViewAsType(source, R.id.tvDetailStatus, "field 'tvDetailStatus'", TextView.class);
        target.tvDetailContent = finder.findRequiredViewAsType(source, R.id.tvDetailContent, "field 'tvDetailContent'", TextView.class);
        target.tvDetailAddress = finder.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", TextView.class);
        target.tvDetailEndTime = finder.findRequiredViewAsType(source, R.id.tvDetailEndTime, "field 'tvDetailEndTime'", TextView.class);
        target.tvDetailInputPerson = finder.findRequiredViewAsType(source, R.id.tvDetailInputPerson, "field 'tvDetailInputPerson'", TextView.class);
        // Several text fields have a LinearLayout counterpart bound alongside them: the finish
        // time, finish description, check person and check result rows each get a tv and an ll
        // field.
        target.llDetailFinishTime = finder.findRequiredViewAsType(source, R.id.llDetailFinishTime, "field 'llDetailFinishTime'", LinearLayout.class);
        target.tvDetailFinishTime = finder.findRequiredViewAsType(source, R.id.tvDetailFinishTime, "field 'tvDetailFinishTime'", TextView.class);
        target.tvDetailFinishDesc = finder.findRequiredViewAsType(source, R.id.tvDetailFinishDesc, "field 'tvDetailFinishDesc'", TextView.class);
        target.llDetailFinishDesc = finder.findRequiredViewAsType(source, R.id.llDetailFinishDesc, "field 'llDetailFinishDesc'", LinearLayout.class);
        target.tvDetailCheckPerson = finder.findRequiredViewAsType(source, R.id.tvDetailCheckPerson, "field 'tvDetailCheckPerson'", TextView.class);
        target.llDetailCheckPerson = finder.findRequiredViewAsType(source, R.id.llDetailCheckPerson, "field 'llDetailCheckPerson'", LinearLayout.class);
        target.tvDetailCheckResult = finder.findRequiredViewAsType(source, R.id.tvDetailCheckResult, "field 'tvDetailCheckResult'", TextView.class);
        target.llDetailCheckResult = finder.findRequiredViewAsType(source, R.id.llDetailCheckResult, "field 'llDetailCheckResult'", LinearLayout.class);
        target.llDetailLivePhoto = finder.findRequiredViewAsType(source, R.id.llDetailLivePhoto, "field 'llDetailLivePhoto'", LinearLayout.class);
        // NoScrollGridView is a project widget. The cast fails if the gvDetailLivePhoto id
        // resolves to another view class.
        target.gvDetailLivePhoto = finder.findRequiredViewAsType(source, R.id.gvDetailLivePhoto, "field 'gvDetailLivePhoto'", NoScrollGridView.class);
        target.ivDetailEmergency = finder.findRequiredViewAsType(source, R.id.ivDetailEmergency, "field 'ivDetailEmergency'", ImageView.class);
        target.llDetailProcess = finder.findRequiredViewAsType(source, R.id.llDetailProcess, "field 'llDetailProcess'", LinearLayout.class);
        target.llDetailProcessBtn = finder.findRequiredViewAsType(source, R.id.llDetailProcessBtn, "field 'llDetailProcessBtn'", LinearLayout.class);
        // The lookup is stored straight into viewDetailFinish, with no scratch variable. The same
        // reference is then cast into btnDetailFinish and given its listener.
        viewDetailFinish = finder.findRequiredView(source, R.id.btnDetailFinish, "field 'btnDetailFinish' and method 'onClick'");
        target.btnDetailFinish = finder.castView(viewDetailFinish, R.id.btnDetailFinish, "field 'btnDetailFinish'", Button.class);
        // Taps are debounced: a tap on any debounced view is ignored until the re-enable posted
        // after the last handled tap runs.
        viewDetailFinish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back area is found with a method-only description, because it gets a listener but no
        // field on the target.
        viewToolBarBack = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
        viewToolBarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The clickable view is the llDetailPhone row, not the tvDetailPhone text bound above.
        // Taps on the row reach onClick with the row as the view.
        viewDetailPhone = finder.findRequiredView(source, R.id.llDetailPhone, "method 'onClick'");
        viewDetailPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The refuse and accept buttons are found without casts and have no fields, so onClick can
        // tell them apart only by the view it receives.
        viewDetailRefuse = finder.findRequiredView(source, R.id.btnDetailRefuse, "method 'onClick'");
        viewDetailRefuse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewDetailAccept = finder.findRequiredView(source, R.id.btnDetailAccept, "method 'onClick'");
        viewDetailAccept.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; the repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // These are the same twenty-seven fields assigned in the constructor, nulled in the same
        // order.
        target.tvCustomToolBarTitle = null;
        target.ivCustomToolBarMenu = null;
        target.ivDetailType = null;
        target.tvDetailTitle = null;
        target.tvDetailCreateTime = null;
        target.tvDetailName = null;
        target.tvDetailPhone = null;
        target.tvDetailNo = null;
        target.tvDetailStatus = null;
        target.tvDetailContent = null;
        target.tvDetailAddress = null;
        target.tvDetailEndTime = null;
        target.tvDetailInputPerson = null;
        target.llDetailFinishTime = null;
        target.tvDetailFinishTime = null;
        target.tvDetailFinishDesc = null;
        target.llDetailFinishDesc = null;
        target.tvDetailCheckPerson = null;
        target.llDetailCheckPerson = null;
        target.tvDetailCheckResult = null;
        target.llDetailCheckResult = null;
        target.llDetailLivePhoto = null;
        target.gvDetailLivePhoto = null;
        target.ivDetailEmergency = null;
        target.llDetailProcess = null;
        target.llDetailProcessBtn = null;
        target.btnDetailFinish = null;

        // The five listeners are removed after the fields are cleared. Without this step, a later
        // tap could still call onClick on the target.
        viewDetailFinish.setOnClickListener(null);
        viewDetailFinish = null;
        viewToolBarBack.setOnClickListener(null);
        viewToolBarBack = null;
        viewDetailPhone.setOnClickListener(null);
        viewDetailPhone = null;
        viewDetailRefuse.setOnClickListener(null);
        viewDetailRefuse = null;
        viewDetailAccept.setOnClickListener(null);
        viewDetailAccept = null;

        // Cleared last, so the guard at the top rejects a second unbind.
        this.target = null;
    }
}
