/*
 * Fetches the list of bank cards that can pay a given order, in two variants that both hand the
 * raw reply string to onGetBankList after hiding the loading view.
 */
package com.rensaza.app.work.ui.loan.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.loan.view.RongBaoPayView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RongBaoPayPresenter extends BasePresenter<RongBaoPayView> {
    /**
     * Sends id, oid and paytpe, with paytpe as the string "2" rather than a number, wrapped by
     * generateJsonData with false.
     */
    public void getRBPayBankList(String id,String oid){
        getView().showLoadingView();
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("oid",oid);
        params.put("paytpe","2");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),Global.generateJsonData(params,false).toString());

        addTask(RetrofitHelper.getInstance().getService().getRBPayBankList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoadingView();
                getView().onGetBankList(s);
            }
        });
    }


    /**
     * Drops paytpe and sends stype as a number instead, posting to getRBPayBankList2; the view
     * receives both variants' replies the same way.
     */
    public void getRBPayBankList2(String id,String oid, int stype){
        getView().showLoadingView();
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("oid",oid);

        params.put("stype", stype);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),Global.generateJsonData(params,false).toString());

        addTask(RetrofitHelper.getInstance().getService().getRBPayBankList2(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoadingView();
                getView().onGetBankList(s);
            }
        });
    }
}
