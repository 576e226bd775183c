/*
 * Callbacks for the member information form: ProfessionInfo, EducationInfo and TermInfo lists for
 * its pickers through onGetZhiYeInfoSucceed, onGetXueLiInfoSucceed and onIncomeList, the province
 * list for the area picker, and the commit result as a message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.EducationInfo;
import com.rensaza.app.work.ui.user.model.ProfessionInfo;
import com.rensaza.app.work.ui.user.model.ProvinceBean;
import com.rensaza.app.work.ui.user.model.TermInfo;

import java.util.List;

public interface MemberInfoView extends BaseView {
    void onGetZhiYeInfoSucceed(List<ProfessionInfo> professionInfoList);

    void onGetXueLiInfoSucceed(List<EducationInfo> educationInfoList);

    void onIncomeList(List<TermInfo> data);

    void showAreaPicker(HttpRespond<List<ProvinceBean>> data);

    void onCommitSucceed(String message);

    void onCommitFailed(String errorMsg);
}
