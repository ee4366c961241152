/*
 * Shows group-buy orders with a status label, action buttons and a live countdown to each group's
 * expire time. One CountDownTimer, started in the constructor, ticks once a second. On each tick
 * notifyTimeChange sends a payload-only change for status "1" rows that are still before expiry,
 * and turns expired status "1" rows into status "3" with a full rebind. onBindViewHolder splits on
 * that payload: an empty payload list runs the full bind of status, buttons, product fields and
 * listeners, while an Integer payload rewrites only the countdown text. The owner stops the
 * ticking with setTimeCancel, because nothing else in the class cancels the timer.
 */
package com.ixvera.locallife.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SpellingBean;
import com.ixvera.locallife.ui.home.PaymentOrderActivity;
import com.ixvera.locallife.ui.order.MineOrderDetailActivity;
import com.ixvera.locallife.ui.person.InviteFriendActivity;
import com.ixvera.locallife.ui.person.MineSpellingDetailActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MineSpellingAdapter extends RecyclerView.Adapter<MineSpellingAdapter.MyViewHold> {
    /**
     * Refers to the caller's List, and the timer changes g_status on its items in place, so the
     * caller's data sees status "3" as well.
     */
    private List<SpellingBean> list=new ArrayList<>();
    private Context context;
    /**
     * Starts the refresh timer at once, so ticks begin as soon as the adapter exists, whether or
     * not it is attached to a RecyclerView yet.
     */
    @SuppressLint("NotifyDataSetChanged")
    public MineSpellingAdapter(List<SpellingBean> list, Context context) {
        this.list=list;
        this.context=context;
        // 96*60*60*1000 = 345,600,000 ms (96 hours), which still fits in an int. With a 1000 ms
        // interval this gives up to 345,600 ticks; after that onFinish does nothing and the
        // countdown text stops refreshing.
        timeCount = new TimeCount(96*60*60*1000, 1000);
        timeCount.start();
    }

    /**
     * Cancels and drops the timer. The timer is created only in the constructor, so after this
     * call the countdown never refreshes again for this instance. A second call does nothing
     * because of the null check.
     */
    public void setTimeCancel(){
        if (timeCount!=null){
            timeCount.cancel();
            timeCount=null;
        }
    }

    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_spelling_product, parent, false);
        return new MyViewHold(view);
    }

    @Override
    public void onBindViewHolder(MyViewHold holder, int position, List<Object> payloads) {
        SpellingBean spellingBean=list.get(holder.getAdapterPosition());
        String time="";
        // The position is read from the holder, not from the position argument. When the expiry is
        // in the future, time becomes the label plus CommonUtil.getTimeString of the remaining
        // milliseconds; for example, an expiry 90,000 ms ahead passes 90,000. A null expire time
        // goes straight to the else branch.
        if (spellingBean.getExpire_time()!=null&&DateUtils.StringToLong(spellingBean.getExpire_time())>System.currentTimeMillis()){
            time="拼团中，剩余时间 "+ CommonUtil.getTimeString(DateUtils.StringToLong(spellingBean.getExpire_time())-System.currentTimeMillis());
        }else{
            // A status "1" item whose expiry has passed, or whose expire time is null, is moved to
            // "3" before the switch below. It is then drawn as a failed group instead of one in
            // progress.
            if (list.get(holder.getAdapterPosition()).getG_status().equals("1")){
                list.get(holder.getAdapterPosition()).setG_status("3");
            }
        }
        // An empty payload list means a full bind. Only this branch sets the top view, status,
        // buttons, product fields and click listeners.
        if (payloads.isEmpty()) {
            if (list.indexOf(spellingBean) == 0) {
                holder.viewTop.setVisibility(View.VISIBLE);
            } else {
                holder.viewTop.setVisibility(View.GONE);
            }
        // Status "0" shows only the pay action. "1" shows pay while gu_status is "0", and
        // otherwise the invite and detail buttons. "2" shows the detail button plus an
        // order-details action, and "3" shows only the detail button. A value outside these cases
        // matches no branch.
        switch (spellingBean.getG_status()){
            case "0" :
                holder.tvStatus.setText("未开团");
                holder.btnSpelling.setVisibility(View.GONE);
                holder.btnInvite.setVisibility(View.GONE);
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText("");
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvPay.setText(R.string.spelling_pay);
                break;
            case "1" :
                holder.tvStatus.setText("进行中");
                holder.tvDate.setVisibility(View.VISIBLE);
                // After the conversion above, a "1" item here has a non-null expire time that was
                // ahead of the clock a moment earlier, so this normally writes the remaining time.
                if (DateUtils.StringToLong(spellingBean.getExpire_time())>System.currentTimeMillis()){
                    holder.tvDate.setText("拼团中，剩余时间"+ CommonUtil.getTimeString(DateUtils.StringToLong(spellingBean.getExpire_time())-System.currentTimeMillis()));
                }
                // A gu_status of "0" keeps the pay action. Any other value swaps it for the invite
                // and detail buttons.
                if (spellingBean.getGu_status().equals("0")){
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.tvPay.setText(R.string.spelling_pay);
                    holder.btnInvite.setVisibility(View.GONE);
                    holder.btnSpelling.setVisibility(View.GONE);
                }else{
                    holder.tvPay.setVisibility(View.GONE);
                    holder.btnInvite.setVisibility(View.VISIBLE);
                    holder.btnSpelling.setVisibility(View.VISIBLE);
                }
                break;
            case "2" :
                holder.tvStatus.setText("拼团成功");
                holder.btnSpelling.setVisibility(View.VISIBLE);
                holder.btnInvite.setVisibility(View.GONE);
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvPay.setText("订单详情");

                holder.tvDate.setText("");
                break;
            case "3" :
                holder.tvStatus.setText("拼团失败");
                holder.btnSpelling.setVisibility(View.VISIBLE);
                holder.btnInvite.setVisibility(View.GONE);
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.GONE);
                holder.tvDate.setText("");
                break;
        }
        holder.tvProductName.setText(spellingBean.getGoods_name());
        holder.tvProductNum.setText("数量x"+spellingBean.getGoods_num());
        // shop_price is parsed as a double and shown with two decimals, so "12.5" becomes "12.50".
        // A non-numeric string makes Double.valueOf throw NumberFormatException.
        holder.tvPrice.setText(String.format("%.2f",Double.valueOf(spellingBean.getShop_price())));
        holder.tvProductSpecification.setText(spellingBean.getSku_name());
        ImageUtils.getPic( CommonUtil.getUrl(spellingBean.getGoods_thumb()),holder.ivImage,context);
        holder.btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,InviteFriendActivity.class));
            }
        });
        // The listener reads from the captured item when clicked, so the detail screen gets the
        // current status (including a "3" set by the timer), the order_sn and the raw expire time.
        holder.btnSpelling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,MineSpellingDetailActivity.class);
                intent.putExtra("status",spellingBean.getG_status());
                intent.putExtra("orderId",spellingBean.getOrder_sn());
                intent.putExtra("end_time",spellingBean.getExpire_time());
                context.startActivity(intent);
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay action is visible only for "0", "1" and "2". The first two open payment
                // with type 7, the order_sn and the goods money; "2" opens the order detail by
                // order_sn.
                switch (spellingBean.getG_status()){
                    case "0" :
                    case "1" :
                        Intent intent=new Intent(context,PaymentOrderActivity.class);
                        intent.putExtra("type",7);
                        intent.putExtra("id",spellingBean.getOrder_sn());
                        intent.putExtra("money",spellingBean.getGoods_money());
                        context.startActivity(intent);
                        break;
                    case "2" :
                        Intent intent1=new Intent(context,MineOrderDetailActivity.class);
                        intent1.putExtra("id",spellingBean.getOrder_sn());
                        context.startActivity(intent1);
                        break;
                }
            }
        });
        }else {
            // Only an Integer payload, as sent by notifyTimeChange, rewrites the date text. It
            // uses the time computed above, which stays empty if the item expired between the tick
            // and this bind.
            if (payloads.size() > 0 && payloads.get(0) instanceof Integer) {
                holder.tvDate.setText(time);
            }
        }
    }

    @Override
    public void onBindViewHolder(MyViewHold holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Looks up the row's views once per inflated item_mine_spelling_product layout, so binds do
     * not search the view tree again.
     */
    class MyViewHold extends RecyclerView.ViewHolder{
        ImageView ivImage;
        TextView tvStatus;
        TextView tvProductName;
        TextView tvProductSpecification;
        TextView tvPrice;
        TextView tvProductNum;
        TextView tvDate;
        TextView btnSpelling;
        TextView btnInvite;
        TextView tvPay;
        View viewTop;

        public MyViewHold(View itemView) {
            super(itemView);

            ivImage=itemView.findViewById(R.id.iv_mine_goods_image);
            tvStatus=itemView.findViewById(R.id.tv_spelling_status);
            tvProductName=itemView.findViewById(R.id.tv_mine_goods_name);
            tvProductSpecification=itemView.findViewById(R.id.tv_product_specification);
            tvPrice=itemView.findViewById(R.id.tv_money);
            tvProductNum=itemView.findViewById(R.id.tv_product_num);
            tvDate=itemView.findViewById(R.id.tv_spelling_date);
            btnSpelling=itemView.findViewById(R.id.tv_spelling_detail);
            btnInvite=itemView.findViewById(R.id.tv_invite_friend);
            tvPay=itemView.findViewById(R.id.tv_pay);
            viewTop  = itemView.findViewById(R.id.view_top);
        }
    }
    /**
     * Created and started only in the constructor, and set to null by setTimeCancel.
     */
    TimeCount timeCount=null;
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            notifyTimeChange();
        }

        @Override
        public void onFinish() {

        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private void notifyTimeChange(){
        for (int i=0;i<list.size();i++){
            if (list.get(i).getG_status().equals("1")){
                if (DateUtils.StringToLong(list.get(i).getExpire_time())>System.currentTimeMillis()){
                    notifyItemChanged(i,i);
                }else {
                    list.get(i).setG_status("3");
                    notifyItemChanged(i);
                }

            }
        }
    }
}
