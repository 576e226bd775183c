// Plain stand-in for Umeng share (com.umeng.socialize), an outside service that no registry here
// serves: the web link to share; nothing is sent anywhere.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }
}
