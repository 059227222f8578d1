// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter: a list
// adapter over an array of items with a footer row for paging. Once setMore/setNoMore is set, the
// footer shows the "more" layout while more pages may follow (binding it asks the OnMoreListener for
// the next page) and the "no more" layout after an empty add (add(null) or addAll of nothing).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;

    protected List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private boolean hasFooter;
    private int status = STATUS_INITIAL;
    private boolean loadingMore;
    private int moreRes;
    private OnMoreListener onMoreListener;
    private int noMoreRes;
    private int errorRes;
    private OnErrorListener onErrorListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return mContext;
    }

    public void setMore(int res, OnMoreListener listener) {
        moreRes = res;
        onMoreListener = listener;
        addFooter();
    }

    public void setNoMore(int res) {
        noMoreRes = res;
        addFooter();
    }

    /**
     * Kept for the error footer; nothing in this stand-in switches the footer to the error state.
     */
    public void setError(int res, OnErrorListener listener) {
        errorRes = res;
        onErrorListener = listener;
        addFooter();
    }

    public void resumeMore() {
        loadingMore = false;
        setStatus(STATUS_MORE);
    }

    public void add(T object) {
        addData(object == null ? 0 : 1);
        if (object != null) {
            mObjects.add(object);
            notifyItemInserted(mObjects.size() - 1);
        }
    }

    public void addAll(Collection<? extends T> collection) {
        addData(collection == null ? 0 : collection.size());
        if (collection != null && !collection.isEmpty()) {
            int start = mObjects.size();
            mObjects.addAll(collection);
            notifyItemRangeInserted(start, collection.size());
        }
    }

    public void update(T object, int pos) {
        mObjects.set(pos, object);
        notifyItemChanged(pos);
    }

    public void clear() {
        status = STATUS_INITIAL;
        loadingMore = false;
        mObjects.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /**
     * An add of length 0 ends paging (no-more footer); any other add opens the next page.
     */
    private void addData(int length) {
        loadingMore = false;
        if (onMoreListener != null) {
            if (length > 0) {
                setStatus(STATUS_MORE);
            } else if (status != STATUS_NOMORE) {
                setStatus(STATUS_NOMORE);
            }
        } else if (noMoreRes != 0) {
            setStatus(STATUS_NOMORE);
        }
    }

    private void addFooter() {
        if (!hasFooter) {
            hasFooter = true;
            notifyItemInserted(mObjects.size());
        }
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        if (hasFooter) {
            notifyItemChanged(mObjects.size());
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasFooter && position == mObjects.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(frame);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            bindFooter((FrameLayout) holder.itemView);
        } else {
            holder.setData(getItem(position));
        }
    }

    private void bindFooter(FrameLayout frame) {
        frame.removeAllViews();
        int res = status == STATUS_MORE ? moreRes : status == STATUS_NOMORE ? noMoreRes : 0;
        if (res == 0) {
            return;
        }
        LayoutInflater.from(frame.getContext()).inflate(res, frame, true);
        if (status == STATUS_MORE) {
            frame.getChildAt(0).setOnClickListener(v -> onMoreListener.onMoreClick());
            // posted: the listener may change the adapter, which is not allowed during binding
            frame.post(() -> {
                if (status == STATUS_MORE && !loadingMore) {
                    loadingMore = true;
                    onMoreListener.onMoreShow();
                }
            });
        }
    }

    private static class FooterHolder extends BaseViewHolder<Object> {
        FooterHolder(FrameLayout itemView) {
            super(itemView);
        }
    }
}
