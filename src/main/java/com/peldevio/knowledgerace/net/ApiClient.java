/*
 * Sends business requests to the server and handles app-wide responses. request fills the common
 * fields of a BaseRequest and posts it as JSON in the form field "json" to baseUrl plus the
 * business name. It parses the reply into the caller's result class and routes it by code to the
 * callback, a forced re-login, or the update flow. The update flow runs showUpdateDialog, then
 * downloadApk, then installApk. showDownloadDialog creates the dialog and binding that the
 * download callbacks update, so they must exist before progress arrives.
 */
package com.peldevio.knowledgerace.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;

import com.peldevio.peldevio_lib.base.ActivityStack;
import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.activity.LoginActivity;
import com.peldevio.knowledgerace.base.ElectricApplication;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.databinding.DownloadDialogBinding;
import com.peldevio.knowledgerace.database.AppUtil;
import com.peldevio.knowledgerace.database.DeviceIdUtil;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.UserInfo;
import com.peldevio.knowledgerace.model.request.BaseRequest;
import com.peldevio.knowledgerace.model.result.BaseResult;
import com.peldevio.knowledgerace.widget.AlertDialogBuilder;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ApiClient {
    private Activity mContext;
    /**
     * Created once by showDownloadDialog and then reused; downloadBinding is bound to the same
     * view.
     */
    private Dialog downloadDialog;
    private DownloadDialogBinding downloadBinding;

    public ApiClient(Activity activity) {
        this.mContext = activity;
    }

    /**
     * The request object is modified in place, so its business, device id, version and platform
     * type, plus account and token when user is non-null, overwrite any values the caller set.
     */
    public <T extends BaseRequest, U extends BaseResult> void request(final String business, UserInfo user, T request, final Class<U> cls, final ResultCallback<U> callback) {

        FinalHttp finalHttp = new FinalHttp();
        // Timeout in milliseconds, i.e. 45 seconds.
        finalHttp.configTimeout(45000);
        AjaxParams params = new AjaxParams();
        request.setBusiness(business);
        request.setDeviceId(DeviceIdUtil.getDeviceId(mContext));
        request.setVersion(2);
        request.setPlatformType(1);
        if (user != null) {
            request.setUserAccount(user.getUserAccount());
            request.setTokenId(user.getTokenId());
        }
        // The business name serves both as the URL path suffix and as the switch for the
        // CheckUpdate-specific handling below.
        String url = ElectricApplication.baseUrl + business;
        try {
            params.put("json", JSON.toJSONString(request));
            finalHttp.post(url, params, new AjaxCallBack() {
                @Override
                public void onSuccess(Object t) {
                    handleResponse((String) t);
                }

                public void handleResponse(String result) {
                    // Empty replies, parse failures and unknown codes all pass null to onFailure,
                    // so callbacks must accept a null result.
                    if (result == null || result.length() <= 0) {
                        callback.onFailure(null);
                        ToastUtil.showToast("服务器返回数据为空");
                        return;
                    }
                    BaseResult baseResult = null;
                    try {
                        baseResult = JSON.parseObject(result, cls);
                    } catch (Exception ignored) {
                    }
                    if (baseResult == null) {
                        callback.onFailure(null);
                        ToastUtil.showToast("服务器数据解析错误");
                    } else if (baseResult.getCode() == 0) {
                        callback.onSuccess((U) baseResult);
                    } else if (baseResult.getCode() == 1) {
                        callback.onFailure((U) baseResult);
                        if (!"CheckUpdate".equals(business)) {
                            ToastUtil.showToast(baseResult.getInfo());
                        }
                    } else if (baseResult.getCode() == 2) {
                        UserSession.currentUser = null;
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("isHaveUser", true);
                        intent.putExtra("logout", true);
                        mContext.startActivity(intent);
                        ToastUtil.showToast("身份验证失败，请重新登录！");
                        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
                    } else if (baseResult.getCode() == 100) {
                        if (business.equals("CheckUpdate")) {
                            callback.onSuccess((U) baseResult);
                        } else {
                            callback.onFailure((U) baseResult);
                            if (baseResult.getUpdateInfo() != null && !TextUtils.isEmpty(baseResult.getUpdateInfo().getUrl())) {
                                String url = baseResult.getUpdateInfo().getUrl();
                                showUpdateDialog(url);
                            } else {
                                ToastUtil.showToast(baseResult.getInfo());
                            }
                        }
                    } else {
                        // Any other code is treated as an unreadable reply.
                        callback.onFailure(null);
                        ToastUtil.showToast("服务器返回数据错误");
                    }
                }

                // Transport failures: resultCode 0 is shown as a connection error, 4xx and 5xx get
                // their own messages, and any other code gets a generic busy message; CheckUpdate
                // fails without a toast.
                @Override
                public void onFailure(Throwable t, int resultCode, String content) {
                    callback.onFailure(null);
                    if (!"CheckUpdate".equals(business)) {
                        if (resultCode == 0) {
                            ToastUtil.showToast("网络连接错误，请稍后再试");
                        } else if (resultCode >= 400 && resultCode < 500) {
                            ToastUtil.showToast("请求错误，请稍后再试");
                        } else if (resultCode >= 500 && resultCode < 600) {
                            ToastUtil.showToast("服务器出错，请稍后再试");
                        } else {
                            ToastUtil.showToast("服务器繁忙，请稍后再试");
                        }
                    }
                }

                @Override
                public void onLoading(long current, long total) {
                    callback.onProgress(current, total);
                }
            });
        } catch (Exception e) {
            // Reached when serialization or posting throws before a request is sent; the callback
            // is not called, so the caller gets no onFailure.
            ToastUtil.showToast("数据格式错误");
        }

    }

    /**
     * Offers only download or exit, so the user cannot go on with the current version; the dialog
     * is shown again after a failed download.
     */
    private void showUpdateDialog(final String url) {
        AlertDialogBuilder builder = new AlertDialogBuilder(mContext,
                "应用已发布新版本，请立即更新！", "下载更新", "退出应用",
                new AlertDialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        downloadApk(url);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        // Closes the database, finishes all activities and ends the process.
                        AppUtil.exitApp(mContext);
                    }
                });
        builder.setAutoDismiss(true);
        Dialog dialog = builder.build();
        dialog.show();
    }

    private void downloadApk(final String url) {
        // UserSession.apkDir is created if needed, and any earlier hbjs.apk is removed so the
        // download writes a fresh file.
        File pathDir = new File(UserSession.apkDir);
        if (!pathDir.exists()) {
            pathDir.mkdirs();
        }
        final File outputFile = new File(UserSession.apkDir, "hbjs.apk");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        // Must come before the download starts, so that downloadBinding is non-null when progress
        // callbacks arrive.
        showDownloadDialog();
        FinalHttp fileDownloader = new FinalHttp();
        fileDownloader.download(url, outputFile.getPath(), false, new AjaxCallBack() {
            @Override
            public void onSuccess(Object t) {
                onDownloadComplete((File) t);
            }

            @Override
            public void onLoading(long total, long current) {
                // Percentage from the byte counts, then scaled by 3.6 for the progress bar, e.g.
                // 512 of 2048 bytes gives 25% and progress 90, and 100% gives 360.
                int rote = (int) (current * 100 / total);
                downloadBinding.progressBar.setProgress((int) (rote * 3.6f));
                downloadBinding.progressText.setText("进度:" + rote + "%");
            }

            public void onDownloadComplete(final File outputFile) {
                downloadBinding.progressText.setText("下载完成");
                downloadBinding.installText.setText("点击安装");
                // Installation starts only when the user taps the install text, not automatically.
                downloadBinding.installText.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View view) {
                        installApk(outputFile);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t, int resultCode, String content) {
                // The download dialog closes and the update dialog returns, so the user can retry
                // or exit.
                super.onFailure(t, resultCode, content);
                hideDownloadDialog();
                showUpdateDialog(url);
                ToastUtil.showToast("下载更新失败，请重新下载");
            }
        });
    }

    private void showDownloadDialog() {
        if (downloadDialog == null) {
            // Built on first use as a non-cancelable dialog sized from the screen, e.g. 30% of
            // 1920 = 576 px high and 55% of 1080 = 594 px wide.
            downloadDialog = new Dialog(mContext, R.style.Dialog);
            View view = View.inflate(mContext, R.layout.download_dialog, null);
            downloadBinding = DataBindingUtil.bind(view);
            downloadDialog.setContentView(view);
            downloadDialog.setCancelable(false);

            Window window = downloadDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.height = (int) (dm.heightPixels * 0.3);
            params.width = (int) (dm.widthPixels * 0.55);
            window.setAttributes(params);
        }
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    private void hideDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    private void installApk(File outputFile) {
        // Does nothing if the file is missing.
        if (outputFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(mContext, "com.peldevio.knowledgerace.hb.fileprovider", outputFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(outputFile);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    /**
     * onFailure receives the parsed result for codes 1 and 100, and null for network errors and
     * for empty, unparseable or unknown replies; onProgress receives the loading values for the
     * request.
     */
    public interface ResultCallback<U extends BaseResult> {
        void onFailure(U t);

        void onSuccess(U result);

        void onProgress(long current, long total);
    }

}
