/*
 * Shows a list of orders in a RecyclerView. onCreateViewHolder inflates each row once and attaches
 * its click handlers, and onBindViewHolder fills the texts and picks which action buttons to show
 * from the order's pay type and status. The handlers find the current order through the holder's
 * adapter position, so they stay correct after the holder is rebound to another row. Row and
 * pay-now clicks open activities directly. Cancel and confirm-receive first ask in a dialog, then
 * pass the order id and serial number to the hosting context, which must implement
 * OnOrderOperateListener.
 */
package com.rensaza.app.work.ui.user.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rensaza.app.R;
import com.rensaza.app.common.widgets.CustomDialog2;
import com.rensaza.app.work.model.OrderBean;
import com.rensaza.app.work.ui.loan.activities.RongBaoPayActivity;
import com.rensaza.app.work.ui.loan.activities.SaleToExchangeMoneyActivity;
import com.rensaza.app.work.ui.user.activities.OrderDetailsActivity;
import com.rensaza.app.work.ui.user.activities.PaymentActivity;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

    private Context mContext;
    /**
     * Stored as the caller's list reference, so changes the caller makes are seen by getItemCount
     * and binding. The adapter must still be notified of those changes.
     */
    private List<OrderBean> mOrderBeanList;
    /**
     * This is the same object as mContext, cast once in the constructor.
     */
    private OnOrderOperateListener mOperateListener;

    /**
     * Each callback runs only after the user presses confirm in the matching dialog.
     */
    public interface OnOrderOperateListener{
        void cancelOrder(String orderId,String orderSn);
        void confirmReceiveGoods(String orderId,String orderSn);
    }

    /**
     * Throws a RuntimeException unless the context implements OnOrderOperateListener, so callers
     * must pass the listening activity itself rather than some other context.
     */
    public OrderAdapter(Context context, List<OrderBean> list) {
        mContext = context;
        mOrderBeanList = list;
        if (mContext instanceof OnOrderOperateListener) {
            mOperateListener = (OnOrderOperateListener) mContext;
        }else {
            throw new RuntimeException("必须得实现OnOrderOperationListener!!");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Holders are recycled, so the buttons are hidden first. Without this, buttons shown for
        // an earlier order would stay visible on this one.
        clearStyle(holder);
        OrderBean orderBean = mOrderBeanList.get(position);
        holder.tvOrderSerialNum.setText(String.format("订单号：%s", orderBean.OrderSn));
        holder.tvStateText.setText(orderBean.StatusName);
        // The delay and overdue tags are not reset in clearStyle because they are set explicitly
        // to shown or gone on every bind.
        holder.tvDelayTag.setVisibility(orderBean.PayType == 3 ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(orderBean.MainPic).into(holder.ivCover);
        holder.tvGoodsTitle.setText(orderBean.ProName);
        // %s accepts any value type, so the count, spec and prices are shown in whatever string
        // form their values produce.
        holder.tvGoodsNum.setText(String.format("x%s", orderBean.Num));
        holder.tvGoodsSpec.setText(String.format("规格：%s", orderBean.Guige));
        holder.tvGoodsPrice.setText(String.format("￥%s", orderBean.SalePrice));
        holder.tvGoodsTotalPrice.setText(String.format("￥%s", orderBean.OrderAmount));
        holder.tvOverdueTag.setVisibility(orderBean.IsYQ == 1 ? View.VISIBLE : View.GONE);
        // Pay type 3 shows cancel plus sale-to-exchange for status 1, cancel only for status 5,
        // and pay-now for status 7. Other pay types show cancel plus pay-now for status 1 and
        // confirm-receive for status 3. Any other status keeps the divider and button bar hidden
        // by clearStyle. For example, pay type 2 with status 5 shows no buttons.
        if (orderBean.PayType == 3) {
            switch (orderBean.Status) {
                case 1:
                    holder.vLine.setVisibility(View.VISIBLE);
                    holder.llBtnContainer.setVisibility(View.VISIBLE);
                    holder.tvCancelOrder.setVisibility(View.VISIBLE);
                    holder.tvSaleExMoney.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.vLine.setVisibility(View.VISIBLE);
                    holder.llBtnContainer.setVisibility(View.VISIBLE);
                    holder.tvCancelOrder.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    holder.vLine.setVisibility(View.VISIBLE);
                    holder.llBtnContainer.setVisibility(View.VISIBLE);
                    holder.tvPayNow.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            switch (orderBean.Status) {
                case 1:
                    holder.vLine.setVisibility(View.VISIBLE);
                    holder.llBtnContainer.setVisibility(View.VISIBLE);
                    holder.tvCancelOrder.setVisibility(View.VISIBLE);
                    holder.tvPayNow.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.vLine.setVisibility(View.VISIBLE);
                    holder.llBtnContainer.setVisibility(View.VISIBLE);
                    holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false takes layout params from the parent but leaves
        // attaching the row to the RecyclerView.
        Holder holder = new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_order, viewGroup, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the holder is created, so the
            // order matches whatever row the holder shows now.
            OrderBean orderBean = mOrderBeanList.get(holder.getAdapterPosition());
            OrderDetailsActivity.start(mContext, orderBean.ID, orderBean.OrderSn);
        });
        holder.tvPayNow.setOnClickListener(v -> {
            OrderBean orderBean = mOrderBeanList.get(holder.getAdapterPosition());
            // Pay type 3 goes to PaymentActivity with the order amount. Every other pay type goes
            // to RongBaoPayActivity with the id as a string and no amount.
            if (orderBean.PayType == 3){
                PaymentActivity.start(mContext, orderBean.ID, orderBean.OrderSn, orderBean.OrderAmount);
            }else {
                RongBaoPayActivity.start(mContext, String.valueOf(orderBean.ID), orderBean.OrderSn);
            }
        });
        holder.tvSaleExMoney.setOnClickListener(v -> {
            OrderBean orderBean = mOrderBeanList.get(holder.getAdapterPosition());
            SaleToExchangeMoneyActivity.start(mContext,orderBean.ID,orderBean.OrderSn);
        });
        holder.tvCancelOrder.setOnClickListener(v -> {
            // The order is captured when the button is clicked, so a later confirm acts on that
            // order even if the row has been rebound in the meantime.
            final OrderBean orderBean = mOrderBeanList.get(holder.getAdapterPosition());
            new CustomDialog2.Builder(mContext)
                    .setContent("确认取消订单?")
                    .setListener(new CustomDialog2.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // The dialog is closed before the listener runs, so whatever the
                            // listener does starts with the dialog gone.
                            dialog.dismiss();
                            mOperateListener.cancelOrder(orderBean.ID,orderBean.OrderSn);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();

        });
        holder.tvConfirmReceive.setOnClickListener(view -> {
            OrderBean orderBean = mOrderBeanList.get(holder.getAdapterPosition());
            new CustomDialog2.Builder(mContext)
                    .setContent("确认收货?")
                    .setListener(new CustomDialog2.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            mOperateListener.confirmReceiveGoods(orderBean.ID,orderBean.OrderSn);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });
        return holder;
    }

    /**
     * Resets only the divider, the button bar and the four action buttons to gone.
     * onBindViewHolder then turns back on the ones that fit the order.
     */
    private void clearStyle(@NonNull Holder holder){
        holder.tvCancelOrder.setVisibility(View.GONE);
        holder.tvSaleExMoney.setVisibility(View.GONE);
        holder.tvConfirmReceive.setVisibility(View.GONE);
        holder.tvPayNow.setVisibility(View.GONE);
        holder.vLine.setVisibility(View.GONE);
        holder.llBtnContainer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mOrderBeanList.size();
    }

    /**
     * Inner, non-static holder. Its fields are package-private so that
     * OrderAdapter$Holder_ViewBinding can assign them directly.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cancel_order)
        TextView tvCancelOrder;
        @BindView(R.id.tv_order_serial_num)
        TextView tvOrderSerialNum;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_goods_specification)
        TextView tvGoodsSpec;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_total_price)
        TextView tvGoodsTotalPrice;
        @BindView(R.id.tv_overdue_tag)
        TextView tvOverdueTag;
        @BindView(R.id.tv_sale_exchange_money)
        TextView tvSaleExMoney;
        @BindView(R.id.tv_confirm_receive)
        TextView tvConfirmReceive;
        @BindView(R.id.tv_pay_now)
        TextView tvPayNow;
        @BindView(R.id.tv_delay_tag)
        TextView tvDelayTag;
        @BindView(R.id.tv_state_text)
        TextView tvStateText;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ll_btn_container)
        LinearLayout llBtnContainer;

        public Holder(View view) {
            super(view);
            // Fills every annotated field from the inflated row, which onCreateViewHolder relies
            // on when it sets listeners right after construction.
            ButterKnife.bind(this, view);
        }
    }
}
