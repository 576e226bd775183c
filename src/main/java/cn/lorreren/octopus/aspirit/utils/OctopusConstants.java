/*
 * Shared constants: the intent action and extra keys, the preferences file name and its keys, and
 * numeric result codes. A few non-final static ints act as process-wide mutable settings.
 */
package cn.lorreren.octopus.aspirit.utils;

public class OctopusConstants {

    /**
     * 内部Intent接收标示
     */
    public static final String OCTOPUS_INTENT_ACION = "cn.lorreren.octopus.aspirit";
    /**
     * 内部Intent返回数据KEY
     */
    public static final String OCTOPUS_INTENT_KEY_DATA = "octopus_intent_data";
    /**
     * Together with OCTOPUS_INTENT_KEY_DATA, these name the extras carried by the internal intent.
     */
    public static final String OCTOPUS_INTENT_KEY_OBJ = "octopus_intent_obj";
    public static final String OCTOPUS_INTENT_KEY_PARAM = "octopus_intent_param";
    public static final String OCTOPUS_INTENT_KEY_MSG = "octopus_intent_msg";
    public static final String OCTOPUS_INTENT_KEY_ID = "octopus_intent_id";


    public static final String OCTOPUS_TASK_RESULT_CODE = "octopus_result_code";
    public static final String OCTOPUS_TASK_RESULT_TASKID = "octopus_result_taskid";
    /**
     * OctPreference opens this file in private mode for every read and write.
     */
    public static final String OCTOPUS_PREFS_FILE_NAME = "octopus_prefs_file";

    /**
     * Result codes are grouped by tens: 1x network, 2x task creation, 3x data, 4x fetch, 5x user
     * cancel.
     */
    public static final int OCTOPUS_RESULT_CODE_NONETWORK = 10;
    public static final int OCTOPUS_RESULT_CODE_REQUEST_FAIL = 11;
    public static final int OCTOPUS_RESULT_CODE_TASK_CRATE_FAIL = 20;
    public static final int OCTOPUS_RESULT_CODE_DATA_PARSE_ERROR = 30;
    public static final int OCTOPUS_RESULT_CODE_DATA_EMPTY = 31;
    public static final int OCTOPUS_RESULT_CODE_GET_FAIL = 40;
    public static final int OCTOPUS_RESULT_CODE_USER_FORCE_CANCLE = 50;

    /**
     * Has the same value as OCTOPUS_ACTIVITY_REQUEST_CODE, so the two cannot be told apart by
     * number.
     */
    public static final int OCTOPUS_STATUS_ERROR_URL_EXECTION = 1000;

    /**
     * 有数据的SharedPreferences
     */
    public static final String OCTOPUS_PRE_CHANNEL = "octopus_channel_info";
    public static final String OCTOPUS_PRE_USERNAME = "octopus_username";
    public static final String OCTOPUS_PRE_CRASH = "octopus_crash";
    public static final String OCTOPUS_PRE_CRASH_TIME = "octopus_crash_time";
    public static final String OCTOPUS_PRE_DEVICE_INFO = "octopus_device_info";
    public static final String OCTOPUS_PRE_TASKID = "octopus_taskid";
    /**
     * DataManager.saveLogInfoState stores the comma-joined stage list under this key.
     */
    public static final String OCTOPUS_PRE_STATE = "octopus_state";

    /**
     * 采集的数据缓存到其对应的SharedPreferences
     */
    public static final String OCTOPUS_PRE_CURRENT_DATA = "octopus_current_data";
    public static final String OCTOPUS_PRE_OLD_DATA = "octopus_OLD_data";

    /**
     * Not final, so any code may change it at run time and every reader sees the new value.
     */
    public static int OCTOPUS_THREAD_POOL_STATUS = 0;


    /**
     * Mutable like the other non-final fields here.
     */
    public static int OCTOPUS_UPLOAD_DATA_LIMIT = 15;

    public static int OCTOPUS_UPLOAD_DATA_SIZE = 40;

    public static int OCTOPUS_ACTIVITY_REQUEST_CODE = 1000;
    /**
     * The only negative result code.
     */
    public static final int OCTOPUS_RESULT_CODE_TASK_FINISH_FAIL=-1;
    public static final int OCTOPUS_RESULT_CODE_PARAM_ERROR=1100;
}
