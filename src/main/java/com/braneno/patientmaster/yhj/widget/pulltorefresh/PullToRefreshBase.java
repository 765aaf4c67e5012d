/*
 * Puts a header TextView above a scrollable child view; the header grows as the user drags down
 * from the top, and a release far enough down starts a refresh. onInterceptTouchEvent watches
 * ACTION_DOWN and ACTION_MOVE and claims the gesture once the finger has moved down past the touch
 * slop while the subclass reports isReadyForPullStart. From then on, onTouchEvent resizes the
 * header. On release it either parks the header at mRefreshHeight and calls the listener, or
 * collapses it. While mRefreshing is set, no new drag can start, until onRefreshComplete collapses
 * the header.
 */
package com.braneno.patientmaster.yhj.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.utils.TDevice;

/**
 * 下拉刷新：内容在顶部时向下拖动露出头部，拖过一定距离松手就进入刷新并通知监听，
 * onRefreshComplete 收起头部。只支持从顶部下拉。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String PULL_LABEL = "下拉刷新";
    private static final String RELEASE_LABEL = "松开刷新";
    private static final String REFRESHING_LABEL = "正在刷新…";

    private T mRefreshableView;

    private TextView mHeader;

    private OnRefreshListener<T> mOnRefreshListener;

    //松手后能刷新的下拉距离
    private final int mRefreshHeight = (int) TDevice.dp2px(60);

    /**
     * The smallest finger travel, in pixels, that counts as a drag, so taps and small jitter still
     * reach the child.
     */
    private final int mTouchSlop;

    /**
     * The Y position of the last ACTION_DOWN. Both the drag threshold and the header height are
     * measured from it.
     */
    private float mDownY;

    private boolean mBeingDragged;

    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText(PULL_LABEL);
        // The header starts at height 0, so it is hidden. setHeaderHeight later changes only this
        // height.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the child fill whatever space the header leaves, so the
        // child shrinks as the header grows.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 刷新结束，收起头部；没有在刷新时什么也不做
     */
    public void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            setHeaderHeight(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh nothing is intercepted, so the child scrolls normally and a second
        // refresh cannot start.
        if (mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts, because an upward move gives a negative difference.
                // Readiness is checked at the moment of the move, so a list scrolled partway down
                // keeps the gesture.
                if (event.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
                    mBeingDragged = true;
                }
                break;
            default:
                // UP, CANCEL and any other action end a drag that has not been claimed.
                mBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child and routes it to
        // onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            return super.onTouchEvent(event);
        }
        // The header height is half the finger travel, clamped at 0 if the finger moves back above
        // the down point. For example, with mRefreshHeight at 120 px the finger must be 240 px
        // below mDownY to show the release label.
        int distance = (int) Math.max(0, (event.getY() - mDownY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mHeader.setText(distance >= mRefreshHeight ? RELEASE_LABEL : PULL_LABEL);
                setHeaderHeight(distance);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so a cancelled gesture that is past the threshold still
            // refreshes.
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                if (distance >= mRefreshHeight) {
                    // The flag is set before the listener runs, so a listener that calls
                    // onRefreshComplete at once still collapses the header.
                    mRefreshing = true;
                    mHeader.setText(REFRESHING_LABEL);
                    setHeaderHeight(mRefreshHeight);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Changes the same LayoutParams that were added in the constructor and sets them again, so a
     * new layout pass is requested.
     */
    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        params.height = height;
        mHeader.setLayoutParams(params);
    }
}
