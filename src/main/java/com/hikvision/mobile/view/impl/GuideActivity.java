/*
 * Shows a three-page introduction in a ViewPager and picks where the user goes next from the
 * GUIDE_FROM extra: 1, the default, opens AdActivity, and 2 simply closes the guide. The exits are
 * the close icon, a button on the last page and, only when guideFrom is 1, a long leftward swipe
 * on the last page. The page-change listener records currentPage and swaps the indicator image.
 * The touch listener reads currentPage so its swipe handling applies only on the last page.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    @BindView(R.id.vpGuide)
    ViewPager vpGuide;
    @BindView(R.id.ivGuideFirst)
    ImageView ivGuideFirst;
    @BindView(R.id.ivGuideSecond)
    ImageView ivGuideSecond;
    @BindView(R.id.ivGuideThird)
    ImageView ivGuideThird;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * The three inflated pages, created once in onCreate and reused by the pager adapter.
     */
    List<View> guideViews;
    /**
     * Index of the selected page, written by the page-change listener and read by the touch
     * listener; it starts at 0, as the pager does.
     */
    int currentPage;
    ImageButton guideButton;
    int guideFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra means 1. Values other than 1 and 2 leave the close icon and the
        // last-page button with no action.
        guideFrom = intent.getIntExtra("GUIDE_FROM", 1);
        guideViews = new ArrayList<View>();
        //引导图片资源
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated without a parent; instantiateItem attaches them to the pager
        // container.
        View guide1 = inflater.inflate(R.layout.view_guide_1, null);
        View guide2 = inflater.inflate(R.layout.view_guide_2, null);
        View guide3 = inflater.inflate(R.layout.view_guide_3, null);

        guideViews.add(guide1);
        guideViews.add(guide2);
        guideViews.add(guide3);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guideFrom == 2) {
                    finish();
                } else if (guideFrom == 1) {
                    //跳转至广告界面
                    Intent intent = new Intent(GuideActivity.this, AdActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page view must leave the container here because instantiateItem adds the
                // same View object again when the page returns, and a View can have only one
                // parent.
                container.removeView(guideViews.get(position));
            }

            @Override
            public int getCount() {
                return guideViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                container.addView(guideViews.get(position));
                // The last page's button gets its listener each time that page is instantiated,
                // replacing the previous one.
                if ((position == guideViews.size() - 1)) {
                    guideButton = (ImageButton) guideViews.get(position).findViewById(R.id.btnGuide);
                    if (guideFrom == 2) {
                        guideButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    } else if (guideFrom == 1) {
                        guideButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //跳转至广告界面
                                Intent intent = new Intent(GuideActivity.this, AdActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                }
                return guideViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Pages are matched by identity because instantiateItem returns the page View
                // itself as the key.
                return arg0 == arg1;
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Only ivGuideSecond changes: it shows the default image on page 0, the other
                // image on page 1, and is hidden on page 2.
                switch (arg0) {
                    case 0:
                        ivGuideSecond.setVisibility(View.VISIBLE);
                        ivGuideSecond.setImageResource(R.drawable.guide_default);
                        break;
                    case 1:
                        ivGuideSecond.setVisibility(View.VISIBLE);
                        ivGuideSecond.setImageResource(R.drawable.guide_over);
                        break;
                    case 2:
                        ivGuideSecond.setVisibility(View.GONE);
                        break;
                }
                currentPage = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Do Nothing
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                //Do Nothing
            }

        });

        vpGuide.setOnTouchListener(new View.OnTouchListener() {
            // Touch x positions kept across the events of one gesture.
            float startX;
            float lastX;

            @Override
            public boolean onTouch(View arg0, MotionEvent event) {

                // Outside the last page the event is left to the ViewPager, so normal paging
                // works.
                if (currentPage != guideViews.size() - 1) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastX = event.getX();
                        // On the last page a leftward or still drag (startX - lastX >= 0) is
                        // consumed so the pager cannot react. A rightward drag passes through so
                        // the user can go back a page.
                        if (startX - lastX >= 0) {
                            return true;
                        } else {
                            return false;
                        }
                    case MotionEvent.ACTION_UP:
                        lastX = event.getX();
                        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        Point size = new Point();
                        manager.getDefaultDisplay().getSize(size);
                        int width = size.x;
                        // The swipe must cover at least a quarter of the screen width, using
                        // integer division. On a 1080 px wide screen the threshold is 270, so a
                        // drag from x 900 to x 700 (200) is ignored.
                        if ((startX - lastX < width / 4)) {
                            return false;
                        }
                        // A long swipe opens AdActivity only for guideFrom 1; with guideFrom 2 the
                        // gesture is left unconsumed.
                        if (guideFrom == 1) {
                            //跳转至广告界面
                            Intent intent = new Intent(GuideActivity.this, AdActivity.class);
                            startActivity(intent);
                            finish();
                            return true;
                        }
                        return false;
                }
                // Other actions, including ACTION_DOWN after its break, are consumed.
                return true;

            }
        });

    }
}
