/*
 * Sends one request through NetHelper, turns the HTTP status and the parsed result_code into
 * either a success or an error string, and reports it through the callback. Each report carries a
 * CrawledInfoBean with the url, elapsed milliseconds, a code and a message. A second path uploads
 * one file as a multipart POST and only logs the outcome. The bean and the start time are instance
 * state that each sendRequest call overwrites, and the thread classes build a new instance for
 * each request.
 */
package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.RespBase;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;
import cn.lorreren.octopus.aspirit.interfaces.NetUtilsInterface;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.utils.OctopusLog;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * httpUrlConnecttion版本的网络工具类
 */
public class HUCNetHelperImpl implements NetUtilsInterface{
    public static final String TAG = "HUCNetHelperImpl";
    private NetCallBackInterface callback;
    /**
     * Reused across calls, so a field that a given path does not set keeps its value from an
     * earlier call on the same instance.
     */
    private CrawledInfoBean logbean;
    private int counter = 0;
    private long startTime = 0;

    public HUCNetHelperImpl(NetCallBackInterface callback) {
        this.callback = callback;
        logbean = new CrawledInfoBean();
    }

    @Override
    public void sendRequest(BaseRequest request) {
        // Start point for cost_time, which each path turns into elapsed milliseconds before it
        // calls back.
        startTime = System.currentTimeMillis();
        logbean.url = request.url;
        // true makes init put the current url head in front and append the partner query, so
        // request.url is a path relative to that head.
        NetHelper helper = new NetHelper(true);

        //添加数据
        if (null == request.heads){
            request.heads = new HashMap<String, String>();
        }
        // These entries go into the caller's own map. NetHelper applies them after its own
        // Accept-Encoding of identity, so the value set here replaces it. upType also decides how
        // NetHelper encodes params.
        request.heads.put("Content-Type",request.upType);
        request.heads.put("Accept-Encoding","compress, gzip");
        request.heads.put("PARAMS-PARTNER-CODE", OctopusManager.getInstance().getPartnerCode());
        request.heads.put("PARAMS-EVENT-ID","2222");
        request.heads.put("App-Version",OctopusManager.getInstance().getVersion());
        request.heads.put("Device-Type","Android");

        helper.setParams(request.params);
        helper.setParamType(request.upType);
        helper.setHeads(request.heads);
        helper.setRequestMethod(request.method);
        try {
            // A failure while building the url or opening the connection is reported as code 10,
            // with no HTTP status.
            helper.init(request.url);
        }catch (Exception e){//异常的处理
            long endTime = System.currentTimeMillis();
            logbean.cost_time = (endTime - startTime) + "";
            logbean.code = "10";
            if (null != e){
                logbean.message = e.getMessage();
            }
            callback.onError("10:Network error,please check your network!",logbean);
            OctopusLog.e(TAG, (logbean.url + "----:exception--->网络连接异常"));
            helper.closeConnect();
            return;
        }
        int connect = -1;
        try{
            // connect sends the request, and any POST body, then returns the HTTP status; an I/O
            // failure here is also code 10.
            connect = helper.connect();
        }catch (IOException e){//异常的处理
            long endTime = System.currentTimeMillis();
            logbean.cost_time = (endTime - startTime) + "";
            logbean.code = "10";
            logbean.message = e.getMessage();
            callback.onError("10:Network error,please check your network!",logbean);
            helper.closeConnect();
            return;
        }

        // Only status 200 reads the body; any other status, such as 204 or 404, goes to the else
        // branch.
        if (connect == 200){//返回正常
            long endTime = System.currentTimeMillis();
            logbean.cost_time = (endTime - startTime) + "";

            String body = streamToString(helper.getInputStream());
            // streamToString returns null when reading fails, so both a read error and an empty
            // body give code 31.
            if (null == body || "".equals(body)){
                logbean.code = "31";
                callback.onError("31:Return empty data!",logbean);
            }else {
                try{
                    // resultClass must map to RespBase or a subclass. Any exception from parsing
                    // or from the branches below lands in the catch as code 30.
                    RespBase obj = JSON.parseObject(body,request.resultClass);
                    // result_code picks the outcome. 1000 to 1099 give code plus result_message,
                    // so 1005 gives "1005:" and then result_message. 1100 and above give "1100:"
                    // plus message. 0 is the only success. Anything else, such as 7 or -1, gives
                    // "11:" plus message.
                    if(obj.result_code >= 1000 && obj.result_code < 1100){
                        logbean.code = obj.result_code + "";
                        logbean.message = obj.result_message;
                        callback.onError(obj.result_code + ":" + obj.result_message ,logbean);//这里是String类型
                    }else if (obj.result_code >= 1100){
                        logbean.code = obj.result_code + "";
                        logbean.message = obj.result_message;
                        callback.onError("1100:" + obj.message,logbean);
                    }else{
                        logbean.code = obj.result_code + "";
                        if (obj.result_code == 0){
                            callback.onSuccess(obj, logbean);
                        }else {
                            callback.onError("11:" + obj.message,logbean);
                        }
                    }
                    OctopusLog.e(TAG, (logbean.url + "----:result--->" + body));
                }catch (Exception e){
                    callback.onError("30:Json parse error",logbean);
                }
            }
            // Closed only after the body is read, because streamToString reads from this
            // connection's stream.
            helper.closeConnect();
        }else {
            long endTime = System.currentTimeMillis();
            logbean.cost_time = (endTime - startTime) + "";
            // For a non-200 status the code is the status itself, such as "404", and the message
            // is the HTTP reason phrase; the callback text is just "11:".
            logbean.code = connect + "";
            logbean.message = helper.getConnectMsg();
            helper.closeConnect();
            callback.onError("11:",logbean);
        }
    }



