/*
 * Drives one collection task as a chain of requests: channel list, task creation, parallel crawl
 * steps, log upload and task finish. Each single request runs on a NetThread whose reply is posted
 * back to the main looper and routed by onReply, using a step constant captured when it was sent.
 * The crawl steps run on a background thread that waits on a CountDownLatch, then posts its
 * outcome back through mHandler. Exits on failure, success or back go through end(), which reports
 * one result to OctopusManager and closes the page. Progress stages and per-request records are
 * kept in DataManager for the uploaded log.
 */
package cn.lorreren.octopus.aspirit.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.adapter.ListAdapter;
import cn.lorreren.octopus.aspirit.bean.ChannelBean;
import cn.lorreren.octopus.aspirit.bean.DeviceInfoBean;
import cn.lorreren.octopus.aspirit.bean.OctChanelReq;
import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.RespBase;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;
import cn.lorreren.octopus.aspirit.net.NetLogThread;
import cn.lorreren.octopus.aspirit.net.NetSpiderThread;
import cn.lorreren.octopus.aspirit.net.NetThread;
import cn.lorreren.octopus.aspirit.utils.DataManager;
import cn.lorreren.octopus.aspirit.utils.OctPreference;
import cn.lorreren.octopus.aspirit.utils.OctopusConstants;
import cn.lorreren.octopus.aspirit.utils.OctopusLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 授权采集页面: 取渠道列表, 用户选择渠道并登录, 创建任务, 并行采集, 上传日志, 结束任务
 */
public class OctopusActivity extends Activity {
    /**
     * Tags a request so onReply knows which stage answered and which failure code applies.
     */
    private static final int STEP_CHANNEL = 1;
    private static final int STEP_CREATE = 2;
    private static final int STEP_FINISH = 3;

    /**
     * Response class for channel/list; data holds the channels offered to the user.
     */
    public static class ChannelResp extends RespBase {
        public List<ChannelBean> data;
    }

    /**
     * Response class for task/create: the new task id and the step strings to crawl with it.
     */
    public static class TaskResp extends RespBase {
        public String task_id;
        public List<String> steps;
    }

    private TextView mTitle;
    private EditText mAccount;
    private EditText mPassword;
    private View mLogin;
    private ListAdapter mAdapter;
    /**
     * Set only by selectChannel, and the login button stays disabled until then, so createTask can
     * rely on it.
     */
    private ChannelBean mChannel;
    private OctChanelReq mReq;
    /**
     * Task id from task/create; it is sent with each crawl step, the log upload and task/finish,
     * and returned as the success message.
     */
    private String mTaskId;
    /**
     * Main-looper handler that the crawl thread posts its final decision to.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.octopus_activity_task);
        ImageView back = (ImageView) findViewById(R.id.octopus_back);
        // A zero resource id means the host set no image, so the layout's own image stays.
        if (OctopusManager.getInstance().getNavImgResId() != 0) {
            back.setImageResource(OctopusManager.getInstance().getNavImgResId());
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle = (TextView) findViewById(R.id.octopus_title);
        mAccount = (EditText) findViewById(R.id.octopus_account);
        mPassword = (EditText) findViewById(R.id.octopus_password);
        mLogin = findViewById(R.id.octopus_login);
        // Enabled only once a channel is selected, either by tapping a row or by the first channel
        // being preselected.
        mLogin.setEnabled(false);
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTask();
            }
        });
        mAdapter = new ListAdapter(this);
        ListView list = (ListView) findViewById(R.id.octopus_channel_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectChannel((ChannelBean) mAdapter.getItem(position));
            }
        });

        // The JSON request written by OctopusManager.getChannel; it carries the channel code and
        // any prefilled identity fields.
        mReq = JSON.parseObject(getIntent().getStringExtra(OctopusConstants.OCTOPUS_INTENT_KEY_PARAM), OctChanelReq.class);
        // Starts fresh log info for this task and records the first stage before any request is
        // sent.
        DataManager.getInstance().resetLogInfoBean();
        DataManager.getInstance().getInfoBean();
        DataManager.getInstance().setCrawsInfo(this);
        DataManager.getInstance().saveLogInfoState(this, "channel");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel_code", mReq.channel_code);
        // Method 1 is GET; the reply comes back to onReply as STEP_CHANNEL.
        send(STEP_CHANNEL, request("channel/list", 1, params, ChannelResp.class));
    }

    /**
     * Also called with the first channel after the list loads, so a default is always chosen and
     * login is enabled.
     */
    private void selectChannel(ChannelBean channel) {
        mChannel = channel;
        mTitle.setText(channel.city_name);
        mLogin.setEnabled(true);
    }

