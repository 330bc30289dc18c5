/*
 * A LitePal-mapped table row for preset information messages. It holds the same title, type,
 * content, sync, speed, format, effect, duration and default fields as the serializable
 * information object, but uses remote_name in place of remoteName and has no key map. Every field
 * is a string that is set and returned unchanged and persisted through DataSupport.
 */
package com.fenrinia.xc9000ua.api.db;

import org.litepal.crud.DataSupport;

public class UAPresetInformationTable extends DataSupport {
    private String localid;
    private String remote_id;
    /**
     * Spelled remote_name here but remoteName in the information object, so code copying between
     * the two must name this field by hand, because matching by field name would miss it.
     */
    private String remote_name;
    private String informationtitle;
    private String informationtype;
    /**
     * Stored as text; only an equality check against "0", "1" or "2" matches the codes listed, and
     * any other value is saved without complaint.
     */
    private String sync; //文本与声同步字符与声音同步：0 无，1 字符匹配，2 字符与声模板
    /**
     * No range check is made, and the two ranges apply to different kinds of playback. The same
     * text, such as "200", is the default for speech but the top of the range for characters.
     */
    private String speed;//文本播放速度: 字符播放速度 0-200 默认50 ;语音播放速度 0-400 默认 200
    private String informationcontext;
    private String datetimeformat;  //日期 时间格式：接 localtime 命令
    private String context_format; //文本与时间：字符版带日期 (Y:年,M:月,D:日)，如 字::%Y-%M-%D ; 语音版带日期（B：数字日期，C：中文日期，L:长时间，S：短时间）如 字::%Y-%M-%D-%B-%C-%L-%S; 也可以都带上,以","隔开
    private String effect; // 字符特效：字符透明度 0 ~5 [字::透明度], 文本特效1~3 随机的滚动:2 滚动;3 随机 ;字::特效, 字和声特效 0~12  [字::特效]
    /**
     * during and default_display_duration are separate fields, and this class does not fall back
     * from one to the other when one is null.
     */
    private String during;
    
    /**
     * A string flag, so callers decide which text means subscribed.
     */
    private String isontable; //是否已经订阅
    private String default_date_format; //默认日期 格式 根据 时间格式而定
    private String default_time_format; //默认时间格式
    private String default_context_format; //默认时间 字符 格式
    /**
     * Each default field is set independently of its non-default counterpart, and all of them stay
     * null until set.
     */
    private String default_display_duration; //默认显示时长

    public String getContext_format() {
        return context_format;
    }

    public String getDatetimeformat() {
        return datetimeformat;
    }

    public String getDefault_context_format() {
        return default_context_format;
    }

    public String getDefault_date_format() {
        return default_date_format;
    }

    public String getDefault_display_duration() {
        return default_display_duration;
    }

    public String getDefault_time_format() {
        return default_time_format;
    }

    public String getDuring() {
        return during;
    }

    public String getEffect() {
        return effect;
    }

    public String getInformationcontext() {
        return informationcontext;
    }

    public String getInformationtitle() {
        return informationtitle;
    }

    public String getInformationtype() {
        return informationtype;
    }

    public String getIsontable() {
        return isontable;
    }

    public String getLocalid() {
        return localid;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public String getRemote_name() {
        return remote_name;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSync() {
        return sync;
    }

    public void setContext_format(String context_format) {
        this.context_format = context_format;
    }

    public void setDatetimeformat(String datetimeformat) {
        this.datetimeformat = datetimeformat;
    }

    public void setDefault_context_format(String default_context_format) {
        this.default_context_format = default_context_format;
    }

    public void setDefault_date_format(String default_date_format) {
        this.default_date_format = default_date_format;
    }

    public void setDefault_display_duration(String default_display_duration) {
        this.default_display_duration = default_display_duration;
    }

    public void setDefault_time_format(String default_time_format) {
        this.default_time_format = default_time_format;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setInformationcontext(String informationcontext) {
        this.informationcontext = informationcontext;
    }

    public void setInformationtitle(String informationtitle) {
        this.informationtitle = informationtitle;
    }

    public void setInformationtype(String informationtype) {
        this.informationtype = informationtype;
    }

    public void setIsontable(String isontable) {
        this.isontable = isontable;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public void setRemote_name(String remote_name) {
        this.remote_name = remote_name;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }
}
