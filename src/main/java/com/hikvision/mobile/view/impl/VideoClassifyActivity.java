/*
 * Lets the user pick a live video class from the list held by the LiveClassify singleton and
 * returns the choice to the caller. The previous choice arrives as RESULT_POSITION, RESULT_ID and
 * RESULT_NAME extras, with 0 as the default for the two ints. List taps overwrite all three values
 * and move the adapter's highlight, and the toolbar back arrow returns them under the same keys
 * with RESULT_OK.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_LiveClassInfo;
import com.hikvision.mobile.adapter.VideoClassifyAdapter;
import com.hikvision.mobile.bean.LiveClassify;

import java.util.List;

/**
 * Live video class selection activity
 */
public class VideoClassifyActivity extends AppCompatActivity {

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.lvVideoClassify)
    ListView lvVideoClassify;

    /**
     * Shared list from LiveClassify; ListView positions index directly into it.
     */
    List<DX_LiveClassInfo> classes = null;

    VideoClassifyAdapter classAdapter = null;
    int selectedPosition;
    int selectedId;
    String selectedName;


    /**
     * Restores the prior choice from the caller; the id is read from the "RESULT_ID" extra, the
     * same key used when returning the result.
     */
    private void initData() {
        selectedPosition = getIntent().getIntExtra("RESULT_POSITION", 0);
        selectedId = getIntent().getIntExtra("RESULT_ID", 0);
        selectedName = getIntent().getStringExtra("RESULT_NAME");

        classes = LiveClassify.getInstance().getData();
        // Only the name falls back to the first class, which requires a non-empty list. The id and
        // position keep their extras, or 0 if absent.
        if (selectedName == null || selectedName.length() == 0) {
            selectedName = classes.get(0).className;
        }
        classAdapter = new VideoClassifyAdapter(this, classes);
        classAdapter.setSelectedPositionSilently(selectedPosition);
    }

    private void initView() {
        tvCustomToolBarTitle.setText(R.string.live_video_classify);
        rlToolBarMenuClickArea.setVisibility(View.GONE);

        lvVideoClassify.setAdapter(classAdapter);
        // A tap records name, id and position together, so the three returned values always
        // describe the same class.
        lvVideoClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedName = classes.get(position).className;
                selectedId = classes.get(position).classId;
                selectedPosition = position;
                classAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Return the selected class to the caller
     */
    @OnClick(R.id.ivCustomToolBarBack)
    public void onClick() {

        // Only the toolbar arrow sets a result. The system back key finishes without calling
        // setResult, so the caller then receives RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra("RESULT_NAME", selectedName);
        intent.putExtra("RESULT_ID", selectedId);
        intent.putExtra("RESULT_POSITION", selectedPosition);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_classify);
        ButterKnife.bind(this);

        // initData must run first, because initView attaches the adapter that initData creates.
        initData();
        initView();
    }
}
