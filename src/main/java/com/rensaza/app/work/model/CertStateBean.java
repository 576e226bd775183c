package com.rensaza.app.work.model;

public class CertStateBean {

    public String UserID;//	用户ID
    public int MobileStatus;//1:已认证 0:未认证
    public int MemberinfoStatus;//	1:已认证 0:未认证 -1:认证中
    public int AlipayStatus;//1:已认证 0:未认证
    public int TaobaoStatus;//1:已认证 0:未认证
    public int SocialStatus;//	1:已认证 0:未认证 -1:认证中
    public int CardStatus;//	1:已认证 0:未认证 -1:认证中

    /**
     * 是否实名认证认证
     */
    public boolean isCardCert(){
        return CardStatus == 1;
    }
}
