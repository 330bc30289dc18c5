/*
 * Drives the user-profile screens under Robolectric against the server tables held by the
 * CloudStandIn rule, and checks that each edit reaches the server row and, for the nickname and
 * avatar, the cached login in NetCacheManage. Every test logs in as the same account, starts an
 * activity through the rule, taps views with CloudStandIn.tap and polls with waitFor until the
 * asynchronous requests have landed. account reads the "accounts" table through LoginTest.table to
 * check stored fields. button and firstWheel find views inside dialogs, so the pickers can be
 * driven without their layout ids.
 */
package com.fenrinia.sdk_userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_view.activity.ImageCropActivity;
import com.fenrinia.sdk_userinfo.ui.UserDetailInfoActivity;
import com.fenrinia.sdk_userinfo.ui.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    /**
     * Returns the row whose "phone" equals the given number. findFirst().get() throws
     * NoSuchElementException when no row matches, so asking about an unknown phone fails here
     * rather than on a null later.
     */
    private JSONObject account(String phone) {
        return (JSONObject) LoginTest.table(cloud.server, "accounts").stream()
                .filter(row -> phone.equals(((JSONObject) row).getString("phone"))).findFirst().get();
    }

    @Test
    public void nicknameIsChangedOnTheServer() {
        cloud.logIn("13800000001", "demo-password");
        UserInfoActivity info = cloud.start(UserInfoActivity.class);
        TextView nickname = info.findViewById(R.id.tv_nick_name);
        // Before any edit the label shows the logged-in account's stored nickname, which proves
        // the screen loaded that account.
        assertEquals("Demo User", nickname.getText().toString());

        CloudStandIn.tap(info.findViewById(R.id.ll_nick_name));
        // getLatestDialog returns the most recently shown dialog, so it must be read after the tap
        // that opens the edit box.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText("Renamed");
        CloudStandIn.tap(edit.findViewById(R.id.btn_confirm));
        // The save is asynchronous, so waiting on the label keeps the next two asserts from
        // reading the server row or the cache too early.
        CloudStandIn.waitFor(() -> "Renamed".equals(nickname.getText().toString()));
        assertEquals("Renamed", account("13800000001").getString("nickName"));
        // Both the server row and the cached login must change; a screen-only update fails one of
        // the two asserts.
        assertEquals("Renamed", NetCacheManage.getInstance().getVoLogin().getNickName());
    }

    /** The button of the dialog showing the given text. */
    private static View button(Dialog dialog, String text) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches the shown text ignoring case, so the
        // dialog's button is found by its label alone.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match in tree order. If the text is not shown, the list is empty and
        // get(0) throws, so a missing button fails the test here.
        return found.get(0);
    }

    /**
     * Depth-first, pre-order search that returns the first NumberPicker, or null when there is
     * none. In the birthday dialog the test relies on that first wheel being the year.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // NumberPicker is itself a ViewGroup, so testing it first stops the search from descending
        // into the picker's own children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker wheel = firstWheel(((ViewGroup) view).getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    @Test
    public void areaIsPickedFromTheProvinceListAndSaved() {
        cloud.logIn("13800000001", "demo-password");
        UserDetailInfoActivity detail = cloud.start(UserDetailInfoActivity.class);
        TextView sex = detail.findViewById(R.id.tv_sex);
        // Waiting until the sex label shows the "man" string makes the pick and the save start
        // from the profile as loaded from the server.
        CloudStandIn.waitFor(() -> detail.getString(R.string.user_action_detail_info_man).equals(sex.getText().toString()));
        CloudStandIn.tap(detail.findViewById(R.id.ll_area));
        Dialog picker = ShadowDialog.getLatestDialog();
        // the second province on the first wheel (the account lives in the first)
        firstWheel(picker.getWindow().getDecorView()).setValue(1);
        // setValue above does not fire the wheel's change listener, so the OK handler has to read
        // the wheel's current value for the pick to count.
        CloudStandIn.tap(button(picker, detail.getString(android.R.string.ok)));
        String area = ((TextView) detail.findViewById(R.id.tv_area)).getText().toString();
        // A label that no longer starts with "Beijing" shows that the second province replaced the
        // account's first-province area.
        assertFalse(area.startsWith("Beijing"));

        CloudStandIn.tap(detail.findViewById(R.id.tv_right));
        // The test treats result code 99 on the detail screen as the end of the save request.
        CloudStandIn.waitFor(() -> shadowOf(detail).getResultCode() == 99);
        assertFalse("110101".equals(account("13800000001").getString("areaId")));
        // the profile shows the area as picked
        UserDetailInfoActivity again = cloud.start(UserDetailInfoActivity.class);
        // A freshly started screen loads its data anew, so the match proves the picked area was
        // stored, not just left in the old view.
        assertEquals(area, ((TextView) again.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        cloud.logIn("13800000001", "demo-password");
        UserInfoActivity info = cloud.start(UserInfoActivity.class);
        CloudStandIn.tap(info.findViewById(R.id.iv_avatar));
        // the user picks a picture in the app's image picker
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // A real 64×64 PNG is written so that the crop and upload steps get a file they can
        // decode.
        File photo = new File(info.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's answer is an ArrayList of paths under "imageList", returned with RESULT_OK
        // to the request the avatar tap started.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", picked));

        // the app's crop screen (this phone has no crop app: the picture is used as it is)
        Intent cropIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        // Robolectric does not run started activities by itself, so the crop screen is built from
        // the intent the profile started, and its result is handed back by hand on the next line.
        ImageCropActivity crop = cloud.start(ImageCropActivity.class, cropIntent);
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The upload is asynchronous; the stored headUrl is expected to contain the picked file's
        // name "me".
        CloudStandIn.waitFor(() -> account("13800000001").getString("headUrl").contains("me"));
        assertEquals(account("13800000001").getString("headUrl"), NetCacheManage.getInstance().getVoLogin().getHeadUrl());
    }

    @Test
    public void nameSexAndBirthdayAreEditedAndSaved() throws Exception {
        cloud.logIn("13800000001", "demo-password");
        UserDetailInfoActivity detail = cloud.start(UserDetailInfoActivity.class);
        TextView sex = detail.findViewById(R.id.tv_sex);
        CloudStandIn.waitFor(() -> detail.getString(R.string.user_action_detail_info_man).equals(sex.getText().toString()));

        CloudStandIn.tap(detail.findViewById(R.id.ll_name));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Li Lei");
        CloudStandIn.tap(name.findViewById(R.id.btn_confirm));
        // The name label changes right after confirm, without waiting, because nothing is saved
        // until tv_right is tapped.
        assertEquals("Li Lei", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        CloudStandIn.tap(detail.findViewById(R.id.ll_sex));
        // The sex picker is a DialogFragment rather than a plain Dialog, so it is found through
        // the fragment manager. The loop keeps the last one, and if none is found the tap below
        // throws on null.
        DialogFragment picker = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                picker = (DialogFragment) fragment;
            }
        }
        CloudStandIn.tap(picker.getDialog().findViewById(R.id.dialog_female_ll));
        assertEquals(detail.getString(R.string.user_action_detail_info_female), sex.getText().toString());

        // the birthday picker opens on 1990-01-01; the user turns the year wheel to the next year
        CloudStandIn.tap(detail.findViewById(R.id.ll_birthday));
        Dialog date = ShadowDialog.getLatestDialog();
        NumberPicker year = firstWheel(date.getWindow().getDecorView());
        // setValueInternal with notify set to true acts like a user turn and fires the
        // value-change listener, which plain setValue does not. For example, 1990 becomes 1991,
        // giving "1991-01-01".
        java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(year, year.getValue() + 1, true);
        CloudStandIn.tap(button(date, detail.getString(android.R.string.ok)));
        assertEquals("1991-01-01", ((TextView) detail.findViewById(R.id.tv_birthday)).getText().toString());

        CloudStandIn.tap(detail.findViewById(R.id.tv_right));
        // The save is awaited on the server's sex field, which the test expects to read "2" once
        // female has been picked and saved.
        CloudStandIn.waitFor(() -> "2".equals(account("13800000001").getString("sex")));
        assertEquals("Li Lei", account("13800000001").getString("userName"));
        assertEquals("1991-01-01", account("13800000001").getString("birthday"));
    }

    @Test
    public void birthdayPickerClosedWithCancelKeepsTheSavedBirthday() {
        cloud.logIn("13800000001", "demo-password");
        UserDetailInfoActivity detail = cloud.start(UserDetailInfoActivity.class);
        TextView birthday = detail.findViewById(R.id.tv_birthday);
        CloudStandIn.waitFor(() -> "1990-01-01".equals(birthday.getText().toString()));

        CloudStandIn.tap(detail.findViewById(R.id.ll_birthday));
        Dialog date = ShadowDialog.getLatestDialog();
        // Cancel must leave the label alone, and saving afterwards must still keep the stored
        // birthday.
        CloudStandIn.tap(button(date, detail.getString(android.R.string.cancel)));
        assertEquals("1990-01-01", birthday.getText().toString());

        CloudStandIn.tap(detail.findViewById(R.id.tv_right));
        CloudStandIn.waitFor(() -> shadowOf(detail).getResultCode() == 99);
        assertEquals("1990-01-01", account("13800000001").getString("birthday"));
    }
}
