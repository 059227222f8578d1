// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.EasyRecyclerView: a RecyclerView with
// empty, progress and error views (the layouts named by app:layout_empty, app:layout_progress and
// app:layout_error), of which one shows at a time, and pull-down-to-refresh at the top of the list.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final RecyclerView recyclerView;
    private final View emptyView;
    private final View progressView;
    private final View errorView;
    /**
     * Shown at the top while a pull-down refresh runs, until the next show call.
     */
    private final ProgressBar refreshView;
    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshListener refreshListener;
    private float downY;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        int emptyId = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
        int progressId = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0);
        int errorId = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0);
        a.recycle();
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = addLayout(emptyId);
        progressView = addLayout(progressId);
        errorView = addLayout(errorId);
        refreshView = new ProgressBar(context);
        refreshView.setVisibility(GONE);
        addView(refreshView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    private View addLayout(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    /**
     * From here on every change of the adapter's data shows the list, or the empty view when it
     * holds no item.
     */
    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
                if (count == 0) {
                    showEmpty();
                } else {
                    showRecycler();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
        showRecycler();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * The refresh indicator takes the first color.
     */
    public void setRefreshingColor(int... colors) {
        refreshView.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    public View getErrorView() {
        return errorView;
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showRecycler() {
        hideAll();
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * Without that layout the list is shown instead.
     */
    private void show(View view) {
        if (view == null) {
            showRecycler();
            return;
        }
        hideAll();
        view.setVisibility(VISIBLE);
    }

    private void hideAll() {
        for (View view : new View[]{emptyView, progressView, errorView}) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        refreshView.setVisibility(GONE);
        recyclerView.setVisibility(INVISIBLE);
    }

    private boolean canPull() {
        return refreshListener != null && refreshView.getVisibility() != VISIBLE
                && recyclerView.getVisibility() == VISIBLE && !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull();
    }

    /**
     * Receives the gesture once a downward pull at the top of the list was taken over; releasing
     * it after pullDistance starts the refresh.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > pullDistance && canPull()) {
            refreshView.setVisibility(VISIBLE);
            refreshListener.onRefresh();
        }
        return canPull();
    }
}
