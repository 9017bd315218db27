// Stand-in for com.yydcdut.sdlv.SlideAndDragListView (yydcdut SlideAndDragListView, not served by
// any registry): a ListView whose row can be dragged to a new place once startDrag(position) is
// called. Each step over a neighbouring row is reported through OnDragDropListener and the list
// is redrawn from the adapter.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SlideAndDragListView extends ListView {
    private Menu mMenu;
    private ListAdapter mAdapter;
    private OnDragDropListener mOnDragDropListener;
    private boolean mDragging;
    private int mDragPosition = INVALID_POSITION;

    public SlideAndDragListView(Context context) {
        super(context);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnDragDropListener {
        void onDragViewStart(int beginPosition);

        void onDragDropViewMoved(int fromPosition, int toPosition);

        void onDragViewDown(int finalPosition);
    }

    /**
     * The menu is only kept and never read, whereas the library builds slide-out buttons on each
     * row from the menu's items.
     */
    public void setMenu(Menu menu) {
        mMenu = menu;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setOnDragDropListener(OnDragDropListener listener) {
        mOnDragDropListener = listener;
    }

    public boolean startDrag(int position) {
        if (mOnDragDropListener == null || mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return false;
        }
        mDragging = true;
        mDragPosition = position;
        mOnDragDropListener.onDragViewStart(position);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && target != mDragPosition) {
                    while (mDragPosition != target) {
                        int next = mDragPosition + (target > mDragPosition ? 1 : -1);
                        mOnDragDropListener.onDragDropViewMoved(mDragPosition, next);
                        mDragPosition = next;
                    }
                    if (mAdapter instanceof BaseAdapter) {
                        ((BaseAdapter) mAdapter).notifyDataSetChanged();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mOnDragDropListener.onDragViewDown(mDragPosition);
                break;
            default:
                break;
        }
        return true;
    }
}
