/*
 * Exercises favourite folders from the folder list: creating one with two extra areas, renaming it
 * and deleting it, each checked against the shared folder cache that the cloud's answers fill.
 * Because the list starts each folder screen for a result, finishEdit reads that request, saves or
 * deletes on the folder screen, accepts any confirmation and passes the refresh result back to the
 * list by hand. Other tests check that adding still works after logging out and in again, and that
 * a folder can be shared and its code saved as a picture.
 */
package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static com.fenrinia.xc_9038mobile.BoxTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.ui.dialog.PresetAddAreaDialog;
import com.fenrinia.nctapp.ui.dialog.PresetAreaBottomDialog;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.sdk_userinfo.ui.UserPswManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Favourite folders: make one with two areas of the user's own, rename it, delete it, each kept by the cloud; share one as a saved QR code. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    private FavoritesListActivity list;

    /** Saves the open folder screen and hands its result back to the list, as the system does. */
    private void finishEdit(FavoritesInfoActivity info, int button) {
        // The request must be read before the folder screen finishes, because receiveResult needs
        // the intent the list originally sent.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        tap(info.findViewById(button));
        // Idling the main looper lets a confirmation dialog appear before it is looked up by its
        // class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag(
                com.fenrinia.lib_view.dialog.TipsInfoDialog.class.toString());
        // OK is tapped only if the screen showed a confirmation.
        if (confirm != null) tap(confirm.getDialog().findViewById(R.id.ok_btn));
        waitFor(info::isFinishing);
        // Hands RESULT_REFRESH back to the list, as the system would when the folder screen
        // closes.
        shadowOf(list).receiveResult(request, FavoritesInfoActivity.RESULT_REFRESH, null);
    }

    private List<VoFavorites> folders() {
        return NetCacheManage.getInstance().getFavoritesLists();
    }

    private View row(int position) {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        return CloudStandIn.row(rv, position);
    }

    /** Adds an area of the user's own in the folder's area picker. */
    private static void addArea(FavoritesInfoActivity info, String name) {
        // The area picker's add icon opens the add-area dialog, where the name is typed and
        // confirmed.
        tap(dialog(info, PresetAreaBottomDialog.class).getDialog().findViewById(R.id.dialog_area_add_img));
        android.app.Dialog add = dialog(info, PresetAddAreaDialog.class).getDialog();
        ((EditText) add.findViewById(R.id.dialog_add_area_content_edit)).setText(name);
        tap(add.findViewById(R.id.dialog_add_area_ok_btn));
    }

    private FavoritesInfoActivity openFolder(int position) {
        tap(row(position));
        return cloud.startNext(list, FavoritesInfoActivity.class);
    }

    @Test
    public void makeRenameAndDeleteAFolder() {
        cloud.logIn("13800000001", "demo-password");
        list = cloud.start(FavoritesListActivity.class);

        tap(list.findViewById(R.id.ib_add));
        FavoritesInfoActivity info = cloud.startNext(list, FavoritesInfoActivity.class);
        ((EditText) info.findViewById(R.id.edit_name)).setText("Branch office");
        ((EditText) info.findViewById(R.id.edit_ip)).setText("127.0.0.1");
        ((EditText) info.findViewById(R.id.edit_port)).setText("8080");
        ((EditText) info.findViewById(R.id.edit_user)).setText("admin");
        ((EditText) info.findViewById(R.id.edit_password)).setText("admin");
        tap(info.findViewById(R.id.clArea));
        addArea(info, "Hall");
        addArea(info, "Yard");
        // Saving the picker writes the chosen areas into the folder screen before it is saved.
        tap(dialog(info, PresetAreaBottomDialog.class).getDialog().findViewById(R.id.base_content_title_center_save));
        finishEdit(info, R.id.tv_right);
        // The new folder sits after the account's existing one.
        waitFor(() -> folders().size() == 2);
        assertEquals("Branch office", folders().get(1).getFavoritesName());
        // The folder's areas are the three preset zones followed by the two added, joined with
        // "、".
        assertEquals("Zone 1、Zone 2、Zone 3、Hall、Yard", folders().get(1).getDeviceArea());

        // Reopening the new folder shows the stored areas, proving they came back from the cloud.
        info = openFolder(1);
        assertEquals("Zone 1、Zone 2、Zone 3、Hall、Yard", ((TextView) info.findViewById(R.id.edit_area)).getText().toString());
        ((EditText) info.findViewById(R.id.edit_name)).setText("Branch office east");
        finishEdit(info, R.id.tv_right);
        waitFor(() -> "Branch office east".equals(folders().get(1).getFavoritesName()));

        info = openFolder(1);
        // Deleting leaves only the account's original folder.
        finishEdit(info, R.id.btn_del);
        waitFor(() -> folders().size() == 1);
        assertEquals("Head office", folders().get(0).getFavoritesName());
    }

    /** A logout empties the folder cache; after logging in again, add still opens a new folder. */
    @Test
    public void addAfterLoggingOutAndInAgain() {
        cloud.logIn("13800000001", "demo-password");
        UserPswManageActivity manage = cloud.start(UserPswManageActivity.class);
        tap(manage.findViewById(R.id.ll_login_out));
        waitFor(manage::isFinishing);
        cloud.logIn("13800000001", "demo-password");
        list = cloud.start(FavoritesListActivity.class);
        tap(list.findViewById(R.id.ib_add));
        // The test passes as long as the folder screen starts; startNext is its only check.
        cloud.startNext(list, FavoritesInfoActivity.class);
    }

    @Test
    public void shareAFolderAndSaveItsCode() {
        cloud.logIn("13800000001", "demo-password");
        // Starting the home screen makes the app fetch the folders, so the cache holds the
        // account's one folder before the list opens.
        cloud.start(HomeFragmentActivity.class);
        waitFor(() -> folders().size() == 1);
        list = cloud.start(FavoritesListActivity.class);
        tap(list.findViewById(R.id.tv_right));
        tap(row(0));
        tap(list.findViewById(R.id.btn_share));
        FavoritesShareActivity share = cloud.startNext(list, FavoritesShareActivity.class);
        CloudStandIn.savedPicture(share, share.findViewById(R.id.ll_save));
    }
}
