/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk;

import java.util.List;

/** Gets new messages from other senders; returning true keeps them from the listeners after it. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
