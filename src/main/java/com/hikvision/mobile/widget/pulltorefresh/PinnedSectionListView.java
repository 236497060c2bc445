/*
 * Draws a copy of the current section row over the top of a ListView. The internal scroll listener
 * finds, on every scroll, the section row at or above the first visible row, binds it through the
 * adapter's getView into a detached view, and measures how far the next section row pushes it up;
 * dispatchDraw then paints it after the list's own rows. Data changes, adapter swaps and width
 * changes drop the pinned view so the next scroll binds it again. Touches on the pinned row are
 * held back and become an item click, or are replayed to the list once they turn into a scroll.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows stay pinned at the top while the rows of their section scroll
 * under them; the next section row pushes the pinned one up. Which rows are sections is decided
 * by the adapter's view types through {@link PinnedSectionListAdapter}. With any other adapter,
 * or when no view type is pinned, it behaves like a plain ListView.
 */
public class PinnedSectionListView extends ListView {

    /**
     * An adapter that marks the view types of its section rows.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * @param viewType a value returned by getItemViewType
         * @return true when rows of this type are section rows that pin at the top
         */
        boolean isItemViewTypePinned(int viewType);
    }

    /** The section row drawn over the top of the list, or null. */
    private View pinnedView;
    /**
     * -1 while nothing is pinned; with pinnedId it lets bindPinnedView skip rebinding the same
     * row.
     */
    private int pinnedPosition = -1;
    private long pinnedId;
    private int pinnedViewType;
    /** Zero, or negative while the next section row pushes the pinned one up. */
    private int pinnedTranslateY;
    /** The last pinned view, reused for the next section row of the same type. */
    private View recycledPinnedView;
    private int recycledViewType;

    /**
     * The caller's listener; the internal listener stays installed and forwards to it.
     */
    private OnScrollListener delegateOnScrollListener;
    /**
     * Kept so the observer can be unregistered when the adapter changes.
     */
    private ListAdapter observedAdapter;

    private final int touchSlop;
    /** The pinned view while a touch that started on it is undecided between click and scroll. */
    private View touchTarget;
    /**
     * A copy of the held ACTION_DOWN, replayed to the list if the touch turns into a scroll.
     */
    private MotionEvent downEvent;
    private float touchDownY;

    private final OnScrollListener pinnedScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Runs after the caller's listener on every scroll, so the pinned row follows each new
            // first visible position.
            updatePinnedSection(firstVisibleItem, visibleItemCount);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The next layout calls onScroll, which binds the section again with the new data.
            destroyPinnedView();
        }

        @Override
        public void onInvalidated() {
            destroyPinnedView();
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Installed through super because the override below only stores the caller's listener, so
        // nothing can replace the internal one.
        super.setOnScrollListener(pinnedScrollListener);
    }

    /**
     * The listener gets every scroll callback; pinning keeps working beside it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateOnScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            // Without unregistering, changes in the old adapter would still drop the pinned view.
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        destroyPinnedView();
        // The recycled view came from the old adapter, whose view types may stand for other
        // layouts.
        recycledPinnedView = null;
        super.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pinned view was measured for the old width; the next layout binds it again.
        if (w != oldw) {
            destroyPinnedView();
            recycledPinnedView = null;
        }
    }

    private PinnedSectionListAdapter getPinnedSectionAdapter() {
        ListAdapter adapter = getAdapter();
        // ListView wraps the adapter in a HeaderViewListAdapter when it has header or footer
        // views, so the section adapter is looked for inside it.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private static boolean hasPinnedViewType(PinnedSectionListAdapter sectionAdapter) {
        // Types run from 0 to getViewTypeCount() - 1; an adapter pinning none of them gets no
        // pinned row at all.
        for (int viewType = 0; viewType < sectionAdapter.getViewTypeCount(); viewType++) {
            if (sectionAdapter.isItemViewTypePinned(viewType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Positions are list positions; header and footer views report a negative view type and are
     * never sections.
     */
    private static boolean isSectionPosition(ListAdapter listAdapter, PinnedSectionListAdapter sectionAdapter,
                                             int position) {
        int viewType = listAdapter.getItemViewType(position);
        return viewType >= 0 && sectionAdapter.isItemViewTypePinned(viewType);
    }

    private void updatePinnedSection(int firstVisibleItem, int visibleItemCount) {
        ListAdapter listAdapter = getAdapter();
        PinnedSectionListAdapter sectionAdapter = getPinnedSectionAdapter();
        // Zero visible rows happen e.g. before the first layout; each case clears any earlier pin.
        if (listAdapter == null || sectionAdapter == null || visibleItemCount == 0
                || !hasPinnedViewType(sectionAdapter)) {
            destroyPinnedView();
            return;
        }

        int sectionPosition = -1;
        // Walks up from the first visible row to the nearest section row at or above it; e.g. with
        // sections at 0 and 5 and first visible row 3, section 0 pins. The min guards a first
        // visible position past the last item.
        for (int position = Math.min(firstVisibleItem, listAdapter.getCount() - 1); position >= 0; position--) {
            if (isSectionPosition(listAdapter, sectionAdapter, position)) {
                sectionPosition = position;
                break;
            }
        }
        if (sectionPosition < 0) {
            destroyPinnedView();
            return;
        }
        // When the section row itself is first and its top is not above the padding, the real row
        // shows and no copy is needed.
        if (sectionPosition == firstVisibleItem) {
            View firstChild = getChildAt(0);
            if (firstChild != null && firstChild.getTop() >= getPaddingTop()) {
                // The section row is fully shown in its own place.
                destroyPinnedView();
                return;
            }
        }

        bindPinnedView(listAdapter, sectionPosition);

        // The first section row below the pinned one pushes it up once they touch.
        pinnedTranslateY = 0;
        // pinnedView was just set by bindPinnedView, so it is not null here.
        int pinnedBottom = getPaddingTop() + pinnedView.getHeight();
        // Capped at the count so positions past the data are never asked about.
        int lastVisible = Math.min(firstVisibleItem + visibleItemCount, listAdapter.getCount());
        for (int position = firstVisibleItem + 1; position < lastVisible; position++) {
            if (isSectionPosition(listAdapter, sectionAdapter, position)) {
                // Child indexes count from the first visible row.
                View nextSection = getChildAt(position - firstVisibleItem);
                if (nextSection != null && nextSection.getTop() < pinnedBottom) {
                    // E.g. padding top 0, pinned height 40 and next section top 30 give -10: the
                    // pinned row moves up 10 px and its bottom meets the next section.
                    pinnedTranslateY = nextSection.getTop() - pinnedBottom;
                }
                break;
            }
        }
        invalidate();
    }

    private void bindPinnedView(ListAdapter listAdapter, int position) {
        long id = listAdapter.getItemId(position);
        // Same row and same id: the view is already current, and its pressed state is kept.
        if (pinnedView != null && pinnedPosition == position && pinnedId == id) {
            return;
        }
        int viewType = listAdapter.getItemViewType(position);
        View convertView = null;
        // The current pinned view is preferred as convertView, then the recycled one; a view of
        // another type is never passed, since getView may expect its type's layout.
        if (pinnedView != null && pinnedViewType == viewType) {
            convertView = pinnedView;
        } else if (recycledPinnedView != null && recycledViewType == viewType) {
            convertView = recycledPinnedView;
        }

        View view = listAdapter.getView(position, convertView, this);
        // Width is the list's content width, exact; a fixed layout height is used as is, otherwise
        // the height is left unspecified so the row takes its natural height.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Laid out at the origin; dispatchDraw translates it into place.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        pinnedView = view;
        pinnedPosition = position;
        pinnedId = id;
        pinnedViewType = viewType;
    }

    private void destroyPinnedView() {
        // Any held touch is released first, so a dropped pinned view cannot be clicked.
        clearTouchTarget();
        if (pinnedView != null) {
            // Kept as recycledPinnedView so the next bind of the same type can reuse it.
            recycledPinnedView = pinnedView;
            recycledViewType = pinnedViewType;
            pinnedView = null;
            pinnedPosition = -1;
            pinnedTranslateY = 0;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            canvas.save();
            // Clipped to the pinned area, so a pushed-up view never draws over the list's padding.
            canvas.clipRect(left, top, left + pinnedView.getWidth(), top + pinnedView.getHeight());
            // A negative pinnedTranslateY draws the row higher, so the part pushed above the
            // pinned area is clipped away.
            canvas.translate(left, top + pinnedTranslateY);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isPinnedViewTouched(float x, float y) {
        if (pinnedView == null) {
            return false;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The bottom includes pinnedTranslateY, so only the part still shown counts as a hit.
        int bottom = top + pinnedTranslateY + pinnedView.getHeight();
        return x >= left && x < left + pinnedView.getWidth() && y >= top && y < bottom;
    }

    /**
     * A touch on the pinned row clicks its section, unless the finger moves far enough to scroll;
     * then the list gets the touch from its start.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // Only when no touch is held already; the down is consumed and the list never sees it
        // unless the touch becomes a scroll.
        if (action == MotionEvent.ACTION_DOWN && touchTarget == null && isPinnedViewTouched(ev.getX(), ev.getY())) {
            touchTarget = pinnedView;
            touchDownY = ev.getY();
            // MotionEvent.obtain copies the event, because the framework reuses the one passed in.
            downEvent = MotionEvent.obtain(ev);
            touchTarget.setPressed(true);
            invalidate();
            return true;
        }
        if (touchTarget == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (isPinnedViewTouched(ev.getX(), ev.getY())) {
                    View view = touchTarget;
                    // Read before clearTouchTarget, so the pressed look ends before the click
                    // listener runs.
                    int position = pinnedPosition;
                    long id = pinnedId;
                    clearTouchTarget();
                    performItemClick(view, position, id);
                } else {
                    // An up outside the pinned row only releases it, with no click.
                    clearTouchTarget();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearTouchTarget();
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop, the saved down and then this move go to the list, so it scrolls
                // as if it had the touch from its start; downEvent is nulled first so
                // clearTouchTarget does not recycle the copy before it is replayed.
                if (Math.abs(ev.getY() - touchDownY) > touchSlop) {
                    MotionEvent down = downEvent;
                    downEvent = null;
                    clearTouchTarget();
                    super.dispatchTouchEvent(down);
                    down.recycle();
                    return super.dispatchTouchEvent(ev);
                }
                break;
            default:
                break;
        }
        // While a touch is held, every other event is consumed without reaching the list.
        return true;
    }

    private void clearTouchTarget() {
        // Also invalidates, because the pinned row is drawn by this list and shows its pressed
        // state only on a redraw.
        if (touchTarget != null) {
            touchTarget.setPressed(false);
            touchTarget = null;
            invalidate();
        }
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
    }
}
