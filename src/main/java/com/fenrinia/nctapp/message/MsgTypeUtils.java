/*
 * Maps the numeric message type codes to display data: each code gets an icon drawable and a title
 * string, bundled into a MsgTypeBean together with a flag for whether the code is recognised.
 */
package com.fenrinia.nctapp.message;

import com.fenrinia.nctapp.R;

public class MsgTypeUtils {

    /**
     * Codes 1 to 8 are all used; 7 is system notices, not the end of the range.
     */
    public static final int  MSG_SYSTEM = 7;
    public static final int  MSG_NEWS  = 1;
    public static final int MSG_LOGISTICS = 2;
    public static final int MSG_FEEDBACK = 3;
    public static final int MSG_REPAIR = 4;
    public static final int MSG_AUDIT = 5;
    public static final int MSG_GIFT = 6;
    public static final int MSG_ANTIBULLYING = 8;



    /**
     * Builds a new bean for every call. The type is stored as given, even when it is unrecognised,
     * so callers can still read the original code.
     */
    public static MsgTypeBean typeToBean(int type){
        MsgTypeBean bean = new MsgTypeBean();
        // These defaults are used only by codes that are not listed. Each listed case overwrites
        // both values.
        int idClass = R.drawable.icon_msg_feedback;
        int typeTitle = R.string.message_title_SuggestedFeedback;
        boolean isExist = true;

        switch (type){
            case MsgTypeUtils.MSG_NEWS:
                idClass = R.drawable.icon_msg_news;
                typeTitle = R.string.message_title_RealTimeInfo;
                break;
            case MsgTypeUtils.MSG_LOGISTICS:
                idClass = R.drawable.icon_msg_logistics;
                typeTitle = R.string.message_title_LogisticsUpdate;
                break;
            case MsgTypeUtils.MSG_FEEDBACK:
                idClass = R.drawable.icon_msg_feedback;
                typeTitle = R.string.message_title_SuggestedFeedback;
                break;
            case MsgTypeUtils.MSG_REPAIR:
                idClass = R.drawable.icon_msg_repair;
                typeTitle = R.string.message_title_Troubleshooting;
                break;
            case MsgTypeUtils.MSG_AUDIT:
                idClass = R.drawable.icon_msg_audit;
                typeTitle = R.string.message_title_PermissionReview;
                break;
            case MsgTypeUtils.MSG_GIFT:
                idClass = R.drawable.icon_msg_gift;
                typeTitle = R.string.message_title_OfficialEvents;
                break;

            case MsgTypeUtils.MSG_SYSTEM:
                idClass = R.drawable.icon_msg_system;
                typeTitle = R.string.message_title_SystemNotice;
                break;
            case MsgTypeUtils.MSG_ANTIBULLYING:
                idClass = R.drawable.icon_msg_antibullying;
                typeTitle = R.string.message_title_antibullying;
                break;
            // Unknown codes keep the feedback icon but get the unknown title and isExist false.
            // For example, typeToBean(9) gives icon_msg_feedback, message_title_unknown and false.
            default:

                typeTitle = R.string.message_title_unknown;
                isExist = false;
                break;
        }

        bean.setType(type);
        bean.setClassResId(idClass);
        bean.setTypeTitleStrId(typeTitle);
        bean.setExist(isExist);
        return bean;
    }
}
