/*
 * Wraps the FileDownloader library to start a single file download and pass its events on to an
 * optional callback. getInstance hands out one shared instance. startDownLoadFileSingle builds a
 * task for the URL and sets the destination path. It then attaches a listener from
 * fileDownloadListener and starts the task. The listener ignores pending, paused and warn events,
 * and forwards progress, completion and errors only when a callback was given.
 */
package com.example.teduparent.Utils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class FileDownloadUtils {

    /**
     * 单例模式
     */
    public static FileDownloadUtils instance;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FileDownloadUtils getInstance(){
        if (null == instance){
            instance = new FileDownloadUtils();
        }
        return instance;
    }

    /**
     * 下载单个文件
     * @param path 下载地址
     * @param dir  存放地址
     * @param callBack 下载回调，可为null
     */
    public void startDownLoadFileSingle(String path, String dir, final FileDownLoaderCallBack callBack){
        // The call returns as soon as the task is started; results arrive later through the
        // listener's methods.
        FileDownloader.getImpl().create(path)
                .setPath(dir).setListener(fileDownloadListener(callBack))
                .start();
    }

    /**
     * A new listener is built for each download, capturing that download's callback, so a null
     * callback only silences that one task.
     */
    private FileDownloadListener fileDownloadListener(final FileDownLoaderCallBack callBack){
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (null != callBack){
                    callBack.downLoadProgress(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (null != callBack){
                    callBack.downLoadCompleted(task);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (null != callBack){
                    callBack.downLoadError(task, e);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        };
    }

    /**
     * Callers implement this to get progress counts, the failure cause, or the finished task.
     */
    public interface FileDownLoaderCallBack{
        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);
        void downLoadError(BaseDownloadTask task, Throwable e);
        void downLoadCompleted(BaseDownloadTask task);
    }

}
