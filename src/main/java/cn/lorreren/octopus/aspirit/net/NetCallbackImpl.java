/*
 * Turns network callbacks into Handler messages. what 1 carries the RespBase and what 0 carries
 * the error string. Both put the CrawledInfoBean in the data Bundle under OCTOPUS_INTENT_KEY_MSG.
 */
package cn.lorreren.octopus.aspirit.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.RespBase;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;
import cn.lorreren.octopus.aspirit.utils.OctopusConstants;

/**
 * 网络请求回调
 */
public class NetCallbackImpl implements NetCallBackInterface {
    private Handler handler;

    public NetCallbackImpl(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(RespBase obj, CrawledInfoBean bean) {
        // While OCTOPUS_THREAD_POOL_STATUS is 1, or when there is no handler, the result is
        // dropped and no message is sent.
        if(OctopusConstants.OCTOPUS_THREAD_POOL_STATUS == 1){
            return;
        }
        if (null == handler){
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1;//成功
        msg.obj = obj;
        Bundle bundle = new Bundle();
        bundle.putSerializable(OctopusConstants.OCTOPUS_INTENT_KEY_MSG,bean);
        msg.setData(bundle);
        // The message is handled on the handler's own thread, not on the network thread that
        // called back.
        handler.sendMessage(msg);
    }

    @Override
    public void onError(String obj, CrawledInfoBean bean) {
        if(OctopusConstants.OCTOPUS_THREAD_POOL_STATUS == 1){
            return;
        }
        if (null == handler){
            return;
        }
        Message msg = Message.obtain();
        msg.what = 0;//失败
        msg.obj = obj;
        Bundle bundle = new Bundle();
        bundle.putSerializable(OctopusConstants.OCTOPUS_INTENT_KEY_MSG,bean);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
