/*
 * Shows the user's profile page, with entries for about-us, support, update checking and logout.
 * Each resume starts a CheckUpdate request; its outcome is tracked in updateState and, when a
 * newer build is reported, in hasNewVersion and downloadUrl. A tap on the update entry then
 * rechecks, waits, reports the current version, or offers an update dialog. Accepting that dialog
 * downloads the package into UserSession.apkDir behind a progress dialog, and a tap on install
 * hands the file to the system installer. Logout clears the session and returns to the login
 * screen.
 */
package com.peldevio.knowledgerace.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.activity.LoginActivity;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.database.StatisticsUtil;
import com.peldevio.knowledgerace.databinding.DownloadDialogBinding;
import com.peldevio.knowledgerace.databinding.PeopleFragmentBinding;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.net.ApiClient;
import com.peldevio.knowledgerace.model.request.BaseRequest;
import com.peldevio.knowledgerace.model.result.BaseResult;
import com.peldevio.knowledgerace.widget.AlertDialogBuilder;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class PeopleFragment extends ElectricBaseFragment {

    private PeopleFragmentBinding binding;

    /**
     * Set true once a check finds a newer build; the update entry reads it only when updateState
     * is 3.
     */
    private boolean hasNewVersion = false;

    /**
     * Shown as the installed version label on the update entry and in the up-to-date toast.
     */
    private String currentVersion = "v1.3";

    /**
     * Set together with hasNewVersion from the server's update info, and passed to the update
     * dialog.
     */
    private String downloadUrl;

    /**
     * 0 means no check yet, 1 a check in flight, 2 a failed check or one with no update info, and
     * 3 a finished comparison.
     */
    private int updateState = 0;

    /**
     * Built lazily on the first download and reused afterwards, so later downloads update the same
     * views.
     */
    private Dialog downloadDialog;

    private DownloadDialogBinding downloadDialogBinding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_people, null, false);
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        binding.tvUserName.setText(UserSession.getCurrentUser().getUserName());
        binding.siAboutUs.setOnClickListener(this);
        binding.siSupport.setOnClickListener(this);
        binding.siUpdate.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page refreshes the update entry and sets
        // updateState to 1 until the reply arrives.
        checkUpdate();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.si_about_us:
                StatisticsUtil.onClickEvent(getActivity(), "2", "about_us");
                Intent intent = new Intent(getActivity(), CommonFragmentActivity.class);
                intent.putExtra("type", PageType.aboutUs.ordinal());
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.si_support:
                StatisticsUtil.onClickEvent(getActivity(), "2", "support_center");
                Intent intent1 = new Intent(getActivity(), CommonFragmentActivity.class);
                intent1.putExtra("type", PageType.support.ordinal());
                intent1.putExtra("title", "客服中心");
                startActivity(intent1);
                break;
            case R.id.si_update:
                StatisticsUtil.onClickEvent(getActivity(), "2", "check_update");
                // States 0 and 2 start a new check, state 1 only tells the user a check is
                // running, and state 3 uses the stored result without another request.
                if (updateState == 0 || updateState == 2) {
                    checkUpdate();
                    ToastUtil.showToast("正在检查更新...");
                } else if (updateState == 1) {
                    ToastUtil.showToast("正在检查更新...");
                } else if (updateState == 3) {
                    if (hasNewVersion) {
                        showUpdateDialog(downloadUrl);
                    } else {
                        ToastUtil.showToast("已安装最新版本，" + currentVersion);
                    }
                }
                break;
            case R.id.btn_logout:
                confirmLogout();
                break;
        }
    }

    private void checkUpdate() {
        // Marked as in flight before the request, so taps made during it do not start a second
        // check.
        updateState = 1;
        ApiClient apiClient = new ApiClient(activity);
        apiClient.request("CheckUpdate",
                UserSession.getCurrentUser(), new BaseRequest(),
                BaseResult.class, new ApiClient.ResultCallback<BaseResult>() {

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isAlive()) {
                            if (result == null || result.getUpdateInfo() == null) {
                                updateState = 2;
                            } else {
                                int currentAndroidVersion = 2; // 只是为了与服务器版本参数比较。
                                int currentApkVersion = 4;
                                // Counts as up to date only if both local numbers are at least the
                                // server's; a server apk version of 5 against the local 4 counts
                                // as an update even when the Android numbers are equal.
                                if (currentAndroidVersion >= result.getUpdateInfo().getAndroidVersion()
                                        && currentApkVersion >= result.getUpdateInfo().getApkVersion()) {
                                    binding.siUpdate.setLeftText("最新版本");
                                    binding.siUpdate.setRightText(currentVersion);
                                    binding.siUpdate.setRightTextColor(ContextCompat.getColor(activity, R.color.text_color_gray));
                                } else {
                                    binding.siUpdate.setLeftText("版本更新");
                                    binding.siUpdate.setRightText(result.getUpdateInfo().getApkVersionName());
                                    binding.siUpdate.setRightTextColor(ContextCompat.getColor(activity, R.color.red));
                                    hasNewVersion = true;
                                    downloadUrl = result.getUpdateInfo().getUrl();
                                }
                                // Both outcomes of the comparison end in state 3, so the next tap
                                // acts on the stored result.
                                updateState = 3;
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseResult result) {
                        // Failure sets state 2, so the next tap on the entry retries the check.
                        if (isAlive())
                            updateState = 2;
                    }

                    @Override
                    public void onProgress(long total, long current) {

                    }
                });
    }

    private void showUpdateDialog(final String url) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity, "应用已发布新版本，是否立即更新？", "下载更新", "取消", new AlertDialogBuilder.OnDialogClickListener() {

            @Override
            public void onPositiveClick(Dialog dialog, View view) {
                downloadApk(url);
            }

            @Override
            public void onNegativeClick(Dialog dialog, View view) {

            }
        });
        dialog.setAutoDismiss(true);
        dialog.build().show();
    }

    private void downloadApk(String downloadUrl) {
        // The download directory is created if missing, and an older package with the same name is
        // removed so the download writes a new file.
        File dir = new File(UserSession.apkDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(UserSession.apkDir, "hbjs.apk");
        if (file.exists()) {
            file.delete();
        }
        // The progress dialog is shown before the download starts, so onLoading always has
        // downloadDialogBinding to update.
        showDownloadDialog();
        FinalHttp downloader = new FinalHttp();
        downloader.download(downloadUrl, file.getPath(),
                false, new AjaxCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result object is cast to File, and onDownloaded turns the dialog's
                        // text into an install button for that file.
                        onDownloaded((File) o);
                    }

                    @Override
                    public boolean isProgress() {
                        return super.isProgress();
                    }

                    @Override
                    public int getRate() {
                        return super.getRate();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        // The percentage is computed in long arithmetic before the cast, then
                        // scaled by 3.6 for the progress bar; 50 of 200 bytes gives 25 percent and
                        // a bar value of 90.
                        int percentage = (int) (current * 100 / total);
                        downloadDialogBinding.progressBar.setProgress((int) (percentage * 3.6f));
                        downloadDialogBinding.progressText.setText("进度:" + percentage + "%");
                    }

                    public void onDownloaded(final File file) {
                        // The dialog stays open after the download, and installing waits for the
                        // user's tap.
                        downloadDialogBinding.installText.setText("安装");
                        downloadDialogBinding.installText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installApk(file);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // On failure the progress dialog closes and a toast asks the user to try
                        // again later.
                        dismissDownloadDialog();
                        ToastUtil.showToast("下载更新失败，请稍后再试");
                    }
                });
    }

    private void installApk(File file) {
        // Nothing happens if the file is gone by the time of the tap.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // 判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(getActivity(), "com.peldevio.knowledgerace.hb.fileprovider", file);
                // 给目标应用一个临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(file);
            }

            intent.setDataAndType(data, "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    private void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(activity, R.style.Dialog);
            View downloadView = View.inflate(activity, R.layout.download_dialog, null);
            downloadDialogBinding = DataBindingUtil.bind(downloadView);
            downloadDialog.setContentView(downloadView);
            downloadDialog.setCancelable(false);
            // set dialog size
            Window dialogWindow = downloadDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
            // The dialog window is sized from the screen; on a 1080 by 1920 pixel screen it is 594
            // wide and 576 high.
            lp.height = (int) (d.heightPixels * 0.3); // 高度设置为屏幕的0.3
            lp.width = (int) (d.widthPixels * 0.55); // 宽度设置为屏幕的0.55
            dialogWindow.setAttributes(lp);
        }
        // Showing is skipped if the dialog is already up, so a second download does not show it
        // twice.
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    private void dismissDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    private void confirmLogout() {
        new AlertDialogBuilder(activity, "是否退出当前帐号？", "退出", "取消", new AlertDialogBuilder.OnDialogClickListener() {
            @Override
            public void onPositiveClick(Dialog dialog, View view) {
                // The session user is cleared before login is launched, and the current activity
                // is finished so this page leaves the back stack.
                UserSession.setCurrentUser(null);
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("isHaveUser", true);
                intent.putExtra("logout", true);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onNegativeClick(Dialog dialog, View view) {

            }
        }).build().show();
    }

}
