/*
 * Keeps a singleton client for firmware updates that first builds a secure session with the server
 * in three asynchronous steps, each stored in static VersionConfig fields. The steps are: fetch
 * the server RSA public key into SVR_RS_PUB, then send this device's public key plus an
 * RSA-encrypted time proof and receive an AES key into SVR_RS_AES, then log in with AES-encrypted
 * stored credentials and receive a token into HttpTokn. getUpdateTime and Login each run only the
 * first step still missing and return at once, so callers must call again after each reply. With
 * all three present, getUpdateTime fetches the firmware list once and reports it to
 * OnVersionDataChangeListener. DownloadFireware starts a DownloadTask whose events reach
 * OnVersionDownLoadChangeListener.
 */
package com.fenrinia.xc_9038mobile.api.versionUpload;

import android.text.TextUtils;
import android.util.Log;

import com.fenrinia.xc_9038mobile.AES.AESUtils;
import com.fenrinia.xc_9038mobile.AES.PB_KDFUtils;
import com.fenrinia.xc_9038mobile.AES.RsaUtils;
import com.fenrinia.xc_9038mobile.api.model.VersionModel;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.xc_9038mobile.utils.OKHttpQuestUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionWorkData
{
    private static String TAG="VersionWorkData";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static VersionWorkData mInstance;

    /**
     * Rebuilt from host by every request method, so it holds whichever URL was built last;
     * DownloadFireware and getFirewareMD5 store a full URL with path here.
     */
    private String address="";
    /**
     * Read when each request is built, so setHost must run before the first request, and a new
     * host takes effect from the next call on.
     */
    private String host="";

    /**
     * Replaced by each firmware list reply whose res is "1".
     */
    private VersionModel versionModel;
    /**
     * While false, each successful getUpdateTime reply requests the firmware list. It becomes true
     * after a list is parsed, and setisGetFirewaveInfo(false) makes the next update-time reply
     * fetch the list again.
     */
    private boolean isGetFirewaveInfo=false;
    private DownloadTask downloadTask;

    private OnVersionDataChangeListener onVersionDataChangeListener;
    private OnVersionDownLoadChangeListener onVersionDownLoadChangeListener;
    /**
     * Handed to every new DownloadTask in DownloadFireware. Success reports downloadFile, which is
     * the file named by the most recent DownloadFireware call.
     */
    private DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(int progress) {

            if (onVersionDownLoadChangeListener != null) {
                onVersionDownLoadChangeListener.onVersionDownLoadProress(progress);
            }
        }

        @Override
        public void onSuccess() {
            if (onVersionDownLoadChangeListener != null) {
                onVersionDownLoadChangeListener.onVersionDownLoadSuccess(downloadFile);
            }
        }

        @Override
        public void onFailed() {
            if (onVersionDownLoadChangeListener != null) {
                onVersionDownLoadChangeListener.onVersionDownLoadFailed();
            }
        }

        // Pause and cancel events are not passed on to the download listener.
        @Override
        public void onPaused() {

        }

        @Override
        public void onCanceled() {

        }
    };


    private String lastTime="";
    /**
     * Holds the server's systemtime from the last update-time reply with res "1", and stays empty
     * until such a reply arrives.
     */
    private String currenttime="";

    private VersionWorkData()
    {

    }

    /**
     * The second null check inside the lock keeps two threads that race on the first call from
     * creating two instances.
     */
    public static VersionWorkData getInstance()
    {
        if (null == mInstance)
        {
            synchronized (VersionWorkData.class)
            {
                if (null == mInstance)
                {
                    mInstance = new VersionWorkData();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only one listener is kept, so setting a new one replaces the old. Null is allowed because
     * every callback checks for null first.
     */
    public void setOnVersionDataChangeListener(OnVersionDataChangeListener onVersionDataChangeListener)
    {
        this.onVersionDataChangeListener = onVersionDataChangeListener;
    }

    public void setOnVersionDownLoadChangeListener(OnVersionDownLoadChangeListener onVersionDownLoadChangeListener) {
        this.onVersionDownLoadChangeListener = onVersionDownLoadChangeListener;
    }


    /**
     * Inserts a line break after every 64 characters and wraps the result
     * with the given first and end lines.
     */
    private String obtainSplitRs(String resString, String strfirstLine, String strEndLine)
    {
        // Example: for a 130-character body, line breaks go after characters 64 and 128, and the
        // last two characters carry no break. The first and end lines are joined to the body
        // exactly as given, with nothing added between them.
        StringBuilder str64Info = new StringBuilder();

        if (!TextUtils.isEmpty(strfirstLine))
        {

            str64Info.append(strfirstLine);
        }

        for (int i = 0; i < resString.length(); i++)
        {
            if (i != 0 && (i + 1) % 64 == 0)
            {
                str64Info.append(resString.charAt(i));
                str64Info.append("\n");
            }
            else
            {
                str64Info.append(resString.charAt(i));
            }

        }
        if (!TextUtils.isEmpty(strEndLine))
        {
            str64Info.append(strEndLine);
        }

        return str64Info.toString();
    }

    /**
     * 对服务器响应时间的获取。
     */

    public String getUpdateTime()
    {


            // Each missing setup step is started here and the method returns straight away,
            // because that step's reply only arrives later on a callback. The order is public key,
            // then AES key, then token. A caller needs about four calls, each after the previous
            // reply, before the update-time request is really sent.
            if (TextUtils.isEmpty(VersionConfig.SVR_RS_PUB))
            {

                getSerPubRs();

                return "";

            }

            if (TextUtils.isEmpty(VersionConfig.SVR_RS_AES))
            {
                getSerPubAES();
                return "";
            }

            if (TextUtils.isEmpty(VersionConfig.HttpTokn))
            {
                Login();

                return "";
            }




        try
        {
            address = "https://" + host;

            String addressLogin = address + "/php/getupdatetime.php";
            // Each request draws a fresh 16-character offset. It is sent in plain form as offset
            // and also used with the AES key to encrypt the token, so the server needs both values
            // to decrypt.
            String randomRad = PB_KDFUtils.obtainRad(16);

            OkHttpUtils.post().url(addressLogin)
                    .addParams("jsondata[token]", AESUtils.encryptByZeroPadding(VersionConfig.SVR_RS_AES, randomRad,VersionConfig.HttpTokn))
                    .addParams("jsondata[isencrypted]", "1")
                    .addParams("jsondata[offset]", randomRad)
                    .build()
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onResponse(String response, int id)
                        {
                            try
                            {
                                JSONObject jsonObject=new JSONObject(response);
                                String resp=jsonObject.optString("res");
                                // optString returns "" when res is missing, so a missing res
                                // counts as a failure. Any result other than "1" starts a new
                                // login to refresh the token.
                                if (resp.equals("1"))
                                {
                                    String mUpdateTime=jsonObject.optString("updatetime");
                                    String mCurrentTime=jsonObject.optString("systemtime");
                                    currenttime=mCurrentTime;

                                    if (!isGetFirewaveInfo)
                                    {
                                        getFirewareData();

                                    }

                                    // The token was non-empty when the request went out. This
                                    // check at reply time starts a login if it has since been
                                    // cleared.
                                    if (TextUtils.isEmpty(VersionConfig.HttpTokn)) {
                                        Log.d(TAG,"getUpdateTime:HttpTokn empty ");
                                        Login();
                                    }

                                }
                                else
                                {
                                    Login();
                                }

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }

                            if (TextUtils.isEmpty(VersionConfig.SVR_RS_AES))
                            {
                                // Without an AES key, clear the server public key so it is requested again.
                                VersionConfig.SVR_RS_PUB="";
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                    });

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The result is always an empty string. The server time is delivered through currenttime,
        // and the firmware list through the listener.
        return "";
    }






    /**
     * Stores the server's result string unchanged. getSerPubAES later Base64-decodes it into text
     * wrapped in the configured start and end lines. If result is missing, getString throws, the
     * exception is only printed, and SVR_RS_PUB keeps its old value.
     */
    public void getSerPubRs()
    {

        // A call within 1000 ms of the recorded time is dropped and moves that time forward. The
        // recorded time starts at 0, so the first call always goes out. A call that goes out
        // also records its time.
        if ((System.currentTimeMillis() - lastReqTime) < 1000) {
            lastReqTime = System.currentTimeMillis();
            return;
        }
        lastReqTime = System.currentTimeMillis();

        try
        {
            address = "https://" + host;

            String addressLogin = address + "/php/rsaqueryone.php";

            OkHttpUtils.post().url(addressLogin)
                    .build()
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onResponse(String response, int id)
                        {
                            try
                            {
                                JSONObject jsonObject=new JSONObject(response);
                                String resp=jsonObject.getString("result");
                                VersionConfig.SVR_RS_PUB=resp;
                                Log.d(TAG, "getSerPubRs   rest=" + resp);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id)
                        {

                            Log.d(TAG, "getSerPubRs onError=" + e.toString());
                        }

                    });

        }

        catch (Exception e)
        {

        }

    }

    /**
     * Needs SVR_RS_PUB already set. Login and getUpdateTime only call this method after checking
     * that it is. Any failure while the request is being built is printed, and then nothing is
     * sent.
     */
    public void getSerPubAES()
    {
        try
        {
                address = "https://" + host;

                String addressLogin = address + "/php/rsaquerytwo.php";
            // These decoded header and footer lines serve two jobs: they wrap this device's own
            // key text, and they are stripped from the server's key text.
            byte[] tempBtaes = Base64.decode(VersionConfig.SVR_B64_PUB_START);
                String startLine = new String(tempBtaes, "UTF-8");
            byte[] tempBtaes2 = Base64.decode(VersionConfig.SVR_B64_PUB_END);
                String endLine = new String(tempBtaes2, "UTF-8");

                // Locale.US keeps the formatted date in ASCII digits whatever the device locale
                // is. The time is taken from the device clock.
                SimpleDateFormat slf4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String timetemp = slf4.format(new Date(System.currentTimeMillis()));
                String timeStr = timetemp;

                // The device public key goes through several steps: DER bytes, then Base64, then
                // 64-character lines wrapped in the start and end lines, and then the whole text
                // is Base64-encoded again to form the code parameter.
                String code = obtainSplitRs(new String(Base64.encode(RsaUtils.getPublicKey().getEncoded()), "UTF-8"), startLine, endLine);
                byte[] tempbt = code.getBytes();
                String str3 = new String(Base64.encode(tempbt), "UTF-8");


                byte[] beforeSerPubBt = Base64.decode(VersionConfig.SVR_RS_PUB);
                String serPubKey = new String(beforeSerPubBt, "UTF-8");

                // Removing the start and end lines leaves only the Base64 body, and that body is
                // decoded into the key bytes used for encryption.
                String tempPub = serPubKey.replace(startLine, "");
                String tempPub2 = tempPub.replace(endLine, "");
                // The proof is the fixed prefix plus the timestamp, encrypted with the server
                // public key and sent as Base64.
                byte[] tempTimeBt = ("Acme2021," + timeStr).getBytes("UTF-8");
                byte[] tempPubBts = Base64.decode(tempPub2);
                byte[] tempTimeBt3 = RsaUtils.encryptByPublicKeyForSpilt(tempTimeBt, tempPubBts);
                String serverTime = new String(Base64.encode(tempTimeBt3), "UTF-8");
            OkHttpUtils.post().url(addressLogin)
                    .addParams("jsondata[code]", str3)
                    .addParams("jsondata[proof]", serverTime)
                    .build()
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onResponse(String response, int id)
                        {
                            try
                            {
                                JSONObject jsonObject=new JSONObject(response);
                                String resul=jsonObject.getString("result");
                                // Flag 0 is Base64.DEFAULT. The reply is the AES key encrypted
                                // under the public key sent in code. The private key used here
                                // must come from the same pair, or decryption throws and
                                // SVR_RS_AES stays empty.
                                byte[] tempResulbt= android.util.Base64.decode(resul, 0);
                                byte[] tempAes=  RsaUtils.decryptByPrivateKeyForSpilt(tempResulbt, RsaUtils.getPrivateKey().getEncoded());
                                VersionConfig.SVR_RS_AES= new String(tempAes,"UTF-8");
                                Log.d(TAG, "getSerPubAES onResponse  AES key received");
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }



                        }

                        @Override
                        public void onError(Call call, Exception e, int id)
                        {

                            Log.d(TAG, "getSerPubAES=== onError=" + e.toString());
                        }

                    });

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }






    /**
     * Created together with the instance, so GlobalApplication's context must already exist when
     * getInstance is first called. Login reads the stored update credentials from it.
     */
    protected PreferenceManager preferenceManager =   PreferenceManager.getInstance(GlobalApplication.getContext());

    /**
     * Needs SVR_RS_AES and HttpTokn; getUpdateTime calls this method only after both have been
     * checked. A network error, a res other than "1", and JSON that cannot be parsed all lead to
     * onVersionDataFailed.
     */
    public void getFirewareData()
    {
        address = "https://" + host;
        String randomRad = PB_KDFUtils.obtainRad(16);
        OkHttpUtils.post().url(address + "/php/getfirmwarelist.php")
                .addParams("jsondata[token]", AESUtils.encryptByZeroPadding(VersionConfig.SVR_RS_AES, randomRad,VersionConfig.HttpTokn))
                .addParams("jsondata[isencrypted]", "1")
                .addParams("jsondata[offset]", randomRad)
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                if (onVersionDataChangeListener != null) {
                    onVersionDataChangeListener.onVersionDataFailed();
                }
            }

            @Override
            public void onResponse(String response, int id)
            {
                try {

                    JSONObject jsonObject=new JSONObject(response);
                    String resp=jsonObject.optString("res");
                    if (resp.equals("1"))
                    {
                        // The whole reply body, not just one field, is mapped onto VersionModel.
                        versionModel = JsonUtils.jsonToObject(response, VersionModel.class);
                        isGetFirewaveInfo = true;
                        if (onVersionDataChangeListener != null) {
                            onVersionDataChangeListener.onVersionDataSuccess(versionModel);
                        }

                    } else
                    {
                        if (onVersionDataChangeListener != null) {
                            onVersionDataChangeListener.onVersionDataFailed();
                        }
                    }

                }
                catch (JSONException e)
                {
                    // A reply that is not valid JSON is reported as a failure.
                    e.printStackTrace();
                    if (onVersionDataChangeListener != null) {
                        onVersionDataChangeListener.onVersionDataFailed();
                    }


                }
            }
        });
    }






    /**
     * Reads md5 from the version file under the host. Only a non-empty md5 overwrites
     * remoteFileMD5, so any earlier value survives an empty field, bad JSON or a network error,
     * and none of these is reported.
     */
    public void getFirewareMD5()
    {
        address = "https://" + host+"/firmware/XC-9038/version.json";
        String randomRad = PB_KDFUtils.obtainRad(16);
        OkHttpUtils.get().url(address)
                .addParams("jsondata[token]", AESUtils.encryptByZeroPadding(VersionConfig.SVR_RS_AES, randomRad,VersionConfig.HttpTokn))
                .addParams("jsondata[isencrypted]", "1")
                .addParams("jsondata[offset]", randomRad)
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(String response, int id)
            {

                try
                {

                    JSONObject jsonObject=new JSONObject(response);
                    String resp=jsonObject.optString("res");
                    String mMd5=jsonObject.optString("md5");

                    if (!StringUtil.isNullOrEmpty(mMd5))
                    {
                        VersionConfig.remoteFileMD5=mMd5;
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }});


    }






    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    /**
     * Lets callers learn whether a firmware list has already been received since the flag was last
     * cleared.
     */
    public boolean getisGetFirewaveInfo()
    {
        return isGetFirewaveInfo;
    }

    public void setisGetFirewaveInfo(boolean isGetFirewaveInfo)
    {
        this.isGetFirewaveInfo = isGetFirewaveInfo;
    }

    /**
     * Static and set only by getSerPubRs. It starts at 0, which is why that method's first call
     * always goes out.
     */
    private static long lastReqTime;

    public void DownloadFireware(String strAllPathInResource,String strAllPathInStore
            ,String fileName,long seek_pos)
    {
        // Stops any earlier request under this tag before a new task starts.
        OKHttpQuestUtils.getInstance().cancelTag("DownloadFireware");
        address = "https://" + host + "/php/exportrecord.php";
        // The online size string is converted with MBTobyte. When that string is empty, fileSize
        // keeps the value from the previous download.
        if (!StringUtil.isNullOrEmpty(VersionConfig.currentOnlineFirewareSize))
        {
            fileSize = StringUtil.MBTobyte(VersionConfig.currentOnlineFirewareSize);
        }


        // The store path and file name are joined with no separator added, so strAllPathInStore
        // must end with one.
        downloadFile = new File(strAllPathInStore + fileName);
        // A new task is made on each call with the shared listener, and the old task reference is
        // simply replaced.
        downloadTask = new DownloadTask(listener);

        downloadTask.execute(address, fileName);

    }




    File downloadFile = null;

    InputStream inputStream = null;
    RandomAccessFile randomAccessFile = null;

    /**
     * Pauses the task and then drops it, so a later DownloadFireware call always begins with a
     * fresh task.
     */
    public void CancleDownloadFireware()
    {
        if (downloadTask != null) {
            downloadTask.pauseDownload();
            downloadTask = null;
        }


    }

    long fileSize = 0;
    /**
     * Stages the setup the same way getUpdateTime does. Once both keys exist, it sends the stored
     * user name and password, each AES-encrypted with a new offset. The result is always an empty
     * string, and the token arrives later in HttpTokn.
     */
    public String Login()
    {
        if (TextUtils.isEmpty(VersionConfig.SVR_RS_PUB))
        {

            getSerPubRs();

            return "";

        }

        if (TextUtils.isEmpty(VersionConfig.SVR_RS_AES))
        {
            getSerPubAES();
            return "";
        }





        try
        {
            address = "https://" + host;

            final String addressLogin = address + "/php/login.php";
            // An earlier login still carrying this tag is cancelled, so repeated calls do not pile
            // up login requests.
            OKHttpQuestUtils.getInstance().cancelTag("/php/login.php");

            final String name = preferenceManager.getNET_UPDATE_USER_NAME("net_update_user_name");
            final String password = preferenceManager.getNET_UPDATE_USER_PASSWORD("net_update_user_password");

            String randomRad = PB_KDFUtils.obtainRad(16);

            OkHttpUtils.post().url(addressLogin).tag("/php/login.php")
                    .addParams("jsondata[username]", AESUtils.encryptByZeroPadding(VersionConfig.SVR_RS_AES, randomRad, name))
                    .addParams("jsondata[password]", AESUtils.encryptByZeroPadding(VersionConfig.SVR_RS_AES, randomRad, password))
                    .addParams("jsondata[isencrypted]", "1")
                    .addParams("jsondata[offset]", randomRad)
                    .build()
                    .execute(new StringCallback()
                             {
                                 @Override
                                 public void onResponse(String response, int id)
                                 {
                                     Log.d("hhh", "Login:onResponse: " + response.toString());

                                     try
                                     {
                                         JSONObject jsonObject=new JSONObject(response);
                                         String resp=jsonObject.optString("res");
                                         if (resp.equals("1"))
                                         {
                                             // The server sends its own offset. The token is
                                             // decrypted with that offset rather than the one
                                             // sent, and a res other than "1" leaves HttpTokn
                                             // unchanged.
                                             String offset=   jsonObject.optString("offset");
                                             String token=jsonObject.optString("token");
                                             VersionConfig.HttpTokn= AESUtils.decryptByZeroPadding(VersionConfig.SVR_RS_AES,offset,token);

                                             Log.d(TAG, "Login:onResponse HttpTokn received");

                                         }
                                     }
                                     catch (JSONException e)
                                     {
                                         e.printStackTrace();
                                     }

                                 }

                                 @Override
                                 public void onError(Call call, Exception e, int id)
                                 {

                                 }
                             }
                    );


        }
        catch (Exception e) {

        }


        return "";

    }

}
