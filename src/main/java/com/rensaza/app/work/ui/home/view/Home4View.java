/*
 * Callbacks for a screen showing EduInfo and head info: uploaded image URL, head image update,
 * request failures and an invalid token.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.EduInfo;
import com.rensaza.app.work.model.HeadInfoBean;

public interface Home4View extends BaseView {
    void onGetEduInfoSucceed(EduInfo eduInfo);

    void onUploadImageSucceed(String imgUrl);

    void onGetHeadInfoSucceed(HeadInfoBean data);

    void onRequestFailed(String message);

    void onUpdateHeadImgSucceed();

    void onTokenInvalid();
}
