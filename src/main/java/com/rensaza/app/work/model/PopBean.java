package com.rensaza.app.work.model;

/**
 * 首页弹窗广告：与单图广告字段相同(Name, Pic, Url)
 */
public class PopBean extends SingleAdsBean {
}
