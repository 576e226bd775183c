package com.rensaza.app.work.model;

public class SaleContractBean {

    /**
     * Contents : <span lang="EN-US">Hello 2017!</span>
     */

    public String Contents;//	内容
}
