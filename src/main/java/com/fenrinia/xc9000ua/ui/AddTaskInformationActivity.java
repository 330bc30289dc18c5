/*
 * Lets a user either compose a text message and send it at once to chosen terminals, or create or
 * edit a saved preset task kept in two LitePal tables; the "type" intent extra picks the mode.
 * onCreate runs initView, which reads the extras and calls init to copy a passed record into
 * fields and default the empty ones; initSpinner then binds nine spinners that read and write
 * those same fields. Terminals come back from BroadcastSelectAreaActivity under request code 104,
 * reached from the grid, or from PresetTerminalSelectDialog through onSelectConfirm, and land in
 * termianl_data and termianl_name. On confirm, verification gates saveData, which updates or
 * inserts task rows, or sends one message per terminal and, when sync is on, also posts an HTTP
 * request. Two tab headers switch between the release settings and the default-display settings.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnEditSelectTerminalListener;
import com.fenrinia.xc9000ua.api.adpter.SelectTerminalAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.api.db.UAPresetInformationTable;
import com.fenrinia.xc9000ua.api.event.TermianlDataEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.dailog.PresetTerminalSelectDialog;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.UAMsgSend;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class AddTaskInformationActivity extends BaseActivity implements View.OnClickListener, OnEditSelectTerminalListener {

    TextView textTitleName;
    TextView textTitleExit;
    TextView textTitleSave;
    TextView textRelease;
    View viewReleaseLine;
    TextView textDefaultDisplay;
    View viewDefaultDisplayLine;
    NestedScrollView scrollRelease;
    LinearLayout layoutDefaultDisplayContent;
    RecyclerView recyclerTerminal;
    LinearLayout layoutTaskName;
    LinearLayout layoutTaskContent;

    LinearLayout layoutShowType;
    LinearLayout layoutTipsSync;

    TextView textConfirm;
    EditText editTaskName;
    EditText editTaskContent;
    Spinner spinnerDisplayType;
    Spinner spinnerContentFormat;
    Spinner spinnerDateFormat;
    Spinner spinnerTimeFormat;
    Spinner spinnerDisplayDuration;
    Spinner spinnerDefaultDisplayDuration;
    Spinner spinnerDefaultTimeFormat;
    Spinner spinnerDefaultDateFormat;
    Spinner spinnerDefaultContentFormat;
    ImageView imageSyncSwitch;
    RelativeLayout layoutConfirm;
    private PresetTerminalSelectDialog presetTerminalSelectDialog;

    /**
     * Holds the isontable value of the task being edited, read in initSampleName from the first
     * record with the same title. saveData copies it unchanged on update. It stays "" when no
     * record matched.
     */
    private String isOnTable = "";
    /**
     * Display-effect code. The spinner's up, roll and still labels give "2", "1" and "0". init
     * sets "0" when the record has none. It is saved with tasks and passed to UAMsgSend on
     * immediate release.
     */
    private String effect;
    private ArrayAdapter mDisplayFormstAdapter;
    private List<String> mDisplayDurationList;
    private ArrayAdapter mDisplayTypeFormstAdapter;
    private List<String> mDisplayTypeFormstList;
    private String information_type;
    /**
     * Display duration as a decimal string: "-1" for the always label, "0" for do-not-show,
     * otherwise the number taken from a duration label. init turns null or empty into "-1", so a
     * fresh screen starts on the always item.
     */
    private String current_During = "0";
    private List<String> mContentFormstList;
    private ArrayAdapter mContentFormstAdapter;
    private List<String> mDateFormstList;
    private ArrayAdapter mDateFormstAdapter;
    private List<String> mTimeFormstList;
    private ArrayAdapter mTimeFormstAdapter;
    /**
     * Content layout code, "1" to "5" as handled by initContentSpinner: "1" is text only, "2" and
     * "3" pair text with time, and "4" and "5" pair text with date. Within each pair the code
     * decides which side the text is on.
     */
    private String mContextFormat = "1";
    /**
     * Shared by the date and time spinners. The date spinner writes its index "0" to "2", the time
     * spinner writes "3" or "4", and a content-layout change resets it to "0" or "3". Whichever of
     * these fired last decides the value saved or sent.
     */
    private String mDatetimeformat = "0";
    /**
     * Comma-separated terminal names, shown in the grid after initTerminal splits them.
     */
    private String termianl_name;
    /**
     * Comma-separated terminal ids, from the record or the area picker's result. saveData splits
     * them to address messages and joins them with "<" for the HTTP request.
     */
    private String termianl_data;

    private String sync;
    /**
     * Number of this user's records flagged isontable "true", filled by PresetInformationList at
     * the end of init. A new task gets the flag "true" only while this is below 5.
     */
    private int select_count = 0;
    /**
     * Title of the task being edited, from the "taskname" extra. A non-empty value means edit
     * mode: initSampleName prefills it, verification accepts it as the task's own name, and
     * saveData updates rows matching it instead of inserting new ones.
     */
    private String taskname;
    private String taskcontent;
    /**
     * true shows the release tab and false the default-display tab. The two tab headers set it in
     * onClick, and updateViewDiaplay applies it.
     */
    private boolean selectInfoRelease = true;

    /**
     * The four default_* fields hold the default-display settings. init fills any empty one before
     * the default spinners read them, and all four are saved with tasks and sent with released
     * messages.
     */
    private String default_context_format;

    private String default_date_format;

    private String default_time_format;

    private String default_display_duration;

    private ArrayAdapter mDefaultContentFormstAdapter;
    private List<String> mDefaultContentFormstList;
    private ArrayAdapter mDefaultDateFormstAdapter;
    private List<String> mDefaultDateFormstList;
    private ArrayAdapter mDefaultTimeFormstAdapter;
    private List<String> mDefaultTimeFormstList;
    private ArrayAdapter mDefaultDisplayFormstAdapter;
    private List<String> mDefaultDisplayDurationList;
    /**
     * Deduplicated terminal names backing the grid adapter and the preset select dialog.
     * initTerminal replaces the list object, so it builds a new adapter each time.
     */
    private List<String> selectTerminal = new ArrayList<>();

    /**
     * Suffix tried for the sample task name. initSampleName raises it until the formatted name is
     * unused. It is not reset between calls.
     */
    private int count = 0;
    private SelectTerminalAdapter selectTerminalAdapter;
    private UAPresetInformation uaPresetInformation;
    private UAPresetInformationTable uaPresetInformationTable;
    /**
     * Whether the HTTP request is also sent on immediate release. init loads it from the record's
     * sync text, the switch image toggles it, and it is stored as "true" or "false".
     */
    private boolean isSync = false;
    private String TAG = "AddTaskInformationActivity";

    /**
     * Counts this user's stored records flagged isontable "true". saveData uses this to limit
     * which new tasks get the flag.
     */
    private void PresetInformationList() {
        // Both arguments go into SQLite LIKE patterns. Without % or _ they match the whole string,
        // with ASCII letters compared case-insensitively.
        List<UAPresetInformation> presetInformationList = DataSupport.where("localid like ? and isontable like ? ", preferenceManager.getUSERID("user_id"), "true").find(UAPresetInformation.class);
        select_count = presetInformationList.size();
    }

    /**
     * Posts one form request to the server's command endpoint, with the "<"-joined terminal ids in
     * param1 and the message text in param4; the other parameters are fixed values. It runs
     * asynchronously through OkHttpUtils. saveData calls it only when isSync is set, after the
     * per-terminal messages are handed off, and does not wait for the reply.
     */
    private void TTSControl(String teminaldata, String content) {

        String SERVERPORT = "http://" + this.preferenceManager.getSERVERIP("server_ip") + ":" + this.preferenceManager.getSERVERWEBPORT("server_web_port");
        // The bearer token is XCNetApi's current JWT. Each field is sent as a form parameter named
        // jsondata[key].
        OkHttpUtils.post()
                .url(SERVERPORT + Constant.SDKFileCOMMAND)
                .addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[" + "rtype" + "]", "startbct")
                .addParams("jsondata[" + "param1" + "]", teminaldata)
                .addParams("jsondata[" + "param2" + "]", "3")
                .addParams("jsondata[" + "param3" + "]", "0")
                .addParams("jsondata[" + "param4" + "]", content)
                .addParams("jsondata[" + "param5" + "]]", "")
                .addParams("jsondata[" + "param6" + "]]", "")
                .addParams("jsondata[" + "param7" + "]]", "1")
                .addParams("jsondata[" + "param8" + "]", "0")
                .addParams("jsondata[" + "param9" + "]", "")
                .addParams("jsondata[" + "param10" + "]", "")
                .addParams("jsondata[" + "param11" + "]", "")
                .addParams("jsondata[" + "extdata" + "]", "")
                .build().execute(new StringCallback() {


            // Network failures are ignored; nothing on screen reports them.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            //成功的回调函数
            @Override
            public void onResponse(String response, int id) {
                // The reply is logged, then parsed as JSON to read "res". Neither outcome of the
                // "1" comparison changes any state. A reply that is not JSON, or lacks "res", only
                // prints a stack trace.
                Log.d(TAG, TAG + "response=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("res").equals("1")) {
                    } else {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Copies the passed record's fields into screen state, then fills every still-empty field with
     * its default, so the spinner setup in initSpinner can parse and match them. With a null
     * record only the defaults apply. It also sets the sync image, shows or hides the task-name
     * row by mode, and counts flagged records.
     */
    private void init(UAPresetInformation uaPresetInformation) {
        if (uaPresetInformation != null) {
            termianl_data = uaPresetInformation.getRemote_id();
            termianl_name = uaPresetInformation.getRemoteName();
            effect = uaPresetInformation.getEffect();
            current_During = uaPresetInformation.getDuring();
            sync = uaPresetInformation.getSync();
            mContextFormat = uaPresetInformation.getContext_format();
            mDatetimeformat = uaPresetInformation.getDatetimeformat();

            default_context_format = uaPresetInformation.getDefault_context_format();
            default_date_format = uaPresetInformation.getDefault_date_format();
            default_time_format = uaPresetInformation.getDefault_time_format();
            default_display_duration = uaPresetInformation.getDefault_display_duration();
        }
        // Defaults when absent: effect "0" (still), datetime format "0", content layout "1" (text
        // only), and "0" for each default_* field.
        if (TextUtils.isEmpty(effect)) {
            effect = "0";
        }
        if (TextUtils.isEmpty(mDatetimeformat)) {
            mDatetimeformat = "0";
        }
        if (TextUtils.isEmpty(mContextFormat)) {
            mContextFormat = "1";
        }
        if (TextUtils.isEmpty(default_context_format)) {
            default_context_format = "0";
        }
        if (TextUtils.isEmpty(default_date_format)) {
            default_date_format = "0";
        }
        if (TextUtils.isEmpty(default_time_format)) {
            default_time_format = "0";
        }
        if (TextUtils.isEmpty(default_display_duration)) {
            default_display_duration = "0";
        }

        // A null or empty duration becomes "-1", which initDisplaySpinner maps to the always item
        // at index 20.
        if (StringUtil.isNullOrEmpty(current_During)) {
            current_During = "-1";
        }
        // Only the exact strings "true" and "false" change isSync. Any other value keeps the
        // current setting, which is false on a fresh screen.
        if (!StringUtil.isNullOrEmpty(sync)) {
            if (sync.equals("true")) {
                isSync = true;
            } else if (sync.equals("false")) {
                isSync = false;
            }
        }

        // The switch image pair depends on the build's version type. onClick uses the same pairs
        // when toggling, so both places must change together.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
            if (!isSync) {
                imageSyncSwitch.setImageResource(R.drawable.preset_switch_close_toa);
            } else {
                imageSyncSwitch.setImageResource(R.drawable.preset_switch_open_toa);
            }
        } else {
            if (!isSync) {
                imageSyncSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);
            } else {
                imageSyncSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);
            }
        }
        // Only "infomationtask" shows the name row and prefills name and content; "infomation"
        // hides it. Any other type leaves the row as the layout defines it.
        switch (information_type) {
            case "infomation":
                layoutTaskName.setVisibility(View.GONE);
                break;
            case "infomationtask":
                layoutTaskName.setVisibility(View.VISIBLE);
                initSampleName();
                break;
        }
        // Counted here, once, so select_count reflects the database as it was when the screen
        // opened. It is not re-read before saveData.
        PresetInformationList();
    }

    /**
     * Binds the content-layout spinner to R.array.content_formst and keeps mContextFormat,
     * mDatetimeformat and the date and time enable flags in step with it. A stored code n selects
     * item n-1, and choosing a label maps back to a code.
     */
    private void initContentSpinner() {
        mContentFormstList = Arrays.asList(getResources().getStringArray(R.array.content_formst));
        // Every spinner adapter in this class follows this pattern: inflate a platform layout when
        // no recycled view is given, put the list item into text1, and set 16sp.
        mContentFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mContentFormstList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mContentFormstList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mContentFormstList.get(position));
                textView.setTextSize(16);

                return convertView;
            }
        };
        mContentFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerContentFormat.setAdapter(mContentFormstAdapter);

        // Restores the stored code. For example, "4" selects item 3 and enables only the date
        // spinner. A code outside "1" to "5" leaves the selection and the enabled states as they
        // were.
        if ("1".equals(mContextFormat)) {
            spinnerContentFormat.setSelection(0, true);
            isDateEnabled = false;
            isTimeEnabled = false;

            spinnerDateFormat.setEnabled(false);
            spinnerTimeFormat.setEnabled(false);
        } else if ("2".equals(mContextFormat)) {
            spinnerContentFormat.setSelection(1, true);
            isDateEnabled = false;
            isTimeEnabled = true;

            spinnerDateFormat.setEnabled(false);
            spinnerTimeFormat.setEnabled(true);
        } else if ("3".equals(mContextFormat)) {
            spinnerContentFormat.setSelection(2, true);
            isDateEnabled = false;
            isTimeEnabled = true;

            spinnerDateFormat.setEnabled(false);
            spinnerTimeFormat.setEnabled(true);
        } else if ("4".equals(mContextFormat)) {
            spinnerContentFormat.setSelection(3, true);
            isDateEnabled = true;
            isTimeEnabled = false;

            spinnerDateFormat.setEnabled(true);
            spinnerTimeFormat.setEnabled(false);
        } else if ("5".equals(mContextFormat)) {
            spinnerContentFormat.setSelection(4, true);
            isDateEnabled = true;
            isTimeEnabled = false;

            spinnerDateFormat.setEnabled(true);
            spinnerTimeFormat.setEnabled(false);
        }
        // Matches on label text rather than index, so the codes do not depend on the order of
        // content_formst. Each branch also resets mDatetimeformat: "0" for text-only and date
        // layouts, "3" for time layouts. This discards a format chosen under the previous layout.
        spinnerContentFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                String content = (String) mContentFormstAdapter.getItem(i);
                if (getString(R.string.preset_information_text_only).equals(content)) {
                    mContextFormat = "1";
                    mDatetimeformat = "0";
                    isDateEnabled = false;
                    isTimeEnabled = false;

                    spinnerDateFormat.setEnabled(false);
                    spinnerTimeFormat.setEnabled(false);
                } else if (getString(R.string.preset_information_text_on_the_left_date_on_the_right).equals(content)) {
                    mContextFormat = "4";
                    mDatetimeformat = "0";
                    isDateEnabled = true;
                    isTimeEnabled = false;

                    spinnerDateFormat.setEnabled(true);
                    spinnerTimeFormat.setEnabled(false);
                } else if (getString(R.string.preset_information_date_on_the_left_text_on_the_right).equals(content)) {
                    mContextFormat = "5";
                    mDatetimeformat = "0";
                    isDateEnabled = true;
                    isTimeEnabled = false;

                    spinnerDateFormat.setEnabled(true);
                    spinnerTimeFormat.setEnabled(false);
                } else if (getString(R.string.preset_information_text_on_the_left_time_on_the_right).equals(content)) {
                    mContextFormat = "2";
                    mDatetimeformat = "3";
                    isDateEnabled = false;
                    isTimeEnabled = true;

                    spinnerDateFormat.setEnabled(false);
                    spinnerTimeFormat.setEnabled(true);
                } else if (getString(R.string.preset_information_time_on_the_left_text_on_the_right).equals(content)) {
                    mContextFormat = "3";
                    mDatetimeformat = "3";
                    isDateEnabled = false;
                    isTimeEnabled = true;

                    spinnerDateFormat.setEnabled(false);
                    spinnerTimeFormat.setEnabled(true);
                }

                // Refreshing both adapters makes their getView repaint the closed spinners in the
                // enabled or disabled color for the updated flags. Both adapters are created by
                // initDateSpinner and initTimeSpinner, which initSpinner calls after this method.
                mDateFormstAdapter.notifyDataSetChanged();
                mTimeFormstAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the display-effect spinner. Stored codes and items are in a different order: "1" is
     * item 1, "2" is item 0 and "0" is item 2. The listener maps the up, roll and still labels
     * back to "2", "1" and "0".
     */
    private void initDisplayTypeSpinner() {
        mDisplayTypeFormstList = Arrays.asList(getResources().getStringArray(R.array.display_formst));
        mDisplayTypeFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mDisplayTypeFormstList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDisplayTypeFormstList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDisplayTypeFormstList.get(position));
                textView.setTextSize(16);

                return convertView;
            }
        };
        mDisplayTypeFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerDisplayType.setAdapter(mDisplayTypeFormstAdapter);
        // An effect value other than "0", "1" or "2" keeps the spinner on its default item.
        if (!StringUtil.isNullOrEmpty(effect)) {
            if (effect.equals("1")) {
                spinnerDisplayType.setSelection(1, true);
            } else if (effect.equals("2")) {
                spinnerDisplayType.setSelection(0, true);
            } else if (effect.equals("0")) {
                spinnerDisplayType.setSelection(2, true);
            }
        }
        spinnerDisplayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                String content = (String) mDisplayTypeFormstAdapter.getItem(i);
                if (content.equals(getString(R.string.preset_information_rb_up))) {
                    effect = "2";
                } else if (content.equals(getString(R.string.preset_information_rb_roll))) {
                    effect = "1";
                } else if (content.equals(getString(R.string.preset_information_rb_still))) {
                    effect = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Prefills the task fields. In edit mode the name comes from the extra, and isOnTable comes
     * from the first record with that title. In create mode it looks for the lowest unused sample
     * name. For example, if sample names built with 0 and 1 are already stored for this user, the
     * loop stops at count 2 and shows that name.
     */
    private void initSampleName() {
        if (!StringUtil.isNullOrEmpty(taskcontent)) {
            editTaskContent.setText(taskcontent);
        }
        if (!StringUtil.isNullOrEmpty(taskname)) {
            editTaskName.setText(taskname);
            List<UAPresetInformation> uaPresetInformations = DataSupport.where("localid like ? and informationtitle like ? ", preferenceManager.getUSERID("user_id")
                    , taskname).find(UAPresetInformation.class);
            if (uaPresetInformations.size() > 0) {
                isOnTable = uaPresetInformations.get(0).getIsontable();
            }
        } else {
            // Runs one query per candidate, and each hit advances count, so the cost grows with
            // the number of consecutive sample names already taken.
            while ((DataSupport.where("localid like ? and informationtitle like ?",

                    preferenceManager.getUSERID("user_id")

                    , String.format(getResources().getString(R.string.preset_broadcast_task_name_sample), count + "")).find(UAPresetInformation.class).size() > 0)) {
                count++;
            }
            editTaskName.setText(String.format(getResources().getString(R.string.preset_broadcast_task_name_sample), count + ""));
        }
    }

    /**
     * Runs after initView in onCreate, so every field read here already carries init's defaults.
     * The content listeners refresh the date and time adapters, which are created by later calls
     * in this list.
     */
    private void initSpinner() {
        initDisplayTypeSpinner();
        initContentSpinner();
        initDateSpinner();
        initTimeSpinner();
        initDisplaySpinner();

        initDefaultContentSpinner1();
        initDefaultDateSpinner();
        initDefaultTimeSpinner();
        initDefaultDisplaySpinner();

    }

    /**
     * Binds the default content-layout spinner to R.array.content_formst1. Here the code is the
     * 1-based item position: a stored "3" selects item 2, and choosing item i stores i+1.
     */
    private void initDefaultContentSpinner1() {
        mDefaultContentFormstList = Arrays.asList(getResources().getStringArray(R.array.content_formst1));
        mDefaultContentFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mDefaultContentFormstList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDefaultContentFormstList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDefaultContentFormstList.get(position));
                textView.setTextSize(16);

                return convertView;
            }
        };
        mDefaultContentFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerDefaultContentFormat.setAdapter(mDefaultContentFormstAdapter);

        spinnerDefaultContentFormat.setSelection(Integer.parseInt(default_context_format) - 1, true);
        // Enable rules for stored codes: "1" enables time only, "2" date only, and "3" and "4"
        // enable both. Any other code leaves the flags false and the spinners' enabled states as
        // they were.
        if ("1".equals(default_context_format)) {
            isDefaultDateEnabled = false;
            isDefaultTimeEnabled = true;

            spinnerDefaultDateFormat.setEnabled(false);
            spinnerDefaultTimeFormat.setEnabled(true);
        } else if ("2".equals(default_context_format)) {
            isDefaultDateEnabled = true;
            isDefaultTimeEnabled = false;

            spinnerDefaultDateFormat.setEnabled(true);
            spinnerDefaultTimeFormat.setEnabled(false);
        } else if ("3".equals(default_context_format)) {
            isDefaultDateEnabled = true;
            isDefaultTimeEnabled = true;

            spinnerDefaultDateFormat.setEnabled(true);
            spinnerDefaultTimeFormat.setEnabled(true);
        } else if ("4".equals(default_context_format)) {
            isDefaultDateEnabled = true;
            isDefaultTimeEnabled = true;

            spinnerDefaultDateFormat.setEnabled(true);
            spinnerDefaultTimeFormat.setEnabled(true);
        }
        // The code comes from the position, but the enable flags come from the label. The two
        // agree only while content_formst1 keeps its labels at the positions the restore branches
        // above expect.
        spinnerDefaultContentFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                String content = (String) mDefaultContentFormstAdapter.getItem(i);
                default_context_format = (i + 1) + "";
                if (getString(R.string.preset_information_date_on_the_left_time_on_the_right).equals(content) || getString(R.string.preset_information_time_on_the_left_date_on_the_right).equals(content)) {
                    isDefaultDateEnabled = true;
                    isDefaultTimeEnabled = true;

                    spinnerDefaultDateFormat.setEnabled(true);
                    spinnerDefaultTimeFormat.setEnabled(true);
                } else if (getString(R.string.preset_information_time_only).equals(content)) {
                    isDefaultDateEnabled = false;
                    isDefaultTimeEnabled = true;

                    spinnerDefaultDateFormat.setEnabled(false);
                    spinnerDefaultTimeFormat.setEnabled(true);
                } else if (getString(R.string.preset_information_date_only).equals(content)) {
                    isDefaultDateEnabled = true;
                    isDefaultTimeEnabled = false;

                    spinnerDefaultDateFormat.setEnabled(true);
                    spinnerDefaultTimeFormat.setEnabled(false);
                }


                // Forces a redraw of the default date and time spinners. Their getView then
                // recomputes default_date_format and default_time_format from the new flags, not
                // only the colors.
                mDefaultDateFormstAdapter.notifyDataSetChanged();
                mDefaultTimeFormstAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Enable flags read by the date and time adapters' getView. The two default flags also decide
     * which default format values are stored.
     */
    private boolean isDateEnabled = false, isTimeEnabled = false, isDefaultDateEnabled = false, isDefaultTimeEnabled = false;
    /**
     * Binds the date-format spinner. A stored "1" or "2" selects item 1 or 2; anything else,
     * including a time code "3" or "4", selects item 0. Picking an item writes its index into
     * mDatetimeformat.
     */
    private void initDateSpinner() {

        mDateFormstList = Arrays.asList(getResources().getStringArray(R.array.date_formst));
        mDateFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mDateFormstList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDateFormstList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDateFormstList.get(position));
                textView.setTextSize(16);

                // Only the text color follows the flag here. mDatetimeformat itself keeps whatever
                // the listeners last set.
                if (!isDateEnabled) {
                    textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_main_86));
                } else {
                    textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_main_41));
                }
                return convertView;
            }
        };
        mDateFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerDateFormat.setAdapter(mDateFormstAdapter);

        if (mDatetimeformat.equals("1")) {
            spinnerDateFormat.setSelection(1, true);
        } else if (mDatetimeformat.equals("2")) {
            spinnerDateFormat.setSelection(2, true);
        } else {
            spinnerDateFormat.setSelection(0, true);
        }

        spinnerDateFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                mDatetimeformat = i + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the default date-format spinner. It restores "1" and "2" to those items, puts anything
     * else on item 0, and stores the picked index.
     */
    private void initDefaultDateSpinner() {
        mDefaultDateFormstList = Arrays.asList(getResources().getStringArray(R.array.date_formst));
        mDefaultDateFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mDefaultDateFormstList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDefaultDateFormstList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDefaultDateFormstList.get(position));
                textView.setTextSize(16);

                // Drawing the closed spinner also writes the value: disabled forces "0", enabled
                // takes the current position. Every redraw, including the one the default content
                // listener triggers, therefore rewrites default_date_format after the selection
                // listener has run.
                if (!isDefaultDateEnabled) {
                    default_date_format = "0";
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main_86));
                } else {
                    default_date_format = "" + spinnerDefaultDateFormat.getSelectedItemPosition();
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main_41));
                }
                return convertView;
            }
        };
        mDefaultDateFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerDefaultDateFormat.setAdapter(mDefaultDateFormstAdapter);
        if (default_date_format.equals("1")) {
            spinnerDefaultDateFormat.setSelection(1, true);
        } else if (default_date_format.equals("2")) {
            spinnerDefaultDateFormat.setSelection(2, true);
        } else {
            spinnerDefaultDateFormat.setSelection(0, true);
        }
        spinnerDefaultDateFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                default_date_format = i + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the time-format spinner. Only a stored "4" restores item 1; any other value shows item
     * 0. Choosing HH:MM:SS writes "3" and HH:MM writes "4". A label matching neither leaves
     * mDatetimeformat unchanged.
     */
    private void initTimeSpinner() {
        mTimeFormstList = Arrays.asList(getResources().getStringArray(R.array.time_formst));
        mTimeFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mTimeFormstList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mTimeFormstList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mTimeFormstList.get(position));
                textView.setTextSize(16);

                if (!isTimeEnabled) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main_86));
                } else {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main_41));
                }
                return convertView;
            }
        };
        mTimeFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerTimeFormat.setAdapter(mTimeFormstAdapter);
        // Date codes "0" to "2" reach the else branch, so the time spinner shows item 0 whenever a
        // date format is stored.
        if (mDatetimeformat.equals("4")) {
            spinnerTimeFormat.setSelection(1, true);
        } else {

            spinnerTimeFormat.setSelection(0, true);
        }
        spinnerTimeFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                String content = (String) mTimeFormstAdapter.getItem(i);
                if (content.equals("HH:MM:SS")) {
                    mDatetimeformat = "3";
                } else if (content.equals("HH:MM")) {
                    mDatetimeformat = "4";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the default time-format spinner. A stored "4" restores item 1; anything else restores
     * item 0.
     */
    private void initDefaultTimeSpinner() {
        mDefaultTimeFormstList = Arrays.asList(getResources().getStringArray(R.array.time_formst));
        mDefaultTimeFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mDefaultTimeFormstList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mTimeFormstList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDefaultTimeFormstList.get(position));
                textView.setTextSize(16);

                // As in the default date adapter, each redraw rewrites the value: disabled gives
                // "3", and enabled gives "4" for item 1 and "3" otherwise.
                if (!isDefaultTimeEnabled) {
                    default_time_format = "3";
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main_86));
                } else {
                    default_time_format = spinnerDefaultTimeFormat.getSelectedItemPosition() == 1 ? "4" : "3";
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main_41));
                }
                return convertView;
            }
        };
        mDefaultTimeFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerDefaultTimeFormat.setAdapter(mDefaultTimeFormstAdapter);
        if (default_time_format.equals("4")) {
            spinnerDefaultTimeFormat.setSelection(1, true);
        } else {
            spinnerDefaultTimeFormat.setSelection(0, true);
        }
        spinnerDefaultTimeFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Labels are read from mTimeFormstAdapter, which is built from the same
                // time_formst array, so index i yields the same label as in this spinner.
                String content = (String) mTimeFormstAdapter.getItem(i);
                if (content.equals("HH:MM:SS")) {
                    default_time_format = "3";
                } else if (content.equals("HH:MM")) {
                    default_time_format = "4";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the display-duration spinner. Stored values map to items as follows: "-1" to 20, 0 to
     * 15 to the same index, and "20", "30", "45" and "60" to 16 through 19, so "45" selects item
     * 18. Any other value above 15 keeps the default item, and a non-numeric value makes parseInt
     * throw NumberFormatException.
     */
    private void initDisplaySpinner() {
        mDisplayDurationList = Arrays.asList(getResources().getStringArray(R.array.display_duration));
        mDisplayFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mDisplayDurationList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDisplayDurationList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDisplayDurationList.get(position));
                textView.setTextSize(16);

                return convertView;
            }
        };
        mDisplayFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerDisplayDuration.setAdapter(mDisplayFormstAdapter);
        if (Integer.parseInt(current_During) == -1) {
            spinnerDisplayDuration.setSelection(20, true);
        } else {
            if (Integer.parseInt(current_During) <= 15) {
                spinnerDisplayDuration.setSelection(Integer.parseInt(current_During), true);
            } else {
                if ("20".equals(current_During)) {
                    spinnerDisplayDuration.setSelection(16, true);
                } else if ("30".equals(current_During)) {
                    spinnerDisplayDuration.setSelection(17, true);
                } else if ("45".equals(current_During)) {
                    spinnerDisplayDuration.setSelection(18, true);
                } else if ("60".equals(current_During)) {
                    spinnerDisplayDuration.setSelection(19, true);
                }
            }
        }
        // Derives current_During from the chosen label. The two suffix checks run first, so the
        // do-not-show and always labels reach their branches only if they contain neither suffix.
        // A label such as "30m" loses its last character and gives "30".
        spinnerDisplayDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                String content = (String) mDisplayFormstAdapter.getItem(i);
                // A label containing 分钟 has its last two characters removed, which leaves the
                // leading number when the label ends with that word.
                if (content.contains("分钟")) {

                    String during = content.substring(0, content.length() - 2);
                    spinnerDisplayDuration.setSelection(i, true);
                    current_During = during;
                } else if (content.contains("m")) {
                    String during = content.substring(0, content.length() - 1);
                    spinnerDisplayDuration.setSelection(i, true);
                    current_During = during;
                } else if (getString(R.string.preset_information_do_not_show).equals(content)) {
                    spinnerDisplayDuration.setSelection(i, true);
                    current_During = "0";
                } else if (getString(R.string.preset_information_m_always).equals(content)) {
                    spinnerDisplayDuration.setSelection(i, true);
                    current_During = "-1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Uses the same item mapping and label parsing as initDisplaySpinner, applied to
     * default_display_duration. init's default "0" selects item 0.
     */
    private void initDefaultDisplaySpinner() {
        mDefaultDisplayDurationList = Arrays.asList(getResources().getStringArray(R.array.display_duration));
        mDefaultDisplayFormstAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, mDefaultDisplayDurationList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDefaultDisplayDurationList.get(position));
                textView.setTextSize(16);

                return convertView;

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDefaultDisplayDurationList.get(position));
                textView.setTextSize(16);

                return convertView;
            }
        };
        mDefaultDisplayFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置数据适配器
        spinnerDefaultDisplayDuration.setAdapter(mDefaultDisplayFormstAdapter);
        if (Integer.parseInt(default_display_duration) == -1) {
            spinnerDefaultDisplayDuration.setSelection(20, true);
        } else {
            if (Integer.parseInt(default_display_duration) <= 15) {
                spinnerDefaultDisplayDuration.setSelection(Integer.parseInt(default_display_duration), true);
            } else {
                if ("20".equals(default_display_duration)) {
                    spinnerDefaultDisplayDuration.setSelection(16, true);
                } else if ("30".equals(default_display_duration)) {
                    spinnerDefaultDisplayDuration.setSelection(17, true);
                } else if ("45".equals(default_display_duration)) {
                    spinnerDefaultDisplayDuration.setSelection(18, true);
                } else if ("60".equals(default_display_duration)) {
                    spinnerDefaultDisplayDuration.setSelection(19, true);
                }
            }
        }
        spinnerDefaultDisplayDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                String content = (String) mDefaultDisplayFormstAdapter.getItem(i);
                if (content.contains("分钟")) {

                    String during = content.substring(0, content.length() - 2);
                    spinnerDefaultDisplayDuration.setSelection(i, true);

                    default_display_duration = during;
                } else if (content.contains("m")) {
                    String during = content.substring(0, content.length() - 1);
                    spinnerDefaultDisplayDuration.setSelection(i, true);

                    default_display_duration = during;
                } else if (getString(R.string.preset_information_do_not_show).equals(content)) {
                    spinnerDefaultDisplayDuration.setSelection(i, true);

                    default_display_duration = "0";
                } else if (getString(R.string.preset_information_m_always).equals(content)) {
                    spinnerDefaultDisplayDuration.setSelection(i, true);

                    default_display_duration = "-1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the terminal grid from termianl_name. initView calls it when a record is passed,
     * and onActivityResult calls it after the area picker returns. When termianl_name is empty the
     * previous list is kept, so the grid is not cleared.
     */
    private void initTerminal() {
        if (!StringUtil.isNullOrEmpty(termianl_name)) {
            // Arrays.asList gives a fixed-size list. Copying it through a HashSet makes it
            // resizable and drops repeated names but loses the comma order: "A,B,A" yields A and B
            // in hash order.
            selectTerminal = Arrays.asList(termianl_name.split(","));
            selectTerminal = new ArrayList<>(new HashSet(selectTerminal));
        }
        // Five cells per row.
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 5);
        recyclerTerminal.setLayoutManager(manager);
        selectTerminalAdapter = new SelectTerminalAdapter(getBaseContext(), selectTerminal, "showInformation");
        recyclerTerminal.setAdapter(selectTerminalAdapter);
        selectTerminalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // With more than four terminals, the cell at position 4 opens the preset select
                // dialog and every other cell opens the area picker. With four or fewer, every
                // cell opens the picker. Picker results return under request code 104.
                if (selectTerminal.size() > 4) {
                    if (pos == 4) {
                        showPresetSelectDialog();

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", information_type);
                        bundle.putString("edit_terminal", "true");
                        Intent intent = new Intent(getBaseContext(), BroadcastSelectAreaActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 104);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", information_type);
                    bundle.putString("edit_terminal", "true");
                    Intent intent = new Intent(getBaseContext(), BroadcastSelectAreaActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 104);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }

    /**
     * Looks up every view, wires the clickable ones to onClick, reads the intent extras and sets
     * the confirm label by mode. information_type.equals runs before any null check, so a missing
     * type extra throws NullPointerException here.
     */
    private void initView() {

        textTitleName = ((TextView) this.findViewById(R.id.base_content_title_name));
        textTitleExit = ((TextView) this.findViewById(R.id.base_content_title_exit));
        textTitleSave = ((TextView) this.findViewById(R.id.base_content_title_save));
        textTitleSave.setVisibility(View.GONE);
        textRelease = ((TextView) this.findViewById(R.id.add_task_information_rb_realse));
        viewReleaseLine = this.findViewById(R.id.add_task_information_rb_realse_line);
        textDefaultDisplay = ((TextView) this.findViewById(R.id.add_task_information_rb_default_display));
        viewDefaultDisplayLine = this.findViewById(R.id.add_task_information_rb_default_display_line);
        scrollRelease = ((NestedScrollView) this.findViewById(R.id.add_task_information_release_content_ns));
        layoutDefaultDisplayContent = ((LinearLayout) this.findViewById(R.id.add_task_information_rb_default_display_content_ll));
        recyclerTerminal = ((RecyclerView) this.findViewById(R.id.add_task_information_select_terminal_recycle));
        layoutTaskName = ((LinearLayout) this.findViewById(R.id.preset_add_task_information_task_name_ll));
        editTaskName = ((EditText) this.findViewById(R.id.preset_add_task_information_task_name));
        editTaskContent = ((EditText) this.findViewById(R.id.preset_add_task_information_task_content));
        spinnerDisplayType = ((Spinner) this.findViewById(R.id.s_display_roll_type));
        spinnerContentFormat = ((Spinner) this.findViewById(R.id.s_content_formst));
        spinnerDateFormat = ((Spinner) this.findViewById(R.id.s_date_formst));
        spinnerTimeFormat = ((Spinner) this.findViewById(R.id.s_time_formst));
        spinnerDisplayDuration = ((Spinner) this.findViewById(R.id.s_display_duration));
        imageSyncSwitch = ((ImageView) this.findViewById(R.id.preset_add_task_information_sync_img));
        layoutConfirm = ((RelativeLayout) this.findViewById(R.id.preset_add_task_information_bt_confirm));

        this.layoutTaskContent = ((LinearLayout) this.findViewById(R.id.ll_task_content));
        this.layoutShowType = ((LinearLayout) this.findViewById(R.id.ll_show_type));
        this.layoutTipsSync = ((LinearLayout) this.findViewById(R.id.ll_tips_sync));

        this.textConfirm = ((TextView) this.findViewById(R.id.add_task_information_confirm_tv));

        spinnerDefaultContentFormat = ((Spinner) this.findViewById(R.id.add_task_information_s_content_formst));
        spinnerDefaultDateFormat = ((Spinner) this.findViewById(R.id.add_task_information_s_date_formst));
        spinnerDefaultTimeFormat = ((Spinner) this.findViewById(R.id.add_task_information_s_time_formst));
        spinnerDefaultDisplayDuration = ((Spinner) this.findViewById(R.id.add_task_information_s_display_duration));

        this.findViewById(R.id.preset_add_task_information_sync_img).setOnClickListener(this);
        this.findViewById(R.id.add_task_information_rb_realse).setOnClickListener(this);
        this.findViewById(R.id.add_task_information_rb_default_display).setOnClickListener(this);
        this.findViewById(R.id.add_task_information_bt_confirm).setOnClickListener(this);
        this.findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        this.findViewById(R.id.add_task_information_rl_select_add_img).setOnClickListener(this);

        textTitleName.setText(getResources().getString(R.string.preset_add_information_publish));
        // Optional record to edit. The taskname and taskcontent extras supply the text fields
        // separately from it.
        UAPresetInformation uaPresetInformation = (UAPresetInformation) getIntent().getSerializableExtra("uaPresetInformation");
        information_type = getIntent().getStringExtra("type");
        taskname = getIntent().getStringExtra("taskname");
        taskcontent = getIntent().getStringExtra("taskcontent");

        // The confirm button reads information_start for immediate release and save for tasks. Any
        // other type keeps the layout's text.
        if (information_type.equals("infomation")) {
            textConfirm.setText(getResources().getText(R.string.information_start));
        } else if (information_type.equals("infomationtask")) {
            textConfirm.setText(getResources().getText(R.string.save));
        }
        // The terminal fields are set before initTerminal so the grid shows the record's
        // terminals. init then assigns the same two fields again.
        if (uaPresetInformation != null) {
            termianl_data = uaPresetInformation.getRemote_id();
            termianl_name = uaPresetInformation.getRemoteName();
            initTerminal();
        }
        // Must precede initSpinner, which onCreate calls next, because the spinner setup parses
        // the fields that init defaults.
        init(uaPresetInformation);
        updateViewDiaplay();
    }

    /**
     * Runs only when verification passes, then takes one of three paths by type and taskname:
     * update an existing task, insert a new one, or release to terminals at once. The task paths
     * write UAPresetInformation and UAPresetInformationTable with the same values and then open
     * PresetInformationListActivity; release opens MainActivity. Any other type does nothing.
     */
    private void saveData() {

        if (verification()) {
            if (information_type.equals("infomationtask")) {
                if (!StringUtil.isNullOrEmpty(taskname)) {
                    uaPresetInformation = new UAPresetInformation();
                    uaPresetInformation.setDatetimeformat(mDatetimeformat);
                    uaPresetInformation.setRemote_id(termianl_data);
                    uaPresetInformation.setRemoteName(termianl_name);
                    uaPresetInformation.setLocalid(preferenceManager.getUSERID("user_id"));


                    // Runs of spaces are deleted, not collapsed, so "a  b c" becomes "abc". The
                    // same stripping is applied wherever the content is saved or sent.
                    uaPresetInformation.setInformationcontext(editTaskContent.getText().toString().replaceAll(" +", ""));
                    uaPresetInformation.setIsontable(isOnTable);
                    uaPresetInformation.setInformationtitle(editTaskName.getText().toString().trim());


                    uaPresetInformation.setDefault_context_format(default_context_format);
                    uaPresetInformation.setDefault_date_format(default_date_format);
                    uaPresetInformation.setDefault_display_duration(default_display_duration);
                    uaPresetInformation.setDefault_time_format(default_time_format);

                    uaPresetInformation.setEffect(effect);
                    uaPresetInformation.setDuring(current_During);
                    if (isSync) {
                        uaPresetInformation.setSync("true");
                    } else {
                        uaPresetInformation.setSync("false");
                    }

                    uaPresetInformation.setContext_format(mContextFormat);
                    // Matches rows by the original taskname, not the edited title, so a rename is
                    // written through these setters. Only the current user's rows are updated.
                    uaPresetInformation.updateAll("localid like ? and informationtitle like ?", preferenceManager.getUSERID("user_id"), taskname);


                    // The table row gets the same values and the same match on taskname, so both
                    // tables stay aligned for this title.
                    uaPresetInformationTable = new UAPresetInformationTable();
                    uaPresetInformationTable.setDatetimeformat(mDatetimeformat);
                    uaPresetInformationTable.setContext_format(mContextFormat);


                    uaPresetInformationTable.setIsontable(isOnTable);
                    uaPresetInformationTable.setLocalid(preferenceManager.getUSERID("user_id"));
                    uaPresetInformationTable.setInformationcontext(editTaskContent.getText().toString().replaceAll(" +", ""));
                    uaPresetInformationTable.setRemote_id(termianl_data);
                    uaPresetInformationTable.setRemote_name(termianl_name);
                    uaPresetInformationTable.setDefault_context_format(default_context_format);
                    uaPresetInformationTable.setDefault_date_format(default_date_format);
                    uaPresetInformationTable.setDefault_display_duration(default_display_duration);
                    uaPresetInformationTable.setDefault_time_format(default_time_format);
                    uaPresetInformationTable.setInformationtitle(editTaskName.getText().toString().trim());
                    uaPresetInformationTable.setEffect(effect);
                    uaPresetInformationTable.setDuring(current_During);
                    if (isSync) {
                        uaPresetInformationTable.setSync("true");
                    } else {
                        uaPresetInformationTable.setSync("false");
                    }


                    uaPresetInformationTable.updateAll("localid like ? and informationtitle like ?", preferenceManager.getUSERID("user_id"), taskname);
                    openActivityAndFinish(PresetInformationListActivity.class, null);

                } else {
                    // Create path: new rows get informationtype "text" and a trimmed title.
                    // verification has already rejected a name that matches one of this user's
                    // titles.
                    uaPresetInformation = new UAPresetInformation();
                    uaPresetInformation.setDatetimeformat(mDatetimeformat);
                    uaPresetInformation.setContext_format(mContextFormat);
                    uaPresetInformation.setRemote_id(termianl_data);
                    uaPresetInformation.setRemoteName(termianl_name);
                    uaPresetInformation.setLocalid(preferenceManager.getUSERID("user_id"));
                    uaPresetInformation.setInformationcontext(editTaskContent.getText().toString().replaceAll(" +", ""));


                    uaPresetInformation.setDefault_context_format(default_context_format);
                    uaPresetInformation.setDefault_date_format(default_date_format);
                    uaPresetInformation.setDefault_display_duration(default_display_duration);
                    uaPresetInformation.setDefault_time_format(default_time_format);

                    uaPresetInformation.setInformationtype("text");
                    uaPresetInformation.setEffect(effect);
                    uaPresetInformation.setDuring(current_During);
                    if (isSync) {
                        uaPresetInformation.setSync("true");
                    } else {
                        uaPresetInformation.setSync("false");
                    }
                    uaPresetInformation.setInformationtitle(editTaskName.getText().toString().trim());


                    uaPresetInformationTable = new UAPresetInformationTable();
                    uaPresetInformationTable.setDatetimeformat(mDatetimeformat);
                    uaPresetInformationTable.setContext_format(mContextFormat);
                    uaPresetInformationTable.setLocalid(preferenceManager.getUSERID("user_id"));
                    uaPresetInformationTable.setInformationcontext(editTaskContent.getText().toString().replaceAll(" +", ""));
                    uaPresetInformationTable.setRemote_id(termianl_data);
                    uaPresetInformationTable.setRemote_name(termianl_name);
                    uaPresetInformationTable.setInformationtype("text");
                    uaPresetInformationTable.setDefault_context_format(default_context_format);
                    uaPresetInformationTable.setDefault_date_format(default_date_format);
                    uaPresetInformationTable.setDefault_display_duration(default_display_duration);
                    uaPresetInformationTable.setDefault_time_format(default_time_format);

                    uaPresetInformationTable.setEffect(effect);
                    uaPresetInformationTable.setDuring(current_During);
                    if (isSync) {
                        uaPresetInformationTable.setSync("true");
                    } else {
                        uaPresetInformationTable.setSync("false");
                    }
                    uaPresetInformationTable.setInformationtitle(editTaskName.getText().toString().trim());

                    // Limits the flag: with select_count at 5 or more, the new task is stored as
                    // "false". For example, 4 flagged tasks give "true", and a new task on the
                    // next fresh screen would see 5 and get "false".
                    if (select_count >= 5) {
                        uaPresetInformation.setIsontable("false");
                        uaPresetInformationTable.setIsontable("false");
                    } else {
                        uaPresetInformation.setIsontable("true");
                        uaPresetInformationTable.setIsontable("true");
                    }

                    // The table row is inserted before the information row; each save is a
                    // separate write.
                    uaPresetInformationTable.save();
                    uaPresetInformation.save();

                    openActivityAndFinish(PresetInformationListActivity.class, null);
                }

            } else if (information_type.equals("infomation")) {
                // Release needs terminal ids. Without them it returns, and the screen stays open.
                if (StringUtil.isNullOrEmpty(termianl_data)) {
                    return;
                }
                // String.split drops trailing empty strings, so "a,b," gives two ids. An empty
                // entry elsewhere, as in ",a", is replaced by the user id before sending.
                String[] data = termianl_data.split(",");

                for (int i = 0; i < data.length; i++) {
                    if (StringUtil.isNullOrEmpty(data[i])) {
                        data[i] = preferenceManager.getUSERID("user_id");
                    }
                    Log.d(TAG, "   xcUa.sendMsg(data[i],==" + data[i]);
                    // One message per id, each built by UAMsgSend from the same effect, text,
                    // duration and format fields and handed to NetworkData.
                    NetworkData.getInstance().cmd_send_ua_msg(data[i], UAMsgSend.sendCommonPublisMsg(effect,
                            editTaskContent.getText().toString().replaceAll(" +", ""),
                            current_During, mContextFormat, mDatetimeformat,
                            default_context_format, default_date_format, default_time_format, default_display_duration
                            ));


                }
                // Joins the ids with "<" and removes the final character: "a,b," becomes "a<b<"
                // and then "a<b". termianl_data is non-empty here, so the end index is at least 0.
                // The result is computed and logged even when isSync is false.
                String terminals = termianl_data.replaceAll(",", "<");
                String terminalParam = terminals.substring(0, terminals.length() - 1);

                Log.d(TAG, "terminaldata===" + terminalParam);
                if (isSync) {
                    TTSControl(terminalParam, editTaskContent.getText().toString().replaceAll(" +", ""));
                }

                openActivityAndFinish(MainActivity.class, null);
            }


        }


    }

    /**
     * Replaces any open dialog with a new one over the current selectTerminal list. It registers
     * this activity as the listener, so the dialog's confirm reaches onSelectConfirm.
     */
    private void showPresetSelectDialog() {
        if (presetTerminalSelectDialog != null) {
            presetTerminalSelectDialog.dismiss();
            presetTerminalSelectDialog = null;
        }
        presetTerminalSelectDialog = new PresetTerminalSelectDialog(getBaseContext(), selectTerminal);
        presetTerminalSelectDialog.show(this);
        presetTerminalSelectDialog.setEditSelectTerminalListener(this);
    }

    /**
     * Applies selectInfoRelease to the two tabs. The active tab shows its content, with 16sp text
     * in text_main_41 and its underline; the other tab hides its content and gets 14sp text in
     * text_main_86.
     */
    private void updateViewDiaplay() {
        if (selectInfoRelease) {
            scrollRelease.setVisibility(View.VISIBLE);
            layoutDefaultDisplayContent.setVisibility(View.GONE);
            textRelease.setTextSize(16);
            textRelease.setTextColor(getResources().getColor(R.color.text_main_41));
            textDefaultDisplay.setTextSize(14);
            textDefaultDisplay.setTextColor(getResources().getColor(R.color.text_main_86));
            viewReleaseLine.setVisibility(View.VISIBLE);
            viewDefaultDisplayLine.setVisibility(View.GONE);
        } else {
            scrollRelease.setVisibility(View.GONE);
            layoutDefaultDisplayContent.setVisibility(View.VISIBLE);
            textRelease.setTextSize(14);
            textRelease.setTextColor(getResources().getColor(R.color.text_main_86));
            textDefaultDisplay.setTextSize(16);
            textDefaultDisplay.setTextColor(getResources().getColor(R.color.text_main_41));
            viewReleaseLine.setVisibility(View.GONE);
            viewDefaultDisplayLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gates saveData and shows a toast for the first rule that fails. Task mode needs a non-empty
     * name, and a new task's name must not match one of this user's titles. Both modes need
     * non-empty content.
     */
    private boolean verification() {
        // Looks up this user's records whose title matches the name field as typed.
        List<UAPresetInformation> informations = DataSupport.where("localid like ? and informationtitle like ?", this.preferenceManager.getUSERID("user_id"),
                this.editTaskName.getText().toString()).find(UAPresetInformation.class);
        if (information_type.equals("infomationtask")) {
            if (StringUtil.isNullOrEmpty(this.editTaskName.getText().toString())) {
                MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_presetbroadcast_empty_task_name));
                return false;
            }
            // Create mode: any match means the name is already taken.
            if (StringUtil.isNullOrEmpty(taskname)) {
                if (informations.size() > 0) {
                    MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_presetbroadcast_repeat_task_name));
                    return false;
                }
            } else {
                List<UAPresetInformation> informations1 = DataSupport.where("localid like ? and informationtitle like ?", this.preferenceManager.getUSERID("user_id"),
                        this.editTaskName.getText().toString()).find(UAPresetInformation.class);
                // An unchanged name while editing an existing task passes on to the content check.
                if (informations1.size() > 0 && !informations.get(0).getInformationtitle().equals(taskname)) {
                    MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_presetbroadcast_repeat_task_name));
                    return false;
                }
            }
        }

        if (StringUtil.isNullOrEmpty(this.editTaskContent.getText().toString())) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_presetinformation_empty_task_content));
            return false;
        }
        return true;
    }

    /**
     * Handles the area picker's return. A null data intent, as when the picker finishes without
     * setting a result, leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 104:
                // Takes the new ids and names from the extras teminal_result and teminal_name. It
                // then posts them as a TermianlDataEvent to EventBus subscribers and rebuilds the
                // grid.
                termianl_data = data.getExtras().getString("teminal_result");
                termianl_name = data.getExtras().getString("teminal_name");
                TermianlDataEvent termianlDataEvent = new TermianlDataEvent();
                termianlDataEvent.setData(termianl_data);
                termianlDataEvent.setTerminalName(termianl_name);
                EventBus.getDefault().post(termianlDataEvent);
                initTerminal();
                break;
        }
    }

    /**
     * Routes the clickable views registered in initView. A click that FastClickUtil judges too
     * soon after the previous one is ignored, which also keeps a quick double tap on confirm from
     * calling saveData twice.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.base_content_title_exit) {
            finish();
        } else if (id == R.id.add_task_information_rb_realse) {
            selectInfoRelease = true;
            updateViewDiaplay();
        } else if (id == R.id.add_task_information_rb_default_display) {
            selectInfoRelease = false;
            updateViewDiaplay();
        } else if (id == R.id.add_task_information_bt_confirm) {
            saveData();
        } else if (id == R.id.add_task_information_rl_select_add_img) {
            showPresetSelectDialog();
        } else if (id == R.id.preset_add_task_information_sync_img) {
            // Flips isSync and shows the matching image from the same version-specific pair that
            // init uses.
            if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                if (isSync) {
                    isSync = false;
                    imageSyncSwitch.setImageResource(R.drawable.preset_switch_close_toa);

                } else {
                    isSync = true;
                    imageSyncSwitch.setImageResource(R.drawable.preset_switch_open_toa);
                }
            } else {
                if (isSync) {
                    isSync = false;
                    imageSyncSwitch.setImageResource(R.mipmap.btn_switch_off_xcapp);

                } else {
                    isSync = true;
                    imageSyncSwitch.setImageResource(R.mipmap.btn_switch_on_xcapp);

                }
            }
        }
    }

    /**
     * Sets the layout and the status bar, then runs initView before initSpinner. The reverse order
     * would give the spinner setup null views and unset fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task_information);
        // Dark status-bar icons, with content fitted below the system bars.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        initView();
        initSpinner();
    }

    /**
     * Called back by PresetTerminalSelectDialog. It opens the area picker, passing the current ids
     * as termianl_data when there are any, and waits for request 104.
     */
    @Override
    public void onSelectConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("type", information_type);
        bundle.putString("edit_terminal", "true");
        if (!StringUtil.isNullOrEmpty(termianl_data)) {
            bundle.putString("termianl_data", termianl_data);
        }
        Intent intent = new Intent(getBaseContext(), BroadcastSelectAreaActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 104);
    }

    /**
     * No EventBus registration or other listener is held by this class, so only the base class
     * cleanup runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
