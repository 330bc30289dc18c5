/*
 * Holds int codes for EQ type, EQ on/off and scene EQ kind, plus mutable static state that any
 * class can read and write: a debug flag, the current EQ and scene EQ choices, and four model
 * references.
 */
package com.fenrinia.paramconfig.common;

import com.fenrinia.paramconfig.btProtool.protoolModel.AudioParaModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.ConferenceInfoModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.DevChannelRowsModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.EQParamModel;

public class DevConstant {

    public static final int EqTypeMic = 0;
    public static final int EqTypeBt = 1;
    public static final int EqTypeLine = 2;

    public static final int EqUsingDisable = 0;
    public static final int EqUsingEnable = 1;

    public static final int DevEqTypeDiy = 10;
    public static final int DevEqTypeDefault = 11;

    public static boolean isDebugLog = true;
    /**
     * Starts at 0, which is the same value as EqTypeMic.
     */
    public static int CurrentEqType = 0;
    /**
     * Starts at DevEqTypeDefault (11), not DevEqTypeDiy (10).
     */
    public static int CurrentDevSceneEqType = DevEqTypeDefault;
    /**
     * volatile only makes a newly assigned reference visible to other threads; changes made inside
     * the model object are not covered by it.
     */
    public static volatile AudioParaModel DevAudioParaModel;
    public static volatile EQParamModel DevEQParaModel;
    public static volatile DevChannelRowsModel DevChannelRowsModel;
    public static volatile ConferenceInfoModel conferenceInfoModel;

}