    private void createTask() {
        // The account is trimmed, but the password is sent as typed.
        String account = mAccount.getText().toString().trim();
        // Disabled so repeated taps cannot create a second task; on failure end() closes the page
        // anyway.
        mLogin.setEnabled(false);
        new OctPreference(this).saveValue(OctopusConstants.OCTOPUS_PRE_USERNAME, account);
        DataManager.getInstance().saveLogInfoState(this, "login");
        mReq.channel_code = mChannel.channel_code;
        // Only an exactly empty mobile is replaced by the account; a null one is left as is.
        if ("".equals(mReq.user_mobile)) {
            mReq.user_mobile = account;
        }
        // All request fields plus the typed credentials go into one JSON body, for example
        // channel_code, user_mobile, account and password.
        JSONObject body = (JSONObject) JSON.toJSON(mReq);
        body.put("account", account);
        body.put("password", mPassword.getText().toString());
        send(STEP_CREATE, json("task/create", body, TaskResp.class));
    }

    /**
     * Builds a request with the given method (1 GET, 2 POST) and the response class the reply is
     * read as.
     */
    private static BaseRequest request(String url, int method, HashMap<String, String> params, Class<? extends RespBase> resultClass) {
        BaseRequest request = new BaseRequest();
        request.url = url;
        request.method = method;
        request.params = params;
        request.resultClass = resultClass;
        return request;
    }

