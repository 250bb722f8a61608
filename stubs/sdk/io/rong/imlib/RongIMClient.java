// Stand-in for the RongCloud IMLib SDK (no registry here serves it): callback types for connect,
// and the local conversation list kept in memory (filled by RongIM.startConversation).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import io.rong.imlib.model.Conversation;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Set<String> conversations = new HashSet<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** Stand-in only: records a conversation that was opened. */
    public void addConversation(Conversation.ConversationType type, String targetId) {
        conversations.add(type.getName() + "/" + targetId);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        final boolean removed = conversations.remove(type.getName() + "/" + targetId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(removed);
            }
        });
    }
}
