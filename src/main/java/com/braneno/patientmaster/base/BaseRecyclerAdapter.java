/*
 * A generic RecyclerView adapter. It inflates one layout per item, leaves data binding and holder
 * creation to subclasses, and turns item clicks into position callbacks. Each item root gets this
 * adapter as its click listener and is tagged with its position when bound; onClick reads that tag
 * back to report which row was clicked. A null data list counts as empty.
 */
package com.braneno.patientmaster.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 带实体类的Adapter
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder,T>
        extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    public RecyclerView mParent;

    /**
     * Holds only the view inflated most recently.
     */
    private View mView;

    //当前的上下文
    public Context mContext;

    //列表的数据
    public List<T> mDatas;

    //条目点击事件
    public OnItemClickListener listener;

    //事件接口
    public interface OnItemClickListener {
        void click(View view, int position);
    }

    /**
     *
     * @param context 上下文
     * @param datas 列表的数据
     */
    public BaseRecyclerAdapter(Context context, RecyclerView recyclerView, List<T> datas) {
        this.mDatas = datas;
        this.mContext = context;
        mParent = recyclerView;
    }

    /**
     * 点击事件
     * @param v 当前点击的View
     */
    @Override
    public void onClick(View v){
        if(listener != null){
            // The tag is set in onBindViewHolder, so clicks only work on views that have been
            // bound. If the view bound at position 3 is clicked, click(v, 3) is called.
            listener.click(v,(Integer)v.getTag());
        }
    }

    /**
     * 注意这里用了泛型，类型必须继承RecyclerView.ViewHolder
     * @return VH
     * @see #getViewHolder(View view)
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself, while parent
        // still supplies the layout params.
        mView = LayoutInflater.from(mContext).inflate(getResId(), parent,false);
        mView.setOnClickListener(this);
        return getViewHolder(mView);
    }

    /**
     * 不在此方法中设置具体填充数据
     * @see #bindView(RecyclerView.ViewHolder holder,T data)
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With a null list, bindView receives null data, although getItemCount then reports 0.
        bindView(holder,mDatas==null?null:mDatas.get(position));
        holder.itemView.setTag(position);
    }

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * bindView的替代方法，不要在onBindViewHolder中填充数据
     * @param holder 要填充的view
     * @param data 填充的数据
     */
    protected abstract void bindView(VH holder, T data);

    /**
     * 获取resId
     * @return resId
     */
    protected abstract int getResId();

    /**
     * 子类应当返回当前重写的类型
     * @param view 当前的 view
     * @return VH
     */
    protected abstract VH getViewHolder(View view);


}