    /**
     * 上传文件
     * @param actionUrl
     * @param uploadFilePath
     * @param params
     * @param heads
     */
    @Override
    public void uploadFile(String actionUrl, String uploadFilePath, HashMap<String, String> params, HashMap<String, String> heads){
        URL url;
        try {
            File file = new File(uploadFilePath);
            url = new URL(actionUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // 允许输入输出流
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // Upload timeouts are 5 seconds, against 60 seconds in NetHelper.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            connection.setRequestMethod("POST");

            // Caller headers are applied first, so the fixed Connection, Accept-Charset and
            // Content-Type values set next replace any entries with the same names.
            if (null != heads){
                for (String key:heads.keySet()){
                    connection.setRequestProperty(key,heads.get(key));
                }
            }

            connection.setRequestProperty("connection", "Keep-Alive");
            //顺便设置字符
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            // The boundary declared here must match the delimiter lines written before and after
            // the file bytes.
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + "*****");

            String fileName = file.getName();
            DataOutputStream request = new DataOutputStream(connection.getOutputStream());
            //写入起始分隔符
            request.writeBytes("--*****\r\n");

            StringBuilder sb = new StringBuilder();
            // The part uses the file name as both the field name and the filename. params must be
            // non-null, and each entry is added as an extra attribute, so {a:1} adds a="1" after
            // filename.
            sb.append("Content-Disposition: form-data; name=\"" + fileName
                    + "\"; filename=\"" + fileName + "\"; ");
            int size = params.size();
            int index = 0;
            for (String key : params.keySet()) {
                sb.append(String.format("%s=\"%s\"", key, params.get(key), "utf-8"));
                if (index < size - 1) {
                    sb.append("; ");
                }
                index++;
            }
            request.writeBytes(sb.append("\r\n")
                    .append("Content-Type: application/octet-stream\r\n")
                    .append("\r\n")
                    .toString());
            //获取输入流
            FileInputStream fis = new FileInputStream(file);
            //放置到缓存中
            byte[] buffer = new byte[1024];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            //循环读取文件
            int bytes = 0;
            // Copies the file into the request body in chunks of up to 1024 bytes.
            while ((bytes = in.read(buffer)) != -1) {
                request.write(buffer, 0, bytes);
            }
            //写入换行符号
            request.writeBytes("\r\n");
            //刷新缓存
            request.flush();
            //在进行添加结束符号
            request.writeBytes("--*****--\r\n");
            request.flush();
            fis.close();
            in.close();
            //判断是否上传成功
            if (connection.getResponseCode() == 200) {
                // getResponseCode completes the upload; the outcome is only logged and no callback
                // is made.
                OctopusLog.e(TAG,("上传成功，result--->" + streamToString(connection.getInputStream())));
            } else {
                OctopusLog.e(TAG, "上传失败");
            }
        } catch (IOException e) {
            // Any I/O failure, including a missing file, is only logged.
            OctopusLog.e(TAG, e.toString());
        }
    }

    /**
     * Reads the stream to its end and decodes the bytes with the platform default charset, closing
     * the stream on success. Any exception, including one from a null stream, is logged and
     * returns null, which sendRequest reports as empty data (31).
     */
    public String streamToString(InputStream is){
        try{
            //将流转换成字符串
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while((len = is.read(buffer)) != -1){
                baos.write(buffer,0,len);
            }
            baos.close();
            is.close();
            byte[] byteArray = baos.toByteArray();

            return new String(byteArray);
        }catch (Exception e){
            OctopusLog.e(TAG,e.toString());
            return null;
        }
    }
}
