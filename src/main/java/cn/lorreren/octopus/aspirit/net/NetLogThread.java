/*
 * Runs one request through a new HUCNetHelperImpl on its own thread and reports through the given
 * callback, so no two requests share the helper's per-request state.
 */
package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;

/**
 * 网络请求日志发送类
 */
public class NetLogThread extends Thread{
    private NetCallBackInterface callBackInterface;
    private BaseRequest request;

    public NetLogThread(NetCallBackInterface callBackInterface){
        this.callBackInterface = callBackInterface;
    }

    public NetLogThread(NetCallBackInterface callBackInterface,BaseRequest request){
        this.request = request;
        this.callBackInterface = callBackInterface;
    }

    @Override
    public void run() {
        super.run();
        new HUCNetHelperImpl(callBackInterface).sendRequest(request);
    }
}
