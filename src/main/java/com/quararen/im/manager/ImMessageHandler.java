/*
 * Routes incoming instant messages to per-action callbacks, optionally limited to one or two group
 * ids. Callbacks are added with setCallback, register joins the handler to the shared registry
 * list, and dispatch finds the callback for the message's action and invokes it when the group
 * filter passes.
 */
package com.quararen.im.manager;

import android.text.TextUtils;

import com.quararen.im.ImRegistry;
import com.quararen.im.been.ActionMsgBean;
import com.quararen.im.message.ImMessage;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImMessageHandler {
    public String groupId = "";
    public String secondaryGroupId = "";
    /**
     * One callback per action code; setting the same action again replaces the earlier one.
     */
    private HashMap<Integer, Function1<ImMessage, Unit>> actionCallbacks = new HashMap();
    public boolean registered = false;

    public <T extends ImMessage> ImMessageHandler setCallback(int action, Function1<T, Unit> call) {
        actionCallbacks.put(action, (Function1<ImMessage, Unit>) call);
        return this;
    }

    public void register() {
        registered = true;
        ImRegistry.ImListenerRegistry.getHandlers().add(this);
    }

    public void unregister() {
        registered = false;
        ImRegistry.ImListenerRegistry.getHandlers().remove(this);
    }

    public final void dispatch(ImMessage t) {
        Function1<ActionMsgBean, Unit> function1 = (Function1) actionCallbacks.get(t.getAction());
        // An empty groupId turns filtering off; otherwise the message group must equal groupId or
        // secondaryGroupId, e.g. groupId "a", secondary "" and message group "b" is dropped.
        if (!TextUtils.isEmpty(groupId) && !groupId.equals(t.getImGroupId()) && !secondaryGroupId.equals(t.getImGroupId())) {
            return;
        }
        if (function1 != null) {
            ((Function1) function1).invoke(t);
        }
    }
}
