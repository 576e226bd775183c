/*
 * Keeps one shared log-info bean and an in-memory queue of crawled beans, and mirrors both into
 * SharedPreferences through OctPreference. saveData appends a bean and stores the whole queue as a
 * JSON array, setCrawsInfo merges that stored array back into memory and deletes it, and getData
 * drains the queue in batches. The queue methods are synchronized on the instance, so callers
 * should share the object from getInstance.
 */
package cn.lorreren.octopus.aspirit.utils;

import android.content.Context;

import cn.lorreren.octopus.aspirit.bean.DeviceInfoBean;
import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.main.OctopusManager;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class DataManager {
    private static DataManager dataManager;
    private LogInfoBean infoBean;
    private DeviceInfoBean deviceInfoBean;

    public DataManager() {

    }

    /**
     * Synchronized lazy creation, so concurrent first calls still build a single shared instance.
     */
    public synchronized static DataManager getInstance() {
        if (null == dataManager) {
            dataManager = new DataManager();
        }
        return dataManager;
    }

    /**
     * Builds the bean on first use and stamps it with the SDK version, so it exists from then
     * until resetLogInfoBean clears it.
     */
    public LogInfoBean getInfoBean() {

        if (infoBean == null) {
            infoBean = new LogInfoBean();
            infoBean.sdk_version = OctopusManager.getInstance().getVersion();
        }
        return infoBean;
    }

    public void resetLogInfoBean() {
        infoBean = null;
    }

    /**
     * Does nothing until getInfoBean has created the bean. Stages are joined with commas: stage
     * "a" plus "b" becomes "a,b". A null context updates only the in-memory stage.
     */
    public void saveLogInfoState(Context context, String str) {
        if (infoBean != null) {
            if (infoBean.stage != null && !"".equals(infoBean.stage)) {
                infoBean.stage += "," + str;
            } else {
                infoBean.stage = str;
            }
            if (context == null) {
                return;
            }
            OctPreference pce = new OctPreference(context);
            pce.saveValue(OctopusConstants.OCTOPUS_PRE_STATE, infoBean.stage);
        }
    }

    private ArrayList<CrawledInfoBean> mStoreData;

    /**
     * 保存数据
     */
    public synchronized void saveData(CrawledInfoBean bean, Context context) {
        if (mStoreData == null) {
            mStoreData = new ArrayList<CrawledInfoBean>();
        }

        if (bean != null)
            mStoreData.add(bean);

        if (context != null) {
            OctPreference pce = new OctPreference(context);
            // The full list is written each time, so the stored JSON matches the queue after every
            // call; a null bean still triggers this rewrite.
            pce.saveValue(OctopusConstants.OCTOPUS_PRE_CURRENT_DATA, JSON.toJSONString(mStoreData));
        }
    }

    /**
     * Parsed entries are appended after whatever is already queued. The stored key is removed only
     * after a successful parse, so a failed parse leaves it in place.
     */
    public synchronized void setCrawsInfo(Context context) {
        if (mStoreData == null) {
            mStoreData = new ArrayList<CrawledInfoBean>();
        }
        if (context != null) {
            OctPreference pce = new OctPreference(context);
            String str = pce.getValue(OctopusConstants.OCTOPUS_PRE_CURRENT_DATA, "");
            if (str == null || "".equals(str)) {
                return;
            }
            try {
                mStoreData.addAll(JSON.parseArray(str, CrawledInfoBean.class));
                pce.removeValue(OctopusConstants.OCTOPUS_PRE_CURRENT_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得采集到的数据
     */
    public synchronized ArrayList<CrawledInfoBean> getData(int size) {
        ArrayList<CrawledInfoBean> list = new ArrayList<CrawledInfoBean>();
        if (mStoreData == null) {
            return new ArrayList<CrawledInfoBean>();
        }
        //TODO 数组的截取是否可以优化
        if (size < 0) {
            // A negative size drains everything and leaves the queue empty.
            list.addAll(mStoreData);
            mStoreData.clear();
            return list;
        } else {
            // With 5 queued and size 3, the first 3 are copied and then removed one by one by
            // equality, leaving 2; size 0 returns an empty batch and removes nothing.
            ArrayList<CrawledInfoBean> batch = new ArrayList<CrawledInfoBean>(mStoreData.subList(0, Math.min(size, mStoreData.size())));
            for (int i = 0; i < batch.size(); i++) {
                mStoreData.remove(batch.get(i));
            }
            return batch;
        }
    }
}
