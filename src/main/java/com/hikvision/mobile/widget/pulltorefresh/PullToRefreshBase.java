/*
 * Turns vertical drags at the ends of a list or grid into pull-to-refresh. checkDragStart decides
 * whether a drag belongs to this container, pullEvent turns the finger's travel into a scroll of
 * the whole container and into PULL_TO_REFRESH or RELEASE_TO_REFRESH, and onPullReleased either
 * starts a refresh or resets. setState is the single place that calls the loading layout hooks and
 * starts the animated scrolls, and pullingFromStart chooses which layout those calls reach.
 * onMeasure keeps the padding at minus the loading layouts' heights, which is what hides them at
 * scroll 0.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical container that wraps a list or grid (the refreshable view) between a header and a
 * footer {@link LoadingLayout}. Both loading layouts sit outside the visible area (negative
 * padding). When the refreshable view is scrolled to its top and the user drags down, the whole
 * container scrolls to show the header; releasing beyond the header's height starts a refresh
 * from the header. The same works at the bottom with the footer, which loads more. A refresh
 * keeps the loading layout in view until {@link #onRefreshComplete()}.
 *
 * @param <T> the refreshable view
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    /**
     * The direction in which the loading layouts are pulled into view.
     */
    public enum PullDirection {
        /**
         * The only direction; passed to the loading layouts and their creator.
         */
        VERTICAL
    }

    /**
     * Builds the header and footer loading layouts, e.g. a {@link HeaderLoadingLayout} for the
     * header and a {@link FooterLoadingLayout} for the footer.
     */
    public interface LoadingLayoutCreator {
        /**
         * @param headerOrFooter true for the header, false for the footer
         */
        LoadingLayout createLoadingLayout(Context context, boolean headerOrFooter, PullDirection direction);
    }

    /**
     * The loading layouts asked for in {@link #getLoadingLayoutProxy(boolean, boolean)}.
     */
    public static class LoadingLayoutProxy {
        /**
         * Holds the layouts themselves, so calls on them change the shown header and footer.
         */
        private final List<LoadingLayout> loadingLayouts;

        LoadingLayoutProxy(List<LoadingLayout> loadingLayouts) {
            this.loadingLayouts = loadingLayouts;
        }

        public List<LoadingLayout> getLoadingLayouts() {
            return loadingLayouts;
        }
    }

    private enum State {
        /** Idle, loading layouts out of view. */
        RESET,
        /** Pulled less than the loading layout's height: a release does not refresh. */
        PULL_TO_REFRESH,
        /** Pulled past the loading layout's height: a release refreshes. */
        RELEASE_TO_REFRESH,
        /** Refresh running until onRefreshComplete. */
        REFRESHING
    }

    /** The container moves by the finger's distance divided by this. */
    private static final float FRICTION = 2.0f;
    /**
     * Length of each scroll back to 0 or to the refreshing scroll.
     */
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /**
     * Created once by createRefreshableView and never replaced.
     */
    private final T refreshableView;
    private final FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    /**
     * The view last passed to setEmptyView, removed from the wrapper when replaced.
     */
    private View emptyView;

    private LoadingLayoutCreator loadingLayoutCreator;
    /**
     * Read on every touch, so a new mode applies from the next event.
     */
    private PullToRefreshTypes.RefreshMode mode = PullToRefreshTypes.RefreshMode.PULL_FROM_START;
    /**
     * Combined with the mode in canPullFromStart and canPullFromEnd; the footer flag also drives
     * the footer's "no more" look.
     */
    private boolean headerRefreshEnabled = true;
    private boolean footerRefreshEnabled = true;
    private PullToRefreshTypes.OnRefreshListener<T> onRefreshListener;

    private State state = State.RESET;
    /** Whether the current (or last) pull or refresh comes from the header. */
    private boolean pullingFromStart = true;
    /**
     * True from the move that starts a pull until the up or cancel that ends it.
     */
    private boolean beingDragged;
    /**
     * Where the current pull started; pullEvent measures the travel from here.
     */
    private float initialMotionY;
    private float lastMotionX;
    private float lastMotionY;
    /**
     * Distance a finger must move before a drag can start.
     */
    private final int touchSlop;

    private final Interpolator scrollInterpolator = new DecelerateInterpolator();
    /**
     * The running scroll animation, or null; onLayout reads it to tell whether a refresh still
     * needs placing.
     */
    private SmoothScrollRunnable currentSmoothScroll;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        refreshableView = createRefreshableView(context);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the wrapper all the height left beside the header and
        // footer.
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Default header and footer until a creator is set.
        setLoadingLayoutCreator(null);
    }

    /**
     * Creates the wrapped list or grid. Called once, from the constructor.
     */
    protected abstract T createRefreshableView(Context context);

    /**
     * @return the wrapped list or grid
     */
    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Replaces the header and footer with layouts built by the creator; null restores the default
     * HeaderLoadingLayout and FooterLoadingLayout.
     */
    public final void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        loadingLayoutCreator = creator;
        // Old layouts go before new ones are added; the header goes to index 0 above the wrapper
        // and the footer to the end.
        if (headerLayout != null) {
            removeView(headerLayout);
        }
        if (footerLayout != null) {
            removeView(footerLayout);
        }
        headerLayout = createLoadingLayout(true);
        footerLayout = createLoadingLayout(false);
        addView(headerLayout, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footerLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        headerLayout.reset();
        footerLayout.reset();
        // New layouts start idle, so a disabled footer and a running refresh are applied to them
        // again.
        if (!footerRefreshEnabled) {
            footerLayout.showNoMore();
        }
        if (state == State.REFRESHING) {
            getActiveLoadingLayout().onRefreshing();
        }
    }

    private LoadingLayout createLoadingLayout(boolean headerOrFooter) {
        LoadingLayout layout = null;
        if (loadingLayoutCreator != null) {
            layout = loadingLayoutCreator.createLoadingLayout(getContext(), headerOrFooter, PullDirection.VERTICAL);
        }
        // A creator may return null for either side; that side gets the default layout.
        if (layout == null) {
            layout = headerOrFooter ? new HeaderLoadingLayout(getContext()) : new FooterLoadingLayout(getContext());
        }
        return layout;
    }

    /**
     * @param includeStart include the header layout
     * @param includeEnd   include the footer layout
     */
    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Header first when both are asked for.
        List<LoadingLayout> layouts = new ArrayList<LoadingLayout>(2);
        if (includeStart) {
            layouts.add(headerLayout);
        }
        if (includeEnd) {
            layouts.add(footerLayout);
        }
        return new LoadingLayoutProxy(layouts);
    }

    public final void setMode(PullToRefreshTypes.RefreshMode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(PullToRefreshTypes.OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * Turns the pull-down refresh on or off, within what the mode allows.
     */
    public final void setHeaderRefreshEnabled(boolean enabled) {
        headerRefreshEnabled = enabled;
    }

    /**
     * Turns the pull-up load on or off, within what the mode allows. While it is off the footer
     * shows its "no more" state, and pulling up only bounces without loading.
     */
    public final void setFooterRefreshEnabled(boolean enabled) {
        footerRefreshEnabled = enabled;
        // During a load from the footer, the footer keeps its refreshing look; setState applies
        // "no more" when the load completes.
        if (state == State.REFRESHING && !pullingFromStart) {
            // The footer keeps its spinner; the state is applied when the load completes.
            return;
        }
        if (enabled) {
            footerLayout.showLoadMore();
        } else {
            footerLayout.showNoMore();
        }
    }

    /**
     * Starts a refresh as if the user had pulled and released: the loading layout scrolls into
     * view and the OnRefreshListener is called. The refresh comes from the header unless the mode
     * only allows pulling from the end.
     */
    public final void setRefreshing() {
        if (state == State.REFRESHING) {
            return;
        }
        // The header is used when it may be pulled, or when the footer may not be either; e.g. a
        // mode allowing only the end, with the footer on, gives a footer refresh.
        pullingFromStart = canPullFromStart() || !canPullFromEnd();
        // Unlike a release, this runs even without a listener; before the first layout the heights
        // are 0, so no scroll starts and onLayout scrolls the layout into place later.
        setState(State.REFRESHING);
    }

    /**
     * Ends the running refresh and scrolls the loading layout out of view. Does nothing when no
     * refresh is running.
     */
    public final void onRefreshComplete() {
        // Any other state is left alone, so a call during a pull does not end the pull.
        if (state == State.REFRESHING) {
            setState(State.RESET);
        }
    }

    public final void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    /**
     * Shows the view in place of the refreshable view while its adapter is empty. The view is
     * moved from its current parent into this container, so it can be pulled like the list.
     */
    public final void setEmptyView(View newEmptyView) {
        // The old empty view is removed only if it still sits in this container.
        if (emptyView != null && emptyView.getParent() == refreshableViewWrapper) {
            refreshableViewWrapper.removeView(emptyView);
        }
        if (newEmptyView != null) {
            ViewParent parent = newEmptyView.getParent();
            // A view can have only one parent, so it is taken from the old one first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            ViewGroup.LayoutParams lp = newEmptyView.getLayoutParams();
            // Keeps the view's own width and height when it has them, centered in the wrapper;
            // otherwise it fills the wrapper.
            FrameLayout.LayoutParams params = lp == null
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                    : new FrameLayout.LayoutParams(lp.width, lp.height, Gravity.CENTER);
            refreshableViewWrapper.addView(newEmptyView, params);
        }
        // The AdapterView then shows the empty view or itself depending on its adapter.
        refreshableView.setEmptyView(newEmptyView);
        emptyView = newEmptyView;
    }

    private boolean canPullFromStart() {
        // Both the mode and the flag must allow the header.
        return mode.permitsPullFromStart() && headerRefreshEnabled;
    }

    private boolean canPullFromEnd() {
        return mode.permitsPullFromEnd() && footerRefreshEnabled;
    }

    private LoadingLayout getActiveLoadingLayout() {
        return pullingFromStart ? headerLayout : footerLayout;
    }

    /**
     * The refreshable view shows its first item at the top, or has nothing to show.
     */
    private boolean isReadyForPullStart() {
        // No adapter or an empty one means nothing to scroll, so a pull may start at once.
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (refreshableView.getFirstVisiblePosition() > 0) {
            return false;
        }
        // The first row is shown and its top is not above the padding, i.e. the list is scrolled
        // fully up.
        View firstChild = refreshableView.getChildAt(0);
        return firstChild == null || firstChild.getTop() >= refreshableView.getPaddingTop();
    }

    /**
     * The refreshable view shows its last item at the bottom, or has nothing to show.
     */
    private boolean isReadyForPullEnd() {
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // getCount includes the ListView's header and footer rows, so the last of those must be
        // fully shown too.
        int lastPosition = refreshableView.getCount() - 1;
        int lastVisiblePosition = refreshableView.getLastVisiblePosition();
        if (lastVisiblePosition < lastPosition) {
            return false;
        }
        // Child indexes count from the first visible row.
        View lastChild = refreshableView.getChildAt(lastVisiblePosition - refreshableView.getFirstVisiblePosition());
        return lastChild == null
                || lastChild.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The loading layouts are measured first so the negative padding hides exactly them.
        int headerHeight = measureLoadingLayout(headerLayout, widthMeasureSpec);
        int footerHeight = measureLoadingLayout(footerLayout, widthMeasureSpec);
        // E.g. a 60 px header and a 50 px footer give paddings -60 and -50: the children get 110
        // px more than the container's height, with the header above the top and the footer below
        // the bottom. Padding is set only when it changes, since setPadding requests a new layout.
        if (getPaddingTop() != -headerHeight || getPaddingBottom() != -footerHeight) {
            setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureLoadingLayout(LoadingLayout layout, int widthMeasureSpec) {
        // Measured at the container's width minus horizontal padding, with no height limit, so
        // each layout reports its natural height.
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return layout.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A refresh started before the first layout (or while hidden) could not scroll its
        // loading layout into view; it is placed now.
        if (state == State.REFRESHING && currentSmoothScroll == null && !beingDragged) {
            int target = getRefreshingScroll();
            if (getScrollY() != target) {
                scrollTo(0, target);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted animation so it does not keep reposting after detach.
        stopSmoothScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // DISABLED lets every touch through to the children.
        if (mode == PullToRefreshTypes.RefreshMode.DISABLED) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // An up or cancel that still reaches here ends any drag without intercepting.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once a drag runs, every further event is claimed.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only records the start; a down is never intercepted, so the list still gets it.
                initialMotionY = lastMotionY = event.getY();
                lastMotionX = event.getX();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == PullToRefreshTypes.RefreshMode.DISABLED) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Reached when nothing inside took the touch, e.g. on a non-clickable empty view.
                if (event.getEdgeFlags() != 0) {
                    // A down flagged at a screen edge is not taken.
                    return false;
                }
                // Records the start so a later move can still begin a drag here.
                initialMotionY = lastMotionY = event.getY();
                lastMotionX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkDragStart(event);
                }
                // Each move while dragging updates the finger position and scrolls.
                if (beingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Ends with a refresh or a scroll back to 0.
                    onPullReleased();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Starts a drag once the finger has moved past the touch slop, mostly vertically, towards an
     * edge that may be pulled and that the refreshable view has reached.
     */
    private void checkDragStart(MotionEvent event) {
        if (state == State.REFRESHING) {
            // The content scrolls normally while a refresh runs.
            return;
        }
        float y = event.getY();
        float x = event.getX();
        float diff = y - lastMotionY;
        float oppositeDiff = x - lastMotionX;
        // The move must exceed the slop and be more vertical than horizontal; e.g. slop 8 with dy
        // 10 and dx 12 starts no drag.
        if (Math.abs(diff) <= touchSlop || Math.abs(diff) <= Math.abs(oppositeDiff)) {
            return;
        }
        // A positive diff means the finger moves down, which pulls the header.
        if (diff >= 1f && canPullFromStart() && isReadyForPullStart()) {
            pullingFromStart = true;
        } else if (diff <= -1f && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            // A disabled footer may still be pulled: it bounces and shows its "no more" state.
            pullingFromStart = false;
        } else {
            return;
        }
        // Restarting from here makes the pull begin at zero instead of jumping by the slop.
        initialMotionY = lastMotionY = y;
        lastMotionX = x;
        beingDragged = true;
    }

    private void pullEvent() {
        int newScrollValue;
        int itemDimension;
        if (pullingFromStart) {
            // E.g. finger 120 px below its start: -120 / 2 = -60, scrolling the header 60 px into
            // view; min keeps a finger back above its start from scrolling the other way.
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = headerLayout.getHeight();
        } else {
            // The footer side mirrors it: positive scroll, with travel in the other direction
            // clamped to 0.
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = footerLayout.getHeight();
        }

        LoadingLayout layout = getActiveLoadingLayout();
        if (!pullingFromStart && !footerRefreshEnabled) {
            // Bounce only: no further than the footer, and no refresh states.
            setHeaderScroll(Math.min(newScrollValue, itemDimension));
            if (itemDimension > 0) {
                layout.onPull(newScrollValue / (float) itemDimension);
            }
            return;
        }

        setHeaderScroll(newScrollValue);
        // E.g. with an 80 px header, distance 60 moves to PULL_TO_REFRESH and 90 to
        // RELEASE_TO_REFRESH; going back to 70 returns to PULL_TO_REFRESH. A scroll of 0 keeps the
        // state.
        if (newScrollValue != 0 && itemDimension > 0) {
            int distance = Math.abs(newScrollValue);
            layout.onPull(distance / (float) itemDimension);
            if (state != State.PULL_TO_REFRESH && itemDimension >= distance) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < distance) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void onPullReleased() {
        // Without a listener a release only resets, so no refresh is left running that nobody will
        // complete.
        if (state == State.RELEASE_TO_REFRESH && onRefreshListener != null) {
            setState(State.REFRESHING);
        } else {
            setState(State.RESET);
        }
    }

    private void setState(State newState) {
        State oldState = state;
        state = newState;
        // Chosen by pullingFromStart as it stands now, so the direction must be set before the
        // state changes.
        LoadingLayout layout = getActiveLoadingLayout();
        switch (newState) {
            case RESET:
                // After a footer load, a footer disabled meanwhile gets its "no more" look now.
                if (oldState == State.REFRESHING) {
                    layout.onRefreshComplete();
                    if (!pullingFromStart && !footerRefreshEnabled) {
                        footerLayout.showNoMore();
                    }
                } else if (oldState != State.RESET) {
                    // From a pull the layout's hint goes back; from RESET no hook runs, but the
                    // scroll still returns to 0.
                    layout.onReset();
                }
                smoothScrollTo(0);
                break;
            case PULL_TO_REFRESH:
                layout.onReset();
                break;
            case RELEASE_TO_REFRESH:
                layout.onReleaseToRefresh();
                break;
            case REFRESHING:
                layout.onRefreshing();
                // The listener learns whether the refresh came from the header.
                smoothScrollTo(getRefreshingScroll());
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this, pullingFromStart);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The scroll that shows exactly the active loading layout.
     */
    private int getRefreshingScroll() {
        // Negative reveals the header above the top, positive the footer below the bottom.
        return pullingFromStart ? -headerLayout.getHeight() : footerLayout.getHeight();
    }

    private void setHeaderScroll(int value) {
        // The pull is capped at half the container height or the taller loading layout, whichever
        // is larger; e.g. height 1000 with 80 px layouts caps at 500, so -700 becomes -500.
        int maximumPullScroll = Math.max(Math.round(getHeight() / FRICTION),
                Math.max(headerLayout.getHeight(), footerLayout.getHeight()));
        scrollTo(0, Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value)));
    }

    private void smoothScrollTo(int scrollValue) {
        // Only one animation runs at a time; none is posted when the scroll is already at the
        // target.
        stopSmoothScroll();
        if (getScrollY() != scrollValue) {
            currentSmoothScroll = new SmoothScrollRunnable(getScrollY(), scrollValue);
            post(currentSmoothScroll);
        }
    }

    private void stopSmoothScroll() {
        if (currentSmoothScroll != null) {
            currentSmoothScroll.stop();
            currentSmoothScroll = null;
        }
    }

    /**
     * Scrolls the container from one value to another over SMOOTH_SCROLL_DURATION_MS, one step
     * per animation frame.
     */
    private final class SmoothScrollRunnable implements Runnable {
        private final int scrollFromY;
        private final int scrollToY;
        /**
         * -1 until the first run.
         */
        private long startTime = -1;
        private int currentY;
        private boolean continueRunning = true;

        SmoothScrollRunnable(int fromY, int toY) {
            scrollFromY = fromY;
            scrollToY = toY;
            currentY = fromY;
        }

        @Override
        public void run() {
            // The first run only starts the clock and moves nothing.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // Elapsed time scaled to 0..1000; e.g. 100 ms of 200 gives 500,
                // DecelerateInterpolator maps 0.5 to 0.75, so a scroll from 0 to -80 moves 60 px
                // to -60.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / SMOOTH_SCROLL_DURATION_MS;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                int deltaY = Math.round((scrollFromY - scrollToY)
                        * scrollInterpolator.getInterpolation(normalizedTime / 1000f));
                currentY = scrollFromY - deltaY;
                scrollTo(0, currentY);
            }
            // Reposts until it reaches the target or is stopped; a finished run clears
            // currentSmoothScroll only if no newer animation has replaced it.
            if (continueRunning && currentY != scrollToY) {
                ViewPostUtil.postCompat(PullToRefreshBase.this, this);
            } else if (currentSmoothScroll == this) {
                currentSmoothScroll = null;
            }
        }

        void stop() {
            // The flag covers a run already executing, and removeCallbacks drops the pending post.
            continueRunning = false;
            removeCallbacks(this);
        }
    }
}
