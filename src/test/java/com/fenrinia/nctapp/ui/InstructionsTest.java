package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_view.activity.PDFActivity;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoInstructions;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.sdk_userinfo.FragmentHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** A product's manuals: a PDF downloads to the local store with a record and opens; a video plays. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pdfDownloadsAndOpensVideoPlays() throws Exception {
        String base = "http://127.0.0.1:" + cloud.server.port() + "/img/";
        VoInstructions manuals = JsonUtils.jsonToObject("{\"instructionsList\":[{\"name\":\"XC-9038N user manual\",\"url\":\"" + base
                + "xc-9038n-manual.pdf\"}],\"videoinfoList\":[{\"name\":\"XC-9038N installation\",\"url\":\"" + base + "xc-9038n-install.mp4\"}]}",
                VoInstructions.class);
        VoProductSku sku = new VoProductSku();
        sku.setMaterialCode("M9038N");
        sku.setProductSkuName("XC-9038N");
        sku.setProductSkuModel("XC-9038N");
        FragmentHostActivity host = cloud.start(FragmentHostActivity.class);
        new InstructionsDialog(manuals, sku).show(host.getSupportFragmentManager(), "InstructionsDialog");
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("InstructionsDialog") != null);
        InstructionsDialog dialog = (InstructionsDialog) host.getSupportFragmentManager().findFragmentByTag("InstructionsDialog");
        RecyclerView rv = dialog.getDialog().findViewById(R.id.rv_list);
        assertEquals(2, rv.getAdapter().getItemCount());

        tap(row(rv, 1)); // the PDF (videos are listed first)
        File pdf = new File(FileUtils.getExternalDocDirPath(host), "xc-9038n-manual.pdf");
        waitFor(pdf::exists);
        Intent viewer;
        long end = System.currentTimeMillis() + 5000;
        while ((viewer = shadowOf(host).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }
        assertEquals(PDFActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(new String(Files.readAllBytes(new File(FileUtils.getExternalDocDirPath(host), "record.txt").toPath())).contains("xc-9038n-manual.pdf"));

        tap(row(rv, 0));
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
    }
}
