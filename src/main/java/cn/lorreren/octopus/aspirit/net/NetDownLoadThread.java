/*
 * Runs one request on its own thread through a DownloadHelper built with the given callback, so
 * only this thread blocks on the request.
 */
package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;

/**
 * 网络下载请求线程
 */
public class NetDownLoadThread extends Thread {
    private BaseRequest request;
    private NetCallBackInterface callBackInterface;

    public NetDownLoadThread(BaseRequest request, NetCallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
        this.request = request;
    }

    @Override
    public void run() {
        super.run();
        DownloadHelper helper = new DownloadHelper(callBackInterface);
        helper.sendRequest(request);
    }
}
