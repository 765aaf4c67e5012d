/*
 * BaseAdapter for ListView and GridView that recycles row views with the view-holder pattern.
 * getView inflates a row only when no recycled view is given. It then creates the holder
 * reflectively from holderClass, lets the subclass fill the holder's fields once via findViews and
 * stores the holder as the view's tag. Recycled rows reuse that tag, and showPerformance binds
 * data on every call.
 */
package com.braneno.patientmaster.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView、GridView 用的带实体类和 ViewHolder 的 Adapter
 * @param <T> 实体类
 * @param <H> ViewHolder，须是 public static 且有无参构造，由反射创建
 */
public abstract class PrimaryAdapter<T, H> extends BaseAdapter {

    //当前的上下文
    public Context mContext;

    //列表的数据
    public List<T> mDatas;

    /**
     * Class object used to create a new holder for each freshly inflated row.
     */
    private Class<H> holderClass;

    public PrimaryAdapter(Context context, List<T> datas, Class<H> holderClass) {
        this.mContext = context;
        this.mDatas = datas;
        this.holderClass = holderClass;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position, not the item.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = inflate(mContext);
            try {
                holder = holderClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                // Reflection failures surface as an unchecked exception because getView cannot
                // throw checked ones.
                throw new IllegalStateException(e);
            }
            findViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        showPerformance(position, convertView, parent, holder);
        return convertView;
    }

    /**
     * 创建条目的 View
     */
    protected abstract View inflate(Context context);

    /**
     * 在 View 中找到 holder 的控件
     */
    protected abstract void findViews(H holder, View view);

    /**
     * 填充数据
     */
    protected abstract void showPerformance(int position, View convertView, ViewGroup parent, H holder);
}
