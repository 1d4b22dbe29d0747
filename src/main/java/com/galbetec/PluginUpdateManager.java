package com.galbetec;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.base.AdManagerBase;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.DownloadTask;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

import stringguard.runtime.codec.core.decode.ByteDecoder;
import stringguard.runtime.codec.core.decode.StringDecryptor;

public class PluginUpdateManager implements AdManagerBase{
    public PluginInterface plugin;
    public Application application;
    public volatile boolean queryInProgress;
    public volatile long lastQueryTime;

    public PluginUpdateManager(Application application){
        this.application = application;
    }

    public long getLastQueryTime() {
        return lastQueryTime;
    }

    @Override
    public File fetch(Context context,DownloadTask task,DownloadCallback callback) {
        if(plugin != null) {
            return plugin.downloadPlugin(context, task.path, task.url, task.types, new PluginDownloadListener() {
                // Whether the file was already present before this download
                public final boolean fileExisted;
                {
                    fileExisted = new File(task.url).exists();
                }
                @Override
                public void onProgressUpdate(int progress) {
                    if(callback != null){
                        callback.onProgressUpdate(progress);
                    }
                }

                @Override
                public void onDownloadStart(long total, long current) {
                    if(callback != null){
                        callback.onDownloadStart(total,current);
                    }
                }

                @Override
                public void onDownloadComplete(File file) {
                    AdReporter.getInstance().reportStatus(task.status+"", task.appName,task.priority+""
                            ,1,"",task.hash, fileExisted);
                    if(callback != null){
                        callback.onDownloadComplete(task);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if(callback != null){
                        callback.onError(errorCode,errorMsg);
                    }
                    AdReporter.getInstance().reportStatus(task.status+"", task.appName,task.priority+""
                            ,0,errorMsg,task.hash, fileExisted);
                }

                @Override
                public void onPaused() {
                    if(callback != null){
                        callback.onPaused();
                    }
                }
            });
        }
        return null;
    }

    @Override
    public synchronized void onCheck(int scene, final CheckCallback callback) {
        try {
            if(queryInProgress){
                return;
            }
            queryInProgress = true;
            if(plugin == null){
                Object aClass = PluginLoader.createPluginInstance(application);
                if(!(aClass instanceof PluginInterface)){
                    VADLog.e(StringDecryptor.decode(new byte[]{},226), StringDecryptor.decode(new byte[]{},240));
                    queryInProgress = false;
                    if(callback != null){
                        callback.onFailure(StringDecryptor.decode(new byte[]{},94),-1);
                    }
                    return;
                }
                plugin = (PluginInterface) aClass;
            }
            plugin.queryNetWorkUpdate(scene,1, new PluginInterface.OnPluginUpdateListener() {
                @Override
                public void onFailure(String msg, int errCode) {
                    queryInProgress = false;
                    String errMsg = StringDecryptor.decode(new byte[]{},110)+msg+StringDecryptor.decode(new byte[]{},187)+errCode;
                    VADLog.e(ByteDecoder.decode(new byte[]{},218), errMsg);
                    if(callback != null){
                        callback.onFailure(msg,errCode);
                    }
                }

                @Override
                public void onSuccess(String json) {
                    queryInProgress = false;
                    VADLog.d(ByteDecoder.decode(new byte[]{},105),json);
                    if(TextUtils.isEmpty(json)){
                        return;
                    }
                    DownloadTask task = new DownloadTask();
                    task.setState(6280);
                    task.parseFromJson(json);

                    lastQueryTime = task.getUpdateTime();

                    if(callback != null){
                        callback.onSuccess(task);
                    }
                }
            });
        }catch (Exception e){
            queryInProgress = false;
            VADLog.print(ByteDecoder.decode(new byte[]{},0),e);
        }
    }

    @Override
    public void onReady(DownloadTask downloadTask) {

    }
}
