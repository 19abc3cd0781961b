/*
 * Shows an update prompt for a VersionDto, downloads the new APK into the app's external cache
 * folder with FileDownloadUtils, reports progress and then opens the system installer. setData
 * must be called before the main button is tapped, since the click handler and download callbacks
 * read versionDto. A three-step state drives that button: the first tap starts the download, a tap
 * while it runs closes the dialog or ends the process for a forced update, and a tap after
 * completion installs; a failed download goes back to the first step.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.teduparent.Dto.VersionDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.FileDownloadUtils;
import com.library.utils.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 版本更新弹框
 */
public class VersionDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_updating)
    LinearLayout llUpdating;
    @BindView(R.id.tv_decri)
    TextView tvDecri;
    @BindView(R.id.tv_close)
    ImageView tvClose;

    private Context context;
    private VersionDto versionDto;
    /**
     * Formats megabyte figures with two decimals, e.g. 1500000 bytes becomes "1.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Moves from 0 to 1 when the download starts, from 1 to 2 on completion, and back to 0 on
     * error.
     */
    private int state = 0;//0 确定  1 更新  2 安装
    /**
     * Set only by the completion callback, which is why installApk is reached only in state 2.
     */
    private String pathAPk;

    private String TAG = "VersionDialog";

    /**
     * Neither the back key nor outside touches close the dialog; views are bound after
     * setContentView because binding needs the inflated layout.
     */
    public VersionDialog(@NonNull Context context) {
        super(context, R.style.device_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_version);
        ButterKnife.bind(this);
        this.context = context;

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. Sizes use
     * 1000000 bytes per M: done 2500000 of total 10000000 shows "2.50M/10.00M".
     */
    public void setProgress(int done, int total) {
        progress.setMax(total);
        progress.setProgress(done);
        tvProgress.setText(decimalFormat.format((float) done / 1000000) + "M/" + decimalFormat.format((float) total / 1000000) + "M");
    }

    @OnClick({R.id.tv_decri, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_decri:
                // Switches to the progress layout and clears the close icon's listener, so the
                // dialog can't be dismissed through it while downloading. Each attempt writes to a
                // new file named after the current time in milliseconds.
                if (state == 0) {
                    tvContent.setVisibility(View.GONE);
                    llUpdating.setVisibility(View.VISIBLE);
                    tvVersionName.setVisibility(View.VISIBLE);
                    tvVersionName.setText("V" + versionDto.getOut_version());
                    tvDecri.setText("关闭");
                    tvClose.setVisibility(View.INVISIBLE);
                    tvClose.setOnClickListener(null);
                    state = 1;
                    LogUtil.e(TAG, "URL:" + context.getExternalCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".apk");
                    /**
                     * 开始下载更新文件
                     */
                    FileDownloadUtils.getInstance().startDownLoadFileSingle(versionDto.getUrl(), context.getExternalCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".apk", new FileDownloadUtils.FileDownLoaderCallBack() {
                        // On success the bar is refreshed from the task's long byte counters cast
                        // to int, and the saved path plus state 2 make the next tap install the
                        // file.
                        @Override
                        public void downLoadCompleted(BaseDownloadTask task) {
                            LogUtil.e(TAG, "task.getFilename():" + task.getFilename());
                            LogUtil.e(TAG, "task.getPath():" + task.getPath());
                            setProgress((int) task.getLargeFileSoFarBytes(), (int) task.getLargeFileTotalBytes());
                            pathAPk = task.getPath();
                            tvDecri.setText("完成");
                            state = 2;
                        }

                        @Override
                        public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            setProgress(soFarBytes, totalBytes);
                        }

                        // On failure the button reads retry and state returns to 0, so the next
                        // tap starts a fresh download; the close icon comes back only when
                        // getMust() is not "1", with a listener that replaces the one removed at
                        // start.
                        @Override
                        public void downLoadError(BaseDownloadTask task, Throwable e) {
                            LogUtil.e(TAG, "downLoadError:" + e);
                            tvProgress.setText("下载失败");
                            tvDecri.setText("重试");
                            tvClose.setVisibility(versionDto.getMust().equals("1") ? View.GONE : View.VISIBLE);
                            tvClose.setOnClickListener(v -> dismiss());
                            state = 0;
                        }
                    });
                } else if (state == 1) {
                    // A tap during the download leaves a forced update ("1") by killing the app
                    // process; otherwise it only dismisses the dialog.
                    if (versionDto.getMust().equals("1")) {
                        Process.killProcess(Process.myPid());
                    } else {
                        dismiss();
                    }
                } else {
                    installApk();
                }
                break;
        }
    }

    /**
     * 安装文件
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(pathAPk);
        // From API 24 the installer must get a content URI from FileProvider with read permission
        // granted; older versions take a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(context, "com.example.teduparent.fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);

    }

    /**
     * Must run before the dialog's button is used. A getMust() value of "1" marks a forced update,
     * so the close icon is hidden, and it stays hidden after a failed download.
     */
    public void setData(VersionDto versionDto){
        this.versionDto = versionDto;
        tvTitle.setText("检测到有新版本");
        tvContent.setText(versionDto.getLog().toString());
        if(versionDto.getMust().equals("1")){
            tvClose.setVisibility(View.GONE);
        }else{
            tvClose.setVisibility(View.VISIBLE);
        }
    }
}
