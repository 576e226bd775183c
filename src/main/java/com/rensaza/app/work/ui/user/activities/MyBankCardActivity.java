/*
 * Shows a screen holding one vertical list of bank-card rows. initView attaches an inner adapter
 * and a linear layout manager to the bound RecyclerView. The adapter always reports two rows and
 * inflates each from item_bank_card. onBindViewHolder sets nothing, so both rows show the layout
 * as inflated.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseActivity;

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.rv_bank_card)
    RecyclerView mRvBankCard;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected void initView() {
        // The adapter is an inner class, so it inflates each row with the activity's layout
        // inflater, without attaching it to the parent.
        mRvBankCard.setAdapter(new BankCardAdapter());
        mRvBankCard.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {

    }

    public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(getLayoutInflater().inflate(R.layout.item_bank_card, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {

        }

        @Override
        public int getItemCount() {
            return 2;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
