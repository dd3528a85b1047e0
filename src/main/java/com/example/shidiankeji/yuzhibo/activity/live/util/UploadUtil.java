/*
 * Uploads one local file to the common upload endpoint and reports the outcome to an optional
 * listener. upload hands the path to the Http builder. The HttpCallback passes a successful
 * response's object string to success. A response flagged unsuccessful, or a transport failure
 * message, goes to failure. Completion is forwarded to complete after the base handling runs.
 * Every forward checks the listener for null first, so passing null simply discards the results.
 */
package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.text.TextUtils;

import com.example.shidiankeji.yuzhibo.activity.live.bean.UploadImageBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;

public class UploadUtil {

    public static void upload(String filePath, OnUploadListener uploadListener) {
        // A null or empty path returns at once, so no request is made and no listener method runs,
        // not even complete.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Http.http().url("api/common/upload.json")
                .upload(filePath)
                .request(new HttpCallback<UploadImageBean>() {
                    @Override
                    public void success(UploadImageBean uploadImageBean) {
                        // A null bean reaches neither success nor failure.
                        if (uploadImageBean != null) {
                            if (uploadImageBean.isSuccess()) {
                                if (uploadListener!=null){
                                    uploadListener.success(uploadImageBean.getObject());
                                }
                            }else {
                                if (uploadListener!=null){
                                    uploadListener.failure(uploadImageBean.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {
                        if (uploadListener!=null){
                            uploadListener.failure(message);
                        }
                    }

                    @Override
                    public void complete() {
                        // The base class's completion handling runs before the listener hears
                        // about it.
                        super.complete();
                        if (uploadListener!=null){
                            uploadListener.complete();
                        }

                    }
                });
    }

    public interface OnUploadListener{
        void success(String imageName);
        void failure(String message);
        void complete();
    }
}
