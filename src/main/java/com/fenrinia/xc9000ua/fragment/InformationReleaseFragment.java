/*
 * Lets the user write a text notice for terminals and either store it as a named preset task or
 * send it right away. onCreateView inflates the layout. initView then loads the fragment arguments
 * into fields and fills in defaults, and initSpinner builds four format spinners whose choices are
 * written back into shared string codes such as mContextFormat, mDatetimeformat and
 * current_During. The confirm button or a TaskInformationDefaultDataEvent calls saveData, which
 * checks input through verification and then either writes matching UAPresetInformation and
 * UAPresetInformationTable rows through LitePal or sends a message to each terminal. When the sync
 * switch is on, saveData also posts a startbct command over HTTP. Terminal targets come from the
 * "uaPresetInformation" argument or later from a TermianlDataEvent.
 */
package com.fenrinia.xc9000ua.fragment;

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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.api.db.UAPresetInformationTable;
import com.fenrinia.xc9000ua.api.event.OnInformationTableEvent;
import com.fenrinia.xc9000ua.api.event.TaskInformationDefaultDataEvent;
import com.fenrinia.xc9000ua.api.event.TermianlDataEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.UAMsgSend;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.PresetInformationListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 预设信息发布
 */
public class InformationReleaseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView finds every widget through it, so it must be
     * assigned before initView runs.
     */
    private View bootView;
    LinearLayout taskNameLayout;
    EditText taskNameInput;
    EditText taskContentInput;
    LinearLayout taskContentLayout;
    RadioButton upRadio;
    RadioButton rollRadio;
    RadioButton stillRadio;
    LinearLayout showTypeLayout;
    ImageView syncImage;
    Spinner timeFormatSpinner;
    Spinner dateFormatSpinner;
    Spinner contentFormatSpinner;
    Spinner displayDurationSpinner;
    LinearLayout syncTipsLayout;
    RelativeLayout confirmButton;
    private ArrayAdapter mTimeFormstAdapter;
    private ArrayAdapter mContentFormstAdapter;
    private ArrayAdapter mDateFormstAdapter;
    private ArrayAdapter mDisplayFormstAdapter;
    private List<String> mTimeFormstList;
    private List<String> mContentFormstList;
    private List<String> mDateFormstList;
    private List<String> mDisplayDurationList;
    /**
     * Content layout code: "1" text only, "2" text then time, "3" time then text, "4" text then
     * date, "5" date then text. initContentSpinner shows it at spinner index code minus one.
     */
    private String mContextFormat = "1";//内容格式
    /**
     * One code shared by the date and time spinners: "0" to "2" are date spinner positions, while
     * "3" and "4" come from the time spinner. Choosing a content format resets it to "0" or "3".
     */
    private String mDatetimeformat = "0";//日期时间格式
    private String effect, sync;
    private String termianl_data;
    private String termianl_name;
    /**
     * Display duration sent and stored as text: "0" means not shown, "-1" means always, and any
     * other value is the number parsed from the spinner label. initView replaces an empty value
     * with "-1".
     */
    private String current_During = "0";//显示时长
    private String taskname;
    private String taskcontent;
    private UAPresetInformation uaPresetInformation;
    private UAPresetInformationTable uaPresetInformationTable;
    /**
     * On-table flag copied from the existing row when a named task is edited; it stays empty when
     * no row matches.
     */
    private String isOnTable = "";
    /**
     * Number of rows whose isontable is "true", filled in by PresetInformationList. A new task
     * goes on the table only while this is below 5.
     */
    private int select_count = 0;
    private XC9000UA xcUa;
    /**
     * Sync switch state, loaded from the stored "true"/"false" string and toggled by tapping the
     * switch image.
     */
    private boolean isSync = false;
    private OnInformationTableEvent onInformationTableEvent;
    private String information_type;
    /**
     * Suffix counter for the generated sample task name. It is an instance field, so a later
     * search continues from its last value instead of from 0.
     */
    private int count = 0;
    private String address;
    private String TAG = this.getClass().getSimpleName(); //获取类名

    private Map<String, String> key;
    /**
     * Read by the date spinner adapter's getView to draw the collapsed text grey (false) or dark
     * (true).
     */
    private boolean isDateEnabled = false;
    /**
     * Same role as isDateEnabled, for the time spinner adapter.
     */
    private boolean isTimeEnabled = false;
    /**
     * Default-format values passed unchanged to storage and to outgoing messages. They are taken
     * from the preset, overwritten by TaskInformationDefaultDataEvent, and set to "0" when empty.
     */
    private String default_display_duration;
    private String default_date_format;
    private String default_time_format;
    private String default_context_format;

    /**
     * 统计已上表的预设信息数量
     */
    private void PresetInformationList() {
        // The where clause has no localid condition, so on-table rows of every local user count
        // toward select_count.
        List<UAPresetInformation> uaPresetInformationLists_ontable = DataSupport
                .where("isontable like ? ", "true")
                .find(UAPresetInformation.class);
        select_count = uaPresetInformationLists_ontable.size();
    }

    /**
     * 通过 startbct 命令同步发布到终端
     * terminalData : 终端列表，通过<符号分隔
     * content      : 发布内容
     */
    private void TTSControl(String terminalData, String content) {
        // Sends the request asynchronously with the bearer token from XCNetApi. Only the terminal
        // list (param1) and the content (param4) vary; every other parameter is fixed. Because the
        // call does not block, saveData opens MainActivity before any response arrives.
        OkHttpUtils
                .post()
                .url(address + Constant.SDKFileCOMMAND)
                .addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[rtype]", "startbct")
                .addParams("jsondata[param1]", terminalData)
                .addParams("jsondata[param2]", "3")
                .addParams("jsondata[param3]", "0")
                .addParams("jsondata[param4]", content)
                .addParams("jsondata[param5]]", "")
                .addParams("jsondata[param6]]", "")
                .addParams("jsondata[param7]]", "1")
                .addParams("jsondata[param8]", "0")
                .addParams("jsondata[param9]", "")
                .addParams("jsondata[param10]", "")
                .addParams("jsondata[param11]", "")
                .addParams("jsondata[extdata]", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is only logged. A body that is not JSON, or has no "res"
                        // key, raises JSONException, which is printed and otherwise ignored.
                        Log.d(TAG, TAG + "response=" + response);
                        JSONObject jb = null;
                        try {
                            jb = new JSONObject(response);
                            jb.getString("res");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化内容格式下拉框数据
     */
    private void initContentSpinner() {
        // The initial selection below assumes the array order text only, text/time, time/text,
        // text/date, date/text, while the listener compares the label text against string
        // resources. Both must stay consistent with the array.
        mContentFormstList = Arrays
                .asList(getResources().getStringArray(R.array.content_formst));
        mContentFormstAdapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                mContentFormstList
        );
        mContentFormstAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        contentFormatSpinner.setAdapter(mContentFormstAdapter);
        // Restores the stored format. For example "4" selects index 3 and enables only the date
        // spinner. An unrecognised code leaves the selection and the enabled states of both
        // spinners unchanged.
        if ("1".equals(mContextFormat)) {
            //纯文字
            contentFormatSpinner.setSelection(0, true);
            isDateEnabled = false;
            isTimeEnabled = false;
            dateFormatSpinner.setEnabled(false);
            timeFormatSpinner.setEnabled(false);
        } else if ("2".equals(mContextFormat)) {
            //左文字右时间
            contentFormatSpinner.setSelection(1, true);
            isDateEnabled = false;
            isTimeEnabled = true;
            dateFormatSpinner.setEnabled(false);
            timeFormatSpinner.setEnabled(true);
        } else if ("3".equals(mContextFormat)) {
            //左时间, 右文字
            contentFormatSpinner.setSelection(2, true);
            isDateEnabled = false;
            isTimeEnabled = true;
            dateFormatSpinner.setEnabled(false);
            timeFormatSpinner.setEnabled(true);
        } else if ("4".equals(mContextFormat)) {
            //左文字右日期
            contentFormatSpinner.setSelection(3, true);
            isDateEnabled = true;
            isTimeEnabled = false;
            dateFormatSpinner.setEnabled(true);
            timeFormatSpinner.setEnabled(false);
        } else if ("5".equals(mContextFormat)) {
            //左日期, 右文字
            contentFormatSpinner.setSelection(4, true);
            isDateEnabled = true;
            isTimeEnabled = false;
            dateFormatSpinner.setEnabled(true);
            timeFormatSpinner.setEnabled(false);
        }
        contentFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each choice rewrites mContextFormat and resets mDatetimeformat to the first
                // option of the spinner that now applies ("0" for date, "3" for time), so any
                // earlier sub-format choice is discarded. A label that matches none of the five
                // strings changes nothing.
                String s = (String) mContentFormstAdapter.getItem(position);
                if (getString(R.string.preset_information_text_only).equals(s)) {
                    mContextFormat = "1";
                    mDatetimeformat = "0";
                    isDateEnabled = false;
                    isTimeEnabled = false;
                    dateFormatSpinner.setEnabled(false);
                    timeFormatSpinner.setEnabled(false);
                } else if (getString(R.string.preset_information_text_on_the_left_date_on_the_right).equals(s)) {
                    mContextFormat = "4";
                    mDatetimeformat = "0";
                    isDateEnabled = true;
                    isTimeEnabled = false;
                    dateFormatSpinner.setEnabled(true);
                    timeFormatSpinner.setEnabled(false);
                } else if (getString(R.string.preset_information_date_on_the_left_text_on_the_right).equals(s)) {
                    mContextFormat = "5";
                    mDatetimeformat = "0";
                    isDateEnabled = true;
                    isTimeEnabled = false;
                    dateFormatSpinner.setEnabled(true);
                    timeFormatSpinner.setEnabled(false);
                } else if (getString(R.string.preset_information_text_on_the_left_time_on_the_right).equals(s)) {
                    mContextFormat = "2";
                    mDatetimeformat = "3";
                    isDateEnabled = false;
                    isTimeEnabled = true;
                    dateFormatSpinner.setEnabled(false);
                    timeFormatSpinner.setEnabled(true);
                } else if (getString(R.string.preset_information_time_on_the_left_text_on_the_right).equals(s)) {
                    mContextFormat = "3";
                    mDatetimeformat = "3";
                    isDateEnabled = false;
                    isTimeEnabled = true;
                    dateFormatSpinner.setEnabled(false);
                    timeFormatSpinner.setEnabled(true);
                }
                // Redraws both adapters so their getView applies the new enabled flags as grey or
                // dark text. These adapters are created by initDateSpinner and initTimeSpinner,
                // which initSpinner runs right after this method.
                mDateFormstAdapter.notifyDataSetChanged();
                mTimeFormstAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initDateSpinner() {
        mDateFormstList = Arrays
                .asList(getResources().getStringArray(R.array.date_formst));
        // Anonymous subclass so the collapsed view can be recoloured from isDateEnabled; drop-down
        // rows keep the default colour.
        mDateFormstAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                mDateFormstList
        ) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given and otherwise inflates a new one. The
                // text is set on every call because a recycled view may still show another item.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDateFormstList.get(position));
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mDateFormstList.get(position));
                if (!isDateEnabled) {
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_light_97));
                } else {
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black_3d));
                }
                return convertView;
            }
        };
        mDateFormstAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateFormatSpinner.setAdapter(mDateFormstAdapter);
        // Stored codes "1" and "2" select those positions. Anything else, including the time codes
        // "3" and "4", selects position 0.
        if (mDatetimeformat.equals("1")) {
            dateFormatSpinner.setSelection(1, true);
        } else if (mDatetimeformat.equals("2")) {
            dateFormatSpinner.setSelection(2, true);
        } else {
            dateFormatSpinner.setSelection(0, true);
        }
        dateFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position becomes the code directly; for example position 2 gives "2".
                mDatetimeformat = position + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initDisplaySpinner() {
        mDisplayDurationList = Arrays
                .asList(getResources().getStringArray(R.array.display_duration));
        mDisplayFormstAdapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                mDisplayDurationList
        );
        mDisplayFormstAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        displayDurationSpinner.setAdapter(mDisplayFormstAdapter);
        // Maps the stored duration to a position: "-1" goes to 20, "0" to "15" go to the same
        // index, and "20", "30", "45", "60" go to 16 to 19. Any other value above 15 leaves the
        // default selection. parseInt needs a number, which initView's empty-value fallback
        // supports.
        if (Integer.parseInt(current_During) == -1) {
            displayDurationSpinner.setSelection(20, true);
        } else if (Integer.parseInt(current_During) <= 15) {
            displayDurationSpinner.setSelection(Integer.parseInt(current_During), true);
        } else {
            if ("20".equals(current_During)) {
                displayDurationSpinner.setSelection(16, true);
            } else if ("30".equals(current_During)) {
                displayDurationSpinner.setSelection(17, true);
            } else if ("45".equals(current_During)) {
                displayDurationSpinner.setSelection(18, true);
            } else if ("60".equals(current_During)) {
                displayDurationSpinner.setSelection(19, true);
            }
        }
        displayDurationSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // Parses the label. A "分钟" suffix drops two characters, so "30分钟" becomes
                        // "30"; any label containing "m" drops its last character, so "5m" becomes
                        // "5". Only labels with neither suffix reach the do-not-show ("0") and
                        // always ("-1") checks. Each setSelection call re-selects the position
                        // that is already selected.
                        String s = (String) mDisplayFormstAdapter.getItem(position);
                        if (s.contains("分钟")) {
                            String s2 = s.substring(0, s.length() - 2);
                            displayDurationSpinner.setSelection(position, true);
                            current_During = s2;
                        } else if (s.contains("m")) {
                            String s2 = s.substring(0, s.length() - 1);
                            displayDurationSpinner.setSelection(position, true);
                            current_During = s2;
                        } else {
                            if (getString(R.string.preset_information_do_not_show).equals(s)) {
                                displayDurationSpinner.setSelection(position, true);
                                current_During = "0";
                            } else if (getString(R.string.preset_information_m_always).equals(s)) {
                                displayDurationSpinner.setSelection(position, true);
                                current_During = "-1";
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    private void initSampleName() {
        // Prefills the content and the effect radios: "1" roll, "2" up, "0" still. Other effect
        // values leave the radios as inflated.
        if (!StringUtil.isNullOrEmpty(taskcontent)) {
            taskContentInput.setText(taskcontent);
        }
        if (!StringUtil.isNullOrEmpty(effect)) {
            if (effect.equals("1")) {
                rollRadio.setChecked(true);
                upRadio.setChecked(false);
                stillRadio.setChecked(false);
            } else if (effect.equals("2")) {
                rollRadio.setChecked(false);
                stillRadio.setChecked(false);
                upRadio.setChecked(true);
            } else if (effect.equals("0")) {
                rollRadio.setChecked(false);
                stillRadio.setChecked(true);
                upRadio.setChecked(false);
            }
        }
        // Edit case: when a row is found, the first match's isontable is copied so saveData's
        // update keeps the on-table state.
        if (!StringUtil.isNullOrEmpty(taskname)) {
            taskNameInput.setText(taskname);
            List<UAPresetInformation> uaPresetInformationListsBySort = DataSupport
                    .where("localid like ? and informationtitle like ? ",  preferences.getUSERID("user_id"), taskname)
                    .find(UAPresetInformation.class);
            if (uaPresetInformationListsBySort.size() > 0) {
                isOnTable = uaPresetInformationListsBySort.get(0).getIsontable();
            }
        } else {
            // New task: tries sample names with count 0, 1, 2 and so on until this user has no row
            // with that title. For example, if the names for 0 and 1 exist, the field shows the
            // name for 2 and count stays at 2.
            String sampleName = "";
            while (true) {
                sampleName = String.format(
                        getResources().getString(R.string.preset_broadcast_task_name_sample), count + "");
                if (DataSupport.where("localid like ? and informationtitle like ?", preferences.getUSERID("user_id"), sampleName)
                        .find(UAPresetInformation.class).size() > 0) {
                    count++;
                } else {
                    break;
                }
            }
            taskNameInput.setText(sampleName);
        }
    }

    private void initSpinner() {
        // Order matters. The content spinner's listener uses the date and time adapters, and all
        // four spinners read codes that initView has already loaded.
        initContentSpinner();
        initDateSpinner();
        initTimeSpinner();
        initDisplaySpinner();
    }

    private void initTimeSpinner() {
        mTimeFormstList = Arrays
                .asList(getResources().getStringArray(R.array.time_formst));
        mTimeFormstAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                mTimeFormstList
        ) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mTimeFormstList.get(position));
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mTimeFormstList.get(position));
                if (!isTimeEnabled) {
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_light_97));
                } else {
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black_3d));
                }
                return convertView;
            }
        };
        mTimeFormstAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeFormatSpinner.setAdapter(mTimeFormstAdapter);
        // Only "4" selects the second entry; "3" and every date code show position 0.
        if (mDatetimeformat.equals("4")) {
            timeFormatSpinner.setSelection(1, true);
        } else {
            timeFormatSpinner.setSelection(0, true);
        }
        timeFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares the label text exactly: "HH:MM:SS" gives "3" and "HH:MM" gives "4"; any
                // other label leaves the code unchanged.
                String s = (String) mTimeFormstAdapter.getItem(position);
                if (s.equals("HH:MM:SS")) {
                    mDatetimeformat = "3";
                } else if (s.equals("HH:MM")) {
                    mDatetimeformat = "4";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initView() {
        taskNameLayout = (LinearLayout) bootView.findViewById(R.id.preset_add_task_information_task_name_ll);
        taskNameInput = (EditText) bootView.findViewById(R.id.preset_add_task_information_task_name);
        taskContentInput = (EditText) bootView.findViewById(R.id.preset_add_task_information_task_content);
        upRadio = (RadioButton) bootView.findViewById(R.id.preset_add_task_information_rb_up);
        rollRadio = (RadioButton) bootView.findViewById(R.id.preset_add_task_information_rb_roll);
        stillRadio = (RadioButton) bootView.findViewById(R.id.preset_add_task_information_rb_still);
        contentFormatSpinner = (Spinner) bootView.findViewById(R.id.s_content_formst);
        dateFormatSpinner = (Spinner) bootView.findViewById(R.id.s_date_formst);
        timeFormatSpinner = (Spinner) bootView.findViewById(R.id.s_time_formst);
        displayDurationSpinner = (Spinner) bootView.findViewById(R.id.s_display_duration);
        syncImage = (ImageView) bootView.findViewById(R.id.preset_add_task_information_sync_img);
        confirmButton = (RelativeLayout) bootView.findViewById(R.id.preset_add_task_information_bt_confirm);
        taskContentLayout = (LinearLayout) bootView.findViewById(R.id.ll_task_content);
        showTypeLayout = (LinearLayout) bootView.findViewById(R.id.ll_show_type);
        syncTipsLayout = (LinearLayout) bootView.findViewById(R.id.ll_tips_sync);
        // The three radios, the confirm button and the sync image all go to onClick, which also
        // keeps only one radio checked at a time.
        bootView.findViewById(R.id.preset_add_task_information_rb_up).setOnClickListener(this);
        bootView.findViewById(R.id.preset_add_task_information_rb_roll).setOnClickListener(this);
        bootView.findViewById(R.id.preset_add_task_information_rb_still).setOnClickListener(this);
        bootView.findViewById(R.id.preset_add_task_information_bt_confirm).setOnClickListener(this);
        bootView.findViewById(R.id.preset_add_task_information_sync_img).setOnClickListener(this);

        // Rebuilt on every view creation from the current stored server IP and web port.
        address = "http://" + preferences.getSERVERIP("server_ip") + ":" +
                preferences.getSERVERWEBPORT("server_web_port");
        xcUa = XC9000UA.getmInstance();
        // getArguments() must be non-null, as getInstance sets it up. The preset may be null; in
        // that case the fields keep their initial values and the fallbacks below apply.
        UAPresetInformation presetInformation = (UAPresetInformation) getArguments().getSerializable("uaPresetInformation");
        Log.e("ssss", presetInformation + "");
        if (presetInformation != null) {
            //终端ID+名称
            termianl_data = presetInformation.getRemote_id();
            termianl_name = presetInformation.getRemoteName();
            //显示效果
            effect = presetInformation.getEffect();
            //显示时长
            current_During = presetInformation.getDuring();
            //是否开启同步
            sync = presetInformation.getSync();
            //日期时间格式
            mDatetimeformat = presetInformation.getDatetimeformat();
            //发布模式 内容格式
            mContextFormat = presetInformation.getContext_format();

            default_context_format = presetInformation.getDefault_context_format();
            default_date_format = presetInformation.getDefault_date_format();
            default_time_format = presetInformation.getDefault_time_format();
            default_display_duration = presetInformation.getDefault_display_duration();
        }
        information_type = getArguments().getString("type");
        taskname = getArguments().getString("taskname");
        taskcontent = getArguments().getString("taskcontent");
        // Fallbacks for empty values: content format "1", date/time code "0", the four defaults
        // "0", and duration "-1" (always shown).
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
        if (StringUtil.isNullOrEmpty(current_During)) {
            //默认一直显示
            current_During = "-1";
        }
        // Only the exact strings "true" and "false" change isSync; any other value keeps the
        // current state.
        if (!StringUtil.isNullOrEmpty(sync)) {
            if (sync.equals("true")) {
                isSync = true;
            } else if (sync.equals("false")) {
                isSync = false;
            }
        }
        //设置是否开启
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
            //当前是toa板
            if (!isSync) {
                syncImage.setImageResource(R.drawable.preset_switch_close_toa);
            } else {
                syncImage.setImageResource(R.drawable.preset_switch_open_toa);
            }
        } else {
            if (!isSync) {
                syncImage.setImageResource(R.mipmap.btn_switch_off_xcapp);
            } else {
                syncImage.setImageResource(R.mipmap.btn_switch_on_xcapp);
            }
        }
        // "infomation" hides the name row for an immediate send, and "infomationtask" shows it and
        // fills it in. Any other type leaves the layout as inflated. A missing "type" argument
        // throws NullPointerException, because switching on a null String does.
        switch (information_type) {
            case "infomation":
                taskNameLayout.setVisibility(View.GONE);
                break;
            case "infomationtask":
                taskNameLayout.setVisibility(View.VISIBLE);
                //生成默认任务名称
                initSampleName();
                break;
            default:
                break;
        }
        // Counted once per view creation; saveData reads this value to apply the five-row on-table
        // limit.
        PresetInformationList();
    }

    private void saveData() {
        // Validation failure returns without saving; verification has already shown a toast.
        if (verification()) {
            if (information_type.equals("infomationtask")) {
                // A non-empty taskname argument means an existing task is being edited; otherwise
                // a new one is created.
                if (!StringUtil.isNullOrEmpty(taskname)) {
                    uaPresetInformation = new UAPresetInformation();
                    uaPresetInformation.setDatetimeformat(mDatetimeformat);
                    uaPresetInformation.setRemote_id(termianl_data);
                    uaPresetInformation.setRemoteName(termianl_name);
                    uaPresetInformation.setLocalid(preferences.getUSERID("user_id"));
                    //去除空格
                    String temp = taskContentInput.getText().toString().replaceAll(" +", "");
                    uaPresetInformation.setInformationcontext(temp);
                    uaPresetInformation.setIsontable(isOnTable);
                    uaPresetInformation.setInformationtitle(taskNameInput.getText().toString().trim());

                    uaPresetInformation.setDefault_context_format(default_context_format);
                    uaPresetInformation.setDefault_date_format(default_date_format);
                    uaPresetInformation.setDefault_display_duration(default_display_duration);
                    uaPresetInformation.setDefault_time_format(default_time_format);

                    // Effect code: roll gives "1" and up gives "2"; the still branch gives "0".
                    if (rollRadio.isChecked()) {
                        uaPresetInformation.setEffect("1");
                    } else if (upRadio.isChecked()) {
                        uaPresetInformation.setEffect("2");
                    } else if (stillRadio.isClickable()) {
                        uaPresetInformation.setEffect("0");
                    }
                    uaPresetInformation.setDuring(current_During);
                    if (isSync) {
                        uaPresetInformation.setSync("true");
                    } else {
                        uaPresetInformation.setSync("false");
                    }
                    uaPresetInformation.setContext_format(mContextFormat);
                    // Rows are matched on the title before editing (taskname), so renaming in
                    // taskNameInput still updates the same rows. The filter also matches localid,
                    // so only this user's rows with that title are updated.
                    uaPresetInformation.updateAll("localid like ? and informationtitle like ?",
                            preferences.getUSERID("user_id"), taskname);
                    //预设广播列表
                    uaPresetInformationTable = new UAPresetInformationTable();
                    // The table copy gets the same values and is updated with the same
                    // user-and-old-title filter, so both tables keep parallel rows for one task.
                    uaPresetInformationTable.setDatetimeformat(mDatetimeformat);
                    uaPresetInformationTable.setContext_format(mContextFormat);
                    uaPresetInformationTable.setIsontable(isOnTable);
                    uaPresetInformationTable.setLocalid(preferences.getUSERID("user_id"));
                    //去除空格
                    String temp1 = taskContentInput.getText().toString().replaceAll(" +", "");
                    uaPresetInformationTable.setInformationcontext(temp1);
                    uaPresetInformationTable.setRemote_id(termianl_data);
                    uaPresetInformationTable.setRemote_name(termianl_name);

                    uaPresetInformationTable.setDefault_context_format(default_context_format);
                    uaPresetInformationTable.setDefault_date_format(default_date_format);
                    uaPresetInformationTable.setDefault_display_duration(default_display_duration);
                    uaPresetInformationTable.setDefault_time_format(default_time_format);

                    uaPresetInformationTable.setInformationtitle(taskNameInput.getText().toString().trim());
                    if (rollRadio.isChecked()) {
                        uaPresetInformationTable.setEffect("1");
                    } else if (upRadio.isChecked()) {
                        uaPresetInformationTable.setEffect("2");
                    } else if (stillRadio.isClickable()) {
                        uaPresetInformationTable.setEffect("0");
                    }
                    uaPresetInformationTable.setDuring(current_During);
                    if (isSync) {
                        uaPresetInformationTable.setSync("true");
                    } else {
                        uaPresetInformationTable.setSync("false");
                    }
                    uaPresetInformationTable.updateAll("localid like ? and informationtitle like ?",
                            preferences.getUSERID("user_id"), taskname);
                    // Goes back to the preset list after both updates.
                    openActivity(PresetInformationListActivity.class, null);
                } else {
                    // New task: the same fields as the edit case, plus informationtype "text"; the
                    // title comes from the name field.
                    uaPresetInformation = new UAPresetInformation();
                    uaPresetInformation.setDatetimeformat(mDatetimeformat);
                    uaPresetInformation.setContext_format(mContextFormat);
                    uaPresetInformation.setRemote_id(termianl_data);
                    uaPresetInformation.setRemoteName(termianl_name);
                    uaPresetInformation.setLocalid(preferences.getUSERID("user_id"));

                    String temp2 = taskContentInput.getText().toString().replaceAll(" +", "");
                    uaPresetInformation.setInformationcontext(temp2);
                    uaPresetInformation.setDefault_context_format(default_context_format);
                    uaPresetInformation.setDefault_date_format(default_date_format);
                    uaPresetInformation.setDefault_display_duration(default_display_duration);
                    uaPresetInformation.setDefault_time_format(default_time_format);
                    uaPresetInformation.setInformationtype("text");
                    if (rollRadio.isChecked()) {
                        uaPresetInformation.setEffect("1");
                    } else if (upRadio.isChecked()) {
                        uaPresetInformation.setEffect("2");
                    } else if (stillRadio.isClickable()) {
                        uaPresetInformation.setEffect("0");
                    }
                    uaPresetInformation.setDuring(current_During);
                    if (isSync) {
                        uaPresetInformation.setSync("true");
                    } else {
                        uaPresetInformation.setSync("false");
                    }
                    uaPresetInformation.setInformationtitle(taskNameInput.getText().toString().trim());

                    //预设广播列表
                    uaPresetInformationTable = new UAPresetInformationTable();
                    uaPresetInformationTable.setDatetimeformat(mDatetimeformat);
                    uaPresetInformationTable.setContext_format(mContextFormat);
                    uaPresetInformationTable.setLocalid(preferences.getUSERID("user_id"));

                    String temp = taskContentInput.getText().toString().replaceAll(" +", "");
                    uaPresetInformationTable.setInformationcontext(temp);
                    uaPresetInformationTable.setRemote_id(termianl_data);
                    uaPresetInformationTable.setRemote_name(termianl_name);
                    uaPresetInformationTable.setInformationtype("text");


                    uaPresetInformationTable.setDefault_context_format(default_context_format);
                    uaPresetInformationTable.setDefault_date_format(default_date_format);
                    uaPresetInformationTable.setDefault_display_duration(default_display_duration);
                    uaPresetInformationTable.setDefault_time_format(default_time_format);

                    if (rollRadio.isChecked()) {
                        uaPresetInformationTable.setEffect("1");
                    } else if (upRadio.isChecked()) {
                        uaPresetInformationTable.setEffect("2");
                    } else if (stillRadio.isClickable()) {
                        uaPresetInformationTable.setEffect("0");
                    }
                    uaPresetInformationTable.setDuring(current_During);
                    if (isSync) {
                        uaPresetInformationTable.setSync("true");
                    } else {
                        uaPresetInformationTable.setSync("false");
                    }
                    uaPresetInformationTable.setInformationtitle(taskNameInput.getText().toString().trim());
                    // Applies the five-row cap. With 5 rows already on the table the new task is
                    // stored as "false"; with 4 it is stored as "true" and becomes the fifth.
                    if (select_count >= 5) {
                        uaPresetInformation.setIsontable("false");
                        uaPresetInformationTable.setIsontable("false");
                    } else {
                        uaPresetInformation.setIsontable("true");
                        uaPresetInformationTable.setIsontable("true");
                    }
                    // save() inserts new rows. Both tables get a row, so the list screen can read
                    // either one.
                    uaPresetInformationTable.save();
                    uaPresetInformation.save();
                    openActivity(PresetInformationListActivity.class, null);
                }
            } else if (information_type.equals("infomation")) {
                // An immediate send needs at least one terminal; without one the method returns
                // silently and stays on this screen.
                if (StringUtil.isNullOrEmpty(termianl_data)) {
                    return;
                }
                // Splits on commas; String.split drops trailing empty entries, and inner empty
                // entries are replaced by the user id. For example "a,,b," gives ["a", "", "b"],
                // and the middle entry becomes the user id.
                String tempdata[] = termianl_data.split(",");
                for (int i = 0; i < tempdata.length; i++) {
                    if (StringUtil.isNullOrEmpty(tempdata[i])) {
                        tempdata[i] = preferences.getUSERID("user_id");
                    }
                    Log.d(TAG, "   xcUa.sendMsg(data[i],==" + tempdata[i]);
                    // Sends one message per terminal through NetworkData. The first argument to
                    // sendCommonPublisMsg is the effect code from the radios, using the same
                    // mapping as task storage, followed by content, duration, format codes and
                    // defaults.
                    if (upRadio.isChecked()) {
                        NetworkData.getInstance().cmd_send_ua_msg(tempdata[i], UAMsgSend
                                .sendCommonPublisMsg("2",
                                        taskContentInput.getText().toString().replaceAll(" +", ""),
                                        current_During, mContextFormat, mDatetimeformat,
                                        default_context_format, default_date_format,
                                        default_time_format, default_display_duration));

                    } else if (rollRadio.isChecked()) {
                        NetworkData.getInstance().cmd_send_ua_msg(tempdata[i], UAMsgSend
                                .sendCommonPublisMsg("1",
                                        taskContentInput.getText().toString().replaceAll(" +", ""),
                                        current_During, mContextFormat, mDatetimeformat,
                                        default_context_format, default_date_format,
                                        default_time_format, default_display_duration));
                    } else if (stillRadio.isClickable()) {
                        NetworkData.getInstance().cmd_send_ua_msg(tempdata[i], UAMsgSend
                                .sendCommonPublisMsg("0",
                                        taskContentInput.getText().toString().replaceAll(" +", ""),
                                        current_During, mContextFormat, mDatetimeformat,
                                        default_context_format, default_date_format,
                                        default_time_format, default_display_duration));
                    }
                }
                // Commas become "<" and the last character is removed; for example "a,b," becomes
                // "a<b<" and then "a<b".
                String terminal_data = termianl_data.replaceAll(",", "<");
                terminal_data = terminal_data.substring(0, terminal_data.length() - 1);
                Log.d(TAG, "terminaldata===" + terminal_data);
                // The HTTP broadcast goes out only while the sync switch is on; the per-terminal
                // messages above are sent either way.
                if (isSync) {
                    TTSControl(terminal_data, taskContentInput.getText().toString().replaceAll(" +", ""));
                }
                openActivity(MainActivity.class, null);
            }
        }
    }

    private boolean verification() {
        // Looks up the typed title without trimming, restricted to this user. The result is used
        // only in task mode.
        List<UAPresetInformation> uaPresetInformationListsBySort_list = DataSupport
                .where("localid like ? and informationtitle like ?", preferences.getUSERID("user_id"), taskNameInput.getText().toString())
                .find(UAPresetInformation.class);
        if (information_type.equals("infomationtask")) {
            // A named task needs a non-empty title.
            if (StringUtil.isNullOrEmpty(taskNameInput.getText().toString())) {
                MyToast.ToastShow(getActivity(), getResources().getString
                        (R.string.toast_presetbroadcast_empty_task_name));
                return false;
            }
            // New task: any existing row with the typed title is rejected as a duplicate.
            if (StringUtil.isNullOrEmpty(taskname)) {
                if (uaPresetInformationListsBySort_list.size() > 0) {
                    MyToast.ToastShow(getActivity(), getResources().getString
                            (R.string.toast_presetbroadcast_repeat_task_name));
                    return false;
                }
            } else {
                // Edit: repeats the same query and rejects only when the first match has a title
                // other than the one being edited, so keeping the original name passes. For
                // example, editing "A" and typing "B" when "B" already exists is rejected.
                if (DataSupport
                        .where("localid like ? and informationtitle like ?",  preferences.getUSERID
                                ("user_id"), taskNameInput.getText().toString())
                        .find(UAPresetInformation.class).size() > 0) {
                    if (!uaPresetInformationListsBySort_list.get(0).getInformationtitle().equals(taskname)) {
                        MyToast.ToastShow(getActivity(), getResources().getString
                                (R.string.toast_presetbroadcast_repeat_task_name));
                        return false;
                    }
                }
            }
        }
        // Content is required in both modes and is checked after the name rules.
        if (StringUtil.isNullOrEmpty(taskContentInput.getText().toString())) {
            MyToast.ToastShow(getActivity(), getResources().getString
                    (R.string.toast_presetinformation_empty_task_content));
            return false;
        }
        return true;
    }

    /**
     * Builds a separate fragment; because this is an instance method, callers need an existing
     * instance to call it. The bundle keys must match the ones initView reads.
     */
    public InformationReleaseFragment getInstance(String mType, String mName, String mContent, UAPresetInformation presetInformation) {
        InformationReleaseFragment informationReleaseFragment = new InformationReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("uaPresetInformation", presetInformation);
        bundle.putString("type", mType);
        bundle.putString("taskname", mName);
        bundle.putString("taskcontent", mContent);
        informationReleaseFragment.setArguments(bundle);
        return informationReleaseFragment;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that come too soon after the previous one, so a double tap on confirm does
        // not save or send twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.preset_add_task_information_bt_confirm) {
            saveData();
        } else if (i == R.id.preset_add_task_information_sync_img) {
            // Flips isSync and swaps the image, using the same board-type check as initView.
            if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                //当前是toa板
                if (isSync) {
                    isSync = false;
                    syncImage.setImageResource(R.drawable.preset_switch_close_toa);
                } else {
                    isSync = true;
                    syncImage.setImageResource(R.drawable.preset_switch_open_toa);
                }
            } else {
                if (isSync) {
                    isSync = false;
                    syncImage.setImageResource(R.mipmap.btn_switch_off_xcapp);
                } else {
                    isSync = true;
                    syncImage.setImageResource(R.mipmap.btn_switch_on_xcapp);
                }
            }
        } else if (i == R.id.preset_add_task_information_rb_up) {
            // The three radios are kept mutually exclusive by hand: each tap checks its own radio
            // and clears the other two.
            upRadio.setChecked(true);
            rollRadio.setChecked(false);
            stillRadio.setChecked(false);
        } else if (i == R.id.preset_add_task_information_rb_roll) {
            rollRadio.setChecked(true);
            upRadio.setChecked(false);
            stillRadio.setChecked(false);
        } else if (i == R.id.preset_add_task_information_rb_still) {
            rollRadio.setChecked(false);
            upRadio.setChecked(false);
            stillRadio.setChecked(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // greenrobot EventBus throws when the same subscriber registers twice, and onCreateView
        // can run more than once for one fragment instance, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bootView = inflater.inflate(R.layout.fragment_information_release, container, false);
        // initView must run before initSpinner because the spinners select their initial items
        // from codes that initView loads.
        initView();
        initSpinner();
        return bootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. The subscription lasts across view
        // recreation until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void saveDeultData(TaskInformationDefaultDataEvent taskInformationDefaultDataEvent) {
        // Replaces the four defaults and then saves at once, so this event acts like pressing
        // confirm, including validation and navigation.
        default_context_format = taskInformationDefaultDataEvent.getDefault_context_format();
        default_date_format = taskInformationDefaultDataEvent.getDefault_date_format();
        default_time_format = taskInformationDefaultDataEvent.getDefault_time_format();
        default_display_duration = taskInformationDefaultDataEvent.getDefault_display_duration();
        saveData();
    }

    @Subscribe
    public void upTermianlData(TermianlDataEvent termianlDataEvent) {
        // Replaces the targets that saveData splits on commas, along with their display name,
        // which is stored with a task.
        termianl_data = termianlDataEvent.getData();
        termianl_name = termianlDataEvent.getTerminalName();
    }
}
