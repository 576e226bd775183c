/*
 * Sends one request on its own thread and counts down the shared latch once sendRequest returns. A
 * caller waiting on a latch sized to the number of threads resumes after all of them finish.
 */
package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;

import java.util.concurrent.CountDownLatch;

/**
 * description: 网络抓取层
 */
public class NetSpiderThread extends Thread {
    private BaseRequest request;
    private NetCallBackInterface callBackInterface;
    private CountDownLatch latch;

    public NetSpiderThread(BaseRequest request, NetCallBackInterface callBackInterface,CountDownLatch latch) {
        this.callBackInterface = callBackInterface;
        this.request = request;
        this.latch = latch;
    }

    @Override
    public void run() {
        super.run();
        new HUCNetHelperImpl(callBackInterface).sendRequest(request);
        // sendRequest calls the callback before it returns, so each result has been reported by
        // the time the count drops.
        latch.countDown();
    }
}
