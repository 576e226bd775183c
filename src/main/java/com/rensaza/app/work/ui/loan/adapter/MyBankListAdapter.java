/*
 * Lists RongBaoModel.AgreeListBean entries, showing bank code and mobile per row, with at most one
 * row selected. A row tap stores its position in selectedPosition and rebinds every row. Binding
 * marks the status image selected only on the row whose position matches, and getSeleted reads the
 * same field to return the chosen bean. The list is kept by reference, so later changes to it show
 * after a notify call.
 */
package com.rensaza.app.work.ui.loan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensaza.app.R;
import com.rensaza.app.work.model.RongBaoModel;

import java.util.List;

public class MyBankListAdapter extends RecyclerView.Adapter<MyBankListAdapter.Holder> {
    private List<RongBaoModel.AgreeListBean> mCreditCards;
    private Context mContext;
    /**
     * -1 means no row has been tapped yet.
     */
    private int selectedPosition = -1;

    public MyBankListAdapter(Context context, List<RongBaoModel.AgreeListBean> creditCardBeans){
        mContext = context;
        mCreditCards = creditCardBeans;
    }


    @NonNull
    @Override
    public MyBankListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_list, parent, false);
        return new Holder(view);
    }

    /**
     * Returns null when nothing is selected or when the list has shrunk past the stored position,
     * for example position 3 with only 2 items left.
     */
    public RongBaoModel.AgreeListBean getSeleted(){
        if(selectedPosition != -1 && selectedPosition < mCreditCards.size()){
            return mCreditCards.get(selectedPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MyBankListAdapter.Holder holder, int position) {
        final RongBaoModel.AgreeListBean creditCardBean = mCreditCards.get(position);

        holder.bank.setText(creditCardBean.getBankCode());
        holder.phone.setText(creditCardBean.getMobile());

        // 选中
        if(selectedPosition == position){
            holder.statueIv.setSelected(true);
        }else{
            holder.statueIv.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh rebinds the previously selected row too, which is what clears its
                // mark.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCreditCards.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        TextView bank;
        TextView phone;
        ImageView statueIv;

        public Holder(View itemView) {
            super(itemView);
            bank = itemView.findViewById(R.id.bankcode_tv);
            phone = itemView.findViewById(R.id.bankphone_tv);
            statueIv = itemView.findViewById(R.id.statue_iv);
        }
    }
}
