// Plain stand-in for Umeng share (com.umeng.socialize), an outside service that no registry here serves.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, QZONE, WEIXIN_CIRCLE
}
