/*
 * Routes a broadcast to listeners registered under a key, matching the key against the message
 * text carried in the broadcast. addListener only records listeners; registerIfPresent must then
 * be called for a key that has listeners to register the receiver with the app context. Removing
 * the last listener unregisters it, clears all state and drops the singleton. Messages that arrive
 * while ActivityLifecycleManager reports paused are stored, one per key, and replayed on resume.
 * On replay, codes 2 and 3 are preceded by synthetic lower-code messages.
 */
package com.vivo.mobilead.util.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import strings.protect.runtime.text.decoder.StringDecoder;
import strings.protect.runtime.text.decoder.ByteDecoder;

public class BroadcastDispatcher {

    /**
     * Reset to null by unregisterReceiver2, so the next getInstance builds a fresh dispatcher with
     * an empty listener map.
     */
    private static volatile BroadcastDispatcher instance;
    /**
     * Each key maps to a CopyOnWriteArrayList made in addListener, so dispatch loops can iterate
     * while listeners are added or removed.
     */
    private Map<String , List<MessageListener>> listeners;
    private ActionReceiver receiver;
    /**
     * Created lazily on the first paused delivery. A later paused message for the same key
     * replaces the earlier one.
     */
    private Map<String, Message2> pendingMessages;

    /**
     * When calls come one at a time, registerReceiver raises this from 0 to 1 and returns early at
     * 1, and unregisterReceiver2 lowers it and returns early at 0, so it acts as a registered
     * flag.
     */
    private  final AtomicInteger refCount = new AtomicInteger(0);



    private BroadcastDispatcher(){
        listeners = new ConcurrentHashMap<>();
    }

    public static BroadcastDispatcher getInstance(){
        if (instance == null){
            synchronized (BroadcastDispatcher.class){
                if (instance == null){
                    instance = new BroadcastDispatcher();
                }
            }
        }
        return instance;
    }


