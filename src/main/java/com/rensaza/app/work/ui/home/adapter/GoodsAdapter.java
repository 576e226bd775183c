/*
 * Shows goods as rows of a RecyclerView with a cover image, a name and a price, and tapping a row
 * opens GoodsDetailsActivity with that item's ID. The list is held by reference, so the caller
 * fills or changes it and then calls a notify method. Each holder gets a global-layout listener
 * that keeps its cover image as tall as it is wide.
 */
package com.rensaza.app.work.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rensaza.app.R;
import com.rensaza.app.work.ui.home.activities.GoodsDetailsActivity;
import com.rensaza.app.work.ui.user.model.GoodsBean;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {

    private Context mContext;
    private List<GoodsBean> mGoodsBeanList;

    public GoodsAdapter(Context context, List<GoodsBean> goodsBeanList) {
        mContext = context;
        mGoodsBeanList = goodsBeanList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row's layout parameters come from
        // the RecyclerView.
        Holder holder = new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_home_goods, viewGroup, false));
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, so after a data change the tap opens the item the
            // row currently shows.
            GoodsDetailsActivity.start(mContext, mGoodsBeanList.get(holder.getAdapterPosition()).getID());
        });

        // Runs on every layout pass of the view tree and copies the width into the height, giving
        // a square cover: a width of 300 pixels yields a height of 300.
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> holder.ivCover.getLayoutParams().height = holder.ivCover.getWidth();
        holder.ivCover.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        GoodsBean goods = mGoodsBeanList.get(i);
        // Glide loads into the recycled ImageView, so a bound row shows this item's picture rather
        // than an older one.
        Glide.with(mContext).load(goods.getMainPic()).into(holder.ivCover);
        holder.tvTitle.setText(goods.getName());
        // The sale price is appended to the currency sign as text: a price of 12.5 shows as ￥12.5.
        holder.tvPrice.setText(String.format("￥%s", goods.getSalePrice()));
    }

    @Override
    public int getItemCount() {
        return mGoodsBeanList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_add_cart)
        ImageView ivAddCart;
        @BindView(R.id.iv_cover)
        ImageView ivCover;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Fills the four view fields through GoodsAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
