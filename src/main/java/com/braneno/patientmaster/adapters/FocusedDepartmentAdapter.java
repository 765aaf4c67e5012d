/*
 * Shows the departments a user follows. Each row has the department banner and names, one
 * suggested service and a chat entry. bindView fills those views and attaches three click
 * listeners, which open an evaluation or service detail screen, the conversation list for the
 * department, or the department detail screen. Each screen is started from the context given to
 * the constructor. Listeners are set again on every bind, so a recycled row acts on its current
 * department.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.chat.ConversationListActivity;
import com.braneno.patientmaster.activity.order.ServeDetailActivity;
import com.braneno.patientmaster.activity.organization.DepartmentDetailActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.yhj.widget.ItemDepartmentView;
import com.braneno.request.mode.common.Department;

import java.util.List;

public class FocusedDepartmentAdapter extends BaseRecyclerAdapter<FocusedDepartmentAdapter.ViewHolder, Department> {
    /**
     * The same context as the base class's mContext; used to build and start the intents.
     */
    private Context context;

    public FocusedDepartmentAdapter(Context context, RecyclerView recyclerView, List<Department> mDatas) {
        super(context, recyclerView, mDatas);
        this.context=context;
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_focused_department;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(final ViewHolder holder, final Department data) {
        // The banner gets the "http:" scheme put in front and is loaded with a corner value of 4
        // and a mipmap resource.
        GlideImageLoader.loadImageRoundRect(mContext, "http:"+data.bannerUrl, R.mipmap.pic_moren_32,4, holder.department.getLeftImg());
        holder.department.getLeftTopText().setText(data.departmentName);
        holder.department.getLeftBottomText().setText(data.organizationName);
        // The suggestion must be non-null here. Its icon may be null, in which case a fixed glyph
        // is used below.
        holder.serviceName.setText(data.suggest.title);
        holder.icon.setTypeface(AppContext.getTypeFace(AppContext.FaceType.SERVER));
        if (data.suggest.icon!=null){
            holder.icon.setText(IconFontUtils.getShowIcon(data.suggest.icon));
            holder.icon.setTextColor(IconFontUtils.getShowColor(data.suggest.iconColor));
        }else{
            // Fixed glyph and colour used when the suggestion has no icon.
            holder.icon.setText(IconFontUtils.getShowIcon("&#xe627;"));
            holder.icon.setTextColor(IconFontUtils.getShowColor("c1c1"));
        }
        // The chat glyph uses the local icon font, unlike the server font used for the suggestion
        // icon.
        holder.chatIcon.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
        holder.chatIcon.setText(IconFontUtils.getShowIcon("&#xe66c;"));
        holder.chatIcon.setTextColor(IconFontUtils.getShowColor("purple"));

        holder.doService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处服务不一定是服务项 也有医学评测
               String id=data.suggest.id;
                // Routing depends on the suggestion type. "self-evaluation" opens the evaluation
                // screen with the id as a string, "item" opens service detail with the id as an
                // int, and any other type does nothing.
                if("self-evaluation".equals(data.suggest.type)){
                    Intent intent=new Intent(context, EvaluationActivity.class);
                    intent.putExtra("SELF_EVALUATE_ID",id);
                    context.startActivity(intent);
                }else if("item".equals(data.suggest.type)){//如果是服务项
                    Intent intent=new Intent(context, ServeDetailActivity.class);
                    intent.putExtra("DEPATR_ID",data.departmentNo);
                    // For item suggestions the id must be a decimal integer string; "12" works,
                    // but "a12" makes parseInt throw NumberFormatException.
                    intent.putExtra("SERVICE_ID",Integer.parseInt(id));
                    context.startActivity(intent);
                }

            }
        });

        holder.toTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context,ConversationListActivity.class);
                // Passes the department id under the key "department", the same key the detail
                // screen gets for the whole object.
                i.putExtra("department", data.departmentId);
                context.startActivity(i);
            }
        });

        holder.department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, DepartmentDetailActivity.class);
                // Sends the whole Department as one extra, carried as a Serializable or Parcelable
                // value.
                intent.putExtra("department",data);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Non-static inner holder, created only by this adapter's getViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ItemDepartmentView department;
        TextView icon,serviceName;
        LinearLayout doService,toTalk;
        TextView chatIcon;
        public ViewHolder(View view){
            super(view);
            department=view.findViewById(R.id.list_item_department);
            icon=view.findViewById(R.id.list_item_service_icon);
            serviceName=view.findViewById(R.id.list_item_service_name);
            doService=view.findViewById(R.id.to_service_zone);
            chatIcon=view.findViewById(R.id.health_request_icon);
            toTalk=view.findViewById(R.id.to_chat_zone);
        }
    }
}