    private void registerReceiver(){
        if (refCount.get() == 1) {
            return;
        }
        refCount.incrementAndGet();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ByteDecoder.decode(new byte[]{}, 227));
        // The receiver and its dispatch logic are built once and reused by later registrations.
        if (receiver == null) {
            receiver = new ActionReceiver(new MessageListener() {
                @Override
                public void onMessage(Message2 message) {
                    if (listeners == null || message == null || TextUtils.isEmpty(message.getMessage())) {
                        return;
                    }
                    // Map keys are unique, so at most one entry matches the message text, though
                    // the loop scans them all.
                    for (Map.Entry<String, List<MessageListener>> entry : listeners.entrySet()) {
                        if (entry == null){
                            continue;
                        }
                        String key = entry.getKey();
                        if (message.getMessage().equals(key)) {
                            // While paused, the message is stored instead of delivered. Only a
                            // message whose key had listeners at arrival is stored.
                            if (!ActivityLifecycleManager.getInstance().isPaused()) {
                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                    List<MessageListener> callbacks = entry.getValue();
                                    for (MessageListener callback : callbacks) {
                                        if (callback != null){
                                            callback.onMessage(message);
                                        }
                                    }
                                }
                            } else {
                                if (pendingMessages == null) {
                                    pendingMessages = new ConcurrentHashMap<>();
                                }
                                pendingMessages.put(message.getMessage(), message);
                            }
                        }
                    }
                }
            });
        }
        // Without a context nothing is registered, but refCount is already 1, so further
        // registerReceiver calls return early.
        Context context = GalbeTecHelper.from().getContext();
        if (context != null){
            // The overload taking a flags argument is used only from API 26 (O).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, filter,2);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        // The lifecycle callback is set on each registration. Its resume handler replays whatever
        // is pending at that moment.
        ActivityLifecycleManager.getInstance().setStateCallback(new ActivityLifecycleManager.StateCallback() {
            @Override
            public void onResumed() {
                if (pendingMessages != null) {
                    for (Map.Entry<String, Message2> entry : pendingMessages.entrySet()) {
                        if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                            continue;
                        }
                        if (listeners != null && listeners.get(entry.getKey()) != null && listeners.get(entry.getKey()).size() > 0) {
                            List<MessageListener> callbacks = listeners.get(entry.getKey());
                            for (MessageListener callback : callbacks) {
                                Message2 message = entry.getValue();
                                String key = entry.getKey();
                                if (callback != null && message != null && !TextUtils.isEmpty(key)){
                                    int messageType = message.getCode();
                                    // Example: a stored code 3 message with text "k" reaches each
                                    // listener as code 1 "k", then code 2 "k", then the stored
                                    // message. Any code other than 1, 2 or 3 is delivered to
                                    // nobody but is still removed.
                                    switch (messageType){
                                        case 1:
                                            callback.onMessage(message);
                                            break;
                                        case 2:
                                            Message2 message1 = new Message2(1, message.getMessage());
                                            callback.onMessage(message1);
                                            callback.onMessage(message);
                                            break;
                                        case 3:
                                            Message2 message2 = new Message2(1, message.getMessage());
                                            callback.onMessage(message2);
                                            Message2 message3 = new Message2(2, message.getMessage());
                                            callback.onMessage(message3);
                                            callback.onMessage(message);
                                            break;
                                    }
                                    // The entry was already taken from the iterator, so removing
                                    // the key after the first listener still lets every remaining
                                    // listener of that key get the replay.
                                    if (pendingMessages != null) {
                                        pendingMessages.remove(key);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPaused() {

            }
        });
    }


    /**
     * An unregister failure, such as a receiver that was never registered, is logged and
     * swallowed. Pending messages and listeners are cleared and the singleton is dropped, so a
     * held reference keeps working with an empty map.
     */
    private void unregisterReceiver2(){
        if (refCount.get() == 0) {
            return;
        }

        refCount.decrementAndGet();

        if (receiver != null && GalbeTecHelper.from().getContext() != null ) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(receiver);
            } catch (Throwable e) {
                VADLog.e(ByteDecoder.decode(new byte[]{}, 123), ByteDecoder.decode(new byte[]{}, 153) + e.getMessage());
            }
        }
        if (pendingMessages !=null){
            pendingMessages.clear();
        }
        instance = null;
        if (listeners != null){
            listeners.clear();
        }
    }

    /**
     * The callback is removed from every key that has it. A key whose list becomes empty is
     * removed, and an empty map unregisters the receiver. ConcurrentHashMap allows these removals
     * during iteration.
     */
    public void removeListener(MessageListener callback) {
        if (callback == null ||listeners == null || listeners.size() <= 0 ) {
            return;
        }
        for (Map.Entry<String, List<MessageListener>> entry : listeners.entrySet()) {
            if (entry == null){
                continue;
            }
            List<MessageListener> callbacks = entry.getValue();
            if (callbacks != null && callbacks.size() > 0 && callbacks.contains(callback)) {
                callbacks.remove(callback);
                if (callbacks.size() == 0) {
                    listeners.remove(entry.getKey());
                    if (listeners.size() == 0) {
                        unregisterReceiver2();
                    }
                }
            }
        }
    }

    /**
     * Call this after addListener. With no listeners under the key, nothing is registered.
     */
    public void registerIfPresent(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (listeners != null && listeners.containsKey(key)) {
            registerReceiver();
        }
    }

    /**
     * Matches by reference, not equals, so an equal but distinct listener gives false.
     */
    public boolean hasListener(String key, MessageListener callback) {
        if (TextUtils.isEmpty(key) || callback == null || listeners == null || listeners.get(key) == null) {
            return false;
        }
        List<MessageListener> callbacks = listeners.get(key);
        if(callbacks != null&&callbacks.size()>0){
            for(MessageListener callback1 : callbacks){
                if(callback1 == callback){
                    return  true;
                }
            }
        }
        return false;
    }


    /**
     * Drops every listener of the key at once. The receiver is unregistered only if this leaves
     * the map empty.
     */
    public void removeListeners(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (listeners != null && listeners.containsKey(key)) {
            listeners.remove(key);
            if (listeners.size() == 0) {
                unregisterReceiver2();
            }
        }
    }

    /**
     * Does not register the receiver. Duplicates are not checked, so a callback added twice under
     * one key is called twice per message.
     */
    public void addListener(String key, MessageListener callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (!listeners.containsKey(key)) {
            CopyOnWriteArrayList<MessageListener> callbacks = new CopyOnWriteArrayList<>();
            callbacks.add(callback);
            listeners.put(key, callbacks);
        } else {
            List<MessageListener> callbacks1 = listeners.get(key);
            if (callbacks1 != null) {
                callbacks1.add(callback);
            }
        }
    }

    /**
     * Forwards a broadcast whose action equals a string from StringDecoder, built into a Message2
     * from the intent's extras; other actions and null intents are ignored.
     */
    public static class ActionReceiver extends BroadcastReceiver {

        private MessageListener callback;

        public ActionReceiver(MessageListener callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action != null) {
                if (StringDecoder.decode(new byte[]{}, 198).equals(action)) {
                    if (callback != null){
                        Message2 message = new Message2(intent);
                        callback.onMessage(message);
                    }
                }
            }
        }
    }

}
