/*
 * Downloads a file over HTTP to a local path, and separately posts a file as a hand-built
 * multipart upload. sendRequest configures a NetHelper from the request, connects, and on status
 * 200 streams the body into the request's file path. Every exit fills the shared log bean with
 * elapsed time, a code and a message before one onSuccess or onError call. uploadFile only logs
 * its outcome. streamToString turns a reply stream into text.
 */
package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.RespBase;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;
import cn.lorreren.octopus.aspirit.interfaces.NetUtilsInterface;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.utils.OctopusLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;

public class DownloadHelper implements NetUtilsInterface {

  public static final String TAG = "DownloadHelper";

  private int count = 0;
  private NetCallBackInterface callback;

  /**
   * One log bean per helper, reused by every sendRequest call; each call overwrites its fields, so
   * the callback receives the same instance each time.
   */
  private CrawledInfoBean logbean;

  /**
   * Set at the start of sendRequest; each exit subtracts it from the current time to get cost_time
   * in milliseconds as a string, e.g. start 1000 and end 1250 give "250".
   */
  private long startTime = 0L;
  private String filePath = "";

  public DownloadHelper(NetCallBackInterface callBack) {
    logbean = new CrawledInfoBean();
    this.callback = callBack;
  }

  @Override
  public void sendRequest(BaseRequest baseRequest) {
    startTime = System.currentTimeMillis();

    String url = OctopusManager.getInstance().getCurrentUrlHead() + baseRequest.url;
    logbean.url = url;

    NetHelper mHelper = new NetHelper(false);
    mHelper.setHeads(baseRequest.heads);
    mHelper.setParams(null);
    mHelper.setParamType(baseRequest.upType);
    mHelper.setRequestMethod(baseRequest.method);
    // Kept in a field before init so the success branch can use it after connecting.
    filePath = baseRequest.filePath;
    try {
      mHelper.init(baseRequest.url);
    } catch (Exception e) {
      long endTime = System.currentTimeMillis();
      logbean.cost_time = endTime - startTime + "";
      // Code 10 marks a failure in init, distinct from -1 for connect or save failures and from
      // the HTTP status for non-200 replies.
      logbean.code = "10";
      if (e != null) {
        logbean.message = e.getMessage();
      }
      callback.onError("10:网络连接异常,请检查网络状况", logbean);
      OctopusLog.e(TAG, logbean.url + "----:exception--->" + "网络连接异常");
      return;
    }
    int retcode = 0;
    try {
      retcode = mHelper.connect();
    } catch (IOException e) {
      e.printStackTrace();
      long endTime = System.currentTimeMillis();
      logbean.cost_time = endTime - startTime + "";
      logbean.code = -1 + "";// 返回码默认定义为-1
      logbean.message = "输入流获取失败";
      callback.onError("11:", logbean);
      return;
    }
    // Only status 200 counts as success; any other code, including other 2xx codes, goes to the
    // else branch with the status copied into the bean.
    if (retcode == 200) {

      BufferedInputStream bis = null;
      OutputStream output = null;

      bis = new BufferedInputStream(mHelper.getInputStream());
      try {

        File file = new File(filePath);

        // Missing parent directories are created first because FileOutputStream does not create
        // them.
        if (!file.getParentFile().exists()) {
          file.getParentFile().mkdirs();
        }

        URLConnection conn = mHelper.getUrlConn();
        OctopusLog.e("文件长度：" + (conn != null ? conn.getContentLength() : 0) + "\n");
        // Opening the file truncates any existing content, so a repeated download replaces the old
        // file.
        output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int read;
        // Copies in chunks of up to 1024 bytes until read returns -1; e.g. a 2500-byte body takes
        // reads of 1024, 1024 and 452.
        while ((read = bis.read(buffer)) != -1) {
          output.write(buffer, 0, read);
          OctopusLog.e("下载了-------> " + read + "\n");
        }
        bis.close();
        output.close();
        mHelper.closeConnect();
        long endTime = System.currentTimeMillis();
        logbean.cost_time = endTime - startTime + "";
        logbean.code = "0";

        logbean.message = "下载成功";
        OctopusLog.e(logbean.message);
        callback.onSuccess(new RespBase(), logbean);
        mHelper.closeConnect();
        return;
      } catch (IOException e) {
        e.printStackTrace();

        long endTime = System.currentTimeMillis();
        logbean.cost_time = endTime - startTime + "";
        logbean.code = -1 + "";
        logbean.message = "文件保存失败";
        mHelper.closeConnect();
        // The output stream may still be open if the copy failed midway, so it is closed here and
        // a failure to close is ignored.
        try {
          if (output != null) output.close();
        } catch (IOException ignored) {
        }

        OctopusLog.e(logbean.message);
        callback.onError("11:", logbean);
      }
    } else {
      long endTime = System.currentTimeMillis();
      logbean.cost_time = endTime - startTime + "";
      logbean.code = retcode + "";
      logbean.message = mHelper.getConnectMsg();
      callback.onError("11:", logbean);
    }
  }

