/*
 * Wraps one HTTP or HTTPS connection for a single call. The caller sets fields first; init then
 * builds the url and opens the connection. connect sends the request and returns the status,
 * getInputStream gives the body or error stream, and closeConnect releases it. The url is the
 * current head, then the given path, then a partner_code query. Params are URL-encoded into the
 * query for GET or into the body for POST.
 */
package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.utils.OctopusLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网络请求帮助类
 */
public class NetHelper {

    // 是否https
    private boolean isHttps = false;

    //是否在前面添加url头
    private boolean isAddHttp = true;

    // 1:get方式提交数据到服务器,2:post方式提交数据到服务器
    private int requestMethod = 1;

    // 基础网络请求url
    private String url = null;

    //请求的url类型
    private String paramType = "application/x-www-form-urlencoded";

    // 获取网络连接
    private URLConnection urlConn;

    // 请求返回信息
    private String connectMsg = "";

    // 请求的输出流
    private OutputStream outputStream;

    // 请求的输入流
    private InputStream inputStream;

    // post方式提交数据
    private String postStr = "";

    //参数
    private HashMap<String,String> params;

    private HashMap<String,String> heads;//请求头

    /**
     * With isAddHttp false, init uses the url exactly as given, with no head and no partner query.
     */
    public NetHelper(boolean isAddHttp) {
        this.isAddHttp = isAddHttp;
    }

    /**
     * 初始化HttpUrlConnection
     * @throws Exception
     */
    public void init(String url) throws Exception{
        // For a null or empty url, init returns without opening anything and urlConn stays null.
        if (null == url || "".equals(url)){
            return;
        }
        this.url = url;

        String requestType = "GET";
        // Only 2 selects POST; every other value sends GET.
        if (requestMethod == 2){
            requestType = "POST";
        }

        //基础参数
        String basicSuffix = "?partner_code=" + OctopusManager.getInstance().getPartnerCode();
        // partner_key is added only when non-empty. For example, head H, path p, code C and key K
        // give H + p + "?partner_code=C&partner_key=K".
        if (OctopusManager.getInstance().getPartnerKey() != null && !"".equals(OctopusManager.getInstance().getPartnerKey())) {
            basicSuffix += "&partner_key=" + OctopusManager.getInstance().getPartnerKey();
        }

        if(isAddHttp){
            url = OctopusManager.getInstance().getCurrentUrlHead() + url + basicSuffix;
        }

        StringBuilder sb = new StringBuilder();
        if (params != null && params.size() > 0) {
            int index = 0;
            for (String key: params.keySet()) {
                if (index > 0) {
                    sb.append("&");
                }
                // Values are URL-encoded as UTF-8 and keys are not, so {q: "a b"} gives q=a+b. The
                // order follows HashMap iteration.
                sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                index++;
            }
        }
        String param = sb.toString();

        if (requestMethod == 1) {
            // GET always adds "&" before the params, so with no params the url ends in "&". This
            // leans on the "?" of the suffix when isAddHttp is true.
            url += "&" + param;
            OctopusLog.e("URL:" + url);
        } else {
            if(paramType.equals(BaseRequest.TYPE_JSON)){//json
                if (params != null && params.size() > 0) {
                    // For JSON, the body is the params entry whose key is the content-type string
                    // itself, not an encoded form.
                    postStr = params.get(paramType);
                }
            }else {//一般的方式
                postStr = param;
            }
            OctopusLog.e("URL:" + url + ":" + postStr);
        }

        // openConnection does not connect yet. The scheme of the final url decides which cast is
        // used below, and both casts work because HttpsURLConnection extends HttpURLConnection.
        urlConn = new URL(url).openConnection();
        // 判断是http,还是https请求
        if (url.toLowerCase().startsWith("https")) {
            isHttps = true;
        } else {
            isHttps = false;
        }

        // 超时时间
        urlConn.setConnectTimeout(60000);
        urlConn.setReadTimeout(60000);

        // Output is turned on only for POST, which is what lets connect write the body.
        urlConn.setDoOutput(requestMethod == 2);
        urlConn.setDoInput(true);
        urlConn.setUseCaches(false);

        if (isHttps) {
            ((HttpsURLConnection) urlConn).setRequestMethod(requestType);
            ((HttpsURLConnection) urlConn).setInstanceFollowRedirects(true);
        } else {
            ((HttpURLConnection) urlConn).setRequestMethod(requestType);
            ((HttpURLConnection) urlConn).setInstanceFollowRedirects(true);
        }

        // Set before the caller's headers, so an Accept-Encoding entry in heads replaces it.
        urlConn.setRequestProperty("Accept-Encoding", "identity");
        //添加数据
        if (null != heads){
            for (String key:heads.keySet()){
                urlConn.setRequestProperty(key,heads.get(key));
            }
        }
    }


    /**
     * 建立连接，post方式时发送请求参数，返回响应码
     */
    public int connect() throws IOException{
        urlConn.connect();

        // Post方式，发送请求参数
        if (requestMethod == 2) {
            outputStream = urlConn.getOutputStream();
            // The body is encoded with the platform default charset, and the stream stays open
            // until closeConnect.
            byte[] writebytes = postStr.getBytes();
            DataOutputStream out = new DataOutputStream(outputStream);
            out.write(writebytes);
            out.flush();
        }

        int responseCode;
        if (isHttps) {
            responseCode = ((HttpsURLConnection) urlConn).getResponseCode();
            connectMsg = ((HttpsURLConnection) urlConn).getResponseMessage();
        } else {
            responseCode = ((HttpURLConnection) urlConn).getResponseCode();
            connectMsg = ((HttpURLConnection) urlConn).getResponseMessage();
        }
        // A status of 400 or above reads the error stream instead, which can be null, so
        // getInputStream may return null.
        inputStream = responseCode < 400 ? urlConn.getInputStream() : ((HttpURLConnection) urlConn).getErrorStream();
        return responseCode;
    }

    public URLConnection getUrlConn() {
        return urlConn;
    }


    /**
     * Closes the streams first, then disconnects. It returns early when urlConn was never opened,
     * for example when init failed before opening.
     */
    public void closeConnect() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null == urlConn) {
            return;
        }
        if (isHttps) {
            ((HttpsURLConnection) urlConn).disconnect();
        } else {
            ((HttpURLConnection) urlConn).disconnect();
        }
    }

    /**
     * 返回输入流
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * 返回输出流
     */
    public OutputStream getOutputStream() {
        return outputStream;
    }


    public void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setHeads(HashMap<String, String> heads) {
        this.heads = heads;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getConnectMsg() {
        return connectMsg;
    }
}
