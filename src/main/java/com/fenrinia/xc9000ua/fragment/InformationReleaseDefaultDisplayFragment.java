/*
 * Lets the user pick the default display format of a preset information entry (content layout,
 * date format, time format and display duration) and publishes the choice as a
 * TaskInformationDefaultDataEvent. onCreateView inflates the layout and calls init, which reads
 * stored values from the uaPresetInformation argument, fills gaps with default codes and then
 * builds the four spinners. Each spinner's listener, and the getView of the date and time
 * adapters, write the selection back into the four default_* string fields as codes. Those fields
 * are published when the confirm button is tapped or when an InformationReleaseSaveEvent arrives
 * on the default EventBus.
 */
package com.fenrinia.xc9000ua.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.api.event.InformationReleaseSaveEvent;
import com.fenrinia.xc9000ua.api.event.TaskInformationDefaultDataEvent;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Arrays;
import java.util.List;

/**
 * 添加系统预设信息默认显示格式界面的fragment
 */
public class InformationReleaseDefaultDisplayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; init and every findViewById in this class go through it,
     * so init must run after inflation.
     */
    private View bootView;

    private ArrayAdapter mContentFormstAdapter;
    private ArrayAdapter mDateFormstAdapter;
    private ArrayAdapter mTimeFormstAdapter;
    private ArrayAdapter mDisplayFormstAdapter;

    private List<String> mDisplayDurationList;
    private List<String> mDefaultContentFormstList;
    private List<String> mTimeFormstList;
    private List<String> mDateFormstList;

    /**
     * Current choices kept as string codes, seeded by init and updated by the spinners; these are
     * the values copied into every TaskInformationDefaultDataEvent this fragment posts.
     */
    private String default_date_format;
    private String default_time_format;
    private String default_context_format;
    private String default_display_duration;

    RelativeLayout confirmButtonLayout;

    Spinner contentFormstSpinner;
    Spinner dateFormstSpinner;
    Spinner timeFormstSpinner;
    Spinner displayDurationSpinner;

    /**
     * Whether the date and time spinners are active for the chosen content layout; each adapter's
     * custom getView reads its flag to grey out the text and to force its format code back to a
     * fixed value.
     */
    private boolean isDateEnabled = false;
    private boolean isTimeEnabled = false;


    //初始化信息
    private void init() {
        contentFormstSpinner = bootView.findViewById(R.id.s_content_formst);
        dateFormstSpinner = bootView.findViewById(R.id.s_date_formst);
        timeFormstSpinner = bootView.findViewById(R.id.s_time_formst);
        displayDurationSpinner = bootView.findViewById(R.id.s_display_duration);
        confirmButtonLayout = bootView.findViewById(R.id.preset_add_task_information_bt_confirm);
        bootView.findViewById(R.id.preset_add_task_information_bt_confirm).setOnClickListener(this);

        // getArguments() is dereferenced directly, so the fragment must be created with arguments,
        // as getInstance does; a missing or null preset leaves all four fields null for the
        // fallbacks below.
        UAPresetInformation presetInformation = (UAPresetInformation) getArguments().getSerializable("uaPresetInformation");
        if (presetInformation != null){
            default_context_format = presetInformation.getDefault_context_format();
            default_date_format = presetInformation.getDefault_date_format();
            default_time_format = presetInformation.getDefault_time_format();
            default_display_duration = presetInformation.getDefault_display_duration();
        }

        // Null or empty values fall back to codes the spinners understand: content "1" (position
        // 0, time on, date off), date "0", time "3" and duration "0". Without them the
        // Integer.parseInt calls in the spinner setup would throw on null.
        if (TextUtils.isEmpty(default_context_format)){
            default_context_format = "1";
        }
        if (TextUtils.isEmpty(default_date_format)){
            default_date_format = "0";
        }
        if (TextUtils.isEmpty(default_time_format)){
            default_time_format = "3";
        }
        if (TextUtils.isEmpty(default_display_duration)){
            default_display_duration = "0";
        }

        // Each spinner builder reads the default_* codes filled in just above to choose its
        // starting position.
        initSpinner();

    }

    //初始化信息内容
    private void initContentSpinner1() {
        mDefaultContentFormstList = Arrays.asList(getResources().getStringArray(R.array.content_formst1));
        mContentFormstAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mDefaultContentFormstList);
        //绑定 Adapter到控件
        mContentFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        contentFormstSpinner.setAdapter(mContentFormstAdapter);

        // Content codes are one-based, so "3" selects position 2, and a non-numeric code makes
        // parseInt throw. The branches set the starting enabled state: "1" enables time only, "2"
        // date only, "3" and "4" both; any other code leaves the flags at false and the spinners'
        // enabled state untouched.
        contentFormstSpinner.setSelection(Integer.parseInt(default_context_format) - 1, true);
        if("1".equals(default_context_format)){
            isDateEnabled = false;
            isTimeEnabled = true;

            dateFormstSpinner.setEnabled(false);
            timeFormstSpinner.setEnabled(true);
        }else if("2".equals(default_context_format)){
            isDateEnabled = true;
            isTimeEnabled = false;

            dateFormstSpinner.setEnabled(true);
            timeFormstSpinner.setEnabled(false);
        }else if("3".equals(default_context_format)){
            isDateEnabled = true;
            isTimeEnabled = true;

            dateFormstSpinner.setEnabled(true);
            timeFormstSpinner.setEnabled(true);
        }else if("4".equals(default_context_format)){
            isDateEnabled = true;
            isTimeEnabled = true;

            dateFormstSpinner.setEnabled(true);
            timeFormstSpinner.setEnabled(true);
        }

        //绑定监听器
        contentFormstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The enabled state is chosen by comparing the label text with string resources,
                // not by position, so a label matching none keeps the previous flags; the stored
                // code is still position plus one, e.g. position 0 gives "1".
                String information = (String) mContentFormstAdapter.getItem(position);
                default_context_format = "" + (position + 1);

                if (getString(R.string.preset_information_date_on_the_left_time_on_the_right).equals(information) ||
                        getString(R.string.preset_information_time_on_the_left_date_on_the_right).equals(information)){
                    isDateEnabled = true;
                    isTimeEnabled = true;

                    dateFormstSpinner.setEnabled(true);
                    timeFormstSpinner.setEnabled(true);

                }else if (getString(R.string.preset_information_time_only).equals(information)){
                    isDateEnabled = false;
                    isTimeEnabled = true;

                    dateFormstSpinner.setEnabled(false);
                    timeFormstSpinner.setEnabled(true);
                }else if (getString(R.string.preset_information_date_only).equals(information)){
                    isDateEnabled = true;
                    isTimeEnabled = false;

                    dateFormstSpinner.setEnabled(true);
                    timeFormstSpinner.setEnabled(false);
                }
                // Refreshing both adapters re-runs their getView, which recolours the shown item
                // and rewrites default_date_format and default_time_format from the new flags.
                mDateFormstAdapter.notifyDataSetChanged();
                mTimeFormstAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //初始化日期格式
    private void initDateSpinner() {
        mDateFormstList = Arrays.asList(getResources().getStringArray(R.array.date_formst));
        // Subclassed so the closed spinner's view reflects isDateEnabled; drop-down rows are plain
        // text from the same list.
        mDateFormstAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, mDateFormstList) {
            //主要代码，只需要复写下面getDropDownView 和 getView方法即可
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when given; a new one is inflated only when convertView
                // is null.
                if (convertView  == null) {
                    convertView  = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(mDateFormstList.get(position));
                return convertView;
            }

            // Besides drawing the selected item, every redraw rewrites default_date_format: "0"
            // while the date is disabled, otherwise the spinner's current position, e.g. position
            // 2 gives "2". The published code therefore follows the last redraw as well as the
            // listener.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView  == null) {
                    convertView  = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(mDateFormstList.get(position));

                if (!isDateEnabled){
                    default_date_format = "0";
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_light_97));
                }else {
                    default_date_format = "" + dateFormstSpinner.getSelectedItemPosition();
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black_3d));
                }

                return convertView;
            }
        };
        //绑定 Adapter到控件
        mDateFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateFormstSpinner.setAdapter(mDateFormstAdapter);

        // Date codes "1" and "2" map directly to positions 1 and 2; "0" and any other value select
        // position 0.
        if (default_date_format.equals("1")){
            dateFormstSpinner.setSelection(1, true);
        }else if (default_date_format.equals("2")){
            dateFormstSpinner.setSelection(2, true);
        }else {
            dateFormstSpinner.setSelection(0, true);
        }

        //绑定监听器
        dateFormstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The date code is the zero-based position itself.
                default_date_format = "" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //初始显示时长
    private void initDisplaySpinner() {
        mDisplayDurationList = Arrays.asList(getResources().getStringArray(R.array.display_duration));
        mDisplayFormstAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mDisplayDurationList);
        //绑定 Adapter到控件
        mDisplayFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        displayDurationSpinner.setAdapter(mDisplayFormstAdapter);

        //初始化选项
        if (Integer.parseInt(default_display_duration) == -1){
            displayDurationSpinner.setSelection(20, true);
        }else if (Integer.parseInt(default_display_duration) <= 15){
            displayDurationSpinner.setSelection(Integer.parseInt(default_display_duration), true);
        }else if ("20".equals(default_display_duration)){
            displayDurationSpinner.setSelection(16, true);
        }else if ("30".equals(default_display_duration)){
            displayDurationSpinner.setSelection(17, true);
        }else if ("45".equals(default_display_duration)){
            displayDurationSpinner.setSelection(18, true);
        }else if ("60".equals(default_display_duration)){
            displayDurationSpinner.setSelection(19, true);
        }

        //绑定监听器
        displayDurationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored duration comes from the label text: a label containing "分钟" loses its
                // last two characters and one containing "m" loses its last one, so a label "30m"
                // would store "30". The do-not-show label stores "0" and the always label "-1",
                // the codes the mapping above reads back; any other label keeps the previous
                // value.
                String information = (String) mDisplayFormstAdapter.getItem(position);

                if (information.contains("分钟")){
                    String duration = information.substring(0, information.length() - 2);

                    displayDurationSpinner.setSelection(position, true);
                    default_display_duration = duration;
                }else if (information.contains("m")){
                    String duration = information.substring(0, information.length() - 1);

                    displayDurationSpinner.setSelection(position, true);
                    default_display_duration = duration;
                } else if (getString(R.string.preset_information_do_not_show).equals(information)){
                    displayDurationSpinner.setSelection(position, true);
                    default_display_duration = "0";
                } else if (getString(R.string.preset_information_m_always).equals(information)){
                    displayDurationSpinner.setSelection(position, true);
                    default_display_duration = "-1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    // 初始化各个spinner
    private void initSpinner() {
        initContentSpinner1();
        initDateSpinner();
        initTimeSpinner();
        initDisplaySpinner();
    }

    //初始化时间格式
    private void initTimeSpinner() {
        //设置显示的内容
        mTimeFormstList = Arrays.asList(getResources().getStringArray(R.array.time_formst));
        // Same pattern as the date adapter, driven by isTimeEnabled; drop-down rows are plain text
        // from mTimeFormstList.
        mTimeFormstAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, mTimeFormstList) {
            //主要代码，只需要复写下面getDropDownView 和 getView方法即可
            @Override

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView  == null) {
                    convertView  = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                }

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(mTimeFormstList.get(position));
                return convertView;
            }
            // Every redraw rewrites default_time_format: "3" while time is disabled, otherwise "4"
            // for position 1 and "3" for any other position.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView  == null) {
                    convertView  = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
                }

                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(mTimeFormstList.get(position));

                if (!isTimeEnabled){
                    default_time_format = "3";
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_light_97));
                }else {
                    default_time_format = timeFormstSpinner.getSelectedItemPosition() == 1 ? "4" : "3";
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black_3d));
                }
                return convertView;
            }
        };
        //绑定 Adapter到控件
        mTimeFormstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeFormstSpinner.setAdapter(mTimeFormstAdapter);

        // Time code "4" selects position 1; "3" and any other value select position 0.
        if (default_time_format.equals("4")){
            timeFormstSpinner.setSelection(1, true);
        }else {
            timeFormstSpinner.setSelection(0, true);
        }

        //绑定监听器
        timeFormstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The code is chosen by label text: "HH:MM:SS" stores "3" and "HH:MM" stores "4";
                // any other label leaves the code as it was.
                String time = (String) mTimeFormstAdapter.getItem(position);
                if (time.equals("HH:MM:SS")){
                    default_time_format = "3";
                }else if (time.equals("HH:MM")){
                    default_time_format = "4";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Called on an existing instance, it builds a new fragment whose arguments carry the preset
     * under the key init reads, plus this instance's current date, time and duration codes; the
     * new fragment's init restores its values from the preset entry.
     */
    public InformationReleaseDefaultDisplayFragment getInstance(String type, UAPresetInformation uaPresetInformation) {
        Bundle args;
        InformationReleaseDefaultDisplayFragment fragment = new InformationReleaseDefaultDisplayFragment();
        args = new Bundle();
        args.putSerializable("uaPresetInformation", uaPresetInformation);
        args.putString("default_date_format", default_date_format);
        args.putString("default_time_format", default_time_format);
        args.putString("default_display_duration", default_display_duration);

        fragment.setArguments(args);
        return fragment;
    }

    //点击监听以及处理
    @Override
    public void onClick(View v) {
        // Returns early when FastClickUtil reports a rapid repeat tap, so one confirmation does
        // not post duplicate events.
        if (FastClickUtil.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.preset_add_task_information_bt_confirm) {
            // Publishes the four current codes; saveData below posts the same event, so
            // subscribers get identical data whether the user confirms here or a save is requested
            // elsewhere.
            TaskInformationDefaultDataEvent event = new TaskInformationDefaultDataEvent();
            event.setDefault_context_format(default_context_format);
            event.setDefault_date_format(default_date_format);
            event.setDefault_display_duration(default_display_duration);
            event.setDefault_time_format(default_time_format);

            EventBus.getDefault().post(event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run more than once while the fragment lives, and EventBus rejects
        // registering the same subscriber twice, hence the check; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bootView = inflater.inflate(R.layout.fragment_information_release_default_display, container, false);
        init();
        return bootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Answers an InformationReleaseSaveEvent with the current codes so other code can collect them
     * without the confirm button; it receives events only between registration in onCreateView and
     * unregistration in onDestroy.
     */
    @Subscribe
    public void saveData(InformationReleaseSaveEvent event) {
        TaskInformationDefaultDataEvent taskInformationDefaultDataEvent = new TaskInformationDefaultDataEvent();
        taskInformationDefaultDataEvent.setDefault_context_format(default_context_format);
        taskInformationDefaultDataEvent.setDefault_date_format(default_date_format);
        taskInformationDefaultDataEvent.setDefault_display_duration(default_display_duration);
        taskInformationDefaultDataEvent.setDefault_time_format(default_time_format);

        EventBus.getDefault().post(taskInformationDefaultDataEvent);
    }
}
