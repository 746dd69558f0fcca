package com.ixraren.wenba.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.wenba.adapter.ForumAdapter;
import com.ixraren.wenba.adapter.ImageGridAdapter;
import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.params.RequestParams;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Publishing a topic into the forum it was opened for (extra forum_id; the forum row offers the
 * others): title, content and pictures, each picture uploaded before the topic is sent.
 */
public class WenbaPublishActivity extends BaseActivity {
    static final int FORUMS = 1;
    static final int UPLOAD = 2;
    static final int PUBLISH = 3;

    private String forumId;
    private ArrayList<Forum> forums = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> uploaded = new ArrayList<>();
    private ImageGridAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wenba_publish);
        forumId = getIntent().getStringExtra("forum_id");
        gridAdapter = new ImageGridAdapter(this, images) {
            @Override
            public void onImagesChanged() {
            }
        };
        ((GridView) findViewById(R.id.image_grid)).setAdapter(gridAdapter);
        RequestBuilder.create(FORUMS, ApiConfig.forumHomeUrl, 1, this).execute();
    }

    @Override
    public Object parseResponse(ResponseData data) {
        JSONObject body;
        try {
            body = new JSONObject(data.response.body);
        } catch (Exception e) {
            return null;
        }
        JSONObject detail = body.optJSONObject("detail");
        if (data.requestId == FORUMS && detail != null) {
            ArrayList<Forum> list = new ArrayList<>();
            JSONArray array = detail.optJSONArray("recommend_forum");
            for (int i = 0; array != null && i < array.length(); i++) {
                try {
                    list.add(Forum.fromJson(array.optJSONObject(i)));
                } catch (Exception e) {
                    return null;
                }
            }
            return list;
        }
        return body.optJSONObject("data");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(ResponseData data) {
        super.onResponse(data);
        if (data.response.status != 0) {
            return;
        }
        if (data.requestId == FORUMS && data.response.data != null) {
            forums = (ArrayList<Forum>) data.response.data;
            for (Forum forum : forums) {
                if (forum.id.equals(forumId)) {
                    ((TextView) findViewById(R.id.forum)).setText(forum.name);
                }
            }
        } else if (data.requestId == UPLOAD) {
            uploaded.add(((JSONObject) data.response.data).optString("url"));
            send();
        } else if (data.requestId == PUBLISH) {
            ToastUtil.showToast("发布成功");
            goBack();
        }
    }

    /** Uploads the next picture not yet uploaded; with all uploaded, sends the topic. */
    private void send() {
        if (uploaded.size() < images.size()) {
            try {
                InputStream in = new FileInputStream(new File(Uri.parse(images.get(uploaded.size())).getPath()));
                ByteArrayOutputStream picture = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    picture.write(buf, 0, n);
                }
                in.close();
                RequestBuilder.create(UPLOAD, ApiConfig.uploadUrl, 2, this).setLoadingMode(1)
                        .execute(RequestParams.UPLOAD_FILES, Base64.encodeToString(picture.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                ToastUtil.showToast("图片读取失败");
            }
            return;
        }
        StringBuilder urls = new StringBuilder();
        for (String url : uploaded) {
            urls.append(urls.length() == 0 ? "" : ",").append(url);
        }
        RequestBuilder.create(PUBLISH, ApiConfig.forumTopicAddUrl, 2, this).setLoadingMode(1).execute(
                "forum_id", forumId == null ? "" : forumId,
                "title", ((EditText) findViewById(R.id.title_edit)).getText().toString(),
                "content", ((EditText) findViewById(R.id.content_edit)).getText().toString(),
                "images", urls.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 10) {
            File file = new File(getCacheDir(), "wenba_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {
                ToastUtil.showToast("图片读取失败");
                return;
            }
            images.add(Uri.fromFile(file).toString());
        } else if (requestCode == 18) {
            ArrayList<String> paths = data.getStringArrayListExtra("images");
            for (int i = 0; paths != null && i < paths.size() && images.size() < ImageGridAdapter.MAX_IMAGES; i++) {
                images.add(Uri.fromFile(new File(paths.get(i))).toString());
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            goBack();
        } else if (v.getId() == R.id.name_right) {
            uploaded.clear();
            send();
        } else if (v.getId() == R.id.forum) {
            final Dialog forumDialog = new Dialog(this);
            ListView list = new ListView(this);
            list.setAdapter(new ForumAdapter(this, forums, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            }));
            forumDialog.setContentView(list);
            dialog = forumDialog;
            forumDialog.show();
        }
    }
}
