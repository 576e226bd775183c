/*
 * Feeds a list view with channel entries, showing each entry's city name in one text view per row.
 * The adapter keeps its own list of entries. invalidate replaces that list and asks attached views
 * to redraw, and getCount, getItem and getView then read from it. Each row is inflated once and
 * reused later through a holder kept in the row's tag.
 */
package cn.lorreren.octopus.aspirit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 *
 */
public class ListAdapter extends BaseAdapter {

    /**
     * Set only when the constructor gets a non-null context, and needed by getView to inflate new
     * rows.
     */
    private LayoutInflater mInflater;
    
    private List<ChannelBean> mDataList;//可视集合

    public ListAdapter(Context context){
        if(context != null){
            mInflater = LayoutInflater.from(context);
        }
        mDataList = new ArrayList<>();
    }

    /**
     * 根据数据重新绘制列表
     * @param datas
     */
    public void invalidate(List<ChannelBean> datas) {
        // Clears the list before copying, so it holds exactly the passed entries; later changes to
        // the caller's list are not seen here.
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {	
    	ViewHolder mHolder ;
    	// A recycled row already carries its holder in its tag, so the text view lookup is skipped
    	// and only the text is reset.
    	if(convertView == null && mInflater != null){
    	    mHolder = new ViewHolder();
    	    convertView =  mInflater.inflate(R.layout.octopus_adapter_channel_list, null);
    	    mHolder.mChannelNameTxt = (TextView)convertView.findViewById(R.id.channel_name_txt);
    	    convertView.setTag(mHolder);
    	}else{
    	    mHolder = (ViewHolder) convertView.getTag();
    	}
    	ChannelBean item = mDataList.get(position);
    	mHolder.mChannelNameTxt.setText(item.city_name);
        return convertView;
    }

    public class ViewHolder {
        public TextView mChannelNameTxt;
    }

}