    /**
     * Wraps a JSON body as a POST: the serialized text goes in params under the TYPE_JSON key, and
     * upType is set to the same value, as BaseRequest expects.
     */
    private static BaseRequest json(String url, JSONObject body, Class<? extends RespBase> resultClass) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(BaseRequest.TYPE_JSON, body.toJSONString());
        BaseRequest request = request(url, 2, params, resultClass);
        request.upType = BaseRequest.TYPE_JSON;
        return request;
    }

    /** 发送请求, 结果回到主线程的 onReply */
    private void send(final int step, BaseRequest request) {
        // A new main-looper handler per request captures step, so replies to different requests
        // cannot be confused.
        new NetThread(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onReply(step, msg);
            }
        }, request).start();
    }

    private void onReply(int step, Message msg) {
        // The request's record is saved for the log whether it succeeded or failed.
        DataManager.getInstance().saveData((CrawledInfoBean) msg.getData().getSerializable(OctopusConstants.OCTOPUS_INTENT_KEY_MSG), this);
        // what 0 signals failure, with obj an error string of the form code:message.
        if (msg.what == 0) {
            String error = (String) msg.obj;
            // Create and finish failures map to fixed codes; for the channel list the code is
            // taken from the text before the first colon, for example "12:timeout" gives 12.
            int code = step == STEP_CREATE ? OctopusConstants.OCTOPUS_RESULT_CODE_TASK_CRATE_FAIL
                    : step == STEP_FINISH ? OctopusConstants.OCTOPUS_RESULT_CODE_TASK_FINISH_FAIL
                    : Integer.parseInt(error.substring(0, error.indexOf(':')));
            end(code, error);
        } else if (step == STEP_CHANNEL) {
            List<ChannelBean> channels = ((ChannelResp) msg.obj).data;
            // No channels means nothing to choose, so the task ends with DATA_EMPTY.
            if (channels == null || channels.isEmpty()) {
                end(OctopusConstants.OCTOPUS_RESULT_CODE_DATA_EMPTY, "31:Return empty data!");
                return;
            }
            // The channel list is also kept as JSON in preferences.
            new OctPreference(this).saveValue(OctopusConstants.OCTOPUS_PRE_CHANNEL, JSON.toJSONString(channels));
            mAdapter.invalidate(channels);
            selectChannel(channels.get(0));
        } else if (step == STEP_CREATE) {
            TaskResp task = (TaskResp) msg.obj;
            mTaskId = task.task_id;
            new OctPreference(this).saveValue(OctopusConstants.OCTOPUS_PRE_TASKID, mTaskId);
            DataManager.getInstance().saveLogInfoState(this, "crawl");
            // Crawling blocks while it waits, so crawl moves it off the main thread.
            crawl(task.steps);
        } else {
            // Only STEP_FINISH reaches here: a successful finish reports code 0 with the task id
            // as message.
            DataManager.getInstance().saveLogInfoState(this, "finish");
            end(0, mTaskId);
        }
    }

    /** 并行采集各步骤, 全部结束后上传日志并结束任务 */
    private void crawl(final List<String> steps) {
        // A separate thread is needed because latch.await blocks until every step has answered.
        new Thread() {
            @Override
            public void run() {
                // Shared by all step callbacks; if several steps fail, whichever wrote last is the
                // error reported.
                final String[] error = new String[1];
                NetCallBackInterface callBack = new NetCallBackInterface() {
                    @Override
                    public void onSuccess(RespBase obj, CrawledInfoBean bean) {
                        DataManager.getInstance().saveData(bean, OctopusActivity.this);
                    }

                    @Override
                    public void onError(String obj, CrawledInfoBean bean) {
                        DataManager.getInstance().saveData(bean, OctopusActivity.this);
                        error[0] = obj;
                    }
                };
                // Sized to the step count; with no steps, await returns at once and the task moves
                // straight to upload and finish.
                CountDownLatch latch = new CountDownLatch(steps.size());
                for (String step : steps) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // Every step is a GET carrying only the task id, with the step string used as
                    // the URL.
                    params.put("task_id", mTaskId);
                    new NetSpiderThread(request(step, 1, params, RespBase.class), callBack, latch).start();
                }
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // An interrupted wait is treated as a crawl failure, with the exception text
                    // as message.
                    error[0] = e.toString();
                }
                // The log is uploaded whether or not a step failed; the upload runs on its own
                // thread and is not awaited, so it overlaps task/finish.
                uploadLog();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 means finishTask already ran, for example because the user
                        // backed out, so no second result is reported.
                        if (OctopusConstants.OCTOPUS_THREAD_POOL_STATUS == 1) {
                            return;
                        }
                        // Any step failure ends the task with GET_FAIL; otherwise task/finish is
                        // sent as JSON.
                        if (error[0] != null) {
                            end(OctopusConstants.OCTOPUS_RESULT_CODE_GET_FAIL, error[0]);
                        } else {
                            JSONObject body = new JSONObject();
                            body.put("task_id", mTaskId);
                            send(STEP_FINISH, json("task/finish", body, RespBase.class));
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Sends the stored log info fields with the task id, the device and the saved request records;
     * a failed upload is only written to logcat.
     */
    private void uploadLog() {
        DeviceInfoBean device = new DeviceInfoBean();
        device.model = Build.MODEL;
        device.os_version = Build.VERSION.RELEASE;
        JSONObject body = (JSONObject) JSON.toJSON(DataManager.getInstance().getInfoBean());
        body.put("task_id", mTaskId);
        body.put("device", device);
        body.put("records", DataManager.getInstance().getData(-1));
        new NetLogThread(new NetCallBackInterface() {
            @Override
            public void onSuccess(RespBase obj, CrawledInfoBean bean) {
            }

            @Override
            public void onError(String obj, CrawledInfoBean bean) {
                OctopusLog.e("log upload: " + obj);
            }
        }, json("log/upload", body, RespBase.class)).start();
    }

    /**
     * Reports the result through OctopusManager, which passes it to the host at most once, then
     * closes the page.
     */
    private void end(int code, String msg) {
        OctopusManager.getInstance().finishTask(code, msg);
        finish();
    }

    /**
     * Back, from the key or the nav image, cancels the task instead of only closing the page, so
     * the host always receives a result.
     */
    @Override
    public void onBackPressed() {
        end(OctopusConstants.OCTOPUS_RESULT_CODE_USER_FORCE_CANCLE, "50:user cancel");
    }
}
