/*
 * Holds the four text fields of a channel request, each starting as an empty string rather than
 * null.
 */
package cn.lorreren.octopus.aspirit.bean;

public class OctChanelReq {

  public String channel_code;
  public String real_name;
  public String identity_code;
  public String user_mobile;

  public OctChanelReq() {
    channel_code = "";
    real_name = "";
    identity_code = "";
    user_mobile = "";
  }

}