  /**
   * Posts to the given URL as it is, with no URL head added; the result is only logged, never
   * passed to the callback, and IO errors are logged and swallowed.
   */
  @Override
  public void uploadFile(String url, String filePath, HashMap<String, String> params,
      HashMap<String, String> heads) {

    try {
      // 路径设置
      File file = new File(filePath);

      // 链接
      URL urlObj = new URL(url);
      HttpURLConnection httpUrlConnection = (HttpURLConnection) urlObj.openConnection();
      httpUrlConnection.setDoOutput(true);
      httpUrlConnection.setDoInput(true);
      httpUrlConnection.setUseCaches(false);
      // Connect and read timeouts are both five seconds.
      httpUrlConnection.setConnectTimeout(5 * 1000);
      httpUrlConnection.setReadTimeout(5 * 1000);
      // 使用
      // Post
      // 上传。
      httpUrlConnection.setRequestMethod("POST");
      // Caller headers are set first, so the fixed connection, charset and content type below
      // replace caller values for those same keys.
      if (heads != null) {
        Iterator iter = heads.keySet().iterator();
        while (iter.hasNext()) {
          String key = (String) iter.next();
          httpUrlConnection.setRequestProperty(key, heads.get(key));
        }
      }
      httpUrlConnection.setRequestProperty("connection", "Keep-Alive");
      httpUrlConnection.setRequestProperty("Accept-Charset", "UTF-8");
      // The boundary ***** must match the delimiter lines written into the body below.
      httpUrlConnection.setRequestProperty("Content-Type",
          "multipart/form-data; boundary=*****");

      // 内容部分
      String fileName = file.getName();
      DataOutputStream dos = new DataOutputStream(httpUrlConnection.getOutputStream());

      dos.writeBytes("--*****\r\n");
      StringBuilder sb = new StringBuilder();
      sb.append(
          "Content-Disposition: form-data; name=\"" + fileName + "\"; filename=\"" + fileName
              + "\"; ");
      // params must be non-null since its size is read; pos puts the separator only between pairs,
      // e.g. {a=1, b=2} appends a="1"; b="2" with no trailing separator.
      int pos = 0;
      int length = params.size();
      for (String key : params.keySet()) {
        sb.append(String.format("%s=\"%s\"", key, params.get(key), "utf-8"));

        if (pos < length - 1) {
          sb.append("; ");
        }

        pos++;
      }
      sb.append("\r\n");

      // 其实可固定为 Content-Type写死
      sb.append("Content-Type: application/octet-stream\r\n");
      sb.append("\r\n");

      dos.writeBytes(sb.toString());

      // 保存文件字节流
      FileInputStream fStream = new FileInputStream(file);
      byte[] buffer = new byte[1024];
      int len = -1;
      // The file is read through its own stream and copied to the connection in chunks of up to
      // 1024 bytes.
      DataInputStream in = new DataInputStream(new FileInputStream(file));
      // 开始写入网络数据 每1024字节写一次
      while ((len = in.read(buffer)) != -1) {
        dos.write(buffer, 0, len);
      }
      in.close();
      // The CRLF ends the file data, and the delimiter with trailing dashes written next closes
      // the multipart body.
      dos.writeBytes("\r\n");
      // 请求分割线
      dos.flush();
      dos.writeBytes("--*****--\r\n");
      dos.flush();

      fStream.close();
      // 请求服务返回状态

      if (httpUrlConnection.getResponseCode() == 200) {
        String result = streamToString(httpUrlConnection.getInputStream());// 返回结果
        OctopusLog.e(TAG, "上传成功，result--->" + result);

      } else {
        OctopusLog.e(TAG, "上传失败");
      }
    } catch (IOException e) {
      OctopusLog.e(TAG, e.toString());
    }
  }

  /**
   * Reads the whole stream into memory, closes it after a full read and decodes the bytes with the
   * platform default charset; returns null if any step throws.
   */
  public String streamToString(InputStream is) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // 读写流  转换器  将转换流转换成字符串
      byte[] buffer = new byte[1024];
      int len = -1;
      while ((len = is.read(buffer)) != -1) {
        baos.write(buffer, 0, len);
      }
      baos.close();
      is.close();
      byte[] byteArray = baos.toByteArray();
      return new String(byteArray);
    } catch (Exception e) {
      OctopusLog.e(TAG, e.toString());
      return null;
    }
  }

}
