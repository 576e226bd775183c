/*
 * Sends one request on its own thread and has NetCallbackImpl forward the outcome to the given
 * Handler as a message.
 */
package cn.lorreren.octopus.aspirit.net;

import android.os.Handler;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;

/**
 * 网络请求发送类
 */
public class NetThread extends Thread {
    private Handler handler;
    private BaseRequest request;

    public NetThread(Handler handler) {
        this.handler = handler;
    }

    public NetThread(Handler handler,BaseRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void run() {
        super.run();
        HUCNetHelperImpl helper = new HUCNetHelperImpl(new NetCallbackImpl(handler));
        helper.sendRequest(request);
    }
}
