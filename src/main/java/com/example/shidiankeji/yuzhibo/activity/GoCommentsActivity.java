/*
 * Lets the user review an order: it reads the order id from the launch intent, shows up to six
 * chosen pictures in a grid, uploads each picture as soon as the Matisse picker returns it, and
 * posts the text plus six picture paths to the order comment endpoint. mPicList holds the local
 * paths the grid and the full-size viewer show. imageList holds server paths in the order the
 * uploads answer. The uploaded map links the two lists, so pictures deleted in the viewer can be
 * dropped from imageList. One loading dialog field is reused by upload rounds and by submission,
 * and the uploading counter decides when an upload round dismisses it.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.LoadingDialog;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.GridViewAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.CommentBean;
import com.example.shidiankeji.yuzhibo.bean.FileBean;
import com.example.shidiankeji.yuzhibo.util.GifSizeFilter;
import com.example.shidiankeji.yuzhibo.util.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoCommentsActivity extends BaseActivity {
    @BindView(R.id.gridView)
    GridView gridView;//九宫格
    /**
     * Local file paths in grid order. The adapter is built from this list, and each change here is
     * followed by notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;//展示上传的图片的适配器
    /**
     * Order id from the "id" extra, sent as orderId when the comment is posted.
     */
    String id;
    @BindView(R.id.et_comment)
    EditText editTextComment;
    LoadingDialog dialog;
    List<Uri> selct;
    /** Uploads not yet answered; the loading dialog stays until the last one is. */
    int uploading;
    /** Server path of each uploaded picture, by the local path the grid shows. */
    private Map<String, String> uploaded = new HashMap<>();
    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.go_comment)
    public void GoComment() {
        String s = imageList.size() + "";
        Log.i(s, s);
        Log.i("s", s);
        // A first tap with fewer than six uploaded paths only pads imageList to six with empty
        // strings and sends nothing; a second tap then finds six entries and submits. Later uploads
        // take the place of a pad.
        if (imageList.size() < 6) {
            //不足6张时用空路径补齐
            int missing = 6 - imageList.size();
            for (int i = 0; i < missing; i++) {
                imageList.add("");
            }
        } else {
            // The text is read at the moment of submission, so edits made while uploads run are
            // included.
            commentDesc = editTextComment.getText().toString();
            dialog = new LoadingDialog(mContext);
            dialog.show();
            // imageList has at least six entries in this branch, so every index that setComment
            // reads exists. Example: two finished uploads, first tap pads to
            // ["a","b","","","",""], second tap posts a and b plus four empty paths.
            setComment();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_go_comments;
    }

    /**
     * Server paths of uploaded pictures, padded with "" by GoComment. setComment sends its first
     * six entries.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void initView(Bundle bundle) {
        if (getIntent() != null) {
            id = getIntent().getExtras().getString("id");
        }
        // Storage, Wi-Fi state and camera permissions are requested together under request code 3,
        // only when write access is not granted and the system reports no rationale to show.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    3);

        }
        // Set before initGridView, which builds the adapter with this context.
        mContext = this;
        initGridView();

    }

    String commentDesc;

    /**
     * A tap on the last visible cell opens the picker while fewer than six pictures are held, and
     * opens the viewer at six. A tap on any other cell opens the viewer. With four pictures held,
     * the picker allows 6 - 4 = 2 more. Both picker calls use request code 0.
     */
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                if (position == parent.getChildCount() - 1) {
                    //点击的是最后一张，未满6张时可继续添加图片
                    if (mPicList.size() == 6) {
                        //已满6张，查看大图
                        viewPluImg(position);
                    } else if (mPicList.size() == 0) {
                        Matisse.from(GoCommentsActivity.this)
                                .choose(MimeType.ofAll())
                                .countable(true)
                                .maxSelectable(6)
                                .addFilter(new GifSizeFilter(600, 600, 5 * Filter.K * Filter.K))
                                .gridExpectedSize(600)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new Glide4Engine())
                                .forResult(0);

                    } else {
                        Matisse.from(GoCommentsActivity.this)
                                .choose(MimeType.ofAll())
                                .countable(true)
                                .maxSelectable(6 - mPicList.size())
                                .addFilter(new GifSizeFilter(600, 600, 5 * Filter.K * Filter.K))
                                .gridExpectedSize(600)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new Glide4Engine())
                                .forResult(0);
                    }

                } else {
                    //查看大图
                    viewPluImg(position);
                }

            }
        });
    }

    //查看大图页面
    private void viewPluImg(int position) {
        // Sends the current local list and the tapped index under request code 10. The viewer's
        // reply is handled in onActivityResult.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A new dialog replaces the field for each round. The counter grows by the number of
            // items chosen, so with three chosen the dialog closes only after the third answer,
            // whether that answer is a success or a failure.
            dialog = new LoadingDialog(mContext);
            dialog.show();
            Log.i("sa", data + "");
            List<Uri> select = Matisse.obtainResult(data);
            selct = select;
            uploading += select.size();
            // Each chosen item is uploaded separately. Its local path goes into mPicList for the
            // grid at once. The server value goes into imageList only when that upload's success
            // callback runs; a failed upload leaves the grid again.
            for (int i = 0; i < select.size(); i++) {
                // Captured by both callbacks. It is the key in uploaded, and it is the entry
                // removed from the grid if the upload fails.
                String realFilePath = getRealFilePath(mContext, select.get(i));
                Http.http().upload(realFilePath).post().url("/api/common/upload.json").request(new HttpCallback<FileBean>() {
                    @Override
                    public void success(FileBean fileBean) {
                        String object = fileBean.getObject();
                        Log.i("s", object);
                        if (--uploading == 0) {
                            dialog.dismiss();
                        }
                        // A success fills the first "" pad left by GoComment, so a padded list
                        // keeps six entries. Example: ["a","","","","",""] becomes
                        // ["a","b","","","",""].
                        int pad = imageList.indexOf("");
                        if (pad < 0) {
                            imageList.add(object);
                        } else {
                            imageList.set(pad, object);
                        }
                        uploaded.put(realFilePath, object);
                    }

                    @Override
                    public void failure(String message) {
                        if (--uploading == 0) {
                            dialog.dismiss();
                        }
                        toast(message);
                        // remove(Object) drops only the first equal path, so a picture chosen
                        // twice loses one grid cell.
                        mPicList.remove(realFilePath);
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                    }
                });

                Log.i("s", realFilePath);
                // The path is shown right after the request starts. The failure callback takes it
                // out again.
                mPicList.add(realFilePath);
                mGridViewAddImgAdapter.notifyDataSetChanged();//刷新界面，显示加载的图片

            }


        }

        // The viewer returns result code 11 with its own "img_list". That list replaces mPicList,
        // and the server paths of the pictures deleted there leave imageList.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> result = data.getStringArrayListExtra("img_list");
            for (String path : mPicList) {
                if (!result.contains(path)) {
                    // uploaded.get returns a String, so the remove(Object) overload runs and
                    // deletes the first equal server path rather than an index.
                    imageList.remove(uploaded.get(path));
                }
            }
            mPicList.clear();
            mPicList.addAll(result);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Turns a picker Uri into a file path. A null Uri gives null. No scheme or a file scheme gives
     * the Uri path. A content scheme gives the MediaStore DATA column of the first row. Any other
     * scheme, an empty cursor or a missing column gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed on every path where the query returned a cursor, including when it had no
                // rows.
                cursor.close();
            }
        }
        return data;
    }


    /**
     * 评价
     */

    public void setComment() {
        Http.http().post().url("/api/order/comment.json").params("orderId", id).params("content", commentDesc).params("list[0].type", "0").params("list[0].path", imageList.get(0)).params("list[1].type", "0").params("list[1].path", imageList.get(1)).params("list[2].type", "0").params("list[2].path", imageList.get(2)).params("list[3].type", "0").params("list[3].path", imageList.get(3)).params("list[4].type", "0").params("list[4].path", imageList.get(4)).params("list[5].type", "0").params("list[5].path", imageList.get(5)).request(new HttpCallback<CommentBean>() {
            @Override
            public void success(CommentBean commentBean) {
                dialog.dismiss();
                toast(commentBean.getMessage());

            }

            @Override
            public void failure(String s) {
                dialog.dismiss();
                toast(s);

            }
        });

    }
}
