/*
 * Composes a post from a title, a body and gallery images, uploads the images one by one, then
 * submits the post. Picked image URIs are kept in listimg and previewed as small thumbnails in
 * linear_img. Publishing first checks input, login and network. A worker thread then uploads a
 * snapshot of the URIs and passes the combined JSON array to the handler as what 1, and the
 * handler sends the post request, whose reply returns as what 2. The sending flag blocks a second
 * publish until that chain ends.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖: 标题 + 内容 + 相册里选的图片
 * 先一张一张上传图片, 回复的 message 数组合成 data[atlas], 再发帖; 成功返回 200, 赛事页刷新帖子
 */
public class Activity_TieZiFaBiao extends MyBaseActivity {
    EditText edit_title, edit_content;
    LinearLayout linear_img;
    //选好的图片
    ArrayList<Uri> listimg = new ArrayList<Uri>();
    //正在发表
    boolean sending = false;

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_tiezifabiao;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("发帖");
        txt_next.setText("发表");
        edit_title = (EditText) findViewById(R.id.edit_title);
        edit_content = (EditText) findViewById(R.id.edit_content);
        linear_img = (LinearLayout) findViewById(R.id.linear_img);
        //修改顶部颜色
        try {
            PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifUtilContent.getColor());
            findViewById(R.id.anctivity_top).setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        } catch (Exception e) {

        }
    }

    @Override
    protected void MybaseViewOnClick() {
        //从相册选图片
        findViewById(R.id.txt_addimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaBiao();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each successful pick appends one URI and one 80dp thumbnail with an 8dp right gap; a
        // cancelled pick changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            listimg.add(data.getData());
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(80), dp(80));
            params.rightMargin = dp(8);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            try {
                // If the preview cannot be decoded, the empty ImageView is still added and the URI
                // stays in listimg.
                imageView.setImageBitmap(Small(data.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            linear_img.addView(imageView);
        }
    }

    //相册里的图片缩小到 80dp 左右预览
    Bitmap Small(Uri uri) throws Exception {
        // Decodes in two passes: the first reads only the dimensions, the second decodes a
        // subsampled bitmap, so the full-size image is never loaded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // The sample size is the shorter side divided by the 80dp pixel size, at least 1; e.g. a
        // 3000x2000 photo at density 2 (160 px) gives 2000/160 = 12, which the decoder rounds down
        // to the power of two 8, for a short side of about 250 px.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / dp(80));
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    int dp(int dp) {
        // Converts dp to pixels using the display density, truncating the result; e.g. 80dp at
        // density 1.5 gives 120.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void FaBiao() {
        if (sending) {
            return;
        }
        // Title and body must be non-blank after trimming, though the untrimmed text is what gets
        // posted.
        if (!StringEN.isNotEmpty(edit_title.getText().toString().trim()) || !StringEN.isNotEmpty(edit_content.getText().toString().trim())) {
            Toast.makeText(this, "请输入标题和内容！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringEN.isNotEmpty(MySharedPreference.GetToken(this))) {
            Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!WangLuoUtil.isNetworkConnected(this)) {
            Toast.makeText(this, "请连接网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        sending = true;
        final String token = MySharedPreference.GetToken(this);
        // A copy is taken so that images picked during the upload do not change the list the
        // thread iterates.
        final ArrayList<Uri> uris = new ArrayList<Uri>(listimg);
        //子线程上传图片, 结果 (atlas 文本, 失败为 "") 发给 handler what=1
        new Thread() {
            @Override
            public void run() {
                String atlas = "";
                try {
                    JsonArray jsonArray = new JsonArray();
                    // With no images the loop does nothing and atlas becomes "[]" rather than the
                    // "" used to signal failure.
                    for (Uri uri : uris) {
                        JsonObject reply = JsonParser.parseString(
                                HttpConnection.doUpload(UrlHelper.AddImage + token, getContentResolver().openInputStream(uri))).getAsJsonObject();
                        // One failed image aborts the whole batch; atlas stays "" and nothing is
                        // posted, even if earlier images were already uploaded.
                        if (reply.get("status").getAsInt() != 1) {
                            throw new Exception("上传失败");
                        }
                        // Each upload's message array is merged into one, e.g. two images
                        // returning one element each give a two-element atlas.
                        jsonArray.addAll(reply.getAsJsonArray("message"));
                    }
                    atlas = jsonArray.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message message = handler.obtainMessage(1, atlas);
                // Sent even on failure so the handler can clear sending.
                handler.sendMessage(message);
            }
        }.start();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://图片上传完 -> 发帖
                    // An empty atlas means an upload failed; clearing sending lets the user try
                    // again.
                    if (!StringEN.isNotEmpty(msg.obj.toString())) {
                        sending = false;
                        Toast.makeText(Activity_TieZiFaBiao.this, "图片上传失败！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("data[type]", "1"));
                    nameValuePairs.add(new BasicNameValuePair("data[title]", edit_title.getText().toString()));
                    nameValuePairs.add(new BasicNameValuePair("data[content]", edit_content.getText().toString()));
                    nameValuePairs.add(new BasicNameValuePair("data[atlas]", msg.obj.toString()));
                    // The post reply returns to this same handler as what 2.
                    new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairs,
                            UrlHelper.FaBiao + MySharedPreference.GetToken(Activity_TieZiFaBiao.this), 2).start();
                    break;
                case 2://发帖
                    // Cleared first so that a failed post can be retried.
                    sending = false;
                    try {
                        if (1 == new JSONObject(msg.obj.toString()).getInt("status")) {
                            //MaiSaiShiFragment 收到 200 后刷新帖子
                            setResult(200);
                            finish();
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached when the status is not 1 or the reply is not valid JSON.
                    Toast.makeText(Activity_TieZiFaBiao.this, "发表失败！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
