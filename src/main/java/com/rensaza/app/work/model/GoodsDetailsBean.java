/*
 * Goods detail data kept in public String fields, plus a helper that turns the comma-separated
 * MultiPic into a list of picture URLs.
 */
package com.rensaza.app.work.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailsBean {

    /**
     * ID : 21
     * Name : 小米
     * Contents : 10000首付起租的产品
     * SalePrice : 1000.00
     * Guige : 三年起租租期^500元
     */

    public String ID;//	id
    public String Name;//	商品名称
    public String MainPic;//	详情主图
    public String MultiPic;//	商品多图
    public String Contents;//	商品简要描述
    public String SalePrice;//	租金
    public String Guige;//	购买的金额^租期

    /**
     * Returns a new list on every call. Null or blank input gives an empty list and text with no
     * comma gives one entry; otherwise the text is split, so "a,,b" gives three entries with an
     * empty middle one.
     */
    public List<String> getGoodsPicList(){
        List<String> imgUrls = new ArrayList<>();
        if (MultiPic == null || MultiPic.trim().length() == 0){
            return imgUrls;
        } else if (!MultiPic.contains(",")){
            imgUrls.add(MultiPic);
            return imgUrls;
        }else {
            imgUrls.addAll(Arrays.asList(MultiPic.split(",")));
        }
        return imgUrls;
    }
}
