package com.example.administrator.mybeike.start;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;

import android.content.Context;

import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A0-J1: the followed team's skin file gives every screen its colour. */
public class ScreenTest extends AppTest {

    static void writeSkin(String id, String json) throws Exception {
        File dir = new File(PiFuString.wenjianurl + id);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, PiFuString.MyJsonTXT));
        out.write(json.getBytes("GB2312"));
        out.close();
    }

    @Test
    public void skinColourIsReadFromTheFollowedTeamsFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        writeSkin("3", "{\"name\":\"team3\",\"color\":\"#C8102E\",\"homeup\":\"homeup.png\"}");
        SharePreencePiFu.CreatePIFU(context, "3");
        PIFUtil.PIFuUtilContent skin = PIFUtil.PIFuID(context);
        assertEquals("#C8102E", skin.getColor());
        assertEquals("homeup.png", skin.getHomeup());

        SharePreencePiFu.CreatePIFU(context, "4");
        assertNull(PIFUtil.PIFuID(context));
    }
}
