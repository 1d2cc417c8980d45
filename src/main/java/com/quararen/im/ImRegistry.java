package com.quararen.im;

import com.quararen.im.manager.ImMessageHandler;
import com.quararen.im.message.ImMessage;
import com.tencent.imsdk.TIMElem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where the IM's message handlers and filters are registered. */
public class ImRegistry {

    /** Turns a message element into the app's message, or null when it is not its kind. */
    public interface MessageFilter {
        ImMessage filter(TIMElem elem, String text);
    }

    public static class ImListenerRegistry {
        private static final List<ImMessageHandler> handlers = new CopyOnWriteArrayList<>();
        private static final List<MessageFilter> filters = new CopyOnWriteArrayList<>();

        public static List<ImMessageHandler> getHandlers() {
            return handlers;
        }

        public static List<MessageFilter> getFilters() {
            return filters;
        }
    }
}
